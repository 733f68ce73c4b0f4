/*
 * Lets an anchor edit a short preview message shown over a chosen style image. On create it wires
 * the views, lists style images in a three-column grid, then fetches the current preview for
 * liveUid. Picking a style or typing text updates the preview box live. The switch records on or
 * off by whether its tag is non-null or null, and writes isShow into the shared sayModel. On
 * dismiss the current style image, text and isShow are posted to the server, the listener receives
 * sayModel, and IMLoginManager stores the show status.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.LiveAnchorSayModel;
import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.IMLoginManager;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.LiveAnchorSayItemsAdapter;

import java.util.ArrayList;

public class LiveAnchorSayPopDialog extends AbsDialogPopupWindow {
    ImageView switchView;
    ImageView closeView;
    ImageView iconView;
    RecyclerView styleList;
    EditText sayEdit;
    TextView sayTextView;
    LiveAnchorSayItemsAdapter sayAdapter;
    /**
     * Null until the fetch succeeds. saveLivePreview skips everything while this model, or its
     * preview, is null.
     */
    LiveAnchorSayModel sayModel;
    View sayContainer;
    String liveUid;
    /**
     * The style URL chosen last, either from the fetch or from a grid click. It is sent as the
     * image on dismiss.
     */
    String styleImage;

    public LiveAnchorSayPopDialog(Context context) {
        super(context);
    }

    public LiveAnchorSayPopDialog setLiveUid(String liveUid) {
        this.liveUid = liveUid;
        return this;
    }

    private void loadLivePreview() {
        LiveNetManager.get(getContext()).getLivePreviewInfo(liveUid, new HttpCallback<LiveAnchorSayModel>() {
            @Override
            public void onSuccess(LiveAnchorSayModel data) {
                sayModel = data;
                ArrayList<String> dataToAdapter = new ArrayList<>(data.getStyle());
                sayAdapter.setList(dataToAdapter);
                LiveAnchorSayModel.LivePreview livePreview = data.getLivePreview();
                // Without a preview object nothing is pre-filled and the preview box keeps its
                // layout visibility.
                if (livePreview != null) {
                    sayTextView.setText(livePreview.getContent());
                    sayEdit.setText(livePreview.getContent());
                    styleImage = livePreview.getStyleImage();
                    ImgLoader.display(getContext(), livePreview.getStyleImage(), iconView);
                    // This only turns the switch on. Any isShow other than 1 keeps the null tag,
                    // which means off.
                    if (livePreview.getIsShow() == 1) {
                        switchView.setTag("");
                        switchView.setImageResource(R.mipmap.special_icon_on);
                    }

                    sayContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_anchor_say;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        sayAdapter = new LiveAnchorSayItemsAdapter(getContext());
        sayContainer = findViewById(R.id.anchor_say);
        sayTextView = sayContainer.findViewById(R.id.anchor_say_text);
        styleList = findViewById(R.id.anchor_say_list);
        switchView = findViewById(R.id.say_switch);
        sayEdit = findViewById(R.id.anchor_say_edit);
        closeView = findViewById(R.id.close);
        iconView = sayContainer.findViewById(R.id.anchor_say_icon);

        styleList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        styleList.setAdapter(sayAdapter);
        sayAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String bean, int position) {
                // Picking a style reveals the preview box even when no preview was loaded.
                sayContainer.setVisibility(View.VISIBLE);
                ImgLoader.display(getContext(), bean, iconView);
                styleImage = bean;
            }
        });

        loadLivePreview();

        switchView.setOnClickListener(this::onSwitchClick);
        sayEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Breaks the text into lines of four characters, after a leading line break
            public String getText(String s) {
                // lineCount is fractional, so the loop runs once per started group of four, and
                // the last partial group is appended with no trailing break. For example,
                // "abcdefghij" gives lineCount 2.5: i=0 and i=1 add "abcd\n" and "efgh\n", and at
                // i=2 the 0.5 left is under 1, so "ij" is added. The result is "\nabcd\nefgh\nij".
                // Exactly eight characters give a result ending in a newline, and an empty string
                // gives just "\n".
                float lineCount = s.length() / 4.0f;
                StringBuilder str = new StringBuilder();
                str.append("\n");
                for (int i = 0; i < lineCount; i++) {
                    if (lineCount - i < 1) {
                        str.append(s.substring(i * 4));
                    } else {
                        str.append(s.substring(i * 4, i * 4 + 4));
                        str.append("\n");
                    }

                }

                return str.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the model's content in step with the edit box, while the preview shows the
                // text broken into four-character lines.
                if (sayModel != null && sayModel.getLivePreview() != null) {
                    sayModel.getLivePreview().setContent(s.toString());
                }
                sayTextView.setText(getText(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        closeView.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {
        builder.autoFocusEditText(false);
        builder.enableDrag(false);
        builder.borderRadius(50.0F);
    }

    /**
     * A null tag means off. Each click flips the tag, swaps the icon and writes 1 or 0 into the
     * preview's isShow, which the save on dismiss then sends.
     */
    private void onSwitchClick(View view) {
        if (switchView.getTag() == null) {
            switchView.setTag("");
            switchView.setImageResource(R.mipmap.special_icon_on);
            if (sayModel != null && sayModel.getLivePreview() != null) {
                sayModel.getLivePreview().setIsShow(1);
            }
        } else {
            switchView.setTag(null);
            switchView.setImageResource(R.mipmap.special_icon_off);
            if (sayModel != null && sayModel.getLivePreview() != null) {
                sayModel.getLivePreview().setIsShow(0);
            }
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    OnItemClickListener itemClickListener;

    public LiveAnchorSayPopDialog setOnItemClickListener(OnItemClickListener<LiveAnchorSayModel> listener) {
        itemClickListener = listener;
        return this;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Sends the edit box text and styleImage as they are when the popup closes, not the
        // model's content or image fields.
        saveLivePreview(styleImage, sayEdit.getText().toString());
    }


    private void saveLivePreview(String url, String content) {
        // If the fetch never succeeded there is nothing to send, and neither the listener nor the
        // stored status is updated.
        if (sayModel == null||sayModel.getLivePreview()==null) return;
        LiveNetManager.get(getContext()).setLivePreviewInfo(liveUid,
                sayModel.getLivePreview().getIsShow(),
                content,
                url,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i("女神说", "onSuccess: " + data);
                    }

                    @Override
                    public void onError(String msg) {
                        Log.e("女神说", "onError: " + msg);
                    }
                });

        // The listener and the stored status are updated right away, not after the server replies.
        // The request callbacks only log the result.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(sayModel, 0);
        }

        IMLoginManager.get(getContext()).setAnchorSayStatus(sayModel.getLivePreview().getIsShow());
    }

}
