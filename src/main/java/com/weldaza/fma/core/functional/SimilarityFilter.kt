package com.weldaza.fma.core.functional

import android.widget.Filter

/**
 * This class filters the collection by iterating through the collection and without removing data.
 */
abstract class SimilarityFilter<T : Any>(
    protected val getOriginalValues: () -> List<AutoCompleteAdapter.SearchItem<T>>,
    private val onFilterResults: (List<SimilarityResult<T>>) -> Unit,
) : Filter() {

    /**
     * score defaults to the highest match score: {"a" to 0.4, "b" to 0.9} gives 0.9, and no
     * matching strings gives 0.0.
     */
    data class SimilarityResult<T : Any>(
        val item: AutoCompleteAdapter.SearchItem<T>,
        val matchScores: Map<String, Double>,
        val score: Double = matchScores.values.maxOrNull() ?: 0.0,
    )

    /** Filters the collection with the given filter */
    abstract fun matchItems(sequence: CharSequence): List<SimilarityResult<T>>

    /** Maps every matching string of each item to a score of 0.0 */
    protected fun createResults(): List<SimilarityResult<T>> =
        getOriginalValues()
            .map { item ->
                SimilarityResult(
                    item = item,
                    matchScores = item.matchingStrings.associateWith { 0.0 },
                    score = 0.0,
                )
            }

    /**
     * Uses the [SimilarityFilter] for searching a term and returns the result with the highest score.
     *
     * @param sequence CharSequence that is filtered against
     */
    open fun getBestMatch(
        sequence: CharSequence?,
    ): SimilarityResult<T>? = (performFiltering(sequence).values as List<SimilarityResult<T>>).maxByOrNull { it.score }

    /**
     * Checks if the given sequence is not null or blank,
     * the collection will be filtered by [matchItems]
     */
    override fun performFiltering(sequence: CharSequence?): FilterResults = FilterResults().apply {
        val results = when {
            // A null or blank query keeps every item, each scored 0.0, instead of returning an
            // empty list.
            sequence.isNullOrBlank() -> createResults()
            else -> matchItems(sequence)
        }
        count = results.size
        values = results
    }

    /** This will always call the [onFilterResults] method */
    override fun publishResults(sequence: CharSequence?, results: FilterResults) {
        // The cast relies on performFiltering storing a List of SimilarityResult in values, as
        // done above.
        onFilterResults(results.values as List<SimilarityResult<T>>)
    }
}
