package com.weldaza.fma.feature.profile

object ProfileWalletDismissListener: (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {

    }

}
