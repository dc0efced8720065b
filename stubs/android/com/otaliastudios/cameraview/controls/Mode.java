// Stand-in for com.otaliastudios:cameraview (controls.Mode): the capture mode of the view.
package com.otaliastudios.cameraview.controls;

public enum Mode {
    PICTURE
}
