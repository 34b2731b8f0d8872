/*
 * Bundles what a Koin view model factory needs: the class, an optional qualifier and parameters,
 * and the store that will hold the instance.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: Qualifier?,
    val initializer: (() -> ParametersHolder)?,
    val viewModelStore: ViewModelStore
)
