/*
 * Maps an API resolution DTO to the domain Resolution through Resolution.create.
 */
package com.galrelor.videoplayer.data.remote.mapper

import dto.ResolutionDto
import domain.Resolution

fun ResolutionDto.toResolution(): Resolution {
    return Resolution.create(width, height)
}
