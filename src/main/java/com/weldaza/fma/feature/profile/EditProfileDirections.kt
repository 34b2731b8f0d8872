/*
 * Builds the navigation directions that lead from the profile-editing screen to a birthday date
 * picker dialog and to a liability waiver screen. The date picker route keeps its five values in a
 * private data class. Its arguments getter packs them into a Bundle under fixed string keys, which
 * the destination must read under the same names. The waiver route carries no arguments, so a
 * plain action-only direction is enough.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.ohmsantihyogasingapore.R

/**
 * The private constructor keeps the class from being instantiated, so callers only use the
 * companion factory functions.
 */
class EditProfileDirections private constructor() {

    companion object {
        fun toBirthdayDatePicker(
            minDateEpochSeconds: Long,
            maxDateEpochSeconds: Long,
            initialDateEpochSeconds: Long,
            selectedDateKey: String,
            showYearSelection: Boolean
        ): NavDirections = BirthdayDatePickerAction(
            minDateEpochSeconds = minDateEpochSeconds,
            maxDateEpochSeconds = maxDateEpochSeconds,
            initialDateEpochSeconds = initialDateEpochSeconds,
            selectedDateKey = selectedDateKey,
            showYearSelection = showYearSelection
        )

        fun toLiabilityWaiver(): NavDirections = ActionOnlyNavDirections(
            R.id.action_editProfileFragment_to_liabilityWaiverFragment
        )
    }

    /**
     * Being a data class, two directions built from the same five values compare equal and share a
     * hash code.
     */
    private data class BirthdayDatePickerAction(
        private val minDateEpochSeconds: Long,
        private val maxDateEpochSeconds: Long,
        private val initialDateEpochSeconds: Long,
        private val selectedDateKey: String,
        private val showYearSelection: Boolean
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_editProfileFragment_to_birthdayDatePickerDialog

        /**
         * A fresh Bundle is built on every read, so changing one that was returned never affects
         * the values held here.
         */
        override val arguments: Bundle
            get() = Bundle().also { bundle ->
                bundle.putLong("minDateEpochSeconds", minDateEpochSeconds)
                bundle.putLong("maxDateEpochSeconds", maxDateEpochSeconds)
                bundle.putLong("initialDateEpochSeconds", initialDateEpochSeconds)
                bundle.putString("selectedDateKey", selectedDateKey)
                bundle.putBoolean("showYearSelection", showYearSelection)
            }

        /**
         * Replaces the data class's default text with a fixed action name followed by all five
         * values, which makes logged directions easier to identify.
         */
        override fun toString(): String {
            return "ActionEditProfileFragmentToBirthdayDatePickerDialog(" +
                "minDateEpochSeconds=$minDateEpochSeconds, " +
                "maxDateEpochSeconds=$maxDateEpochSeconds, " +
                "initialDateEpochSeconds=$initialDateEpochSeconds, " +
                "selectedDateKey=$selectedDateKey, " +
                "showYearSelection=$showYearSelection)"
        }
    }
}
