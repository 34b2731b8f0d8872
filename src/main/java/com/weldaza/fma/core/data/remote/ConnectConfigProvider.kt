/*
 * Hands out a ConnectConfig synchronously, without suspending.
 */
package com.weldaza.fma.core.data.remote

import com.galrelor.connect.utils.ConnectConfig

interface ConnectConfigProvider {
    fun getConnectConfig(): ConnectConfig
}
