/*
 * Describes each profile screen state as a subclass that fixes which sections are visible and
 * supplies the views to render in them. The screen reads the six show flags to choose sections and
 * the view properties for content, and the three nullable views are non-null only in the states
 * that pass one. Each subclass sets every flag, so switching states replaces the whole screen
 * configuration at once.
 */
package com.weldaza.fma.feature.profile.presentation

/**
 * Subclasses pass the remaining arguments positionally after the named flags, so the order
 * saveButtonView, profileFormView, identityView, callLocationView must be kept. Data subclasses
 * override these open views with their own constructor properties and also forward them here,
 * keeping both in step.
 */
sealed class ProfileState(
    val showIdentity: Boolean,
    val showError: Boolean,
    val showCallToAction: Boolean,
    val showForm: Boolean,
    val showSaveButton: Boolean,
    val showLoading: Boolean,
    open val saveButtonView: ProfileSaveButtonView,
    open val profileFormView: ProfileFormView?,
    open val identityView: AvatarState?,
    open val callLocationView: PhoneNumberState?,
) {
    /**
     * Only showLoading is true; the save button view has both flags false and no views are
     * supplied.
     */
    object Loading : ProfileState(
        false,
        false,
        false,
        false,
        false,
        true,
        ProfileSaveButtonView(false, false),
        null,
        null,
        null,
    )

    /**
     * Sets showError without any error, header or sub-header, unlike ErrorState, so this state
     * carries no text to display.
     */
    object Empty : ProfileState(
        false,
        true,
        false,
        false,
        false,
        false,
        ProfileSaveButtonView(false, false),
        null,
        null,
        null,
    )

    /**
     * Directs the user to call the location to create a profile.
     */
    data class CallToCreateProfile(
        override val callLocationView: PhoneNumberState,
    ) : ProfileState(
        showIdentity = false,
        showError = false,
        showCallToAction = true,
        showForm = false,
        showSaveButton = false,
        showLoading = false,
        ProfileSaveButtonView(false, false),
        null,
        null,
        callLocationView
    )

    /**
     * Displays the user's profile information.
     */
    data class AccountLoaded(
        override val identityView: AvatarState,
    ) : ProfileState(
        showIdentity = false,
        showError = false,
        showCallToAction = true,
        showForm = false,
        showSaveButton = true,
        showLoading = false,
        ProfileSaveButtonView(false, false),
        null,
        identityView,
        null,
    )

    /**
     * Shows the editable profile fields with a save button.
     */
    data class FormLoaded(
        override val saveButtonView: ProfileSaveButtonView,
        override val profileFormView: ProfileFormView,
        override val identityView: AvatarState,
    ) : ProfileState(
        showIdentity = false,
        showError = false,
        showCallToAction = true,
        showForm = true,
        showSaveButton = true,
        showLoading = false,
        saveButtonView,
        profileFormView,
        identityView,
        null,
    )

    /**
     * Shows a finished state as a success.
     */
    data class Finished(
        override val profileFormView: ProfileFormView,
        override val identityView: AvatarState,
    ) : ProfileState(
        showIdentity = false,
        showError = false,
        showCallToAction = true,
        showForm = true,
        showSaveButton = true,
        showLoading = false,
        ProfileSaveButtonView(true, false),
        profileFormView,
        identityView,
        null,
    )

    /**
     * A plain class rather than a data class, so two instances holding the same error and texts
     * are not equal by value.
     */
    class ErrorState(
        val error: Throwable,
        val header: String,
        val subHeader: String,
    ) :
        ProfileState(
            showIdentity = false,
            showError = true,
            showCallToAction = false,
            showForm = false,
            showSaveButton = false,
            showLoading = false,
            ProfileSaveButtonView(false, false),
            null,
            null,
            null,
        )
}
