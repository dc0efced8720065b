package com.zaltevo.engage.core

/**
 * The host app's content listeners and the dispatch to them.
 */
interface ContentCallbacks {
    fun dispatchPushedContent(pushedContent: EngageApp.PushedContent)

    fun setOnErrorListener(displayedContent: EngageApp.DisplayedContent)

    fun setOnEventListener(listener: EngageApp.ContentDisplayedListener?)

    fun setOnStartListener(listener: EngageApp.ContentPushedListener?)

    fun isInitialized(): Boolean

    fun isRunning(): Boolean
}
