/*
 * Hands the fragment to Koin's ViewModelOwner as both the ViewModel store owner and the
 * saved-state registry owner.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ProfileScheduleOwnerProvider(private val fragment: Fragment) : () -> ViewModelOwner {
    override fun invoke() = ViewModelOwner.from(fragment, fragment)
}
