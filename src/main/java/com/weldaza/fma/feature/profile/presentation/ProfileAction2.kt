package com.weldaza.fma.feature.profile.presentation

sealed class ProfileAction2 {

    object NoAction : ProfileAction2()

    data class LabeledAction(val label: String) : ProfileAction2()
}
