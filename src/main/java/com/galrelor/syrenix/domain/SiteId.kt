package com.galrelor.syrenix.domain

/** The id of a site (a business) in the SyreNix service. */
@JvmInline
value class SiteId(val id: String)
