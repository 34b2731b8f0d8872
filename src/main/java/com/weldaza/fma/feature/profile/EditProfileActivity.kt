package com.weldaza.fma.feature.profile

import android.os.Bundle
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.ohmsantihyogasingapore.R

/**
 * Edit profile, opened from the profile's header: hosts `xml/edit_profile_navigation.xml`; a saved profile ends it
 * ([UpdateResultListener]), back on the profile.
 */
class EditProfileActivity : BmaAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
    }
}
