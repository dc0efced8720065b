/*
 * Lays out the chat screen in Compose. ConversationContent stacks a top bar, a reversed message
 * list with a loading spinner and jump button over it, and the input row. UserInput keeps its own
 * draft and hands trimmed text up, and ConversationContent wraps that text in an outgoing
 * ChatMessage and scrolls the list. Message draws one bubble using neighbour flags worked out from
 * list order, and LoadingIndicator is the small spinner shown over the list while loading.
 */
package com.ixnoria.ui.chat.conversation

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnoria.R
import com.ixnoria.network.models.ChatMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** The activity's back dispatcher, provided by ChatActivity and ConversationFragment. */
val LocalBackPressedDispatcher = staticCompositionLocalOf<OnBackPressedDispatcher> {
    // Reading this local with no provider above it throws during composition instead of falling
    // back to a default.
    error("No back dispatcher provided")
}

/** Whether the jump-to-bottom button is shown. */
enum class Visibility { VISIBLE, GONE }

/**
 * The conversation: a top bar whose arrow goes back, the messages (index 0, the newest, at the
 * bottom) and the input. A typed message goes to [onMessageSent] as a new outgoing ChatMessage and
 * the list jumps to the bottom; a blank one is not sent.
 */
@Composable
fun ConversationContent(
    modifier: Modifier = Modifier,
    messages: List<ChatMessage>,
    isLoading: Boolean,
    onMessageSent: (ChatMessage) -> Unit
) {
    // The list state survives recomposition, and its firstVisibleItemIndex drives the jump button.
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val backDispatcher = LocalBackPressedDispatcher.current
    Column(modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(R.string.chat_with_support)) },
            navigationIcon = {
                IconButton(onClick = { backDispatcher.onBackPressed() }) {
                    Icon(Icons.Filled.ArrowBack, stringResource(R.string.back))
                }
            }
        )
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // reverseLayout puts index 0 at the bottom, so index - 1 is the message shown below
            // and index + 1 the one shown above.
            LazyColumn(state = scrollState, reverseLayout = true, modifier = Modifier.fillMaxSize()) {
                itemsIndexed(messages) { index, message ->
                    val author = message.getAuthor()
                    // For messages [A0, A1, B2] with 0 the newest, A0 has no index -1, so isFirst
                    // is true. A1's neighbour at index 2 is by B, so isLast is true and A1's name
                    // heads the run. getOrNull turns an out-of-range neighbour into null, which
                    // never equals an author.
                    Message(
                        message = message,
                        isUserMe = message.isUserMe(),
                        isFirstMessageByAuthor = messages.getOrNull(index - 1)?.getAuthor() != author,
                        isLastMessageByAuthor = messages.getOrNull(index + 1)?.getAuthor() != author
                    )
                }
            }
            // Drawn after the list inside the Box, so the spinner sits on top of it.
            if (isLoading) LoadingIndicator(Modifier.align(Alignment.Center))
            // Enabled once the list has scrolled away from index 0, the newest message.
            JumpToBottom(
                enabled = scrollState.firstVisibleItemIndex > 0,
                onClicked = { scope.launch { scrollToTop(scrollState) } },
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
        // The id is negative and derived from the list size, so with 5 messages it is -6.
        // createdAt is the device's local time in the same pattern as the list's timestamps.
        UserInput { text ->
            onMessageSent(
                ChatMessage(
                    message = text,
                    id = -(messages.size + 1),
                    createdAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date()),
                    direction = "out"
                )
            )
            // Runs in the remembered scope because scrolling suspends; it is the same call the
            // jump button makes.
            scope.launch { scrollToTop(scrollState) }
        }
    }
}

/** A text field and its send button; the button is enabled only when the text is not blank. */
@Composable
private fun UserInput(onMessageSent: (String) -> Unit) {
    // remember keeps the draft across recompositions only, so it resets if UserInput leaves
    // composition.
    var text by remember { mutableStateOf("") }
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        TextField(
            value = text,
            onValueChange = { text = it },
            placeholder = { Text(stringResource(R.string.type_a_message)) },
            modifier = Modifier.weight(1f)
        )
        Button(
            onClick = {
                if (text.isNotBlank()) {
                    // The check mirrors enabled, so text made only of whitespace never reaches
                    // onMessageSent, and the field clears after each send.
                    onMessageSent(text.trim())
                    text = ""
                }
            },
            enabled = text.isNotBlank(),
            modifier = Modifier.padding(start = 8.dp),
            content = ComposableSingletonsUserInputKt.lambda_1
        )
    }
}

/**
 * One message: the driver's own on the end side, management's on the start side. The author's
 * name heads a run of messages by the same author; the driver's show their sending state.
 */
@Composable
fun Message(
    message: ChatMessage,
    isUserMe: Boolean,
    isFirstMessageByAuthor: Boolean,
    isLastMessageByAuthor: Boolean
) {
    // The top gap is 8dp at the oldest message of a run and 2dp within a run, which spaces
    // different authors apart.
    Column(
        Modifier.fillMaxWidth().padding(
            start = 12.dp, end = 12.dp, top = if (isLastMessageByAuthor) 8.dp else 2.dp
        ),
        horizontalAlignment = if (isUserMe) Alignment.End else Alignment.Start
    ) {
        if (isLastMessageByAuthor) {
            Text(stringResource(message.getAuthor()), style = MaterialTheme.typography.caption)
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
            Text(
                message.message,
                modifier = Modifier
                    .widthIn(max = 280.dp)
                    .background(
                        if (isUserMe) Color(0xFFD7ECFF) else Color(0xFFEEEEEE),
                        RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            )
            // Only the user's own bubbles show the sending status, placed after the text in the
            // row.
            if (isUserMe) ComposableSingletonsConversationKt.lambda_2(message.sendingStatus)
        }
        // The time goes under the newest message of a run, which is the bottom one in the reversed
        // list.
        if (isFirstMessageByAuthor) {
            Text(message.createdAt, fontSize = 10.sp, color = Color.Gray)
        }
    }
}

/**
 * A 16dp spinner inside 10x8dp padding. Its placement comes from the caller's modifier, such as
 * centring in the message Box.
 */
@Composable
fun LoadingIndicator(modifier: Modifier) {
    Box(modifier.padding(horizontal = 10.dp, vertical = 8.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
    }
}
