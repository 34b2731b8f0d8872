/*
 * Extension that obtains a ViewModel of the given class for an activity. It passes its arguments,
 * plus the scope that ActivityScope.scopeOf returns for this activity, to
 * ViewModelResolver.resolve. Qualifier, extras and parameters are optional and are passed through
 * unchanged.
 */
package viewmodel

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import resolver.ViewModelResolver
import scope.ActivityScope
import kotlin.reflect.KClass

fun <T: ViewModel> ComponentActivity.activityViewModel(
    qualifier: Qualifier?,
    extras: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?
): T {
    return ViewModelResolver.resolve(
        scope = ActivityScope.scopeOf(this),
        qualifier = qualifier,
        extras = extras,
        owner = owner,
        clazz = clazz,
        parameters = parameters,
    )
}
