package request

import app.model.UserLogoutEvent
import auth.ResultCallback

/** A logout's reason, where it was asked for and what runs once it is done. */
interface LogoutRequest {
    fun resultCallback(): ResultCallback?
    fun source(): UserLogoutEvent.LogoutSource?
    fun onComplete(): (() -> Unit)?
}
