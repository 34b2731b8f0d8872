/*
 * Supplies the one navigation action out of the buy-services screen to profileUpdateCCFragment, as
 * NavDirections holding only an action id and no arguments.
 */
package com.weldaza.fma.views.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.ohmsantihyogasingapore.R

public class BuyServicesFragmentPosDirections private constructor() {
  public companion object {
    public fun actionToProfileUpdateCCFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_buyServicesFragmentPos_to_profileUpdateCCFragment)
  }
}
