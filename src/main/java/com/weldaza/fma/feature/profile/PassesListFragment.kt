package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetPasses
import com.weldaza.fma.feature.profile.presentation.PassState.PassesUnavailable
import com.weldaza.fma.feature.profile.presentation.RowAction
import com.weldaza.fma.feature.profile.presentation.mapper.toToggleState
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.ohmsantihyogasingapore.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import request.PassesParams

/**
 * The profile's passes tab: the member's active passes (or, when none, a row offering to buy one, with a Buy button
 * when the gym sells in the app), then the inactive ones, each group under its header.
 */
class PassesListFragment : Fragment(R.layout.fragment_profile_list) {

    private val getPasses: GetPasses by inject()
    private val getGymSettings: GetGymSettings by inject()

    // Held here: the adapter keeps its listener weakly
    private val exploreListener: (RowAction) -> Unit = {
        startActivity(NavigationActivityHelper.createBuyIntent(requireContext(), Bundle()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.profile_list)
        // Runs in the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val activePasses = getPasses(PassesParams(true, active = true))
            // Draws only once the active passes, the inactive passes and the settings have each
            // emitted.
            combine(activePasses, getPasses(PassesParams(true)), getGymSettings()) { active, inactive, settings ->
                PassesState.Ready(active.ifEmpty { listOf(PassesUnavailable) } + inactive, settings.toToggleState()) as PassesState
            }.catch { emit(PassesState.Error(it)) }.collect { state ->
                if (state is PassesState.Ready) {
                    // Each new state gets a new adapter. Whether the member is subscribed comes
                    // from the gym settings.
                    list.adapter = PassesListAdapter(state.passesViewConfig.isSubscribed, requireContext(), state.passes)
                        .apply { setListener(exploreListener) }
                }
            }
        }
    }

    companion object {
        fun newInstance() = PassesListFragment()
    }
}
