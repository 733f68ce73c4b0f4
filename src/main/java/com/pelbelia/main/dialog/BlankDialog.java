/*
 * A plain Fragment whose only job is to inflate the fg_dialog_blank layout. It holds no state and
 * has no behaviour of its own.
 */
package com.pelbelia.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelbelia.main.R;

public class BlankDialog extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment manager rather than adding it to
        // the container here.
        return inflater.inflate(R.layout.fg_dialog_blank, container, false);
    }
}
