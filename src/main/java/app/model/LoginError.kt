/*
 * Sealed set of login failure outcomes. Attempt carries the attempts left, both migration cases
 * carry name and country details, and Unknown wraps a raw error string.
 */
package app.model

sealed class LoginError{
    data class Attempt(val remainingAttempts:Int):LoginError()
    object Blocked:LoginError()
    object Expired: LoginError()
    data class MigrationRequired(val username:String, val firstName:String, val lastName: String, val countryCode:String):LoginError()
    data class ManualMigrationRequired(val username:String, val firstName:String, val lastName: String, val countryCode:String):LoginError()
    object Suspended:LoginError()
    data class Unknown(val error:String): LoginError()

}
