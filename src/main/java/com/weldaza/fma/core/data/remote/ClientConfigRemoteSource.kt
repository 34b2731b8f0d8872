/*
 * Adapts a callback-based Volley client API into suspend functions that fetch a liability waiver,
 * client referral types and required profile fields by id. Each method suspends inside
 * suspendCancellableCoroutine and hands the API two listeners. The success listener maps the
 * response and resumes the coroutine with the result. The error listener converts the Volley error
 * with toException and resumes the coroutine with that exception, so callers see either a mapped
 * value or a thrown exception.
 */
package com.weldaza.fma.core.data.remote

import api.ClientApi
import com.android.volley.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import app.mapping.LiabilityReleaseMapper
import app.mapping.toException
import app.mapping.toRequiredFields
import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import app.model.ProfileRequiredFieldsEntity
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ClientConfigRemoteSource(
    private val remote: ClientApi,
) : ClientConfigSource {
    override suspend fun getLiabilityRelease(id: Int): LiabilityWaiverEntity {
        // Only one of the two listeners is expected to fire, and it resumes the continuation with
        // either the mapped waiver or the converted error.
        return suspendCancellableCoroutine { cont ->
            remote.getLiabilityRelease(
                id,
                Response.Listener { response ->
                    cont.resume(with(LiabilityReleaseMapper) { response.toLiabilityRelease() })
                },
                Response.ErrorListener { error ->
                    cont.resumeWithException(error.toException())
                }
            )
        }
    }

    /**
     * Each raw referral type is wrapped in an ItemRecord in response order, so an empty response
     * list resumes with an empty list.
     */
    override suspend fun getClientReferralTypes(id: Int): List<ItemRecord> {
        return suspendCancellableCoroutine { cont ->
            remote.getClientReferralTypes(
                id,
                Response.Listener { response ->
                    cont.resume(response.clientReferralTypes.map { ItemRecord(it) })
                },
                Response.ErrorListener { error ->
                    cont.resumeWithException(error.toException())
                }
            )
        }
    }

    /**
     * The conversion to ProfileRequiredFieldsEntity is done by the toRequiredFields extension on
     * the response.
     */
    override suspend fun getRequiredClientFields(id: Int): ProfileRequiredFieldsEntity {
        return suspendCancellableCoroutine { cont ->
            remote.getRequiredClientFields(
                id,
                Response.Listener { response ->
                    cont.resume(response.toRequiredFields())
                },
                Response.ErrorListener { error ->
                    cont.resumeWithException(error.toException())
                }
            )
        }
    }
}
