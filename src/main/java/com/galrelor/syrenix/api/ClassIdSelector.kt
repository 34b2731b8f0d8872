package com.galrelor.syrenix.api

import com.galrelor.syrenix.domain.ClassItem

/**
 * A selector function to extract the class ID from a [ClassItem].
 */
internal object ClassIdSelector : (ClassItem) -> CharSequence {

    /**
     * Invokes the selector function to get the class ID from a [ClassItem].
     * @param it The [ClassItem] to extract the ID from.
     * @return The class ID as a [CharSequence].
     */
    override fun invoke(it: ClassItem): CharSequence {
        // The (ClassItem) -> CharSequence type matches joinToString's transform parameter, so this
        // object can be passed there directly.
        return it.classId
    }
}
