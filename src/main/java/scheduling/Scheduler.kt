package scheduling

import kotlinx.coroutines.CoroutineDispatcher

/** Runs work off the caller's thread: a coroutine dispatcher. */
typealias Scheduler = CoroutineDispatcher
