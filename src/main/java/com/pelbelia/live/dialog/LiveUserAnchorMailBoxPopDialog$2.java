package com.pelbelia.live.dialog;

import android.util.Log;
import android.view.View;

import com.pelbelia.common.bean.LiveUserMailBoxModel;
import com.pelbelia.common.http.base.HttpCallback;

import java.util.ArrayList;
import java.util.List;

class LiveUserAnchorMailBoxPopDialog$2 implements HttpCallback<List<LiveUserMailBoxModel>> {
    LiveUserAnchorMailBoxPopDialog dialog;
    void handleResult(List<LiveUserMailBoxModel> data) {
        if (data.isEmpty()) {
            LiveUserAnchorMailBoxPopDialog.getEmptyView(dialog).setVisibility(View.VISIBLE);
            LiveUserAnchorMailBoxPopDialog.getRefreshView(dialog).setVisibility(View.GONE);
        } else {
            LiveUserAnchorMailBoxPopDialog.getAdapter4(dialog).setList(data);
        }
    }

    @Override
    public void onError(String error) {
        Log.e(dialog.tag, "onError: "+error);
        handleResult(new ArrayList<>());
    }

    @Override
    public void onSuccess(List<LiveUserMailBoxModel> liveUserAnchorPopModels) {
        Log.i(dialog.tag, "onSuccess: "+liveUserAnchorPopModels.size());
        for (LiveUserMailBoxModel model : liveUserAnchorPopModels) {
            Log.i(dialog.tag, "for data : "+ model);
        }
        handleResult(liveUserAnchorPopModels);
    }
}
