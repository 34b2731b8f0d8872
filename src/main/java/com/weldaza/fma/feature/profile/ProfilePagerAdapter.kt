/*
 * Supplies three profile tabs to a ViewPager2: schedule, passes and wallet. The pager asks for a
 * position, and a factory lambda builds that tab's fragment. Titles are looked up by the same
 * index, so both lists must stay in the same order.
 */
package com.weldaza.fma.feature.profile

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.weldaza.ohmsantihyogasingapore.R

class ProfilePagerAdapter(
    context: Context,
    memberUri: Uri?,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {
    /**
     * Lambdas rather than instances, so each createFragment call builds a new fragment.
     */
    private val fragments = listOf<() -> Fragment>(
        { ProfileScheduleFragment.newInstance(memberUri) },
        { PassesListFragment.newInstance() },
        { ProfileWalletFragment.newInstance() },
    )

    private val titles = listOf(
        context.getString(R.string.profile_tab_schedule),
        context.getString(R.string.profile_tab_passes),
        context.getString(R.string.profile_tab_wallet)
    )

    /**
     * Returns null for a position outside the three titles instead of throwing.
     */
    fun getTitle(position: Int): String? = titles.getOrNull(position)

    override fun createFragment(position: Int): Fragment = fragments[position]()

    override fun getItemCount() = fragments.size
}
