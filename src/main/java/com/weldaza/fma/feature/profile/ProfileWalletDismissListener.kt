/*
 * Takes a loading flag and does nothing with it. Because it is an object, one shared instance
 * serves every caller.
 */
package com.weldaza.fma.feature.profile

object ProfileWalletDismissListener: (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {

    }

}
