package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.b_2
import org.koin.core.scope.Scope

internal class TrackSelectorDefinition private constructor() : Function2<Scope, lf.a_2, MappingTrackSelector> {
  companion object { val instance = TrackSelectorDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): MappingTrackSelector {
    return trackSelector(scope.get<b_2.b_3>(), scope.get<DefaultTrackSelector.d_2>())
  }
}
