package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose items are grouped under headers (the text that [headerTextProvider] gives each item, groups in the
 * order their first items come), a group folding and unfolding when its header is tapped. The header rows are
 * [headerLayoutId] with the text in [headerTextId]; subclasses give the item rows.
 */
abstract class ProfileExpandableListAdapter<T>(
    private val context: Context,
    @LayoutRes private val headerLayoutId: Int,
    @IdRes private val headerTextId: Int,
    items: List<T>,
    headerTextProvider: HeaderTextProvider<T>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface HeaderTextProvider<T> {
        fun getHeaderText(item: T): String
    }

    private val groups = items.groupBy(headerTextProvider::getHeaderText)
    private val expanded = mutableSetOf<String>()

    // Each row: its group's header and its index in the group (-1 for the header row)
    private var rows: List<Pair<String, Int>> = emptyList()

    fun setExpandAll(expand: Boolean) {
        if (expand) expanded.addAll(groups.keys) else expanded.clear()
        update()
    }

    private fun update() {
        rows = if (groups.isEmpty()) listOf(getEmptyText() to -1) else groups.flatMap { (header, children) ->
            listOf(header to -1) + if (header in expanded) children.indices.map { header to it } else emptyList()
        }
        notifyDataSetChanged()
    }

    fun getContext(): Context = context

    /** The item shown at adapter [position]; null on a header row. */
    fun getItem(position: Int): Any? = rows[position].let { (header, index) -> groups[header]?.getOrNull(index) }

    override fun getItemCount() = rows.size

    override fun getItemViewType(position: Int) = if (rows[position].second < 0) TYPE_HEADER else TYPE_ITEM

    /** The header text when there are no items. */
    abstract fun getEmptyText(): String

    abstract fun onCreateHeaderViewHolder(convertView: View): BaseHeaderViewHolder

    abstract fun onCreateItemViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder

    @LayoutRes
    abstract fun getItemLayoutId(viewType: Int): Int

    /** Binds the item row at adapter [position], the [childPosition]th item of its group. */
    abstract fun onBindItemViewHolder(position: Int, holder: RecyclerView.ViewHolder, childPosition: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            onCreateHeaderViewHolder(inflater.inflate(headerLayoutId, parent, false))
        } else {
            onCreateItemViewHolder(viewType, inflater.inflate(getItemLayoutId(viewType), parent, false))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (header, index) = rows[position]
        if (index < 0) (holder as ProfileExpandableListAdapter<T>.BaseHeaderViewHolder).bind(header)
        else onBindItemViewHolder(position, holder, index)
    }

    abstract inner class BaseHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun getExpandIconView(): View

        abstract fun getExpandedIconRotation(): Int

        abstract fun getCollapsedIconRotation(): Int

        internal fun bind(header: String) {
            ViewCompat.requireViewById<TextView>(itemView, headerTextId).text = header
            val rotation = if (header in expanded) getExpandedIconRotation() else getCollapsedIconRotation()
            getExpandIconView().rotation = rotation.toFloat()
            itemView.setOnClickListener {
                if (!expanded.remove(header)) expanded += header
                update()
            }
        }
    }

    abstract inner class BaseItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private companion object {
        const val TYPE_HEADER = -58
        const val TYPE_ITEM = -59
    }
}
