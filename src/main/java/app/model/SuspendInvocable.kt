/*
 * Makes an object callable like a suspending function whose optional parameter defaults to null.
 */
package app.model

interface SuspendInvocable<Param, Result> {
    suspend operator fun invoke(param: Param? = null): Result
}
