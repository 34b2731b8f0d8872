package com.weldaza.fma.feature.profile

import android.content.ClipboardManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.model.Country
import app.model.UserSiteEntity
import app.repository.LocationRepository
import app.request.CountryRequest
import backend.awaitOnMain
import backend.startBackend
import backend.string
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.di.userTokenQualifier
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import com.weldaza.fma.feature.profile.domain.ProfileIntention
import com.weldaza.fma.feature.profile.domain.interactor.GetClientProfileFlow
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState.ValidationStatus
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter
import com.weldaza.fma.feature.profile.presentation.RegexValidator
import com.weldaza.fma.feature.profile.presentation.ValidationResult
import com.weldaza.fma.feature.profile.presentation.PhoneNumberState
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

/** Profile editing through the app's Koin graph against the stand-in back end; "ana" is client 100 of site 5. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    private val backend = startBackend()
    private val store = backend.store

    init {
        store.seed("tokens", mapOf("access_token" to "tok", "username" to "ana", "expires_at" to 4102444800))
        store.seed("countries", Country(65, "Singapore", "SG", null), Country(60, "Malaysia", "MY", null), Country(49, "Germany", "DE", null))
        store.seed(
            "clients",
            mapOf("SiteId" to 5, "Id" to "100", "Username" to "ana", "FirstName" to "Ana", "LastName" to "Lee",
                "AddressLine1" to "1 Raffles Place", "HomePhone" to "61234567", "PostalCode" to "048616", "Country" to "SG",
                "EmergencyContactInfoName" to "Ben", "EmergencyContactInfoRelationship" to "Brother", "EmergencyContactInfoEmail" to "ben@example.com"),
        )
        store.seed("required_client_fields", *listOf("AddressLine1", "PostalCode", "HomePhone").map { mapOf("SiteId" to 5, "Field" to it) }.toTypedArray())
        get<AccessTokenStorage>(userTokenQualifier).setToken(AccessToken("tok", 3600, null, null, "Bearer"))
        runBlocking { get<BmaDatabase>().getUserSiteDao().saveUserSites(listOf(UserSiteEntity(1, 5, "Ohm", 100))) }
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
            changes.forEach { send(ProfileIntention.Update(it)) }
            send(ProfileIntention.Sync)
            send(ProfileIntention.Sync) // taken only once the first sync is done
            get<GetClientProfileFlow>().invoke().value
        }

    @Test
    fun clientLoadedChangedAndSaved() {
        val actor = get<PendingProfileUpdateActor.Factory>().create()
        assertEquals("Singapore", actor.edit().country.value?.name)
        val edited = actor.edit(ProfileUpdateFourth("Anna"), ProfileUpdateTwelfth("049145"))
        assertEquals(ValidationStatus.VALID, edited.validate())
        awaitOnMain { CompletableDeferred<Unit>().also { actor.send(ProfileIntention.Save(it)) }.await() }
        val client = store.find("clients") { it.string("Id") == "100" }!!
        assertEquals(listOf("Anna", "Lee", "049145"), listOf("FirstName", "LastName", "PostalCode").map { client.string(it) })
    }

    @Test
    fun requiredFieldsAndPostcodeRefusedAndNotSaved() {
        store.seed("required_client_fields", mapOf("SiteId" to 5, "Field" to "EmergContact"))
        val actor = get<PendingProfileUpdateActor.Factory>().create()
        fun reason(field: FieldState<*>) = (field.asValidated()?.result as? ValidationResult.Invalid)?.reason
        val noEmergencyPhone = actor.edit(ProfileUpdateThird(""))
        assertEquals(ProfilePresenter.ValidationReasonDefault, reason(noEmergencyPhone.emergencyContactPhone))
        assertEquals(ValidationStatus.INVALID, noEmergencyPhone.validate())
        val edited = actor.edit(ProfileUpdateSixth(""), ProfileUpdateTwelfth("12#\$"))
        assertEquals(ProfilePresenter.ValidationReasonDefault, reason(edited.homePhone))
        assertEquals(RegexValidator.RegexMismatch, reason(edited.zip))
        assertEquals(ValidationStatus.INVALID, edited.validate())
        assertThrows(IllegalStateException::class.java) {
            awaitOnMain { CompletableDeferred<Unit>().also { actor.send(ProfileIntention.Save(it)) }.await() }
        }
        assertEquals("61234567", store.find("clients") { true }!!.string("HomePhone"))
    }

    @Test
    fun misspeltCountryFixedByTheFuzzyFilter() {
        val countries = awaitOnMain { get<LocationRepository>().getCountriesSuspend(CountryRequest()) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment().also { activity.supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        var fixed: Country? = null
        val adapter = CountrySearchAdapterFactory(
            fragment, android.R.layout.simple_list_item_1, 0, countries, JaroWinklerSimilarity(), 0.7
        ) { fixed = it }()
        assertFalse(adapter.isValid("Singpore"))
        assertEquals("Singapore", adapter.fixText("Singpore").toString())
        assertEquals("SG", fixed?.code)
    }

    @Test
    fun phoneNumberCopiedToTheClipboard() {
        val view = View(Robolectric.buildActivity(FragmentActivity::class.java).get())
        PhoneNumberCopyListener(PhoneNumberState.PhoneNumberAvailable("+6561234567", "+65 6123 4567"))(view)
        val clipboard = view.context.getSystemService(ClipboardManager::class.java)!!
        assertEquals("+65 6123 4567", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
