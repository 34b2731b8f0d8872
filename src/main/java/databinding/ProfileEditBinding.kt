/*
 * Binds the profile form's twenty views: eleven text fields for names, phones, address and
 * emergency contact, country and province autocomplete fields, a birth date text view, two
 * NoInputAutocompleteTextView fields, two check boxes, a link text view and the save button. bind
 * looks each one up by id once, so callers then work only with the fields.
 */
package databinding

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.weldaza.fma.feature.profile.NoInputAutocompleteTextView
import com.weldaza.ohmsantihyogasingapore.R

/**
 * View binding of `layout/profile_edit.xml`: the edit-profile form.
 */
class ProfileEditBinding private constructor(
    private val rootView: ScrollView,
    val middleName: EditText,
    val cellPhone: EditText,
    val workPhone: EditText,
    val homePhone: EditText,
    val address: EditText,
    val city: EditText,
    val postalCode: EditText,
    val country: AutoCompleteTextView,
    val province: AutoCompleteTextView,
    val birthDate: TextView,
    val gender: NoInputAutocompleteTextView,
    val referredBy: NoInputAutocompleteTextView,
    val emergencyContactName: EditText,
    val emergencyContactRelationship: EditText,
    val emergencyContactPhone: EditText,
    val emergencyContactEmail: EditText,
    val emailOptIn: CheckBox,
    val liabilityWaiver: CheckBox,
    val liabilityWaiverLink: TextView,
    val save: Button,
) : ViewBinding {

    /**
     * Returns the ScrollView that bind cast, typed as a plain View as ViewBinding requires.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The arguments are positional, so their order must match the constructor's parameter
         * order. Two same-typed views swapped, such as two EditTexts, would still compile but bind
         * the wrong fields. root must be a ScrollView or the cast throws, and any missing id
         * throws as well.
         */
        @JvmStatic
        fun bind(root: View) = ProfileEditBinding(
            root as ScrollView,
            ViewCompat.requireViewById(root, R.id.middle_name),
            ViewCompat.requireViewById(root, R.id.cell_phone),
            ViewCompat.requireViewById(root, R.id.work_phone),
            ViewCompat.requireViewById(root, R.id.home_phone),
            ViewCompat.requireViewById(root, R.id.address),
            ViewCompat.requireViewById(root, R.id.city),
            ViewCompat.requireViewById(root, R.id.postal_code),
            ViewCompat.requireViewById(root, R.id.country),
            ViewCompat.requireViewById(root, R.id.province),
            ViewCompat.requireViewById(root, R.id.birth_date),
            ViewCompat.requireViewById(root, R.id.gender),
            ViewCompat.requireViewById(root, R.id.referred_by),
            ViewCompat.requireViewById(root, R.id.emergency_contact_name),
            ViewCompat.requireViewById(root, R.id.emergency_contact_relationship),
            ViewCompat.requireViewById(root, R.id.emergency_contact_phone),
            ViewCompat.requireViewById(root, R.id.emergency_contact_email),
            ViewCompat.requireViewById(root, R.id.email_opt_in),
            ViewCompat.requireViewById(root, R.id.liability_waiver),
            ViewCompat.requireViewById(root, R.id.liability_waiver_link),
            ViewCompat.requireViewById(root, R.id.save),
        )
    }
}
