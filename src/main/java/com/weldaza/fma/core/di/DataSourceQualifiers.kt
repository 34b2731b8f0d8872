package com.weldaza.fma.core.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** The qualifiers of the start's data sources. */
object DataSourceQualifiers {
    /**
     * The same name must be used at declaration and at injection.
     */
    fun splashQualifier(): Qualifier = named("datasource.splash")
    fun locationQualifier(): Qualifier = named("datasource.location")
}
