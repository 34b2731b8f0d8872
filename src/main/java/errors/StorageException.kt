package errors

/**
 * Exception carrying only a message, distinguishable from others by type.
 */
class StorageException(msg: String) : Exception(msg)
