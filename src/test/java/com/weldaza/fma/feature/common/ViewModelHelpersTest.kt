/*
 * Checks activityViewModel against a Koin module. The view model is built once, with the first
 * call's parameters, and later calls get that same instance from the activity. A qualifier gives a
 * separate instance. loadKoinModules adds the definitions to the running Koin graph.
 */
package com.weldaza.fma.feature.common

import androidx.lifecycle.ViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import viewmodel.activityViewModel

/**
 * name shows which parameters built the instance.
 */
class GreetingViewModel(val name: String) : ViewModel()

@RunWith(RobolectricTestRunner::class)
class ViewModelHelpersTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anActivityGetsTheViewModelItsStoreKeeps() {
        loadKoinModules(module {
            // The single parameter is destructured from the parameters passed at the call.
            viewModel { (name: String) -> GreetingViewModel(name) }
            viewModel(named("guest")) { GreetingViewModel("guest") }
        })
        val activity = Robolectric.buildActivity(PlainBmaActivity::class.java).setup().get()
        // The activity serves as both arguments of ViewModelOwner.from.
        val owner = { ViewModelOwner.from(activity, activity) }

        val first = activity.activityViewModel(null, null, owner, GreetingViewModel::class) { parametersOf("Ana") }
        // Asks again with "Ben". The assertions expect the stored "Ana" instance back.
        val again = activity.activityViewModel(null, null, owner, GreetingViewModel::class) { parametersOf("Ben") }
        // The "guest" qualifier selects the other definition, which takes no parameters.
        val guest = activity.activityViewModel(named("guest"), null, owner, GreetingViewModel::class, null)

        assertEquals("Ana", first.name)
        assertSame(first, again)
        assertNotSame(first, guest)
        assertEquals("guest", guest.name)
    }
}
