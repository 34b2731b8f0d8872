package com.weldaza.fma.core.di

import android.util.Log
import logging.LogLevel
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE

/**
 * Koin's logger for the app: writes Koin's messages at [level] and above to Android's log.
 */
class LevelLogger(level: LogLevel) : Logger(Level.valueOf(level.name)) {

    override fun display(level: Level, msg: MESSAGE) {
        when (level) {
            Level.ERROR -> Log.e(TAG, msg)
            Level.WARNING -> Log.w(TAG, msg)
            else -> Log.i(TAG, msg)
        }
    }

    private companion object {
        const val TAG = "Koin"
    }
}
