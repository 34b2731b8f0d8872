/*
 * Koin definition that turns the resource id given at construction into a string through the
 * scope's Android context; an unknown id makes getString throw.
 */
package com.galrelor.videoplayer.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppNameDefinition(private val appNameResId: Int) : Function2<Scope, ParametersHolder, String> {
  override fun invoke(scope: Scope, parameters: ParametersHolder): String {
    val context = scope.androidContext()
    return context.getString(appNameResId)
  }
}
