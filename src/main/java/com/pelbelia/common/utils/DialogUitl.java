package com.pelbelia.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelbelia.common.R;

/**
 * The app's small dialogs: confirm, tip, input, list, loading, and a Builder for dialog layouts
 * with title, content, btn_confirm and btn_cancel.
 */
public class DialogUitl {

    /** Input kinds of showSimpleInputDialog. */
    public static final int INPUT_TYPE_TEXT = 0;
    public static final int INPUT_TYPE_NUMBER = 1;
    public static final int INPUT_TYPE_NUMBER_PASSWORD = 2;

    public static void showSimpleDialog(Context context, String content, SimpleCallback callback) {
        showSimpleDialog(context, null, content, true, callback);
    }

    public static void showSimpleDialog(Context context, String content, boolean cancelable, SimpleCallback callback) {
        showSimpleDialog(context, null, content, cancelable, callback);
    }

    public static void showSimpleDialog(Context context, String title, String content, boolean cancelable, final SimpleCallback callback) {
        new Builder(context).setTitle(title).setContent(content).setCancelable(cancelable)
                .setClickCallback(callback).build().show();
    }

    public static void showSimpleTipDialog(Context context, String content) {
        new Builder(context).setContent(content).setShowCancelButton(false).build().show();
    }

    public static void showDelSysMsg(Context context, String content, SimpleCallback callback) {
        showSimpleDialog(context, content, callback);
    }

    public static void showBackDialog(Context context, String content, String cancel, String confirm, SimpleCallback callback) {
        new Builder(context).setContent(content).setCancelString(cancel).setConfirmString(confirm)
                .setClickCallback(callback).build().show();
    }

    public static void showSimpleInputDialog(Context context, String title, SimpleCallback callback) {
        showSimpleInputDialog(context, title, INPUT_TYPE_TEXT, 0, callback);
    }

    public static void showSimpleInputDialog(Context context, String title, int inputType, SimpleCallback callback) {
        showSimpleInputDialog(context, title, inputType, 0, callback);
    }

