package params

import app.request.ClientRequestParams
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import java.util.Locale

/** Request for the signed-in user's client profile, read for the user's [locale]. */
class ClientRequest(private val locale: Locale = Locale.getDefault()) {
    fun query() = ClientRequestParams()

    fun locale() = locale

    fun language(): String = locale.language

    /** The profile of a user who is not a client of the site yet: nothing filled in. */
    fun toProfileEditorState() = ProfileEditorState()
}
