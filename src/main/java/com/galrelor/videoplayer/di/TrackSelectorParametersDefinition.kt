/*
 * Koin definition that produces DefaultTrackSelector.Parameters by passing the scope's Android
 * context to trackSelectorParameters; it throws if Koin was started without an Android context,
 * and TrackSelectorDefinition looks up this type.
 */
package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TrackSelectorParametersDefinition private constructor() : Function2<Scope, ParametersHolder, DefaultTrackSelector.Parameters> {
  companion object { val instance = TrackSelectorParametersDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultTrackSelector.Parameters {
    return trackSelectorParameters(scope.androidContext())
  }
}
