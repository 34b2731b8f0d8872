/*
 * Turns the client profile, the picker options and the chosen country's provinces into one shared
 * stream of screen states, and sends every edit, sync and save through a single actor. Profile,
 * options and provinces are combined into state, which is shared once, so profileState and
 * provinceItems read the same upstream. The actor gets Sync when the ViewModel is created and when
 * the tab is hidden. save sends Sync then Save on one coroutine and reports the outcome through
 * updateResult, and Reset goes to the actor when the ViewModel is cleared.
 */
package com.weldaza.fma.feature.profile

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.model.Country
import app.model.CountryDetails
import app.model.GenderOption
import app.model.ItemRecord
import app.repository.LocationRepository
import app.request.CountryRequest
import app.request.ProvinceRequest
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import com.weldaza.fma.feature.profile.domain.ProfileIntention
import com.weldaza.fma.feature.profile.domain.interactor.GetClientProfileFlow
import com.weldaza.fma.feature.profile.domain.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.domain.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.presentation.CountryValidator
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.GenderValidator
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState.ValidationStatus
import com.weldaza.fma.feature.profile.presentation.ProfileFormView
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter
import com.weldaza.fma.feature.profile.presentation.ProfileSaveButtonView
import com.weldaza.fma.feature.profile.presentation.ProfileState
import com.weldaza.fma.feature.profile.presentation.ProvinceValidator
import com.weldaza.fma.feature.profile.presentation.ReferralTypeValidator
import com.weldaza.fma.feature.profile.presentation.AvatarState
import com.weldaza.fma.feature.profile.presentation.mapper.EmailOptInSelector
import com.weldaza.fma.feature.profile.presentation.mapper.AddressSelector
import com.weldaza.fma.feature.profile.presentation.mapper.CitySelector
import com.weldaza.fma.feature.profile.presentation.mapper.EmergencyContactNameSelector
import com.weldaza.fma.feature.profile.presentation.mapper.ProvinceSelector
import com.weldaza.fma.feature.profile.presentation.mapper.LastNameSelector
import com.weldaza.fma.feature.profile.presentation.mapper.HomePhoneSelector
import com.weldaza.fma.feature.profile.presentation.mapper.CellPhoneSelector
import com.weldaza.fma.feature.profile.presentation.mapper.CountrySelector
import com.weldaza.fma.feature.profile.presentation.mapper.WorkPhoneSelector
import com.weldaza.fma.feature.profile.presentation.mapper.ZipSelector
import com.weldaza.fma.feature.profile.presentation.mapper.toBooleanFieldView
import com.weldaza.fma.feature.profile.presentation.mapper.toCountryAutoCompleteField
import com.weldaza.fma.feature.profile.presentation.mapper.toDateFieldState
import com.weldaza.fma.feature.profile.presentation.mapper.toGenderOptionField
import com.weldaza.fma.feature.profile.presentation.mapper.toSelectableState
import com.weldaza.fma.feature.profile.presentation.mapper.toStringFieldView
import com.weldaza.fma.feature.profile.presentation.toFieldView
import com.weldaza.ohmsantihyogasingapore.R
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import request.GenderOptionsRequest

/**
 * The edit-profile screen: the user's client profile, loaded and validated through [PendingProfileUpdateActor], as
 * a [ProfileState] form with the options of its pickers. Field changes go to the actor (debounced); [save] syncs,
 * validates and saves, and hands its outcome to [updateResult].
 */
