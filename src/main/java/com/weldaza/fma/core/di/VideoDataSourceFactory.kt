/*
 * Koin definition that builds VideoDataSource from one scope dependency, resolved by type. It is
 * registered as a shared single.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.VideoDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoDataSourceFactory : (Scope, ParametersHolder) -> VideoDataSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoDataSource = VideoDataSource(scope.get())
}
