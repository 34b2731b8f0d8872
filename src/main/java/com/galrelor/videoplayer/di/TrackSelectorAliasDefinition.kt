/*
 * Koin definition that answers TrackSelector requests with the scope's MappingTrackSelector, so
 * code asking for the general type receives whatever the MappingTrackSelector definition produces.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TrackSelectorAliasDefinition private constructor() : Function2<Scope, ParametersHolder, TrackSelector> {
  companion object { val instance = TrackSelectorAliasDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): TrackSelector {
    return scope.get<MappingTrackSelector>()
  }
}
