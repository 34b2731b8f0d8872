/*
 * Returns a review's staff full name, or null when toFullName yields an empty string.
 */
package com.weldaza.fma.feature.reviews.presentation

import androidx.arch.core.util.Function

import app.model.Review

import com.weldaza.fma.feature.profile.presentation.mapper.toFullName

class StaffNameMapper : Function<Review, String?> {
    override fun apply(input: Review): String? {
        return input.staffInfo.toFullName().ifEmpty { null }
    }
}
