package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.n_2
import org.koin.core.scope.Scope
import player.ExoPlayerHelper

internal class ExoPlayerHelperDefinition private constructor() : Function2<Scope, lf.a_2, ExoPlayerHelper> {
  companion object { val instance = ExoPlayerHelperDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): ExoPlayerHelper {
    return ExoPlayerHelper(scope.get<n_2>())
  }
}
