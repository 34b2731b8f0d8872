// Stand-in for the maker's Connect SDK (not served by any registry): a sales package model type.
package com.galrelor.android.api.sales.model.pos.packages

/**
 * A package in the cart; the app puts none there through the sales API.
 */
class CartPackage
