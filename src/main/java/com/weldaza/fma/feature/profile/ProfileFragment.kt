/*
 * Wires the profile view: a ViewPager2 whose tabs get their titles from its adapter through
 * TabLayoutMediator, and header views fed from ProfileViewModel's header and loginStatus LiveData.
 * The header is filled only on a successful outcome. loginStatus shows or hides the logout and
 * edit buttons, and on UNAUTHENTICATED it clears the header and starts AuthenticationActivity in
 * sign-in mode.
 */
package com.weldaza.fma.feature.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.profile.domain.AuthenticationState
import com.weldaza.fma.feature.profile.domain.VisitsCountState
import com.weldaza.fma.feature.profile.presentation.mapper.toTrimmedFullName
import com.weldaza.ohmsantihyogasingapore.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The profile home: the account header (photo, name, visit count) with the logout, and the schedule, passes and
 * wallet tabs; the schedule opens on the deep link that started the screen. A signed-out member is sent to sign in.
 */
class ProfileFragment : Fragment(R.layout.fragment_profile) {

    private val viewModel: ProfileViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = ViewCompat.requireViewById<ViewPager2>(view, R.id.profile_pager)
        // The activity's launch URI is handed to the pager adapter; it is null when the activity's
        // intent carries no data.
        val adapter = ProfilePagerAdapter(requireContext(), requireActivity().intent.data, this)
        pager.adapter = adapter
        // attach links the tab row to the pager, and each tab's title comes from the adapter for
        // that position.
        TabLayoutMediator(ViewCompat.requireViewById(view, R.id.profile_tabs), pager) { tab, position ->
            tab.text = adapter.getTitle(position)
        }.attach()
        // Loading and failure outcomes leave the header as it was.
        viewModel.header.observe(viewLifecycleOwner) { header ->
            if (header !is Outcome.Success) return@observe
            ViewCompat.requireViewById<TextView>(view, R.id.profile_name).text = header.value.userEntity.toTrimmedFullName()
            // The count shows only for VisitsCountState.Count; any other state empties the text.
            ViewCompat.requireViewById<TextView>(view, R.id.profile_visits).text = (header.value.visitsCountState as? VisitsCountState.Count)
                ?.let { getString(R.string.profile_visit_count, it.count) }.orEmpty()
            // The photo is loaded again on each successful header, showing the default picture
            // until it loads.
            Glide.with(this).load(viewModel.photoUri).placeholder(R.drawable.profile_picture_default).into(ViewCompat.requireViewById<ImageView>(view, R.id.profile_photo))
        }
        ViewCompat.requireViewById<View>(view, R.id.profile_logout).setOnClickListener {
            // The empty observer keeps the returned LiveData observed for the view's lifetime; its
            // value is not used here.
            viewModel.logout().observe(viewLifecycleOwner) {}
        }
        ViewCompat.requireViewById<View>(view, R.id.profile_edit).setOnClickListener {
            startActivity(Intent(requireContext(), EditProfileActivity::class.java))
        }
        viewModel.loginStatus.observe(viewLifecycleOwner) { status ->
            // Signed out, the header shows no member
            listOf(R.id.profile_logout, R.id.profile_edit).forEach { ViewCompat.requireViewById<View>(view, it).isVisible = status == AuthenticationState.AUTHENTICATED }
            // Both text fields are blanked and the photo is removed, then the sign-in activity is
            // started with the generated directions' arguments put into its intent as extras.
            if (status == AuthenticationState.UNAUTHENTICATED) {
                listOf(R.id.profile_name, R.id.profile_visits).forEach { ViewCompat.requireViewById<TextView>(view, it).text = "" }
                ViewCompat.requireViewById<ImageView>(view, R.id.profile_photo).setImageDrawable(null)
                val directions = ProfileFragmentDirections.actionProfileFragmentToAuthenticationActivity(
                    AuthenticationActivity.StartMode.SIGN_IN
                )
                startActivity(Intent(requireContext(), AuthenticationActivity::class.java).putExtras(directions.arguments))
            }
        }
    }
}
