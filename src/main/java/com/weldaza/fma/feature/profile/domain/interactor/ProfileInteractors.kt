/*
 * Declares marker interfaces for profile use cases, each paired with an Impl class whose
 * constructor lists the collaborators it takes. The interfaces declare no members and the classes
 * have no bodies. No constructor parameter is declared val or var, so no instance keeps a
 * reference to what it is given; a dependency container only has to supply each argument once, at
 * construction. The three classes at the end have no interface and are known by their class type
 * alone.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.repository.AvailabilitySource
import app.repository.ClientRepository
import app.repository.PaymentMethodRepository
import app.repository.ProfileConfigurationRepository
import app.repository.UserPassesRepository
import app.repository.UserRepository
import app.repository.AuthSession
import android.content.Context
import com.google.gson.Gson
import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.data.cache.PaymentMethodDao
import com.weldaza.fma.core.data.cache.UserDao
import com.weldaza.fma.core.data.cache.WapInfoStore
import com.weldaza.fma.core.data.remote.ClientRemoteSource
import com.weldaza.fma.core.data.remote.SaleItemRemoteSource
import com.weldaza.fma.core.di.SessionManager
import com.weldaza.fma.feature.profile.domain.ClientProfileRepository
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import config.ConfigProvider
import kotlinx.coroutines.CoroutineScope

// The profile interactors that the core Koin module registers and that no screen uses yet.

interface CreateBookUseCase

/**
 * Takes config, user, availability and auth session sources; ResetUserStateImpl also takes this
 * type, as its bookRepository parameter.
 */
class CreateBookUseCaseImpl(
    configProvider: ConfigProvider,
    userRepository: UserRepository,
    availabilityRepository: AvailabilitySource,
    authRepository: AuthSession,
) : CreateBookUseCase

interface ResetUserState

/**
 * Takes the widest set of collaborators here. Among them are a Gson instance, a Context, a
 * coroutine scope, the payment-method, user and passes caches, and the purge, logout and
 * verification-link use cases.
 */
class ResetUserStateImpl(
    jsonUtils: Gson,
    itemRemoteSource: SaleItemRemoteSource,
    context: Context,
    clientId: GetUserId,
    scope: CoroutineScope,
    sessionManager: SessionManager,
    userRepository: UserRepository,
    paymentMethodRepository: PaymentMethodRepository,
    clientRepository: ClientRepository,
    itemDao: PaymentMethodDao,
    userDao: UserDao,
    passesDao: PassesDao,
    clearStateUsecase: ClearLocationData,
    purgePaymentMethods: PurgePaymentMethods,
    getPasses: GetPasses,
    purgePasses: PurgePasses,
    requestNewVerificationLink: RequestNewVerificationLink,
    wapInfoStore: WapInfoStore,
    sessionRepository: UserPassesRepository,
    logoutUser: LogoutUser,
    availabilityRepository: AvailabilitySource,
    bookRepository: CreateBookUseCase,
) : ResetUserState

interface LoadClientProfile

/**
 * Takes GetClientItems together with ProfileUseCaseI, the same client lookup that
 * GetClientItemsImpl also takes.
 */
class LoadClientProfileImpl(
    getClientServicesUseCase: GetClientItems,
    userDao: UserDao,
    getClient: ProfileUseCaseI,
    updateClientUseCase: UpdateClientAndUserDataUseCase,
) : LoadClientProfile

interface GetClientItems

/**
 * Takes the user id lookup next to the client and payment-method repositories.
 */
class GetClientItemsImpl(
    clientId: GetUserId,
    clientRepository: ClientRepository,
    getClient: ProfileUseCaseI,
    paymentMethodRepository: PaymentMethodRepository,
) : GetClientItems

interface SaveClientProfile

/**
 * Takes both UpdateClientAndUserDataUseCase and a ClientRemoteSource, besides the session manager
 * and config.
 */
class SaveClientProfileImpl(
    sessionRepository: UserPassesRepository,
    configProvider: ConfigProvider,
    sessionManager: SessionManager,
    updateClientUseCase: UpdateClientAndUserDataUseCase,
    updateClientV6UseCase: ClientRemoteSource,
) : SaveClientProfile

interface FetchClient

class FetchClientImpl(clientRepository: ClientRepository) : FetchClient

interface GetProfileOverview

/**
 * GetProfileOverviewImpl, GetProfileDataImpl and GetProfileSectionsImpl each take only a
 * ProfileUseCaseI.
 */
class GetProfileOverviewImpl(profileUseCase: ProfileUseCaseI) : GetProfileOverview

interface GetProfileData

class GetProfileDataImpl(profileUseCase: ProfileUseCaseI) : GetProfileData

interface GetProfileSections

class GetProfileSectionsImpl(profileUseCase: ProfileUseCaseI) : GetProfileSections

interface GetCachedUser

class GetCachedUserImpl(userDao: UserDao) : GetCachedUser

interface GetVisitsSummary

/**
 * Takes GetVisitsCount, which emits the member's previous-visit total, along with config and the
 * pass and client repositories.
 */
class GetVisitsSummaryImpl(
    getVisitsNumberUseCase: GetVisitsCount,
    configProvider: ConfigProvider,
    sessionRepository: UserPassesRepository,
    clientRepository: ClientRepository,
) : GetVisitsSummary

interface UpdateClientProfile

/**
 * Takes a PendingProfileUpdateActor.Factory, the actor that ProfileIntention requests are sent to,
 * plus the caches and repositories behind the user's profile data.
 */
class UpdateClientProfileImpl(
    clientRepository: ClientRepository,
    sessionRepository: UserPassesRepository,
    userDao: UserDao,
    purgeUserInfo: UserRepository,
    purgePaymentMethods: PurgePaymentMethods,
    paymentMethodDao: PaymentMethodDao,
    pendingProfileUpdateActorFactory: PendingProfileUpdateActor.Factory,
) : UpdateClientProfile

interface SyncClientUser

/**
 * Takes the client repository and the user cache.
 */
class SyncClientUserImpl(clientRepository: ClientRepository, userDao: UserDao) : SyncClientUser

interface GetClientDetails

class GetClientDetailsImpl(clientRepository: ClientRepository) : GetClientDetails

interface RefreshClient

class RefreshClientImpl(clientRepository: ClientRepository) : RefreshClient

/**
 * GetProfileSettings, RefreshProfile and UpdateFieldWithCode each take a single collaborator.
 */
class GetProfileSettings(itemStore: ProfileConfigurationRepository)

class RefreshProfile(profileUseCase: ProfileUseCaseI)

class UpdateFieldWithCode(clientProfileRepository: ClientProfileRepository)
