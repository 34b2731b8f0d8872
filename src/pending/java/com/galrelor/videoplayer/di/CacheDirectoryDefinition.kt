package com.galrelor.videoplayer.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import java.io.File

internal class CacheDirectoryDefinition private constructor() : Function2<Scope, lf.a_2, File> {
  companion object { val instance = CacheDirectoryDefinition() }
  override fun invoke(scope: Scope, parameters: lf.a_2): File {
    val context = scope.androidContext()
    val folderName = scope.get<String>(qualifier = folderNameQualifier())
    return cacheDirectory(context, folderName)
  }
}
