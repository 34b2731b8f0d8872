/*
 * Provides the MBAuthWrapper interface by building an AuthWrapperImpl from the Android context and
 * a GetUserLoginStatus use case held in the Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.galrelor.data.services.AuthWrapperImpl
import com.galrelor.data.services.MBAuthWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Definition for [MBAuthWrapper].
 */
object MindbodyAuthWrapperDefinition : Function2<Scope, ParametersHolder, MBAuthWrapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MBAuthWrapper {
        // Callers receive only the interface type, so swapping the implementation needs a change
        // here alone. androidContext() fails if Koin was started without a context.
        return AuthWrapperImpl(
            context = scope.androidContext(),
            getUserLoginStatus = scope.get(GetUserLoginStatus::class, null, null)
        )
    }
}
