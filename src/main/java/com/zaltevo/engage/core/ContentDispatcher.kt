/*
 * Holds the host app's pushed and displayed content listeners and calls them on the main thread.
 * Each method does nothing, or returns false, when the injected Firebase service reports itself
 * disabled. Listeners are stored through setOnStartListener and setOnEventListener.
 * dispatchPushedContent and setOnErrorListener then post the content to whichever listener is set
 * at that moment.
 */
package com.zaltevo.engage.core

import android.os.Handler
import android.os.Looper
import com.zaltevo.engage.core.service.firebase.FirebaseService
import com.zaltevo.engage.core.util.log.EngageLog
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContentDispatcher : ContentCallbacks, KoinComponent {

    private val firebaseService by inject<FirebaseService>()

    private var pushedListener: EngageApp.ContentPushedListener? = null

    private var displayedListener: EngageApp.ContentDisplayedListener? = null

    override fun dispatchPushedContent(pushedContent: EngageApp.PushedContent) {
        if (firebaseService.isDisabled()) {
            return
        }
        EngageLog.debug("Calling content pushed listener")
        // The listener is read inside the posted block, so a listener that is replaced or cleared
        // before the main looper runs the block decides who is called. A null listener silently
        // drops the content.
        Handler(Looper.getMainLooper()).post {
            pushedListener?.onContentPushed(pushedContent)
        }
    }

    override fun setOnErrorListener(displayedContent: EngageApp.DisplayedContent) {
        if (firebaseService.isDisabled()) {
            return
        }
        EngageLog.debug("Calling content displayed listener")
        Handler(Looper.getMainLooper()).post {
            displayedListener?.onContentDisplayed(displayedContent)
        }
    }

    override fun setOnEventListener(listener: EngageApp.ContentDisplayedListener?) {
        if (firebaseService.isDisabled()) {
            return
        }
        displayedListener = listener
    }

    override fun setOnStartListener(listener: EngageApp.ContentPushedListener?) {
        if (firebaseService.isDisabled()) {
            return
        }
        pushedListener = listener
    }

    override fun isInitialized(): Boolean {
        if (firebaseService.isDisabled()) {
            return false
        }
        return false
    }

    override fun isRunning(): Boolean {
        if (firebaseService.isDisabled()) {
            return false
        }
        return false
    }
}
