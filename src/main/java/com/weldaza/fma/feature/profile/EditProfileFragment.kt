/*
 * Loading and editing work as follows. onViewCreated observes the view model, and the first
 * profile state that carries a form runs setUp once, which builds the picker adapters and attaches
 * every listener. After that, each state runs show, which updates visibility, enabled flags and
 * errors. textFields and pickers pair each view with its field state, and setUp and show both use
 * those lists. The birthday makes a round trip: its click opens the date picker, and the picked
 * day comes back as a fragment result under BIRTH_DATE_KEY, which becomes a Pending update.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.model.CountryDetails
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.profile.domain.TriStateBoolean
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ProfileFormView
import com.weldaza.fma.feature.profile.presentation.StringFieldView
import com.weldaza.ohmsantihyogasingapore.R
import databinding.ProfileEditBinding
import java.time.Instant
import org.apache.commons.text.similarity.JaroWinklerSimilarity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The edit-profile screen (the start of `xml/edit_profile_navigation.xml`): the [EditProfileViewModel]'s form, filled
 * once it is loaded, each field and picker handing its changes to the view model; the birthday opens its date picker,
 * the waiver link the gym's waiver, and Save saves, its outcome handled by [UpdateResultListener]. The member can ask
 * for a new e-mail verification link ([VerificationLinkViewModel]).
 */
class EditProfileFragment : Fragment(R.layout.profile_edit) {

