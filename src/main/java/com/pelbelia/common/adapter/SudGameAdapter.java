/*
 * Binds one settlement-ranking row per SudSettleBean into the view_sub_rank layout for the list
 * run by BaseAdapter. For each item, convert looks up the row's views and shows a medal image for
 * ranks 1 to 3 or the rank number otherwise. It then loads the avatar through ImgLoader and writes
 * the nickname and a signed win count.
 */
package com.pelbelia.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.R;
import com.pelbelia.common.bean.SudSettleBean;
import com.pelbelia.common.glide.ImgLoader;

import java.util.List;

public class SudGameAdapter extends BaseAdapter<SudSettleBean> {

    /**
     * These view fields are reassigned on every convert call, so they only refer to the row being
     * bound at that moment and should not be used outside convert.
     */
    private AppCompatImageView rankImage;
    private RoundedImageView headImage;
    private AppCompatTextView rankText, nameText, scoreText;

    public SudGameAdapter(Context context, List<SudSettleBean> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.view_sub_rank;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, SudSettleBean item) {
        rankImage = (AppCompatImageView) helper.getView(R.id.sub_rank_image);
        rankText = (AppCompatTextView) helper.getView(R.id.sub_rank_text);
        headImage = (RoundedImageView) helper.getView(R.id.sub_head);
        nameText = (AppCompatTextView) helper.getView(R.id.sub_name);
        scoreText = (AppCompatTextView) helper.getView(R.id.sub_score);

        // Each case leaves exactly one of rankText and rankImage visible, which matters because a
        // recycled row keeps the visibility its previous item set; rank 2 hides the text and shows
        // sub_2, while rank 7 hides the image and shows "7".
        switch (item.getRank()) {
            case 1:
                rankText.setVisibility(View.GONE);
                rankImage.setVisibility(View.VISIBLE);
                rankImage.setImageResource(R.mipmap.sub_1);
                break;
            case 2:
                rankText.setVisibility(View.GONE);
                rankImage.setVisibility(View.VISIBLE);
                rankImage.setImageResource(R.mipmap.sub_2);
                break;
            case 3:
                rankText.setVisibility(View.GONE);
                rankImage.setVisibility(View.VISIBLE);
                rankImage.setImageResource(R.mipmap.sub_3);
                break;
            default:
                rankText.setVisibility(View.VISIBLE);
                rankImage.setVisibility(View.GONE);
                rankText.setText(String.valueOf(item.getRank()));
                break;
        }
        ImgLoader.display(context, item.getAvatar_url(), headImage);
        nameText.setText(item.getNick_name());
        // Only positive counts get a plus sign: 3 shows "+3", while 0 shows "0" and -2 shows "-2"
        // through String.valueOf.
        if (item.getWin_num() > 0) {
            scoreText.setText("+" + item.getWin_num());
        } else {
            scoreText.setText(String.valueOf(item.getWin_num()));
        }

    }
}
