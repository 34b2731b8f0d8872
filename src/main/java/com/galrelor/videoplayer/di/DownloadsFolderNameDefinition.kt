/*
 * Koin definition returning a fixed folder name; it ignores scope and parameters, so every
 * resolution yields the same string.
 */
package com.galrelor.videoplayer.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DownloadsFolderNameDefinition private constructor() : Function2<Scope, ParametersHolder, String> {
  companion object { val instance = DownloadsFolderNameDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): String {
    return "downloads"
  }
}
