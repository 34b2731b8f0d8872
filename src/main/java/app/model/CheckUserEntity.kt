/*
 * Groups an owner id, enabled flag, version state and settings.
 */
package app.model

data class CheckUserEntity(
    private val ownerId: Int,
    val enabled: Boolean,
    val versionState: VersionState,
    val settings: WapGlobalSettingsEntity
)
