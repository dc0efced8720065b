/*
 * Groups app-wide helpers: mapping notification names to localized raw audio and queuing its
 * playback through WorkManager, reading GPS through LSA and submitting positions, reading battery
 * state, launching maps, dialer and browser intents, logout, and location-tagged chat or help
 * messages. Positions from getGPSLocation, LocationListener callbacks and gps notifications flow
 * into sendLocation, which emits over Socket.IO while that link is alive and otherwise posts to
 * the REST API. Object-level state is shared by all callers: isDriverAvailable gates the socket
 * route, isSendingLocation and lastSubmittedLocation throttle the REST route, and
 * shouldMuteVerbalNotifications swaps clips for a beep.
 */
package com.ixnoria.utilities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.media.AudioManager
import android.media.ToneGenerator
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.widget.EditText
import android.widget.Toast

import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.await

import com.orhanobut.hawk.Hawk
import com.ixnoria.BuildConfig
import com.ixnoria.R
import com.ixnoria.activities.LoginActivity
import com.ixnoria.activities.base.BaseActivity
import com.ixnoria.activities.base.BaseGPSActivity
import com.ixnoria.events.NewOrderEvent
import com.ixnoria.interfaces.LocationSettingsCallback
import com.ixnoria.network.interfaces.AuthInterface
import com.ixnoria.network.interfaces.DriverInterface
import com.ixnoria.network.interfaces.OrderInterface
import com.ixnoria.network.models.ChatMessage
import com.ixnoria.network.requests.BaseRequest
import com.ixnoria.network.requests.CallCCRequest
import com.ixnoria.network.requests.ToggleAvailabilityRequest
import com.ixnoria.network.requests.UpdateLocationRequest
import com.ixnoria.network.responses.BaseResponse
import com.ixnoria.network.responses.DriverSendMessageResponse
import com.ixnoria.network.responses.UpdateLocationResponse
import com.ixnoria.services.websocket.UpdateDriverLocation
import com.ixnoria.services.websocket.WebSocketManager

import io.welbelia.location_services_abstraction.LSA
import io.socket.client.Ack

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

@Suppress("PropertyName")
object Tools {

    /**
     * The pattern carries no zone, so text is read and written in the device's default zone.
     */
    @Suppress("ConstPropertyName")
    const val SERVER_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    /**
     * Milliseconds on the elapsed-realtime clock, starting at object init and reset after each
     * REST location response; sendLocation compares against it in whole seconds, so the REST route
     * waits at least 3 seconds after the last response.
     */
    var lastSubmittedLocation: Long = SystemClock.elapsedRealtime()

