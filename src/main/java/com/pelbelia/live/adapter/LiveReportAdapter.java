/*
 * Builds a report form as one list: a header row, one selectable row per LiveReportBean, and a
 * footer with a text box, three photo slots and a report button. Adapter position p maps to bean p
 * - 1, because position 0 is the header. Only one row can be chosen at a time: the row click
 * listener keeps checkedPosition and selectedBean in step and refreshes rows with a payload, so
 * only the radio image is redrawn. A photo tap records its slot in photoIndex before opening the
 * camera or album, and the image callback uses that index to fill the matching file and view.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.ImageResultCallback;
import com.pelbelia.common.utils.DialogUitl;
import com.pelbelia.common.utils.ProcessImageUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveReportActivity;
import com.pelbelia.live.bean.LiveReportBean;

import java.io.File;
import java.util.List;

public class LiveReportAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<LiveReportBean> beans;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener footClickListener;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    /**
     * Holds the adapter position of the checked row, not the bean index; -1 means no row is
     * selected.
     */
    private int checkedPosition;//选中的位置
    private LiveReportBean selectedBean;
    private ActionListener actionListener;
    private FootVh footHolder;
    /**
     * Each file stays null until an image arrives for its slot, so a report can carry any mix of
     * null and set files.
     */
    private File photo1File,photo2File,photo3File;
    private ImageView photo1View,photo2View,photo3View;
    private ProcessImageUtil imageProcessor;
    /**
     * Holds the slot (0, 1 or 2) tapped most recently. The image callback reads it later, after
     * the dialog and the picker have finished.
     */
    private int photoIndex = 0;

    public LiveReportAdapter(Context context, List<LiveReportBean> list) {
        this.context = context;
        this.beans = list;
        inflater = LayoutInflater.from(context);
        checkedDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_cash_radio_1);
        uncheckedDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_cash_radio_0);
        checkedPosition = -1;
        initImageProcessor();
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The tag is the adapter position set in bindItem; subtracting 1 skips the header,
                // so position 3 maps to beans.get(2).
                int position = (int) tag;
                LiveReportBean bean = beans.get(position - 1);
                // Tapping the row that is already checked clears the selection instead of keeping
                // it.
                if (checkedPosition == position) {//取消选中
                    bean.setChecked(false);
                    notifyItemChanged(position, "payload");
                    checkedPosition = -1;
                    selectedBean = null;
                } else {
                    // The previous row is unchecked first so that only the tapped row ends up
                    // checked.
                    if (checkedPosition >= 0) {
                        LiveReportBean checkedBean = beans.get(checkedPosition - 1);
                        checkedBean.setChecked(false);
                        notifyItemChanged(checkedPosition, "payload");
                    }
                    bean.setChecked(true);
                    notifyItemChanged(position, "payload");
                    checkedPosition = position;
                    selectedBean = bean;
                }

            }
        };

        footClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Footer buttons forward to the single cached footHolder. Each photo button sets
                // photoIndex before calling choosePhoto, so the result lands in its own slot.
                if (v.getId() == R.id.btn_report) {
                    if (footHolder != null) {
                        footHolder.report();
                    }
                } else if (v.getId() == R.id.photo1) {
                    photoIndex = 0;
                    if (footHolder != null) {
                        footHolder.choosePhoto();
                    }
                }
                else if (v.getId() == R.id.photo2) {
                    photoIndex = 1;
                    if (footHolder != null) {
                        footHolder.choosePhoto();
                    }
                }
                else if (v.getId() == R.id.photo3) {
                    photoIndex = 2;
                    if (footHolder != null) {
                        footHolder.choosePhoto();
                    }
                }
            }
        };
    }

    private void initImageProcessor(){
        // The cast requires the context passed to the constructor to be a LiveReportActivity; any
        // other context makes construction throw ClassCastException.
        imageProcessor = new ProcessImageUtil((LiveReportActivity) context);
        imageProcessor.setImageResultCallback(new ImageResultCallback() {
            @Override
            public void beforeCamera() {

            }

            @Override
            public void onSuccess(File file) {
                // A null file, or a photoIndex outside 0..2, leaves every slot unchanged.
                if (file != null) {
                    if(photoIndex == 0){
                        photo1File = file;
                        ImgLoader.display(context,file,photo1View);
                    }else if(photoIndex == 1){
                        photo2File = file;
                        ImgLoader.display(context,file,photo2View);
                    }else if(photoIndex == 2){
                        photo3File = file;
                        ImgLoader.display(context,file,photo3View);
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds two rows to the bean count: the header at 0 and the footer at beans.size() + 1. For
        // example, 3 beans give 5 rows.
        return beans.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // View types are -1 for the header, -2 for the footer, 1 for the last bean row and 0 for
        // the other bean rows. With 3 beans, positions 1 and 2 are type 0, position 3 is type 1
        // and position 4 is the footer.
        if (position == 0) {
            return -1;
        } else if (position == beans.size() + 1) {
            return -2;
        } else if(position == beans.size()){
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Only the first payload is used, and a non-null payload means a refresh of the selection
        // only. Header and footer holders get nothing bound here.
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        if (holder instanceof ReportItemViewHolder) {
            ((ReportItemViewHolder) holder).bindItem(beans.get(position - 1), position, payload);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new HeadVh(inflater.inflate(R.layout.item_live_report_head, parent, false));
        } else if (viewType == -2) {
            // The footer holder is created once and then reused, because the photo views, the edit
            // text and the report and choose calls all go through this one instance.
            if (footHolder == null) {
                footHolder = new FootVh(inflater.inflate(R.layout.item_live_report_foot, parent, false));
            }
            return footHolder;
        }else if (viewType == 1) {
            return new ReportItemViewHolder(inflater.inflate(R.layout.item_live_report_2, parent, false));
        }
        return new ReportItemViewHolder(inflater.inflate(R.layout.item_live_report, parent, false));
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    class ReportItemViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView text;

        public ReportItemViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img);
            text = (TextView) itemView.findViewById(R.id.text);
            itemView.setOnClickListener(itemClickListener);
        }

        void bindItem(LiveReportBean bean, int position, Object payload) {
            // A full bind sets the tag and the name. A payload bind only swaps the radio image and
            // keeps the tag from the earlier full bind.
            if (payload == null) {
                itemView.setTag(position);
                text.setText(bean.getName());
            }
            image.setImageDrawable(bean.isChecked() ? checkedDrawable : uncheckedDrawable);
        }
    }

    class FootVh extends RecyclerView.ViewHolder {
        EditText editText;

        public FootVh(View itemView) {
            super(itemView);
            editText = (EditText) itemView.findViewById(R.id.edit);
            itemView.findViewById(R.id.btn_report).setOnClickListener(footClickListener);
            itemView.findViewById(R.id.photo1).setOnClickListener(footClickListener);
            itemView.findViewById(R.id.photo2).setOnClickListener(footClickListener);
            itemView.findViewById(R.id.photo3).setOnClickListener(footClickListener);
            photo1View = itemView.findViewById(R.id.ivPh1);
            photo2View = itemView.findViewById(R.id.ivPh2);
            photo3View = itemView.findViewById(R.id.ivPh3);
        }

        /**
         * selectedBean is null when no row is checked, and the listener receives it as it is.
         */
        void report() {
            String content = editText.getText().toString().trim();
            if (actionListener != null) {
                actionListener.onReportClick(selectedBean, content,photo1File,photo2File,photo3File);
            }
        }

        void choosePhoto(){
            DialogUitl.showStringArrayDialog(context, new Integer[]{R.string.camera,R.string.alumb}, new DialogUitl.StringArrayDialogCallback() {
                @Override
                public void onItemClick(String text, int tag) {
                    // Any option other than the camera string, which means the album option, opens
                    // the album.
                    if(tag==R.string.camera){
                        imageProcessor.getImageByCamera();
                    }else{
                        imageProcessor.getImageByAlumb();
                    }
                }
            });
        }
    }

    class HeadVh extends RecyclerView.ViewHolder {

        public HeadVh(View itemView) {
            super(itemView);
        }
    }

    public interface ActionListener {
        void onReportClick(LiveReportBean bean, String content);
        void onReportClick(LiveReportBean bean, String content,File file1,File file2,File file3);
    }


}
