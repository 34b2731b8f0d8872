package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.upstream.f_2
import com.google.android.exoplayer2.upstream.j_2
import com.google.android.exoplayer2.upstream.n_2
import k7.b_2
import k7.c_2
import org.koin.core.scope.Scope

internal class MediaSourceFactoryDefinition private constructor() : Function2<Scope, lf.a_2, c_2.c_3> {
  companion object { val instance = MediaSourceFactoryDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): c_2.c_3 {
    val databaseProvider = scope.get<k7.a_2>()
    val upstreamFactory = scope.get<f_2.a_2>(qualifier = mf.d_2(j_2::class))
    val dataSourceFactory = scope.get<n_2.a_2>(qualifier = mf.d_2(n_2.a_2::class))
    val cacheDataSourceFactory = scope.get<b_2.b_3>()
    // the last parameter keeps its default value
    return mediaSourceFactory(databaseProvider, upstreamFactory, dataSourceFactory, cacheDataSourceFactory)
  }
}
