package com.weldaza.fma.core.di

import androidx.room.Room
import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's local cache: one [BmaDatabase] for the whole app.
 */
fun createCacheModule(): Module = module {
    single<BmaDatabase> { Room.databaseBuilder(androidContext(), BmaDatabase::class.java, "bmadatabase.db").build() }
}
