/*
 * Shows pass states as rows of an expandable list, with headers built by the base class and every
 * group expanded from construction. Each row is classed as unavailable, active or inactive. That
 * class picks the layout, the view holder and the mapper that turns the state into display text.
 * So getItemViewType, getItemLayoutId, onCreateItemViewHolder and onBindItemViewHolder must agree
 * on the same three type codes. Row actions reach the caller through a weakly held listener, which
 * the explore button's click listener reads when clicked.
 */
package com.weldaza.fma.feature.profile

import adapter.ProfileExpandableListAdapter
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.setDebouncedOnClick
import com.weldaza.fma.feature.profile.presentation.PassItem
import com.weldaza.fma.feature.profile.presentation.PassState
import com.weldaza.fma.feature.profile.presentation.RowAction
import com.weldaza.fma.feature.profile.presentation.UnavailablePassState
import com.weldaza.fma.feature.profile.presentation.InactivePassView
import com.weldaza.fma.feature.profile.presentation.mapper.toInactivePass
import com.weldaza.fma.feature.profile.presentation.mapper.toPassItem
import com.weldaza.fma.feature.profile.presentation.mapper.toUnavailablePassState
import com.weldaza.ohmsantihyogasingapore.R
import databinding.FragmentProfilePassesActivePassRowBinding
import databinding.FragmentProfilePassesInactivePassRowBinding
import databinding.FragmentProfileEmptyActionRowBinding
import databinding.ProfileScheduleHeaderRowBinding
import java.lang.ref.WeakReference

