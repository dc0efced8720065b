// Stand-in for com.otaliastudios:cameraview (PictureResult): a taken picture's JPEG bytes;
// toFile writes them to the file and then tells the callback (null if writing failed).
package com.otaliastudios.cameraview;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureResult {
    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    public void toFile(File file, FileCallback callback) {
        File written = file;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            written = null;
        }
        callback.onFileReady(written);
    }
}
