/*
 * Holds a waiver's text together with required and enabled flags.
 */
package app.model

data class LiabilityWaiverEntity(
    val required: Boolean,
    val enabled: Boolean,
    val text: String
) {
}
