/*
 * Koin definition that builds the MappingTrackSelector through trackSelector from two scope
 * lookups, an AdaptiveTrackSelection.Factory and DefaultTrackSelector.Parameters.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TrackSelectorDefinition private constructor() : Function2<Scope, ParametersHolder, MappingTrackSelector> {
  companion object { val instance = TrackSelectorDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): MappingTrackSelector {
    // Both lookups run before trackSelector is called, the adaptive factory first; if either has
    // no definition, Koin throws and nothing is built.
    return trackSelector(scope.get<AdaptiveTrackSelection.Factory>(), scope.get<DefaultTrackSelector.Parameters>())
  }
}
