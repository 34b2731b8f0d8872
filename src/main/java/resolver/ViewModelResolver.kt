package resolver

import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Gets the view model [clazz] that [owner]'s store keeps, creating it from the Koin [scope] the first time,
 * with the saved-state arguments [extras] and the definition's [parameters].
 */
object ViewModelResolver {
    @OptIn(KoinInternalApi::class)
    fun <T : ViewModel> resolve(
        scope: Scope,
        qualifier: Qualifier?,
        extras: (() -> Bundle)?,
        owner: () -> ViewModelOwner,
        clazz: KClass<T>,
        parameters: (() -> ParametersHolder)?,
    ): T {
        val storeOwner = owner().storeOwner
        val creationExtras = extras?.invoke()?.toExtras(storeOwner)
            ?: (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        return resolveViewModel(clazz, storeOwner.viewModelStore, null, creationExtras, qualifier, scope, parameters)
    }
}
