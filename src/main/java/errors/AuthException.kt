/*
 * Plain exception subclass carrying only a message, catchable by type.
 */
package errors

class AuthException(msg: String) : Exception(msg) {}
