/*
 * Shows battle-pass point rewards as a list of cards, one per BattlePassPoints item, and opens an
 * exchange popup for cards that can still be exchanged. The caller gives the items with setList
 * and the user's points with setPoint. Neither setter notifies the adapter, so the caller must
 * refresh it. onBindViewHolder hands each item to VH.setData, which fills the image, texts, price
 * badge and button state. When the popup reports back, its message is shown as a toast, and the
 * item and result code go to the item-click listener.
 */
package com.pelbelia.main.adapter;

import com.lxj.xpopup.XPopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.BattlePassPoints;
import com.pelbelia.common.dialog.WarOrderExchangeDetailsPopupWindow;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DeviceUtils;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.StringUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;

public class BattlePassExchangeAdapter extends RecyclerView.Adapter<BattlePassExchangeAdapter.VH> {
  private Context context;
  /**
   * A raw list that is filled only through setList, which keeps the caller's list object itself;
   * onBindViewHolder casts each entry to BattlePassPoints.
   */
  List list = new ArrayList();
  OnItemClickListener onItemClickListener;

  /**
   * The points the user holds, passed unchanged into every exchange popup. It is read when the
   * button is clicked, not when the row is bound, so a setPoint after binding still reaches the
   * next popup.
   */
  int point;

  public void setPoint(int point) {
    this.point = point;
  }

  public BattlePassExchangeAdapter(Context context) {
    this.context = context;
  }

  public void setList(List<BattlePassPoints> list) {
    this.list = list;
  }

