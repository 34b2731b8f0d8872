/*
 * Negation of IsAuthorMapper: true for every vote type except Author, including both votes.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.VoteType

class IsNotAuthorMapper : Function<VoteType, Boolean> {
    override fun apply(input: VoteType): Boolean {
        return input != VoteType.Author
    }
}
