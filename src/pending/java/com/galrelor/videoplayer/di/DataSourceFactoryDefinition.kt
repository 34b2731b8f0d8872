package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.upstream.n_2
import org.koin.core.scope.Scope

internal class DataSourceFactoryDefinition private constructor() : Function2<Scope, lf.a_2, n_2.a_2> {
  companion object { val instance = DataSourceFactoryDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): n_2.a_2 {
    return dataSourceFactory()
  }
}
