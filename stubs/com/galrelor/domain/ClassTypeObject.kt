// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The type of a class (what is taught in it), as the class API returns it.
 */
data class ClassTypeObject(
    @SerializedName("Id") val id: Long,
    @SerializedName("Name") val name: String?,
    @SerializedName("Description") val description: String?,
) : Serializable
