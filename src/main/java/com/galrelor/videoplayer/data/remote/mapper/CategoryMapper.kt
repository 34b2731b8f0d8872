/*
 * Maps a CategoryDto to a Category.Item, taking each null field from Category.UNKNOWN.
 */
package com.galrelor.videoplayer.data.remote.mapper

import dto.CategoryDto
import domain.Category

fun CategoryDto.toCategory(): Category.Item {
    return Category.Item(
        name = name ?: Category.UNKNOWN.name,
        description = description ?: Category.UNKNOWN.description,
        id = id ?: Category.UNKNOWN.id
    )
}
