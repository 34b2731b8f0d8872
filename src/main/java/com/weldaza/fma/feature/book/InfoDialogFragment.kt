package com.weldaza.fma.feature.book

import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment

class InfoDialogFragment : AppCompatDialogFragment() {

    class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {

        override fun invoke(): Bundle =
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
