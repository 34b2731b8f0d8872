/*
 * Writes to Android's log: info formats its arguments into the message and error attaches a
 * throwable, both under one shared tag; tag() returns a logger that writes debug lines under its
 * own tag.
 */
package logging

import android.util.Log

/**
 * The app's log: formats its messages and writes them to Android's log.
 */
object Logger {
    private const val TAG = "Bma"

    @JvmStatic
    fun info(format: String, vararg args: Any?) {
        Log.i(TAG, String.format(format, *args))
    }

    @JvmStatic
    fun error(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable, message: String) = error(throwable, message)

    @JvmStatic
    fun tag(tag: String): TaggedLogger = TaggedLogger(tag)

    class TaggedLogger(private val tag: String) {
        fun log(message: String) {
            Log.d(tag, message)
        }
    }
}
