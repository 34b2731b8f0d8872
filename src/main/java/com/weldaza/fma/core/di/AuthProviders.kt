package com.weldaza.fma.core.di

import android.util.Base64
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

/** The password rules of the sign-in screens. */
fun createPasswordValidator(): PasswordValidator = PasswordValidator()

/** Decodes the Base64 text of the sign-in's client header. */
fun createBase64Decoder(): (String) -> ByteArray = { text -> Base64.decode(text, Base64.NO_WRAP) }

/** Where the sign-in's background work runs. */
fun createScheduler(): CoroutineDispatcher = Dispatchers.Default
