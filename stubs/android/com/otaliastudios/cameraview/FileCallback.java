// Stand-in for com.otaliastudios:cameraview (FileCallback): told the written file, or null on failure.
package com.otaliastudios.cameraview;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
