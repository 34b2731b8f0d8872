package com.weldaza.fma.feature.profile

import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInformation
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseI

/** The profile details screen's state holder (no screen shows it yet). */
class ProfileDetailsViewModel(profileUseCase: ProfileUseCaseI, getUserInformation: GetUserInformation) : ViewModel()
