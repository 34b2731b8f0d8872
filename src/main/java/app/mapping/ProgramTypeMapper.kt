/*
 * Maps class, appointment and enrollment program types to the matching review type. Any other
 * program type throws UnsupportedOperationException.
 */
package app.mapping

import app.model.ReviewType
import com.galrelor.domain.ProgramType

object ProgramTypeMapper {
    fun ProgramType.toReviewType(): ReviewType {
        return when (this) {
            ProgramType.CLASS -> ReviewType.CLASS
            ProgramType.APPOINTMENT -> ReviewType.APPOINTMENT
            ProgramType.ENROLLMENT -> ReviewType.ENROLLMENT
            else -> throw UnsupportedOperationException("Unsupported program Type")
        }
    }
}
