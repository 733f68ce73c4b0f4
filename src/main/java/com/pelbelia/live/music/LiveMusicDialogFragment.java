/*
 * Shows the device's music in a bottom sheet half the screen tall. onActivityCreated reads
 * MediaStore once into songs, sorted by title, then sets the adapter and shows the empty view when
 * nothing was found. Tapping a row dismisses the dialog and then hands that song's file path to
 * the listener, if one is set.
 */
package com.pelbelia.live.music;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Background music for the anchor: lists the songs on the device; the one tapped goes to the
 * listener by its file path.
 */
public class LiveMusicDialogFragment extends AbsDialogFragment {

    public interface ActionListener {
        void onChoose(String path);
    }

    private ActionListener actionListener;
    /**
     * Each entry holds path, title and artist at indexes 0, 1 and 2, in the order of the
     * projection in loadSongs.
     */
    private final List<String[]> songs = new ArrayList<>();
    private View noData;

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_music;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        // Full width and half the display height at the bottom: a 1920-pixel-tall display gives a
        // 960-pixel sheet.
        setLayout(window, ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDisplayMetrics().heightPixels / 2, Gravity.BOTTOM);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        noData = findViewById(R.id.no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Songs are loaded before the adapter is set and before the empty view's visibility is
        // chosen, so both see the finished list; the query runs on the main thread.
        loadSongs();
        recyclerView.setAdapter(new Adapter());
        noData.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadSongs() {
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST};
        // Only rows with IS_MUSIC non-zero are read, ordered by title; try-with-resources closes
        // the cursor on every exit, and a null cursor leaves the list empty.
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Audio.Media.IS_MUSIC + "!=0", null, MediaStore.Audio.Media.TITLE)) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                songs.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        } catch (SecurityException e) {
            // no permission to read the device's music: the list stays empty
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_music, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final String[] song = songs.get(position);
            ((TextView) holder.itemView.findViewById(R.id.name)).setText(song[1]);
            ((TextView) holder.itemView.findViewById(R.id.artist)).setText(song[2]);
            holder.itemView.setOnClickListener(v -> {
                // The dialog is dismissed first, so onChoose runs after the sheet has been asked
                // to close; with no listener set, a tap only closes it.
                dismiss();
                if (actionListener != null) {
                    actionListener.onChoose(song[0]);
                }
            });
        }

        @Override
        public int getItemCount() {
            return songs.size();
        }
    }
}
