/*
 * Lets the user write a feedback message of up to 500 characters, an optional contact string and
 * up to three images, then sends them through LiveNetManager and opens the success screen. Each
 * image slot is an ImageView whose tag holds the image address, and a null tag means the slot is
 * empty. Clicking a slot stores a slot code in pendingSlot, then opens an album/camera chooser if
 * the slot is empty or a preview if it is filled. The ProcessImageUtil result callback later reads
 * pendingSlot to pick which slot gets the returned address and which next slot to reveal. Deleting
 * shifts later images left, so filled slots always start at the first.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.dialog.ImagePreviewDialog;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.ImageResultCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.main.R;

import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.util.Locale;

@Route(path = "/main/FeedbackEditActivity")
public class FeedbackEditActivity extends AbsActivity {
    EditText feedbackEdit,contactEdit;
    TextView numberText;
    ImageView image1,image2,image3;
    Button submitButton;
    View image1Layout,image2Layout,image3Layout;
    View image1Delete,image2Delete,image3Delete;
    /**
     * Created in main; openSourceDialog calls it, so main must have run before any slot is
     * clicked.
     */
    ProcessImageUtil imageProcessor;
    /**
     * Shown once a source is chosen and dismissed on failure or when the address arrives; any
     * leftover one is dismissed before a new chooser opens, so two never stack.
     */
    Dialog loadingDialog=null;
    /**
     * Slot clicks set 101/201/301 and PendingSlotCallback may set 112/212/312; the result handler
     * maps each pair to the same slot. The initial 0 matches no case, so a result arriving then is
     * dropped.
     */
    int pendingSlot = 0;

    /**
     * Package-level static bridges that let PendingSlotCallback reach the private slot operations
     * on an explicit activity instance.
     */
    static void selectImageFor(FeedbackEditActivity activity, ImageView image) { activity.selectImage(image); }
    static void refreshImagesFor(FeedbackEditActivity activity, int slot) { activity.refreshImages(slot); }
    static void clearSlotFor(FeedbackEditActivity activity, ImageView image, View deleteView, View layout) { activity.clearSlot(image, deleteView, layout); }
    static void setSlotImageFor(FeedbackEditActivity activity, ImageView image, View deleteView, String path) { activity.applySlotImage(image, deleteView, path); }
    static void openSourceDialogFor(FeedbackEditActivity activity, ImageView target) { activity.openSourceDialog(target); }
    /**
     * Same as openSourceDialog; the caller must set pendingSlot first, since that, not target,
     * decides which slot is filled.
     */
    private void selectImage(ImageView target) { openSourceDialog(target); }

    /**
     * Removes the image at slot index (1–3) by copying later slots' tags one step left and
     * redisplaying them, then resetting the last filled slot to the add placeholder and hiding any
     * slot after it. Example: slots A, B, C with index 1 end as A←B, B←C, slot three showing the
     * add icon. An index outside 1–3 changes nothing.
     */
    private void refreshImages(int index) {
        if (index == 1) {
            if (image2.getTag() != null) {
                image1.setTag(image2.getTag());
                ImgLoader.display(mContext, (String) image1.getTag(), image1);
                if (image3.getTag() != null) {
                    image2.setTag(image3.getTag());
                    ImgLoader.display(mContext, (String) image2.getTag(), image2);
                    clearSlot(image3, image3Delete, image3Layout);
                }else {
                    clearSlot(image2, image2Delete, image2Layout);
                    hideSlot(image3, image3Delete, image3Layout);
                }
            }else {
                // Slot one was the only image: it becomes the add placeholder and the other two
                // slots are hidden.
                clearSlot(image1, image1Delete, image1Layout);
                hideSlot(image2, image2Delete, image2Layout);
                hideSlot(image3, image3Delete, image3Layout);
            }
        } else if (index == 2) {
            if (image3.getTag() != null) {
                image2.setTag(image3.getTag());
                ImgLoader.display(mContext, (String) image2.getTag(), image2);
                clearSlot(image3, image3Delete, image3Layout);
            }else {
                clearSlot(image2, image2Delete, image2Layout);
                hideSlot(image3, image3Delete, image3Layout);
            }
        } else if (index == 3) {
            // Slot three is last, so nothing shifts; it only goes back to the add placeholder.
            clearSlot(image3, image3Delete, image3Layout);
        }
    }

    /**
     * pendingSlot is set before either branch, but only the chooser path produces a result that
     * reads it.
     */
    private void onImage1Click() {
        pendingSlot = 101;
        if (image1.getTag() == null) {
            openSourceDialog(image1);
        }else {
            previewImage(image1);
        }
    }

    private void onImage2Click() {
        pendingSlot = 201;
        if (image2.getTag() == null) {
            openSourceDialog(image2);
        }else {
            previewImage(image2);
        }
    }

    private void onImage3Click() {
        pendingSlot = 301;
        if (image3.getTag() == null) {
            openSourceDialog(image3);
        }else {
            previewImage(image3);
        }
    }

    /**
     * Delete buttons are shown by applySlotImage and hidden by clearSlot and hideSlot.
     */
    private void onDelete1Click() {
        refreshImages(1);
    }

    private void onDelete2Click() {
        refreshImages(2);
    }

    private void onDelete3Click() {
        refreshImages(3);
    }

    /**
     * Empty text shows a tip and sends nothing. Images are gathered in slot order one to three
     * with the fixed host prefix stripped, so only the remaining path is sent; empty slots are
     * skipped and the list may be empty.
     */
    private void submitFeedback() {
        if (feedbackEdit.getText().length() == 0) {
            ToastUtil.show(R.string.activity_feedback_edit_submit_tip1);
            return;
        }
        JSONArray images = new JSONArray();
        if (image1.getTag() != null) {
            images.add(((String)image1.getTag()).replace("https://files.example/", ""));
        }
        if (image2.getTag() != null) {
            images.add(((String)image2.getTag()).replace("https://files.example/", ""));
        }
        if (image3.getTag() != null) {
            images.add(((String)image3.getTag()).replace("https://files.example/", ""));
        }

        // The contact text is sent as typed, even when empty. On error the server message is
        // toasted and the screen stays; on success the screen closes and then routes to
        // FeedbackSuccessActivity.
        LiveNetManager.get(mContext).feedback(feedbackEdit.getText().toString(),images,contactEdit.getText().toString(),new HttpCallback<HttpCallbackModel>(){
            @Override
            public void onError(String error) {
                ToastUtil.show(error);
            }

            @Override
            public void onSuccess(HttpCallbackModel data) {
                finish();
                RouteUtil.forwardActivity("/main/FeedbackSuccessActivity");
            }
        });

    }

    /**
     * Long-press handlers only show a debug toast and return true so the long press counts as
     * consumed.
     */
    private static boolean onImage1LongClick(View v) {
        ToastUtil.showDebug("1");
        return true;
    }

    private static boolean onImage2LongClick(View v) {
        ToastUtil.showDebug("2");
        return true;
    }

    private static boolean onImage3LongClick(View v) {
        ToastUtil.showDebug("3");
        return true;
    }

    /**
     * Empties the slot but keeps it visible with the add icon, marking it as the next place to add
     * an image.
     */
    private void clearSlot(ImageView target, View deleteView, View layout) {
        target.setTag(null);
        deleteView.setVisibility(View.GONE);
        target.setImageResource(R.mipmap.icon_activity_feedback_edit_img_add);
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the slot and removes it from the layout; the image resource is left as is since it
     * is not shown.
     */
    private void hideSlot(ImageView target, View deleteView, View layout) {
        target.setTag(null);
        deleteView.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);
    }

    /**
     * The tag is the only record of the image, read later by submit, preview and refreshImages.
     * Layout visibility is not touched, so the slot must already be visible.
     */
    private void applySlotImage(ImageView target, View deleteView, String imageUrl) {
        target.setTag(imageUrl);
        ImgLoader.display(mContext, imageUrl, target);
        deleteView.setVisibility(View.VISIBLE);
    }
    /**
     * Shows a one-image preview whose loader reads the slot's tag at load time.
     */
    private void previewImage(ImageView target) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog();
        imagePreviewDialog.setImageInfo(1, 1, false, new ImagePreviewDialog.ActionListener() {
            @Override
            public void loadImage(ImageView imageView, int position) {
                ImgLoader.display(mContext, (String) target.getTag(), imageView);
            }

            @Override
            public void onDeleteClick(int position) {

            }
        });
        imagePreviewDialog.show(((AbsActivity)mContext).getSupportFragmentManager(),"ImagePreviewDialog");
    }
    /**
     * Dismissing a stale loading dialog here keeps only one on screen.
     */
    private void openSourceDialog(ImageView target) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        SparseArray<String> sparseArray=new SparseArray<>();
        sparseArray.put(1,WordUtil.getNewString(R.string.activity_feedback_edit_img_select));
        sparseArray.put(2,WordUtil.getNewString(R.string.activity_feedback_edit_img_camera));
        DialogUitl.showStringArrayDialog(mContext, sparseArray, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                loadingDialog=DialogUitl.loadingDialog(mContext);
                loadingDialog.show();
                // Key 1 is the album option; any other key, here 2, opens the camera.
                if (tag==1){
                    imageProcessor.getImageByAlumb(false);
                }else {
                    imageProcessor.getImageByCamera(false);
                }
            }
        });
    }

    /**
     * Looks up every view; main relies on this running before listeners are attached. The counter
     * starts in the same grey used below the limit.
     */
    private void initView() {
        feedbackEdit = findViewById(R.id.tv_feedback);
        contactEdit = findViewById(R.id.edit_ci);
        image1 = findViewById(R.id.img1);
        image2 = findViewById(R.id.img2);
        image3 = findViewById(R.id.img3);
        image1Layout = findViewById(R.id.img1Layout);
        image2Layout = findViewById(R.id.img2Layout);
        image3Layout = findViewById(R.id.img3Layout);
        image1Delete = findViewById(R.id.img1_del);
        image2Delete = findViewById(R.id.img2_del);
        image3Delete = findViewById(R.id.img3_del);
        submitButton = findViewById(R.id.btn_sub);
        numberText = findViewById(R.id.tv_number);
        numberText.setTextColor(Color.parseColor("#333333"));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_edit;
    }

    @Override
    protected void main() {
        super.main();
        setTitle(WordUtil.getNewString(R.string.activity_feedback_edit_feedback_top));
        setTitleBold(true);
        initView();
        imageProcessor=new ProcessImageUtil(this);
        // The filter allows 501 characters so afterTextChanged can see the overflow, warn and trim
        // to 500. Example: pasting 600 characters is cut to 501 by the filter, then the watcher
        // toasts and cuts to 500. Typing exactly 500 gives no toast.
        feedbackEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(501)});
        contactEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(30), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {

                return null;
            }
        } });
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter turns red from 500 onward and shows the current length in the
                // default locale.
                if (charSequence.length()>=500){
                    numberText.setTextColor(Color.parseColor("#FF5656"));
                }else {
                    numberText.setTextColor(Color.parseColor("#333333"));
                }
                numberText.setText(String.format(Locale.getDefault(),"%d", charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()>500){
                    ToastUtil.show(R.string.activity_feedback_edit_submit_tip2);
                    // setText runs the watcher again with length 500, so the trim does not loop;
                    // the cursor then moves to the end.
                    feedbackEdit.setText(editable.toString().substring(0,500));
                    feedbackEdit.setSelection(feedbackEdit.getText().length());
                }
            }
        });

        // Clicks go through ViewClicksAntiShake so repeated fast taps do not open several dialogs
        // or send duplicate submissions.
        ViewClicksAntiShake.clicksAntiShake(image1, () -> onImage1Click());

        ViewClicksAntiShake.clicksAntiShake(image2, () -> onImage2Click());

        ViewClicksAntiShake.clicksAntiShake(image3, () -> onImage3Click());

        ViewClicksAntiShake.clicksAntiShake(image1Delete, () -> onDelete1Click());

        ViewClicksAntiShake.clicksAntiShake(image2Delete, () -> onDelete2Click());

        ViewClicksAntiShake.clicksAntiShake(image3Delete, () -> onDelete3Click());

        ViewClicksAntiShake.clicksAntiShake(submitButton, () -> submitFeedback());
        image1.setOnLongClickListener(v -> onImage1LongClick(v));
        image2.setOnLongClickListener(v -> onImage2LongClick(v));
        image3.setOnLongClickListener(v -> onImage3LongClick(v));

        // Failure only dismisses the loading dialog and leaves the slots unchanged. Success passes
        // the file to onSuccessToQiNiuUrl, whose callback string is stored as the address in the
        // slot chosen by pendingSlot.
        imageProcessor.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void onFailure() {
                super.onFailure();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            @Override
            public void onSuccess(File file) {
                ToastUtil.showDebug("图片地址:"+file.getAbsolutePath());
                onSuccessToQiNiuUrl(mContext, file, new OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(String bean, int position) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        // Filling slot one reveals slot two if it is empty, otherwise slot three
                        // if empty. Example: all empty and pendingSlot 101 means slot one gets the
                        // image and slot two shows the add icon. Filling slot three reveals
                        // nothing.
                        switch (pendingSlot) {
                            case 101:
                            case 112:
                                setSlotImageFor(FeedbackEditActivity.this, image1, image1Delete, bean);
                                if (image2.getTag() == null) {
                                    clearSlotFor(FeedbackEditActivity.this, image2, image2Delete, image2Layout);
                                } else if (image3.getTag() == null) {
                                    clearSlotFor(FeedbackEditActivity.this, image3, image3Delete, image3Layout);
                                }
                                break;
                            case 201:
                            case 212:
                                setSlotImageFor(FeedbackEditActivity.this, image2, image2Delete, bean);
                                if (image3.getTag() == null) {
                                    clearSlotFor(FeedbackEditActivity.this, image3, image3Delete, image3Layout);
                                }
                                break;
                            case 301:
                            case 312:
                                setSlotImageFor(FeedbackEditActivity.this, image3, image3Delete, bean);
                                break;
                        }
                    }
                });
            }
        });
    }

}
