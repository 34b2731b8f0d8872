package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName

/**
 * The client that the client API found.
 */
data class GetClientsResponse(@SerializedName("Client") val client: Client)
