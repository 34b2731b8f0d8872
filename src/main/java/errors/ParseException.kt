package errors

/**
 * Exception carrying only a message, distinguishable from others by type.
 */
class ParseException(str: String) : Exception(str)
