/*
 * Binds its view models to the Home layout and feeds them from the member's visit cache.
 * onViewCreated wires each LiveData to its views and each button to a view model action. The login
 * status then drives load, which follows the cache for the signed-in member and the selected gym
 * and hands each emission to show. show picks the modules apart and updates the view models, whose
 * LiveData redraw the cards. The running collection is kept in modules so that a new load replaces
 * the old one.
 */
package com.weldaza.fma.feature.home.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.error.model.ErrorMessageArgs
import app.error.viewmodel.ErrorMessageViewModel
import app.home.mapper.toNextVisitState
import app.home.mapper.toLastVisitState
import app.model.HomeState
import app.repository.LoadState
import app.repository.VisitCache
import com.bumptech.glide.Glide
import com.weldaza.fma.core.di.DataSourceQualifiers
import com.weldaza.fma.feature.authentication.AuthenticationActivity.StartMode
import com.weldaza.fma.feature.home.presentation.viewmodel.ItemListViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.JoinState
import com.weldaza.fma.feature.home.presentation.viewmodel.LastVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.NavigationAction
import com.weldaza.fma.feature.home.presentation.viewmodel.NextVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.RequestState
import com.weldaza.fma.feature.home.presentation.viewmodel.TitleViewModel
import com.weldaza.fma.feature.profile.domain.AuthenticationState
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInformation
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.ohmsantihyogasingapore.R
import databinding.ErrorLayoutBinding
import datasource.LocationDataSource
import errorview.showErrorMessage
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Home tab (the start of `xml/home_graph.xml`): the chosen gym's home modules for the signed-in member from
 * [VisitCache]: the welcome title, the next visit (check-in, cancel, live-stream join), the last visit (its review opens
 * the review screen), the new videos, and the error banner. A signed-out member is offered the sign-in; anyone can
 * change the gym.
 */
class HomeFragment : Fragment(R.layout.fragment_home) {

    private val titleViewModel: TitleViewModel by viewModel()
    private val nextVisitViewModel: NextVisitViewModel by viewModel()
    private val lastVisitViewModel: LastVisitViewModel by viewModel()
    private val itemListViewModel: ItemListViewModel by viewModel()
    private val errorMessageViewModel: ErrorMessageViewModel by viewModel()
    private val visitCache: VisitCache by inject()
    private val getUserInformation: GetUserInformation by inject()
    private val getUserLoginStatus: GetUserLoginStatus by inject()
    private val locationDataSource: LocationDataSource by inject(DataSourceQualifiers.locationQualifier())
    /**
     * The running collection of the visit cache; load cancels it before starting another, so a
     * repeated sign-in status or a reload after a cancel leaves only the newest one running.
     */
    private var modules: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are tied to viewLifecycleOwner, so they end with the view and a recreated view
        // binds afresh.
        fun <T> LiveData<T>.bind(action: (T) -> Unit) = observe(viewLifecycleOwner, action)
        fun text(id: Int) = view.requireViewById<TextView>(id)
        // Shows the view only when the value is exactly true; null, false or any other value hides
        // it.
        fun shows(id: Int): (Any?) -> Unit = { view.requireViewById<View>(id).isVisible = it == true }
        fun click(id: Int, action: () -> Unit) = view.requireViewById<View>(id).setOnClickListener { action() }
        fun go(directions: NavDirections) = findNavController().navigate(directions)
        val banner = ErrorLayoutBinding.bind(view.requireViewById(R.id.message_layout))

        titleViewModel.titles.bind(text(R.id.home_title)::setText)
        titleViewModel.subtitles.bind(text(R.id.home_subtitle)::setText)
        // The banner becomes visible whenever an error title arrives; show hides it again on the
        // next successful emission of the modules.
        errorMessageViewModel.titleResId.bind { banner.messageLayout.isVisible = true; banner.title.setText(it) }
        errorMessageViewModel.messageResId.bind(banner.messageSubHeader::setText)

