/*
 * Lists the device's images, or its videos when intoIndex is 3, newest first in a four-column
 * grid, and lets the user tick items up to a limit. The media are read once from MediaStore before
 * the adapter is set; each tap goes through toggle, which keeps the entity's select flag and
 * mSelected in step, and the confirm button returns mSelected as the result.
 */
package com.pelbelia.common.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.ImageEntity;
import com.pelbelia.common.glide.ImgLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures (up to nine) or, with "intoIndex" 3, one video from the device; the picked ones
 * go back under "EXTRA_RESULT".
 */
public class SelectImageActivity extends AbsActivity {

    private static final int MAX_IMAGES = 9;

    private final List<ImageEntity> mItems = new ArrayList<>();
    /**
     * An ArrayList, as putParcelableArrayListExtra requires; its order is tap order.
     */
    private final ArrayList<ImageEntity> mSelected = new ArrayList<>();
    private boolean mVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_image;
    }

    @Override
    protected void main() {
        // Decided before loadMedia, which reads it to choose between the image and video tables.
        mVideo = getIntent().getIntExtra("intoIndex", 0) == 3;
        loadMedia();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new ImageAdapter());
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK even when nothing is picked, with an empty list.
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("EXTRA_RESULT", mSelected));
                finish();
            }
        });
    }

    private void loadMedia() {
        Uri uri = mVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Columns are read by position below, so this order must match the getInt, getString,
        // getString, getLong calls.
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_ADDED};
        // Runs on the UI thread during main; try-with-resources closes the cursor, and a null
        // cursor simply leaves the list empty.
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageEntity entity = new ImageEntity();
                entity.setId(cursor.getInt(0));
                entity.setPath(cursor.getString(1));
                entity.setName(cursor.getString(2));
                entity.setDate(cursor.getLong(3));
                mItems.add(entity);
            }
        }
    }

    private void toggle(ImageEntity entity) {
        // A second tap on a picked item removes it; otherwise it is added only under the limit, so
        // with nine images picked a tenth tap changes nothing.
        if (mSelected.remove(entity)) {
            entity.setSelect(false);
            return;
        }
        int max = mVideo ? 1 : MAX_IMAGES;
        if (mSelected.size() >= max) {
            return;
        }
        entity.setSelect(true);
        mSelected.add(entity);
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_image, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            // Each bind captures this position's entity and its own check view, since holders are
            // reused across positions.
            final ImageEntity entity = mItems.get(position);
            ImgLoader.display(SelectImageActivity.this, entity.getPath(), (ImageView) holder.itemView.findViewById(R.id.iv_image));
            final View check = holder.itemView.findViewById(R.id.iv_select);
            // The check mark is restored from the entity, so a recycled holder never shows the
            // previous item's state.
            check.setSelected(entity.isSelect());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(entity);
                    check.setSelected(entity.isSelect());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }
}