class EditProfileViewModel(
    getClientProfileFlow: GetClientProfileFlow,
    actorFactory: PendingProfileUpdateActor.Factory,
    private val locationRepository: LocationRepository,
    private val getGenderOptions: GetGenderOptions,
    private val getReferralTypes: GetReferralTypes,
    private val resources: Resources,
) : ViewModel() {

    /**
     * The three picker lists, loaded together so the form waits for all of them.
     */
    private class Options(val countries: List<Country>, val genders: List<GenderOption>, val referrals: List<ItemRecord>)

    private val actor = actorFactory.create()
    private val profile = getClientProfileFlow()
    /**
     * Emits once, after the country, gender and referral requests have returned in turn; an
     * exception from any of them reaches the catch on state.
     */
    private val options = flow {
        emit(Options(locationRepository.getCountriesSuspend(CountryRequest()), getGenderOptions(GenderOptionsRequest()), getReferralTypes()))
    }
    /**
     * Provinces are fetched again only when the chosen country changes, and the list is empty when
     * no country is chosen. For example, editing the city keeps the same country, so
     * distinctUntilChanged drops that value and no request is made.
     */
    private val provinces = profile.map { CountrySelector(it).value }.distinctUntilChanged()
        .map { country -> country?.let { locationRepository.getProvincesSuspend(ProvinceRequest(it)) }.orEmpty() }
    /**
     * combine emits only after each of profile, options and provinces has emitted once, and again
     * on any new value. An error anywhere upstream, including in toProfileState, becomes a single
     * ErrorState and ends the stream. shareIn starts on the first collector, stays up for
     * viewModelScope and replays the latest state, so both LiveData share one load.
     */
    private val state = combine(profile, options, provinces, ::toProfileState)
        .catch { emit(ProfileState.ErrorState(it, resources.getString(R.string.profile_updatemyinfo_error_loading), it.message.orEmpty())) }
        .shareIn(viewModelScope, SharingStarted.Lazily, 1)

    val profileState: LiveData<ProfileState> = state.asLiveData()

    /** The provinces of the chosen country, for the province picker. */
    val provinceItems: LiveData<List<AutoCompleteAdapter.SearchItem<CountryDetails>>> = ProvinceItemsFlow(state).asLiveData()

    /**
     * Gets one Outcome per save call: success when the actor completes the deferred, failure when
     * the actor completes it with an exception.
     */
    val updateResult = SingleLiveEvent<Outcome<Unit>>()

    /**
     * Asks the actor to sync as soon as the ViewModel exists, before any edit is sent.
     */
    init {
        send(ProfileIntention.Sync)
    }

    /**
     * change maps the current editor state to the next one; the *Update classes in this package
     * are such functions.
     */
    fun update(change: (ProfileEditorState) -> ProfileEditorState) {
        send(ProfileIntention.Update(change))
    }

    /**
     * Unlike the other pickers, a null country is not ignored: it is stored as Pending(null),
     * which clears the country.
     */
    fun selectCountry(country: Country?) = update { it.copy(country = FieldState.Pending(country)) }

    /**
     * A null province, like a null gender or referral below, is ignored and leaves the field
     * unchanged.
     */
    fun selectProvince(province: CountryDetails?) {
        province?.let { update(ProvinceUpdate(it)) }
    }

    fun selectGender(gender: GenderOption?) {
        gender?.let { update(GenderUpdate(it)) }
    }

    fun selectReferral(referral: ItemRecord?) {
        referral?.let { update(ReferredByUpdate(it)) }
    }

    /** The browser tab the user left may have changed the profile: read it again. */
    fun onTabHidden() = send(ProfileIntention.Sync)

    /** Hands [intention] to the actor in order, waiting while it is busy (it takes one at a time). */
    private fun send(intention: ProfileIntention) {
        // Each call launches its own coroutine and returns at once; save, which needs the result,
        // sends on one coroutine instead.
        viewModelScope.launch { actor.send(intention) }
    }

    /**
     * Both sends run on one coroutine, so Save reaches the actor only after Sync has been
     * accepted. await returns when the actor completes saved and throws whatever it was completed
     * with, and that exception becomes a failure Outcome.
     */
    fun save() {
        viewModelScope.launch {
            val saved = CompletableDeferred<Unit>()
            actor.send(ProfileIntention.Sync)
            actor.send(ProfileIntention.Save(saved))
            updateResult.value = try {
                Outcome.success(saved.await())
            } catch (e: Exception) {
                Outcome.failure(e)
            }
        }
    }

    /**
     * viewModelScope is being cancelled by the time onCleared runs, so a launched send cannot be
     * relied on; offer hands Reset over without suspending.
     */
    override fun onCleared() = actor.offer(ProfileIntention.Reset)

    /**
     * Called by combine for each new triple, and it validates the editor every time, so the save
     * button and the field errors follow the latest edit.
     */
    private fun toProfileState(editor: ProfileEditorState, options: Options, provinces: List<CountryDetails>): ProfileState {
        val status = editor.validate()
        // Loading shows only while the editor is not yet validated and has no pending edit; a
        // single pending edit shows the form even before validation.
        if (status == ValidationStatus.NOT_VALIDATED && !editor.hasPending()) return ProfileState.Loading
        // One function reference turns every field's validation reason into text, so all fields
        // share the required/invalid wording of errorText.
        val error = ::errorText
        val form = ProfileFormView(
            genderView = editor.gender.toGenderOptionField(true, options.genders, error),
            referralView = editor.referredBy.toSelectableState(true, options.referrals, error),
            countryView = CountrySelector(editor).toCountryAutoCompleteField(true, options.countries, error),
            provinceView = ProvinceSelector(editor).toSelectableState(true, provinces, resources.getString(R.string.profile_province_not_applicable), error),
            birthDateView = editor.birthDate.toDateFieldState(true, DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM), EARLIEST_BIRTH_DATE, Instant.now(), error, error),
            liabilityWaiverView = editor.liabilityWaiverAgreementState.toFieldView(true, error),
            emailOptInView = EmailOptInSelector(editor).toBooleanFieldView(error),
            cellPhoneView = CellPhoneSelector(editor).toStringFieldView(true, error),
            workPhoneView = WorkPhoneSelector(editor).toStringFieldView(true, error),
            homePhoneView = HomePhoneSelector(editor).toStringFieldView(true, error),
            addressView = AddressSelector(editor).toStringFieldView(true, error),
            cityView = CitySelector(editor).toStringFieldView(true, error),
            postalCodeView = ZipSelector(editor).toStringFieldView(true, error),
            emergencyContactName = EmergencyContactNameSelector(editor).toStringFieldView(true, error),
            emergencyContactRelationshipView = editor.emergencyContactRelationship.toStringFieldView(true, error),
            emergencyContactPhoneView = editor.emergencyContactPhone.toStringFieldView(true, error),
            emergencyContactEmailView = editor.emergencyContactEmail.toStringFieldView(true, error),
            middleNameView = editor.middleName.toStringFieldView(true, error),
            emergencyContactGroupVisible = true,
            additionalInfoHeaderVisible = true,
        )
        // Null name parts are dropped before joining: a first name with a null last name gives
        // just the first name, with no trailing space.
        val fullName = listOfNotNull(editor.firstName.value, LastNameSelector(editor).value).joinToString(" ")
        // The button's second flag is false only for INVALID, so NOT_VALIDATED with a pending edit
        // still allows saving.
        return ProfileState.FormLoaded(
            ProfileSaveButtonView(true, status != ValidationStatus.INVALID),
            form,
            AvatarState(fullName, resources.getColor(R.color.brand, null), null),
        )
    }

    /**
     * Reasons that mean a value is missing map to the required text; any other reason, including
     * ones not listed, maps to the invalid text.
     */
    private fun errorText(reason: ProfilePresenter.ValidationErrorType): String = resources.getString(
        when (reason) {
            ProfilePresenter.ValidationReasonDefault, GenderValidator.RequiredError, ReferralTypeValidator.ReferralTypeMissing,
            ProvinceValidator.ProvinceError.ProvinceRequired, CountryValidator.CountryValidationResult.MissingCountry ->
                R.string.profile_field_required
            else -> R.string.profile_field_invalid
        }
    )

    private companion object {
        // Lower bound for the birth date field; the upper bound is Instant.now(), taken each time
        // the state is built.
        val EARLIEST_BIRTH_DATE: Instant = Instant.parse("1900-01-01T00:00:00Z")
    }
}
