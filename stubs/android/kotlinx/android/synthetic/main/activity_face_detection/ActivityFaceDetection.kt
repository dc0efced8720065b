// The view accessors that kotlin-android-extensions generated for layout activity_face_detection.
package kotlinx.android.synthetic.main.activity_face_detection

import android.app.Activity
import com.ixnoria.R
import com.ixnoria.lib.facedetector.FaceBoundsOverlay
import com.otaliastudios.cameraview.CameraView

val Activity.cameraView: CameraView get() = findViewById(R.id.cameraView)

val Activity.facesBoundsOverlay: FaceBoundsOverlay get() = findViewById(R.id.facesBoundsOverlay)
