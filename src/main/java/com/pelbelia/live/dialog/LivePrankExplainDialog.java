/*
 * A help popup for the prank feature: it builds one HTML string of five numbered
 * question-and-answer sections, in traditional Chinese or English, and shows it in a single
 * TextView. Each paragraph goes through getHtmlContent, which wraps the text in line-break and
 * font-colour tags and, for headings, bold tags. onCreate calls bindContent once, and bindContent
 * also wires the back view to close the popup.
 */
package com.pelbelia.live.dialog;

import com.lxj.xpopup.XPopup;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.common.dialog.AbsDialogPopupWindow;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.live.R;

public class LivePrankExplainDialog extends AbsDialogPopupWindow {
    TextView contentText;
    public LivePrankExplainDialog(Context context) {
        super(context);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.dialog_live_prank_explain;
    }

    @Override
    public void buildDialog(XPopup.Builder builder) {

    }
    /**
     * The color argument is pasted into the tag as is, so callers pass it with its own quotes. For
     * example, (true, "X", "\"#FFFFFF\"", false) gives <br><b><font
     * color="#FFFFFF">X</br></b></font>. The leading <br> starts every block on a new line, and
     * sepLine adds an extra break pair after it to leave a gap before the next block.
     */
    public String getHtmlContent(boolean title, String data, String color, boolean sepLine) {
        StringBuffer content = new StringBuffer();

        if (title) {
            content.append("<br><b><font color=" + color + ">");
            content.append(data);
            content.append("</br></b></font>");
        } else {
            content.append("<br><font color=" + color + ">");
            content.append(data);
            content.append("</br></font>");
        }

        if (sepLine) {
            content.append("<br></br>");
        }

        return content.toString();
    }

    /**
     * Both language branches have the same layout: headings as bold blocks, answers as plain
     * blocks followed by a gap, with the fragments appended in display order.
     */
    void bindContent() {
        contentText = (TextView) findViewById(R.id.content);
        findViewById(R.id.back).setOnClickListener(v -> dialog.dismiss());

        StringBuffer html = new StringBuffer();
        // WordUtil.isNewZh() picks the whole text set at once, so the two branches must be kept in
        // step when a section is edited.
        if (WordUtil.isNewZh()) {
            html.append(getHtmlContent(true, "1、當前整蠱分類有哪些？", "\"#FFFFFF\"", false));
            html.append(getHtmlContent(false, "當前分爲轉盤整蠱和禮物整蠱。可根據實際情況決定，例如都設置或只設置一種。", "\"#FFFFFF\"", true));

            // The turntable heading and steps use #F9B003 to stand out; notes and the other
            // sections use #FFFFFF.
            html.append(getHtmlContent(true, "2、轉盤整蠱如何填寫？", "\"#F9B003\"", false));
            html.append(getHtmlContent(false, "打開開關→設置價格→填寫6個整蠱→保存設置。", "\"#F9B003\"", true));
            html.append(getHtmlContent(false, "注意：若有人發起整蠱，將提示你完成該整蠱，期間若有人花費鑽石拯救你，則不用完成整蠱。", "\"#FFFFFF\"", true));

            html.append(getHtmlContent(true, "3、禮物整蠱如何填寫？", "\"#FFFFFF\"", false));
            html.append(getHtmlContent(false, "當前分爲禮物數達成整蠱和連擊數最高整蠱。", "\"#FFFFFF\"", true));

            html.append(getHtmlContent(false, "禮物數達成整蠱：打開開關→選擇禮物→填寫數量→填寫整蠱→保存設置。", "\"#F9B003\"", true));
            html.append(getHtmlContent(false, "連擊數最高整蠱：打開開關→切換→選擇禮物→填寫整蠱→保存設置。", "\"#F9B003\"", true));





            html.append(getHtmlContent(true, "4、整蠱如何填寫？", "\"#FFFFFF\"", false));
            html.append(getHtmlContent(false, "根據你的實際情況決定。例如：唱歌、跳舞、情書、下蹲、吃辣或其他任意才藝。", "\"#FFFFFF\"", true));

            html.append(getHtmlContent(true, "5、我怎麼知道該做哪些整蠱？", "\"#FFFFFF\"", false));
            // The last two answers pass sepLine false, so they sit on consecutive lines with no
            // gap and no trailing break at the end of the text.
            html.append(getHtmlContent(false, "系統將發送消息至彈幕；", "\"#FFFFFF\"", false));
            html.append(getHtmlContent(false, "你需要做的整蠱會自動挂起。", "\"#FFFFFF\"", false));
        } else {
            html.append(getHtmlContent(true, "1. What are the current categories of pranks?", "\"#FFFFFF\"", false));
            html.append(getHtmlContent(false, "Currently it is divided into turntable tricking and gift tricking. It can be decided according to the actual situation, for example, setting both or only one type.", "\"#FFFFFF\"", true));

            html.append(getHtmlContent(true, "2. How to fill in the turntable trick?", "\"#F9B003\"", false));
            html.append(getHtmlContent(false, "Turn on the switch → set the price → fill in 6 tricks → save the settings.", "\"#F9B003\"", true));
            html.append(getHtmlContent(false, "Note: If someone initiates a trick, you will be prompted to complete the trick. If someone spends diamonds to save you during this period, you do not need to complete the trick.", "\"#FFFFFF\"", true));

            html.append(getHtmlContent(true, "3. How to fill in the gift form?", "\"#FFFFFF\"", false));
            html.append(getHtmlContent(false, "Currently, it is divided into the number of gifts to reach Tricky and the number of combos to reach Tricky.", "\"#FFFFFF\"", true));

            html.append(getHtmlContent(false, "The number of gifts reaches Trick: turn on the switch → select the gift → fill in the quantity → fill in the trick → save the settings.", "\"#F9B003\"", true));
            html.append(getHtmlContent(false, "The trick with the highest number of combos: turn on the switch → switch → select the gift → fill in the trick → save the settings.", "\"#F9B003\"", true));

            html.append(getHtmlContent(true, "4. How to fill in Tricky?", "\"#FFFFFF\"", false));
            html.append(getHtmlContent(false, "Decide based on your actual situation. For example: singing, dancing, love letters, squatting, eating spicy food or any other talent.", "\"#FFFFFF\"", true));

            html.append(getHtmlContent(true, "5. How do I know which tricks to do?", "\"#FFFFFF\"", false));
            html.append(getHtmlContent(false, "The system will send a message to the barrage;", "\"#FFFFFF\"", false));
            html.append(getHtmlContent(false, "The tricks you need to do will automatically hang.", "\"#FFFFFF\"", false));
        }


        // Html.fromHtml turns the assembled tags into styled text; the text is built and set once
        // per onCreate.
        contentText.setText(Html.fromHtml(html.toString()));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bindContent();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
}
