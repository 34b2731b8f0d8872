/*
 * Resolves a possibly null CategoryRefDto by id against the given categories; a null count becomes
 * 0, and no match gives Category.UNKNOWN.
 */
package com.galrelor.videoplayer.data.remote.mapper

import dto.CategoryRefDto
import domain.Category
import domain.CategoryRef
import domain.findCategory

fun CategoryRefDto?.toCategoryRef(categories: List<Category>): CategoryRef {
    this?.id?.let {
        categories.findCategory(it)?.let {category->
            return CategoryRef(category, this.count ?: 0)
        }
    }

    return CategoryRef(Category.UNKNOWN, 0)
}
