/*
 * Holds a conversation's messages in an observable list exposed read-only, with new messages
 * inserted at index 0, plus a loading flag that starts true.
 */
package com.ixnoria.ui.chat.conversation

import androidx.compose.runtime.mutableStateListOf
import com.ixnoria.network.models.ChatMessage

class ConversationUiState(initialMessages: List<ChatMessage>) {
    /**
     * Copies initialMessages, so adds and clears trigger recomposition.
     */
    private val _messages: MutableList<ChatMessage> = mutableStateListOf(*initialMessages.toTypedArray())
    val messages: List<ChatMessage> = _messages
    var isLoading: Boolean = true
    fun addMessage(msg: ChatMessage) {
        _messages.add(0, msg) // Add to the beginning of the list
    }
    fun clear(){
        _messages.clear()
    }
}
