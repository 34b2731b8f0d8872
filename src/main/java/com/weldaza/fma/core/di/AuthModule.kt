/*
 * Declares the Koin qualifiers and the module that wires the authentication and login graph,
 * mostly by handing definition objects to single or viewModel. Definitions resolve lazily on the
 * first get, so their order here does not decide what is built first. A dependency with no
 * definition only surfaces when something asks for a type that needs it.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.service.UserApi
import com.weldaza.fma.feature.login.domain.interactor.LoginConfigInteractor
import com.weldaza.fma.feature.login.domain.interactor.LoginStatusInteractor
import config.AuthConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import store.AuthStore

/**
 * Qualifier names for auth-related dependencies.
 */
val authBaseUrl = named("brandedapp.auth_base_url")

/**
 * Keeps the redirect Uri apart from the base-url Uri, since both are registered with the same Uri
 * type.
 */
val authRedirectUri = named("brandedapp.auth_redirect_uri")

val authRequiredScopes = named("brandedapp.auth_required_scopes")

/**
 * Lookups of the decoder must pass this qualifier, as LoginHeaderInteractorFactory does, because
 * the module registers the decoder under it.
 */
val authBase64Decoder = named("brandedapp.auth_base64_decoder")

val authStoreQualifier = named("brandedapp.auth_store")

/**
 * Koin module for authentication/login-related dependencies.
 */
fun createAuthModule(): Module = module {
    single(definition = PasswordValidatorProvider)
    single(definition = PasswordValidationInteractorFactory)
    single(definition = AuthInteractorFactory)
    single(qualifier = authBaseUrl, definition = AuthUriProvider)
    single(qualifier = authRedirectUri, definition = AuthRedirectUriProvider)
    single(qualifier = authRequiredScopes, definition = AuthScopeProvider)
    single(qualifier = authBase64Decoder, definition = Base64DecoderProvider)
    single(definition = LoginHeaderInteractorFactory)
    single(definition = SchedulerProvider)
    // viewModel definitions give a fresh instance per ViewModel owner rather than the one shared
    // instance that single gives.
    viewModel(definition = LoginViewModelFactory)
    viewModel(definition = LoginStateViewModelFactory)
    viewModel(definition = AuthViewModelFactory)
    single(definition = LoginInteractorFactory)
    single(definition = LoginUseCaseFactory)
    single(definition = VerificationUrlResolverFactory)
    single(definition = LocationRepositoryFactory)
    single(definition = LocationLoginInteractorFactory)
    single(definition = AuthCredentialsInteractorDefinition)
    single(definition = AuthNoOpInteractorDefinition)
    single(definition = AuthStateDefinition)
    single(definition = BrandedTabsIntentBuilderDefinition)
    single(definition = LoginCoordinatorDefinition)
    single(definition = LoginFlowInteractorDefinition)
    single(definition = LoginNoOpInteractorDefinition)
    single(definition = LoginRepositoryInteractorDefinition)
    single(definition = LoginSessionInteractorDefinition)
    single(definition = LoginUriInteractorDefinition)
    single(definition = LoginValidationInteractorDefinition)
    single(definition = MindbodyAuthWrapperDefinition)
    single(definition = AuthorizationServiceFactoryDefinition)
    // Consumers must request AuthStore with authStoreQualifier; an unqualified lookup does not
    // match this definition.
    single(qualifier = authStoreQualifier) { AuthStore() }
    single { AuthConfig() }
    single { LoginConfigInteractor() }
    single { LoginStatusInteractor() }
    // Built once from the container's Retrofit, so UserApi shares that Retrofit's base URL and
    // converters.
    single { get<Retrofit>().create(UserApi::class.java) }
}
