/*
 * Renders one lazy-list row. It takes the item at the given index, finds it by id in messages to
 * read the neighbouring authors, records it in localMessages if unseen, and draws Message with
 * first- and last-by-author flags.
 */
package com.ixnoria.ui.chat.conversation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixnoria.network.models.ChatMessage
import kotlin.jvm.internal.Ref

// ItemContent lambda
class ItemContentLambda(
    private val items: List<ChatMessage>,
    private val messages: List<ChatMessage>,
    private val localMessages: Ref.ObjectRef<List<ChatMessage>>
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val message = items[index]
        // Neighbours are looked up in messages, not items; the entry is matched by id.
        val index = messages.indexOfFirst { (it.id == message.id) }
        // If the id is absent, index is -1, so prevAuthor and nextAuthor stay null and getOrNull
        // on the next line falls back to the item itself.
        val prevAuthor = if (index >= 0) messages.getOrNull(index - 1)?.getAuthor() else null
        val nextAuthor = if (index >= 0) messages.getOrNull(index + 1)?.getAuthor() else null

        (messages.getOrNull(index) ?: message).let {
            // Assigns a new copied list rather than mutating the old one, so the ref holds a fresh
            // list after each first sighting of an id.
            if(localMessages.element.none { it -> (message.id == it.id) }){
                localMessages.element = localMessages.element.toMutableList().also {
                    it.add(message)
                }
            }
            Message(
                message = it,
                isUserMe = it.isUserMe(),
                isFirstMessageByAuthor = prevAuthor != it.getAuthor(),
                isLastMessageByAuthor = nextAuthor != it.getAuthor()
            )
        }
    }
}