        with(nextVisitViewModel) {
            nextVisit.bind { visit ->
                text(R.id.home_next_name).text = visit.name
                Glide.with(this@HomeFragment).load(visit.staffImageUrl).into(view.requireViewById<ImageView>(R.id.home_next_staff))
                // An appointment's detail screen is not in the app: only a class or an enrollment opens its detail
                view.requireViewById<View>(R.id.home_next_visit).setOnClickListener(if (visit.type == VisitType.APPOINTMENT) null else View.OnClickListener {
                    // The last argument tells the detail screen whether the visit is an enrollment
                    // rather than a class.
                    go(HomeFragmentDirections.classDetails(visit.instanceId, visit.siteId, visit.type == VisitType.ENROLLMENT))
                })
            }
            statusText.bind { text(R.id.home_next_day).text = it as CharSequence }
            statusSubtitle.bind { text(R.id.home_next_time).text = it as CharSequence? }
            hasStatusSubtitle.bind(shows(R.id.home_next_time))
            hasStaffImage.bind(shows(R.id.home_next_staff))
            isWaitlisted.bind(shows(R.id.home_next_waitlist))
            waitlistPosition.bind { text(R.id.home_next_waitlist).text = getString(R.string.home_waitlist_position, it) }
            isCheckInAvailable.bind(shows(R.id.home_check_in))
            isCancellable.bind(shows(R.id.home_cancel))
            hasLiveStreamJoin.bind(shows(R.id.home_join))
            liveStreamJoinText.bind { text(R.id.home_join).text = getString(R.string.home_live_stream_join, it) }
            click(R.id.home_check_in, ::checkIn)
            click(R.id.home_cancel, ::requestCancel)
            click(R.id.home_join, ::joinLiveStream)
            // A refused check-in fills the banner with the throwable's message, or an empty one
            // when it has none.
            checkInError.bind { banner.showErrorMessage(getString(R.string.home_check_in_refused), it.message.orEmpty(), true, null) }
            // The dismiss listener runs on every close, after the positive button too, and resets
            // the request to NotRequested; cancelRequest keeps its last value, so a Requested left
            // standing would show the dialog again on a recreated view. The positive button has
            // already called confirmCancel(true), so the later confirmCancel(false) only resets
            // the state.
            cancelRequest.bind { request ->
                if (request is RequestState.Requested) AlertDialog.Builder(requireContext())
                    .setMessage(if (request.isLate) R.string.home_cancel_late else R.string.home_cancel_confirm)
                    .setPositiveButton(R.string.home_cancel) { _, _ -> confirmCancel(true) }
                    .setNegativeButton(R.string.home_cancel_keep, null)
                    .setOnDismissListener { confirmCancel(false) }
                    .show()
                // A failed cancel passes null, which is not an IOException, so the generic error
                // is shown.
                if (request is RequestState.Error) showError(null)
            }
            // A successful cancel clears the whole visit cache and starts a new load so the card
            // follows the change; a refusal only shows a toast.
            cancelled.bind { cancelled ->
                if (cancelled) { visitCache.clearAll(); load() }
                else Toast.makeText(requireContext(), R.string.profile_schedule_cancel_refused, Toast.LENGTH_LONG).show()
            }
            // Only a live-stream join opens anything: its URI goes to whatever app handles
            // ACTION_VIEW, and dismissJoin then moves the state to Dismissed so a recreated view
            // does not open the stream again.
            join.bind { state ->
                if (state !is JoinState.LiveStreamJoin) return@bind
                startActivity(Intent(Intent.ACTION_VIEW, state.liveStreamUri))
                dismissJoin()
            }
        }

        with(lastVisitViewModel) {
            lastVisit.bind { visit ->
                text(R.id.home_last_name).text = visit.name
                text(R.id.home_last_date).text = visit.dateTime
                Glide.with(this@HomeFragment).load(visit.staffImageUrl).into(view.requireViewById<ImageView>(R.id.home_last_staff))
            }
            hasStaffImage.bind(shows(R.id.home_last_staff))
            visitReviewable.bind(shows(R.id.home_review))
            // True shows the see-review text, false the review text.
            reviewEnabled.bind { text(R.id.home_review).setText(if (it) R.string.home_see_review else R.string.home_review) }
            click(R.id.home_review, ::requestReviewAction)
            // Only ToReview leads anywhere from here, passing the review's id under "reviewId".
            navigation.bind { action ->
                if (action is NavigationAction.ToReview) findNavController().navigate(R.id.review, bundleOf("reviewId" to action.review.id))
            }
        }