    /** inputType: 0 text, 1 number, 2 number password; length 0 means any length. */
    public static void showSimpleInputDialog(Context context, String title, int inputType, int length, final SimpleCallback callback) {
        final EditText input = new EditText(context);
        if (inputType == INPUT_TYPE_NUMBER) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (inputType == INPUT_TYPE_NUMBER_PASSWORD) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        if (length > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = input.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.show(R.string.cannot_be_empty);
                            return;
                        }
                        if (callback != null) {
                            callback.onConfirmClick(dialog, content);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /** A list of string resources; the tapped one's resource id comes back as the tag. */
    public static void showStringArrayDialog(Context context, final Integer[] items, final StringArrayDialogCallback callback) {
        final String[] texts = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            texts[i] = context.getString(items[i]);
        }
        new AlertDialog.Builder(context).setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onItemClick(texts[which], items[which]);
                }
            }
        }).show();
    }

    /** A list of texts; the tapped one's key comes back as the tag. */
    public static void showStringArrayDialog(Context context, final SparseArray<String> items, final StringArrayDialogCallback callback) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = items.valueAt(i);
        }
        new AlertDialog.Builder(context).setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onItemClick(items.valueAt(which), items.keyAt(which));
                }
            }
        }).show();
    }

    public static Dialog loadingDialog(Context context) {
        return loadingDialog(context, null);
    }

    public static Dialog loadingDialog(Context context, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(DpUtil.dp2px(20), DpUtil.dp2px(20), DpUtil.dp2px(20), DpUtil.dp2px(20));
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            layout.addView(textView);
        }
        Dialog dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Shows the text in a dialog that closes itself after duration ms. */
    public static void showToast(Context context, String text, long duration) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage(text).create();
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, duration);
    }

    public interface SimpleCallback {
        void onConfirmClick(Dialog dialog, String content);
    }

    public interface SimpleCallback2 extends SimpleCallback {
        void onCancelClick();
    }

    public interface SimpleCallback3 {
        void onConfirmClick(Dialog dialog);

        void onCancel();
    }

    public interface SimpleCallbackView {
        void onShow(Dialog dialog, View titleView, View contentView, View confirmView, View cancelView);

        void onConfirmClick(Dialog dialog, View titleView, View contentView, View confirmView, View cancelView);

        void onCancel(Dialog dialog, View titleView, View contentView, View confirmView, View cancelView);
    }

    public interface StringArrayDialogCallback {
        void onItemClick(String text, int tag);
    }

    /**
     * A dialog from a layout (setView) with the ids title, content, btn_confirm and btn_cancel; a
     * plain confirm dialog without one.
     */
    public static class Builder {
        private final Context mContext;
        private int mLayoutId;
        private String mTitle;
        private CharSequence mContent;
        private String mConfirmString;
        private String mCancelString;
        private boolean mCancelable = true;
        private boolean mShowCancelButton = true;
        private SimpleCallback mClickCallback;
        private SimpleCallbackView mCallbackView;
        private SimpleCallback3 mClickCallback3;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setHtmlCode(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder setConfirmString(String confirm) {
            mConfirmString = confirm;
            return this;
        }

        public Builder setCancelString(String cancel) {
            mCancelString = cancel;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setShowCancelButton(boolean show) {
            mShowCancelButton = show;
            return this;
        }

        public Builder setClickCallback(SimpleCallback callback) {
            mClickCallback = callback;
            return this;
        }

        public Builder setClickCallback3(SimpleCallback3 callback) {
            mClickCallback3 = callback;
            return this;
        }

        public Builder setSimpleCallbackView(SimpleCallbackView callback) {
            mCallbackView = callback;
            return this;
        }

        public Dialog build() {
            if (mLayoutId == 0) {
                return buildPlain();
            }
            final Dialog dialog = new Dialog(mContext);
            View root = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            dialog.setContentView(root);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            final View titleView = root.findViewById(R.id.title);
            final View contentView = root.findViewById(R.id.content);
            final View confirmView = root.findViewById(R.id.btn_confirm);
            final View cancelView = root.findViewById(R.id.btn_cancel);
            setText(titleView, mTitle);
            setText(contentView, mContent);
            setText(confirmView, mConfirmString);
            setText(cancelView, mCancelString);
            if (cancelView != null && !mShowCancelButton) {
                cancelView.setVisibility(View.GONE);
            }
            if (confirmView != null) {
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallbackView != null) {
                            mCallbackView.onConfirmClick(dialog, titleView, contentView, confirmView, cancelView);
                        } else if (mClickCallback3 != null) {
                            mClickCallback3.onConfirmClick(dialog);
                        } else if (mClickCallback != null) {
                            mClickCallback.onConfirmClick(dialog, null);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
            if (cancelView != null) {
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallbackView != null) {
                            mCallbackView.onCancel(dialog, titleView, contentView, confirmView, cancelView);
                        } else {
                            dialog.dismiss();
                            if (mClickCallback3 != null) {
                                mClickCallback3.onCancel();
                            } else if (mClickCallback instanceof SimpleCallback2) {
                                ((SimpleCallback2) mClickCallback).onCancelClick();
                            }
                        }
                    }
                });
            }
            if (mCallbackView != null) {
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface d) {
                        mCallbackView.onShow(dialog, titleView, contentView, confirmView, cancelView);
                    }
                });
            }
            return dialog;
        }

        private Dialog buildPlain() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle(mTitle)
                    .setMessage(mContent)
                    .setCancelable(mCancelable)
                    .setPositiveButton(mConfirmString != null ? mConfirmString : mContext.getString(android.R.string.ok), null);
            if (mShowCancelButton) {
                builder.setNegativeButton(mCancelString != null ? mCancelString : mContext.getString(android.R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mClickCallback3 != null) {
                                    mClickCallback3.onCancel();
                                } else if (mClickCallback instanceof SimpleCallback2) {
                                    ((SimpleCallback2) mClickCallback).onCancelClick();
                                }
                            }
                        });
            }
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(mCancelable);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mClickCallback3 != null) {
                                mClickCallback3.onConfirmClick(dialog);
                            } else if (mClickCallback != null) {
                                mClickCallback.onConfirmClick(dialog, null);
                            }
                            dialog.dismiss();
                        }
                    });
                }
            });
            return dialog;
        }

        private static void setText(View view, CharSequence text) {
            if (view instanceof TextView && text != null) {
                ((TextView) view).setText(text);
            }
        }
    }
}
