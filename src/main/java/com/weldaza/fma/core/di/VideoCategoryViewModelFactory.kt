/*
 * Koin view-model definition for VideoCategoryViewModel. The caller supplies the category as the
 * first definition parameter, and it must be a String, or building fails. The other two arguments
 * come from the scope by type.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoCategoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoCategoryViewModelFactory : (Scope, ParametersHolder) -> VideoCategoryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoCategoryViewModel =
        VideoCategoryViewModel(
            // first definition parameter: the category id
            parameters.elementAt(0, String::class),
            scope.get(),
            scope.get()
        )
}