  public void setOnItemClickListener(OnItemClickListener<BattlePassPoints> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  public BattlePassExchangeAdapter.VH onCreateViewHolder(
      ViewGroup viewGroup, int viewType) {
    return new BattlePassExchangeAdapter.VH(
        LayoutInflater.from(context)
            .inflate(R.layout.item_battlepass_exchange, viewGroup, false));
  }

  @Override
  public void onBindViewHolder(BattlePassExchangeAdapter.VH vh, int position) {
    vh.setData((BattlePassPoints) list.get(position));
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public class VH extends RecyclerView.ViewHolder {
    private ImageView tabImage;
    private TextView titleText;
    private TextView contentText;
    private Button submitButton;
    private ImageView indicatorImage;
    private View markLayout;
    private TextView markText;

    public VH(View view) {
      super(view);
      this.tabImage = (ImageView) view.findViewById(R.id.tab_1);
      this.titleText = (TextView) view.findViewById(R.id.title);
      this.contentText = (TextView) view.findViewById(R.id.content);
      this.submitButton = (Button) view.findViewById(R.id.submit);
      this.indicatorImage = (ImageView) view.findViewById(R.id.indicator);
      this.markLayout = view.findViewById(R.id.mark_layout);
      this.markText = (TextView) view.findViewById(R.id.mark_text);
      // The indicator is hidden once here, and setData never shows it again.
      indicatorImage.setVisibility(View.GONE);
      topMoneyText = (TextView) view.findViewById(R.id.top_money_text);
      topMoneyIcon = (ImageView) view.findViewById(R.id.top_money_icon);
      topMoneyLayout = view.findViewById(R.id.top_money_layout);
    }

    /**
     * Price badge views. They are assigned in the constructor above and filled for each item by
     * setData.
     */
    LinearLayout topMoneyLayout;
    TextView topMoneyText;
    ImageView topMoneyIcon;

    public void setData(BattlePassPoints data) {
      ImgLoader.display(context, data.getImageUrl(), tabImage);
      titleText.setText(data.getRewardsName());
      contentText.setText(data.getPointsThresholdText());
      // The mark badge appears only when the exchange mark is non-empty. It is switched both ways
      // because a recycled holder may still show the previous item's badge.
      if (StringUtil.isEmpty(data.getExchangeMark())) {
        markLayout.setVisibility(View.GONE);
      } else {
        markLayout.setVisibility(View.VISIBLE);
        markText.setText(data.getExchangeMark());
      }

      // Clears the button's click listener before the state below is decided; only the
      // exchangeable branch registers a new click handler.
      this.submitButton.setOnClickListener(null);

      // The icon is made visible again on every bind. Following the inline note, type 0 shows the
      // diamond icon and type 1 the gold coin, and any other type, including 999, hides it.
      topMoneyIcon.setVisibility(View.VISIBLE);
      /*0钻石1金币999代表天数道具*/
      switch (data.getSendGiftType()) {
        case 0:
          topMoneyIcon.setImageResource(R.mipmap.diamond);
          break;
        case 1:
          topMoneyIcon.setImageResource(R.mipmap.gold_coin);
          break;
        default:
          topMoneyIcon.setVisibility(View.GONE);
          break;
      }

      // The default badge text is the coin cost; for type 999 the branch below replaces it.
      topMoneyLayout.setVisibility(View.VISIBLE);
      topMoneyText.setText(String.valueOf(data.getSendGiftNeedcoin()));

      // Day-limited items show their restriction length instead, with no space before the unit: a
      // restrictTime of 7 gives "7天" or "7Days". A restrictTime of 0 means permanent, and then the
      // whole badge is hidden.
      if (data.getSendGiftType() == 999) {
        topMoneyLayout.setVisibility(View.VISIBLE);
        topMoneyText.setText(
            String.format(
                "%s%s", data.getRestrictTime(), WordUtil.isNewZh() ? "天" : "Days"));

        if (data.getRestrictTime() == 0) {
          topMoneyText.setText(WordUtil.isNewZh() ? "永久" : "Forever");
          topMoneyLayout.setVisibility(View.GONE);
        }
      }

      // The button has three states. Status 1 is locked. Otherwise, a user count equal to the
      // allowed quantity means the item is used up. Any other count means it can still be
      // exchanged.
      if (data.getExchangeStatus() == 1) {
        submitButton.setText(WordUtil.getNewString(R.string.battlepass_exchange_submit_lock));
        submitButton.setBackgroundResource(R.mipmap.bg_zl_battlepass_exchange_btn_lock);
        submitButton.setTextColor(Color.parseColor("#E4E5E8"));
      } else {
        if (data.getUserQuintyCount() == data.getExchangeQuantity()) {
          submitButton.setTextColor(Color.parseColor("#5773B1"));
          submitButton.setText(WordUtil.getNewString(R.string.battlepass_exchange_submit_exchange));
          submitButton.setBackgroundResource(R.mipmap.bg_zl_battlepass_exchange_btn_over);
        } else {
          submitButton.setTextColor(Color.parseColor("#FFFFFF"));
          // Puts the exchange label over the user's progress, so 2 of 5 used shows the label and
          // then "(2/5)" on a second line.
          submitButton.setText(
              String.format(
                  "%s\n("
                      + data.getUserQuintyCount()
                      + "/"
                      + data.getExchangeQuantity()
                      + ")",
                  WordUtil.getNewString(R.string.battlepass_exchange_submit_unexchange)));
          submitButton.setBackgroundResource(R.mipmap.bg_zl_battlepass_exchange_btn_exchange);

          // Only this branch wires a click. The popup receives the remaining quantity, for example
          // 5 − 2 = 3, along with the user's points, the threshold parsed as an int, the image URL
          // and the id as a string.
          ViewClicksAntiShake.clicksAntiShake(
              submitButton,
              new ViewClicksAntiShake.ViewClicksCallBack() {
                @Override
                public void onViewClicks() {
                  // The height passed in is the screen height minus 34dp, and it needs context to
                  // be an Activity, as the cast requires.
                  new XPopup.Builder(context)
                      .enableDrag(false)
                      .maxHeight(DeviceUtils.getScreenHeight((Activity) context) - DpUtil.dp2px(34))
                      .asCustom(
                          new WarOrderExchangeDetailsPopupWindow(
                              context,
                              data.getExchangeQuantity() - data.getUserQuintyCount(),
                              point,
                              Integer.parseInt(data.getPointsThreshold()),
                              data.getImageUrl(),
                              String.valueOf(data.getId()),
                              new WarOrderExchangeDetailsPopupWindow.
                                  WarOrderExchangeDetailsCallback() {
                                @Override
                                public void onCallback(int code, String message) {
                                  // The listener is read when the popup calls back, so a listener
                                  // set after binding still gets the item and the popup's code.
                                  ToastUtil.show(message);
                                  OnItemClickListener onItemClickListener =
                                      BattlePassExchangeAdapter.this.onItemClickListener;
                                  if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(data, code);
                                  }
                                }
                              }))
                      .show();
                }
              });
        }
      }
    }
  }
}
