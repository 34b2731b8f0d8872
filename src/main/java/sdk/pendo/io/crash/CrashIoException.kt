/*
 * IOException subclass, caught like any I/O failure, holding only a message.
 */
package sdk.pendo.io.crash

import java.io.IOException

class CrashIoException(message: String) : IOException(message)
