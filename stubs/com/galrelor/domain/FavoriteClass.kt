// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

/** The class type as the class-type listeners name it (FirstFavoriteClassListener): the same thing. */
typealias FavoriteClass = ClassTypeObject
