/*
 * Turns the server's list of required client field names into a profile required-fields entity by
 * setting one builder flag for each recognised name. The raw list is logged first. A null list
 * returns a freshly built entity with no flags set.
 */
package app.mapping

import app.model.ProfileRequiredFieldsEntity
import com.weldaza.fma.model.GetRequiredClientFieldsResponse
import logging.Logger

@Suppress("NestedBlockDepth")
fun GetRequiredClientFieldsResponse.toRequiredFields(): ProfileRequiredFieldsEntity {
    Logger.tag("EditProfile").log("GetRequiredClientFieldsResponse returned $requiredClientFields")
    if (requiredClientFields == null) return ProfileRequiredFieldsEntity.Builder().build()

    with(ProfileRequiredFieldsEntity.Builder()) {
        // The list is walked backwards, and each recognised name calls its setter with true. Names
        // not listed below, including unknown ones, leave the builder unchanged.
        for (requiredField in requiredClientFields.reversed()) {
            when (requiredField) {
                "AddressLine1" -> setAddress(true)
                "BirthDate" -> setBirthDate(true)
                "City" -> setCity(true)
                "EmergContact" -> setEmergencyContact(true)
                "HomePhone" -> setHomePhone(true)
                "IsMale" -> setGender(true)
                "MiddleName" -> setMiddleName(true)
                "MobilePhone" -> setMobilePhone(true)
                "PostalCode" -> setPostalCode(true)
                "State" -> setState(true)
                "ReferredBy" -> setReferredBy(true)
                "WorkPhone" -> setWorkPhone(true)
                else -> {
                    // Do Nothing
                }
            }
        }

        return build()
    }
}
