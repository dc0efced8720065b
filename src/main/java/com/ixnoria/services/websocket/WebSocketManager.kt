package com.ixnoria.services.websocket

import com.ixnoria.utilities.Consts
import com.ixnoria.utilities.Prefs
import com.ixnoria.utilities.s
import io.socket.client.IO
import io.socket.client.Socket

/**
 * The real-time channel to the legacy host (Socket.IO), set up from the driver's settings
 * (socket_*). The driver's token goes in the handshake's auth.
 */
object WebSocketManager {

    var getSocketIO: Socket? = null
        private set

    val isSocketIOAlive @JvmName("socketIOAlive") get() = getSocketIO?.connected() == true

    fun isSocketIOAlive(): Boolean = isSocketIOAlive

    /** Opens the channel when the settings enable it, replacing an earlier one. */
    fun init() {
        val settings = Prefs.settings ?: return
        if (settings.socketEnabled != true) return
        getSocketIO?.close()
        val options = IO.Options().apply {
            reconnection = settings.socketCanReconnect == true
            reconnectionDelay = (settings.socketReconnectionDelay ?: 10L).s
            timeout = (settings.socketConnectionTimeout ?: 30L).s
            auth = mapOf("token" to Prefs.token)
        }
        getSocketIO = IO.socket(Consts.BASE_URL, options).connect()
    }
}
