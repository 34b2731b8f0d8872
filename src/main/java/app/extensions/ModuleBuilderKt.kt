package app.extensions

import org.koin.core.module.Module

fun buildModule(
    firstFlag: Boolean = false,
    secondFlag: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module {
    // Koin 3's Module takes only createdAtStart: overriding a definition is allowed app-wide (secondFlag, Koin 2's override)
    val moduleBuilder = Module(firstFlag)
    moduleBuilder.moduleDeclaration()
    return moduleBuilder
}
