/*
 * Wires the network layer in Koin. The back-end URL from ConfigProvider configures the Connect
 * SDK, Retrofit and both token strategies. Two preference-backed token storages, one anonymous and
 * one user, sit behind a composite storage. A TokenAuthenticator picks its refresh strategy by
 * whether a user token is stored. It is installed on the one qualified OkHttp client, and Retrofit
 * creates every service API over that client.
 */
package com.weldaza.fma.core.di

import android.content.Context
import app.repository.ConnectionMonitor
import auth.TokenAuthenticator
import auth.TokenConverter
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.galrelor.connect.utils.ConnectConfig
import com.weldaza.fma.core.data.ConnectionMonitorImpl
import com.weldaza.fma.core.data.remote.AnonymousTokenStrategy
import com.weldaza.fma.core.data.remote.AuthRemoteSource
import com.weldaza.fma.core.data.remote.AuthenticatedTokenStrategy
import com.weldaza.fma.core.data.remote.ConnectConfigProvider
import com.weldaza.fma.core.data.remote.StaffRemoteApi
import com.weldaza.fma.core.data.remote.model.gsonadapter.GsonJsonParser
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import com.weldaza.fma.core.data.remote.service.AccessTokenRepository
import com.weldaza.fma.core.data.remote.service.EndpointProvider
import com.weldaza.fma.core.data.remote.service.GymService
import com.weldaza.fma.core.data.remote.service.MemberApi
import com.weldaza.fma.core.data.remote.service.SettingsApi
import com.weldaza.fma.core.data.remote.service.SubscriberTabsApi
import com.weldaza.fma.core.data.remote.service.UserService
import com.weldaza.fma.core.data.remote.service.UserUpdateApi
import com.weldaza.fma.core.data.remote.service.VisitClassesService
import com.weldaza.fma.core.data.remote.service.WorldRegionService
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import com.weldaza.fma.core.feature.auth.data.cache.service.CompositeAccessTokenStorage
import com.weldaza.fma.core.feature.auth.data.cache.service.GsonTokenConverter
import com.weldaza.fma.core.feature.auth.data.cache.service.PreferenceAccessTokenStorage
import com.weldaza.fma.core.functional.ApiCallExecutor
import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.weldaza.fma.feature.login.domain.interactor.RefreshAccessToken
import config.ConfigProvider
import dataservice.MbDataService
import java.io.File
import network.DeviceLocale
import network.EmptyBodyInterceptor
import network.NetworkCheckInterceptor
import network.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.onClose
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sdk.ConnectSdk

/** The qualifier of the app's one OkHttp client. */
fun okHttpQualifier(): Qualifier = named("com.weldaza.fma.okhttp")

/**
 * This qualifier and userTokenQualifier keep the two AccessTokenStorage singles apart; an
 * unqualified lookup gets the composite instead.
 */
val anonymousTokenQualifier = named("com.weldaza.fma.token.anonymous")

val userTokenQualifier = named("com.weldaza.fma.token.user")

/**
 * Separate OAuth scopes are space-delimited in one string, as passed to the SDK's configuration.
 */
private const val AUTH_SCOPE = "openid profile offline_access"

/**
 * Koin module of the network layer: the back-end setting, the Connect SDK's endpoint and Volley queue, the
 * token storages and strategies, the one OkHttp client and the Retrofit instance over the back end with its APIs.
 */
