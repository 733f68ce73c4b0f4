/*
 * Backs the effect-option list of the beauty panel. Each item is a BaseBean whose bean type picks
 * a view holder class, and every holder gets a back-reference to this adapter. Through it, holders
 * reach the shared data factories, the seek bar, and the string preferences wrapped by save,
 * getString and del. setSeekBar must come before setList, because setList hides the seek bar.
 * setList must come before layout, because items starts null.
 */
package com.pelbelia.faceunity.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.adapters.vh.AnimViewHolder;
import com.pelbelia.faceunity.adapters.vh.AnimojiViewHolder;
import com.pelbelia.faceunity.adapters.vh.BaseViewHolder;
import com.pelbelia.faceunity.adapters.vh.BeautyBodyViewHolder;
import com.pelbelia.faceunity.adapters.vh.BeautyShapeViewHolder;
import com.pelbelia.faceunity.adapters.vh.BeautySkinViewHolder;
import com.pelbelia.faceunity.adapters.vh.BigHeadViewHolder;
import com.pelbelia.faceunity.adapters.vh.FilterViewHolder;
import com.pelbelia.faceunity.adapters.vh.FineStickerViewHolder;
import com.pelbelia.faceunity.adapters.vh.MakeupCustomItemViewHolder;
import com.pelbelia.faceunity.adapters.vh.MakeupViewHolder;
import com.pelbelia.faceunity.adapters.vh.StickerViewHolder;
import com.pelbelia.faceunity.adapters.vh.StyleViewHolder;
import com.pelbelia.faceunity.data.AnimojiDataFactory;
import com.pelbelia.faceunity.data.BodyBeautyDataFactory;
import com.pelbelia.faceunity.data.FaceBeautyDataFactory;
import com.pelbelia.faceunity.data.MakeupDataFactory;
import com.pelbelia.faceunity.data.PropDataFactory;
import com.pelbelia.faceunity.entity.BaseBean;
import com.pelbelia.faceunity.entity.PropBean;
import com.pelbelia.faceunity.seekbar.DiscreteSeekBar;
import com.pelbelia.faceunity.utils.FaceSPUtils;

import java.util.ArrayList;
import java.util.List;

