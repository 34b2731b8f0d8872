/*
 * Koin definition for a cache directory File: it reads the Android context and a String under
 * folderNameQualifier from the scope, then passes both to cacheDirectory.
 */
package com.galrelor.videoplayer.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.io.File

internal class CacheDirectoryDefinition private constructor() : Function2<Scope, ParametersHolder, File> {
  companion object { val instance = CacheDirectoryDefinition() }
  override fun invoke(scope: Scope, parameters: ParametersHolder): File {
    val context = scope.androidContext()
    val folderName = scope.get<String>(qualifier = folderNameQualifier())
    return cacheDirectory(context, folderName)
  }
}
