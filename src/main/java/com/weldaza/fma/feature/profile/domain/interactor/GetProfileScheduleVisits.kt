/*
 * Builds the profile's visit list by chaining two combine steps: previous visits joined with
 * reviews, then that result joined with upcoming visits. Each previous visit gets a rating state
 * from the review list. Class visits from both lists get confirmed spot reservations attached when
 * a unique id is available. The output lists upcoming items first, or one Empty placeholder, then
 * previous items, each tagged with its filter. Rating and reservation are written onto the visit
 * objects themselves, and both steps rerun whenever any source flow emits again.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.navigation.domain.interactor.GetUniqueId
import com.weldaza.fma.feature.profile.domain.VisitFilter
import com.weldaza.fma.feature.profile.presentation.ProfileVisitItem
import com.weldaza.fma.feature.profile.presentation.ReviewResult
import com.galrelor.domain.ProgramType
import com.galrelor.syrenix.domain.ClassInstanceId
import com.galrelor.syrenix.domain.ClassLocation
import com.galrelor.syrenix.domain.SiteId
import com.galrelor.syrenix.domain.SiteLocationId
import com.galrelor.syrenix.domain.SpotReservation
import com.galrelor.syrenix.domain.UniqueId
import com.galrelor.syrenix.domain.usecase.GetReservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.model.FlowInvoker
import app.model.ScheduleItem
import params.VisitParams

class GetProfileScheduleVisits(
    private val getGymSettings: GetGymSettings,
    private val getUpcomingVisits: GetVisits,
    private val getPreviousVisits: GetVisits,
    private val getUniqueId: GetUniqueId,
    private val getReservation: GetReservation,
    private val getReviews: GetReviews
) : FlowInvoker<Unit, List<ProfileVisitItem>> {

    companion object {
        /**
         * The two parameter sets differ only in the third flag and the filter.
         */
        private val upcomingParams = VisitParams(7, 1, true, true, true, true, VisitFilter.UPCOMING)
        private val previousParams = VisitParams(7, 1, false, true, true, true, VisitFilter.PREVIOUS)
    }

    override fun invoke(param: Unit?): Flow<List<ProfileVisitItem>> {
        // combine waits until both flows have emitted once, then recomputes on every later
        // emission from either side.
        return getPreviousVisits.invoke(previousParams).combine(getReviews.invoke()) { visits, reviewList ->
            visits.forEach { visit ->
                val visitId = when (val details = visit.details) {
                    is ScheduleItem.AppointmentItem -> details.appointmentDetails.visitDataId
                    else -> visit.siteVisitId
                }
                // Ratings are only resolved when reviews are enabled and the visit has an id
                if (getGymSettings.asSuspending().enableClassReviews && visitId != 0L) {
                    // The first review whose visitId matches wins, and a visit with no matching
                    // review is marked ReviewDismissed.
                    val result = reviewList.find { visitId == it.visitId }?.let {
                        ReviewResult.VisitReviewed(it)
                    } ?: ReviewResult.ReviewDismissed
                    visit.apply {
                        ratingState = result
                    }
                } else visit.apply {
                    // Reached when class reviews are disabled or the visit id is 0.
                    ratingState = ReviewResult.ReviewSkipped
                }
            }
            // Returns the same list it received, now with ratingState set on each visit.
            visits
        }.combine(getUpcomingVisits.invoke(upcomingParams)) { previous, upcoming ->
            getUniqueId.invoke()?.let { uid ->
                val classVisits = (upcoming + previous).filter { it.programType == ProgramType.CLASS }
                    .mapNotNull { visit -> (visit.details as? ScheduleItem.ClassItem)?.classDetails?.let { Pair(it, visit.location) } }
                    .map { ClassInstanceId(it.first.classInstanceId.toString()) to it }
                    .toMap()
                // Attach confirmed spot reservations to the matching class visits
                if (classVisits.isNotEmpty()) {
                    // classVisits comes from toMap, so when two visits share a class instance id,
                    // the later entry (from previous) holds the key and is the only one given the
                    // reservation; keys missing from the map are skipped by the safe call.
                    getReservation.getReservations(
                        UniqueId(uid),
                        classVisits.mapValues { (_, pair) ->
                            ClassLocation(
                                SiteLocationId(pair.second.siteLocationId.toString()),
                                SiteId(pair.second.siteId.toString()),
                                null
                            )
                        }
                    ).filter { it.value.status == SpotReservation.Status.CONFIRMED }
                        .forEach { (key, reservation) ->
                            classVisits[key]?.first?.spotReservation = reservation
                        }
                }
            }
            // Runs even when no unique id is available, in which case no reservations are
            // attached.
            ArrayList<ProfileVisitItem>().apply {
                // add returns true, so the elvis branch runs only when upcoming is non-empty,
                // giving one Empty item for an empty list and one Visit per upcoming entry
                // otherwise.
                upcoming.takeIf { it.isEmpty() }
                    ?.let { add(ProfileVisitItem.Empty(VisitFilter.UPCOMING)) }
                    ?: addAll(upcoming.map { ProfileVisitItem.Visit(it, filter = VisitFilter.UPCOMING) })
                // Previous visits get no placeholder, so an empty previous list adds nothing.
                addAll(previous.map { ProfileVisitItem.Visit(it, filter = VisitFilter.PREVIOUS) })
            }
        }
    }
}
