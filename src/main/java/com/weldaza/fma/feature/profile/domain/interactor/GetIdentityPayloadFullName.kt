/*
 * Turns the identity payload into a full name through toFullName and ignores its input.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityPayload
import com.weldaza.fma.feature.profile.presentation.mapper.toFullName
import app.model.Transformer

class GetIdentityPayloadFullName(
    private val getIdentityPayload: GetIdentityPayload,
) : Transformer<Unit, String?> {
    override operator fun invoke(input: Unit?): String? {
        // When getIdentityPayload gives null, toFullName is skipped and the result is null.
        return getIdentityPayload()?.let { payload ->
            payload.toFullName()
        }
    }
}
