/*
 * Returns the repository's avatar, which may be null; the input is ignored.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import android.net.Uri
import app.model.Transformer
import app.repository.UserRepository

class GetUserPhotoUri(
    private val userRepository: UserRepository
) : Transformer<Unit, Uri?> {
    override operator fun invoke(input: Unit?): Uri? {
        return userRepository.avatar
    }
}
