/*
 * Resolves a ViewModel for a fragment from the scope that ActivityScope returns for it. The
 * qualifier, store-owner supplier, class and optional parameters are passed straight through to
 * resolveViewModel.
 */
package ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.viewmodel.ViewModelStoreHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass
import scope.ActivityScope
import viewmodel2.resolveViewModel

fun <T : ViewModel> Fragment.createViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreHolder,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    return ActivityScope.scopeOf(this).resolveViewModel(qualifier, owner, clazz, parameters)
}
