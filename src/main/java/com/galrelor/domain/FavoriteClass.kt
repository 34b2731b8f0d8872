package com.galrelor.domain

/** The class type as the class-type listeners name it (FirstFavoriteClassListener): the same thing. */
typealias FavoriteClass = ClassTypeObject
