/*
 * Binds one user row in the search results and highlights the search keyword inside the nickname.
 * showData keeps the SearchModel for the click handlers, then loads the avatar, the live GIF, the
 * level badge, the sex icon and the follow button. Type 3 shows the user level through
 * LiveTextRender; other types look up the anchor level range. Taps on the nickname or avatar post
 * a JumpUserHomeEvent, and a follow tap is forwarded to SearchResultsCallback; all three go
 * through ViewClicksAntiShake.
 */
package com.pelbelia.main.views;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelbelia.common.bean.NewLevelModel;
import com.pelbelia.common.bean.SearchModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.manager.NewLevelManager;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.utils.WordsTypeUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.live.utils.LiveTextRender;
import com.pelbelia.main.R;
import com.pelbelia.main.event.JumpUserHomeEvent;

import java.util.List;

public class SearchResultsViewHolder extends RecyclerView.ViewHolder {
    private ImageView avatarImage;
    private ImageView liveIcon;
    private TextView levelText;
    private ImageView sexIcon;
    private ImageView focusButton;
    private TextView nickNameText;
    private ImageView contributeIcon;
    /**
     * Set by showData and read by every click handler, so a tap before the first bind passes null
     * along.
     */
    private SearchModel searchModel;
    private LinearLayout nickLayout;
    private RelativeLayout avatarLayout;
    private SearchResultsCallback callback;
    private String keyword = "";

    public SearchResultsViewHolder(View itemView) {
        super(itemView);
        avatarImage = itemView.findViewById(R.id.avatar);
        liveIcon = itemView.findViewById(R.id.is_live);
        levelText = itemView.findViewById(R.id.leave);
        sexIcon = itemView.findViewById(R.id.sex);
        focusButton = itemView.findViewById(R.id.focus_on);
        nickNameText = itemView.findViewById(R.id.nick_name);
        contributeIcon = itemView.findViewById(R.id.contribute);
        nickLayout = itemView.findViewById(R.id.nick_layout);
        avatarLayout = itemView.findViewById(R.id.avatar_layout);
        //关注
        ViewClicksAntiShake.clicksAntiShake(itemView.findViewById(R.id.focus_on), this::onFocusClick);
        //昵称
        ViewClicksAntiShake.clicksAntiShake(nickLayout, this::onNickClick);
        //头像
        ViewClicksAntiShake.clicksAntiShake(avatarLayout, this::onAvatarClick);
    }

    /**
     * Without a callback, a follow tap does nothing.
     */
    private void onFocusClick() {
        if (callback != null) {
            callback.focusOn(searchModel);
        }
    }

    private void onNickClick() {
        Bus.get().post(new JumpUserHomeEvent(searchModel));
    }

    private void onAvatarClick() {
        Bus.get().post(new JumpUserHomeEvent(searchModel));
    }

    /**
     * Wraps the whole name in a dark font tag and turns each keyword match into a closing tag, an
     * orange span, then a reopened dark tag. For example, "abcab" with keyword "b" becomes dark
     * "a", orange "b", dark "ca", orange "b", then an empty dark span before the final close.
     */
    private Spanned buildHighlightText(String resource, String text) {
        String result;
        String orange = "</font><font color='#FF8D41'size='42px'>";
        String black = "</font><font color='#161616'size='42px'>";
        // The matches are first marked with two private-use characters, so the name and keyword
        // are escaped as plain text before the marks become the tags.
        //如果繁简体是相同的只需要将关键字高亮就ok了
        if (TextUtils.equals(WordsTypeUtil.changeSimplified(text), WordsTypeUtil.changeTraditional(text))) {
            result = resource.replace(text, "\uE000" + WordsTypeUtil.changeSimplified(text) + "\uE001");
        } else {//高亮繁体和简体
            result = resource
                    .replace(WordsTypeUtil.changeSimplified(text), "\uE000" + WordsTypeUtil.changeSimplified(text) + "\uE001")
                    .replace(WordsTypeUtil.changeTraditional(text), "\uE000" + WordsTypeUtil.changeTraditional(text) + "\uE001");
        }
        result = "<font color='#161616'size='42px'>"
                + TextUtils.htmlEncode(result).replace("\uE000", orange).replace("\uE001", black)
                + "</font>";
        return Html.fromHtml(result);
    }

    public SearchResultsViewHolder setCallback(SearchResultsCallback callback) {
        this.callback = callback;
        return this;
    }

    public void showData(final SearchModel data, int type, String keyword) {
        searchModel = data;
        ImgLoader.displayAvatar(itemView.getContext(), data.getAvatar(), avatarImage);
        // The Chinese or English living GIF is picked according to WordUtil.isNewZh.
        Glide.with(itemView.getContext()).asGif()
                .load(WordUtil.isNewZh() ? R.mipmap.icon_user_home_living : R.mipmap.icon_user_home_living_en)
                .skipMemoryCache(false)
                .into(liveIcon);
        // For type 3, getLevel is parsed as an int to fetch a level drawable into contributeIcon,
        // and the live icon is hidden. levelText is cleared in this branch.
        if (type == 3) {
            levelText.setText("");
            new LiveTextRender().getLevelImage(itemView.getContext(), Integer.parseInt(data.getLevel()), new ImgLoader.DrawableCallback() {
                @Override
                public void onLoadSuccess(Drawable drawable) {
                    ImgLoader.display2(itemView.getContext(), drawable, contributeIcon);
                }

                @Override
                public void onLoadFailed() {
                }
            });
            liveIcon.setVisibility(View.GONE);
        } else {
            List<NewLevelModel> anchorLevelModels = new NewLevelManager(itemView.getContext()).getNewAnchorLevelModels();
            //主播等级
            if (!TextUtils.isEmpty(data.getLevelAnchor())) {
                int level = Integer.parseInt(data.getLevelAnchor());
                String liveUrl = "";
                // The last range that contains the level wins. For example, with ranges 1–10 and
                // 11–20, level 15 takes the second model's thumb. If no range matches, liveUrl
                // keeps its initial value.
                for (NewLevelModel value : anchorLevelModels) {
                    if (value.getLeveMin() <= level && level <= value.getLeveMax()) {
                        liveUrl = value.getThumb();
                    }
                }
                levelText.setText(data.getLevelAnchor());
                ImgLoader.display(itemView.getContext(), liveUrl, contributeIcon);
            } else {
                levelText.setText("");
                Glide.with(itemView.getContext()).clear(contributeIcon);
            }
            // islive 0 hides the live icon; any other value shows it.
            liveIcon.setVisibility(data.getIslive() == 0 ? View.GONE : View.VISIBLE);
        }
        // Sex 2 gets the female icon; every other value, unknown included, gets the male icon.
        if (data.getSex() == 2) {
            ImgLoader.displayAvatar(itemView.getContext(), R.mipmap.icon_sex_female_1, sexIcon);
        } else {
            ImgLoader.displayAvatar(itemView.getContext(), R.mipmap.icon_sex_male_1, sexIcon);
        }
        nickNameText.setText(buildHighlightText(data.getUserNicename(), keyword));
        // The follow button is hidden when isattention is "1" and shown otherwise.
        focusButton.setVisibility(TextUtils.equals(searchModel.getIsattention(), "1") ? View.GONE : View.VISIBLE);
    }

    public interface SearchResultsCallback {
        void focusOn(SearchModel data);
    }
}