    /**
     * The view model is created on first read and is reached only through viewModelOf, which casts
     * it to EditProfileViewModel.
     */
    private val viewModel by lazy(EditProfileViewModelProvider(this, null, null, ViewModelOwnerFactory(this), null))
    private val verificationLink: VerificationLinkViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = ProfileEditBinding.bind(view)
        val viewModel = viewModelOf(this)
        // This holds the last loaded form. It stays null until one arrives, so setUp runs only
        // once, and the birthday click reads its date bounds from it.
        var form: ProfileFormView? = null
        // Save's enabled state follows every state, including those that arrive before the form
        // has loaded.
        viewModel.profileState.observe(viewLifecycleOwner) { state ->
            binding.save.isEnabled = state.saveButtonView.enabled
            val loaded = state.profileFormView ?: return@observe
            // setUp attaches doAfterTextChanged watchers, and running it again would add a second
            // watcher to each field, so it runs only for the first form.
            if (form == null) binding.setUp(loaded)
            form = loaded
            binding.show(loaded)
        }
        // The adapter's element type is erased, so the as? cast checks only AutoCompleteAdapter. A
        // province adapter not yet built by setUp yields null, and the items are dropped.
        @Suppress("UNCHECKED_CAST")
        viewModel.provinceItems.observe(viewLifecycleOwner) { items ->
            (binding.province.adapter as? AutoCompleteAdapter<CountryDetails>)?.updateMatchingItems(items)
        }
        viewModel.updateResult.observe(viewLifecycleOwner, Observer(UpdateResultListener(this, binding)))
        binding.save.setOnClickListener { viewModel.save() }
        binding.liabilityWaiverLink.setOnClickListener { findNavController().navigate(EditProfileDirections.toLiabilityWaiver()) }
        binding.birthDate.setOnClickListener {
            // The birthday does nothing until a form has loaded, because the picker's bounds come
            // from it.
            val date = form?.birthDateView ?: return@setOnClickListener
            // The arguments are the minimum date, the maximum date, the initial date, and the
            // result key, each in epoch seconds where a date. With no birthday set, the picker
            // opens on maxDate, the latest allowed day.
            findNavController().navigate(
                EditProfileDirections.toBirthdayDatePicker(
                    date.minDate.epochSecond, date.maxDate.epochSecond, (date.value ?: date.maxDate).epochSecond, BIRTH_DATE_KEY, true
                )
            )
        }
        // The key serves as both the request key and the bundle key. The picker sends the start of
        // the chosen day in UTC, for example 2000-01-02 → 946771200, which is then stored as
        // Pending.
        setFragmentResultListener(BIRTH_DATE_KEY) { _, result ->
            viewModel.update { it.copy(birthDate = FieldState.Pending(Instant.ofEpochSecond(result.getLong(BIRTH_DATE_KEY)))) }
        }
        val newLink = ViewCompat.requireViewById<View>(view, R.id.verification_link)
        newLink.setOnClickListener { verificationLink.requestNewLink() }
        // The button is disabled while a request is loading, so repeated taps do not send a second
        // request.
        verificationLink.loading.observe(viewLifecycleOwner) { newLink.isEnabled = !it }
        verificationLink.result.observe(viewLifecycleOwner) { result ->
            val message = if (result is Outcome.Success) R.string.profile_verification_link_sent else R.string.profile_verification_link_error
            // Any outcome other than Success shows the error message.
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Each entry holds the view, its field state, and a builder that turns new text into a state
     * update, some as lambdas and some as update constructors. setUp and show share this list, so
     * a new text field is added here once.
     */
    private fun ProfileEditBinding.textFields(form: ProfileFormView) =
        listOf<Triple<EditText, StringFieldView, (String) -> (ProfileEditorState) -> ProfileEditorState>>(
            Triple(middleName, form.middleNameView, ::MiddleNameUpdate),
            Triple(cellPhone, form.cellPhoneView, { value -> { it.copy(cellPhone = FieldState.Pending(value)) } }),
            Triple(workPhone, form.workPhoneView, ::WorkPhoneUpdate),
            Triple(homePhone, form.homePhoneView, ::HomePhoneUpdate),
            Triple(address, form.addressView, { value -> { it.copy(address = FieldState.Pending(value)) } }),
            Triple(city, form.cityView, { value -> { it.copy(city = FieldState.Pending(value)) } }),
            Triple(postalCode, form.postalCodeView, ::ZipUpdate),
            Triple(emergencyContactName, form.emergencyContactName, { value -> { it.copy(emergencyContactName = FieldState.Pending(value)) } }),
            Triple(emergencyContactRelationship, form.emergencyContactRelationshipView, { value -> { it.copy(emergencyContactRelationship = FieldState.Pending(value)) } }),
            Triple(emergencyContactPhone, form.emergencyContactPhoneView, ::EmergencyContactPhoneUpdate),
            Triple(emergencyContactEmail, form.emergencyContactEmailView, ::EmergencyContactEmailUpdate),
        )

    /**
     * The pickers are paired the same way for setUp and show. Only the displayed text is written
     * to them; the items come from the adapters.
     */
    private fun ProfileEditBinding.pickers(form: ProfileFormView): List<Pair<AutoCompleteTextView, AutoCompleteFieldView<*>>> =
        listOf(country to form.countryView, province to form.provinceView, gender to form.genderView, referredBy to form.referralView)

    /** Fills the loaded form and hands each change of a field to the view model. */
    private fun ProfileEditBinding.setUp(form: ProfileFormView) {
        val fragment = this@EditProfileFragment
        val viewModel = viewModelOf(fragment)
        val item = android.R.layout.simple_dropdown_item_1line
        // The factory is invoked to build the adapter from the country items, with Jaro-Winkler
        // similarity and SIMILARITY_THRESHOLD. A chosen country goes to selectCountry.
        val countries = CountrySearchAdapterFactory(
            fragment, item, 0, form.countryView.items.map { it.item }, JaroWinklerSimilarity(), SIMILARITY_THRESHOLD, viewModel::selectCountry
        )()
        country.bindPicker(countries, CountrySelectionListener(countries, fragment))
        val provinces = ProvinceSearchAdapterFactory(
            fragment, item, 0, form.provinceView.items.map { it.item }, JaroWinklerSimilarity(), SIMILARITY_THRESHOLD, { viewModel.selectProvince(it) }
        )()
        province.bindPicker(provinces, ProvinceSelectionListener(provinces, fragment))
        val genders = GenderAdapterFactory(fragment, item, 0, form.genderView.items.map { it.item })()
        gender.bindPicker(genders, GenderSelectionListener(genders, fragment))
        val referrals = ReferralAdapterFactory(fragment, item, 0, form.referralView.items.map { it.item })()
        referredBy.bindPicker(referrals, ReferralSelectionListener(referrals, fragment))
        // Passing false to setText fills the text without filtering, so the dropdown does not open
        // while the form is being filled.
        pickers(form).forEach { (view, field) -> view.setText(field.displayValue, false) }
        textFields(form).forEach { (view, field, change) ->
            view.setText(field.displayValue)
            // The watcher is added after setText, so filling in the loaded values sends no
            // updates; only the user's edits do.
            view.doAfterTextChanged { viewModel.update(change(it.toString())) }
        }
        // The checked state is set before the listener is attached, for the same reason: the
        // initial value does not reach the view model as a change.
        emailOptIn.isChecked = form.emailOptInView.displayValue
        emailOptIn.setOnCheckedChangeListener { _, checked -> viewModel.update { it.copy(emailOptIn = FieldState.Pending(checked)) } }
        liabilityWaiver.isChecked = form.liabilityWaiverView.displayValue
        // This switch sends only YES or NO.
        liabilityWaiver.setOnCheckedChangeListener { _, checked ->
            viewModel.update(LiabilityWaiverUpdate(if (checked) TriStateBoolean.YES else TriStateBoolean.NO))
        }
    }

    /**
     * The adapter also serves as the view's validator. A tapped suggestion reaches the listener
     * together with this view and the tapped position.
     */
    private fun <T : Any> AutoCompleteTextView.bindPicker(adapter: AutoCompleteAdapter<T>, listener: (AutoCompleteTextView, Int) -> Unit) {
        setAdapter(adapter)
        validator = adapter
        setOnItemClickListener { _, _, position, _ -> listener(this, position) }
    }

    /** Shows each field's state: visible, enabled, its error, and the pickers' and birthday's values. */
    private fun ProfileEditBinding.show(form: ProfileFormView) {
        // The typed text is not rewritten here, so what the user typed survives each new state;
        // only visibility, enabled state and error change.
        textFields(form).forEach { (view, field) ->
            view.isVisible = field.visible
            view.isEnabled = field.enabled
            view.error = field.error
        }
        pickers(form).forEach { (view, field) ->
            if (!view.hasFocus()) view.setText(field.displayValue, false)
            view.isEnabled = field.enabled
            view.error = field.error
        }
        // The birthday text comes from every state, so a date returned by the picker appears once
        // the view model emits it.
        birthDate.text = form.birthDateView.displayValue
        birthDate.error = form.birthDateView.error
        liabilityWaiver.isEnabled = form.liabilityWaiverView.enabled
        liabilityWaiver.error = form.liabilityWaiverView.error
    }

    companion object {
        private const val BIRTH_DATE_KEY = "birthDate"
        /**
         * This is a score on Jaro-Winkler's scale from 0 to 1, passed to both search adapters.
         */
        private const val SIMILARITY_THRESHOLD = 0.7

        /**
         * Both onViewCreated and setUp reach the lazily created view model through this cast.
         */
        fun viewModelOf(fragment: EditProfileFragment): EditProfileViewModel = fragment.viewModel as EditProfileViewModel
    }
}
