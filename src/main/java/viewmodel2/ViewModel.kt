/*
 * Resolves a ViewModel from a Koin scope by packing the request into ViewModelParameters, creating
 * a provider for the scope and getting the instance from it.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import app.viewmodel.ViewModelParameters
import app.viewmodel.ViewModelStoreHolder
import app.viewmodel.createViewModelProvider
import app.viewmodel.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/**
 * owner is called once here to read its viewModelStore, while the parameters lambda is passed on
 * without being evaluated.
 */
fun <T : ViewModel> Scope.resolveViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreHolder,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    return resolveViewModelWithParams(ViewModelParameters(clazz, qualifier, parameters, owner().viewModelStore))
}

/**
 * Resolves the ViewModel described by [viewModelParameters] through a provider created for this scope.
 */
fun <T : ViewModel> Scope.resolveViewModelWithParams(viewModelParameters: ViewModelParameters<T>): T {
    // The same parameters object is used both to create the provider and to look up the instance.
    return createViewModelProvider(viewModelParameters).getViewModel(viewModelParameters)
}
