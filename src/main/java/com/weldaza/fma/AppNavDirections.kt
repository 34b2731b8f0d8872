/*
 * Builds NavDirections for two global actions, packing each call's arguments into a Bundle under
 * fixed keys.
 */
package com.weldaza.fma

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment
import com.weldaza.ohmsantihyogasingapore.R

/** The app's global navigation actions that NavigationActions takes: completing a profile and a gym's details. */
class CompleteProfileNavDirections private constructor() {
    companion object {
        /**
         * Null names are kept as null entries under firstName and lastName.
         */
        fun actionToCompleteProfile(firstName: String?, lastName: String?, action: CallToCompleteProfileFragment.Action): NavDirections =
            AppNavDirection(R.id.action_to_complete_profile, "firstName" to firstName, "lastName" to lastName, "action" to action)
    }
}

class GymDetailsNavDirections private constructor() {
    companion object {
        fun actionToGymDetails(gymId: String?, gymName: String?, address: String?, city: String?, state: String?): NavDirections =
            AppNavDirection(R.id.action_to_gym_details, "gymId" to gymId, "gymName" to gymName, "address" to address, "city" to city, "state" to state)
    }
}

/**
 * Keeps the action id and the key-value pairs; arguments turns them into a Bundle.
 */
private class AppNavDirection(override val actionId: Int, private vararg val values: Pair<String, Any?>) : NavDirections {
    /**
     * A new Bundle on each read; bundleOf throws IllegalArgumentException for a value type it
     * cannot store.
     */
    override val arguments: Bundle
        get() = androidx.core.os.bundleOf(*values)
}
