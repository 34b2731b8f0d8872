package com.weldaza.fma.feature.profile

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * The birthday picker of edit profile (`birthdayDatePickerDialog`): a date between the arguments' bounds, handed
 * back as a fragment result under their `selectedDateKey` (epoch seconds of the day's start, UTC).
 */
class DatePickerDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = DatePickerDialogFragmentArgs.fromBundle(requireArguments())
        val initial = LocalDate.ofEpochDay(Math.floorDiv(args.initialDateEpochSeconds, SECONDS_PER_DAY))
        return DatePickerDialog(requireContext(), { _, year, month, day ->
            val selected = LocalDate.of(year, month + 1, day).atStartOfDay(ZoneOffset.UTC).toEpochSecond()
            setFragmentResult(args.selectedDateKey, bundleOf(args.selectedDateKey to selected))
        }, initial.year, initial.monthValue - 1, initial.dayOfMonth).apply {
            datePicker.minDate = args.minDateEpochSeconds * 1000
            datePicker.maxDate = args.maxDateEpochSeconds * 1000
        }
    }

    private companion object {
        const val SECONDS_PER_DAY = 86_400L
    }
}
