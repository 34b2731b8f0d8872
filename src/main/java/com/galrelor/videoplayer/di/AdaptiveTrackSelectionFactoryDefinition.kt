/*
 * A Koin definition function, shared through one instance, that yields an
 * AdaptiveTrackSelection.Factory of the kind trackSelector takes.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AdaptiveTrackSelectionFactoryDefinition private constructor() : Function2<Scope, ParametersHolder, AdaptiveTrackSelection.Factory> {
  companion object { val instance = AdaptiveTrackSelectionFactoryDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): AdaptiveTrackSelection.Factory {
    // Each call returns a new factory rather than a cached one.
    return adaptiveTrackSelectionFactory()
  }
}
