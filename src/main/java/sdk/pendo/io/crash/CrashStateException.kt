/*
 * IllegalStateException subclass that only passes its message to the parent.
 */
package sdk.pendo.io.crash

class CrashStateException(message: String) : IllegalStateException(message)
