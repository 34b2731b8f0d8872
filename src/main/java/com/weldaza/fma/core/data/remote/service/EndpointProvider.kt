/*
 * Supplies the Connect configuration by asking ConnectSdk for its endpoint on every call rather
 * than storing it.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.ConnectConfigProvider
import com.galrelor.connect.utils.ConnectConfig
import sdk.ConnectSdk

class EndpointProvider : ConnectConfigProvider {
    override fun getConnectConfig(): ConnectConfig = ConnectSdk.getEndpoint()
}
