/*
 * Reads the first name from the identity payload and ignores its input; it gives null when there
 * is no payload.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.authentication.domain.interactor.GetIdentityPayload
import app.model.Transformer

class GetIdentityPayloadFirstName(private val getIdentityPayload: GetIdentityPayload) : Transformer<Unit, String?> {
    override fun invoke(input: Unit?): String? {
        return getIdentityPayload()?.firstName
    }
}