class PassesListAdapter(
    private val showActions: Boolean,
    context: Context,
    items: List<PassState>
) : ProfileExpandableListAdapter<PassState>(
    context,
    R.layout.profile_schedule_header_row,
    android.R.id.text1,
    items,
    headerTextProvider(context)
) {
    init {
        // Every group starts expanded, so rows show without a header tap.
        setExpandAll(true)
    }

    /**
     * Held weakly so the adapter does not keep the listener, or anything it captures, alive.
     * Callers must keep their own strong reference, or clicks are dropped once the listener is
     * collected.
     */
    internal var listenerRef: WeakReference<(RowAction) -> Unit>? = null

    fun setListener(listener: (RowAction) -> Unit) {
        // Replaces any earlier listener; only the latest one is called.
        listenerRef = WeakReference(listener)
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)
        // Any other code from the base class passes through unchanged. For example, an Item with
        // isActive false that gets -59 becomes TYPE_INACTIVE_PASS (-607).
        return when (viewType) {
            -59 -> {
                // Default implementation of child view type returns -59 for all items
                // so we override it here to individually define the types
                when (val item = getItem(position) as PassState) {
                    is PassState.PassesUnavailable -> TYPE_UNAVAILABLE_PASS
                    is PassState.Item -> {
                        // This choice must match the isActive branch in onBindItemViewHolder, or
                        // the holder cast there fails.
                        if (item.isActive) TYPE_ACTIVE_PASS
                        else TYPE_INACTIVE_PASS
                    }
                }
            }
            else -> viewType
        }
    }

    override fun getEmptyText(): String {
        return ""
    }

    override fun onCreateHeaderViewHolder(convertView: View): ProfileExpandableListAdapter<PassState>.BaseHeaderViewHolder {
        // Binds the header layout passed to the base constructor, profile_schedule_header_row, to
        // its generated binding.
        return HeaderViewHolder(ProfileScheduleHeaderRowBinding.bind(convertView))
    }

    override fun onCreateItemViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        // Each type code needs a case here and in getItemLayoutId. An unknown code throws
        // IllegalStateException instead of binding a wrong row.
        return when (viewType) {
            TYPE_INACTIVE_PASS -> InactivePassViewHolder(
                FragmentProfilePassesInactivePassRowBinding.bind(
                    view
                )
            )
            TYPE_ACTIVE_PASS -> ActivePassViewHolder(
                FragmentProfilePassesActivePassRowBinding.bind(
                    view
                )
            )
            TYPE_UNAVAILABLE_PASS -> EmptyPassViewHolder(
                FragmentProfileEmptyActionRowBinding.bind(
                    view
                )
            )
            else -> throw IllegalStateException("Invalid view type")
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        // Each type must map to the layout whose binding onCreateItemViewHolder creates, since
        // binding a view that lacks the expected children fails.
        return when (viewType) {
            TYPE_INACTIVE_PASS -> R.layout.fragment_profile_passes_inactive_pass_row
            TYPE_ACTIVE_PASS -> R.layout.fragment_profile_passes_active_pass_row
            TYPE_UNAVAILABLE_PASS -> R.layout.fragment_profile_empty_action_row
            else -> throw IllegalStateException("Invalid view type")
        }
    }

    override fun onBindItemViewHolder(groupPosition: Int, holder: RecyclerView.ViewHolder, childPosition: Int) {
        // The state is looked up by groupPosition; childPosition is not used. Each cast relies on
        // getItemViewType having picked the matching type for the same state.
        when (val item = getItem(groupPosition) as PassState) {
            is PassState.PassesUnavailable -> {
                // The constructor's showActions flag reaches rendering only through this mapper
                // call.
                val unavailablePass = item.toUnavailablePassState(showActions, getContext())
                (holder as EmptyPassViewHolder).bind(unavailablePass)
            }
            is PassState.Item -> {
                if (item.isActive) {
                    val pass = item.entity.toPassItem(getContext())
                    (holder as ActivePassViewHolder).bind(pass)
                } else {
                    val pass = item.entity.toInactivePass(getContext())
                    (holder as InactivePassViewHolder).bind(pass)
                }
            }
        }
    }

    internal companion object {
        /**
         * Header text depends only on isActive: passes_item_active for active states,
         * passes_item_inactive otherwise.
         */
        fun headerTextProvider(context: Context): ProfileExpandableListAdapter.HeaderTextProvider<PassState> {
            return ProfileExpandableListAdapter.HeaderTextProvider<PassState> { passState ->
                val resId = if (passState.isActive) {
                    R.string.passes_item_active
                } else {
                    R.string.passes_item_inactive
                }
                // Resolved with the context captured when the provider was built, not the
                // adapter's current one.
                context.getString(resId)
            }
        }

        /**
         * Kept negative and distinct from the base class's -59. All three must stay unique,
         * because the layout and holder lookups switch on them.
         */
        const val TYPE_INACTIVE_PASS = -607
        const val TYPE_ACTIVE_PASS = -606
        const val TYPE_UNAVAILABLE_PASS = -605
    }

    private inner class HeaderViewHolder(
        private val binding: ProfileScheduleHeaderRowBinding
    ) : BaseHeaderViewHolder(binding.root) {
        /**
         * Supplies the right icon and the two angles the base holder reads: 180 when expanded, 0
         * when collapsed.
         */
        override fun getExpandIconView(): View {
            return binding.rightIcon
        }

        override fun getExpandedIconRotation(): Int {
            return 180
        }

        override fun getCollapsedIconRotation(): Int {
            return 0
        }
    }

    /**
     * Common parent for the three row holders, parameterized by the display model each one binds.
     * T is not used inside it.
     */
    private abstract inner class PassViewHolder<T>(
        itemView: View
    ) : BaseItemViewHolder(itemView)

    private inner class ActivePassViewHolder(
        private val binding: FragmentProfilePassesActivePassRowBinding
    ) : PassViewHolder<PassItem>(binding.root) {
        /**
         * Set on every bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var bindingItem: PassItem

        fun bind(item: PassItem) {
            bindingItem = item
            binding.name.text = item.name
            binding.status.text = item.status
            binding.subtitle.text = item.subtitle
        }
    }

    private inner class InactivePassViewHolder(
        private val binding: FragmentProfilePassesInactivePassRowBinding
    ) : PassViewHolder<InactivePassView>(binding.root) {
        lateinit var bindingItem: InactivePassView

        fun bind(item: InactivePassView) {
            bindingItem = item
            binding.name.text = item.name
            binding.reason.text = item.reason
        }
    }

    private inner class EmptyPassViewHolder(
        private val binding: FragmentProfileEmptyActionRowBinding
    ) : PassViewHolder<UnavailablePassState>(binding.root) {
        lateinit var bindingItem: UnavailablePassState

        fun bind(item: UnavailablePassState) {
            bindingItem = item
            binding.title.text = item.title

            binding.description.text = item.description
            // Only a labeled action shows the explore button, and GONE also removes its space in
            // the layout.
            when (val action = item.action) {
                is RowAction.LabeledAction -> {
                    binding.exploreButton.visibility = View.VISIBLE
                    binding.exploreButton.text = action.label
                    // Registered again on each bind, so a recycled holder's button targets the
                    // newly bound item rather than a previous one.
                    binding.exploreButton.setDebouncedOnClick(ExploreClickListener(this@PassesListAdapter, item))
                }
                else -> {
                    // Hidden explicitly because a recycled holder may still show the button from
                    // an earlier labeled row.
                    binding.exploreButton.visibility = View.GONE
                }
            }
        }
    }
}
