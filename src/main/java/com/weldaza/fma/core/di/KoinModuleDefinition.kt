/*
 * Registers the container definitions that wire database DAOs and remote sources into
 * repositories, repositories into use cases, and use cases into the profile presenter and
 * ViewModels. Nearly all definitions are singles: each is built lazily on first request and then
 * shared, so every consumer of, say, ClientRepository sees one instance. SyreNixUseCase is the one
 * factory, and the ViewModels are created per owner. The declared parameter type or an explicit
 * type argument, not the parameter name, decides which definition each get() injects.
 * ReportForcedLogoutEvents is the one definition built eagerly, and it starts its work as soon as
 * the container creates it.
 */
package com.weldaza.fma.core.di

import analytics.AnalyticsLogger
import analytics.AnalyticsSession
import analytics.AnalyticsTracker
import auth.AppTokenHolder
import com.weldaza.fma.core.data.cache.BmaDatabase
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
import com.weldaza.fma.core.data.remote.AppointmentCancelRemoteSource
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
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadFirstName
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadFullName
import com.weldaza.fma.feature.profile.domain.interactor.GetIdentityPayloadLastName
import com.weldaza.fma.feature.profile.domain.interactor.GetPasses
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
import com.weldaza.fma.feature.profile.domain.interactor.ProfileUseCaseI as ProfileUseCase
import com.weldaza.fma.feature.profile.domain.interactor.PurgePasses
import com.weldaza.fma.feature.profile.domain.interactor.PurgePaymentMethods
import com.weldaza.fma.feature.profile.domain.interactor.RefreshClient
import com.weldaza.fma.feature.profile.domain.interactor.RefreshProfile
import com.weldaza.fma.feature.profile.domain.interactor.RequestNewVerificationLink
import com.weldaza.fma.feature.profile.domain.interactor.ResetUserState
import com.weldaza.fma.feature.profile.domain.interactor.SaveClientProfile
import com.weldaza.fma.core.data.cache.SiteSettingsDao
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
import app.repository.PurchaseHistoryRepository
import app.repository.PaymentMethodRepository
import app.repository.ProfileConfigurationRepository
import app.repository.NotificationRepository
import app.repository.UserPassesRepository
import app.repository.UserLogoutReportingService
import app.repository.UserRepository
import app.repository.UserVisitRepository
import app.repository.SyncStatus
import androidx.preference.PreferenceManager
import com.galrelor.syrenix.domain.usecase.GetReservation
import com.weldaza.fma.core.data.AvailabilitySourceImpl
import com.weldaza.fma.core.data.ClientRepositoryImpl
import com.weldaza.fma.core.data.PurchaseHistoryRepositoryImpl
import com.weldaza.fma.core.data.PaymentMethodRepositoryImpl
import com.weldaza.fma.core.data.NotificationRepositoryImpl
import com.weldaza.fma.core.data.ProfileConfigurationRepositoryImpl
import com.weldaza.fma.core.data.UserPassesRepositoryImpl
import com.weldaza.fma.core.data.UserLogoutReportingServiceImpl
import com.weldaza.fma.core.data.UserRepositoryImpl
import com.weldaza.fma.core.data.UserVisitRepositoryImpl
import com.weldaza.fma.core.data.cache.SiteConfigCache
import com.weldaza.fma.core.data.remote.ClientConfigRemoteSource
import com.weldaza.fma.core.data.remote.service.AppointmentRemoteDataSource
import com.weldaza.fma.core.data.remote.service.ClientRemoteService
import com.weldaza.fma.core.data.remote.service.ConnectV3ServiceImpl
import com.weldaza.fma.core.data.remote.service.LocationRemoteDataSource
import com.weldaza.fma.core.data.remote.service.PurchaseRemoteDataSourceImpl
import com.weldaza.fma.core.data.remote.service.ReviewRemoteDataSource
import com.weldaza.fma.core.data.remote.service.UserRemoteDataSourceImpl
import com.weldaza.fma.core.data.remote.service.UserSiteServiceImpl
import com.weldaza.fma.feature.profile.domain.ClientProfileRepositoryImpl
import com.weldaza.fma.feature.profile.domain.interactor.*
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind

// Koin module body: registers the core and profile definitions.
internal object KoinModuleDefinition : (Module) -> Unit {

