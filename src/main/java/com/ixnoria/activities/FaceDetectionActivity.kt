/*
 * Runs a face-check screen: the front camera streams preview frames to FaceDetector, and the first
 * time a face is reported the activity takes one picture. The picture is written to the app's
 * downloads folder and compressed with the configured quality. It is then uploaded with the
 * current GPS location and the is_login flag as a multipart request. The server's answer is turned
 * into result extras through closeActivityAndReportResults, which finishes the activity. The
 * camera is opened in onResume, closed in onPause and destroyed in onDestroy, and
 * faceDetectedSuccessfully keeps capture to a single picture per activity instance.
 */
package com.ixnoria.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.util.Size
import androidx.lifecycle.lifecycleScope
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import com.ixnoria.R
import com.ixnoria.activities.base.BaseGPSActivity
import com.ixnoria.lib.facedetector.FaceBounds
import com.ixnoria.lib.facedetector.FaceDetector
import com.ixnoria.lib.facedetector.LensFacing
import com.ixnoria.network.interfaces.v2.DriverInterfaceV2
import com.ixnoria.network.responses.FaceDetectionResponse
import com.ixnoria.utilities.AppSettings
import com.ixnoria.utilities.Consts
import com.ixnoria.utilities.RequestBuilder
import com.ixnoria.utilities.RequestCallback
import com.ixnoria.utilities.Tools
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_face_detection.*
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Response

open class FaceDetectionActivity : BaseGPSActivity(), FaceDetector.OnFaceDetectionResultListener {

    /**
     * Set by onSuccess before any upload and never reset in this class, so later face detections
     * are ignored even if the upload goes wrong.
     */
    private var faceDetectedSuccessfully: Boolean = false

    /** Sent as is_login: a check against the base image; the first capture sends false to store it. */
    protected open val isLoginCheck = true

