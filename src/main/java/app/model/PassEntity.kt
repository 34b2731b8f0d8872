/*
 * Immutable record of one client's purchased pass: its product, activation, payment and expiry
 * dates, remaining and total uses, unlimited flag, program and site.
 */
package app.model

import com.galrelor.domain.ProgramType
import java.util.Date

data class PassEntity(
    val id: Long,
    val productId: Long,
    val name: String,
    val isActive: Boolean,
    val expireDate: Date,
    val activatedDate: Date,
    val paymentDate: Date,
    val isUnlimited: Boolean,
    val remaining: Int,
    val totalCount: Int,
    val programId: Int,
    val programType: ProgramType,
    val siteName: String,
    val siteId: Long,
    val clientId: Long
)
