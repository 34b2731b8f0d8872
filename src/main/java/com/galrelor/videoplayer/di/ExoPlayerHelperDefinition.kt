/*
 * Koin definition that wraps the scope's ExoPlayer in an ExoPlayerHelper; an ExoPlayer must be
 * resolvable from the same scope, or the lookup throws.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.ExoPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.ExoPlayerHelper

internal class ExoPlayerHelperDefinition private constructor() : Function2<Scope, ParametersHolder, ExoPlayerHelper> {
  companion object { val instance = ExoPlayerHelperDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayerHelper {
    return ExoPlayerHelper(scope.get<ExoPlayer>())
  }
}
