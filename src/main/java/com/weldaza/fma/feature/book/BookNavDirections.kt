/*
 * Builds the navigation actions that leave the booking screen, each carrying its arguments in a
 * Bundle. Callers go through the DirectionsFactory companion, which returns a plain NavDirections,
 * so both private action classes stay hidden. Their equals, hashCode and toString make two actions
 * with the same fields compare, hash and print alike.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.weldaza.fma.model.ClassSchedule
import com.weldaza.ohmsantihyogasingapore.R

import java.io.Serializable

/**
 * The private constructor leaves the companion as the only way in.
 */
class BookNavDirections private constructor() {
    private class ToClassDetail(
        val classInstanceId: Long,
        val siteId: Long,
        val isEnrollment: Boolean,
        val isModal: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_navigationBook_to_classDetail
        /**
         * A fresh Bundle is built on each read. The keys must stay in step with the argument names
         * the destination reads them by.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putLong("classInstanceId", this.classInstanceId)
                result.putLong("siteId", this.siteId)
                result.putBoolean("isEnrollment", this.isEnrollment)
                result.putBoolean("isModal", this.isModal)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The same type with equal fields counts as equal, so instances from separate factory
            // calls compare equal.
            if (other == null || other !is ToClassDetail) return false
            return classInstanceId == other.classInstanceId
                    && siteId == other.siteId
                    && isEnrollment == other.isEnrollment
                    && isModal == other.isModal
        }

        /**
         * This is a 31-multiplier hash. For ids 5 and 2, with enrollment true and modal false, the
         * value goes 5, 157, 4868, 150908.
         */
        override fun hashCode(): Int {
            var result = classInstanceId.hashCode()
            result = 31 * result + siteId.hashCode()
            result = 31 * result + (if (isEnrollment) 1 else 0)
            result = 31 * result + (if (isModal) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ActionNavigationBookToClassDetail(classInstanceId=" +
                    "$classInstanceId, siteId=$siteId, isEnrollment=$isEnrollment, " +
                    "isModal=$isModal)"
        }
    }

    private class ToScheduleEnrollmentDetail(
        val classSchedule: ClassSchedule,
        val autoSignUp: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_navigationBook_to_scheduleEnrollmentDetail
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared ClassSchedule type, not on the instance, and
                // Parcelable wins when both interfaces apply.
                if (Parcelable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
                    result.putParcelable("classSchedule", this.classSchedule as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ClassSchedule::class.java)) {
                    result.putSerializable("classSchedule", this.classSchedule as Serializable)
                } else {
                    // If neither interface applies, the failure comes only when arguments is read,
                    // not when the action is built.
                    throw UnsupportedOperationException(ClassSchedule::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
                result.putBoolean("autoSignUp", this.autoSignUp)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is ToScheduleEnrollmentDetail) return false
            return classSchedule == other.classSchedule
                    && autoSignUp == other.autoSignUp
        }

        /**
         * Equal actions must hash alike, so this relies on ClassSchedule's own equals and hashCode
         * agreeing.
         */
        override fun hashCode(): Int {
            var result = classSchedule.hashCode()
            result = 31 * result + (if (autoSignUp) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ActionNavigationBookToScheduleEnrollmentDetail(classSchedule=" +
                    "$classSchedule, autoSignUp=$autoSignUp)"
        }
    }

    /**
     * Each factory returns the interface type, so callers never see which private class backs the
     * action.
     */
    companion object DirectionsFactory {
        fun toClassDetail(
            classInstanceId: Long,
            siteId: Long,
            isEnrollment: Boolean,
            isModal: Boolean
        ): NavDirections = ToClassDetail(classInstanceId, siteId,
            isEnrollment, isModal)

        fun toScheduleEnrollmentDetail(classSchedule: ClassSchedule,
            autoSignUp: Boolean): NavDirections = ToScheduleEnrollmentDetail(classSchedule,
            autoSignUp)
    }
}
