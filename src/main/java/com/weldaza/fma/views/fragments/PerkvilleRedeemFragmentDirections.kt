/*
 * Supplies the single navigation action from the redeem screen to the vouchers screen, as
 * NavDirections carrying an action id and no arguments.
 */
package com.weldaza.fma.views.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weldaza.ohmsantihyogasingapore.R

public class PerkvilleRedeemFragmentDirections private constructor() {
  public companion object {
    public fun actionToPerkvilleVouchersFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_perkvilleRedeemFragment_to_perkvilleVouchersFragment)
  }
}
