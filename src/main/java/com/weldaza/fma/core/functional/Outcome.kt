package com.weldaza.fma.core.functional

/**
 * Result of an operation: either a [Success] value or a [Failure] error.
 */
sealed class Outcome<out T> {

    class Success<out T>(val value: T) : Outcome<T>() {
        override fun toString() = "Success($value)"
    }

    class Failure<out T>(val error: Throwable) : Outcome<T>() {
        override fun toString() = "Error($error)"
    }

    companion object {

        /**
         * Factories return the base type, so inference yields Outcome<T> rather than Success<T>.
         */
        fun <T> success(value: T): Outcome<T> = Success(value)

        fun <T> failure(error: Throwable): Outcome<T> = Failure(error)
    }
}
