/*
 * Renders a string as a barcode bitmap sized to the ImageView and shows it. Encoding and pixel
 * filling run on the default dispatcher, and the finished bitmap is set on the main dispatcher. If
 * the view has no settled size yet, the work waits for the next layout pass, because width and
 * height set the barcode's dimensions.
 */
package com.weldaza.fma.imaging

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ImageView.loadBarcode(data: String, barcodeFormat: BarcodeFormat) {
    if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself first, so the barcode is drawn once rather than on
                // every later layout change.
                view.removeOnLayoutChangeListener(this)
                CoroutineScope(Dispatchers.Default).launch {
                    val writer = MultiFormatWriter()
                    // The text is uppercased with a fixed locale, so the result does not depend on
                    // the device language.
                    val bitMatrix = writer.encode(
                        data.uppercase(Locale.US),
                        barcodeFormat,
                        width,
                        height
                    )
                    val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // Each matrix cell becomes one pixel, black where set and white otherwise, so
                    // a 300 by 100 view takes 30,000 setPixel calls.
                    for (i in 0 until width) {
                        for (j in 0 until height) {
                            bmp.setPixel(i, j, if (bitMatrix[i, j]) Color.BLACK else Color.WHITE)
                        }
                    }
                    // setImageBitmap touches the view, so it is posted to the main dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        setImageBitmap(bmp)
                    }
                }
            }
        })
    } else {
        CoroutineScope(Dispatchers.Default).launch {
            val writer = MultiFormatWriter()
            val bitMatrix = writer.encode(
                data.uppercase(Locale.US),
                barcodeFormat,
                width,
                height
            )
            val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            for (i in 0 until width) {
                for (j in 0 until height) {
                    bmp.setPixel(i, j, if (bitMatrix[i, j]) Color.BLACK else Color.WHITE)
                }
            }
            CoroutineScope(Dispatchers.Main).launch {
                setImageBitmap(bmp)
            }
        }
    }
}
