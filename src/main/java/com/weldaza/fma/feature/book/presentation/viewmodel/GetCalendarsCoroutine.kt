package com.weldaza.fma.feature.book.presentation.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.model.UserCalendarEntity

// Loads the user's calendars and hands them to the callback.
class GetCalendarsCoroutine(
    private val callback: (List<UserCalendarEntity>) -> Unit,
    private val viewModel: ClassDetailViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused, and an exception from getUserCalendars reaches the caller because
     * nothing here catches it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callback(viewModel.getUserCalendars.invoke())
    }
}
