package owner

import appconfig.VersionProvider
import storage.OwnerIdStorage

/**
 * Storage is read on every call, so a newly stored id takes effect at once.
 */
class OwnerIdProvider(private val ownerIdStorage: OwnerIdStorage): GetOwnerId {
    // -1 means no owner id is stored, so the configured value is used instead
    override fun invoke(unit: Unit): Int = ownerIdStorage.getOwnerId().takeIf { ownerId ->
        ownerId != -1
    } ?: VersionProvider.version().toInt()
}
