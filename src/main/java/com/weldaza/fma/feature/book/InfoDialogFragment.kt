/*
 * Shows a single message from its navigation arguments in an alert whose OK button just dismisses
 * it.
 */
package com.weldaza.fma.feature.book

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import com.weldaza.fma.feature.profile.presentation.InfoDialogFragmentArgs

class InfoDialogFragment : AppCompatDialogFragment() {

    /**
     * Read on first use in onCreateDialog, so opening the dialog without arguments throws there
     * through ArgumentsProvider.
     */
    private val args by NavArgsLazy(InfoDialogFragmentArgs::class, ArgumentsProvider(this))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setMessage(args.message)
        .setPositiveButton(android.R.string.ok, null)
        .create()

    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

        override fun invoke(): Bundle =
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
