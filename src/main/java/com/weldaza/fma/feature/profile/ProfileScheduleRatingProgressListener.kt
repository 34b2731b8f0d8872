/*
 * Flags one visit row's rating as running or done, then redraws only that row. The stored index
 * must still point at the row when this fires.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.ProfileVisitItem

class ProfileScheduleRatingProgressListener(private val visitEntityState: ProfileVisitItem.EntityState, private val fragment: ProfileScheduleFragment, private val itemIndex: Int) : (Boolean) -> Unit {
    override fun invoke(inProgress: Boolean) {
        visitEntityState.isRatingInProgress = inProgress
        fragment.visitAdapter.notifyItemChanged(itemIndex)
    }
}
