/*
 * Shows a bottom panel of live-camera beauty controls in three tabs: face adjustments, whole-face
 * style presets and colour lookup filters. Each change goes straight into a BeautyEngine and a
 * LutFilter that the caller hands in. Every tab is a list of BeautyFaceBean rows, shown through
 * its own BeautyAdapter in one shared horizontal RecyclerView. One shared seek bar edits the rows,
 * and its progress is divided by 100 before it reaches the engine. The first element of each list
 * also stores that tab's last selected index in its choice field. Face and filter rows are
 * restored from a "beauty" SharedPreferences file and written back to it as JSON when the dialog
 * closes, so setiBeautyModule must run before onActivityCreated.
 */
package com.pelbelia.live.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xw.repo.BubbleSeekBar;
import com.pelbelia.common.dialog.AbsDialogFragment;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.activity.LiveAnchorActivity;
import com.pelbelia.live.adapter.BeautyAdapter;
import com.pelbelia.live.bean.BeautyFaceBean;
import com.pelbelia.live.views.LiveReadyRyViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import beauty.BeautyListener;
import beautyapi.BeautyEngine;
import beautyapi.FaceBeautyType;

import lut.LutFilter;

import beautyapi.BeautyMode;

import storage.StorageDirs;

public class LiveBeautyDialogFragment extends AbsDialogFragment {
    /**
     * Raw List of BeautyFaceBean rows. Element 0 also stores the last selected face index through
     * getChoice and setChoice, and the tab handlers read get(0), so the list must not be empty
     * when a tab is shown.
     */
    List faceList; //人脸的参数列表
    List beautifulList; //美型的参数列表
    List filterList;  //滤镜的参数列表
    RecyclerView beautyRecycler;
    BeautyAdapter faceAdapter;
    BeautyAdapter beautifulAdapter;
    BeautyAdapter filterAdapter;
    BubbleSeekBar seekBar;
    BeautyEngine beautyEngine;//美颜工具
    LutFilter lutFilter;
    TextView faceBtn;
    Button clearBtn;
    ImageView closeBtn;
    Gson gson;

    /**
     * Parameter that seek-bar releases write on the face tab. A face row click replaces it, and it
     * starts at RUDDY to match the first default face row.
     */
    FaceBeautyType currentFaceType = FaceBeautyType.RUDDY; //当前的美颜类型
    /**
     * Style preset last applied from this dialog, or null when none is applied.
     */
    private BeautyMode currentBeautyMode;
    /**
     * Index of the row the seek bar edits. The face and filter tabs share it, so switching to
     * either tab sets it to that tab's stored choice.
     */
    int selectedIndex = 0;  //当前选择的列表位置
    /**
     * Only 0 sends seek-bar releases to faceList; any other value sends them to filterList.
     */
    int currentTab = 0;//0 是美颜 1 为滤镜

