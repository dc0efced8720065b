/*
 * Holds the driver's chat as a Compose-observable list with the newest message at index 0, and
 * keeps it in step with the server through DriverInterface calls built by RequestBuilder.
 * sendChatMessage shows a message at once with Loading status, waits for a current location, posts
 * the text and then swaps in the server's copy marked Sent. loadChats either fills the list from a
 * full fetch or, when pulling, merges a fresh fetch into what is already shown. isLoading is
 * driven only by non-pulling loads. Every network call casts the stored context to BaseActivity,
 * so the repository must be built with one.
 */
package com.ixnoria.data

import android.content.Context
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.ixnoria.R
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.models.ChatMessage
import com.ixnoria.network.models.SendingStatus
import com.ixnoria.network.requests.CallCCRequest
import com.ixnoria.network.requests.ChatMessagesRequest
import com.ixnoria.network.responses.DriverChatListResponse
import com.ixnoria.network.responses.DriverSendMessageResponse
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.Tools
import retrofit2.Call
import retrofit2.Response

class ChatsRepository<T>(private var context: Context) {
    val TAG = "ChatsRepository"

    /**
     * Starts true, so the screen shows loading until the first loadChats reply or failure clears
     * it.
     */
    var isLoading = mutableStateOf(true)
    private val _messages = mutableStateListOf<ChatMessage>()
    /**
     * Read-only view of _messages; writes go through the methods here so Compose observers see
     * each change.
     */
    val messages: List<ChatMessage> = _messages

    fun addChatMessage(message: ChatMessage) {
        Log.i(TAG, "Looper.myLooper() == Looper.getMainLooper(): ${Looper.myLooper() == Looper.getMainLooper()}")
        // Inserting at 0 keeps the newest entry first, and each insert pushes earlier entries down
        // by one index.
        _messages.add(0, message)
    }

