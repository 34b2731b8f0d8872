/*
 * Maps a visit's cancel model to a cancellation state.
 */
package converter

import com.galrelor.domain.apiModels.VisitCancelModel
import com.weldaza.fma.feature.home.presentation.CancellationState

object VisitCancellationStateMapper {
    fun map(model: VisitCancelModel?): CancellationState = when {
        // A null model or a null cancelled value gives UNKNOWN, and a null lateCancel counts as
        // early.
        model?.cancelled == null -> CancellationState.UNKNOWN
        !model.cancelled -> CancellationState.NOT_CANCELLABLE
        model.lateCancel == true -> CancellationState.LATE_CANCELLABLE
        else -> CancellationState.EARLY_CANCELLABLE
    }
}
