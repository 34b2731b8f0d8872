/*
 * Koin definition supplying a FileDataSource.Factory from dataSourceFactory; it reads nothing from
 * the scope or parameters, so it depends on no other definition.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.upstream.FileDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DataSourceFactoryDefinition private constructor() : Function2<Scope, ParametersHolder, FileDataSource.Factory> {
  companion object { val instance = DataSourceFactoryDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): FileDataSource.Factory {
    return dataSourceFactory()
  }
}
