package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.n_2
import org.koin.core.scope.Scope
import player.ExoPlayerWrapper

internal class ExoPlayerWrapperDefinition private constructor() : Function2<Scope, lf.a_2, ExoPlayerWrapper> {
  companion object { val instance = ExoPlayerWrapperDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): ExoPlayerWrapper {
    return ExoPlayerWrapper(scope.get<n_2>())
  }
}
