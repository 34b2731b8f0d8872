package com.weldaza.fma.imaging

import android.content.Context
import com.bumptech.glide.RequestBuilder

/**
 * [ProfileImageOptions.withInitialsPlaceholder] on a request, as Glide's annotation processor would generate it
 * on its request type (no annotation processing runs in this build).
 */
@Suppress("UNCHECKED_CAST")
fun <T> RequestBuilder<T>.withInitialsPlaceholder(context: Context, initials: String): RequestBuilder<T> =
    ProfileImageOptions.withInitialsPlaceholder(this, context, initials) as RequestBuilder<T>
