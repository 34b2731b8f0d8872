/*
 * Builds the navigation action from the profile screen to the authentication activity, carrying a
 * StartMode under the key launchMode. The class constructor is private and the data class is
 * hidden behind NavDirections, so the companion factory is the way to get one. Each read of
 * arguments builds a fresh Bundle.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weldaza.fma.feature.authentication.AuthenticationActivity.StartMode
import com.weldaza.ohmsantihyogasingapore.R
import java.io.Serializable

class ProfileFragmentDirections private constructor() {
  private data class ActionProfileFragmentToAuthenticationActivity(
    val launchMode: StartMode
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_profileFragment_to_authenticationActivity

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Parcelable is tried before Serializable, so a type that implements both is stored as a
      // Parcelable.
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

  companion object {
    fun actionProfileFragmentToAuthenticationActivity(launchMode: StartMode): NavDirections =
        ActionProfileFragmentToAuthenticationActivity(launchMode)
  }
}
