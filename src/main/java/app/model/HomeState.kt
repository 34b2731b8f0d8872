/*
 * Models the distinct things the home screen can show as a closed set of states. Loading and Empty
 * are stateless markers, and value-carrying variants cover a welcome message, upcoming classes,
 * the last or next class or appointment visit, and new videos. Because the set is sealed, a when
 * over HomeState can be exhaustive without an else branch, and adding a variant forces every such
 * when to handle it. Each data-carrying variant defines field-by-field equality, so two states
 * built from the same data compare equal.
 */
package app.model

sealed class HomeState {

    /**
     * Singleton objects have no fields and compare by identity, so every reference to Loading
     * equals every other.
     */
    object Loading : HomeState()
    object Empty : HomeState()

    class WelcomeMessage(
        val title: String,
        val body: String
    ) : HomeState() {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is WelcomeMessage) return false
            if (title != o.title) return false
            return if (body != o.body) false else true

        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + body.hashCode()
            return result
        }

        override fun toString(): String {
            // The labels printed by toString end in Entity and differ from the variant names,
            // which matters when searching logs.
            return "WelcomeMessageEntity(title=$title, body=$body)"
        }
    }

    class UpcomingClasses(
        val hasMoreClasses: Boolean,
        val classes: List<HomeClass>
    ) : HomeState() {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is UpcomingClasses) return false
            if (hasMoreClasses != o.hasMoreClasses) return false
            // List equality is element by element, in order, using HomeClass.equals, so the same
            // classes in a different order make the states unequal.
            return if (classes != o.classes) false else true

        }

        override fun hashCode(): Int {
            // Worked example: hasMoreClasses true with an empty list gives 31 * 1 + 1 = 32, since
            // an empty list hashes to 1.
            var result = if (hasMoreClasses) 1 else 0
            result = 31 * result + classes.hashCode()
            return result
        }

        override fun toString(): String {
            return "UpcomingClassesEntity(hasMoreClasses=$hasMoreClasses, classes=$classes)"
        }
    }

    class LastClassVisit(
        val visitId: Long,
        val review: VisitReviewEntity?,
        val scheduleInstance: HomeClass
    ) : HomeState() {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is LastClassVisit) return false
            if (visitId != o.visitId) return false
            if (review != o.review) return false
            return scheduleInstance == o.scheduleInstance

        }

        override fun hashCode(): Int {
            var result = visitId.hashCode()
            // A null review contributes 0, and equals treats two null reviews as equal, so a visit
            // with no review still hashes consistently.
            result = 31 * result + (review?.hashCode() ?: 0)
            result = 31 * result + scheduleInstance.hashCode()
            return result
        }

        override fun toString(): String {
            return "LastClassVisitEntity(visitId=$visitId, review=$review, scheduleInstance=$scheduleInstance)"
        }
    }

    class LastAppointmentVisit(
        val visitId: Long,
        val review: VisitReviewEntity?,
        val scheduleInstance: HomeAppointmentEntity
    ) : HomeState() {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is LastAppointmentVisit) return false
            if (visitId != o.visitId) return false
            if (review != o.review) return false
            return scheduleInstance == o.scheduleInstance

        }

        override fun hashCode(): Int {
            var result = visitId.hashCode()
            result = 31 * result + (review?.hashCode() ?: 0)
            result = 31 * result + scheduleInstance.hashCode()
            return result
        }

        override fun toString(): String {
            return "LastAppointmentVisitEntity(visitId=$visitId, review=$review, scheduleInstance=$scheduleInstance)"
        }
    }

    /**
     * The class and appointment variants of the next visit differ in their enrollment type,
     * EnrollmentStatus versus ChoiceState, and in the scheduled item they hold, so a handler must
     * tell them apart by type rather than by shared fields.
     */
    class NextClassVisit(
        val visitId: Long,
        val enrollmentStatus: EnrollmentStatus,
        val cancellabilityStatus: VisitState,
        val scheduleInstance: HomeClass
    ) : HomeState() {
        /**
         * Equal only when the visit id, enrollment, cancellability and the full scheduled class
         * all match, so a change to the class's reservation also makes the states unequal.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is NextClassVisit) return false
            if (visitId != o.visitId) return false
            if (enrollmentStatus != o.enrollmentStatus) return false
            if (cancellabilityStatus != o.cancellabilityStatus) return false
            return scheduleInstance == o.scheduleInstance
        }

        override fun hashCode(): Int {
            var result = visitId.hashCode()
            result = 31 * result + enrollmentStatus.hashCode()
            result = 31 * result + cancellabilityStatus.hashCode()
            result = 31 * result + scheduleInstance.hashCode()
            return result
        }

        override fun toString(): String {
            return "NextClassVisitEntity(visitId=$visitId, enrollmentStatus=$enrollmentStatus, cancellabilityStatus=$cancellabilityStatus, scheduleInstance=$scheduleInstance)"
        }
    }

    class NextAppointmentVisit(
        val visitId: Long,
        val enrollmentStatus: ChoiceState,
        val cancellabilityStatus: VisitState,
        val scheduleInstance: HomeAppointmentEntity
    ) : HomeState() {

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is NextAppointmentVisit) return false
            if (visitId != o.visitId) return false
            if (enrollmentStatus != o.enrollmentStatus) return false
            if (cancellabilityStatus != o.cancellabilityStatus) return false
            return scheduleInstance == o.scheduleInstance

        }

        override fun hashCode(): Int {
            var result = visitId.hashCode()
            result = 31 * result + enrollmentStatus.hashCode()
            result = 31 * result + cancellabilityStatus.hashCode()
            result = 31 * result + scheduleInstance.hashCode()
            return result
        }

        override fun toString(): String {
            return "NextAppointmentVisitEntity(visitId=$visitId, enrollmentStatus=$enrollmentStatus, cancellabilityStatus=$cancellabilityStatus, scheduleInstance=$scheduleInstance)"
        }
    }

    class NewVideos(
        val videos: List<VideoModuleEntity>
    ) : HomeState() {

        /**
         * Compares only the list of videos, in order; the state carries nothing else.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is NewVideos) return false
            return if (videos != o.videos) false else true
        }

        /**
         * Delegates to the list's hash so that it agrees with equals.
         */
        override fun hashCode(): Int {
            return videos.hashCode()
        }

        override fun toString(): String {
            return "NewVideosEntity(videos=$videos)"
        }
    }

}
