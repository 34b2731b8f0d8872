/*
 * Covers profile editing through PendingProfileUpdateActor and the screens around it. Edits are
 * sent to the actor as Update intentions and followed by Sync, and the test reads
 * GetClientProfileFlow's current value to see the resulting state. The init block seeds countries,
 * one client of site 5, its required fields, a gym linked to site 5 and a liability release. It
 * then signs in, selects gym 12 and stores two user sites, so the code has to pick the chosen
 * gym's site over the first stored one. The screen tests open EditProfileActivity and check what
 * reaches the store.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.signIn
import com.weldaza.fma.loadMember
import android.content.ClipboardManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.model.Country
import app.model.UserSiteEntity
import app.repository.LocationRepository
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.weldaza.fma.awaitMain
import com.weldaza.fma.core.di.DataSourceQualifiers
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.ohmsantihyogasingapore.R
import datasource.LocationDataSource
import java.time.Instant
import app.request.CountryRequest
import backend.awaitOnMain
import backend.startBackend
import backend.string
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import com.weldaza.fma.feature.profile.domain.ProfileIntention
import com.weldaza.fma.feature.profile.domain.interactor.GetClientProfileFlow
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState.ValidationStatus
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter
import com.weldaza.fma.feature.profile.presentation.RegexValidator
import com.weldaza.fma.feature.profile.presentation.ValidationResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.apache.commons.text.similarity.JaroWinklerSimilarity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Profile editing through the app's Koin graph against the stand-in back end; "ana" is client 100 of site 5, the
 * chosen gym's site.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    private val backend = startBackend()
    private val store = backend.store

    init {
        store.seed("countries", Country(65, "Singapore", "SG", null), Country(60, "Malaysia", "MY", null), Country(49, "Germany", "DE", null))
        store.seed(
            "clients",
            mapOf("SiteId" to 5, "Id" to "100", "Username" to "ana", "FirstName" to "Ana", "LastName" to "Lee",
                "AddressLine1" to "1 Raffles Place", "HomePhone" to "61234567", "PostalCode" to "048616", "Country" to "SG",
                "EmergencyContactInfoName" to "Ben", "EmergencyContactInfoRelationship" to "Brother", "EmergencyContactInfoEmail" to "ben@example.com"),
        )
        // Each field name becomes a required-field row for site 5, so these fields are refused
        // when blank.
        store.seed("required_client_fields", *listOf("AddressLine1", "PostalCode", "HomePhone").map { mapOf("SiteId" to 5, "Field" to it) }.toTypedArray())
        // This gym info links gym 12 to primary id "5", which matches the client's site.
        store.seed("gym_info", mapOf("gym_id" to 12, "contacts" to mapOf("gym_ids" to mapOf("primary_id" to "5", "name" to "Orchard")), "settings" to mapOf("android_enabled" to true)))
        store.seed("liability_releases", mapOf("SiteId" to 5, "isRequireInConsumerMode" to true, "text" to "I take part at my own risk."))
        // Sign-in comes after the rows it may read have been seeded.
        backend.signIn()
        // Gym 12 is the one whose gym info was seeded above.
        get<LocationDataSource>(DataSourceQualifiers.locationQualifier()).saveSelectedGymId(12)
        // the user is a client of two sites; the chosen gym's site (5) is not the first
        runBlocking { get<BmaDatabase>().getUserSiteDao().saveUserSites(listOf(UserSiteEntity(0, 6, "Other", 200), UserSiteEntity(1, 5, "Ohm", 100))) }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private inline fun <reified T : Any> get(qualifier: org.koin.core.qualifier.Qualifier? = null): T =
        GlobalContext.get().get(qualifier)

    /** Sends [changes] to the editor's actor, then syncs with the server: the validated profile. */
    private fun PendingProfileUpdateActor.edit(vararg changes: (ProfileEditorState) -> ProfileEditorState): ProfileEditorState =
        awaitOnMain {
            // Each change is a separate Update, applied in the order it is sent.
            changes.forEach { send(ProfileIntention.Update(it)) }
            send(ProfileIntention.Sync)
            send(ProfileIntention.Sync) // taken only once the first sync is done
            // value reads the current state without collecting; it is correct only because the
            // second Sync has already been taken.
            get<GetClientProfileFlow>().invoke().value
        }

    @Test
    fun requiredFieldsAndPostcodeRefusedAndNotSaved() {
        // Adds one more required field for this test only, on top of the three seeded in init.
        store.seed("required_client_fields", mapOf("SiteId" to 5, "Field" to "EmergContact"))
        val actor = get<PendingProfileUpdateActor.Factory>().create()
        // Null while the field is pending or valid; otherwise the reason for the refusal.
        fun reason(field: FieldState<*>) = (field.asValidated()?.result as? ValidationResult.Invalid)?.reason
        val noEmergencyPhone = actor.edit(EmergencyContactPhoneUpdate(""))
        assertEquals(ProfilePresenter.ValidationReasonDefault, reason(noEmergencyPhone.emergencyContactPhone))
        assertEquals(ValidationStatus.INVALID, noEmergencyPhone.validate())
        // "12#$" contains characters that the postcode pattern refuses, so the reason is
        // RegexMismatch rather than the default reason.
        val edited = actor.edit(HomePhoneUpdate(""), ZipUpdate("12#\$"))
        assertEquals(ProfilePresenter.ValidationReasonDefault, reason(edited.homePhone))
        assertEquals(RegexValidator.RegexMismatch, reason(edited.zip))
        assertEquals(ValidationStatus.INVALID, edited.validate())
        // Saving while the state is invalid ends in IllegalStateException, which surfaces through
        // the awaited deferred.
        assertThrows(IllegalStateException::class.java) {
            awaitOnMain { CompletableDeferred<Unit>().also { actor.send(ProfileIntention.Save(it)) }.await() }
        }
        // The stored phone is still the seeded one, so none of the refused edits reached the
        // server.
        assertEquals("61234567", store.find("clients") { true }!!.string("HomePhone"))
    }

    @Test
    fun quickSuccessiveEditsAreEachAppliedOnce() {
        // The actor is built by hand with a final argument of 0; its other four dependencies still
        // come from the graph.
        val actor = PendingProfileUpdateActor.Factory(get(), get(), get(), get(), 0).create()
        // Each update builds on the state it receives. So 200 appends give a length of 200 only if
        // every update runs exactly once, on the latest state.
        val appendX = { state: ProfileEditorState -> state.copy(middleName = FieldState.Pending(state.middleName.value.orEmpty() + "x")) }
        assertEquals(200, actor.edit(*Array(200) { appendX }).middleName.value?.length)
    }

    /** The edit screen as the profile opens it: the start of the navigation graph that its activity hosts. */
    private fun editScreen(): EditProfileFragment {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        // The activity hosts the navigation graph in this container, whose primary navigation
        // fragment is the edit screen.
        val host = activity.supportFragmentManager.findFragmentById(R.id.edit_profile_nav_host) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as EditProfileFragment
    }

    @Test
    fun editScreenLoadsTheClientAndSavesAPickedCountry() {
        val screen = editScreen()
        // Waits until the form view has been built from the seeded client.
        val form = awaitMain { EditProfileFragment.viewModelOf(screen).profileState.value?.profileFormView }
        assertEquals(listOf("Singapore", "61234567"), listOf(form.countryView.displayValue, form.homePhoneView.displayValue))
        val country = screen.requireView().requireViewById<AutoCompleteTextView>(R.id.country)
        // Finds Malaysia's index by its display string, so the test does not depend on the
        // adapter's order.
        val malaysia = (0 until country.adapter.count).first { (country.adapter.getItem(it) as AutoCompleteAdapter.SearchItem<*>).displayString == "Malaysia" }
        // Calls the click listener directly, as if the user had picked that row.
        country.onItemClickListener.onItemClick(null, country, malaysia, 0)
        screen.requireView().requireViewById<View>(R.id.save).performClick()
        // The save finishes the activity; the block returns null until then.
        awaitMain { screen.requireActivity().isFinishing.takeIf { it } }
        // The client's country is stored as its code, not as its name.
        assertEquals("MY", store.find("clients") { it.string("Id") == "100" }!!.string("Country"))
    }

    @Test
    fun birthdayPickedAndWaiverShownFromTheEditScreen() {
        val screen = editScreen()
        val viewModel = EditProfileFragment.viewModelOf(screen)
        awaitMain { viewModel.profileState.value?.profileFormView }
        screen.requireView().requireViewById<View>(R.id.birth_date).performClick()
        // The date picker is a dialog fragment added next to the edit screen; the test waits until
        // its dialog exists.
        val picker = awaitMain { screen.parentFragmentManager.fragments.firstNotNullOfOrNull { it as? DatePickerDialogFragment }?.dialog }
        (picker as DatePickerDialog).updateDate(1990, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val birthday = awaitMain { viewModel.profileState.value?.profileFormView?.birthDateView?.value }
        assertEquals(Instant.parse("1990-05-17T00:00:00Z"), birthday)

        screen.requireView().requireViewById<View>(R.id.liability_waiver_link).performClick()
        // The waiver fragment's view is itself the TextView, filled from the seeded release text.
        val waiver = awaitMain { screen.parentFragmentManager.fragments.firstNotNullOfOrNull { it as? LiabilityWaiverFragment }?.view as? TextView }
        assertEquals("I take part at my own risk.", awaitMain { waiver.text.toString().ifEmpty { null } })
    }

    @Test
    fun misspeltCountryFixedByTheFuzzyFilter() {
        // Loads the seeded countries through the repository, the same way the screen gets them.
        val countries = awaitOnMain { get<LocationRepository>().getCountriesSuspend(CountryRequest()) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The bare fragment only gives the factory a host; commitNow attaches it at once.
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        var fixed: Country? = null
        // The trailing lambda stores the country that the adapter settles on, and the factory
        // instance is then called to produce the adapter.
        val adapter = CountrySearchAdapterFactory(
            fragment, android.R.layout.simple_list_item_1, 0, countries, JaroWinklerSimilarity(), 0.7
        ) { fixed = it }()
        // The misspelt text is not valid as typed. fixText swaps in the closest country name and
        // reports that country through the callback.
        assertFalse(adapter.isValid("Singpore"))
        assertEquals("Singapore", adapter.fixText("Singpore").toString())
        assertEquals("SG", fixed?.code)
    }

    @Test
    fun callToCompleteProfileCopiesTheGymsNumber() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = CallToCompleteProfileFragment().apply {
            // The raw and display numbers differ, and the clipboard is expected to hold the
            // display form.
            arguments = bundleOf("rawPhoneNumber" to "+6561234567", "displayPhoneNumber" to "+65 6123 4567", "action" to CallToCompleteProfileFragment.Action.BOOK)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        screen.requireView().requireViewById<View>(R.id.phone_number).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        assertEquals("+65 6123 4567", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun aNewVerificationLinkIsAskedFromTheEditScreenWithTheMembersIds() {
        // Loads the member's profile, so that the request can carry the username, user id 7 and
        // the chosen gym's site id 5.
        backend.loadMember("firstname" to "Ana", "lastname" to "Lee")
        editScreen().requireView().requireViewById<View>(R.id.verification_link).performClick()
        // Waits until the back end has recorded the request; the store rows show exactly what the
        // app sent.
        val request = awaitMain { store.rows("verification_requests").firstOrNull() }
        assertEquals(listOf("ana", "7", "5"), listOf("Username", "userId", "siteId").map { request.string(it) })
        assertEquals("A new verification link is on its way to your e-mail", awaitMain { ShadowToast.getTextOfLatestToast() })
    }
}
