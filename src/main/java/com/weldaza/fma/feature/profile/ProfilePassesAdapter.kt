package com.weldaza.fma.feature.profile

import java.lang.ref.WeakReference

/** The profile rows' click target that PassItemClickListener and InactiveItemClickListener hand a row's value and position to. */
class ProfilePassesAdapter {
    internal var listenerRef: WeakReference<(Any, Int) -> Unit>? = null
}
