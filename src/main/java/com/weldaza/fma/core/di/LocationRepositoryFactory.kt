package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.LocationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.LocationRepository

/**
 * Returns the single LocationRepositoryImpl, so every repository view of it shares one instance.
 */
internal object LocationRepositoryFactory : (Scope, ParametersHolder) -> LocationRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocationRepository {
        // The repository module's LocationRepositoryImpl (over the world-region service, country and province DAOs)
        return scope.get<LocationRepositoryImpl>()
    }
}
