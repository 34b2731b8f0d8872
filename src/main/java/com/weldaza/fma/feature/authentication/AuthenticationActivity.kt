package com.weldaza.fma.feature.authentication

import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity

/**
 * The sign-in activity that the home and profile screens open, started to sign in or to create an account
 * ([StartMode]). Its screens are not in the app's code.
 */
class AuthenticationActivity : BmaAppCompatActivity() {
    enum class StartMode { SIGN_IN, CREATE_ACCOUNT }
}
