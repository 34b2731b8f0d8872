/*
 * Records one required-or-not flag per profile field. The nested Builder starts every flag it
 * holds at false and lets callers switch on the ones it exposes through chained setters. build
 * then copies them by position into the entity, so the entity is normally made through the
 * builder.
 */
package app.model

data class ProfileRequiredFieldsEntity(
    val address: Boolean,
    val state: Boolean,
    val city: Boolean,
    val postalCode: Boolean,
    val homePhone: Boolean,
    val firstName: Boolean,
    val middleName: Boolean,
    val lastName: Boolean,
    val birthDate: Boolean,
    val mobilePhone: Boolean,
    val workPhone: Boolean,
    val emergencyContact: Boolean,
    val gender: Boolean,
    val referredBy: Boolean
) {
    /** Collects the fields a site requires; the ones never set are not required. */
    class Builder {
        private var address = false
        private var state = false
        private var city = false
        private var postalCode = false
        private var homePhone = false
        private var middleName = false
        private var birthDate = false
        private var mobilePhone = false
        private var workPhone = false
        private var emergencyContact = false
        private var gender = false
        private var referredBy = false

        /**
         * Each setter returns the same builder via apply, so calls chain, e.g.
         * Builder().setCity(true).setGender(true).build() yields city and gender true and all else
         * false.
         */
        fun setAddress(value: Boolean) = apply { address = value }
        fun setState(value: Boolean) = apply { state = value }
        fun setCity(value: Boolean) = apply { city = value }
        fun setPostalCode(value: Boolean) = apply { postalCode = value }
        fun setHomePhone(value: Boolean) = apply { homePhone = value }
        fun setMiddleName(value: Boolean) = apply { middleName = value }
        fun setBirthDate(value: Boolean) = apply { birthDate = value }
        fun setMobilePhone(value: Boolean) = apply { mobilePhone = value }
        fun setWorkPhone(value: Boolean) = apply { workPhone = value }
        fun setEmergencyContact(value: Boolean) = apply { emergencyContact = value }
        fun setGender(value: Boolean) = apply { gender = value }
        fun setReferredBy(value: Boolean) = apply { referredBy = value }

        /**
         * Arguments are positional in constructor order. The two literal false values land in
         * firstName and lastName, which have no builder field, so every built entity reports both
         * as false.
         */
        fun build() = ProfileRequiredFieldsEntity(
            address, state, city, postalCode, homePhone, false, middleName, false,
            birthDate, mobilePhone, workPhone, emergencyContact, gender, referredBy
        )
    }
}
