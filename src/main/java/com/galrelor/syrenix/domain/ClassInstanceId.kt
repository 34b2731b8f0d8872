package com.galrelor.syrenix.domain

/** The id of one occurrence of a class in the schedule. */
@JvmInline
value class ClassInstanceId(private val id: String) {
    fun toCharSequence(): CharSequence = id
}
