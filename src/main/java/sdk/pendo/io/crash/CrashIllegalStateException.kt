/*
 * IllegalStateException subclass that only passes its message to the parent.
 */
package sdk.pendo.io.crash

class CrashIllegalStateException(message: String) : IllegalStateException(message)
