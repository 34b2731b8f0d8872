package app.extensions

import org.koin.core.module.Module

fun buildModule(
    firstFlag: Boolean = false,
    secondFlag: Boolean = false,
    moduleDeclaration: Module.() -> Unit
): Module {
    val moduleBuilder = Module(firstFlag, secondFlag)
    moduleBuilder.moduleDeclaration()
    return moduleBuilder
}
