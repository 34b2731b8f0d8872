/*
 * Supplies the CoroutineDispatcher from createScheduler as a single, so every injection of that
 * dispatcher receives the same instance.
 */
package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineDispatcher

internal object SchedulerProvider : (Scope, ParametersHolder) -> CoroutineDispatcher {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoroutineDispatcher {
        return createScheduler()
    }
}
