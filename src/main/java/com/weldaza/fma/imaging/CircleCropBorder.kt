/*
 * Crops a Glide bitmap to a circle and draws a ring of the given width and color around it on a
 * larger canvas. transform runs Glide's circle crop first, then addBorder. equals and the disk
 * cache key both use the width and the color.
 */
package com.weldaza.fma.imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import java.nio.ByteBuffer
import java.security.MessageDigest
import com.bumptech.glide.util.Util
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

/**
 * A BitmapTransformation which crops the image into a circle, and draws a specific border.
 */
class CircleCropBorder(
    private val borderWidth: Float,
    @ColorInt private val borderColor: Int,
) : BitmapTransformation() {
    override fun equals(other: Any?): Boolean {
        return (other is CircleCropBorder
                && other.borderWidth == borderWidth
                && other.borderColor == borderColor)
    }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(), Util.hashCode(borderColor))
    }

    /**
     * The ID bytes go in first, then the width as 4 float bytes and the color as 4 int bytes, so a
     * change in either value gives a different key.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)

        val borderWidthBytes = ByteBuffer.allocate(4)
            .putFloat(borderWidth).array()
        val borderColorBytes = ByteBuffer.allocate(4)
            .putInt(borderColor).array()
        messageDigest.update(borderWidthBytes)
        messageDigest.update(borderColorBytes)
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int,
    ): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        return addBorder(circle, borderWidth, borderColor)
    }

    private fun addBorder(bitmap: Bitmap, borderWidth: Float, @ColorInt borderColor: Int): Bitmap {
        // The canvas is square, sized from the bitmap's width, and one border width larger on each
        // side: a 100 px circle with a 4 px border gives 108 px.
        val borderSize = (bitmap.width + (borderWidth * 2)).toInt()

        val bmpWithBorder = Bitmap.createBitmap(borderSize, borderSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmpWithBorder)
        canvas.drawBitmap(bitmap, borderWidth, borderWidth, null)

        val paint = Paint()
        paint.color = borderColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        paint.isAntiAlias = true

        val radius = canvas.width / 2
        // A stroke straddles its path, so the radius shrinks by half the border: in the 108 px
        // case the radius is 52 and the 4 px stroke spans 50 to 54.
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius - (borderWidth / 2f), paint)

        // The cropped input is recycled because only the bordered copy is returned.
        bitmap.recycle()

        return bmpWithBorder
    }

    companion object {
        private const val ID = "com.bumptech.glide.load.resource.bitmap.CircleCropBorder.1"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
