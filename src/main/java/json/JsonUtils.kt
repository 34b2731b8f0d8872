package json

import com.weldaza.fma.core.di.GsonProvider

/** Writes objects to JSON and reads them back with the app's Gson (the alarms carry their visit this way). */
object JsonUtils {

    @JvmStatic
    fun toJson(value: Any?): String = GsonProvider.gson().toJson(value)

    @JvmStatic
    fun <T> fromJson(json: String?, type: Class<T>): T? = GsonProvider.gson().fromJson(json, type)
}