    /**
     * Applies every definition to the given module. Because the object is a (Module) -> Unit, it
     * can be handed to code that builds a module from a Module-receiving block. Nothing is
     * instantiated here: each lambda runs only when its type is first requested, except the eager
     * ReportForcedLogoutEvents single. So the order of declarations below does not affect
     * resolution.
     */
    override fun invoke(module: Module) {
        // with(module) makes the single, factory and viewModel calls below register on this
        // module.
        with(module) {
            // Core Network
            single<ConfigProvider> { ConfigProviderImpl() }

            // Analytics
            single<AnalyticsTracker> {
                // All ten arguments resolve by the constructor's parameter types. If any of them,
                // such as the scope or the domain provider, cannot be built, the failure surfaces
                // when AnalyticsTracker is first requested, not at startup.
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
            // Each positional get() is typed by the constructor parameter in that position. Each
            // argument is therefore whatever singleton the container holds for that parameter's
            // type.
            single<AnalyticsLogger> { AnalyticsLoggerImpl(get(), get()) }
            single<AnalyticsSession> { AnalyticsSessionImpl(get()) }

            // Core Data (Web API)
            single<RemoteFetcher> { ConnectV3ServiceImpl(get()) }

            // Core Data
            single<UserDao> { get<BmaDatabase>().getUserDao() }
            // Each DAO single calls one getter on the BmaDatabase resolved from the container,
            // once, on first request. It then hands every caller that same DAO object.
            single<PassesDao> { get<BmaDatabase>().getPassesDao() }
            single<PaymentMethodDao> { get<BmaDatabase>().getPaymentMethodDao() }
            single<UserSiteDao> { get<BmaDatabase>().getUserSiteDao() }
            single<PurchaseHistoryDao> { get<BmaDatabase>().getPurchaseHistoryDao() }
            single<GenderOptionDao> { get<BmaDatabase>().getGenderOptionDao() }
            // UserSiteServiceImpl is bound to the UserSiteRemoteSource interface. UserRepository
            // and NotificationRepository both request it explicitly by that interface and
            // therefore share this one instance.
            single<UserSiteRemoteSource> { UserSiteServiceImpl(remoteUserService = get()) }
            single<UserRepository> {
                // The explicit type arguments pin the bindings for userDao, remoteSource and
                // userSiteDao. authWrapper, urlResolver and configProvider resolve by their
                // parameter types.
                UserRepositoryImpl(
                    userDao = get<UserDao>(),
                    authWrapper = get(),
                    urlResolver = get(),
                    configProvider = get(),
                    remoteSource = get<UserSiteRemoteSource>(),
                    userSiteDao = get<UserSiteDao>()
                )
            }

            // Profile UseCase
            single<ProfileUseCase> {
                // ProfileUseCase is the import alias of ProfileUseCaseI, so this single is
                // registered under that interface. GetClientHasCardOnFile, GetProfileOverview,
                // GetProfileData, GetProfileSections, GetClientProfile and ProfileDetailsViewModel
                // all request it explicitly and receive this same instance.
                ProfileUseCaseImpl(
                    locationInfo = get(),
                    clientRemoteSource = get()
                )
            }

            single<CreateBookUseCase> {
                // userRepository is pinned to the UserRepositoryImpl single above. The other three
                // arguments are whatever the container holds for their parameter types.
                CreateBookUseCaseImpl(
                    configProvider = get(),
                    userRepository = get<UserRepository>(),
                    availabilityRepository = get(),
                    authRepository = get()
                )
            }

            single<UserVisitRepository> {
                UserVisitRepositoryImpl(
                    memberApi = get(),
                    visitClassesService = get()
                )
            }

            // ClientRemoteService takes no dependencies. The same instance is also injected into
            // SaveClientProfileImpl through an explicit get<ClientRemoteSource>().
            single<ClientRemoteSource> { ClientRemoteService() }
            single<AppointmentCancelRemoteSource> { AppointmentRemoteDataSource(get()) }
            single<RatingRemoteSource> { ReviewRemoteDataSource(get()) }
            // Each of these three remote data sources takes one by-type dependency.
            // LocationRemoteDataSource is exposed only as GenderOptionRemoteSource, the type that
            // GetGenderOptions and AvailabilitySourceImpl request explicitly.
            single<GenderOptionRemoteSource> { LocationRemoteDataSource(get()) }
            single<UserPassesRepository> {
                // passesDao is filled from the PassesDao single, so this repository, PurgePasses
                // and LogoutUser hold the same DAO object.
                UserPassesRepositoryImpl(
                    memberApi = get(),
                    passesDao = get(),
                )
            }
            single<NotificationRepository> {
                // The IO dispatcher is passed directly rather than taken from the container, so
                // overriding a dispatcher definition has no effect here. The scope argument
                // resolves by its parameter type.
                NotificationRepositoryImpl(
                    remoteSource = get<UserSiteRemoteSource>(),
                    scope = get(),
                    ioDispatcher = Dispatchers.IO
                )
            }
            // UserRemoteDataSourceImpl is registered under PaymentRemoteSource, the interface that
            // PaymentMethodRepositoryImpl asks for explicitly below.
            single<PaymentRemoteSource> { UserRemoteDataSourceImpl(get()) }

            single<PaymentMethodRepository> {
                // Pairs the remote source with the PaymentMethodDao single. ResetUserState and
                // GetClientItems request this repository explicitly and share it.
                PaymentMethodRepositoryImpl(
                    remoteSource = get<PaymentRemoteSource>(),
                    paymentMethodDao = get<PaymentMethodDao>(),
                )
            }

            // PurchaseRemoteDataSourceImpl has no constructor dependencies. It is shared by
            // PurchaseHistoryRepository and ResetUserState through the SaleItemRemoteSource type.
            single<SaleItemRemoteSource> { PurchaseRemoteDataSourceImpl() }

            single<PurchaseHistoryRepository> {
                // entryDao is the PurchaseHistoryDao single, the same DAO object that LogoutUser
                // receives through its typed slot.
                PurchaseHistoryRepositoryImpl(
                    remoteSource = get<SaleItemRemoteSource>(),
                    entryDao = get<PurchaseHistoryDao>(),
                )
            }

            // The first two arguments resolve by the constructor's first two parameter types, and
            // the third is fixed to Dispatchers.IO. Many use cases below request this binding
            // explicitly with get<ClientRepository>().
            single<ClientRepository> { ClientRepositoryImpl(get(), get(), Dispatchers.IO) }

            // ResetUserState and UpdateClientProfile both request this single explicitly, so they
            // share one PurgePaymentMethods instance.
            single<PurgePaymentMethods> {
                PurgePaymentMethods(get(), get())
            }

            single<AvailabilitySource> {
                // Receives the whole BmaDatabase rather than a single DAO, along with a by-type
                // scope and a fixed IO dispatcher.
                AvailabilitySourceImpl(
                    remoteSource = get<GenderOptionRemoteSource>(),
                    myBodyDb = get<BmaDatabase>(),
                    scope = get(),
                    ioDispatcher = Dispatchers.IO,
                )
            }

            // ResetUserState takes twenty-two constructor arguments, including LogoutUser,
            // GetPasses, PurgePasses and RequestNewVerificationLink. All of them are resolved when
            // ResetUserState is first requested, so if any one of them cannot be built, that
            // request throws.
            single<ResetUserState> {
                // The scope, SessionManager and UserPassesRepository are resolved into locals and
                // passed by name below. This yields the same instances that inline get() calls
                // would return.
                val scope = get<CoroutineScope>()
                val sessionManager = get<SessionManager>()
                val sessionRepository = get<UserPassesRepository>()
                // The explicit type arguments choose these bindings whatever the parameter names
                // say: itemDao is filled from PaymentMethodDao and sessionRepository from
                // UserPassesRepository. clientId receives the GetUserId definition.
                ResetUserStateImpl(
                    jsonUtils = get(),
                    itemRemoteSource = get<SaleItemRemoteSource>(),
                    context = get(),
                    clientId = get<GetUserId>(),
                    scope = scope,
                    sessionManager = sessionManager,
                    userRepository = get<UserRepository>(),
                    paymentMethodRepository = get<PaymentMethodRepository>(),
                    clientRepository = get<ClientRepository>(),
                    itemDao = get<PaymentMethodDao>(),
                    userDao = get<UserDao>(),
                    passesDao = get<PassesDao>(),
                    clearStateUsecase = get(),
                    purgePaymentMethods = get<PurgePaymentMethods>(),
                    getPasses = get<GetPasses>(),
                    purgePasses = get<PurgePasses>(),
                    requestNewVerificationLink = get<RequestNewVerificationLink>(),
                    wapInfoStore = get<WapInfoStore>(),
                    sessionRepository = sessionRepository,
                    logoutUser = get<LogoutUser>(),
                    availabilityRepository = get(),
                    bookRepository = get()
                )
            }

            // AppTokenHolder is built with no arguments and kept as one holder for the container's
            // lifetime.
            single<AppTokenHolder> { AppTokenHolder() }
            // The second argument is pinned to GenderOptionRemoteSource, which is the
            // LocationRemoteDataSource single.
            single<GetGenderOptions> { GetGenderOptions(get(), get<GenderOptionRemoteSource>()) }
            single<GetProfileSettings> { GetProfileSettings(get()) }
            single<LoadClientProfile> {
                // updateClientUseCase is the UpdateClientAndUserDataUseCase single declared
                // further down. That single is found at request time, so its later position in
                // this block does not matter.
                LoadClientProfileImpl(
                    getClientServicesUseCase = get(),
                    userDao = get<UserDao>(),
                    getClient = get(),
                    updateClientUseCase = get<UpdateClientAndUserDataUseCase>()
                )
            }
            single<GetVisitsRequestBuilder> { GetVisitsRequestBuilder(get(), get(), get()) }
            single<GetClientItems> {
                // clientId receives the same GetUserId definition that ResetUserState gets. Both
                // repositories are the shared singles above.
                GetClientItemsImpl(
                    clientId = get<GetUserId>(),
                    clientRepository = get<ClientRepository>(),
                    getClient = get(),
                    paymentMethodRepository = get<PaymentMethodRepository>()
                )
            }
            // Like the other DAOs, the SiteSettingsDao comes from the container's BmaDatabase and
            // is created once.
            single<SiteSettingsDao> { get<BmaDatabase>().getSiteSettingsDao() }

            single<SaveClientProfile> {
                // The explicit type arguments decide two bindings: updateClientV6UseCase receives
                // the ClientRemoteService single through its ClientRemoteSource binding, and
                // sessionRepository receives UserPassesRepository.
                SaveClientProfileImpl(
                    sessionRepository = get<UserPassesRepository>(),
                    configProvider = get(),
                    sessionManager = get<SessionManager>(),
                    updateClientUseCase = get<UpdateClientAndUserDataUseCase>(),
                    updateClientV6UseCase = get<ClientRemoteSource>()
                )
            }
            single<GetVisitsCountState> { GetVisitsCountState(get(), get()) }
            single<GetUserInformation> {
                GetUserInformation(
                    getGymSettings = get(),
                    credentialsManager = get(),
                    userRepository = get()
                )
            }
            // The second argument is a lambda, so the user id is looked up in UserDao each time
            // the service invokes it, not when the service is built. For example, a cached user
            // whose userId is 42 yields "42", while no cached user or a null userId yields null.
            single<UserLogoutReportingService> { UserLogoutReportingServiceImpl(get()) { get<UserDao>().getUser()?.userId?.toString() } }
            // createdAtStart makes this single eager, so it is built when the container starts.
            // UserLogoutReportingService is built at that point too, since it is a constructor
            // argument. The UserDao lookup inside that service's lambda stays deferred.
            single<ReportForcedLogoutEvents>(createdAtStart = true) {
                // also { it() } calls the use case's invoke operator once, right after
                // construction. Because the definition is a single, that call happens once per
                // container rather than on every injection.
                ReportForcedLogoutEvents(
                    userLogoutReportingService = get(),
                    dispatcherProvider = get()
                ).also { it() }
            }
            single<LoginUseCase> {
                LoginUseCase(
                    loginNoOpInteractor = get(),
                    getSelectedLocationSubscriberId = get(),
                    loginInteractor = get()
                )
            }
            single<FetchClient> { FetchClientImpl(get<ClientRepository>()) }
            single<LogoutUser> {
                // The untyped get() slots follow the parameter type at their position. The typed
                // PurchaseHistoryDao and PassesDao slots and the fifth argument are fixed, so they
                // must stay aligned with the constructor's parameter order. The fifth argument
                // does not come from a definition: it is the default SharedPreferences of the
                // Android context given to Koin, fetched when LogoutUser is first built.
                LogoutUser(get(), get(), get(), get<PurchaseHistoryDao>(), PreferenceManager.getDefaultSharedPreferences(androidContext()), get(), get<PassesDao>(), get(), get(), get(), get(), get())
            }
            // The SyncStatus binding is passed as coreLocationRepository.
            single<GetLocationAvailability> {
                GetLocationAvailability(coreLocationRepository = get<SyncStatus>())
            }
            // getClient is the shared ProfileUseCase single, and userLoginStatus resolves by its
            // parameter type.
            single<GetClientHasCardOnFile> {
                GetClientHasCardOnFile(getClient = get<ProfileUseCase>(), userLoginStatus = get())
            }
            single<GetUserLoginStatus> {
                GetUserLoginStatus(
                    passwordAuthorizationRepository = get()
                )
            }
            single<CancelAppointment> { CancelAppointment(get(), get()) }
            single<GetProfileOverview> { GetProfileOverviewImpl(get<ProfileUseCase>()) }
            single<GetVisitsCount> { GetVisitsCount(get(), get()) }
            // The arguments are named, but each one is still resolved by its parameter type.
            single<CancelVisit> {
                CancelVisit(
                    getUserId = get(),
                    userVisitRepository = get(),
                    cancelAppointment = get()
                )
            }
            // factory builds a new SyreNixUseCase for every request, and bind also registers it
            // under GetReservation. For example, two get<GetReservation>() calls yield two
            // distinct instances, whereas two get<GetPasses>() calls return the same one.
            factory<SyreNixUseCase> { SyreNixUseCase(get()) } bind GetReservation::class
            single<GetProfileData> { GetProfileDataImpl(get<ProfileUseCase>()) }
            // Each of the six positional dependencies is typed by the constructor parameter at its
            // position.
            single<GetProfileScheduleVisits> {
                GetProfileScheduleVisits(get(), get(), get(), get(), get(), get())
            }
            single<GetProfileSections> { GetProfileSectionsImpl(get<ProfileUseCase>()) }
            // The middle argument is pinned to UserPassesRepository. This is the GetPasses single
            // that ResetUserState requests explicitly.
            single<GetPasses> { GetPasses(get(), get<UserPassesRepository>(), get()) }
            single<GetUserInfoWithVisitCount> {
                GetUserInfoWithVisitCount(
                    getUserInformation = get<GetUserInformation>(),
                    getVisitsCountState = get()
                )
            }
            // Uses the PassesDao single, so it acts on the same DAO object as
            // UserPassesRepositoryImpl and LogoutUser.
            single<PurgePasses> { PurgePasses(get<PassesDao>(), get()) }
            single<RequestNewVerificationLink> { RequestNewVerificationLink(get(), get()) }
            single<GetPaymentMethodsFlow> { GetPaymentMethodsFlow(get()) }
            // The argument is looked up with a qualifier from DataSourceQualifiers. The container
            // therefore resolves the definition registered under that qualifier, not an
            // unqualified one of the same type.
            single<ClearLocationData> { ClearLocationData(get(DataSourceQualifiers.locationQualifier())) }
            single<DeletePaymentMethod> { DeletePaymentMethod(get()) }
            // Takes the UserSiteDao single and resolves getSelectedLocation by its parameter type.
            single<LocationInfo> { LocationInfo(userSiteDao = get<UserSiteDao>(), getSelectedLocation = get()) }
            // Combines the GetPaymentMethodsFlow single with UserSiteDao. PaymentMethodsViewModel
            // requests this single explicitly.
            single<GetProfilePaymentMethodItems> { GetProfilePaymentMethodItems(get<GetPaymentMethodsFlow>(), get<UserSiteDao>()) }
            single<GetCachedUser> { GetCachedUserImpl(get<UserDao>()) }
            single<ClientConfigSource> {
                ClientConfigRemoteSource(
                    remote = get()
                )
            }
            // SiteConfigCache has no constructor dependencies. ResetUserState requests it
            // explicitly as WapInfoStore and so holds this one cache.
            single<WapInfoStore> {
                SiteConfigCache()
            }
            single<ProfileConfigurationRepository> {
                ProfileConfigurationRepositoryImpl(
                    remoteSource = get(),
                    wapInfoStore = get()
                )
            }
            // Every argument is pinned by an explicit type: the visits-count use case, the config
            // provider, UserPassesRepository as sessionRepository, and ClientRepository.
            single<GetVisitsSummary> {
                GetVisitsSummaryImpl(
                    getVisitsNumberUseCase = get<GetVisitsCount>(),
                    configProvider = get<ConfigProvider>(),
                    sessionRepository = get<UserPassesRepository>(),
                    clientRepository = get<ClientRepository>()
                )
            }
            single<GetUserPhotoUri> {
                GetUserPhotoUri(
                    userRepository = get()
                )
            }
            single<GetLiabilityWaiver> { GetLiabilityWaiver(get(), get()) }
            single<UpdateClientProfile> {
                // By explicit type argument, purgeUserInfo receives the UserRepository single and
                // sessionRepository the UserPassesRepository single.
                // pendingProfileUpdateActorFactory is the Factory single declared below.
                UpdateClientProfileImpl(
                    clientRepository = get<ClientRepository>(),
                    sessionRepository = get<UserPassesRepository>(),
                    userDao = get<UserDao>(),
                    purgeUserInfo = get<UserRepository>(),
                    purgePaymentMethods = get<PurgePaymentMethods>(),
                    paymentMethodDao = get<PaymentMethodDao>(),
                    pendingProfileUpdateActorFactory = get<PendingProfileUpdateActor.Factory>()
                )
            }
            // GetClientProfileFlow and PendingProfileUpdateActor.Factory are both constructed with
            // this one ClientProfileRepositoryImpl instance.
            single<ClientProfileRepository> { ClientProfileRepositoryImpl(get()) }
            single<GetClientProfileFlow> { GetClientProfileFlow(get<ClientProfileRepository>()) }
            single<GetClientProfile> { GetClientProfile(get<ProfileUseCase>(), get(), get(), get()) }
            single<GetIdentityPayloadFullName> { GetIdentityPayloadFullName(get()) }
            single<GetIdentityPayloadFirstName> { GetIdentityPayloadFirstName(get()) }
            single<GetIdentityPayloadLastName> { GetIdentityPayloadLastName(get()) }
            single<SyncClientUser> { SyncClientUserImpl(get<ClientRepository>(), get<UserDao>()) }
            single<GetRequiredProfileFields> { GetRequiredProfileFields(get(), get()) }
            single<ProfilePresenter> { ProfilePresenter(get(), get(), get(), get()) }
            // The factory captures the ClientProfileRepository single and three by-type
            // dependencies on first request, and is shared as one singleton.
            single<PendingProfileUpdateActor.Factory> { PendingProfileUpdateActor.Factory(get<ClientProfileRepository>(), get(), get(), get()) }
            single<GetClientDetails> { GetClientDetailsImpl(get<ClientRepository>()) }
            single<RefreshClient> { RefreshClientImpl(get<ClientRepository>()) }
            // Declared after LoadClientProfile and SaveClientProfile, which request it. Koin
            // resolves by type at request time, so this order has no effect.
            single<UpdateClientAndUserDataUseCase> { UpdateClientAndUserDataUseCase(get(), get()) }
            single<RefreshProfile> { RefreshProfile(get()) }
            single<UpdateFieldWithCode> { UpdateFieldWithCode(get()) }
            // viewModel definitions are created per ViewModel owner rather than as app-wide
            // singletons. Each one here pulls shared use-case singles from above.
            viewModel { LiabilityWaiverViewModel(get<GetLiabilityWaiver>()) }
            viewModel {
                VerificationLinkViewModel(
                    requestNewVerificationLink = get<RequestNewVerificationLink>()
                )
            }
            viewModel { ProfileDetailsViewModel(get<ProfileUseCase>(), get()) }
            // The first argument is pinned to GetProfileScheduleVisits, and the remaining three
            // resolve by parameter type.
            viewModel { ProfileScheduleViewModel(get<GetProfileScheduleVisits>(), get(), get(), get()) }
            viewModel { PaymentMethodsViewModel(get<GetProfilePaymentMethodItems>(), get(), get()) }
            // logoutUser is pinned to the LogoutUser single, the same instance that ResetUserState
            // holds.
            viewModel {
                ProfileViewModel(
                    userInfo = get(),
                    getUserLoginStatus = get(),
                    getUserPhotoUri = get(),
                    logoutUser = get<LogoutUser>()
                )
            }
            // resources is read from the Android context each time an EditProfileViewModel is
            // created. The other five arguments are resolved by their parameter types.
            viewModel {
                EditProfileViewModel(
                    getClientProfileFlow = get(),
                    actorFactory = get(),
                    locationRepository = get(),
                    getGenderOptions = get(),
                    getReferralTypes = get(),
                    resources = androidContext().resources
                )
            }
        }
    }
}
