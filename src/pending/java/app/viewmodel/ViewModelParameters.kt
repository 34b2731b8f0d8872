package app.viewmodel

import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: mf.a_2?,
    val initializer: (() -> lf.a_2)?,
    val viewModelStore: ViewModelStore
)
