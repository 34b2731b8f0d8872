package com.weldaza.fma.feature.book.presentation.viewmodel

import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SuspendComposeResult
import kotlinx.coroutines.CoroutineScope

// Adds the class to the given calendar and hands the outcome to the callback.
class AddToCalendarCoroutine(
    private val callback: (Outcome<Boolean>) -> Unit,
    private val viewModel: ClassDetailViewModel,
    private val calendarId: Long,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the callback receives whatever Outcome SuspendComposeResult
     * builds from the add-to-calendar action.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callback(SuspendComposeResult { viewModel.addToCalendarAction(calendarId) })
    }
}
