package app.extensions

import org.koin.core.module.Module

/**
 * With createdAtStart, Koin creates this module's single definitions when it starts.
 */
fun buildModule(
    createdAtStart: Boolean = false,
    override: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module {
    // Koin 3's Module takes only createdAtStart: overriding a definition is allowed app-wide ([override] was Koin 2's override)
    val moduleBuilder = Module(createdAtStart)
    moduleBuilder.moduleDeclaration()
    return moduleBuilder
}
