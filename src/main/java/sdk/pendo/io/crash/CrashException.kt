/*
 * Exception subclass that adds nothing beyond the message passed to it.
 */
package sdk.pendo.io.crash

class CrashException(message: String) : Exception(message)