    fun sendChatMessage(message: ChatMessage) {
        // The copy keeps the caller's id, which is how the server reply is later matched back to
        // this entry.
        val loadingMessage = message.copy(isSeen = false, sendingStatus = SendingStatus.Loading)
        addChatMessage(loadingMessage)
        // The send waits for a location because the request carries latitude and longitude
        // alongside the text.
        Tools.loadCurrentLocation(context as BaseActivity, fun(location: android.location.Location?) {
            if (location != null) {
                val builder: RequestBuilder<DriverSendMessageResponse> = RequestBuilder<DriverSendMessageResponse>(context as BaseActivity)
                    .silent()

                val driverInterface: DriverInterface = builder.build().create(DriverInterface::class.java)
                val call: Call<DriverSendMessageResponse> = driverInterface.sendDriverChatMessage(
                    CallCCRequest(
                        com.ixnoria.network.requests.BaseRequest.Location(
                            location.latitude,
                            location.longitude
                        ),
                        loadingMessage.message
                    )
                )
                call.enqueue(object : RequestCallback<DriverSendMessageResponse>(builder) {
                    // Left empty; the handling lives in onResponse, after the base class has run.
                    override fun onSuccess(body: DriverSendMessageResponse?) {
                    }

                    override fun onResponse(
                        call: Call<DriverSendMessageResponse>,
                        response: Response<DriverSendMessageResponse>
                    ) {
                        super.onResponse(call, response)

                        // Only a reply that carries the stored message goes on to replace the
                        // placeholder.
                        if (!(response.body() != null && response.body()?.message != null)) {
                            return
                        }
                        val prevMessageIndex = _messages.indexOfFirst { it.id == loadingMessage.id }
                        Log.i(TAG, "prevMessageIndex: $prevMessageIndex")
                        val remoteMessage = response.body()?.message
                        Log.i(TAG, "remoteMessage?.createdAt: ${remoteMessage?.createdAt}")

                        // The server's message takes the placeholder's current index, so fields
                        // such as createdAt come from the server, while the status is set to Sent.
                        _messages.set(prevMessageIndex, (remoteMessage ?: loadingMessage).copy(sendingStatus = SendingStatus.Sent))
                    }
                })
            } else {
                Toast.makeText(context, R.string.loading_location_failed_try_again, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun clearChatMessages() {
        _messages.clear()
    }

    fun loadChats(isPulling: Boolean = false) {
        if (!isPulling) {
            // Pull refreshes leave the loading flag alone so the list stays visible while it
            // updates.
            this.isLoading.value = true
        }

        val builder: RequestBuilder<DriverChatListResponse> = RequestBuilder<DriverChatListResponse>(context as BaseActivity)
            .silent()

        val driverInterface: DriverInterface = builder.build().create(DriverInterface::class.java)
        val call: Call<DriverChatListResponse> = driverInterface.getDriverChatMessages(
            ChatMessagesRequest()
        )
        call.enqueue(object : RequestCallback<DriverChatListResponse>(builder) {
            override fun onSuccess(body: DriverChatListResponse?) {
            }

            override fun onFailure(call: Call<DriverChatListResponse>, t: Throwable) {
                super.onFailure(call, t)

                if (!isPulling) {
                    isLoading.value = false
                }
            }

            override fun onResponse(
                call: Call<DriverChatListResponse>,
                response: Response<DriverChatListResponse>
            ) {
                super.onResponse(call, response)

                // The flag is cleared before the body check, so a rejected or empty reply still
                // ends the loading state.
                if (!isPulling) {
                    isLoading.value = false
                }

                Log.i(TAG, "finished fetching chats...")

                // A reply counts only when status is true and chat is present; anything else
                // leaves the list untouched.
                if (!(response.body() != null && response.body()?.status == true && response.body()?.chat != null)) {
                    return
                }

                val chatMessages = response.body()?.chat!!
                // Snapshot of the shown list; lookups below run against it while writes go to
                // _messages.
                val localMessages = messages.toMutableList()

                if (isPulling) {
                    if (chatMessages.isNotEmpty()) {
                        // Mark local messages as seen when the server reports them seen
                        chatMessages.filter { it.isSeen }.forEach { onlineMessage ->
                            val localMessage: ChatMessage? = localMessages.find { localMessage ->
                                localMessage.id == onlineMessage.id && localMessage.isSeen != onlineMessage.isSeen
                            }

                            // Only a local copy whose seen flag differs is replaced. The index
                            // comes from the snapshot, which lines up with _messages here because
                            // this loop only replaces entries and inserts none.
                            localMessage?.let { vLocalMessage ->
                                val vLocalMessageIndex = localMessages.indexOfFirst { localMessage ->
                                    localMessage.id == vLocalMessage.id
                                }

                                _messages.set(vLocalMessageIndex, vLocalMessage.copy(isSeen = true, sendingStatus = SendingStatus.Seen))
                            }
                        }

                        // Add incoming messages that are not present locally yet
                        val onlineMessagesIDs = chatMessages.map { it.id }.distinct().toSet()
                        val localMessagesIDs = localMessages.map { it.id }.distinct().toSet()
                        // Example: server ids {1, 2, 3} and local ids {1, 2} give [3]; each id is
                        // handled once even if the server repeats it.
                        val differenceOnlineMessages = onlineMessagesIDs.filter { !localMessagesIDs.contains(it) }

                        Log.i(TAG, "differenceOnlineMessages: $differenceOnlineMessages")

                        differenceOnlineMessages.forEach {
                            // With repeated ids, the last server entry wins.
                            val onlineMessage = chatMessages.findLast { onlineMessage ->
                                onlineMessage.id == it
                            }!!

                            // Only messages with direction "in" are added, and only when the local
                            // list already has entries.
                            if (chatMessages.isNotEmpty() && localMessages.isNotEmpty()
                                && onlineMessage.direction == "in")
                            {
                                // Status is set on the server object itself before it is inserted
                                // at the front.
                                onlineMessage.sendingStatus = if (onlineMessage.isSeen) SendingStatus.Seen else SendingStatus.Sent
                                addChatMessage(onlineMessage)
                            }
                        }

                    }
                } else {
                    // Each server message goes to index 0 in turn, so server order [a, b, c] is
                    // shown as [c, b, a]; the entries are added on top of whatever is already
                    // listed.
                    chatMessages.forEach {
                        addChatMessage(it.copy(sendingStatus = if (it.isSeen) SendingStatus.Seen else SendingStatus.Sent))
                    }
                }
            }
        })
    }
}
