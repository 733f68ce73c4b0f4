/*
 * Shows battle-pass tasks as one list that mixes section headers and task rows. Items with a
 * negative id are headers bound by TypeOfTitle (-1 is daily, -2 is season), and all other items
 * are TypeOfMission rows. Each row works out its button state from the task fields and stores it
 * as the button's tag, and the click handler reads that tag. State 1 claims the reward through
 * LiveNetManager, and state 0 asks the listener to handle a purchase with code -2. Claim results
 * reach the listener with the server code, or -1 on a network error.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.BattlePassTask;
import com.pelbelia.common.bean.HttpCallbackModel;
import com.pelbelia.common.glide.ImgLoader;
import com.pelbelia.common.http.base.HttpCallback;
import com.pelbelia.common.http.live.LiveNetManager;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.common.views.AutoSplitTextView;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;
import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;

public class BattlePassMissionAdapter extends RecyclerView.Adapter<BattlePassMissionAdapter.VH> {
  private Context context;
  private List list = new ArrayList();
  private OnItemClickListener onItemClickListener;

  public BattlePassMissionAdapter(Context context) {
    this.context = context;
  }

  public void setList(List<BattlePassTask.Task> list) {
    this.list = list;
  }

  public void setOnItemClickListener(OnItemClickListener<BattlePassTask.Task> onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override
  public BattlePassMissionAdapter.VH onCreateViewHolder(
      ViewGroup viewGroup, int viewType) {
    // View type 0 gets the header layout. Everything else gets the mission layout; getItemViewType
    // returns -1 for those rows.
    return viewType == 0
        ? new TypeOfTitle(
        LayoutInflater.from(context)
            .inflate(
                R.layout.item_battlepass_mission_type_title,
                viewGroup,
                false))
        : new TypeOfMission(
        LayoutInflater.from(context)
            .inflate(
                R.layout.item_battlepass_mission_type_mission,
                viewGroup,
                false));
  }

  @Override
  public void onBindViewHolder(BattlePassMissionAdapter.VH vh, int position) {
    vh.setData((BattlePassTask.Task) list.get(position));
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  @Override
  public int getItemViewType(int position) {
    // A negative id marks a header row. For example, id -2 gives type 0 and a TypeOfTitle, while
    // id 15 gives -1 and a TypeOfMission.
    if (((BattlePassTask.Task) list.get(position)).getId() < 0) {
      return 0;
    }
    return -1;
  }

  /**
   * This class is not static, so it can reach the adapter's listener through
   * BattlePassMissionAdapter.this.
   */
  private class TypeOfMission extends VH {
    ImageView iconImage;
    AutoSplitTextView titleView;
    TextView contentText;
    Button submitButton;

    public TypeOfMission(View view) {
      super(view);
      this.iconImage = (ImageView) view.findViewById(R.id.icon);
      this.titleView = (AutoSplitTextView) view.findViewById(R.id.title);
      this.contentText = (TextView) view.findViewById(R.id.content);
      this.submitButton = (Button) view.findViewById(R.id.submit);
    }

    /**
     * Sends the task id, as a string, to claim the finished task. On success it shows the server
     * message and passes the server code to the listener. On error it passes -1 and shows no
     * toast. The listener is read when the response arrives.
     */
    private void requestTaskOver(BattlePassTask.Task task) {
      LiveNetManager.get(itemView.getContext())
          .getBattlePassTaskOver(
              String.valueOf(task.getId()),
              new HttpCallback<HttpCallbackModel>() {
                @Override
                public void onSuccess(HttpCallbackModel httpCallbackModel) {
                  ToastUtil.show(httpCallbackModel.getMsg());
                  OnItemClickListener onItemClickListener =
                      BattlePassMissionAdapter.this.onItemClickListener;
                  if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(task, httpCallbackModel.getCode());
                  }
                }

                @Override
                public void onError(String error) {
                  OnItemClickListener onItemClickListener =
                      BattlePassMissionAdapter.this.onItemClickListener;
                  if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(task, -1);
                  }
                }
              });
    }

    @Override
    public void setData(final BattlePassTask.Task task) {
      // The progress suffix appears only when a target exists, giving "name(2/5)" through
      // setAutoText. A target of 0 uses plain setText.
      if (task.getTaskSuccess() > 0) {
        String title =
            String.format(
                "%s(%s/%s)",
                task.getNameText(), task.getUserTaskSuccess(), task.getTaskSuccess());
        titleView.setAutoText(title);
      } else {
        titleView.setText(task.getNameText());
      }
      contentText.setText(task.getRemarkText());
      ImgLoader.display(itemView.getContext(), task.getImagePath(), iconImage);
      /*按钮状态(0=购买任务，1=已完成，2=已结束，3=未完成)*/
      submitButton.setTag(3);
      submitButton.setText(WordUtil.getNewString(R.string.battlepass_mission_submit_btn_unfinished));
      submitButton.setBackgroundResource(R.drawable.bg_battlepass_mission_btn_unfinished);
      submitButton.setTextColor(Color.parseColor("#FFFFFF"));
      // A purchasable task overrides every other state and keeps the white text.
      if (task.isBuy()) {
        submitButton.setText(WordUtil.getNewString(R.string.battlepass_mission_submit_btn_buy));
        submitButton.setBackgroundResource(R.drawable.bg_battlepass_mission_btn_buy);
        submitButton.setTag(0);
      } else {
        // A pending reward makes the state finished (1). The check below is separate: with nothing
        // pending and progress equal to target, the state becomes over (2) with dark text. For
        // example, 3/3 with none pending gives 2, 3/3 with one pending gives 1, and 2/3 with none
        // pending stays 3. A task with target 0 and progress 0 also reaches state 2.
        if (task.getNotReceivedTask() > 0) {
          submitButton.setText(WordUtil.getNewString(R.string.battlepass_mission_submit_btn_finished));
          submitButton.setBackgroundResource(R.drawable.bg_battlepass_mission_btn_finished);
          submitButton.setTag(1);
        }
        if (task.getNotReceivedTask() == 0
            && task.getTaskSuccess() == task.getUserTaskSuccess()) {
          submitButton.setText(WordUtil.getNewString(R.string.battlepass_mission_submit_btn_over));
          submitButton.setBackgroundResource(R.drawable.bg_battlepass_mission_btn_over);
          submitButton.setTag(2);
          submitButton.setTextColor(Color.parseColor("#0D21B2"));
        }
      }
      ViewClicksAntiShake.clicksAntiShake(
          submitButton,
          new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
              // The tag is read when the button is clicked. Only tags 1 and 0 act; tags 2 and 3 do
              // nothing.
              if (((Integer) submitButton.getTag()) == 1) {
                requestTaskOver(task);
              }
              if (((Integer) submitButton.getTag()) == 0) {
                OnItemClickListener onItemClickListener =
                    BattlePassMissionAdapter.this.onItemClickListener;
                if (onItemClickListener != null) {
                  onItemClickListener.onItemClick(task, -2);
                }
              }
            }
          });
    }
  }

  /**
   * This class is static because it needs no adapter state.
   */
  private static class TypeOfTitle extends VH {
    TextView titleText;
    private final int defaultTopMargin;

    public TypeOfTitle(View view) {
      super(view);
      this.titleText = (TextView) view.findViewById(R.id.title);
      this.defaultTopMargin =
          ((ViewGroup.MarginLayoutParams) titleText.getLayoutParams()).topMargin;
    }

    @Override
    public void setData(BattlePassTask.Task task) {
      // Ids other than -1 and -2 leave the text as it was. For -2 the title gets a 20dp top
      // margin, which requires its layout params to be ConstraintLayout.LayoutParams.
      if (task.getId() == -1) {
        ViewGroup.MarginLayoutParams dailyLayoutParams =
            (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
        dailyLayoutParams.topMargin = defaultTopMargin;
        titleText.setLayoutParams(dailyLayoutParams);
        titleText.setText(WordUtil.getNewString(R.string.battlepass_mission_line_title_daily));
      } else if (task.getId() == -2) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
            (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        marginLayoutParams.topMargin = DpUtil.dp2px(20);
        titleText.setLayoutParams(marginLayoutParams);
        titleText.setText(WordUtil.getNewString(R.string.battlepass_mission_line_title_season));
      }
    }
  }

  /**
   * A shared base type, so onBindViewHolder can call setData without knowing which kind of row it
   * holds.
   */
  public abstract static class VH extends RecyclerView.ViewHolder {
    public VH(View view) {
      super(view);
    }

    public abstract void setData(BattlePassTask.Task task);
  }
}
