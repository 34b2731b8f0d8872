package com.galrelor.videoplayer.di

import org.koin.core.scope.Scope

internal class DownloadsFolderNameDefinition private constructor() : Function2<Scope, lf.a_2, String> {
  companion object { val instance = DownloadsFolderNameDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): String {
    return "downloads"
  }
}
