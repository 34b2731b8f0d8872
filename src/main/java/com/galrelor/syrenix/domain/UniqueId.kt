package com.galrelor.syrenix.domain

/** The id of a member (a client) in the SyreNix service. */
@JvmInline
value class UniqueId(val id: String)
