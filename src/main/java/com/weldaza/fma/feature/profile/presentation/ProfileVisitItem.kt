package com.weldaza.fma.feature.profile.presentation

import app.model.VisitEntity
import com.weldaza.fma.feature.profile.domain.VisitFilter

/** A row of the profile's schedule: a visit (upcoming or previous) or the "no upcoming visits" row. */
sealed class ProfileVisitItem {
    data class Empty(val filter: VisitFilter) : ProfileVisitItem()

    /** A row whose visit can be cancelled or rated; it shows the progress of either. */
    abstract class EntityState : ProfileVisitItem() {
        var isCancelInProgress = false
        var isRatingInProgress = false
    }

    data class Visit(val visit: VisitEntity, val filter: VisitFilter) : EntityState()
}
