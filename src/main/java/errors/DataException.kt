/*
 * Exception carrying only a message, distinguishable from others by type.
 */
package errors

class DataException(s: String) : Exception(s)
