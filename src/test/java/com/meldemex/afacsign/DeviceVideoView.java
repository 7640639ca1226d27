package com.meldemex.afacsign;

import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Makes Robolectric's VideoView answer isPlaying() as a device's does: only while a video that was
 * given a path is playing, not after a bare start(). complete() ends the video as the device does.
 */
@Implements(VideoView.class)
public class DeviceVideoView extends ShadowVideoView {
    @RealObject
    private VideoView realView;

    @Implementation
    @Override
    protected boolean isPlaying() {
        return super.isPlaying() && getVideoPath() != null;
    }

    void complete() {
        realView.stopPlayback();
        getOnCompletionListener().onCompletion(null);
    }
}
