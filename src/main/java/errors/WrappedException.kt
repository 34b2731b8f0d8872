package errors

/**
 * Exception whose cause is the given parent, keeping the original stack trace reachable.
 */
class WrappedException(msg: String, parent: Exception) : Exception(msg, parent)