public class ContainerRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private List        items;
    /**
     * -1 means nothing is selected, and setList resets the selection to this value.
     */
    public  int         selectPosition  = -1;
    private DiscreteSeekBar seekBar;
    private FaceBeautyDataFactory faceBeautyDataFactory;
    private PropDataFactory       propDataFactory;
    private BodyBeautyDataFactory bodyBeautyDataFactory;
    private AnimojiDataFactory animojiDataFactory;
    private MakeupDataFactory  makeupDataFactory;
    /**
     * Cached Y position for the shown seek bar; 0 means it has not been measured yet.
     */
    private float               seekBarY        = 0;


    /**
     * Builds one of each data factory with no-op listeners and zero arguments. Only the body
     * factory is bound to the current renderer here.
     */
    public ContainerRecyclerAdapter(Context context) {
        this.context = context;
        faceBeautyDataFactory = new FaceBeautyDataFactory(new FaceBeautyDataFactory.FaceBeautyListener() {
            @Override
            public void onFilterSelected(int index) {


            }

            @Override
            public void onFaceBeautyEnable(boolean enable) {

            }
        });
        propDataFactory       = new PropDataFactory(new PropDataFactory.PropListener() {
            @Override
            public void onItemSelected(PropBean bean) {

            }
        },0,0);
        animojiDataFactory = new AnimojiDataFactory(0,0);
        makeupDataFactory = new MakeupDataFactory(0);
        bodyBeautyDataFactory = new BodyBeautyDataFactory();
        bodyBeautyDataFactory.bindCurrentRenderer();

    }

    public void del(String key){
        FaceSPUtils.getInstance().del(key);
    }

    public AnimojiDataFactory getAnimojiDataFactory() {
        return animojiDataFactory;
    }

    public BodyBeautyDataFactory getBodyBeautyDataFactory() {
        return bodyBeautyDataFactory;
    }

    public FaceBeautyDataFactory getFaceBeautyDataFactory() {
        return faceBeautyDataFactory;
    }

    public MakeupDataFactory getMakeupDataFactory() {
        return makeupDataFactory;
    }

    public PropDataFactory getPropDataFactory() {
        return propDataFactory;
    }

    public DiscreteSeekBar getSeekBar() {
        return seekBar;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public String getString(String key){
        return FaceSPUtils.getInstance().getString(key);
    }

    public void hideSeekBar() {
        if (seekBar.getVisibility() == View.INVISIBLE) {
            return;
        }
        // The listener is cleared before hiding, so progress changes on the hidden bar reach no
        // holder.
        seekBar.setOnProgressChangeListener(null);
        seekBar.setVisibility(View.INVISIBLE);
    }


    public void reset(){
        // Only the most recently bound holder is reset, and it receives the whole item list.
        if (currentViewHolder!=null)
            currentViewHolder.reset(items);
    }


    public void save(String key,String val){
        FaceSPUtils.getInstance().saveString(key,val);
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the view. It needs setSeekBar
     * first, because hideSeekBar dereferences seekBar.
     */
    public void setList(ArrayList<? extends BaseBean> list) {
        items = list;
        selectPosition = -1;
        hideSeekBar();
    }

    public void setSeekBar(DiscreteSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every row, so both the previously selected item and the new one update.
        notifyDataSetChanged();
    }

    public void showSeekBar() {
        if (seekBar.getVisibility() == View.VISIBLE) {
            return;
        }
        seekBar.setVisibility(View.VISIBLE);
        // Measured only once: the first show lifts the bar 20dp above its laid-out Y. For example,
        // Y 600px at density 3 gives 540px. Later shows reuse that value instead of moving the bar
        // higher each time.
        if (seekBarY == 0) {
            seekBarY = seekBar.getY() - DpUtil.dp2px(20);
        }
        seekBar.setY(seekBarY);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean type doubles as the view type code that onCreateViewHolder switches on.
        return ((BaseBean) items.get(position)).getBeanType();
    }

    @Override
    public int getItemCount() {
        // Throws if setList has not supplied items yet.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder created here extends BaseViewHolder, so this cast holds.
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * Last holder built by onCreateViewHolder or bound by onBindViewHolder. RecyclerView creates
     * and reuses several holders, so this tracks only the newest one.
     */
    BaseViewHolder currentViewHolder = null;

    @NonNull
    @Override

    public BaseViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Type codes group by feature: 101 skin, 102 shape, 103 filter, 104 style, 200 makeup, 201
        // to 210 custom makeup items, 300 body, 400 big head, 500 animoji, 600 sticker, 700 to 703
        // fine sticker, 800 anim. Several features share one layout.
        switch (viewType) {
            case 101:
                currentViewHolder =
                        new BeautySkinViewHolder(inflater.inflate(R.layout.list_item_face_config, parent, false));
                break;
            case 102:
                currentViewHolder =
                        new BeautyShapeViewHolder(inflater.inflate(R.layout.list_item_face_config, parent, false));
                break;
            case 400:
                currentViewHolder =
                        new BigHeadViewHolder(inflater.inflate(R.layout.list_item_face_config_big_head, parent, false));
                break;
            case 103:
                currentViewHolder =
                        new FilterViewHolder(inflater.inflate(R.layout.list_item_face_config_filter, parent, false));
                break;
            case 104:
                currentViewHolder =
                        new StyleViewHolder(inflater.inflate(R.layout.list_item_face_config_style, parent, false));
                break;
            case 500:
                currentViewHolder =
                        new AnimojiViewHolder(inflater.inflate(R.layout.list_item_face_config_big_head, parent, false));
                break;
            case 200:
                currentViewHolder =
                        new MakeupViewHolder(inflater.inflate(R.layout.list_item_face_config_filter, parent, false));
                break;
            case 201:
            case 202:
            case 203:
            case 204:
            case 205:
            case 206:
            case 207:
            case 208:
            case 209:
            case 210:
                currentViewHolder =
                        new MakeupCustomItemViewHolder(inflater.inflate(R.layout.list_item_face_config_filter, parent, false));
                break;
            case 300:
                currentViewHolder =
                        new BeautyBodyViewHolder(inflater.inflate(R.layout.list_item_face_config, parent, false));
                break;
            case 600:
                currentViewHolder =
                        new StickerViewHolder(inflater.inflate(R.layout.list_item_face_config_big_head, parent, false));
                break;
            case 800:
                currentViewHolder =
                        new AnimViewHolder(inflater.inflate(R.layout.list_item_face_config_big_head, parent, false));
                break;
            case 700:
            case 701:
            case 702:
            case 703:
                currentViewHolder =
                        new FineStickerViewHolder(inflater.inflate(R.layout.list_item_face_config_fine_sticker, parent, false));
                break;
            // Unknown type codes fall back to a skin holder rather than failing.
            default:
                currentViewHolder =
                        new BeautySkinViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_face_config, parent, false));
                break;
        }
        // Holders use this back-reference to reach the factories, the seek bar and the
        // preferences.
        currentViewHolder.adapter = this;
        return currentViewHolder;
    }

    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast is unchecked, so an item that is not a BaseBean fails here.
        currentViewHolder = holder;
        holder.setData((BaseBean) items.get(position));
    }
}
