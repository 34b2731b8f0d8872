package wellness

/** Picks the studio whose videos the video tab shows. */
interface VirtualWellnessStudioSelectionService {
    suspend fun getSelectedStudioId(): Long
}