    companion object {
        private const val TAG = "FaceDetectionActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_detection)

        // The detector draws onto facesBoundsOverlay and reports back to this activity, whose
        // onSuccess and onFailure overrides receive the detection outcome.
        val faceDetector = FaceDetector(facesBoundsOverlay)
        faceDetector.setonFaceDetectionFailureListener(this)

        // 🔧 CameraView Setup
        cameraView.setLifecycleOwner(this)
        // Picture mode is what lets cameraView.takePicture() in onSuccess produce a PictureResult.
        cameraView.setMode(Mode.PICTURE)
        // Front facing matches the LensFacing.FRONT value that each frame below is tagged with, so
        // the detector interprets the orientation the same way the camera captures it.
        cameraView.setFacing(Facing.FRONT)

        // 👇 Attach the face detection in the frame processor
        cameraView.addFrameProcessor { frame ->
            faceDetector.process(
                com.ixnoria.lib.facedetector.Frame(
                    frame.getData<ByteArray>(),
                    frame.rotationToUser,
                    Size(frame.size.width, frame.size.height),
                    frame.format,
                    LensFacing.FRONT
                )
            )
        }

        // 🎥 Picture listener
        cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                // The qualified this is needed because, inside the anonymous CameraListener, an
                // unqualified onPictureTaken would call the listener's own override again.
                this@FaceDetectionActivity.onPictureTaken(result)
            }
        })
    }

    private fun onPictureTaken(result: PictureResult) {
        Log.d(TAG, "onPictureTaken: Captured")

        // The file name comes from getDateTimeAsFileName, so two captures that yield the same
        // timestamp string write to the same file.
        val capturedImageFileName = "driver-image-${getDateTimeAsFileName()}.jpeg"
        val capturedImageFile = File(
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            capturedImageFileName
        )

        Log.d(TAG, "onPictureTaken: Preparing image: ${capturedImageFile.path}")

        // Writing happens asynchronously; if the callback gets a null file, nothing is compressed
        // or uploaded and the activity stays open.
        result.toFile(capturedImageFile) {
            Log.d(TAG, "onPictureTaken: Image stored: ${it?.path}")
            Log.d(TAG, "onPictureTaken: Sending image to server...")

            it?.let { imageFile ->
                val imageQuality = AppSettings.bioImageQuality ?: 70
                Log.d(
                    TAG,
                    "onPictureTaken: Enhancing image by $imageQuality, before uploading..."
                )
                // Compressor.compress is a suspend call, so it runs in lifecycleScope, and the
                // work is cancelled if the activity is destroyed first.
                lifecycleScope.launch {
                    Compressor.compress(this@FaceDetectionActivity, imageFile) {
                        default(quality = imageQuality)
                    }.also {
                        // 🌍 Get GPS location and send the compressed file
                        Tools.getGPSLocation(this@FaceDetectionActivity) { location ->
                            sendImageFileToServer(
                                image = it,
                                location = location,
                                onAuthSuccess = {
                                    closeActivityAndReportResults()
                                },
                                onAuthFailed = { faceMatch, hasFace, hasBaseImage ->
                                    closeActivityAndReportResults(faceMatch, hasFace, hasBaseImage)
                                },
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * With the default arguments, a no-argument call reports a full success. isSuccessfulAuth is
     * true only when all three values are exactly true, so any null or false makes it false. The
     * result code is RESULT_OK either way, so callers must read the extras to learn the outcome.
     */
    fun closeActivityAndReportResults(
        faceMatch: Boolean? = true,
        hasFace: Boolean? = true,
        hasBaseImage: Boolean? = true
    ) {
        val returnIntent = Intent().apply {
            val isSuccessfulAuth = faceMatch == true && hasFace == true && hasBaseImage == true
            putExtra("isSuccessfulAuth", isSuccessfulAuth)
            putExtra("faceMatch", faceMatch)
            putExtra("hasFace", hasFace)
            putExtra("hasBaseImage", hasBaseImage)
        }

        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * The month is zero-based, the hour uses the 12-hour clock, and no separator is placed between
     * day and hour. For example, day 5 at hour 3 becomes "53", the same digits as day 53 would
     * give at hour 3 with no hour separator.
     */
    private fun getDateTimeAsFileName(): String {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        return "$year-$month-$day$hour-$minute-$second"
    }

    fun sendImageFileToServer(
        image: File,
        location: android.location.Location,
        onAuthSuccess: (() -> Unit)? = null,
        onAuthFailed: ((faceMatch: Boolean?, hasFace: Boolean?, hasBaseImage: Boolean?) -> Unit)? = null,
    ) {

        // The same builder is passed to RequestCallback below, so that callback can work with the
        // request it started.
        val builder =
            RequestBuilder<FaceDetectionResponse>(this, baseUrl = Consts.API_URL_V2)
                .dialog()
        val endpoint = builder.build().create(DriverInterfaceV2::class.java)
        val imageFile = MultipartBody.Part.createFormData(
            "file",
            image.name,
            image.asRequestBody()
        )
        // Sent as the text "true" or "false", taken from isLoginCheck, which a subclass can
        // override.
        var isLogin = MultipartBody.Part.createFormData("is_login", isLoginCheck.toString())

        var longitude = MultipartBody.Part.createFormData(
            "lon",
            location.longitude.toString()
        )
        var latitude =
            MultipartBody.Part.createFormData("lat", location.latitude.toString())

        val call = endpoint.faceDetection(
            image = imageFile,
            isLogin = isLogin,
            lon = longitude,
            lat = latitude
        )


        // onSuccess is left empty because the whole outcome is decided in onResponse, after the
        // base class has handled the response via super.
        call.enqueue(object : RequestCallback<FaceDetectionResponse>(builder) {
            override fun onSuccess(result: FaceDetectionResponse?) {}
            override fun onResponse(
                call: Call<FaceDetectionResponse>,
                response: Response<FaceDetectionResponse>
            ) {
                super.onResponse(call, response)
                Log.d(TAG, "sendImageFileToServer: Image sent successfully.")
                // 🔍 Check success/failure
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.hasSuccessAuth) {
                        // ✅ Success!
                        Log.d(TAG, "sendImageFileToServer: Image authorized successfully.")
                        onAuthSuccess?.invoke()
                        return
                    }
                }
                Log.d(TAG, "sendImageFileToServer: Image unauthorized.")
                // Only responses reach this override; a request that produces no response calls
                // neither onAuthSuccess nor onAuthFailed here.
                onAuthFailed?.invoke(
                    response.body()?.faceMatch,
                    response.body()?.hasFace,
                    response.body()?.hasBaseImage
                )
            }
        })
    }

    /**
     * The frame processor keeps calling the detector after the picture is taken, so the flag is
     * what stops a second takePicture.
     */
    override fun onSuccess(faceBounds: MutableList<FaceBounds>) {
        if (!faceDetectedSuccessfully) {
            Log.d(TAG, "FaceDetection: Face detection successfully done.")
            cameraView.takePicture()
            faceDetectedSuccessfully = true // ⛔️ Trigger only once
        }
    }

    /**
     * Only logs the failure; frames keep flowing to the detector, so a later frame can still
     * succeed.
     */
    override fun onFailure(exception: Exception) {
        super.onFailure(exception)
        Log.d(TAG, "FaceDetection: Falied to detect!")
    }

    override fun onResume() {
        super.onResume()
        // The camera is reopened on every resume, pairing with the close in onPause.
        cameraView.open()
    }

    /**
     * The GPS on/off state is ignored here; the location is only read at upload time through
     * Tools.getGPSLocation.
     */
    override fun gpsResult(isOn: Boolean) {}

    override fun onPause() {
        super.onPause()
        cameraView.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraView.destroy()
    }
}
