package com.pelbelia.live.interfaces;

import com.pelbelia.live.views.DanmuViewHolder;

/**
 * Told by a danmu row when the next danmu may start on its line and when its slide has ended.
 */
public interface IDanmuActionListener {

    void onCanNext(int position);

    void onAnimEnd(DanmuViewHolder holder);
}
