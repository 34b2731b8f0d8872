package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope

fun <T : ViewModel> Scope.createViewModelProvider(viewModelParameters: ViewModelParameters<T>) =
    ViewModelProvider(viewModelParameters.viewModelStore, createFactory(this, viewModelParameters))

fun <T : ViewModel> ViewModelProvider.resolveViewModel(
    viewModelParameters: ViewModelParameters<T>,
    qualifier: mf.a_2?,
    javaClass: Class<T>
) = if (viewModelParameters.qualifier != null) this.get(qualifier.toString(), javaClass)
else this.get(javaClass)

private fun <T : ViewModel> createFactory(
    scope: Scope,
    viewModelParameters: ViewModelParameters<T>
): ViewModelProvider.Factory {
    return ve.a_2(scope, viewModelParameters)
}

fun <T : ViewModel> ViewModelProvider.getViewModel(viewModelParameters: ViewModelParameters<T>): T {
    return viewModelParameters.run {
        resolveViewModel(this, qualifier, clazz.java)
    }
}
