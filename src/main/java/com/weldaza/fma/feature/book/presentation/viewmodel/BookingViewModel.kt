/*
 * Derives display values for a booking screen from the posted staff role and substitute settings:
 * a title, initials, a red-highlight flag with its text style, and a notice request. Title and
 * initials depend on the role alone, while the flag needs both inputs. checkSubstituteNotice reads
 * the current role, so a role just passed to postState counts only once that post is dispatched.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.weldaza.fma.core.functional.SingleLiveEvent
import com.weldaza.fma.feature.profile.presentation.mapper.toFullName
import com.weldaza.ohmsantihyogasingapore.R
import config.SubstituteData
import formatter.StaffInitialsFormatter
import app.model.StaffRole

class BookingViewModel : ViewModel() {

    private val stateData = MutableLiveData<StaffRole>()
    val state: LiveData<StaffRole> = stateData
    /**
     * Named and substitute staff both yield a full name, and any other role yields an empty title.
     */
    val title: LiveData<String> = state.map { staffRole ->
        when (staffRole) {
            is StaffRole.NamedStaff -> staffRole.staff.toFullName()
            is StaffRole.SubstituteStaff -> staffRole.staff.toFullName()
            else -> ""
        }
    }

    val staffInitials: LiveData<String> = state.map { staffRole ->
        when (staffRole) {
            is StaffRole.NamedStaff -> {
                StaffInitialsFormatter.format(staffRole.staff)
            }
            is StaffRole.SubstituteStaff -> {
                StaffInitialsFormatter.format(staffRole.staff)
            }
            else -> ""
        }
    }

    private val substituteData = MutableLiveData<SubstituteData>()

    /**
     * True only when the substitute settings ask for red and the current role is a substitute. For
     * example, showInRed true with a named staff gives false.
     */
    val showInRed: MediatorLiveData<Boolean>
    val styleRes: LiveData<Int>

    private val substituteNoticeEvent = SingleLiveEvent<Boolean>()
    val showNotice: LiveData<Boolean> = substituteNoticeEvent

    init {
        // These hold the latest value from each source and are shared by both listeners, so every
        // update recomputes the flag from both inputs. A source that has not yet emitted leaves
        // its flag false.
        var showSubstituteInRed = false
        var isSubstituteStaff = false
        showInRed = MediatorLiveData<Boolean>().apply {
            fun checkValue() = showSubstituteInRed && isSubstituteStaff

            addSource(substituteData) {
                showSubstituteInRed = it.showInRed
                value = checkValue()
            }

            addSource(state) {
                isSubstituteStaff = it is StaffRole.SubstituteStaff
                value = checkValue()
            }
        }

        styleRes = showInRed.map {
            if (it) {
                R.style.Aurora_Body_BrandSecondary
            } else {
                R.style.Aurora_Body_Primary
            }
        }
    }

    fun postSubstitute(entity: SubstituteData) {
        substituteData.postValue(entity)
    }

    fun postState(entity: StaffRole) {
        stateData.postValue(entity)
    }

    /**
     * Posts only when the current role has a non-blank bio. With no role yet, another role type,
     * or a null or blank bio, nothing is posted.
     */
    fun checkSubstituteNotice() {
        val show: Boolean = state.value?.run {
            val notes = when (this) {
                is StaffRole.NamedStaff -> this.staff.bio
                is StaffRole.SubstituteStaff -> this.staff.bio
                else -> null
            }
            !notes.isNullOrBlank()
        } == true
        if (show) {
            substituteNoticeEvent.postValue(show)
        }
    }

}
