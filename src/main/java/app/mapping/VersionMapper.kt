/*
 * Builds the cached check-user record for an owner. The version string "obsolete" or "deprecated"
 * selects that state, and any other value counts as active. Missing settings are replaced by a
 * settings entity built from the owner id alone.
 */
package app.mapping

import app.api.model.CheckUser
import app.model.CheckUserEntity
import app.model.VersionState
import app.model.WapGlobalSettingsEntity

fun CheckUser.toVersionInfo(ownerId: Int): CheckUserEntity {
    val settings = settings?.toSettings(ownerId) ?: WapGlobalSettingsEntity(ownerId)
    return CheckUserEntity(
        ownerId = ownerId,
        enabled = enabled,
        versionState = when (versionState) {
            "obsolete" -> VersionState.VERSION_OBSOLETE
            "deprecated" -> VersionState.VERSION_DEPRECATED
            else -> VersionState.VERSION_ACTIVE
        },
        settings = settings
    )
}
