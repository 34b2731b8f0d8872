package errors

/**
 * Exception carrying only a message, distinguishable from others by type.
 */
class SessionException(s: String) : Exception(s)
