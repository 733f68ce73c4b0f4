/*
 * Supplies the rows of a settings list from a caller-given list of SettingBean. getItemViewType
 * picks a layout from the bean id or its last flag, and onCreateViewHolder inflates the matching
 * holder. Both holder kinds store their adapter position as the row tag. One click listener, built
 * in the constructor and wrapped in ViewClicksAntiShake, reads that tag back to find the bean and
 * hands it to the registered OnItemClickListener. Value rows fill their second text from
 * valueText, cacheString, the app version name or the APKManager update flag.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.APKManager;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.SettingBean;

import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter {

    /**
     * Held as given, not copied, so changes the caller makes to the list show up on the next size
     * query or bind.
     */
    private List beans;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private String valueText;
    private String cacheString;
    private OnItemClickListener onItemClickListener;

    public SettingAdapter(Context context, List<SettingBean> beans, String value, String cache) {
        this.beans = beans;
        this.valueText = value;
        this.cacheString = cache;
        inflater = LayoutInflater.from(context);
        // Shared by every holder and built once, so rows don't each allocate their own listener.
        // A holder runs it once on its row, which hooks ViewClicksAntiShake's click listener there.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClicksAntiShake.clicksAntiShake(v, new ViewClicksAntiShake.ViewClicksCallBack() {
                    @Override
                    public void onViewClicks() {
                        // The tag is the position stored in bind; a view that has never been bound
                        // has no tag, and the click is dropped.
                        Object tag = v.getTag();
                        if (tag != null) {
                            int position = (int) tag;
                            SettingBean bean = beans.get(position);
                            int id = bean.getId();
                            if (null != onItemClickListener) {
                                onItemClickListener.onItemClick(bean, position);
                            }
                        }
                    }
                });
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // items that show a value text use layout type 1, the last plain item uses type 2
        SettingBean bean = (SettingBean) beans.get(position);
        // Ids 19, 25, 16 and 18 always get the value layout, even when isLast is also true,
        // because this check runs first.
        if (bean.getId() == 19 || bean.getId() == 25 || bean.getId() == 16 ||
                bean.getId() == 18) {
            return 1;
        } else if (bean.isLast()) {
            return 2;
        }
        return 0;
    }

    /**
     * Only stores the text; the cache row shows it after it is rebound, so callers need to notify
     * the adapter afterward.
     */
    public void setCacheString(String cacheString) {
        this.cacheString = cacheString;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // Type 1 views are created as ValueViewHolder, and types 0 and 2 both as PlainViewHolder,
        // so anything that is not plain can be cast to the value holder.
        if (vh instanceof PlainViewHolder) {
            ((PlainViewHolder) vh).bind((SettingBean) beans.get(position), position);
        } else {
            ((ValueViewHolder) vh).bind((SettingBean) beans.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 2 differs from type 0 only in the layout inflated; both use the plain holder.
        if (viewType == 1) {
            return new ValueViewHolder(inflater.inflate(R.layout.item_setting_1, viewGroup, false));
        } else if (viewType == 2) {
            return new PlainViewHolder(inflater.inflate(R.layout.item_setting_2, viewGroup, false));
        }
        return new PlainViewHolder(inflater.inflate(R.layout.item_setting, viewGroup, false));
    }

    public void setOnItemClickListener(OnItemClickListener<SettingBean> l) {
        this.onItemClickListener = l;
    }

    class PlainViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public PlainViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.name);
            clickListener.onClick(itemView);
        }

        void bind(SettingBean bean, int position) {
            itemView.setTag(position);
            titleView.setText(bean.getName());
        }

    }

    class ValueViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView valueView;

        public ValueViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.name);
            valueView = (TextView) itemView.findViewById(R.id.text);
            clickListener.onClick(itemView);
        }

        void bind(SettingBean bean, int position) {
            itemView.setTag(position);
            titleView.setText(bean.getName());
            // Id 18 shows cacheString as last stored by the constructor or by setCacheString.
            if (bean.getId() == 18) {
                valueView.setText(cacheString);
            } else if (bean.getId() == 19) {
                valueView.setText(DeviceUtils.getVersionName(itemView.getContext()));
                valueView.setTextColor(Color.parseColor("#969696"));
            } else if (bean.getId() == 25) {
                // The text depends on APKManager's flag at bind time: true shows the
                // latest-version string in grey, false shows the new-version string in green.
                if (APKManager.get().getApkVerNew()) {
                    valueView.setText(itemView.getContext().getString(R.string.latest_version));
                    valueView.setTextColor(Color.parseColor("#969696"));
                } else {
                    valueView.setText(itemView.getContext().getString(R.string.discover_a_new_version));
                    valueView.setTextColor(Color.parseColor("#b3d465"));
                }
            } else {
                // Any other value row, such as id 16, shows the fixed value text given to the
                // constructor.
                valueView.setText(valueText);
            }
        }

    }


}
