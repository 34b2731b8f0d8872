package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import scheduling.Scheduler

internal object SchedulerProvider : (Scope, ParametersHolder) -> Scheduler {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Scheduler {
        return createScheduler()
    }
}
