/*
 * Koin definition that wraps the scope's ExoPlayer in an ExoPlayerWrapper; an ExoPlayer must be
 * resolvable from the same scope, or the lookup throws.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.ExoPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.ExoPlayerWrapper

internal class ExoPlayerWrapperDefinition private constructor() : Function2<Scope, ParametersHolder, ExoPlayerWrapper> {
  companion object { val instance = ExoPlayerWrapperDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayerWrapper {
    return ExoPlayerWrapper(scope.get<ExoPlayer>())
  }
}
