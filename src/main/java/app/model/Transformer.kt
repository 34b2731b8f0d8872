package app.model

/**
 * Callable mapping an optional parameter, defaulting to null, to a result.
 */
interface Transformer<in Param, out Result> {
    operator fun invoke(param: Param? = null): Result
}
