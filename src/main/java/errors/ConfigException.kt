/*
 * Exception carrying only a message, so callers can catch it separately.
 */
package errors

class ConfigException(msg: String) : Exception(msg)
