// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven Central: only the members this app calls.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

/** What SVGAParser read from a file: its view box, frame rate and frame count. */
public class SVGAVideoEntity {
    private final SVGARect videoSize;
    final int fps;
    final int frames;

    SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.videoSize = new SVGARect(width, height);
        this.fps = fps > 0 ? fps : 20;
        this.frames = frames;
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    /** Length of one loop in milliseconds. */
    long duration() {
        return frames * 1000L / fps;
    }
}
