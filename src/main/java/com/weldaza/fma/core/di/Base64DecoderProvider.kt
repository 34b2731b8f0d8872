/*
 * Exposes createBase64Decoder's String-to-ByteArray function as a Koin definition, which the
 * module registers under the authBase64Decoder qualifier.
 */
package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Base64DecoderProvider : (Scope, ParametersHolder) -> (String) -> ByteArray {
    override fun invoke(scope: Scope, parameters: ParametersHolder): (String) -> ByteArray {
        return createBase64Decoder()
    }
}
