package app.mapping

import app.api.model.Gym
import app.model.WapLocationEntity

object ProfileMapper {

    fun Gym.toProfile(): WapLocationEntity {
        return WapLocationEntity(
            id = this.id?.toLong() ?: 0,
            locationName = this.studio ?: "",
            country = this.country ?: "",
            city = this.city ?: "",
            state = this.state ?: "",
            siteId = this.studioId?.toLong() ?: 0,
            locationId = this.locationId?.toLong() ?: 0,
            isFavorite = false,

            )
    }


    fun WapLocationEntity.toProfileRecord(): Gym {
        return Gym(
            id = this.id.toString(),
            name = this.locationName,
            country = this.country,
            city = this.city,
            state = this.state,
            studio = this.locationName,
            studioId = this.siteId.toInt(),
            locationId = this.locationId.toString(),
            isFavorite = this.isFavorite,

            )
    }

}
