package com.weldaza.fma.feature.common.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

/**
 * Suspends until the next [android.view.View.OnLayoutChangeListener.onLayoutChange] call, then resumes and unregisters.
 */
suspend fun View.awaitNextLayoutOnce() = awaitNextLayoutInternal()

/**
 * If the view is laid out, resumes immediately.
 *
 * Otherwise, suspends until [android.view.View.OnLayoutChangeListener.onLayoutChange] is called for the first time,
 * then resumes.
 */
suspend fun View.awaitLayout() {
    if (!needsLayout) {
        // view is already laid out
        return
    }

    // don't await an immediate layout that may happen as part of the current loop;
    // if it does happen, it will be marked as `isLaidOut` or `isInLayout`
    awaitPost()

    if (needsLayout) {
        // awaited the post and there wasn't a layout, so await the next layout
        awaitNextLayout()
    }
}

/**
 * Suspends until the next [android.view.View.OnLayoutChangeListener.onLayoutChange] call, then resumes
 *
 * @param timeoutInMillis The number of milliseconds to wait before throwing a [CancellationException].  Defaults to 0,
 * which indicates that no timeout will be applied
 */
suspend fun View.awaitNextLayout(timeoutInMillis: Long = 0L) {
    // Zero or negative means no timeout. A positive value throws TimeoutCancellationException when
    // it expires.
    if (timeoutInMillis > 0L) {
        withTimeout(timeoutInMillis) {
            awaitNextLayoutOnce()
        }
    } else {
        awaitNextLayoutOnce()
    }
}

private suspend fun View.awaitNextLayoutInternal() = suspendCancellableCoroutine<Unit> { continuation ->
    val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Unregister before resuming so the listener fires only once and resume is never
            // called twice.
            v.removeOnLayoutChangeListener(this)
            continuation.resume(Unit)
        }
    }

    // Registered before the listener is added, so a cancelled wait never leaves it attached.
    continuation.invokeOnCancellation {
        removeOnLayoutChangeListener(layoutChangeListener)
    }

    addOnLayoutChangeListener(layoutChangeListener)
}

/**
 * Calls [android.view.View.post] and suspends until the runnable has executed, then resumes
 */
suspend fun View.awaitPost() = suspendCancellableCoroutine<Unit> { continuation ->
    val runnable = Runnable { continuation.resume(Unit) }

    // Removing the runnable on cancellation stops it from resuming a cancelled continuation.
    continuation.invokeOnCancellation {
        removeCallbacks(runnable)
    }

    post(runnable)
}

/**
 * Returns true if the view requires layout, otherwise false.
 */
private val View.needsLayout: Boolean
    get() = !isLaidOut || isLayoutRequested || isInLayout

fun View.crossfade(inTarget: View): AnimatorSet {
    val outAnimator = ObjectAnimator.ofFloat(
        this,
        View.ALPHA,
        1f,
        0f
    )

    val inAnimator = ObjectAnimator.ofFloat(
        inTarget,
        View.ALPHA,
        0f,
        1f
    )

    inAnimator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            inTarget.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            // Restores alpha to 1 so this view shows fully if made visible again. Cancel does
            // nothing, leaving both alphas mid-fade.
            visibility = View.GONE
            alpha = 1f
        }

        override fun onAnimationCancel(animation: Animator) = Unit

        override fun onAnimationRepeat(animation: Animator) = Unit
    })

    return AnimatorSet()
        .apply {
            playTogether(outAnimator, inAnimator)
            // One duration covers both animators. The caller must start the returned set.
            duration = resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        }
}

/**
 * Resize the existing touch target of a view, so that it is at least a certain size on every
 * dimension
 */
public fun View.extendTouchableAreaAtLeast(targetSize: Int) {
    val touchableArea: View = this
    // Requires a parent that is a View, since the cast throws otherwise.
    val parentView = touchableArea.parent as View
    // Posted so width and height are read later rather than during this call, when they may still
    // be 0.
    parentView.post {
        updateTouchDelegate(targetSize, touchableArea, parentView)
    }
}

private fun updateTouchDelegate(targetSize: Int, touchableArea: View, parentView: View) {
    val widthToAdd = targetSize - touchableArea.width
    val heightToAdd = targetSize - touchableArea.height

    // Integer halves per side. A target of 48 with width 30 adds 9 on each side, and an odd gap of
    // 17 adds only 8 each.
    val additionalX = widthToAdd / 2

    val additionalY = heightToAdd / 2

    // An axis already at or above the target is left as is. If both are, no delegate is set.
    if (additionalX <= 0 && additionalY <= 0) {
        return
    }

    val touchArea = Rect()
    touchableArea.getHitRect(touchArea)
    if (additionalX > 0) {
        touchArea.left -= additionalX
        touchArea.right += additionalX
    }
    if (additionalY > 0) {
        touchArea.top -= additionalY
        touchArea.bottom += additionalY
    }

    val touchDelegate = TouchDelegate(touchArea, touchableArea)
    // Replaces any delegate already on the parent, so only one child per parent can be extended
    // this way.
    parentView.touchDelegate = touchDelegate
}

@JvmName("hideKeyboard")
fun View.hideKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.apply {
        hideSoftInputFromWindow(windowToken, 0)
    }
}

@JvmName("setOnClickAction")
inline fun View.setOnClickAction(crossinline action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

inline fun View.setDebouncedOnClick(crossinline action: (View) -> Unit) {
    val debouncingOnClickListener = object : DebouncingOnClickListener() {
        override fun onDebouncedClick(v: View) {
            action(v)
        }
    }

    setOnClickListener(debouncingOnClickListener)
}

@JvmName("showKeyboard")
fun View.showKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.apply {
        showSoftInput(this@showKeyboard, 0)
    }
}
