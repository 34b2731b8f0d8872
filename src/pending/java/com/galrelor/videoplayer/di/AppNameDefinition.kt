package com.galrelor.videoplayer.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal class AppNameDefinition(private val appNameResId: Int) : Function2<Scope, lf.a_2, String> {
  override fun invoke(scope: Scope, parameters: lf.a_2): String {
    val context = scope.androidContext()
    return context.getString(appNameResId)
  }
}
