// Stand-in for com.otaliastudios:cameraview (CameraView): no camera device exists here, so a test hands
// the view what the camera would produce. deliverFrame(...) passes one preview frame to every frame
// processor (the camera must be open); deliverPicture(jpeg) is the picture the camera captures: it
// answers the pending takePicture() at once, or else the next one. Pictures reach each
// CameraListener.onPictureTaken. With a lifecycle owner, the view opens on resume, closes on pause and
// is destroyed on destroy, as well as through open()/close()/destroy().
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<FrameProcessor> frameProcessors = new ArrayList<>();
    private final List<CameraListener> listeners = new ArrayList<>();
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) open();
        else if (event == Lifecycle.Event.ON_PAUSE) close();
        else if (event == Lifecycle.Event.ON_DESTROY) destroy();
    };
    private LifecycleOwner lifecycleOwner;
    private Mode mode = Mode.PICTURE;
    private Facing facing;
    private boolean opened;
    private boolean pictureRequested;
    private byte[] nextPicture;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        lifecycleOwner = owner;
        if (owner != null) owner.getLifecycle().addObserver(lifecycleObserver);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public void addFrameProcessor(FrameProcessor processor) {
        if (processor != null) frameProcessors.add(processor);
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) listeners.add(listener);
    }

    public void open() {
        opened = true;
    }

    public void close() {
        opened = false;
        pictureRequested = false;
    }

    public void destroy() {
        close();
        frameProcessors.clear();
        listeners.clear();
        if (lifecycleOwner != null) lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        lifecycleOwner = null;
    }

    /** Asks for a picture; it arrives when the camera has one (see deliverPicture). Ignored while closed. */
    public void takePicture() {
        if (!opened) return;
        pictureRequested = true;
        if (nextPicture != null) dispatchPicture();
    }

    /** Test entry: one preview frame, e.g. NV21 bytes with ImageFormat.NV21. */
    public void deliverFrame(byte[] data, int width, int height, int format, int rotationToUser) {
        if (!opened) throw new IllegalStateException("CameraView is not open");
        Frame frame = new Frame(data, new Size(width, height), format, rotationToUser);
        for (FrameProcessor processor : new ArrayList<>(frameProcessors)) processor.process(frame);
    }

    /** Test entry: the JPEG bytes of the picture the camera captures. */
    public void deliverPicture(byte[] jpeg) {
        nextPicture = jpeg;
        if (pictureRequested && opened) dispatchPicture();
    }

    private void dispatchPicture() {
        PictureResult result = new PictureResult(nextPicture);
        nextPicture = null;
        pictureRequested = false;
        for (CameraListener listener : new ArrayList<>(listeners)) listener.onPictureTaken(result);
    }
}
