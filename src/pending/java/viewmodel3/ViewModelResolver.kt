package viewmodel3

import android.os.Bundle
import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass
import org.koin.core.a_2
import parameter.ParametersHolder
import qualifier.Qualifier
import scope.getViewModel
import viewmodelowner.ViewModelOwner

fun <T : ViewModel> a_2.resolveViewModel(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T = e().j().getViewModel(
    qualifier,
    state,
    owner,
    clazz,
    parameters
)
