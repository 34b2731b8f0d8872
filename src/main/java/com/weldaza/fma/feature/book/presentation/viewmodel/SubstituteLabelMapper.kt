/*
 * Maps substitute data to its label text through the androidx Function interface.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.arch.core.util.Function
import config.SubstituteData

class SubstituteLabelMapper : Function<SubstituteData, String> {
    override fun apply(o: SubstituteData): String = o.label
}
