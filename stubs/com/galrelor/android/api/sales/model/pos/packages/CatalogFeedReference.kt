// Stand-in for the maker's Connect SDK (not served by any registry): a sales package model type.
package com.galrelor.android.api.sales.model.pos.packages

/**
 * A reference to a catalog feed (what the feed calls hand back as their request's type); the app reads none.
 */
class CatalogFeedReference
