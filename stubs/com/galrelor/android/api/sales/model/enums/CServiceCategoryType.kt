// Stand-in for the maker's Connect SDK (not served by any registry): a sales model type.
package com.galrelor.android.api.sales.model.enums

/**
 * The kind of service category a catalog feed reference is asked for; no caller of the app asks for one.
 */
enum class CServiceCategoryType
