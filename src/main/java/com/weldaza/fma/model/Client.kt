package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A client (member) of a site, as the client API returns it.
 */
data class Client(
    @SerializedName("FirstName") val firstName: String? = null,
    @SerializedName("MiddleName") val middleName: String? = null,
    @SerializedName("LastName") val lastName: String? = null,
    @SerializedName("MobilePhone") val mobilePhone: String? = null,
    @SerializedName("WorkPhone") val workPhone: String? = null,
    @SerializedName("HomePhone") val homePhone: String? = null,
    @SerializedName("AddressLine1") val addressLine1: String? = null,
    @SerializedName("City") val city: String? = null,
    @SerializedName("State") val state: String? = null,
    @SerializedName("PostalCode") val postalCode: String? = null,
    @SerializedName("Country") val country: String? = null,
    @SerializedName("EmergencyContactInfoName") val emergencyContactInfoName: String? = null,
    @SerializedName("EmergencyContactInfoRelationship") val emergencyContactInfoRelationship: String? = null,
    @SerializedName("EmergencyContactInfoPhone") val emergencyContactInfoPhone: String? = null,
    @SerializedName("EmergencyContactInfoEmail") val emergencyContactInfoEmail: String? = null,
    @SerializedName("BirthDate") val birthDate: Date? = null,
    @SerializedName("Gender") val gender: String? = null,
    @SerializedName("ReferredBy") val referredBy: String? = null,
    @SerializedName("EmailOptIn") val emailOptIn: String? = null,
    @SerializedName("LiabilityRelease") val liabilityRelease: Boolean? = null,
    @SerializedName("PhotoUrl") val photoURL: String? = null,
    @SerializedName("ClientCreditCard") val clientCreditCard: ClientCreditCard? = null,
)
