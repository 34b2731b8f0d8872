/*
 * Adds view model resolution to a Koin instance by handing every argument unchanged to
 * ViewModelResolver, along with the root scope taken from Koin's scope registry. That registry is
 * internal Koin API, which is why the function is opted in to KoinInternalApi.
 */
package viewmodel3

import org.koin.core.annotation.KoinInternalApi
import android.os.Bundle
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import resolver.ViewModelResolver

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> Koin.resolveViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T = ViewModelResolver.resolve(
    scopeRegistry.rootScope,
    qualifier,
    state,
    owner,
    clazz,
    parameters
)
