package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

internal class TrackSelectorParametersDefinition private constructor() : Function2<Scope, lf.a_2, DefaultTrackSelector.d_2> {
  companion object { val instance = TrackSelectorParametersDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): DefaultTrackSelector.d_2 {
    return trackSelectorParameters(scope.androidContext())
  }
}
