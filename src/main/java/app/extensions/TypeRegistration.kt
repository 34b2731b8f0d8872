/*
 * Adds a Koin secondary type to a definition and returns it for chaining.
 */
package app.extensions

import org.koin.core.definition.BeanDefinition
import kotlin.reflect.KClass

infix fun <T : Any> BeanDefinition<T>.registerType(clazz: KClass<*>): BeanDefinition<T> {
    this.secondaryTypes += clazz
    return this
}
