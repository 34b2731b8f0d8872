package com.weldaza.fma.core.di

import app.syrenix.service.SpotReservationService
import calendar.CalendarProvider
import cartdata.ItemRepository
import com.galrelor.syrenix.api.IconStorage
import com.galrelor.syrenix.api.OkHttpIconStorage
import com.galrelor.syrenix.api.createRepository
import com.weldaza.fma.feature.book.presentation.viewmodel.SpotReservationViewModel
import java.io.File
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private const val ICON_CACHE_BYTES = 5L * 1024 * 1024

/**
 * Koin module of booking: spot reservation (the SyreNix client over the app's OkHttp client, with its icon cache)
 * and the device calendar.
 */
fun createBookingModule(): Module = module {
    single<IconStorage> {
        OkHttpIconStorage(get(okHttpQualifier()), Cache(File(androidContext().cacheDir, "syrenix_icons"), ICON_CACHE_BYTES))
    }
    single<SpotReservationService> { createRepository(get(okHttpQualifier()), get()) }
    viewModel { SpotReservationViewModel() }
    single<ItemRepository> { CalendarProvider(androidContext().contentResolver) }
}
