/*
 * Observes the view model's liabilityWaiver against the view's lifecycle, so a recreated view
 * subscribes again and gets the latest result. The view model is created on its first access, in
 * onViewCreated.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.ohmsantihyogasingapore.R

/** The chosen gym's liability waiver (`liabilityWaiverFragment`, opened from edit profile): its text, or a notice. */
class LiabilityWaiverFragment : Fragment(R.layout.fragment_liability_waiver) {

    private val viewModel by lazy(WaiverViewModelProvider(this, null, null, WaiverViewModelOwnerFactory(this), null))

    /**
     * The layout's root view must be a TextView. A failed outcome, or a success whose waiver text
     * is null, shows the unavailable notice.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (viewModel as LiabilityWaiverViewModel).liabilityWaiver.observe(viewLifecycleOwner) { result ->
            (view as TextView).text = (result as? Outcome.Success)?.value?.text ?: getString(R.string.profile_waiver_unavailable)
        }
    }
}
