package com.galrelor.videoplayer.data.remote.mapper

import dto.ResolutionDto
import domain.Difficulty

fun ResolutionDto.toResolution(): Difficulty {
    return Difficulty.create(width, height)
}
