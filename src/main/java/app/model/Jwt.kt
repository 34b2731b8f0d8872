/*
 * Turns a dot-separated token into a typed Jwt by Base64-decoding its first two segments and
 * reading them as JSON with Gson: the header as a string map and the payload as the caller's
 * class. The two private decode helpers feed parse, which is the only public entry point. A
 * segment that is missing or fails to decode becomes an empty string, which Gson reads as null, so
 * parse ends in IOException instead of returning a partial token.
 */
package app.model

import com.weldaza.fma.app.model.JwtPayload
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import okio.ByteString.Companion.decodeBase64

data class Jwt<out Payload : JwtPayload>(
        private val headers: Map<String, String>,
        val payload: Payload
) {
    companion object {

        // Base64-decodes the first dot-separated segment of the token
        private fun decodeHeader(s: String): String {
            fun splitSegments(s: String) = s.split(".")

            val string: List<String> = with(splitSegments(s)) {
                if (isEmpty()) null else this
            } ?: listOf("")

            return string[0].decodeBase64()?.utf8() ?: ""
        }

        // Base64-decodes the second dot-separated segment, or returns "" if there is none
        private fun decodePayload(s: String): String {
            fun splitSegments(s: String) = s.split(".")

            val string: List<String> = with(splitSegments(s)) {
                if (size > 1) this else null
            } ?: return ""

            return string[1].decodeBase64()?.utf8() ?: ""
        }

        @Throws(IOException::class)
        fun <Payload : JwtPayload> parse(
                jwt: String,
                gson: Gson,
                payloadClass: Class<Payload>
        ): Jwt<Payload> {

            // The anonymous TypeToken subclass keeps the generic Map<String, String> type at
            // runtime, which a plain class literal would lose to erasure.
            var headerType: Type = object : TypeToken<Map<String, String>>() {}.type

            val headerMap: Map<String, String>? = headerType
                    .let { gson.fromJson<Map<String, String>>(decodeHeader(jwt), it) }

            val payload: Payload? = gson.fromJson(decodePayload(jwt), payloadClass)

            // Both parts must be present; otherwise the token is reported as malformed.
            if (payload != null && headerMap != null) {
                return Jwt(headerMap, payload)
            } else {
                throw IOException("Malformed JWT")
            }
        }
    }
}
