/*
 * Builds a ViewModelProvider over the parameters' store with a Koin factory tied to the receiving
 * scope. Call createViewModelProvider first, then getViewModel on its result. The provider reuses
 * an instance already in the store and calls the factory only when none exists.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

fun <T : ViewModel> Scope.createViewModelProvider(viewModelParameters: ViewModelParameters<T>) =
    ViewModelProvider(viewModelParameters.viewModelStore, createFactory(this, viewModelParameters))

/**
 * Qualified instances are keyed by the qualifier's text, apart from the class-keyed unqualified
 * one.
 */
fun <T : ViewModel> ViewModelProvider.resolveViewModel(
    viewModelParameters: ViewModelParameters<T>,
    qualifier: Qualifier?,
    javaClass: Class<T>
) = if (viewModelParameters.qualifier != null) this.get(qualifier.toString(), javaClass)
else this.get(javaClass)

private fun <T : ViewModel> createFactory(
    scope: Scope,
    viewModelParameters: ViewModelParameters<T>
): ViewModelProvider.Factory {
    return KoinViewModelFactory(viewModelParameters.clazz, scope, viewModelParameters.qualifier, viewModelParameters.initializer)
}

fun <T : ViewModel> ViewModelProvider.getViewModel(viewModelParameters: ViewModelParameters<T>): T {
    return viewModelParameters.run {
        resolveViewModel(this, qualifier, clazz.java)
    }
}
