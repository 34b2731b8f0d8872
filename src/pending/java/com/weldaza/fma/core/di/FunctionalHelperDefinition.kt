package com.weldaza.fma.core.di

import com.weldaza.fma.core.functional.BrandedTabsIntentBuilder
import kotlin.jvm.functions.Function2
import parameter.ParametersHolder
import org.koin.android.ext.koin.b
import org.koin.core.scope.Scope

/**
 * BrandedTabs intent builder singleton definition.
 */
object FunctionalHelperDefinition : Function2<Scope, ParametersHolder, BrandedTabsIntentBuilder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrandedTabsIntentBuilder {
        return BrandedTabsIntentBuilder(
            context = scope.b()
        )
    }
}
