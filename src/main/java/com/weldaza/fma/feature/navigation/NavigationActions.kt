/*
 * Provides helpers that move to the complete profile and gym details screens using generated
 * navigation directions. Each screen has two entry points. One takes a Fragment and looks up its
 * NavController. The other is a NavController extension that builds the directions and calls
 * navigate.
 */
package com.weldaza.fma.feature.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.weldaza.fma.CompleteProfileNavDirections
import com.weldaza.fma.GymDetailsNavDirections
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment

object NavigationActions {
    @JvmStatic
    fun navigateToCompleteProfile(
        fragment: Fragment,
        firstName: String?,
        lastName: String?,
        action: CallToCompleteProfileFragment.Action
    ) {
        // findNavController throws if the fragment is not hosted in a navigation graph.
        fragment.findNavController().navigateToCompleteProfileWithController(firstName, lastName, action)
    }

    @JvmStatic
    fun NavController.navigateToCompleteProfileWithController(
        firstName: String?,
        lastName: String?,
        action: CallToCompleteProfileFragment.Action
    ) {
        // The names and action are passed through unchanged; both names may be null.
        navigate(
            CompleteProfileNavDirections.actionToCompleteProfile(
                firstName, lastName, action
            )
        )
    }

    @JvmStatic
    fun navigateToGymDetails(
        fragment: Fragment,
        gymId: String?,
        gymName: String?,
        address: String?,
        city: String?,
        state: String?
    ) {
        // All five gym fields are nullable and are passed through unchanged, so missing values
        // reach the destination as null.
        fragment.findNavController()
            .navigateToGymDetailsWithController(gymId, gymName, address, city, state)
    }

    @JvmStatic
    fun NavController.navigateToGymDetailsWithController(
        gymId: String?,
        gymName: String?,
        address: String?,
        city: String?,
        state: String?
    ) {
        navigate(
            GymDetailsNavDirections.actionToGymDetails(
                gymId, gymName, address, city, state
            )
        )
    }

}
