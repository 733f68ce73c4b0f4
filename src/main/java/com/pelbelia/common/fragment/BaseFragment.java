package com.pelbelia.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelbelia.common.utils.Bus;

import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the app's page fragments: initVariables(arguments), createView, initViews, then loadData.
 * While its view stands, a page with @Subscribe methods is registered on the app's bus.
 */
public abstract class BaseFragment extends Fragment {

    private View mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        mRootView = view;
        initViews(savedInstanceState, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            Bus.getOn(this);
        } catch (EventBusException e) {
            // a page with no @Subscribe method listens to nothing
        }
        loadData();
    }

    @Override
    public void onDestroyView() {
        Bus.getOff(this);
        super.onDestroyView();
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initVariables(Bundle bundle);

    protected abstract void initViews(Bundle savedInstanceState, View rootView);

    protected abstract void loadData();

    protected <T extends View> T findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    /** Refreshes what the page shows; pages override it. */
    public void updateData() {
    }
}
