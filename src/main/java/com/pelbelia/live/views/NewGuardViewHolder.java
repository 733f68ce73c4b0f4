/*
 * Binds one row of a guard ranking list from a GuardUserModel and its adapter position. The top
 * three rows get a medal image and later rows get a plain rank number. The row then fills in
 * avatar, nickname, sex icon, guard level and contribution, and picks a tag image from the guard
 * type and card state. The constructor looks up every child view once, so setData, which runs on
 * each bind, only sets values.
 */
package com.pelbelia.live.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.utils.CommonIconUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.bean.GuardUserModel;

public class NewGuardViewHolder extends RecyclerView.ViewHolder {

    /**
     * guardNumberImg and guardNumberText share the rank slot, and after setData exactly one of
     * them is visible.
     */
    ImageView guardNumberImg;
    TextView guardNumberText;
    RoundedImageView avatar;
    TextView nicename;
    ImageView sexIcon;
    TextView guardLevelText;
    ImageView tagKing;
    TextView contributionText;

    public NewGuardViewHolder(View inflate) {
        super(inflate);
        guardNumberImg = inflate.findViewById(R.id.guard_number_img);
        guardNumberText = inflate.findViewById(R.id.guard_number_text);
        avatar = inflate.findViewById(R.id.avatar);
        nicename = inflate.findViewById(R.id.user_nicename);
        sexIcon = inflate.findViewById(R.id.sex);
        guardLevelText = inflate.findViewById(R.id.guard_level);
        tagKing = inflate.findViewById(R.id.tag_king);
        contributionText = inflate.findViewById(R.id.contribution);
    }

    /**
     * position is zero-based. Positions 0 to 2 load the first, second and third medal mipmaps and
     * hide the text, and any later position hides the image and shows position+1, so position 3
     * displays "4". Both views get their visibility set on every branch because the holder is
     * reused for different rows.
     */
    public void setData(GuardUserModel model,int position) {

        if (position == 0) {
            guardNumberImg.setVisibility(View.VISIBLE);
            guardNumberText.setVisibility(View.GONE);
            ImgLoader.display(itemView.getContext(), R.mipmap.icon_one_guard, guardNumberImg);
        } else if (position == 1) {
            guardNumberImg.setVisibility(View.VISIBLE);
            guardNumberText.setVisibility(View.GONE);
            ImgLoader.display(itemView.getContext(), R.mipmap.icon_two_guard, guardNumberImg);
        }
        else if (position == 2) {
            guardNumberImg.setVisibility(View.VISIBLE);
            guardNumberText.setVisibility(View.GONE);
            ImgLoader.display(itemView.getContext(), R.mipmap.icon_three_guard, guardNumberImg);
        }else {
            guardNumberImg.setVisibility(View.GONE);
            guardNumberText.setVisibility(View.VISIBLE);
            guardNumberText.setText(String.valueOf(position+1));
        }

        //守护者头像
        ImgLoader.display(itemView.getContext(), model.getAvatar(), avatar);

        //守护者姓名
        nicename.setText(model.getUserNicename());

        //守护者性别图标
        sexIcon.setImageResource(CommonIconUtil.getSexIcon(model.getSex()));

        //守护者等级
        guardLevelText.setText(String.valueOf(model.getGuardLevel()));

        //贡献值
        contributionText.setText(model.getContribute());

        // A guard level card equal to exactly "0" selects the greyed "_hui" tag variants; any
        // other value, null included, selects the normal ones. Guard types 1, 2 and 3 map to the
        // start, king and god tags.
        if(TextUtils.equals(model.getGuardLevelCard(),"0")){
            //未激活卡
            switch (model.getGuardType()) {
                case 1:
                    ImgLoader.display(itemView.getContext(), R.mipmap.tag_start_hui, tagKing);
                    break;
                case 2:
                    ImgLoader.display(itemView.getContext(), R.mipmap.tag_king_hui, tagKing);
                    break;
                case 3:
                    ImgLoader.display(itemView.getContext(), R.mipmap.tag_god_hui, tagKing);
                    break;
            }
        }else {//激活卡显示
            switch (model.getGuardType()) {
                case 1:
                    ImgLoader.display(itemView.getContext(), R.mipmap.tag_start, tagKing);
                    break;
                case 2:
                    ImgLoader.display(itemView.getContext(), R.mipmap.tag_king, tagKing);
                    break;
                case 3:
                    ImgLoader.display(itemView.getContext(), R.mipmap.tag_god, tagKing);
                    break;
            }
        }

    }
}
