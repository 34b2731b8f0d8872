package com.weldaza.fma.core.di

import analytics.AnalyticsLogger
import analytics.AnalyticsSession
import analytics.AnalyticsTracker
import auth.AppTokenHolder
import com.weldaza.fma.core.data.cache.GenderOptionDao
import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.data.cache.PaymentMethodDao
import com.weldaza.fma.core.data.cache.PurchaseHistoryDao
import com.weldaza.fma.core.data.cache.UserDao
import com.weldaza.fma.core.data.cache.UserSiteDao
import com.weldaza.fma.core.data.cache.WapInfoStore
import com.weldaza.fma.core.data.remote.ClientConfigSource
import com.weldaza.fma.core.data.remote.ClientRemoteSource
import com.weldaza.fma.core.data.remote.GenderOptionRemoteSource
import com.weldaza.fma.core.data.remote.LoginCheckRemoteSource
import com.weldaza.fma.core.data.remote.PaymentRemoteSource
import com.weldaza.fma.core.data.remote.RatingRemoteSource
import com.weldaza.fma.core.data.remote.RemoteFetcher
import com.weldaza.fma.core.data.remote.SaleItemRemoteSource
import com.weldaza.fma.core.data.remote.UserSiteRemoteSource
import com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents
import com.weldaza.fma.feature.book.domain.interactor.GetClientHasCardOnFile
import com.weldaza.fma.feature.book.domain.interactor.GetLocationAvailability
import com.weldaza.fma.feature.login.domain.interactor.LoginUseCase
import com.weldaza.fma.feature.profile.EditProfileViewModel
import com.weldaza.fma.feature.profile.LiabilityWaiverViewModel
import com.weldaza.fma.feature.profile.PaymentMethodsViewModel
import com.weldaza.fma.feature.profile.ProfileDetailsViewModel
import com.weldaza.fma.feature.profile.ProfileScheduleViewModel
import com.weldaza.fma.feature.profile.ProfileViewModel
import com.weldaza.fma.feature.profile.VerificationLinkViewModel
import com.weldaza.fma.feature.profile.domain.ClientProfileRepository
import com.weldaza.fma.feature.profile.domain.PendingProfileUpdateActor
import com.weldaza.fma.feature.profile.domain.interactor.CancelAppointment
import com.weldaza.fma.feature.profile.domain.interactor.CancelVisit
import com.weldaza.fma.feature.profile.domain.interactor.ClearLocationData
import com.weldaza.fma.feature.profile.domain.interactor.CreateBookUseCase
import com.weldaza.fma.feature.profile.domain.interactor.DeletePaymentMethod
import com.weldaza.fma.feature.profile.domain.interactor.FetchClient
import com.weldaza.fma.feature.profile.domain.interactor.GetCachedUser
import com.weldaza.fma.feature.profile.domain.interactor.GetClientDetails
import com.weldaza.fma.feature.profile.domain.interactor.GetClientItems
import com.weldaza.fma.feature.profile.domain.interactor.GetClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.GetClientProfileFlow
import com.weldaza.fma.feature.profile.domain.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadId
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadMapped
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadPrimary
import com.weldaza.fma.feature.profile.domain.interactor.GetInactivePasses
import com.weldaza.fma.feature.profile.domain.interactor.GetLiabilityWaiver
import com.weldaza.fma.feature.profile.domain.interactor.GetPaymentMethodsFlow
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileData
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileOverview
import com.weldaza.fma.feature.profile.domain.interactor.GetProfilePaymentMethodItems
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileScheduleVisits
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileSections
import com.weldaza.fma.feature.profile.domain.interactor.GetProfileSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInfoWithVisitCount
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInformation
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetUserPhotoUri
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsCount
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsCountState
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsRequestBuilder
import com.weldaza.fma.feature.profile.domain.interactor.GetVisitsSummary
import com.weldaza.fma.feature.profile.domain.interactor.LoadClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.LocationInfo
import com.weldaza.fma.feature.profile.domain.interactor.LogoutUser
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCase
import com.weldaza.fma.feature.profile.domain.interactor.PurgePasses
import com.weldaza.fma.feature.profile.domain.interactor.PurgePaymentMethods
import com.weldaza.fma.feature.profile.domain.interactor.RefreshClient
import com.weldaza.fma.feature.profile.domain.interactor.RefreshProfile
import com.weldaza.fma.feature.profile.domain.interactor.RequestNewVerificationLink
import com.weldaza.fma.feature.profile.domain.interactor.ResetUserState
import com.weldaza.fma.feature.profile.domain.interactor.SaveClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.SiteSettingDao
import com.weldaza.fma.feature.profile.domain.interactor.SyncClientUser
import com.weldaza.fma.feature.profile.domain.interactor.UpdateClientAndUserDataUseCase
import com.weldaza.fma.feature.profile.domain.interactor.UpdateClientProfile
import com.weldaza.fma.feature.profile.domain.interactor.UpdateFieldWithCode
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter
import com.google.gson.Gson
import com.galrelor.syrenix.domain.usecase.SyreNixUseCase
import config.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import app.repository.AvailabilitySource
import app.repository.ClientRepository
import app.repository.EntryRepository
import app.repository.ItemRepository
import app.repository.ItemStore
import app.repository.NotificationRepository
import app.repository.SessionRepository
import app.repository.SessionStore
import app.repository.UserRepository
import app.repository.UserVisitRepository

