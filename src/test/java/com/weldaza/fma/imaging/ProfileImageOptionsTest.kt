/*
 * Checks, under Robolectric, how ProfileImageOptions and CircleCropBorder shape a member's photo.
 * A member with no photo gets an InitialsDrawable as the error placeholder and a CircleCropBorder
 * as the bitmap transformation. The border itself makes the bitmap wider and taller.
 */
package com.weldaza.fma.imaging

import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.RequestOptions
import com.weldaza.fma.feature.common.PlainBmaActivity
import com.weldaza.ohmsantihyogasingapore.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileImageOptionsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aMemberWithoutPhotoGetsInitialsInACircleWithTheThemeBorder() {
        val activity = Robolectric.buildActivity(PlainBmaActivity::class.java).setup().get()
        // The expected border width is read from the same dimension resource, so the assertion
        // follows any change to that resource.
        val border = activity.resources.getDimension(R.dimen.photo_border_width)

        val options = ProfileImageOptions.withInitialsPlaceholder(RequestOptions(), activity, "AB")

        assertTrue(options.errorPlaceholder is InitialsDrawable)
        // assertEquals compares with equals, so this holds only when two CircleCropBorder values
        // with the same width and colour are equal; the transformation is looked up by the Bitmap
        // class it applies to.
        assertEquals(CircleCropBorder(border, Color.WHITE), options.transformations[Bitmap::class.java])
    }

    @Test
    fun theBorderIsDrawnAroundTheCircle() {
        val activity = Robolectric.buildActivity(PlainBmaActivity::class.java).setup().get()
        // BitmapPoolAdapter gives a pool that keeps no bitmaps; obtain returns a nullable
        // resource, hence the !!.
        val photo = BitmapResource.obtain(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), BitmapPoolAdapter())!!
        val framed = CircleCropBorder(4f, Color.WHITE).transform(activity, photo, 20, 20).get()
        // The 4-pixel border is added on every side: 20 + 4 + 4 = 28 in each direction.
        assertEquals(28, framed.width)
        assertEquals(28, framed.height)
    }
}
