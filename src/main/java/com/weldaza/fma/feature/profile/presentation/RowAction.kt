/*
 * A row's action: either none, or one action labelled with the given text.
 */
package com.weldaza.fma.feature.profile.presentation

sealed class RowAction {

    object NoAction : RowAction()

    data class LabeledAction(val label: String) : RowAction()
}
