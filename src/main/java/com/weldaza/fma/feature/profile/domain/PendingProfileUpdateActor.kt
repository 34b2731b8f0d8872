/*
 * Runs profile changes through one coroutine actor, so updates, saves, syncs and resets are
 * handled one at a time in the order they arrive. Update intentions are queued in pendingUpdates
 * and applied together once delayMillis passes with no newer update, because each new update
 * restarts the timer. Sync and Reset first cancel that timer and wait for it. Sync then applies
 * the queued updates at once and stores a freshly fetched profile merged and validated against
 * local state. Reset drops the queue, resets the repository and closes the channel.
 */
package com.weldaza.fma.feature.profile.domain

import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.profile.domain.interactor.GetClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.ValidatingPresenter
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter
import com.weldaza.fma.feature.profile.presentation.mapper.merge
import params.ClientRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.actor

class PendingProfileUpdateActor(
    private val clientProfileRepository: ClientProfileRepository,
    dispatcherProvider: DispatcherProvider,
    private val validator: ProfilePresenter,
    private val getClientProfile: GetClientProfile,
    private val delayMillis: Long,
) {
    private val coroutineScope: CoroutineScope = CoroutineScope(dispatcherProvider.defaultDispatcher)

    /**
     * Shared by the actor loop and the delayed job; the Update handler and the delayed job lock on
     * it with synchronized.
     */
    private val pendingUpdates: MutableList<ProfileIntention.Update> = mutableListOf()
    /**
     * Timer for the next batched apply. It is replaced on every Update.
     */
    private var delayJob: Job? = null

    private val changeActor = coroutineScope.actor<ProfileIntention> {
        for (intention in this.channel) {
            when (intention) {
                is ProfileIntention.Update -> {
                    synchronized(pendingUpdates) { pendingUpdates.add(intention) }

                    // Restarts the wait. With the default 500 ms delay, three Updates 200 ms apart
                    // are applied in one batch, 500 ms after the third.
                    delayExecuteUpdates()
                }
                is ProfileIntention.Save -> {
                    // The caller's deferred completes after the repository save, or with the
                    // thrown error, so a caller awaiting it learns the outcome.
                    try {
                        val result = intention.result
                        clientProfileRepository.savePendingProfileUpdate()
                        result.complete(Unit)
                    } catch (e: Throwable) {
                        intention.result.completeExceptionally(e)
                    }
                }
                ProfileIntention.Sync -> {
                    //Cancel scheduled updates and wait for them to stop
                    delayJob?.cancelAndJoin()
                    //Execute any pending updates synchronously
                    if (pendingUpdates.isNotEmpty()) {
                        applyUpdates(pendingUpdates)
                        pendingUpdates.clear()
                    }

                    //Actually sync person
                    val currentProfileState = clientProfileRepository.getProfileState().value
                    // The fetched profile is merged with local state, which already includes the
                    // flushed updates, and is then strictly validated before it is stored.
                    val person = getClientProfile(ClientRequest())
                    val merged = person.merge(currentProfileState)

                    val state = validator.validate(merged, ValidatingPresenter.ValidationMode.STRICT)
                    clientProfileRepository.updateProfile(state)
                }
                ProfileIntention.Reset -> {
                    //Cancel scheduled updates and wait for them to stop
                    delayJob?.cancelAndJoin()
                    //Clear any pending updates
                    pendingUpdates.clear()

                    clientProfileRepository.resetProfile()
                    //Exit
                    channel.cancel()
                }
            }
        }
    }

    private fun applyUpdates(intentions: List<ProfileIntention.Update>) {
        val currentState = clientProfileRepository.getProfileState().value
        // Each update maps the state to a new one in list order. An empty list writes the current
        // state back unchanged.
        val newState = intentions.fold(currentState) { acc, intention -> intention.invoke(acc) }

        clientProfileRepository.updateProfile(newState)
    }

    private suspend fun delayExecuteUpdates() {
        // Waits for any running batch to finish or be cancelled before scheduling another, so at
        // most one timer is pending.
        delayJob?.cancelAndJoin()

        delayJob = coroutineScope.launch {
            delay(delayMillis)

            //Apply without being interrupted by cancellation
            withContext(NonCancellable) {
                // Inside NonCancellable, so a later cancel waits for the batch instead of
                // interrupting it. Snapshotting and clearing under the lock leaves updates added
                // afterwards for the next batch.
                val intentsToExecute = synchronized(pendingUpdates) { pendingUpdates.toList().also { pendingUpdates.clear() } }
                applyUpdates(intentsToExecute)
            }
        }
    }

    fun offer(intention: ProfileIntention) {
        // trySend does not wait, so the intention is dropped when the actor is not ready to
        // receive it or is closed.
        changeActor.trySend(intention)
    }

    suspend fun send(intention: ProfileIntention) {
        // Suspends until the actor takes the intention.
        changeActor.send(intention)
    }

    class Factory(
        private val clientProfileRepository: ClientProfileRepository,
        private val dispatcherProvider: DispatcherProvider,
        private val validator: ProfilePresenter,
        private val getClientProfile: GetClientProfile,
        private val delay: Long = 500,
    ) {
        /**
         * Each call builds a new actor with its own scope, using a 500 ms batching delay unless
         * another value was given.
         */
        fun create(): PendingProfileUpdateActor =
            PendingProfileUpdateActor(clientProfileRepository, dispatcherProvider, validator, getClientProfile, delay)
    }
}
