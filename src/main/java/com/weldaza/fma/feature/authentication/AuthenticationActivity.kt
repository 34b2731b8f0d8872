package com.weldaza.fma.feature.authentication

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.login.LoginViewModel
import com.weldaza.ohmsantihyogasingapore.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The sign-in activity that the home and profile screens open, started to sign in or to create an account
 * ([StartMode]): the member's user name and password sign in and end the activity; a refusal is shown.
 */
class AuthenticationActivity : BmaAppCompatActivity() {
    enum class StartMode { SIGN_IN, CREATE_ACCOUNT }

    private val viewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        val username = findViewById<EditText>(R.id.login_username)!!
        val password = findViewById<EditText>(R.id.login_password)!!
        findViewById<View>(R.id.login_sign_in)!!.setOnClickListener {
            viewModel.login(username.text.toString(), password.text.toString())
        }
        viewModel.loginResult.observe(this) { result ->
            when (result) {
                is Outcome.Success -> finish()
                is Outcome.Failure -> findViewById<TextView>(R.id.login_error)!!.text = result.error.message
            }
        }
    }
}
