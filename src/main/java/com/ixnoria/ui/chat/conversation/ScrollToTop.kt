package com.ixnoria.ui.chat.conversation

import androidx.compose.foundation.lazy.LazyListState

// Suspending scroll to top function
suspend fun scrollToTop(scrollState: LazyListState) =
    scrollState.animateScrollToItem(0)
