/*
 * Maps a class entity to its name through the androidx Function interface.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.arch.core.util.Function
import app.model.ClassEntity

class ClassNameMapper : Function<ClassEntity, String> {
    override fun apply(o: ClassEntity): String {
        return o.name
    }
}
