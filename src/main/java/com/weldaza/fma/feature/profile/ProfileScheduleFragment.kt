/*
 * Shows ProfileScheduleViewModel's visits in a row adapter and reacts to the ViewModel. Each
 * successful visit list is submitted to the adapter and, when a link names a visit, scrolled to
 * that visit; a LiveStreamReady state opens its URI. The row buttons call back into cancel, share
 * and the ViewModel's live-stream handling, and a cancel that succeeds refreshes the list through
 * fetchVisits.
 */
package com.weldaza.fma.feature.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.model.LiveStream
import app.model.ScheduleItem
import app.model.SessionTiming
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.profile.domain.VisitFilter
import com.weldaza.fma.feature.profile.presentation.ProfileScheduleState
import com.weldaza.fma.feature.profile.presentation.ProfileVisitItem
import com.weldaza.fma.feature.profile.presentation.SpotReservationView
import com.weldaza.ohmsantihyogasingapore.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The profile's schedule tab: the member's upcoming visits (or a "none" row), then the previous ones. An upcoming
 * visit can be cancelled (a refusal is said) and, when it streams live, joined; any visit can be shared by its deep
 * link, and a class opens its detail by it. Opened by a schedule deep link, it scrolls to the visit the link names.
 */
class ProfileScheduleFragment : Fragment(R.layout.fragment_profile_list) {

    /**
     * Built on first use in onViewCreated and kept for the fragment instance.
     */
    private val viewModel by lazy {
        ProfileScheduleViewModelProvider(this, null, null, ProfileScheduleOwnerProvider(this), null)() as ProfileScheduleViewModel
    }

    val visitAdapter = VisitAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.profile_list)
        list.adapter = visitAdapter
        // The linked visit id is the link's objectId query value as a number: ...?objectId=42
        // gives 42, while a missing argument, a missing parameter or a non-numeric value gives
        // null.
        val linkedVisitId = arguments?.getParcelable<Uri>(MEMBER_URI)?.getQueryParameter("objectId")?.toLongOrNull()
        viewModel.visits.observe(viewLifecycleOwner) { visits ->
            if (visits !is Outcome.Success) return@observe
            visitAdapter.submit(visits.value)
            // indexOfFirst gives -1 when no row matches, and then the list keeps its position. The
            // scroll repeats on every successful reload, such as the one after a cancel.
            val linked = visits.value.indexOfFirst { (it as? ProfileVisitItem.Visit)?.visit?.siteVisitId == linkedVisitId }
            if (linked >= 0) list.scrollToPosition(linked)
        }
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            if (state is ProfileScheduleState.LiveStreamReady) startActivity(Intent(Intent.ACTION_VIEW, state.uri))
        }
        viewModel.fetchVisits()
    }

    private fun cancel(item: ProfileVisitItem.Visit, position: Int) {
        viewModel.cancel(item.visit, ProfileScheduleCancelProgressListener(item, this, position)).observe(viewLifecycleOwner) {
            // A Success refreshes the list, and anything but Success(true) shows the refusal
            // toast, so Success(false) does both and a failure only shows the toast.
            if (it is Outcome.Success) viewModel.fetchVisits()
            if ((it as? Outcome.Success)?.value != true) {
                Toast.makeText(requireContext(), R.string.profile_schedule_cancel_refused, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun share(item: ProfileVisitItem.Visit) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, viewModel.buildItemUri(item.visit).toString())
        startActivity(Intent.createChooser(send, null))
    }

    inner class VisitAdapter : ProfileRowAdapter<ProfileVisitItem>() {
        override fun onBindViewHolder(holder: Row, position: Int) {
            // Any row that is not a Visit is the empty-upcoming row, and it shows that message
            // with no detail.
            val item = items[position] as? ProfileVisitItem.Visit
                ?: return holder.show(getString(R.string.profile_schedule_upcoming_empty), "")
            val visit = item.visit
            // Only a date-time range has a start to show; any other timing leaves the start out of
            // the detail.
            val start = (visit.dateTime as? SessionTiming.DateTimeRangeTiming)?.startDateTime
                ?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
            val classDetails = (visit.details as? ScheduleItem.ClassItem)?.classDetails
            val spot = classDetails?.spotReservation?.let {
                // The label is built from "row-column" (row 2, column 5 gives "2-5") and the
                // area's display name.
                SpotReservationView("${it.row}-${it.column}", it.positionAreaDisplayName, null).getDisplayLabel(requireContext())
            }
            // Missing parts are dropped before joining: with no start and no spot, location
            // "Studio A" gives just "Studio A".
            holder.show(visit.name, listOfNotNull(start, visit.location.locationName, spot).joinToString(" · "))
            // A class opens its detail through its link (an appointment's detail is not in the app)
            if (classDetails != null) holder.itemView.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, viewModel.buildItemUri(visit))) }
            if (item.filter == VisitFilter.UPCOMING) {
                // bindingAdapterPosition is read at click time, so it gives the row's position
                // when clicked, even if rows moved after binding.
                holder.action(getString(R.string.profile_schedule_cancel)) { cancel(item, holder.bindingAdapterPosition) }
                // Disabled while this visit's cancel is running, so a second request cannot start
                // from the same row.
                holder.action.isEnabled = !item.isCancelInProgress
                val liveStream = classDetails?.liveStream
                // The URL comes from either kind of live stream, and the join button shows only
                // when there is one.
                val liveStreamUrl = (liveStream as? LiveStream.LiveStreamMindbody)?.liveStreamUrl
                    ?: (liveStream as? LiveStream.LiveStreamOther)?.liveStreamUrl
                holder.join.isVisible = liveStreamUrl != null
                holder.join.setOnClickListener { viewModel.processLiveStreamUrl(visit, liveStreamUrl, null) }
            }
            holder.share.isVisible = true
            holder.share.setOnClickListener { share(item) }
        }
    }

    companion object {
        private const val MEMBER_URI = "memberUri"

        fun newInstance(memberUri: Uri?) = ProfileScheduleFragment().apply { arguments = bundleOf(MEMBER_URI to memberUri) }
    }
}
