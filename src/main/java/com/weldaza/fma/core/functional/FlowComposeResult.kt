package com.weldaza.fma.core.functional

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Maps each collected element to [Outcome.Success] and emits
 * [Outcome.Failure] if an error occurs.
 */
fun <T> Flow<T>.composeWithResult(): Flow<Outcome<T>> = this
    .map { Outcome.success(it) }
    .catch { emit(Outcome.failure(it)) }
