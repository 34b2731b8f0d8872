/*
 * Builds NavDirections for the actions leaving the home destination. The companion's factory
 * functions are the public entry points. Actions without arguments return ActionOnlyNavDirections.
 * The rest wrap their parameters in private data classes that pair a fixed R.id action with an
 * arguments getter. That getter builds a fresh Bundle on every read under literal string keys, and
 * the receiving screens must read those keys by the same names.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity.StartMode
import com.weldaza.ohmsantihyogasingapore.R
import java.io.Serializable

public class HomeFragmentDirections {
  /**
   * As a data class, two instances with the same visit and site ids compare equal; the ids are
   * passed through without checks.
   */
  private data class ActionNavigationHomeToAppointmentDetailsActivity(
    public val appointmentVisitId: Long,
    public val siteId: Long
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_navigationHome_to_appointmentDetailsActivity

    public override val arguments: Bundle
      get() {
        // A new Bundle is made on each access, so changes to a returned Bundle never reach later
        // reads.
        val result = Bundle()
        result.putLong("appointmentVisitId", this.appointmentVisitId)
        result.putLong("siteId", this.siteId)
        return result
      }
  }

  /**
   * Carries the class instance, its site and an enrollment flag, all written to the Bundle as
   * primitives.
   */
  private data class ActionNavigationHomeToClassDetailsActivity(
    public val classInstanceId: Long,
    public val siteId: Long,
    public val isEnrollment: Boolean
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_navigationHome_to_classDetailsActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putLong("classInstanceId", this.classInstanceId)
        result.putLong("siteId", this.siteId)
        result.putBoolean("isEnrollment", this.isEnrollment)
        return result
      }
  }

  private data class ActionNavigationHomeToVideoDetailsActivity(
    public val videoId: String?
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_navigationHome_to_videoDetailsActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // This key is snake_case, unlike every other key here; a null id is still stored under the
        // key, with a null value.
        result.putString("video_id", this.videoId)
        return result
      }
  }

  private data class ActionNavigationHomeToQuickPickerDialogFragment(
    public val resultListenerKey: String?,
    public val breadcrumbRegion: String
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_navigationHome_to_quickPickerDialogFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("resultListenerKey", this.resultListenerKey)
        result.putString("breadcrumbRegion", this.breadcrumbRegion)
        return result
      }
  }

  private data class ActionNavigationHomeToAuthenticationActivity(
    public val launchMode: StartMode
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_navigationHome_to_authenticationActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type test runs on each read of arguments, not at construction. Parcelable is tried
        // first. If StartMode is an enum, it implements Serializable and takes the second branch.
        // Only a type with neither makes the getter throw.
        if (Parcelable::class.java.isAssignableFrom(StartMode::class.java)) {
          result.putParcelable("launchMode", this.launchMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StartMode::class.java)) {
          result.putSerializable("launchMode", this.launchMode as Serializable)
        } else {
          throw UnsupportedOperationException(StartMode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun initLocation(): NavDirections =
        ActionOnlyNavDirections(R.id.action_navigationHome_to_initLocationActivity)

    /**
     * Both actions without arguments yield directions with an empty arguments Bundle.
     */
    public fun videoNav(): NavDirections = ActionOnlyNavDirections(R.id.action_navigationHome_to_video_nav)

    public fun appointmentDetails(appointmentVisitId: Long, siteId: Long): NavDirections =
        ActionNavigationHomeToAppointmentDetailsActivity(appointmentVisitId, siteId)

    /**
     * isEnrollment defaults to false, so callers opening an ordinary class may omit it.
     */
    public fun classDetails(
      classInstanceId: Long,
      siteId: Long,
      isEnrollment: Boolean = false,
    ): NavDirections = ActionNavigationHomeToClassDetailsActivity(classInstanceId, siteId, isEnrollment)

    public fun videoDetails(videoId: String?): NavDirections = ActionNavigationHomeToVideoDetailsActivity(videoId)

    public fun quickPickerDialog(resultListenerKey: String?, breadcrumbRegion: String): NavDirections
        = ActionNavigationHomeToQuickPickerDialogFragment(resultListenerKey, breadcrumbRegion)

    public fun authenticationActivity(launchMode: StartMode): NavDirections =
        ActionNavigationHomeToAuthenticationActivity(launchMode)
  }
}