    /**
     * Assigned in onActivityCreated, so getFace and getFilter must not be called before then.
     */
    private SharedPreferences prefs;

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_mobeauty;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog4;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        // Makes the window a full-width panel 260dp tall, pinned to the bottom and animated in
        // from below.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(260);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        faceBtn = (TextView) findViewById(R.id.face_btn);
        clearBtn = findViewById(R.id.clear);
        // Returning false lets the touch continue to the button's normal handling. This gives a
        // hold-to-compare preview: the engine is zeroed while the button is pressed and refilled
        // on release, and the stored list values are never changed here.
        clearBtn.setOnTouchListener(new View.OnTouchListener() { //清除按钮，实现按下恢复没有美颜，抬起时，重新赋值
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        for (int i = 0; i < faceList.size(); i++) {  //将所有的美颜恢复为初始属性
                            beautyEngine.setParam(((BeautyFaceBean) faceList.get(i)).getName(), 0.00f);
                        }
                        lutFilter.setIntensity(0);
                        beautyEngine.setBeautyMode(BeautyMode.AUTOBEAUTY_NULL);
                        break;
                    case MotionEvent.ACTION_UP:
                        for (int i = 0; i < faceList.size(); i++) {
                            // Stored values are percentages, so a stored 64 is sent to the engine
                            // as 0.64.
                            beautyEngine.setParam(((BeautyFaceBean) faceList.get(i)).getName(), ((float) ((BeautyFaceBean) faceList.get(i)).getValue()) / 100);
                        }
                        // Restores only the intensity of the filter whose index sits in
                        // filterList's first element; the loaded lookup table itself is unchanged.
                        // The style preset last applied from this dialog is reapplied as well.
                        lutFilter.setIntensity(((float) ((BeautyFaceBean) (filterList.get(((BeautyFaceBean) filterList.get(0)).getChoice()))).getValue()) / 100);
                        if (currentBeautyMode != null)
                            beautyEngine.setBeautyMode(currentBeautyMode);
                        break;
                }
                return false;
            }
        });
        beautyRecycler = findViewById(R.id.beauty_list);
        seekBar = findViewById(R.id.beauty_seek);
        closeBtn = findViewById(R.id.close_btn);
        ImageView resetBtn = findViewById(R.id.ref_btn);
        TextView face_btn = (TextView) findViewById(R.id.face_btn);
        ImageView faseImageView = findViewById(R.id.face_view);
        ImageView beautifulView = findViewById(R.id.beautiful_shape_view);
        ImageView filterView = findViewById(R.id.filter_view);


        // This is the same file saveConfig writes, under the keys face, beautiful and filter.
        prefs = mContext.getSharedPreferences("beauty", Context.MODE_PRIVATE);
        faceList = new ArrayList<>();
        beautifulList = new ArrayList<>();
        filterList = new ArrayList<>();
        gson=new Gson();

        faceAdapter = new BeautyAdapter(
                mContext);
        beautifulAdapter = new BeautyAdapter(
                mContext);
        filterAdapter = new BeautyAdapter(
                mContext);
        // Switches the shared RecyclerView and seek bar to the face rows and sets currentTab to 0,
        // so later seek-bar releases edit faceList.
        face_btn.setOnClickListener(new View.OnClickListener() { //点击美颜按钮
            @Override
            public void onClick(View v) {

                // The reload runs only when filterList is empty. getFilter already fills that list
                // during setup, so this call is normally skipped.
                if(filterList.size()<1)
                    getFace();  //自定义SharePreference 若为初次构造则默认穿值，再读取之前值
                beautyRecycler.setAdapter(faceAdapter);
                faceAdapter.setList(faceList);
                faceAdapter.notifyDataSetChanged();
                seekBar.setVisibility(View.VISIBLE);
                faseImageView.setVisibility(View.VISIBLE);
                beautifulView.setVisibility(View.GONE);
                filterView.setVisibility(View.GONE);
                // The seek bar then shows the value of the face row named by faceList's first
                // element. On first use, choice 3 would show the BIG_EYE default of 52.
                currentTab = 0;
                selectedIndex = ((BeautyFaceBean) faceList.get(0)).getChoice();
                currentFaceType = ((BeautyFaceBean) faceList.get(selectedIndex)).getName();
                //当前的数据保存在faceList 第一个对象位置保存
                seekBar.setProgress(((BeautyFaceBean) faceList.get(((BeautyFaceBean) faceList.get(0)).getChoice())).getValue());

            }
        });

        TextView beatifulBtn = findViewById(R.id.beautiful_shape);
        // Style presets have no strength, so the seek bar is hidden with INVISIBLE and keeps its
        // space in the layout. currentTab is not changed here and keeps the previous tab's value.
        beatifulBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(filterList.size()<1)
                    getBeautiful();
                beautyRecycler.setAdapter(beautifulAdapter);
                beautifulAdapter.setList(beautifulList);
                beautifulAdapter.notifyDataSetChanged();

                // Highlights the preset stored in beautifulList's first element. getBeautiful
                // always rebuilds that list with choice 0, so a freshly created dialog highlights
                // the first preset.
                beautifulAdapter.selectedPosition = ((BeautyFaceBean) beautifulList.get(0)).getChoice();
                seekBar.setVisibility(View.INVISIBLE);

                faseImageView.setVisibility(View.GONE);
                beautifulView.setVisibility(View.VISIBLE);
                filterView.setVisibility(View.GONE);


            }
        });

        TextView filterBtn = findViewById(R.id.filter_shape);
        // Switches to the filter rows, highlights the stored filter choice, and sets currentTab to
        // 1 only after the seek bar has been positioned.
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(filterList.size()<1)
                    getFilter();
                beautyRecycler.setAdapter(filterAdapter);
                filterAdapter.setList(filterList);
                filterAdapter.selectedPosition= ((BeautyFaceBean) filterList.get(0)).getChoice();

                filterAdapter.notifyDataSetChanged();
                seekBar.setVisibility(View.VISIBLE);

                faseImageView.setVisibility(View.GONE);
                beautifulView.setVisibility(View.GONE);
                filterView.setVisibility(View.VISIBLE);
                //当前的数据保存在filterList 第一个对象位置保存
                seekBar.setProgress(((BeautyFaceBean) filterList.get( ((BeautyFaceBean) filterList.get(0)).getChoice())).getValue());
                selectedIndex = ((BeautyFaceBean) filterList.get(0)).getChoice();
                currentTab = 1;
            }
        });
        // Returning true consumes back and menu presses so the dialog stays open; any other key
        // falls through with false.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() { //设置点击back键和menu键不会消失
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                    return true;
                }
                return false;


            }
        });

          //  最初赋值
        getFace();
        // Setup order matters: getFace and getFilter read saved state and push it into
        // beautyEngine and lutFilter right away, so both must already be set, and getFace also
        // moves the seek bar found above. getBeautiful always appends fresh defaults.
        getBeautiful();
        getFilter();

        // Unlike the clear button, this zeroes the stored values as well, so the reset persists
        // when the dialog closes. The filter choice kept in filterList's first element also
        // returns to 0.
        resetBtn.setOnClickListener(new View.OnClickListener() {        //重置按钮，将所有数值归零
            @Override
            public void onClick(View v) {
                for (int i = 0; i < faceList.size(); i++) {
                    seekBar.setProgress(0);
                    ((BeautyFaceBean) faceList.get(i)).setValue(0);
                    //将所有的美颜恢复为初始属性
                    beautyEngine.setParam(((BeautyFaceBean) faceList.get(i)).getName(), 0.00f);
                    faceAdapter.notifyDataSetChanged();
                }

                for(int i=0;i<filterList.size();i++){
                    lutFilter.setIntensity(0);
                    ((BeautyFaceBean) filterList.get(0)).setChoice(0);
                    ((BeautyFaceBean) filterList.get(i)).setValue(0);
                    seekBar.setProgress(0);
                    filterAdapter.notifyDataSetChanged();
                }
                // Clears the style preset in the engine but leaves beautifulList's stored choice
                // untouched.
                beautyEngine.setBeautyMode(BeautyMode.AUTOBEAUTY_NULL);
                currentBeautyMode = null;
            }
        });


        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through saveConfig, which persists all three lists before dismissing.
                LiveBeautyDialogFragment.closeFromButton(LiveBeautyDialogFragment.this);
            }
        });


        // The horizontal layout manager lets the rows of every tab scroll sideways in the single
        // shared RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        beautyRecycler.setLayoutManager(layoutManager);

        // The face tab is shown first, which matches currentTab's initial value of 0.
        faceAdapter.setList(faceList);
        beautyRecycler.setAdapter(faceAdapter);

        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {


            }

            // onProgressChanged is empty, so the engine and stored values change only when the
            // finger lifts, not while dragging. For example, releasing at 70 on the face tab
            // stores 70 in row selectedIndex and sends 0.70 for currentFaceType.
            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                if (0 == currentTab) {
                    ((BeautyFaceBean) faceList.get(selectedIndex)).setValue(progress);
                    beautyEngine.setParam(currentFaceType, ((float) progress) / 100);
                    faceAdapter.notifyDataSetChanged();
                } else {
                    ((BeautyFaceBean) filterList.get(selectedIndex)).setValue(progress);
                    filterAdapter.notifyDataSetChanged();        //记录最后拖到的位置，关闭时写进share
                    // Sets the strength of whichever lookup table was loaded last; selecting a row
                    // here does not load a new table.
                    lutFilter.setIntensity(((float) progress) / 100);
                }
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {


            }
        });

        // Clicking a face row only changes which parameter the seek bar edits and shows that row's
        // value. The engine is not touched until the next seek-bar release.
        faceAdapter.setOnItemClickListener(new OnItemClickListener<BeautyFaceBean>() {
            @Override
            public void onItemClick(BeautyFaceBean bean, int position) {
                currentFaceType = bean.getName();
                selectedIndex = position;
                seekBar.setProgress(bean.getValue());
                ((BeautyFaceBean) faceList.get(0)).setChoice(position);//数组中第一个必须的该索引，用来存放和获取上一次的选择位置
            }
        });
        // Applies the chosen style mode to the engine at once; selectedIndex and the seek bar are
        // left alone.
        beautifulAdapter.setOnItemClickListener(new OnItemClickListener<BeautyFaceBean>()  //美型
        {
            @Override
            public void onItemClick(BeautyFaceBean bean, int position) {
                beautyEngine.setBeautyMode(bean.getB_name());
                currentBeautyMode = bean.getB_name();
                ((BeautyFaceBean) beautifulList.get(0)).setChoice(position);//数组中第一个必须的该索引，用来存放和获取上一次的选择位置
            }
        });
        // Loads lookup.png from a folder named by the row's path under the app's base storage
        // directory, then applies the row's stored intensity. A row that was never adjusted has
        // value 0, so loading it shows no strength until the seek bar moves.
        filterAdapter.setOnItemClickListener(new OnItemClickListener<BeautyFaceBean>() {  //滤镜
            @Override
            public void onItemClick(BeautyFaceBean bean, int position) {
                Log.i("log","beauty==="+StorageDirs.INSTANCE.getBaseDir().getAbsolutePath() +"/"+bean.getPaths()+ "/lockup.png");
                selectedIndex = position;
                lutFilter.loadLut( StorageDirs.INSTANCE.getBaseDir().getAbsolutePath() +"/"+bean.getPaths()+ "/lookup.png");
                lutFilter.setIntensity(((float)bean.getValue())/100);
                ((BeautyFaceBean) filterList.get(0)).setChoice(position); //赋值当前选择的索引 选择是滤镜索引
                seekBar.setProgress(bean.getValue());
            }
        });
    }

    /**
     * Serialises all three lists to JSON and commits them. It then dismisses the dialog and shows
     * LiveAnchorActivity's static readyViewHolder if one is set. It is reached from both the close
     * button and onDismiss.
     */
    private void saveConfig() { //关闭的时候将其保存在本地，下次载入

        Gson gson = new Gson();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("face",gson.toJson(faceList));
        editor.putString("beautiful",gson.toJson(beautifulList));
        editor.putString("filter",gson.toJson(filterList));
        // commit writes synchronously, so the settings are stored before dismiss runs.
        editor.commit();
        dismiss();
        LiveReadyRyViewHolder readyViewHolder=LiveAnchorActivity.readyViewHolder;
        if (readyViewHolder!=null){
            readyViewHolder.show();
        }
    }


    /**
     * Saves the settings on every dismissal, not only when the close button is used.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        saveConfig();
    }

    /**
     * The BeautyListener argument is ignored; only the engine and filter are kept, and every other
     * method dereferences both.
     */
    public void setiBeautyModule(BeautyEngine beautyEngine, LutFilter lutFilter, BeautyListener iBeautyModule) {
        this.beautyEngine = beautyEngine;
        this.lutFilter = lutFilter;
    }

    /**
     * Appends to faceList and never clears it. With saved data it rebuilds the rows from JSON,
     * pushes every value to the engine and moves the seek bar. Without saved data it adds eleven
     * default rows with preset strengths and leaves the engine untouched.
     */
    public void getFace() {
        //第一次使用默认设置，记录默认索引
        if(prefs.contains("face")){//已经有值
            // The TypeToken tells Gson the element type. The unchecked cast relies on the saved
            // JSON being a list of BeautyFaceBean.
            faceList.addAll((Collection<? extends BeautyFaceBean>) gson.fromJson(prefs.getString("face",""),new TypeToken<List<BeautyFaceBean>>(){}.getType()));//获取上次保存的数据
            for(int i=0;i<faceList.size();i++) //赋值上次的数据
                beautyEngine.setParam(((BeautyFaceBean) faceList.get(i)).getName(), ((float) ((BeautyFaceBean) faceList.get(i)).getValue()) / 100);
            // Takes the value of row 0 itself, not of the row named by row 0's stored choice.
            seekBar.setProgress(((BeautyFaceBean) faceList.get(0)).getValue());
        }else{

            // The first default row also carries choice 0, the last selected face index that the
            // tab handlers read.
            BeautyFaceBean redd = new BeautyFaceBean();
            redd.setTitle(mContext.getString( R.string.rosy));
            redd.setName(FaceBeautyType.RUDDY);
            redd.setImg_id( R.mipmap.ruddy);
            redd.setValue(64);
            redd.setChoice(0); //用来保存上次选择的美颜索引
            faceList.add(redd);

            BeautyFaceBean face = new BeautyFaceBean();
            face.setTitle(mContext.getString( R.string.skin));
            face.setImg_id(R.mipmap.momo_mb);
            face.setName(FaceBeautyType.SKIN_WHITENING);
            face.setValue(55);
            faceList.add(face);

            BeautyFaceBean face1 = new BeautyFaceBean();
            face1.setTitle(mContext.getString( R.string.smooth));
            face1.setImg_id(R.mipmap.momo_mp);
            face1.setName(FaceBeautyType.SKIN_SMOOTH);
            face1.setValue(58);
            faceList.add(face1);

            BeautyFaceBean face2 = new BeautyFaceBean();
            face2.setTitle(mContext.getString( R.string.big_eyes));
            face2.setImg_id(R.mipmap.momo_dy);
            face2.setName(FaceBeautyType.BIG_EYE);
            face2.setValue(52);
            faceList.add(face2);

            BeautyFaceBean face3 = new BeautyFaceBean();
            face3.setTitle(mContext.getString( R.string.slim_face));
            face3.setImg_id(R.mipmap.momo_sl);
            face3.setName(FaceBeautyType.THIN_FACE);
            face3.setValue(52);
            faceList.add(face3);

            BeautyFaceBean face4 = new BeautyFaceBean();
            face4.setTitle(mContext.getString( R.string.thin_face));
            face4.setImg_id(R.mipmap.momo_xl);
            face4.setName(FaceBeautyType.JAW_SHAPE);//以下类别参考图像处理库
            face4.setValue(38);
            faceList.add(face4);

            BeautyFaceBean face5 = new BeautyFaceBean();
            face5.setTitle(mContext.getString( R.string.chin));
            face5.setName(FaceBeautyType.CHIN_LENGTH);
            face5.setImg_id(R.mipmap.chin);
            face5.setValue(39);
            faceList.add(face5);

            BeautyFaceBean face6 = new BeautyFaceBean();
            face6.setTitle(mContext.getString( R.string.nose));
            face6.setName(FaceBeautyType.NOSE_SIZE);
            face6.setImg_id(R.mipmap.nose_size);
            face6.setValue(55);
            faceList.add(face6);

            BeautyFaceBean face7 = new BeautyFaceBean();
            face7.setTitle(mContext.getString( R.string.lips));
            face7.setName(FaceBeautyType.MOUTH_SIZE);
            face7.setImg_id(R.mipmap.lip_size);
            face7.setValue(45);
            faceList.add(face7);

            BeautyFaceBean face8 = new BeautyFaceBean();
            face8.setTitle(mContext.getString( R.string.bright_eyes));
            face8.setName(FaceBeautyType.EYE_BRIGHT);
            face8.setImg_id(R.mipmap.bright_eyes);
            face8.setValue(36);
            faceList.add(face8);

            BeautyFaceBean face9 = new BeautyFaceBean();
            face9.setTitle(mContext.getString( R.string.teeth));
            face9.setName(FaceBeautyType.TEETH_WHITE);
            face9.setImg_id(R.mipmap.white_teeth);
            face9.setValue(39);
            faceList.add(face9);
        }


    }

    /**
     * Always builds the four style presets from scratch, even though saveConfig also stores this
     * list. Row 0 holds choice 0, and every value stays 0 because presets are applied by mode, not
     * by strength.
     */
    public void getBeautiful() {

            BeautyFaceBean light = new BeautyFaceBean();
            light.setTitle(mContext.getString( R.string.light));
            light.setB_name(BeautyMode.AUTOBEAUTY_NATURAL);//以下类别参考图像处理库
            light.setImg_id(R.mipmap.beauty_ziran);
            light.setValue(0);
            light.setChoice(0);
            beautifulList.add(light);

            BeautyFaceBean cute = new BeautyFaceBean();
            cute.setTitle(mContext.getString( R.string.cute));
            cute.setB_name(BeautyMode.AUTOBEAUTY_CUTE);
            cute.setImg_id(R.mipmap.beauty_keai);
            cute.setValue(0);
            beautifulList.add(cute);

            BeautyFaceBean goddess = new BeautyFaceBean();
            goddess.setTitle(mContext.getString( R.string.goddess));
            goddess.setB_name(BeautyMode.AUTOBEAUTY_GODDESS);
            goddess.setImg_id(R.mipmap.beauty_nvshen);
            goddess.setValue(0);
            beautifulList.add(goddess);

            BeautyFaceBean purity = new BeautyFaceBean();
            purity.setTitle(mContext.getString( R.string.white1));
            purity.setB_name(BeautyMode.AUTOBEAUTY_PUREWHITE);
            purity.setImg_id(R.mipmap.beauty_jingbai);
            purity.setValue(0);
            beautifulList.add(purity);
    }

    /**
     * With saved data, reloads the rows and reapplies only the filter whose index sits in row 0's
     * choice. For example, choice 2 with value 40 loads row 2's lookup table and sets intensity
     * 0.40. Without saved data it adds fifteen default rows, all at value 0, and leaves lutFilter
     * untouched.
     */
    public void getFilter() {
        if(prefs.contains("filter")){//已经有值
            filterList.addAll((Collection<? extends BeautyFaceBean>) gson.fromJson(prefs.getString("filter",""),new TypeToken<List<BeautyFaceBean>>(){}.getType()));//获取上次保存的数据
            for(int i=0;i<filterList.size();i++){
                // Scans every index but acts only on the one equal to the stored choice, so at
                // most one table is loaded.
                if (((BeautyFaceBean) filterList.get(0)).getChoice()==i){
                    lutFilter.loadLut(StorageDirs.INSTANCE.getBaseDir().getAbsolutePath() +"/"+ ((BeautyFaceBean) filterList.get(i)).getPaths() + "/lookup.png");
                    lutFilter.setIntensity(((float) ((BeautyFaceBean) filterList.get(i)).getValue()) / 100);
                }
            }

        }else{

        // Each path names a folder under the base storage directory, and the click handler and
        // getFilter load lookup.png from it. Row 0 also starts the stored filter choice at 0.
        BeautyFaceBean light = new BeautyFaceBean();
        light.setTitle(mContext.getString( R.string.light));
        light.setPaths("zr");
        light.setValue(0);
        light.setImg_id(R.mipmap.filter_ziran);
        light.setChoice(0); //当前选择的是第几个对象
        filterList.add(light);

        BeautyFaceBean leaf = new BeautyFaceBean();
        leaf.setTitle(mContext.getString( R.string.white));
        leaf.setPaths("bx");
        leaf.setValue(0);
        leaf.setImg_id(R.mipmap.filter_baixixx);
        filterList.add(leaf);

        BeautyFaceBean fresh = new BeautyFaceBean();
        fresh.setTitle(mContext.getString( R.string.jp));
        fresh.setPaths("rx");
        fresh.setValue(0);
        fresh.setImg_id(R.mipmap.filter_rii);
        filterList.add(fresh);

        BeautyFaceBean quiet = new BeautyFaceBean();
        quiet.setTitle(mContext.getString( R.string.bw));
        quiet.setPaths("hb");
        quiet.setImg_id(R.mipmap.filter_heibai);
        quiet.setValue(0);
        filterList.add(quiet);

        BeautyFaceBean light1 = new BeautyFaceBean();
        light1.setTitle(mContext.getString( R.string.soft));
        light1.setPaths("rh");
        light1.setImg_id(R.mipmap.filter_rouhe);
        light1.setValue(0);
        filterList.add(light1);

        BeautyFaceBean floral = new BeautyFaceBean();
        floral.setTitle(mContext.getString( R.string.warmth));
        floral.setImg_id(R.mipmap.filter_nuanguang);
        floral.setPaths("rg");
        floral.setValue(0);
        filterList.add(floral);

        BeautyFaceBean freshness = new BeautyFaceBean();
        freshness.setTitle(mContext.getString( R.string.retro));
        freshness.setPaths("fg");
        freshness.setImg_id(R.mipmap.filter_fugu);
        freshness.setValue(0);
        filterList.add(freshness);

        BeautyFaceBean quietness = new BeautyFaceBean();
        quietness.setTitle(mContext.getString( R.string.flower));
        quietness.setPaths("hx" );
        quietness.setImg_id(R.mipmap.filter_huaxiang);
        quietness.setValue(0);
        filterList.add(quietness);

        BeautyFaceBean easy = new BeautyFaceBean();
        easy.setTitle(mContext.getString( R.string.easy));
        easy.setPaths( "qy");
        easy.setImg_id(R.mipmap.filter_qingyang);
        easy.setValue(0);
        filterList.add(easy);

        BeautyFaceBean yuanqi = new BeautyFaceBean();
        yuanqi.setTitle(mContext.getString( R.string.vitality));
        yuanqi.setPaths("yq");
        yuanqi.setImg_id(R.mipmap.filter_yuanqi);
        yuanqi.setValue(0);
        filterList.add(yuanqi);

        BeautyFaceBean xm = new BeautyFaceBean();
        xm.setTitle(mContext.getString( R.string.bright));
        xm.setPaths("xm");
        xm.setImg_id(R.mipmap.filter_xianming);
        xm.setValue(0);
        filterList.add(xm);


        // Uses the same title string as the row above; only its path and icon differ.
        BeautyFaceBean ming = new BeautyFaceBean();
        ming.setTitle(mContext.getString( R.string.bright));
        ming.setPaths("ml");
        ming.setImg_id(R.mipmap.filter_mingliang);
        ming.setValue(0);
        filterList.add(ming);

        BeautyFaceBean sh = new BeautyFaceBean();
        sh.setTitle(mContext.getString( R.string.deep));
        sh.setPaths("sh");
        sh.setImg_id(R.mipmap.filter_shenhai);
        sh.setValue(0);
        filterList.add(sh);

        BeautyFaceBean xy = new BeautyFaceBean();
        xy.setTitle(mContext.getString(R.string.sunset));
        xy.setPaths("xy");
        xy.setImg_id(R.mipmap.filter_xiyang);
        xy.setValue(0);
        filterList.add(xy);

        BeautyFaceBean zy = new BeautyFaceBean();
        zy.setTitle(mContext.getString( R.string.cure));
        zy.setPaths("zy");
        zy.setImg_id(R.mipmap.filter_zhiyu);
        zy.setValue(0);
        filterList.add(zy);
        }
    }

    /**
     * Static entry point used by the close button's listener; it only forwards to saveConfig.
     */
    static void closeFromButton(LiveBeautyDialogFragment ldf) {
        ldf.saveConfig();
    }
}
