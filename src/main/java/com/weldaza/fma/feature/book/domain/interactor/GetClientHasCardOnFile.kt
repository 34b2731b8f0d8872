/*
 * Answers whether the logged-in client has a complete card on file. It checks login first, then
 * fetches the client with the cache bypassed, and requires the last four digits, holder, expiry
 * month and expiry year all to be non-blank.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model.ClientSelection
import app.model.SuspendInvocable
import app.request.ClientRequestParams
import com.weldaza.fma.feature.profile.domain.AuthenticationState
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseI

/**
 * @return true if user has a credit card on file, false otherwise (no client or no card).
 */
class GetClientHasCardOnFile(
    private val getClient: ProfileUseCaseI,
    private val userLoginStatus: GetUserLoginStatus
) : SuspendInvocable<Unit, Boolean> {
    override suspend operator fun invoke(params: Unit?): Boolean {
        // An unauthenticated user gets false without the profile being fetched.
        if (userLoginStatus() != AuthenticationState.AUTHENTICATED) return false
        val selection = getClient.invoke(
            ClientRequestParams(bypassCache = true)
        )
        // Any selection other than ExistingClient yields a null client, which the next line turns
        // into false.
        val client = (selection as? ClientSelection.ExistingClient)?.client
        val card = client?.clientCreditCard ?: return false
        return !card.lastFour.isNullOrBlank() &&
            !card.cardHolder.isNullOrBlank() &&
            !card.expMonth.isNullOrBlank() &&
            !card.expYear.isNullOrBlank()
    }
}
