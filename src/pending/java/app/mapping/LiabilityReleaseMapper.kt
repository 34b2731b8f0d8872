package app.mapping

import app.model.LiabilityWaiverEntity
import com.galrelor.domain.LiabilityRelease

object LiabilityReleaseMapper {

    fun LiabilityRelease.toLiabilityRelease(): LiabilityWaiverEntity {
        return LiabilityWaiverEntity(
            isRequested = this.isRequireInConsumerMode,
            isWaiverAvailable = !this.text.isNullOrBlank(),
            description = this.text ?: ""
        )
    }

}
