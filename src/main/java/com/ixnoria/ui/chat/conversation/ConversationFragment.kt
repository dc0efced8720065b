/*
 * Shows a Compose conversation screen inside a fragment and keeps its chat list current by polling
 * a repository. onCreate builds the repository, and onCreateView renders ConversationUI with the
 * back-press dispatcher and window insets supplied as composition locals. onCreateView also starts
 * the first load. From onResume, a self-rescheduling runnable on the fragment's handler reloads
 * every 5000 ms, and onPause clears all pending handler work.
 */
package com.ixnoria.ui.chat.conversation

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ViewWindowInsetObserver
import com.google.accompanist.insets.navigationBarsPadding
import com.ixnoria.activities.ChatActivity
import com.ixnoria.data.ChatsRepository
import com.ixnoria.network.responses.DriverChatListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversationFragment : Fragment() {
    companion object {
        const val TAG = "ConversationFragment"
    }

    /**
     * Assigned in onCreate, so the poller, the view and the UI must not touch it before that.
     */
    lateinit var chatsRepository: ChatsRepository<DriverChatListResponse>
    private var handler = Handler()
    private val pullingInterval = 5000L


    // Polls the chats every pullingInterval while no load is in progress
    private var pullMessagesRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                // Skipping a tick while a load is running keeps polls from overlapping, and the
                // next attempt comes one interval later.
                if (!chatsRepository.isLoading.value) {
                    loadChats(true)
                }
            } finally {
                // Placed in finally so the next tick is scheduled even if loadChats throws,
                // keeping the loop alive until onPause.
                handler.postDelayed(this, pullingInterval)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first poll runs 5000 ms after resume, and only if the host activity still exists and
        // is not finishing or destroyed.
        handler.postDelayed({
            if ((activity != null) && !(activity as ChatActivity).isFinishing && !(activity as ChatActivity).isDestroyed) {
                pullMessagesRunnable.run()
            }
        }, pullingInterval)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(pullMessagesRunnable)
        // Also drops the startup lambda posted in onResume, which removeCallbacks on the runnable
        // alone would not match.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        chatsRepository = ChatsRepository(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // The observer feeds LocalWindowInsets, which navigationBarsPadding in ConversationUI
            // reads.
            val insetObserver = ViewWindowInsetObserver(this).start(windowInsetsAnimationsEnabled = true)
            setContent {
                CompositionLocalProvider(
                    LocalBackPressedDispatcher provides requireActivity().onBackPressedDispatcher,
                    LocalWindowInsets provides insetObserver
                ) {
                    ConversationUI()
                }
            }
            // Non-pulling load, run each time the view is created.
            loadChats(false)
        }
    }

    @Composable
    fun ConversationUI() {
        val isLoading = chatsRepository.isLoading.value
        val coroutineScope = rememberCoroutineScope()

        val context = LocalContext.current

        // Pads the start and end for the navigation bars but not the bottom.
        ConversationContent(
            modifier = Modifier.navigationBarsPadding(start = true, end = true, bottom = false),
            messages = chatsRepository.messages,
            isLoading = isLoading
        ) { message ->
            coroutineScope.launch {
                chatsRepository.sendChatMessage(message)
            }
        }
    }

    private fun loadChats(isPulling: Boolean) {
        // A new scope on the IO dispatcher per call, so the handler's callback returns without
        // waiting for the load.
        CoroutineScope(Dispatchers.IO).launch {
            chatsRepository.loadChats(isPulling)
        }
    }
}
