package model

/**
 * Whether the site [id] sells contracts: its catalog entries that match [filter] (an OData filter), loaded anew
 * when [isPending].
 */
data class ContractsParams(
    val id: Long,
    val filter: String,
    val isPending: Boolean = false,
)