fun createNetworkModule(): Module = module {
    // Registers the shared Gson so that get() resolves it for the token converter, the JSON parser
    // and Retrofit's converter.
    single { GsonProvider.gson() }
    single<ConnectConfigProvider> {
        val clientId = androidContext().packageName
        // Koin singles are created lazily by default, so the SDK is configured only when
        // ConnectConfigProvider is first resolved. The package name serves as the client id.
        ConnectSdk.configure(ConnectConfig(get<ConfigProvider>().backendUrl.toString(), AUTH_SCOPE, clientId, ""))
        EndpointProvider()
    }
    // Volley.newRequestQueue's own setup, without its pre-Gingerbread HttpClient branch (no org.apache.http here)
    single<RequestQueue> {
        // The disk cache lives under "volley" in the app's cache directory and HurlStack uses
        // HttpURLConnection. start() launches the queue's dispatcher threads, and onClose stops
        // them when Koin closes.
        RequestQueue(DiskBasedCache(File(androidContext().cacheDir, "volley")), BasicNetwork(HurlStack())).apply { start() }
    } withOptions { onClose { it?.stop() } }
    single { MbDataService(get()) }
    single<AuthRemoteSource> { AccessTokenRepository(get(), get()) }

    single<TokenConverter<String>> { GsonTokenConverter(get()) }
    // Both storages use the same preferences file and differ only by key, so the two tokens are
    // kept side by side.
    single(anonymousTokenQualifier) { tokenStorage("anonymous_token") }
    single(userTokenQualifier) { tokenStorage("user_token") }
    // This unqualified storage is what get<AccessTokenStorage>() returns; the qualified lookups
    // return its two parts.
    single<AccessTokenStorage> { CompositeAccessTokenStorage(get(anonymousTokenQualifier), get(userTokenQualifier)) }
    single { GetAnonymousToken(get(), get(anonymousTokenQualifier), get()) }
    single { RefreshAccessToken(get(), get(userTokenQualifier), get()) }
    // Both strategies are built against the same back-end URL as Retrofit.
    single { AnonymousTokenStrategy(get<ConfigProvider>().backendUrl, get()) }
    single { AuthenticatedTokenStrategy(get<ConfigProvider>().backendUrl, get()) }

    single<ConnectionMonitor> { ConnectionMonitorImpl(androidContext()) }
    single(okHttpQualifier()) {
        // Holds the storage object, not a token; the lambda below reads it when invoked, so
        // signing in or out changes the strategy without rebuilding the client.
        val userTokens = get<AccessTokenStorage>(userTokenQualifier)
        // The user's token is refreshed while a user is signed in, else a new anonymous token is had
        val tokens = TokenAuthenticator(get<AccessTokenStorage>()) {
            // get() inside the lambda resolves from this Koin scope, so a strategy is created only
            // once it is first chosen.
            if (userTokens.getToken() != null) get<AuthenticatedTokenStrategy>() else get<AnonymousTokenStrategy>()
        }
        // Application interceptors run in the order added: network check, user agent, token, then
        // empty-body handling. The same TokenAuthenticator is also OkHttp's authenticator, which
        // OkHttp calls on 401 responses.
        OkHttpClient.Builder()
            .addInterceptor(NetworkCheckInterceptor(get()))
            .addInterceptor(UserAgentInterceptor(DeviceLocale.buildUserAgent()))
            .addInterceptor(tokens)
            .authenticator(tokens)
            .addInterceptor(EmptyBodyInterceptor)
            .build()
    }
    single {
        // Retrofit rejects a base URL whose path does not end in "/", so the configured back-end
        // URL must end with one.
        Retrofit.Builder()
            .baseUrl(get<ConfigProvider>().backendUrl)
            .client(get(okHttpQualifier()))
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
    }
    // Each line registers one lazy single per interface, created by the shared Retrofit on first
    // use.
    api<GymService>()
    api<WorldRegionService>()
    api<VisitClassesService>()
    api<UserService>()
    api<MemberApi>()
    api<SettingsApi>()
    api<SubscriberTabsApi>()
    api<UserUpdateApi>()
    api<StaffRemoteApi>()
    single<JsonParser> { GsonJsonParser(get()) }
    single { ApiCallExecutor(get()) }
}

/**
 * inline is needed for reified T, which lets the class literal reach Retrofit.create.
 */
private inline fun <reified T : Any> Module.api() {
    single { get<Retrofit>().create(T::class.java) }
}

/**
 * The Scope receiver gives access to androidContext() and get(); the two get() calls resolve by
 * the constructor's parameter types.
 */
private fun Scope.tokenStorage(key: String): AccessTokenStorage = PreferenceAccessTokenStorage(
    androidContext().getSharedPreferences("access_tokens", Context.MODE_PRIVATE), get(), key, get()
)
