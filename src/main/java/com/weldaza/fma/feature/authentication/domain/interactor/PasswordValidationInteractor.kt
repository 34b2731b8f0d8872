package com.weldaza.fma.feature.authentication.domain.interactor

import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator

/** Checks a new password against the password rules. */
class PasswordValidationInteractor(private val passwordValidator: PasswordValidator)
