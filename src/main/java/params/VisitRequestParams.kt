package params

import com.weldaza.fma.feature.profile.domain.VisitFilter

/** What a request for the member's visits asks for; unset values are left out of the request. */
data class VisitRequestParams(
    val visitFilter: VisitFilter? = null,
    val classId: Long? = null,
    val staffId: Long? = null,
    val activationCode: String? = null,
    val clientId: String? = null,
    val page: Int? = null,
    val pageSize: Int? = null,
)
