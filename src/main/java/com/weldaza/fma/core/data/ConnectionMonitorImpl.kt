/*
 * Reports whether the device has a connected active network, reading the system
 * ConnectivityManager again on every access.
 */
package com.weldaza.fma.core.data

import android.content.Context
import android.net.ConnectivityManager
import app.repository.ConnectionMonitor

/**
 * Connectivity as Android's ConnectivityManager reports it.
 */
class ConnectionMonitorImpl(context: Context) : ConnectionMonitor {

    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    @Suppress("DEPRECATION")
    override val isConnected: Boolean
        get() = connectivityManager?.activeNetworkInfo?.isConnected == true
}
