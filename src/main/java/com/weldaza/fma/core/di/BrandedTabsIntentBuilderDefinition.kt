/*
 * Creates a BrandedTabsIntentBuilder that is given the Application context rather than an Activity
 * context, and ignores the call parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.functional.BrandedTabsIntentBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

/**
 * BrandedTabs intent builder singleton definition.
 */
object BrandedTabsIntentBuilderDefinition : Function2<Scope, ParametersHolder, BrandedTabsIntentBuilder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrandedTabsIntentBuilder {
        // As in the other definitions here, this lookup fails if Koin was started without an
        // Android context.
        return BrandedTabsIntentBuilder(
            appContext = scope.androidApplication()
        )
    }
}
