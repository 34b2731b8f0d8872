/*
 * Declares suspend reads of client configuration keyed by an integer id. ClientConfigRemoteSource
 * implements them over the Volley-based ClientApi.
 */
package com.weldaza.fma.core.data.remote

import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import app.model.ProfileRequiredFieldsEntity

interface ClientConfigSource {
    suspend fun getLiabilityRelease(id: Int): LiabilityWaiverEntity
    suspend fun getClientReferralTypes(id: Int): List<ItemRecord>
    suspend fun getRequiredClientFields(id: Int): ProfileRequiredFieldsEntity
}