// Koin module body: registers the core and profile definitions.
internal object KoinModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            // Core Network
            single<ConfigProvider> { ConfigProviderImpl() }

            // Analytics
            single<AnalyticsTracker> {
                AnalyticsTrackerImpl(
                    configProvider = get(),
                    context = get(),
                    authRepository = get(),
                    sessionManager = get(),
                    androidIdProvider = get(),
                    installIdProvider = get(),
                    appBuildInfo = get(),
                    scope = get(),
                    wapVersionListener = get(),
                    domainProvider = get()
                )
            }
            single<AnalyticsLogger> { AnalyticsLoggerImpl(get(), get()) }
            single<AnalyticsSession> { AnalyticsSessionImpl(get()) }

            // Core Data (Web API)
            single<RemoteFetcher> { RemoteFetcherImpl(get(), get()) }

            // Core Data
            single<UserDao> { get<FMADatabase>().userDao() }
            single<PassesDao> { get<FMADatabase>().passesDao() }
            single<PaymentMethodDao> { get<FMADatabase>().paymentMethodDao() }
            single<UserSiteDao> { get<FMADatabase>().userSiteDao() }
            single<PurchaseHistoryDao> { get<FMADatabase>().purchaseHistoryDao() }
            single<GenderOptionDao> { get<FMADatabase>().genderOptionDao() }
            single<UserSiteRemoteSource> { UserSiteRemoteSourceImpl(remoteFetcher = get()) }
            single<UserRepository> {
                UserRepositoryImpl(
                    remoteSource = get<UserSiteRemoteSource>(),
                    userSiteDao = get<UserSiteDao>(),
                    userDao = get<UserDao>(),
                    gson = get()
                )
            }

            // Profile UseCase
            single<ProfileUseCase> {
                ProfileUseCaseImpl(
                    userRepository = get<UserRepository>(),
                    sessionRepository = get(),
                    getReviewsUseCase = get()
                )
            }

            single<CreateBookUseCase> {
                CreateBookUseCaseImpl(
                    configProvider = get(),
                    userRepository = get<UserRepository>(),
                    availabilityRepository = get(),
                    authRepository = get()
                )
            }

            single<UserVisitRepository> {
                val sessionRepository = get<SessionRepository>()
                UserVisitRepositoryImpl(
                    sessionManager = get(),
                    lastVisitId = { sessionRepository.getLastVisitId()?.toLong() },
                    updateLastVisitId = { visitId ->
                        sessionRepository.setLastVisitId(visitId.toString())
                    },
                    configProvider = get()
                )
            }

            single<ClientRemoteSource> { ClientRemoteSourceImpl(get()) }
            single<LoginCheckRemoteSource> { LoginCheckRemoteSourceImpl(remoteFetcher = get<RemoteFetcher>()) }
            single<RatingRemoteSource> { RatingRemoteSourceImpl(get()) }
            single<GenderOptionRemoteSource> { GenderOptionRemoteSourceImpl(remoteFetcher = get()) }
            single<SessionRepository> {
                SessionRepositoryImpl(
                    sessionManager = get(),
                    sharedPreferenceWrapper = get(),
                    scope = get(),
                )
            }
            single<NotificationRepository> {
                NotificationRepositoryImpl(
                    remoteSource = get<NotificationRemoteSource>(),
                    scope = get(),
                    ioDispatcher = Dispatchers.IO
                )
            }
            single<PaymentRemoteSource> { PaymentRemoteSourceImpl(get()) }

            single<ItemRepository> {
                ItemRepositoryImpl(
                    remoteSource = get<SaleItemRemoteSource>(),
                    itemDao = get<ItemDao>(),
                )
            }

            single<SaleItemRemoteSource> { SaleItemRemoteSourceImpl(get()) }

            single<EntryRepository> {
                EntryRepositoryImpl(
                    remoteSource = get<EntryRemoteSource>(),
                    entryDao = get<EntryDao>(),
                )
            }

            single<ClientRepository> { ClientRepositoryImpl(get(), get(), Dispatchers.IO) }

            single<PurgePaymentMethods> {
                PurgePaymentMethods(get<FMADatabase>())
            }

            single<AvailabilitySource> {
                AvailabilitySourceImpl(
                    remoteFetcher = get<RemoteFetcher>(),
                    myBodyDb = get<FMADatabase>(),
                    scope = get(),
                    ioDispatcher = Dispatchers.IO,
                )
            }

            single<ResetUserState> {
                val scope = get<CoroutineScope>()
                val sessionManager = get<SessionManager>()
                val sessionRepository = get<SessionRepository>()
                ResetUserStateImpl(
                    jsonUtils = get(),
                    itemRemoteSource = get<ItemRemoteSource>(),
                    context = get(),
                    clientId = sessionRepository.getUserId(),
                    scope = scope,
                    sessionManager = sessionManager,
                    userRepository = get<UserRepository>(),
                    itemRepository = get<ItemRepository>(),
                    clientRepository = get<ClientRepository>(),
                    itemDao = get<ItemDao>(),
                    userDao = get<UserDao>(),
                    passesDao = get<PassesDao>(),
                    clearStateUsecase = get(),
                    purgePaymentMethods = get<PurgePaymentMethods>(),
                    getInactivePasses = get<GetInactivePasses>(),
                    purgePasses = get<PurgePasses>(),
                    requestNewVerificationLink = get<RequestNewVerificationLink>(),
                    wapInfoStore = get<WapInfoStore>(),
                    sessionRepository = sessionRepository,
                    logoutUser = get<LogoutUser>(),
                    availabilityRepository = get(),
                    bookRepository = get()
                )
            }

            single<AppTokenHolder> { AppTokenHolder() }
            single<GetGenderOptions> { GetGenderOptions(get<UserSiteDao>(), get<GenderOptionDao>()) }
            single<GetProfileSettings> { GetProfileSettings(get()) }
            single<LoadClientProfile> {
                LoadClientProfileImpl(
                    getClientServicesUseCase = get(),
                    userDao = get<UserDao>(),
                    getClient = get(),
                    updateClientUseCase = get<UpdateClient>()
                )
            }
            single<GetVisitsRequestBuilder> { GetVisitsRequestBuilder() }
            single<GetClientItems> {
                GetClientItemsImpl(
                    clientId = get<SessionRepository>().getUserId(),
                    clientRepository = get<ClientRepository>(),
                    getClient = get(),
                    itemRepository = get<ItemRepository>()
                )
            }
            single<SiteSettingDao> { get<FMADatabase>().siteSettingDao() }

            single<SaveClientProfile> {
                SaveClientProfileImpl(
                    sessionRepository = get<SessionRepository>(),
                    configProvider = get(),
                    sessionManager = get<SessionManager>(),
                    updateClientUseCase = get<UpdateClient>(),
                    updateClientV6UseCase = get<UpdateClientV6>()
                )
            }
            single<GetVisitsCountState> { GetVisitsCountState(get<UserDao>()) }
            single<GetUserInformation> {
                GetUserInformation(
                    getClientServicesUseCase = get(),
                    userDao = get<UserDao>(),
                    passDao = get<PassesDao>(),
                    getClient = get(),
                    updateClientUseCase = get<UpdateClient>(),
                    updateClientV6UseCase = get<UpdateClientV6>(),
                    uploadClientFieldUseCase = get<UploadClientField>()
                )
            }
            single<SessionStore> { get<FMADatabase>().sessionStore() }
            single<ReportForcedLogoutEvents> {
                ReportForcedLogoutEvents(
                    analyticsTracker = get(),
                    configProvider = get()
                )
            }
            single<LoginUseCase> {
                LoginUseCase(
                    companyRepository = get(),
                    authRepository = get(),
                    sessionRepository = get<SessionRepository>(),
                    appTokenHolder = get<AppTokenHolder>(),
                    credentialStore = get(),
                    analyticsTracker = get<AnalyticsTracker?>(),
                    appErrorLogger = get(),
                    dispatchers = get(),
                    sessionStore = get<SessionStore>(),
                    reportForcedLogoutEvents = get()
                )
            }
            single<FetchClient> { FetchClientImpl(get<ClientRepository>()) }
            single<LogoutUser> {
                LogoutUser(get<TokenProvider>(), get<ClearStateUsecase>(), get<SessionRepository>(), get<IsAuthorizedForService>(), get<CredentialStore>())
            }
            single<GetLocationAvailability> {
                GetLocationAvailability(remoteSource = get<AvailabilityRemoteSource>())
            }
            single<GetClientHasCardOnFile> {
                GetClientHasCardOnFile(profileUseCase = get<ProfileUseCase>())
            }
            single<GetUserLoginStatus> {
                GetUserLoginStatus(
                    schedulerProvider = get<CoroutineSchedulerProvider>(),
                    authenticationInteractor = get(),
                    clientRepository = get<ClientRepository>(),
                    siteRepository = get(),
                    sessionStore = get<SessionStore>()
                )
            }
            single<CancelAppointment> { CancelAppointment(get<AnalyticsTracker>()) }
            single<GetProfileOverview> { GetProfileOverviewImpl(get<ProfileUseCase>()) }
            single<GetVisitsCount> { GetVisitsCountImpl(this) }
            single<CancelVisit> {
                CancelVisit(
                    clientId = get<SessionRepository>().getUserId(),
                    cancelVisit = get()
                )
            }
            factory<SyreNixUseCase> { SyreNixUseCase(get<SyreNixRepository>(), get<FeatureFlagsProvider>(), get<AppErrorLogger>()) }
            single<GetProfileData> { GetProfileDataImpl(get<ProfileUseCase>()) }
            single<GetProfileScheduleVisits> {
                GetProfileScheduleVisits(
                    userVisitRepository = get<UserVisitRepository>(),
                    clientId = get<SessionRepository>().getUserId(),
                    getClient = get()
                )
            }
            single<GetProfileSections> { GetProfileSectionsImpl(get<ProfileUseCase>()) }
            single<GetInactivePasses> { GetInactivePasses(get<ClientRepository?>()) }
            single<GetUserInfoWithVisitCount> {
                GetUserInfoWithVisitCount(
                    getUserInformation = get<GetUserInformation>(),
                    getVisitsNumber = get<GetVisitsNumber>()
                )
            }
            single<PurgePasses> { PurgePasses(get<FMADatabase>()) }
            single<RequestNewVerificationLink> { RequestNewVerificationLinkImpl(get<SessionManager>()) }
            single<GetPaymentMethodsFlow> { GetPaymentMethodsFlow(get<FMADatabase>()) }
            single<ClearLocationData> { ClearLocationData(get<AppPreferences>()) }
            single<DeletePaymentMethod> { DeletePaymentMethod(get()) }
            single<LocationInfo> { LocationInfo(userSiteDao = get<UserSiteDao>(), cookie = get<SessionRepository>().getUserId()) }
            single<GetProfilePaymentMethodItems> { GetProfilePaymentMethodItems(get<GetPaymentMethodsFlow>(), get<UserSiteDao>()) }
            single<GetCachedUser> { GetCachedUserImpl(get<UserDao>()) }
            single<ClientConfigSource> {
                ClientConfigSourceImpl(
                    configurationApiDataSource = get<ConfigurationApiDataSource>(),
                    wapService = get<WapService>(),
                    ioDispatcher = Dispatchers.IO
                )
            }
            single<WapInfoStore> {
                WapInfoStoreImpl(
                    dataStore = get(),
                    gson = get<Gson>()
                )
            }
            single<ItemStore> {
                ItemStoreImpl(
                    itemDao = get<ItemDao>(),
                    ioDispatcher = Dispatchers.IO,
                    scope = get<CoroutineScope>()
                )
            }
            single<GetVisitsSummary> {
                GetVisitsSummaryImpl(
                    getVisitsNumberUseCase = get<GetVisitsNumber>(),
                    configProvider = get<ConfigProvider>(),
                    sessionRepository = get<SessionRepository>(),
                    clientRepository = get<ClientRepository>()
                )
            }
            single<GetUserPhotoUri> {
                GetUserPhotoUri(
                    baseUrlPhotoUri = get<ConfigProvider>().baseUrlPhotoUri,
                    cookie = get<SessionRepository>().getUserId()
                )
            }
            single<GetLiabilityWaiver> { GetLiabilityWaiver(get<ClientRepository>()) }
            single<UpdateClientProfile> {
                UpdateClientProfileImpl(
                    clientRepository = get<ClientRepository>(),
                    sessionRepository = get<SessionRepository>(),
                    userDao = get<UserDao>(),
                    purgeUserInfo = get<PurgeUserInfo>(),
                    purgePaymentMethods = get<PurgePaymentMethods>(),
                    paymentMethodDao = get<PaymentMethodDao?>(),
                    pendingProfileUpdateActorFactory = get<PendingProfileUpdateActor.Factory?>()
                )
            }
            single<ClientProfileRepository> { ClientProfileRepository(get<ProfilePreferences>()) }
            single<GetClientProfileFlow> { GetClientProfileFlow(get<ClientProfileRepository>()) }
            single<GetClientProfile> { GetClientProfileImpl(get<ProfileUseCase>(), get<GetClient?>()) }
            single<GetIdentityPayloadMapped> { GetIdentityPayloadMappedImpl(get<ProfileUseCase?>(), get<GetClientS2?>()) }
            single<GetIdentityPayloadId> { GetIdentityPayloadIdImpl(get<ProfileUseCase?>(), get<GetClientUserId?>()) }
            single<GetIdentityPayloadPrimary> { GetIdentityPayloadPrimaryImpl(get<ProfileUseCase?>(), get<GetClientUserId?>()) }
            single<SyncClientUser> { SyncClientUserImpl(get<ClientRepository>(), get<UserDao?>()) }
            single<GetRequiredProfileFields> { GetRequiredProfileFields(get()) }
            single<ProfilePresenter> { ProfilePresenter(get()) }
            single<PendingProfileUpdateActor.Factory> { PendingProfileUpdateActor.Factory(get<ClientProfileRepository>(), ioDispatcher = Dispatchers.IO) }
            single<GetClientDetails> { GetClientDetailsImpl(get<ClientRepository>()) }
            single<RefreshClient> { RefreshClientImpl(get<ClientRepository>()) }
            single<UpdateClientAndUserDataUseCase> { UpdateClientAndUserDataUseCase(get(), get()) }
            single<RefreshProfile> { RefreshProfile(get()) }
            single<UpdateFieldWithCode> { UpdateFieldWithCode(get()) }
            viewModel { LiabilityWaiverViewModel(get<GetLiabilityWaiver>(), get<ConfigProvider>()) }
            viewModel {
                VerificationLinkViewModel(
                    sessionManager = get<SessionManager>(),
                    configProvider = get<ConfigProvider>(),
                    requestNewVerificationLink = get<RequestNewVerificationLink>()
                )
            }
            viewModel { ProfileDetailsViewModel(get<ProfileUseCase>(), get()) }
            viewModel { ProfileScheduleViewModel(get<GetProfileScheduleVisits>(), get<ReservationRepository>()) }
            viewModel { PaymentMethodsViewModel(get<GetProfilePaymentMethodItems>()) }
            viewModel {
                ProfileViewModel(
                    userInfo = get<ProfileUseCase?>(),
                    visitsCount = get<GetVisitsCount?>(),
                    getProfilePaymentItems = get<GetProfilePaymentMethodItems?>(),
                    logoutUser = get<LogoutUser?>(),
                    analyticsLogger = get<AnalyticsLogger?>(),
                    clearLocationData = get<ClearLocationData?>(),
                    featureFlagsProvider = get<FeatureFlagsProvider?>(),
                    configProvider = get<ConfigProvider?>()
                )
            }
            viewModel {
                EditProfileViewModel(
                    getProfileData = get<GetProfileData?>(),
                    getProfileItems = get<ProfileUseCase?>(),
                    updateFieldWithCode = get<UpdateFieldWithCode?>(),
                    analyticsLogger = get<AnalyticsLogger?>()
                )
            }
        }
    }
}
