package com.weldaza.fma.feature.video.domain.interactor

import java.util.Date

/** The time of a watch event: now. */
class GetCurrentDateTime {
    operator fun invoke() = Date()
}
