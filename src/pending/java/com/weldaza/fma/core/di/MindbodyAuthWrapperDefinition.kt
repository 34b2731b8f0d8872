package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.galrelor.data.services.AuthWrapperImpl
import com.galrelor.data.services.MBAuthWrapper
import kotlin.jvm.functions.Function2
import parameter.ParametersHolder
import org.koin.android.ext.koin.a
import org.koin.core.scope.Scope

/**
 * Definition for [MBAuthWrapper].
 */
object MindbodyAuthWrapperDefinition : Function2<Scope, ParametersHolder, MBAuthWrapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MBAuthWrapper {
        return AuthWrapperImpl(
            context = scope.a(),
            getUserLoginStatus = scope.i(GetUserLoginStatus::class, null, null)
        )
    }
}
