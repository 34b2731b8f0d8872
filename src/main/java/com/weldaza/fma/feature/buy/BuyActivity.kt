package com.weldaza.fma.feature.buy

import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity

/**
 * The shop's activity, opened by `NavigationActivityHelper.createBuyIntent` with the extras that say what to buy.
 * The point-of-sale screens that it would host are not in the app's code.
 */
class BuyActivity : BmaAppCompatActivity()
