package app.model

sealed class LoginError{
    data class LoginErrorAttempt(val remainingAttempts:Int):LoginError()
    object Blocked:LoginError()
    object Expired: LoginError()
    data class LoginErrorMigrationRequired(val username:String, val firstName:String, val lastName: String, val countryCode:String):LoginError()
    data class LoginErrorManualMigrationRequired(val username:String, val firstName:String, val lastName: String, val countryCode:String):LoginError()
    object Suspended:LoginError()
    data class LoginErrorUnknown(val error:String): LoginError()

}
