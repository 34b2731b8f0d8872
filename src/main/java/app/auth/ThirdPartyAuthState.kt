/*
 * Models each step of a third-party sign-in as one sealed type, so a when over it must cover every
 * case. Idle, AwaitingAuthCode and AwaitingAuthToken are marked non-terminal, while Success,
 * Cancelled and Error are marked terminal.
 */
package app.auth

sealed class ThirdPartyAuthState(terminal: Boolean) {
    object Idle : ThirdPartyAuthState(terminal = false) {
        override fun toString() = "ThirdPartyAuthState.Idle"
    }

    object AwaitingAuthCode : ThirdPartyAuthState(terminal = false) {
        override fun toString() = "ThirdPartyAuthState.AwaitingAuthCode"
    }

    object AwaitingAuthToken : ThirdPartyAuthState(terminal = false) {
        override fun toString() = "ThirdPartyAuthState.AwaitingAuthToken"
    }

    object Success : ThirdPartyAuthState(terminal = true) {
        override fun toString() = "ThirdPartyAuthState.Success"
    }

    object Cancelled : ThirdPartyAuthState(terminal = true) {
        override fun toString() = "ThirdPartyAuthState.Cancelled"
    }

    data class Error(val error: Throwable) : ThirdPartyAuthState(terminal = true)
}
