/*
 * Tells whether a class is streamed, returning true only when its content format is the
 * LiveStreamMindbody case.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.arch.core.util.Function
import app.model.ClassEntity
import app.model.LiveStream

class IsLiveStreamMapper : Function<ClassEntity, Boolean> {
    override fun apply(o: ClassEntity): Boolean {
        return o.contentFormat is LiveStream.LiveStreamMindbody
    }
}
