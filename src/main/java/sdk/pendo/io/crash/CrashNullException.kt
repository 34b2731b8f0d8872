/*
 * NullPointerException subclass that only passes its message to the parent.
 */
package sdk.pendo.io.crash

class CrashNullException(message: String) : NullPointerException(message)