    // region Audios
    private val audios = mapOf(
        "off-reminder" to mapOf(
            "ar" to R.raw.audio_noti_off_reminder,
            "fa" to R.raw.audio_noti_off_reminder_ku
        ),
        "order-available" to mapOf(
            "ar" to R.raw.audio_noti_order_available,
            "fa" to R.raw.audio_noti_order_available_ku
        ),
        "order-assigned" to mapOf(
            "ar" to R.raw.audio_noti_order_assigned_to_you,
            "fa" to R.raw.audio_noti_order_assigned_to_you_ku
        ),
        "rest_order-available" to mapOf(
            "ar" to R.raw.audio_noti_rest_order_available,
            "fa" to R.raw.audio_noti_rest_order_available_ku
        ),
        "rest_order-assigned" to mapOf(
            "ar" to R.raw.audio_noti_rest_order_assigned_to_you,
            "fa" to R.raw.audio_noti_rest_order_assigned_to_you_ku
        ),
        "agent_order-available" to mapOf(
            "ar" to R.raw.audio_noti_agent_order_available,
            "fa" to R.raw.audio_noti_agent_order_available_ku
        ),
        "agent_order-assigned" to mapOf(
            "ar" to R.raw.audio_noti_agent_order_assigned_to_you,
            "fa" to R.raw.audio_noti_agent_order_assigned_to_you_ku
        ),
        "order-accepted-by-res" to mapOf(
            "ar" to R.raw.audio_noti_order_rest_accepted,
            "fa" to R.raw.audio_noti_order_rest_accepted_ku
        ),
        "order-canceled" to mapOf(
            "ar" to R.raw.audio_noti_order_canceled,
            "fa" to R.raw.audio_noti_order_canceled_ku
        ),
        "order-taken" to mapOf(
            "ar" to R.raw.audio_noti_order_already_accepted,
            "fa" to R.raw.audio_noti_order_already_accepted_ku
        ),
        "alarm" to mapOf(
            "ar" to R.raw.audio_noti_alarm,
            "fa" to R.raw.audio_noti_alarm_ku
        ),
        "gps" to mapOf(
            "ar" to R.raw.audio_noti_gps,
            "fa" to R.raw.audio_noti_gps_ku
        ),
        "rest_join" to mapOf(
            "ar" to R.raw.audio_noti_rest_join,
            "fa" to R.raw.audio_noti_rest_join_ku
        ),
        "announcement" to mapOf(
            "ar" to R.raw.audio_noti_announcement,
            "fa" to R.raw.audio_noti_announcement_ku
        ),
        "status_switched_available" to mapOf(
            "ar" to R.raw.audio_noti_status_switched_available,
            "fa" to R.raw.audio_noti_status_switched_available_ku
        ),
        "status_switched_unavailable" to mapOf(
            "ar" to R.raw.audio_noti_status_switched_unavailable,
            "fa" to R.raw.audio_noti_status_switched_unavailable_ku
        ),
        "ranking_driver" to mapOf(
            "ar" to R.raw.audio_noti_ranking_driver,
            "fa" to R.raw.audio_noti_ranking_driver_ku
        ),
        "message_from_manager" to mapOf(
            "ar" to R.raw.message_from_manager,
            "fa" to R.raw.message_from_manager_ku
        ),
        "zain_cash_wallet" to mapOf(
            "ar" to R.raw.zain_cash_wallet,
            "fa" to R.raw.zain_cash_wallet_ku
        ),
        "pending_delivery" to mapOf(
            "ar" to R.raw.audio_pending_delivery,
            "fa" to R.raw.audio_pending_delivery_ku
        ),
        "low_battery_reminder" to mapOf(
            "ar" to R.raw.audio_low_battery_reminder,
            "fa" to R.raw.audio_low_battery_reminder_ku
        ),
        "on_reminder" to mapOf(
            "ar" to R.raw.audio_on_reminder,
            "fa" to R.raw.audio_on_reminder_ku
        ),
        "speed_limit" to mapOf(
            "ar" to R.raw.audio_speed_limit,
            "fa" to R.raw.audio_speed_limit_ku
        )
    )

    /**
     * When true, playAudio plays a short beep instead of queuing the spoken clip.
     */
    var shouldMuteVerbalNotifications = false

    /**
     * Looks up name, then Prefs.localeCode; getValue throws NoSuchElementException when either key
     * is missing, and each clip has only "ar" and "fa" entries.
     */
    fun getRawAudio(name: String): Int {
        return audios.getValue(name).getValue(Prefs.localeCode)
    }
    // endregion

    // region Location Tracking
    var baseGPSActivity: BaseGPSActivity? = null
    /**
     * Gates only the Socket.IO route in sendLocation; the REST route doesn't read it.
     */
    var isDriverAvailable = false
    var needsToWaitBeforeSendingLocation = false
    /**
     * Set just before the REST update is enqueued and cleared on failure or on any response, so at
     * most one REST update is in flight.
     */
    var isSendingLocation = false

    private var lastLocation: Location? = null

    /**
     * In seconds; a gap equal to it still counts as too soon.
     */
    private const val minimumLocationUpdateGap = 2

    /** Seconds elapsed since the last location was submitted. */
    private fun locationUpdateGapTimeDifference(): Long {
        // Integer division truncates: 2,999 ms gives 2 and is skipped, 3,000 ms gives 3 and may
        // send.
        return (SystemClock.elapsedRealtime() - lastSubmittedLocation) / 1000
    }
    // endregion

    fun getCurrentDate(): String {
        // Current local time in the server format, without any zone offset.
        val sdf = SimpleDateFormat(SERVER_DATETIME_FORMAT, Locale.US)
        return sdf.format(Date())
    }

    /** A unix time in seconds as the server's date and time; null gives an empty text. */
    fun formatDate2(seconds: Long?): String =
        if (seconds == null) "" else SimpleDateFormat(SERVER_DATETIME_FORMAT, Locale.US).format(Date(seconds * 1000))

