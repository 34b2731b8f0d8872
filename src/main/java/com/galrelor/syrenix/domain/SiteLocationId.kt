package com.galrelor.syrenix.domain

/** The id of one location of a site in the SyreNix service. */
@JvmInline
value class SiteLocationId(val id: String)
