/*
 * Builds Glide request options for profile pictures and video thumbnails: placeholders, error
 * drawables, and a circular crop with a border whose width comes from the photo_border_width
 * dimension.
 */
package com.weldaza.fma.imaging

import android.content.Context
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import theme.ThemeUtils
import com.weldaza.ohmsantihyogasingapore.R

import com.bumptech.glide.request.BaseRequestOptions

object ProfileImageOptions {

    @JvmStatic
    fun withSilhouetteBorder(
        options: BaseRequestOptions<*>,
        context: Context,
        @ColorRes colorRes: Int
    ): BaseRequestOptions<*> {
        // The drawable must be a layer list. mutate gives it its own state, so tinting its
        // background layer does not change other uses of the same resource.
        val layers =
            ContextCompat.getDrawable(context, R.drawable.profile_silhouette)!!.mutate() as LayerDrawable

        val background = layers.findDrawableByLayerId(R.id.background)

        val color = ContextCompat.getColor(context, colorRes)
        val borderWidth = context.resources.getDimension(R.dimen.photo_border_width)
        DrawableCompat.setTint(background, color)

        // The same resolved color tints the silhouette's background and the crop border.
        return options
            .transform(CircleCropBorder(borderWidth, color))
            .placeholder(layers)
    }

    @JvmStatic
    fun withInitialsPlaceholder(
        options: BaseRequestOptions<*>,
        context: Context,
        initials: String
    ): BaseRequestOptions<*> {
        val borderColor = ThemeUtils.resolveColor(context, R.attr.profilePicBorderColor)
        val borderWidth = context.resources.getDimension(R.dimen.photo_border_width)
        // The default picture shows while loading, and if the load fails, a drawable built from
        // the initials takes its place.
        return options
            .placeholder(R.drawable.profile_picture_default)
            .error(InitialsDrawable(context, initials))
            .transform(CircleCropBorder(borderWidth, borderColor))
    }

    @JvmStatic
    fun withVideoPlaceholder(options: BaseRequestOptions<*>): BaseRequestOptions<*> {
        return options
            .placeholder(R.drawable.video_thumbnail_placeholder)
            .error(R.drawable.video_thumbnail_placeholder)
    }
}
