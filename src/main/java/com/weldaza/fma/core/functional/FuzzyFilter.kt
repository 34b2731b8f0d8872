package com.weldaza.fma.core.functional

import com.weldaza.fma.core.functional.SimilarityFilter.SimilarityResult
import com.weldaza.fma.core.functional.AutoCompleteAdapter.SearchItem
import org.apache.commons.text.similarity.SimilarityScore
import org.apache.commons.text.similarity.SimilarityScoreFrom
import java.util.Locale

/**
 * Matcher that performs a fuzzy search of all [SearchItem.uppercaseMatchingStrings]
 * of an item to find the items whose match score is above [threshold].
 */
internal class FuzzyFilter<T : Any>(
    private val matcher: SimilarityScore<Double>,
    private val threshold: Double,
    getOriginalValues: () -> List<SearchItem<T>>,
    onFilterResults: (List<SimilarityResult<T>>) -> Unit
) : SimilarityFilter<T>(getOriginalValues, onFilterResults) {

    override fun matchItems(constraint: CharSequence): List<SimilarityResult<T>> {
        // Matching strings are stored uppercase; the default locale is used, so case mapping can
        // vary with device language.
        val upperCaseConstraint = constraint.toString().uppercase(Locale.getDefault())

        val results = getOriginalValues()
            .map { valueAndName ->
                val scores = valueAndName.uppercaseMatchingStrings
                    .associateBy({ it }, {
                        // Keys are the strings themselves, so duplicate matching strings collapse
                        // into one entry.
                        var score = SimilarityScoreFrom(this.matcher, upperCaseConstraint).apply(it)
                        if(it.contains(upperCaseConstraint)) { // give a bonus if contains the constraint to give a higher ranking
                            // Works out to 1 + score / 2 (0.4 becomes 1.2), so a containing string
                            // reaches the 0.9 tier whenever its score is not negative.
                            score += 1 - score * 0.5
                        }
                        score
                    })

                SimilarityResult(valueAndName, scores)
            }

        // if we find an exact match, then only return the exact matches
        return results.filter { result -> result.score >= 0.9 }
            .ifEmpty { results.filter { result -> result.score > threshold } }
    }
}
