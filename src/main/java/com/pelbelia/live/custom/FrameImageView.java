package com.pelbelia.live.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

/**
 * Plays a frame animation by index: play(i) shows frame i of the list, wrapping around.
 */
public class FrameImageView extends AppCompatImageView {

    private List<Integer> imageList;

    public FrameImageView(Context context) {
        super(context);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageList(List<Integer> imageList) {
        this.imageList = imageList;
    }

    public void play(int index) {
        if (imageList != null && !imageList.isEmpty()) {
            setImageResource(imageList.get(index % imageList.size()));
        }
    }
}
