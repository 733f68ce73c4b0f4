/*
 * Builds one banner page from a BannerBean. A star-task bean shows the star card: a fixed
 * background, star and assist icons with fallback images, two progress bars with their counts,
 * task names and a formatted title. Any other bean just shows its image, with the star card
 * hidden.
 */
package com.pelbelia.live.views;

import com.ms.banner.holder.BannerViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelbelia.common.bean.BannerBean;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ProgressView;
import com.pelbelia.live.R;

public class CustomViewHolder implements BannerViewHolder<BannerBean> {

    @Override
    public View createView(Context context, int position, BannerBean data) {
        //返回页面布局
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_start_level, null);
        FrameLayout startContext = rootView.findViewById(R.id.start_context);
        ImageView bannerBack = rootView.findViewById(R.id.banner_back);
        ImageView iconStart = rootView.findViewById(R.id.icon_start);
        ImageView iconStartNumber = (ImageView) rootView.findViewById(R.id.icon_start_number);
        ProgressView totalStarProgress = rootView.findViewById(R.id.total_star_progress);
        ProgressView assistProgress = rootView.findViewById(R.id.assist_progress);
        TextView currentStart = rootView.findViewById(R.id.current_start);
        TextView targetStart = rootView.findViewById(R.id.target_start);
        TextView totalStarValue = rootView.findViewById(R.id.total_star_value);
        TextView peopleAssisted = rootView.findViewById(R.id.number_of_people_assisted);
        TextView targetAssistNum = rootView.findViewById(R.id.target_assist_num);
        TextView currentAssistNum = rootView.findViewById(R.id.current_assist_num);
        TextView title = rootView.findViewById(R.id.title);
        // isStart picks the star-task layout. Model fields are read only in this branch, so
        // getModel must be non-null here.
        if (data.isStart()) {
            startContext.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.start_level).into(bannerBack);
            Glide.with(context)
                    .load(data.getModel().getStarSrc())
                    .error(R.mipmap.icon_start)
                    .into(iconStart);
            Glide.with(context)
                    .load(data.getModel().getAssistSrc())
                    .error(R.mipmap.icon_start_number)
                    .into(iconStartNumber);

            // Empty fields fall back to a target of 100 stars and to zero for the rest. A
            // non-numeric value makes Integer.parseInt throw NumberFormatException. For example, a
            // current value of "35" and an empty target give progress 35 of 100, shown as "35" and
            // "/100".
            int targetStarVal1 = 100;
            if (!TextUtils.isEmpty(data.getModel().getTargetStarVal())) {
                targetStarVal1 = Integer.parseInt(data.getModel().getTargetStarVal());
            }

            int currentStarVal1 = 0;
            if (!TextUtils.isEmpty(data.getModel().getCurrentStarVal())) {
                currentStarVal1 = Integer.parseInt(data.getModel().getCurrentStarVal());
            }

            int targetAssistNum1 = 0;
            if (!TextUtils.isEmpty(data.getModel().getTargetAssistNum())) {
                targetAssistNum1 = Integer.parseInt(data.getModel().getTargetAssistNum());
            }

            int currentAssistNum1 = 0;
            if (!TextUtils.isEmpty(data.getModel().getCurrentAssistNum())) {
                currentAssistNum1 = Integer.parseInt(data.getModel().getCurrentAssistNum());
            }
            totalStarProgress.setMaxCount(targetStarVal1);
            assistProgress.setMaxCount(targetAssistNum1);
            totalStarProgress.setCurrentCount(currentStarVal1);
            assistProgress.setCurrentCount(currentAssistNum1);
            currentStart.setText(String.valueOf(currentStarVal1));
            targetStart.setText("/" + targetStarVal1);
            // Server task names are used when present, otherwise the string resources.
            totalStarValue.setText(TextUtils.isEmpty(data.getModel().getTaskName1()) ? context.getString(R.string.total_star_value) : data.getModel().getTaskName1());
            peopleAssisted.setText(TextUtils.isEmpty(data.getModel().getTaskName2()) ? context.getString(R.string.number_of_people_assisted) : data.getModel().getTaskName2());
            targetAssistNum.setText("/" + targetAssistNum1);
            currentAssistNum.setText(String.valueOf(currentAssistNum1));
            // The star_change string is a format pattern filled with the task number.
            title.setText(String.format(context.getString(R.string.star_change), data.getModel().getTaskNum()));
            // Outside the new Chinese locale, the server task names set above are replaced by the
            // resource strings. These are the same views as totalStarValue and peopleAssisted.
            if (!WordUtil.isNewZh()) {
                ((TextView) rootView.findViewById(R.id.total_star_value)).setText(context.getString(R.string.total_star_value));
                ((TextView) rootView.findViewById(R.id.number_of_people_assisted)).setText(context.getString(R.string.number_of_people_assisted));
            }
        } else {
            // Every "qny" in the URL is replaced with "downs" before loading. With an empty URL
            // nothing is loaded, and the star card keeps the visibility it was inflated with.
            if (!StringUtil.isEmpty(data.getImageUrl())) {
                String imageUrl = data.getImageUrl().replace("qny", "downs");
                Glide.with(context).load(imageUrl).into(bannerBack);
                startContext.setVisibility(View.GONE);
            }
        }
        return rootView;
    }
}
