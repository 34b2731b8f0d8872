/*
 * Data binding adapters that load a URL into an ImageView with Glide. loadImage converts the
 * optional dp size to pixels and picks one of four loaders by crop type. The three crop loaders
 * share applyPlaceholder, while the initials loader takes the initials string instead of a
 * placeholder.
 */
package com.weldaza.fma.imaging

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.Px
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.weldaza.ohmsantihyogasingapore.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.weldaza.fma.util.DimensionUtils

/**
 * Because requireAll is false, a layout may set any subset of these attributes, and the ones left
 * unset arrive as null.
 */
@BindingAdapter(
    value = [
        "imageUrl",
        "imageInitials",
        "imageCropType",
        "imagePlaceholder",
        "imageSizeDp",
    ],
    requireAll = false
)
fun ImageView.loadImage(
    imageUrl: String?,
    initials: String?,
    cropType: String?,
    placeholder: Drawable?,
    sizeDp: Int?
) {
    // A null sizeDp leaves size null, so no override is applied and Glide sizes the image to the
    // view.
    @Px val size = sizeDp?.let { DimensionUtils.dpToPx(resources.displayMetrics, it) }

    // A null or unrecognised crop type falls back to center crop. The initials case ignores the
    // placeholder, and the other cases ignore the initials.
    when (cropType) {
        "centerCrop" -> loadCenterCrop(imageUrl, placeholder, size)
        "centerInside" -> loadCenterInside(imageUrl, placeholder, size)
        "circleCrop" -> loadCircleCrop(imageUrl, placeholder, size)
        "profileInitials" -> loadInitials(imageUrl, initials, size)
        else -> loadCenterCrop(imageUrl, placeholder, size)
    }
}

private fun applyPlaceholder(
    request: RequestBuilder<Drawable>,
    placeholder: Drawable?,
): RequestBuilder<Drawable> {
    // Without a supplied drawable, the brand logo resource is shown while loading.
    if (placeholder == null) {
        return request.placeholder(R.drawable.brand_logo)
    }
    return request.placeholder(placeholder)
}

fun ImageView.loadCenterCrop(
    url: String?,
    placeholder: Drawable?,
    size: Int?,
) {
    val request = Glide.with(this.context)
        .load(url)
        .centerCrop()
    applyPlaceholder(request, placeholder)
        .apply { size?.let { override(it) } }
        .into(this)
}

fun ImageView.loadCenterInside(
    url: String?,
    placeholder: Drawable?,
    size: Int?,
) {
    val request = Glide.with(this.context)
        .load(url)
        .centerInside()
    applyPlaceholder(request, placeholder)
        .apply { size?.let { override(it) } }
        .into(this)
}

fun ImageView.loadCircleCrop(
    url: String?,
    placeholder: Drawable?,
    size: Int?,
) {
    val request = Glide.with(this.context)
        .load(url)
        .circleCrop()
    applyPlaceholder(request, placeholder)
        .apply { size?.let { override(it) } }
        .into(this)
}

fun ImageView.loadInitials(
    url: String?,
    initials: String?,
    size: Int?,
) {
    // Unlike the other loaders, this one cross-fades from the placeholder to the loaded image.
    Glide.with(context)
        .load(url)
        .apply { size?.let { override(it) } }
        .withInitialsPlaceholder(context, initials.orEmpty())
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}
