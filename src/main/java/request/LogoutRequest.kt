package request

import app.model.UserLogoutEvent
import auth.LogoutReason

/** A logout's reason, where it was asked for and what runs once it is done. */
interface LogoutRequest {
    /**
     * Every part may be null: reason, source and completion action are all optional.
     */
    fun resultCallback(): LogoutReason?
    fun source(): UserLogoutEvent.LogoutSource?
    fun onComplete(): (() -> Unit)?
}
