/*
 * Maps a liability release to a waiver entity that counts as enabled only when its text is
 * non-null and not blank.
 */
package app.mapping

import app.model.LiabilityWaiverEntity
import com.galrelor.domain.LiabilityRelease

object LiabilityReleaseMapper {

    fun LiabilityRelease.toLiabilityRelease(): LiabilityWaiverEntity {
        return LiabilityWaiverEntity(
            required = this.isRequireInConsumerMode,
            enabled = !this.text.isNullOrBlank(),
            text = this.text ?: ""
        )
    }

}
