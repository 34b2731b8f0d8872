package com.weldaza.fma.feature.login.domain.interactor

/** The sign-in step that does nothing in this app (e.g. the sign-in's analytics events). */
class LoginNoOpInteractor
