// Stand-in for the maker's Connect SDK (not served by any registry): a sales catalog model type.
package com.galrelor.android.api.sales.model.pos.catalog

/**
 * What to search appointments for; the app searches none through the sales API.
 */
class AppointmentSearchDefinition
