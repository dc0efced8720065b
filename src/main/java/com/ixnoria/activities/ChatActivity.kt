/*
 * Hosts the chat screens inside Compose by embedding a view-binding layout that contains the
 * navigation host fragment. The layout draws edge to edge, with window insets and the activity's
 * back dispatcher provided to the composables beneath it.
 */
package com.ixnoria.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.WindowCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.accompanist.insets.ProvideWindowInsets
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.databinding.ActivityChatBinding
import com.ixnoria.ui.chat.conversation.LocalBackPressedDispatcher

class ChatActivity : BaseActivity() {
    companion object {
        const val TAG = "ChatActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws behind the system bars, so ProvideWindowInsets below supplies the inset
        // values children need for padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ProvideWindowInsets(false) {
                CompositionLocalProvider(LocalBackPressedDispatcher provides onBackPressedDispatcher) {
                    AndroidViewBinding(ActivityChatBinding::inflate)
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Goes up within the chat navigation graph first, and falls back to the default handling
        // when already at the start destination.
        return findNavController().navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * The cast throws if the fragment with this id is missing or is not a NavHostFragment.
     */
    private fun findNavController() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
}
