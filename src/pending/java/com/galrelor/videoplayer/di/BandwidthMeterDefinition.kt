package com.galrelor.videoplayer.di

import com.google.android.exoplayer2.trackselection.b_2
import org.koin.core.scope.Scope

internal class BandwidthMeterDefinition private constructor() : Function2<Scope, lf.a_2, b_2.b_3> {
  companion object { val instance = BandwidthMeterDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): b_2.b_3 {
    return adaptiveTrackSelectionFactory()
  }
}
