package com.weldaza.fma.feature.login.domain.interactor

import com.weldaza.fma.core.functional.BrandedTabsIntentBuilder

/** Opens the browser sign-in in a branded custom tab. */
class LoginFlowInteractor(
    private val loginSessionInteractor: LoginSessionInteractor,
    private val loginIntentBuild: BrandedTabsIntentBuilder,
)
