/*
 * Backs an AutoCompleteTextView with SearchItem wrappers, each holding a value, its shown text and
 * the strings to match against. matchingItems holds the full candidate set, set through
 * updateMatchingItems. items holds the current results, which the filter callback clears and
 * refills after each filtering pass. The adapter is also the view's validator: text equal to a
 * candidate's display string is valid. Otherwise fixText takes the filter's best match, reports
 * its value through the callback and returns its text.
 */
package com.weldaza.fma.core.functional

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import org.apache.commons.text.similarity.JaroWinklerSimilarity
import org.apache.commons.text.similarity.SimilarityScore
import java.util.Locale

/**
 * The items list passed in is the initial shown list and is changed in place by filtering; a
 * textViewId of 0 means the inflated root view must itself be the TextView.
 */
class AutoCompleteAdapter<T : Any>(
    private val layoutInflater: LayoutInflater,
    @LayoutRes private val layoutRes: Int,
    @IdRes private val textViewId: Int = 0,
    private val items: MutableList<SearchItem<T>> = mutableListOf(),
    filterSimilarityMatcher: SimilarityScore<Double>? = JaroWinklerSimilarity(),
    filterSimilarityThreshold: Double = 0.7,
    private val afterValidationAutoFix: (T?) -> Unit = { }
) : BaseAdapter(), Filterable, AutoCompleteTextView.Validator {

    // Equality and hashing both use item, displayString and matchingStrings, and leave out the
    // uppercase copy because it is derived from them.
    class SearchItem<R : Any>(val item: R, val displayString: String, val matchingStrings: List<String>) {
        /**
         * Computed once, with the locale that is current at construction.
         */
        val uppercaseMatchingStrings: List<String> =
            matchingStrings.map { it.uppercase(Locale.getDefault()) }

        override fun toString(): String = displayString

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchItem<*>) return false

            if (item != other.item) return false
            if (displayString != other.displayString) return false
            if (matchingStrings != other.matchingStrings) return false

            return true
        }

        override fun hashCode(): Int {
            var result = item.hashCode()
            result = 31 * result + displayString.hashCode()
            result = 31 * result + matchingStrings.hashCode()
            return result
        }
    }

    // Taken only around the clear-and-refill in updateMatchingItems.
    private val lock = Any()
    // Starts as a copy of items and is not touched by filtering; the filters read it through
    // getOriginalValues, and isValid checks against it.
    private val matchingItems: MutableList<SearchItem<T>> = items.toMutableList()

    /**
     * The filter that performs the actual filtering logic: a FuzzyFilter when a similarity
     * matcher is given, otherwise an AllValuesFilter. It is created on first use.
     */
    val similarityFilter: SimilarityFilter<T> by lazy {
        filterSimilarityMatcher?.let {
            FuzzyFilter(
                matcher = it,
                threshold = filterSimilarityThreshold,
                getOriginalValues = { matchingItems },
                onFilterResults = { results ->
                    items.clear()
                    items.addAll(results.map { scoredValue -> scoredValue.item })
                    if (results.isNotEmpty()) {
                        notifyDataSetChanged()
                    } else {
                        // With no results, observers are told the data set is invalidated rather
                        // than changed.
                        notifyDataSetInvalidated()
                    }
                }
            )
        } ?: AllValuesFilter(
            getOriginalValues = { matchingItems },
            onFilterResults = { results ->
                items.clear()
                items.addAll(results.map { scoredValue -> scoredValue.item })
                if (results.isNotEmpty()) {
                    notifyDataSetChanged()
                } else {
                    // Same clear, refill and notify step as the fuzzy branch.
                    notifyDataSetInvalidated()
                }
            }
        )
    }

    // Uses getOrNull, so a position beyond the current results, which filtering can shrink, gives
    // null rather than throwing.
    override fun getItem(position: Int): SearchItem<T>? = items.getOrNull(position)

    // Ids are positions, so they are not stable across filtering passes.
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Return the count of available items.
     */
    override fun getCount(): Int = items.size

    override fun getFilter(): Filter = similarityFilter

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bindView(position, convertView, parent)

    override fun getAutofillOptions(): Array<CharSequence>? {
        val autofillOptions = super.getAutofillOptions()

        // Options from the superclass win; otherwise the display strings of the current results
        // are used, or null when there are none.
        return when {
            autofillOptions != null -> autofillOptions
            items.isEmpty() -> null
            else -> items.map { it.displayString }.toTypedArray<CharSequence>()
        }
    }

    /**
     * For validation, we check against the list of values that were set (ie. matchingItems).
     * Text that is not one of those values is invalid.
     */
    override fun isValid(text: CharSequence?): Boolean =
        matchingItems.map { it.displayString }.contains(text?.toString())

    /**
     * Picks the best match from the data set when the entered text is not valid
     */
    override fun fixText(invalidText: CharSequence?): CharSequence {
        // If "Berln" best matches the item shown as "Berlin", the callback gets that item's value
        // and the text becomes "Berlin". With no match, the callback gets null and the text
        // becomes empty.
        val resultValue = similarityFilter.getBestMatch(invalidText)?.item
        afterValidationAutoFix.invoke(resultValue?.item)
        return resultValue?.displayString ?: ""
    }

    /**
     * Updates the list of matching items if it changed
     */
    fun updateMatchingItems(collection: Collection<SearchItem<T>>) {
        // A list only equals another List with the same elements in the same order, so passing a
        // Set always causes an update.
        if (this.matchingItems != collection) {
            synchronized(lock) {
                this.matchingItems.clear()
                this.matchingItems.addAll(collection)
            }
            // Only the candidates change here; the shown items stay until the next filtering pass
            // replaces them.
            notifyDataSetChanged()
        }
    }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled view when there is one, so the lookup below must also succeed on
        // views this method inflated earlier.
        val view = convertView ?: layoutInflater.inflate(layoutRes, parent, false)
        val textView = (if (textViewId == 0) view as? TextView else {
            view.findViewById<TextView>(textViewId)
        }) ?: throw IllegalStateException("The adapter requires the resource ID to be a TextView")

        textView.text = getItem(position)?.displayString

        return view
    }

}
