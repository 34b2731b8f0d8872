package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.d_2
import org.koin.core.scope.Scope

internal class TrackSelectorAliasDefinition private constructor() : Function2<Scope, lf.a_2, d_2> {
  companion object { val instance = TrackSelectorAliasDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): d_2 {
    return scope.get<MappingTrackSelector>()
  }
}