    /**
     * Returns null below API 23, where this check doesn't exist, so callers must treat null as
     * unknown.
     */
    fun isIgnoringBatteryOptimizations(context: Context): Boolean? {
        Log.d(TAG, "isIgnoringBatteryOptimizations: Checking...")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val packageName = context.packageName
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName)
            Log.d(TAG, "isIgnoringBatteryOptimizations: $ignoringBatteryOptimizations")
            return ignoringBatteryOptimizations
        }
        return null
    }

    /**
     * Opens the system prompt asking the user to exempt this package, named through its package:
     * URI.
     */
    fun requestIgnoreBatteryOptimization(context: Context) {
        Log.d(TAG, "requestIgnoreBatteryOptimization: Ignoring...")
        val intent = Intent()
        val packageName = context.packageName
        intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        intent.data = Uri.parse("package:$packageName")
        context.startActivity(intent)
    }

    /** Haversine distance between two coordinates, in meters. */
    fun getDifferenceBetweenTwoLocations(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                Math.sin(dLng / 2) * Math.sin(dLng / 2)
        // Earth radius here is 3,958.75 miles times 1,609 m per mile, about 6,369,629 m. Example:
        // a 0.001° change in latitude gives dLat ≈ 1.745e-5 rad and a result near 111 m.
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 3958.75 * 1609
    }

    /**
     * Asks the server to mark the driver unavailable. On success it reports true, writes
     * isAvailable = false into the cached user under the PROFILE key that logout deletes, then
     * starts a LocationListener that sends readings not flagged by isFakeGPS. isDriverAvailable is
     * left unchanged here.
     */
    fun makeDriverUnavailable(context: Context, done: ((Boolean) -> Unit)? = null) {
        Log.v("makeUnavailable()", "Started")
        val builder = RequestBuilder<BaseResponse>(context)
        builder.build().create(OrderInterface::class.java)
            .toggleAvailability(ToggleAvailabilityRequest(available = false))
            .enqueue(object : RequestCallback<BaseResponse>(builder) {
                override fun onSuccess(body: BaseResponse?) {
                    done?.invoke(true)
                    val user = Prefs.user
                    if (user != null) {
                        user.isAvailable = false
                        Hawk.put("PROFILE", user)
                    }
                    Log.v("makeUnavailable()", "Fetching Location")
                    LocationListener(context) { location ->
                        if (location.isFakeGPS()) return@LocationListener true
                        Log.v("makeUnavailable()", "Sending Location: $location")
                        sendLocation(context, location)
                        true
                    }
                    Log.v("makeUnavailable()", "Turned Off")
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    // The base class's failure handling runs before done receives false.
                    super.onFailure(call, t)
                    done?.invoke(false)
                    Log.v("makeUnavailable()", t.message ?: "UNKNOWN")
                }
            })
    }

    fun handleAudioNotification(context: Context, audio: String) {
        try {
            // Empty names are ignored. The lookup runs before the gps check, so an unknown name
            // throws NoSuchElementException, is caught below, and neither sends a location nor
            // plays anything.
            if (audio.isNotEmpty()) {
                Log.i(TAG, "handleAudioNotification, audio: $audio")
                val audioRes = getRawAudio(audio)
                // A gps notification also sends a fresh fix through the registered activity, when
                // one is set, before its clip is queued.
                if (audio == "gps") {
                    if (baseGPSActivity != null) {
                        sendCurrentLocation(baseGPSActivity!!, true)
                    }
                }
                Log.i(TAG, "handleAudioNotification, audioRes: $audioRes")
                if (audioRes != 0) {
                    playAudio(context, audioRes)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: NoSuchElementException) {
            e.printStackTrace()
        }
    }

    fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26; creating one whose id already exists doesn't add a
        // second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("hms_channel", "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun handleOrderNotification(
        context: Context,
        orderId: String?,
        title: String,
        body: String,
        customerArea: String?
    ) {
        Log.i(TAG, "will handleOrderNotification")
        // The event is posted on the main looper 200 ms later; postDelayed returns at once, so the
        // location listener below is created first. A null orderId also drops customerArea.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                if (orderId != null) {
                    Log.i(TAG, "will send order_id on event bus")
                    EventBus.getDefault().post(NewOrderEvent(title, body, orderId, customerArea))
                } else {
                    EventBus.getDefault().post(NewOrderEvent(title, body, null, null))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, 200)
        val lastLocationUpdate = LastLocationUpdate()
        Log.i("Sending Location", "NOTIFICATION -> Creating Location Listener")
        // Mock-provider readings are skipped; each real reading is sent and recorded, and the
        // listener returns lastLocationUpdate.isAccurate() for that reading.
        LocationListener(context) { location ->
            if (location.isFromMockProvider) return@LocationListener true
            Log.v("Sending Location", "NOTIFICATION -> Accuracy = ${location.accuracy}")
            sendLocation(context, location)
            lastLocationUpdate.update(location, false)
            lastLocationUpdate.isAccurate()
        }
    }

    fun formatThousandsSeparator(amount: Number): String {
        // Example: 1234567 gives "1,234,567"; the English locale fixes the separators whatever the
        // device language.
        return NumberFormat.getNumberInstance(Locale.ENGLISH)
            .format(amount)
    }

    fun openMaps(context: Context, lat: Double, lng: Double) {
        // Locale.ENGLISH keeps a dot as decimal mark, and %f prints six decimals, so 33.5 becomes
        // 33.500000; a missing maps app shows a toast instead of crashing.
        val uri = Uri.parse(String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f", lat, lng))
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.no_maps_app, Toast.LENGTH_SHORT).show()
        }
    }

    fun callPhone(context: Context, phone: String?) {
        if (phone != null) {
            // Null does nothing; spaces are trimmed before the tel: URI is built, and ACTION_CALL
            // dials directly rather than opening the dialer.
            val uri = "tel:" + phone.trim()
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse(uri)
            context.startActivity(intent)
        }
    }

    fun openWebsite(context: Context, website: String?) {
        if (website != null) {
            try {
                // Any failure to start the activity is shown with the exception's own message.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(website)))
            } catch (e: Exception) {
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Whitespace-only text counts as empty.
     */
    fun isEmpty(editText: EditText): Boolean = editText.text.toString().trim().isEmpty()

    fun getUUID(context: Context): String {
        // The per-device ANDROID_ID from secure settings.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun restart(context: Context) {
        val intent = Intent(context.applicationContext, LoginActivity::class.java)
        // With CLEAR_TOP, if LoginActivity is already in the task, the activities above it are
        // finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    fun logout(context: BaseActivity) {
        // Runs behind a progress dialog; only on success does it finish the screen, delete the
        // cached PROFILE and open login, so a failed call leaves the session in place.
        val builder = RequestBuilder<BaseResponse>(context).dialog()
        builder.build().create(AuthInterface::class.java)
            .logout(BaseRequest())
            .enqueue(object : RequestCallback<BaseResponse>(builder) {
                override fun onSuccess(body: BaseResponse?) {
                    context.finish()
                    Hawk.delete("PROFILE")
                    restart(context)
                }
            })
    }

    fun loadCurrentLocation(context: BaseActivity, locationCallback: (Location?) -> Unit) {
        // Unlike getGPSLocation, no GPS-on or fake-location check is made and a null location is
        // passed straight to the caller.
        LSA.getLocation(
            context,
            AppSettings.gpsInterval,
            AppSettings.gpsFastestInterval,
            AppSettings.gpsPriority,
            AppSettings.gpsSmallestDisplacement
        ) { location ->
            locationCallback(location)
        }
    }

    /** Returns true when the new location moved farther than the configured displacement. */
    private fun debounceLocation(location: Location): Boolean {
        val previous = lastLocation
        if (previous != null) {
            val distance = getDifferenceBetweenTwoLocations(
                previous.latitude, previous.longitude,
                location.latitude, location.longitude
            )
            Log.d(TAG, "debounceLocation: Calculated distance: $distance")
            if (distance > AppSettings.gpsSmallestDisplacement) {
                Log.d(
                    TAG,
                    "debounceLocation: Displacement between the two locations is larger than: " +
                            "${AppSettings.gpsSmallestDisplacement} Meters"
                )
                lastLocation = location
                return true
            }
            Log.d(
                TAG,
                "debounceLocation: Displacement between the two locations is smaller than: " +
                        "${AppSettings.gpsSmallestDisplacement} Meters"
            )
            lastLocation = location
            return false
        }
        lastLocation = location
        return true
    }

    fun sendCurrentLocation(context: BaseGPSActivity, force: Boolean = false) {
        // Fetches a checked fix and sends it with manual set, which picks the manual beep tone on
        // the REST route.
        getGPSLocation(context) { location2 ->
            sendLocation(context, location2, true)
        }
    }

    fun getGPSLocation(context: BaseGPSActivity, onLocation: (Location) -> Unit) {
        // Manager accounts never request a fix, so onLocation isn't called for them.
        if (Prefs.isManager) return
        isGPSOn(context, object : LocationSettingsCallback {
            override fun result(isOn: Boolean) {
                // A fix is requested only when GPS is on; a null fix is dropped without notice, a
                // fake one shows a toast, and onLocation receives only real fixes.
                if (isOn) {
                    LSA.getLocation(
                        context,
                        AppSettings.gpsInterval,
                        AppSettings.gpsFastestInterval,
                        AppSettings.gpsPriority,
                        AppSettings.gpsSmallestDisplacement
                    ) { location ->
                        if (location != null) {
                            if (location.isFakeGPS()) {
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.disable_gps_mock_apps_to_continue),
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                onLocation(location)
                            }
                        }
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.open_gps_settings), Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    @JvmOverloads
    fun sendLocation(context: Context, location: Location, manual: Boolean = false) {
        Log.i(TAG, "entering sendLocation...")
        // Socket.IO route: needs isDriverAvailable, skips the manager check and the 3-second
        // throttle, and never touches lastSubmittedLocation or isSendingLocation.
        if (WebSocketManager.isSocketIOAlive) {
            if (!isDriverAvailable) {
                Log.d(TAG, "SocketIO is active, but driver is unavailable so can not send the location data...")
                return
            }
            Log.d(TAG, "SocketIO is active, sending location data...")
            // Payload: epoch seconds, coordinates, battery level truncated to Int (-1 when
            // unknown) and speed in m/s truncated to Int.
            getBatteryLevel(context) { isCharging, level ->
                val updateDriverLocation = UpdateDriverLocation(
                    System.currentTimeMillis() / 1000,
                    UpdateDriverLocation.Location(location.latitude, location.longitude),
                    UpdateDriverLocation.Battery(level.toInt(), isCharging),
                    location.speed.toInt()
                ).toJSONObject()
                sendUpdateDriverLocationToSocketIO(updateDriverLocation)
            }
            return
        }
        // REST route: managers never post. A send needs more than minimumLocationUpdateGap seconds
        // since the last response and no request in flight; otherwise the reading is dropped, not
        // queued.
        if (Prefs.isManager) return
        val shouldIgnore = locationUpdateGapTimeDifference() <= minimumLocationUpdateGap
        Log.i(TAG, "sendLocation, shouldIgnore:$shouldIgnore")
        Log.i(TAG, "sendLocation, isSendingLocation:$isSendingLocation")
        if (!shouldIgnore && !isSendingLocation) {
            Log.i(TAG, "sendLocation, will get getBatteryLevel ...")
            getBatteryLevel(context) { isCharging, level ->
                beep(manual)
                isSendingLocation = true
                val beforeSendingLocation = SystemClock.elapsedRealtime()
                Log.i(TAG, "before sending location: ${SystemClock.elapsedRealtime()}")
                val builder = RequestBuilder<UpdateLocationResponse>(context, 3).silent()
                builder.build().create(DriverInterface::class.java)
                    .updateLocation(
                        UpdateLocationRequest(
                            location.latitude,
                            location.longitude,
                            isCharging,
                            level,
                            location.speed
                        )
                    )
                    .enqueue(object : RequestCallback<UpdateLocationResponse>(builder) {
                        override fun onFailure(call: Call<UpdateLocationResponse>, t: Throwable) {
                            super.onFailure(call, t)
                            // lastSubmittedLocation isn't updated on failure, so clearing the flag
                            // lets the next reading retry at once.
                            isSendingLocation = false
                        }

                        override fun onResponse(
                            call: Call<UpdateLocationResponse>,
                            response: Response<UpdateLocationResponse>
                        ) {
                            super.onResponse(call, response)
                            Log.i(TAG, "after sending location: ${SystemClock.elapsedRealtime()}")
                            Log.i(
                                TAG,
                                "difference, request time interval: " +
                                        "${SystemClock.elapsedRealtime() - beforeSendingLocation}"
                            )
                            // Any response, success or error status, restarts the throttle window
                            // and frees the in-flight flag.
                            lastSubmittedLocation = SystemClock.elapsedRealtime()
                            isSendingLocation = false
                        }

                        override fun onSuccess(body: UpdateLocationResponse?) {
                            if (body != null) {
                                // trackAPI from the response is stored as Prefs.hasOrders.
                                Prefs.hasOrders = body.trackAPI
                            }
                        }
                    })
            }
        }
    }

    private fun sendUpdateDriverLocationToSocketIO(updateDriverLocation: JSONObject) {
        Log.d(TAG, "Sending updateDriverLocation: $updateDriverLocation")
        // Nothing is emitted if getSocketIO is null. The ack's first argument must be a JSONObject
        // holding a boolean status; anything else throws, is printed, and ends the retries, which
        // otherwise repeat without limit while status is false.
        WebSocketManager.getSocketIO?.emit("update-driver-location", updateDriverLocation, Ack { args ->
            try {
                val status = (args[0] as JSONObject).getBoolean("status")
                // Re-emit after the reconnection delay until the server acknowledges
                if (!status) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        sendUpdateDriverLocationToSocketIO(updateDriverLocation)
                    }, Prefs.settings?.socketReconnectionDelay?.s ?: 5L.s)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    fun startSettingsRefresher(context: Context) {
        Log.d(TAG, "Calling settings refresher...")
        // 15 minutes is the smallest period WorkManager allows; KEEP leaves an existing schedule
        // under this name untouched, so repeated calls don't restart the timer.
        val request = PeriodicWorkRequestBuilder<SettingsRefreshWorker>(15, TimeUnit.MINUTES).build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("SettingsRefresherWork", ExistingPeriodicWorkPolicy.KEEP, request)
    }

    fun playAudio(context: Context, resId: Int) {
        // The clip's resource id reaches VerbalNotificationWorker as res_id.
        val request = OneTimeWorkRequest.Builder(VerbalNotificationWorker::class.java)
            .setInputData(Data.Builder().putInt("res_id", resId).build())
            .build()
        Log.d(TAG, "will play $resId")
        if (shouldMuteVerbalNotifications) {
            beep(true)
        } else {
            val workInfo = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork(Consts.VERBAL_NOTIFICATIONS_WORK_GROUP)
            Log.d(TAG, "workInfo $workInfo")
            // The failed-state check runs on scope's IO threads once the query completes, while
            // the request below is appended right away.
            scope.launch {
                // A failed job blocks the appended chain, so clear that chain
                if (workInfo.await().any { it.state == WorkInfo.State.FAILED }) {
                    WorkManager.getInstance(context).cancelUniqueWork(Consts.VERBAL_NOTIFICATIONS_WORK_GROUP)
                    WorkManager.getInstance(context).pruneWork()
                }
            }
            // APPEND queues the clip behind any unfinished ones in the chain, and the worker
            // completes only when playback ends, so clips play one at a time in order.
            WorkManager.getInstance(context)
                .beginUniqueWork(Consts.VERBAL_NOTIFICATIONS_WORK_GROUP, ExistingWorkPolicy.APPEND, request)
                .enqueue()
        }
    }

    /** Drops the spoken clips still queued in the chain; a clip already playing ends by itself. */
    fun stopAudio(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(Consts.VERBAL_NOTIFICATIONS_WORK_GROUP)
    }

    suspend fun check(workName: String) {
        val workManager = WorkManager.getInstance()
        val workInfos = workManager.getWorkInfosForUniqueWork(workName).await()
        if (workInfos.size == 1) {
            val workInfo = workInfos[0]
            if (workInfo.state == WorkInfo.State.BLOCKED || workInfo.state == WorkInfo.State.ENQUEUED) {
                // waiting to run
            } else if (workInfo.state == WorkInfo.State.RUNNING) {
                // currently running
            }
        }
    }

    fun isGPSOn(context: Context, callback: LocationSettingsCallback?) {
        // Only the on/off result reaches callback; on the resolvable-failure path callback isn't
        // called, and the resolution dialog starts only when context is a BaseGPSActivity, with
        // request code 1234 returned to that activity.
        LSA.isGPSOpen(context, { isOn ->
            callback?.result(isOn)
        }, { exception ->
            if (context is BaseGPSActivity) {
                try {
                    exception.startResolutionForResult(context, 1234)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    fun getBatteryLevel(context: Context, callback: (Boolean, Float) -> Unit) {
        // A null receiver reads the last sticky ACTION_BATTERY_CHANGED intent without registering
        // anything.
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
        // A full battery counts as charging; a missing status (-1) counts as not charging.
        val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL
        // Float division: level 45 over scale 100 gives 45.0, level 7 over scale 10 gives 70.0;
        // with no intent the result is -1.
        val batteryPct = batteryStatus?.let { intent ->
            intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 /
                    intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1).toFloat()
        } ?: -1f
        // The callback runs synchronously on the caller's thread.
        callback(isCharging, batteryPct)
    }

    /**
     * Created on the first beep and reused after that.
     */
    private var toneGenerator: ToneGenerator? = null

    private fun beep(manual: Boolean) {
        try {
            // Volume 100 on the music stream. If construction throws, toneGenerator stays null and
            // the next beep tries again; the two tone codes tell manual sends from automatic ones
            // by ear, each lasting 150 ms.
            val generator = toneGenerator ?: ToneGenerator(AudioManager.STREAM_MUSIC, 100).also { toneGenerator = it }
            generator.startTone(if (manual) 88 else 44, 150)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
    }

    fun sendMessage(message: ChatMessage, context: BaseActivity) {
        // A location is required; without one nothing is sent and a toast asks to retry. Success
        // adds nothing beyond RequestCallback's own handling.
        loadCurrentLocation(context) { location ->
            if (location == null) {
                Toast.makeText(context, R.string.loading_location_failed_try_again, Toast.LENGTH_SHORT).show()
                return@loadCurrentLocation
            }
            val builder = RequestBuilder<DriverSendMessageResponse>(context).dialog()
            builder.build().create(DriverInterface::class.java)
                .sendDriverChatMessage(
                    CallCCRequest(
                        BaseRequest.Location(location.latitude, location.longitude),
                        message.message
                    )
                )
                .enqueue(object : RequestCallback<DriverSendMessageResponse>(builder) {
                    override fun onSuccess(body: DriverSendMessageResponse?) {}
                })
        }
    }

    fun sendEmergencyRequest(context: BaseActivity) {
        // BuildConfig.SYRIA picks between two title strings and two confirmation strings.
        CustomDialog(context)
            .title(if (BuildConfig.SYRIA) R.string.ask_help_from_talabatak else R.string.ask_help_from_talabatey)
            .input(context.getString(R.string.write_notes_here))
            .positiveButton(R.string.send)
            .negativeButton(R.string.cancel)
            .inputListener { dialog, message ->
                dialog.dismiss()
                // The typed notes go through the same chat endpoint as sendMessage, tagged with a
                // fresh location, and a toast confirms success.
                loadCurrentLocation(context) { location ->
                    if (location == null) {
                        Toast.makeText(context, R.string.loading_location_failed_try_again, Toast.LENGTH_SHORT)
                            .show()
                        return@loadCurrentLocation
                    }
                    val builder = RequestBuilder<DriverSendMessageResponse>(context).dialog()
                    builder.build().create(DriverInterface::class.java)
                        .sendDriverChatMessage(
                            CallCCRequest(
                                BaseRequest.Location(location.latitude, location.longitude),
                                message
                            )
                        )
                        .enqueue(object : RequestCallback<DriverSendMessageResponse>(builder) {
                            override fun onSuccess(body: DriverSendMessageResponse?) {
                                Toast.makeText(
                                    context,
                                    if (BuildConfig.SYRIA) R.string.help_request_sent_to_talabatak
                                    else R.string.help_request_sent_to_talabatey,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        })
                }
            }
            .show()
    }

    const val TAG = "Tools"
}
