/*
 * ViewHolder that keeps a data binding and uses its root as the item view.
 */
package com.weldaza.fma.feature.common.widget.recyclerview

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<VB : ViewDataBinding>(val binding: VB) :
    RecyclerView.ViewHolder(binding.root)
