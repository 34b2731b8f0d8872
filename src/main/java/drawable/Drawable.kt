package drawable

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.core.graphics.drawable.DrawableCompat
import theme.ThemeUtils

/**
 * Tints each drawable present (e.g. a TextView's compound drawables) with the theme colour [attr].
 */
fun Array<Drawable?>.tint(context: Context, @AttrRes attr: Int) {
    val color = ThemeUtils.resolveColor(context, attr)
    // mutate() keeps the tint off the shared drawable state of other views using the same
    // resource. Null sides are skipped.
    filterNotNull().forEach { DrawableCompat.setTint(it.mutate(), color) }
}
