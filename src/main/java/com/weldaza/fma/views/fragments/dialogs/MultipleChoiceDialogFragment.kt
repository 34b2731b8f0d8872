package com.weldaza.fma.views.fragments.dialogs

import androidx.fragment.app.DialogFragment

/**
 * A dialog that lets the user pick among [Choice]s, each shown by its name.
 */
class MultipleChoiceDialogFragment : DialogFragment() {

    interface Choice {
        fun getName(): String?
    }
}