        itemListViewModel.items.bind { items ->
            val list = view.requireViewById<ViewGroup>(R.id.home_videos)
            // The row is rebuilt on every emission; without removeAllViews each update would
            // append the videos again.
            list.removeAllViews()
            // Items without a session get no row, yet still count for the all-videos link below,
            // which shows whenever the list is not empty.
            items.mapNotNull { it.session }.forEach { session ->
                list.addView(TextView(requireContext()).apply {
                    text = session.description
                    setOnClickListener { go(HomeFragmentDirections.videoDetails(session.id)) }
                })
            }
            view.requireViewById<View>(R.id.home_all_videos).isVisible = items.isNotEmpty()
        }
        click(R.id.home_all_videos) { go(HomeFragmentDirections.videoNav()) }
        click(R.id.home_sign_in) { go(HomeFragmentDirections.authenticationActivity(StartMode.SIGN_IN)) }
        click(R.id.home_change_gym) { go(HomeFragmentDirections.initLocation()) }

        // Each authenticated status hides the sign-in button and starts a new load; any other
        // status shows the button and starts no load.
        getUserLoginStatus.observeLoginStatus().asLiveData().bind { status ->
            val signedIn = status == AuthenticationState.AUTHENTICATED
            view.requireViewById<View>(R.id.home_sign_in).isVisible = !signedIn
            if (signedIn) load()
        }
    }

    /**
     * Follows the member's home modules at the chosen gym (loaded anew once the cache is cleared), once the member is
     * known: a sign-in keeps its token before its member.
     */
    private fun load() {
        modules?.cancel()
        // The flow builder defers reading the member until collection, so that wait runs inside
        // the launched job and its failure reaches catch. A null selectedGymId is passed on as
        // null. catch sits after onEach, so an exception thrown in show is handled too, and the
        // job ends with the view's lifecycle.
        modules = flow { emitAll(visitCache.observeVisits(getUserInformation().first().id, locationDataSource.selectedGymId?.toLong(), LoadState.Empty)) }
            .onEach(::show)
            .catch { showError(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Only an IOException counts as a network error; anything else, null included, gets the
     * generic header and subheader.
     */
    private fun showError(error: Throwable?) {
        if (error is IOException) errorMessageViewModel.showNetworkError()
        else errorMessageViewModel.showError(ErrorMessageArgs(R.string.generic_error_message_header, messageResId = R.string.generic_error_message_sub_header))
    }

    /** The welcome title, the first next and last visit of the modules, and the new videos. */
    private fun show(modules: List<HomeState>) {
        // Only the first next visit and the first last visit are kept: with [NextClassVisit A,
        // NextAppointmentVisit B] the card shows A. Welcome and new-video modules are posted as
        // they come; other module types are ignored.
        var next: NextVisitState? = null
        var last: LastVisitState? = null
        modules.forEach { module ->
            when (module) {
                is HomeState.WelcomeMessage -> titleViewModel.postEntity(module)
                is HomeState.NextClassVisit -> next = next ?: module.toNextVisitState()
                is HomeState.NextAppointmentVisit -> next = next ?: module.toNextVisitState()
                is HomeState.LastClassVisit -> last = last ?: module.toLastVisitState()
                is HomeState.LastAppointmentVisit -> last = last ?: module.toLastVisitState()
                is HomeState.NewVideos -> itemListViewModel.postEntity(module)
                else -> Unit
            }
        }
        // Reaching here means the cache emitted, so any error banner left from before is hidden.
        requireView().requireViewById<View>(R.id.message_layout).isVisible = false
        // A card with no module is hidden; its view model is not updated, so it keeps the last
        // visit it had.
        requireView().requireViewById<View>(R.id.home_next_visit).isVisible = next != null
        requireView().requireViewById<View>(R.id.home_last_visit).isVisible = last != null
        next?.let(nextVisitViewModel::updateNextVisit)
        last?.let(lastVisitViewModel::updateLastVisit)
    }
}
