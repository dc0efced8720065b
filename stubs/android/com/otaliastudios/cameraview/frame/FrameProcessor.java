// Stand-in for com.otaliastudios:cameraview (frame.FrameProcessor): receives each preview frame.
package com.otaliastudios.cameraview.frame;

public interface FrameProcessor {
    void process(Frame frame);
}
