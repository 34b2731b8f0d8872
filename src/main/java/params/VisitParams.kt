package params

import com.weldaza.fma.feature.profile.domain.VisitFilter

/**
 * A page of the member's visits of one [visitFilter], oldest first when [ascending], of the program types included.
 */
data class VisitParams(
    val pageSize: Int,
    val page: Int,
    val ascending: Boolean,
    val includeClasses: Boolean,
    val includeAppointments: Boolean,
    val includeEnrollments: Boolean,
    val visitFilter: VisitFilter,
)
