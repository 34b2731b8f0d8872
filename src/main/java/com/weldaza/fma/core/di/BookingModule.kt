/*
 * Registers booking's Koin definitions: single ones are built once on first lookup and then
 * shared, factory ones are built anew for each injection, and viewModel ones are built per
 * ViewModel owner. Each bare get() is resolved by its parameter's type. Every such type must
 * therefore be defined in some loaded module, or the lookup fails when the definition is first
 * built.
 */
package com.weldaza.fma.core.di

import app.repository.ClassRepository
import app.repository.SyncStatus
import app.syrenix.service.SpotReservationService
import calendar.CalendarProvider
import cartdata.DeviceCalendarRepository
import com.galrelor.syrenix.api.IconStorage
import com.galrelor.syrenix.api.OkHttpIconStorage
import com.galrelor.syrenix.api.createRepository
import com.weldaza.fma.core.data.ClassRepositoryImpl
import com.weldaza.fma.core.data.SelectedLocationStatus
import com.weldaza.fma.feature.book.BookViewModel
import com.weldaza.fma.feature.book.domain.interactor.AddClassesToCalendar
import com.weldaza.fma.feature.book.domain.interactor.GetUserCalendars
import com.weldaza.fma.feature.book.domain.interactor.GetClassSettings
import com.weldaza.fma.feature.book.domain.interactor.GetSubscriberTabs
import com.weldaza.fma.feature.book.domain.interactor.GetVisitCancellationState
import com.weldaza.fma.feature.book.domain.interactor.RemoveClassesFromCalendar
import com.weldaza.fma.feature.book.domain.interactor.SignInClient
import com.weldaza.fma.feature.book.presentation.viewmodel.BookingConfirmedDialogViewModel
import com.weldaza.fma.feature.book.presentation.viewmodel.BookingViewModel
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDetailViewModel
import com.weldaza.fma.feature.book.presentation.viewmodel.SpotReservationViewModel
import com.weldaza.fma.feature.location.domain.interactor.GetSiteSettings
import java.io.File
import okhttp3.Cache
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 5 × 1024 × 1024 = 5,242,880 bytes, the size limit given to the icons' OkHttp disk cache.
 */
private const val ICON_CACHE_BYTES = 5L * 1024 * 1024

/**
 * Koin module of booking: the Book screen's tabs, the class detail, the booking-confirmed dialog, the member's visits
 * (check-in and cancellation), spot reservation (the SyreNix client over the app's OkHttp client, with its icon
 * cache) and the device calendar.
 */
fun createBookingModule(): Module = module {
    single<IconStorage> {
        // The cache lives in the app's cache directory under syrenix_icons. The HTTP client is the
        // definition registered under okHttpQualifier().
        OkHttpIconStorage(get(okHttpQualifier()), Cache(File(androidContext().cacheDir, "syrenix_icons"), ICON_CACHE_BYTES))
    }
    // Uses the same okHttpQualifier() definition as the icon storage, and the second argument is
    // resolved by type.
    single<SpotReservationService> { createRepository(get(okHttpQualifier()), get()) }
    viewModel { SpotReservationViewModel() }
    // Reads the device calendars through the application's ContentResolver.
    single<DeviceCalendarRepository> { CalendarProvider(androidContext().contentResolver) }

    // ClassRepository and SyncStatus are shared singles. The interactors below are factories, so
    // each view model gets its own instance of them.
    single<ClassRepository> { ClassRepositoryImpl(get(), get()) }
    single<SyncStatus> { SelectedLocationStatus(get()) }
    factory { GetSubscriberTabs(get(), get(), get()) }
    factory { GetUserCalendars(get()) }
    factory { GetSiteSettings(get()) }
    factory { GetClassSettings(get(), get()) }
    factory { AddClassesToCalendar(get()) }
    factory { RemoveClassesFromCalendar(get()) }
    factory { GetVisitCancellationState(get(), get(), get()) }
    factory { SignInClient(get(), get(), get()) }
    viewModel { BookViewModel(get(), get(), get()) }
    // ClassDetailViewModel takes eight constructor arguments, all resolved by type.
    viewModel { ClassDetailViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { BookingViewModel() }
    viewModel { BookingConfirmedDialogViewModel(get(), get()) }
}
