package wellness

/** Picks the studio whose on-demand videos the video tab shows. */
interface VirtualWellnessStudioSelectionService {
    suspend fun getSelectedStudioId(): Long
}
