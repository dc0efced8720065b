/*
 * Turns an index into a list key by passing it and items[index] to key.
 */
package com.ixnoria.ui.chat.conversation

import com.ixnoria.network.models.ChatMessage

// ItemKey lambda
class ItemKeyLambda(
    private val key: (Int, ChatMessage) -> Any,
    private val items: List<ChatMessage>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
