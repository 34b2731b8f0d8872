package ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.viewmodel.ViewModelStoreHolder
import parameter.ParametersHolder
import qualifier.Qualifier
import kotlin.reflect.KClass
import resolver.getViewModel
import scope.of

fun <T : ViewModel> Fragment.createViewModel(
    qualifier: Qualifier?,
    owner: () -> ViewModelStoreHolder,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    return getViewModel(of(this), qualifier, owner, clazz, parameters)
}
