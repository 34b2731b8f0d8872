package app.model

import kotlinx.coroutines.flow.Flow

/**
 * Use case that emits its result as a [Flow]
 */
interface FlowInvoker<Param, Result> {
    /**
     * Param defaults to null, so implementations must handle a call with no argument.
     */
    operator fun invoke(param: Param? = null): Flow<Result>
}
