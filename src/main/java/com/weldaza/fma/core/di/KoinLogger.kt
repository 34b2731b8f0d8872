package com.weldaza.fma.core.di

import logging.LogLevel
import org.koin.core.KoinApplication

/**
 * Configures Koin logging using the specified log level.
 *
 * This function sets up a custom Koin logger ([LevelLogger]) with the provided [LogLevel].
 *
 * @param level The log level passed to the logger. Defaults to [LogLevel.INFO].
 * @return The [KoinApplication] instance for method chaining.
 */
fun KoinApplication.withLogLevel(level: LogLevel = LogLevel.INFO) = also {
    // Koin keeps one logger, so a later logger call in the same setup replaces this one.
    logger(LevelLogger(level))
}
