// Stand-in for com.otaliastudios:cameraview (CameraListener): callbacks from CameraView.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onPictureTaken(PictureResult result) {
    }
}
