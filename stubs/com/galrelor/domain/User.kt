// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

/**
 * The signed-in user's account.
 */
data class User(
    val id: Int,
    val username: String?,
    val email: String?,
    val firstname: String?,
    val lastname: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val gender: String?,
    val birthday: String?,
    val homePhone: String?,
    val country: String?,
    val isMarketingOptIn: Boolean?,
    val userSites: List<UserSite>,
    val mobilePhone: String?,
    val profileImageUrl: String? = null,
)
