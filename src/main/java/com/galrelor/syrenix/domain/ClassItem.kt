package com.galrelor.syrenix.domain

/** A class as the SyreNix service knows it. */
data class ClassItem(val classId: CharSequence)
