/*
 * Gives YES only for an existing client whose liabilityRelease is true; null, false or any other
 * selection gives NO.
 */
package com.weldaza.fma.feature.profile.domain

import app.model.ClientSelection

fun ClientSelection.liabilityReleaseOf(): TriStateBoolean =
    if (this is ClientSelection.ExistingClient && client.liabilityRelease == true) {
        TriStateBoolean.YES
    } else {
        TriStateBoolean.NO
    }
