// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

/**
 * A staff member (instructor) as the booking screens hand it on.
 */
class Staff {
    var id: Long = 0
    var firstName: String? = null
    var lastName: String? = null
    var imageUrl: String? = null
    var bio: String? = null
}
