package errors

/**
 * Exception carrying only a message, distinguishable from others by type.
 */
class ValidationException(msg: String) : Exception(msg)
