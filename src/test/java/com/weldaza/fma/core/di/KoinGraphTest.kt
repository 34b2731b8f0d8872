/*
 * Checks the app's global Koin graph as a whole: first that every registered definition can be
 * built, then that the profile use case finds the signed-in user's client at the chosen gym's
 * site. The back end field is set up and given the start seed before the Koin context is read.
 * tearDown stops both, so each test gets a fresh graph.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.signIn
import app.model.ClientSelection
import app.model.UserSiteEntity
import app.request.ClientRequestParams
import backend.awaitOnMain
import backend.startBackend
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseI
import com.weldaza.fma.seedStart
import datasource.LocationDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The Koin graph that the Application starts, against the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
class KoinGraphTest {

    private val backend = startBackend().apply { seedStart() }
    /**
     * Initialised after the back end field, so the seed is in place; this is the same context that
     * tearDown stops.
     */
    private val koin = GlobalContext.get()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolves() {
        // Saved before the sweep, so every definition is built while a selected gym is stored.
        koin.get<LocationDataSource>(DataSourceQualifiers.locationQualifier()).saveSelectedGymId(152791)
        // One definition can be registered under several keys, such as secondary types, so
        // distinct() keeps each definition once.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // the video screens' view models take the video's id
        val failed = definitions.mapNotNull { definition ->
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf("video-1") } }
                .exceptionOrNull()?.let { "$definition: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun theProfileUseCaseReadsTheSignedInUsersClientAtTheChosenGymsSite() {
        backend.store.seed("clients", mapOf("SiteId" to 1527920, "Id" to "100", "Username" to "ana", "FirstName" to "Ana"))
        backend.signIn()
        koin.get<LocationDataSource>(DataSourceQualifiers.locationQualifier()).saveSelectedGymId(152792)
        val useCase = koin.get<ProfileUseCaseI>()
        // No user site is cached yet, so the use case reports a new client even though the back
        // end holds one for this user.
        assertEquals(ClientSelection.NewClient, awaitOnMain { useCase(ClientRequestParams()) })

        // Caching a user site for site 1527920 lets the next call find the client seeded at that
        // site.
        runBlocking { koin.get<BmaDatabase>().getUserSiteDao().saveUserSites(listOf(UserSiteEntity(1, 1527920, "Tanjong Pagar", 100))) }
        val client = awaitOnMain { useCase(ClientRequestParams()) } as ClientSelection.ExistingClient
        assertEquals("Ana", client.client.firstName)
    }
}
