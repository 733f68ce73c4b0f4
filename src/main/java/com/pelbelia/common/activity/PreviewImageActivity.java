/*
 * Full-screen viewer for one picture from the Intent's image list, closed by tapping it.
 */
package com.pelbelia.common.activity;

import android.view.View;
import android.widget.ImageView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.ImageEntity;
import com.pelbelia.common.glide.ImgLoader;

import java.util.List;

/**
 * Shows the first image of "preview_images" full screen; a tap or back closes it.
 */
public class PreviewImageActivity extends AbsActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview_image;
    }

    @Override
    protected void main() {
        List<ImageEntity> images = getIntent().getParcelableArrayListExtra("preview_images");
        ImageView imageView = findViewById(R.id.image);
        // Only the first entry is shown; a missing or empty list leaves the view blank, but the
        // tap still closes the screen.
        if (images != null && !images.isEmpty()) {
            ImgLoader.display(this, images.get(0).getPath(), imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
