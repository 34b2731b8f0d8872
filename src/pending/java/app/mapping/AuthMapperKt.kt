package app.mapping

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import java.util.concurrent.TimeUnit
import net.openid.appauth.m_2

fun m_2.toAccessToken() =
    AccessToken(
        b,
        toExpiresIn(),
        d,
        e,
        a
    )

fun m_2.toExpiresIn(): Int {
    val now = System.currentTimeMillis()
    val expiresAt = (c ?: now)
    return TimeUnit.MILLISECONDS.toSeconds(expiresAt - now).toInt()
}
