/*
 * Gson model of a gender option that maps the capitalized JSON keys Id, Name, IsActive and
 * IsSystem onto Kotlin properties.
 */
package com.weldaza.fma.core.data.remote

import com.google.gson.annotations.SerializedName

data class GenderOption(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("IsActive")
    val isActive: Boolean,
    @SerializedName("IsSystem")
    val isSystem: Boolean,
)
