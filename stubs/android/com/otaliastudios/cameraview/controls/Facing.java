// Stand-in for com.otaliastudios:cameraview (controls.Facing): which camera the view would use.
package com.otaliastudios.cameraview.controls;

public enum Facing {
    FRONT
}
