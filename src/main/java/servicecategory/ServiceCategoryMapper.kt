/*
 * Maps a catalog product to a ServiceCategory. A service keeps its own id, name and program type.
 * Autopay gets a fixed id, a localized name and type OTHER. Both cases are marked bookable online.
 */
package servicecategory

import android.content.Context
import app.model.CatalogProduct
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.weldaza.ohmsantihyogasingapore.R
import com.galrelor.domain.ProgramType

fun CatalogProduct.toServiceCategory(context: Context): ServiceCategory =
    when (this) {
        is CatalogProduct.Service -> ServiceCategory(
            id = id.toInt(),
            name = name,
            type = programType.name,
            bookableOnline = true
        )
        // Autopay is matched as a single object with no id of its own, so the constant supplies
        // one.
        CatalogProduct.Autopay -> ServiceCategory(
            id = AUTOPAY_CATEGORY_ID.toInt(),
            name = context.getString(R.string.pos_autopay_category),
            type = ProgramType.OTHER.name,
            bookableOnline = true
        )
    }

private const val AUTOPAY_CATEGORY_ID = 42096L
