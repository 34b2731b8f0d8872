/*
 * Adapter that shows zero or one item reflecting the current LoadState. It shows a loading icon
 * while loading, an error message with tap-to-retry on error, and no item when not loading. The
 * item count and the notifications for position 0 both come from shouldShowItem, which keeps them
 * consistent.
 */
package com.weldaza.fma.feature.common.widget.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.view.setDebouncedOnClick
import databinding.LoadStateItemBinding

class LoadStateAdapter(private val onRetry: (() -> Unit)? = null) :
    RecyclerView.Adapter<LoadStateAdapter.LoadStateViewHolder>() {

    private var loadState: LoadState = LoadState.NotLoading

    override fun onBindViewHolder(holder: LoadStateViewHolder, position: Int) {
        holder.bind(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadStateViewHolder {
        val binding =
            LoadStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadStateViewHolder(binding)
    }

    fun setLoadState(loadingState: LoadState) {
        // Equal states are ignored, and two Error states holding the same throwable compare equal.
        if (loadState != loadingState) {
            val shouldShowItemOld = shouldShowItem(loadState)
            val shouldShowItemNew = shouldShowItem(loadingState)

            // Example: NotLoading to Loading inserts the item, Loading to Error rebinds it, and
            // Error to NotLoading removes it.
            when {
                shouldShowItemOld && !shouldShowItemNew -> notifyItemRemoved(0)
                shouldShowItemNew && !shouldShowItemOld -> notifyItemInserted(0)
                shouldShowItemNew && shouldShowItemOld -> notifyItemChanged(0)
            }

            loadState = loadingState
        }
    }

    override fun getItemCount(): Int {
        return if (shouldShowItem(loadState)) 1 else 0
    }

    private fun shouldShowItem(loadState: LoadState): Boolean {
        return loadState is LoadState.Loading || loadState is LoadState.Error
    }

    inner class LoadStateViewHolder(private val binding: LoadStateItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(loadState: LoadState) {
            // The error message stays hidden when no retry action was supplied.
            binding.errorMessage.isVisible = loadState is LoadState.Error && onRetry != null
            binding.loadingIcon.isVisible = loadState is LoadState.Loading

            // The listener is replaced on every bind and captures the bound state, so a tap
            // retries only while that state is Error.
            itemView.setDebouncedOnClick {
                if (loadState is LoadState.Error) onRetry?.invoke()
            }
        }
    }
}
