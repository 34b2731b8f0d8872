package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import ye.a_2

class WaiverViewModelOwnerFactory(
    private val fragment: Fragment
) : () -> a_2 {
    override fun invoke(): a_2 = a_2.c.a(fragment, fragment)
}
