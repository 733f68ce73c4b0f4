/*
 * Builds a beauty-effects panel that lets the user pick a feature group and then the items inside
 * it, sending each list of beans to a single shared grid adapter. Construction inflates the
 * layout, binds the views, creates the adapter with an empty list, wires the listeners and opens
 * straight on the beauty sub-menu with its four tabs. Every change of group, tab or back step
 * follows the same path: choose a span with setGridSpan, hand a bean list to setContainerRecycler,
 * and rebuild the tab row with setTab, whose listener maps each tab tag to its data source. Shared
 * state is kept in the views themselves: the tag on the second-level back button remembers whether
 * the custom makeup view is open, and a stored style value decides which beauty tabs may be
 * chosen.
 */
package com.pelbelia.faceunity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.WordUtil;
import com.pelbelia.faceunity.R;
import com.pelbelia.faceunity.adapters.ContainerRecyclerAdapter;
import com.pelbelia.faceunity.adapters.MenuGroupRecyclerAdapter;
import com.pelbelia.faceunity.adapters.vh.StyleViewHolder;
import com.pelbelia.faceunity.data.FineStickerDataFactory;
import com.pelbelia.faceunity.entity.BaseBean;
import com.pelbelia.faceunity.entity.MakeupCustomClassBean;
import com.pelbelia.faceunity.entity.MenuGroupBean;
import com.pelbelia.faceunity.entity.net.FineStickerEntity;
import com.pelbelia.faceunity.entity.net.FineStickerTagEntity;
import com.pelbelia.faceunity.repo.AnimojiSource;
import com.pelbelia.faceunity.repo.BodyBeautySource;
import com.pelbelia.faceunity.repo.FaceBeautySource;
import com.pelbelia.faceunity.repo.MakeupSource;
import com.pelbelia.faceunity.repo.PropSource;
import com.pelbelia.faceunity.seekbar.DiscreteSeekBar;
import com.pelbelia.faceunity.utils.FaceSPUtils;
import com.pelbelia.faceunity.utils.net.StickerDownloadHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FaceUnityView extends LinearLayout implements StickerDownloadHelper.Callback {

    /**
     * Kept so the adapters, layout managers and inflater created later all use the context the
     * view was built with.
     */
    private Context context;
    private RecyclerView menuGroup;
    private ConstraintLayout titleLayout;
    private RecyclerView menu2Container;
    /**
     * Created once on the first setContainerRecycler call and reused for every list after that, so
     * the seek bar is attached to it only once.
     */
    private ContainerRecyclerAdapter containerAdapter;
    private TabLayout menu2Tab;
    private TextView menuTitle;
    private LinearLayout menu2Layout;
    private ImageView menuBack;
    /**
     * Its tag also holds navigation state: null means back returns to the main grid, and "makeup"
     * means back returns from the custom makeup tabs to the makeup combinations.
     */
    private ImageView menu2Back;
    private ImageView menuClose;
    private LinearLayout menuReset;
    private LinearLayout menu2Reset;
    private LinearLayout menuDiy;
    private DiscreteSeekBar itemSeekBar;
    private ImageView itemContrast;
    /**
     * Stays null until setIFaceUnityInter is called, and the contrast button ignores touches while
     * it is null.
     */
    private IFaceUnityInter faceUnityInter;

    /**
     * Callback for the hold-to-compare button: onPause is called when the finger goes down and
     * onStart when it comes up.
     */
    public interface IFaceUnityInter {
        /*暂停绘制*/
        void onPause();

        /*恢复绘制*/
        void onStart();
    }

    public void setIFaceUnityInter(IFaceUnityInter faceUnityInter) {
        this.faceUnityInter = faceUnityInter;
    }

    public FaceUnityView(Context context) {
        super(context);
        this.context = context;

        // All three constructors run the same setup, so the view behaves the same whether it is
        // built in code or inflated from XML.
        initView();
    }

    public FaceUnityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public FaceUnityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }

    private void initView() {
        // Inflates with this as the root, so the child views exist before bindViews looks them up
        // by id.
        LayoutInflater.from(context).inflate(R.layout.layout_faceunity, this);
        bindViews();
        // Registers this view with the shared sticker data factory so that onGetTags can later
        // rebuild the tabs from the tag strings it delivers.
        FineStickerDataFactory.getInstance().addCallback(this);
    }

    private void initMenuGroup() {
        MenuGroupRecyclerAdapter menuGroupRecyclerAdapter = new MenuGroupRecyclerAdapter(context);
        // Four columns, so the seven entries fill a row of four and then a row of three.
        menuGroup.setLayoutManager(new GridLayoutManager(context, 4));
        List<MenuGroupBean> arr = new ArrayList<>();
        // The order of this list sets the positions that onMenuGroupItemClick switches on: 0
        // beauty, 1 makeup, 2 body, 3 big head, 4 animoji, 5 sticker, 6 fine sticker.
        arr.add(new MenuGroupBean(R.string.home_function_name_beauty, R.mipmap.ico_home_beauty));
        arr.add(new MenuGroupBean(R.string.home_function_name_makeup, R.mipmap.ico_home_makeup));
        arr.add(new MenuGroupBean(R.string.home_function_name_beauty_body, R.mipmap.ico_home_beauty_body));
        arr.add(new MenuGroupBean(R.string.home_function_name_big_head, R.mipmap.ico_home_big_head));
        arr.add(new MenuGroupBean(R.string.home_function_name_animoji, R.mipmap.ico_home_animoji));
        arr.add(new MenuGroupBean(R.string.home_function_name_sticker, R.mipmap.ico_home_sticker));
        arr.add(new MenuGroupBean(R.string.home_function_name_fine_sticker, R.mipmap.ico_home_fine_sticker));
        menuGroupRecyclerAdapter.setList(arr);
        menuGroupRecyclerAdapter.setOnItemClickListener(this::onMenuGroupItemClick);
        menuGroup.setAdapter(menuGroupRecyclerAdapter);
    }

    private void bindViews() {
        menuGroup = findViewById(R.id.menu_group);
        menu2Container = findViewById(R.id.menu2_container_view);
        menu2Tab = findViewById(R.id.menu2_tab);
        menuTitle = findViewById(R.id.menu_title);
        menu2Layout = findViewById(R.id.layout_faceunity_menu2);
        menuBack = findViewById(R.id.menu_back);
        menu2Back = findViewById(R.id.menu2_back);
        menuClose = findViewById(R.id.menu_close);
        menuReset = findViewById(R.id.menu_reset);
        menu2Reset = findViewById(R.id.menu2_reset);
        menuDiy = findViewById(R.id.menu_diy);
        itemSeekBar = findViewById(R.id.item_seekBar);
        itemContrast = findViewById(R.id.item_contrast);
        titleLayout = findViewById(R.id.titleLayout);

        // The menu group is set up before the adapter is created, and the adapter is created
        // before the listeners are bound, so the reset button never finds containerAdapter null.
        initMenuGroup();

        // An empty list here only forces the adapter and its two-column layout manager to exist;
        // showBeautyMenu fills it right after.
        setContainerRecycler(new ArrayList());

        bindListeners();

        // The panel opens on the beauty sub-menu with the main grid and the back buttons hidden,
        // so resetToMainMenu is the only route to the group grid.
        showBeautyMenu();
    }

    /**
     * 直接展示美颜的二级菜单
     */
    private void showBeautyMenu() {
        // A LinkedHashMap keeps insertion order, so the tabs appear as skin, shape, filter, style;
        // that puts the style tab at index 3, which the tab listener relies on.
        Map<Integer, Object> tabsTemp = new LinkedHashMap<>();
        tabsTemp.put(R.string.beauty_radio_skin_beauty, 101);
        tabsTemp.put(R.string.beauty_radio_face_shape, 102);
        tabsTemp.put(R.string.beauty_radio_filter, 103);
        tabsTemp.put(R.string.beauty_radio_style, 104);
        setContainerRecycler(FaceBeautySource.buildSkinParams());
        // The span is set after the list because setContainerRecycler only sets a two-column
        // manager when it first creates the adapter.
        setGridSpan(2);
        setTab(buildTabs(tabsTemp));
        menuGroup.setVisibility(GONE);
        titleLayout.setVisibility(GONE);
        menuBack.setVisibility(GONE);
        menu2Back.setVisibility(GONE);
        menu2Layout.setVisibility(VISIBLE);
    }

    private void bindListeners() {
        menu2Back.setOnClickListener(this::onMenu2BackClick);
        menuDiy.setOnClickListener(this::onMenuDiyClick);
        menu2Reset.setOnClickListener(this::onMenu2ResetClick);

        itemContrast.setOnTouchListener(this::onContrastTouch);

    }

    /**
     * 一级菜单选项
     *
     * @param position
     */
    private void onMenuGroupItemClick(int position) {
        // The map stays empty for groups without tabs, so the setTab call at the end clears the
        // tab row for them.
        Map<Integer, Object> tabsTemp = new LinkedHashMap<>();
        // The title is hidden first and only the makeup and body groups show it again with their
        // own text.
        menuTitle.setVisibility(GONE);
        switch (position) {
            case 0:
                tabsTemp.put(R.string.beauty_radio_skin_beauty, 101);
                tabsTemp.put(R.string.beauty_radio_face_shape, 102);
                tabsTemp.put(R.string.beauty_radio_filter, 103);
                tabsTemp.put(R.string.beauty_radio_style, 104);
                setContainerRecycler(FaceBeautySource.buildSkinParams());
                break;
            case 1:
                menuTitle.setText(R.string.home_function_name_makeup);
                menuTitle.setVisibility(VISIBLE);
                menuDiy.setVisibility(VISIBLE);
                setGridSpan(5);
                setContainerRecycler(MakeupSource.buildCombinations());
                break;
            case 2:
                menuTitle.setText(R.string.home_function_name_beauty_body);
                menuTitle.setVisibility(VISIBLE);
                setGridSpan(2);
                setContainerRecycler(BodyBeautySource.buildBodyBeauty());
                break;
            case 3:
                setGridSpan(5);
                // Big head and sticker both come from PropSource and differ only in the number
                // passed to it.
                setContainerRecycler(PropSource.buildPropBeans(8));
                break;
            case 4:
                setGridSpan(5);
                tabsTemp.put(R.string.animoji_filter, 500);
                tabsTemp.put(R.string.cartoon_filter, 800);
                setContainerRecycler(AnimojiSource.buildAnimojis());
                break;
            case 5:
                setGridSpan(5);
                setContainerRecycler(PropSource.buildPropBeans(3));
                break;
            case 6:
                // Builds the tag tabs from the fine-sticker tags that are already loaded, and only
                // when at least one exists.
                List<FineStickerTagEntity> tags = FineStickerDataFactory.getInstance().loadTagList();
                if (!tags.isEmpty()) {
                    setTab(buildStickerTabs(tags));
                    menuGroup.setVisibility(GONE);
                    menu2Layout.setVisibility(VISIBLE);
                    return;
                }
                break;
        }
        // Runs for every group except a fine-sticker group that returned above with its tag tabs,
        // and setTab starts by removing all tabs, so the tab row is replaced by the one built
        // from tabsTemp.
        setTab(buildTabs(tabsTemp));
        menuGroup.setVisibility(GONE);
        menu2Layout.setVisibility(VISIBLE);
    }

    private void setGridSpan(int spanCount) {
        // A new GridLayoutManager is installed on each call, because the span differs between
        // lists: 2 for slider items such as skin, shape and body, 5 for icon grids.
        menu2Container.setLayoutManager(new GridLayoutManager(context, spanCount));
    }

    /**
     * 设置可用选项
     *
     * @param items
     */
    private void setContainerRecycler(ArrayList<? extends BaseBean> items) {
        // The adapter is created lazily so that every later call reuses it and only swaps its
        // list.
        if (containerAdapter == null) {
            containerAdapter = new ContainerRecyclerAdapter(context);
            containerAdapter.setSeekBar(itemSeekBar);

            menu2Container.setLayoutManager(new GridLayoutManager(context, 2));
            menu2Container.setAdapter(containerAdapter);
        }
        containerAdapter.setList(items);
        // The whole list is replaced, so a full data-set change is signalled instead of per-item
        // updates.
        containerAdapter.notifyDataSetChanged();
    }

    /**
     * 设置分组选项卡
     *
     * @param tabs 选项
     */
    private void setTab(List<TabLayout.Tab> tabs) {
        // Tabs are always rebuilt from scratch; an empty list leaves the row blank.
        menu2Tab.removeAllTabs();
        for (TabLayout.Tab tab : tabs) {
            menu2Tab.addTab(tab);
            if (tab.getTag() instanceof Integer) {
                // A stored value under the StyleViewHolder key means a style recommendation is
                // active; while it is, the style tab (tag 104) is selected as it is added and its
                // list is shown in a five-column grid.
                if (FaceSPUtils.getInstance().getString(StyleViewHolder.class.getSimpleName() + "_") != null) {
                    if ((int) tab.getTag() == 104) {
                        ToastUtil.show("请先重置风格推荐");
                        tab.select();
                        setGridSpan(5);
                        setContainerRecycler(FaceBeautySource.buildStylesParams());
                    }
                }
            }
        }
        menu2Tab.clearOnTabSelectedListeners();
        menu2Tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                Object tag = tab.getTag();
                if (tag instanceof Integer) {
                    // While a style is stored, tags 101 to 103 are refused: the user gets a
                    // reset-first toast and the tab at index 3, which is the style tab in the
                    // beauty order, is selected. Tags of 104 and above (style, makeup 201-210,
                    // animoji 500 and 800) pass this check.
                    if (FaceSPUtils.getInstance().getString(StyleViewHolder.class.getSimpleName() + "_") != null) {
                        if ((int) tab.getTag() < 104) {
                            ToastUtil.show("请先重置风格推荐");
                            menu2Tab.getTabAt(3).select();
                            return;
                        }
                    }
                    // Integer tags choose the data source: 101-104 beauty, 201-210 custom makeup
                    // categories, 500 and 800 animoji and its filters; any other value shows an
                    // empty grid.
                    switch ((int) tab.getTag()) {
                        case 101:
                            setGridSpan(2);
                            setContainerRecycler(FaceBeautySource.buildSkinParams());
                            break;
                        case 102:
                            setGridSpan(2);
                            setContainerRecycler(FaceBeautySource.buildShapeParams());
                            break;
                        case 103:
                            setGridSpan(5);
                            setContainerRecycler(FaceBeautySource.buildFilters());
                            break;
                        case 104:
                            setGridSpan(5);
                            setContainerRecycler(FaceBeautySource.buildStylesParams());
                            break;
                        case 500:
                            setGridSpan(5);
                            setContainerRecycler(AnimojiSource.buildAnimojis());
                            break;
                        case 800:
                            setGridSpan(5);
                            setContainerRecycler(AnimojiSource.buildFilters());
                            break;
                        case 201:
                            setGridSpan(5);
                            // buildCustomItemParams returns a map keyed by category, and the raw
                            // ArrayList cast lets its value be passed to setContainerRecycler.
                            setContainerRecycler((ArrayList) MakeupSource.buildCustomItemParams().get(MakeupSource.CUSTOM_ITEM_KEY_201));
                            break;
                        case 202:
                            setGridSpan(5);
                            setContainerRecycler((ArrayList) MakeupSource.buildCustomItemParams().get(MakeupSource.CUSTOM_ITEM_KEY_202));
                            break;
                        case 203:
                            setGridSpan(5);
                            setContainerRecycler((ArrayList) MakeupSource.buildCustomItemParams().get(MakeupSource.CUSTOM_ITEM_KEY_203));
                            break;
                        case 204:
                            setGridSpan(5);
                            setContainerRecycler((ArrayList) MakeupSource.buildCustomItemParams().get(MakeupSource.CUSTOM_ITEM_KEY_204));
                            break;
                        case 205:
                            setGridSpan(5);
                            setContainerRecycler((ArrayList) MakeupSource.buildCustomItemParams().get(MakeupSource.CUSTOM_ITEM_KEY_205));
                            break;
                        case 206:
                            setGridSpan(5);
                            setContainerRecycler((ArrayList) MakeupSource.buildCustomItemParams().get(MakeupSource.CUSTOM_ITEM_KEY_206));
                            break;
                        case 207:
                            setGridSpan(5);
                            setContainerRecycler((ArrayList) MakeupSource.buildCustomItemParams().get(MakeupSource.CUSTOM_ITEM_KEY_207));
                            break;
                        case 208:
                            setGridSpan(5);
                            setContainerRecycler((ArrayList) MakeupSource.buildCustomItemParams().get(MakeupSource.CUSTOM_ITEM_KEY_208));
                            break;
                        case 209:
                            setGridSpan(5);
                            setContainerRecycler((ArrayList) MakeupSource.buildCustomItemParams().get(MakeupSource.CUSTOM_ITEM_KEY_209));
                            break;
                        case 210:
                            setGridSpan(5);
                            setContainerRecycler((ArrayList) MakeupSource.buildCustomItemParams().get(MakeupSource.CUSTOM_ITEM_KEY_210));
                            break;
                        default:
                            setContainerRecycler(new ArrayList());
                            break;
                    }
                } else if (tag instanceof FineStickerTagEntity) {
                    FineStickerTagEntity tagEntity = (FineStickerTagEntity) tag;
                    FineStickerEntity stickerList = FineStickerDataFactory.getInstance().loadStickerList(tagEntity);
                    ArrayList<FineStickerEntity.DocsBean> list = new ArrayList<>();
                    // An entry with id "-1" is put at position 0, ahead of the loaded stickers;
                    // for example, four loaded stickers give a five-item grid.
                    FineStickerEntity.DocsBean docsBean = new FineStickerEntity.DocsBean();
                    docsBean.set_id("-1");
                    list.add(docsBean);
                    list.addAll(stickerList.getDocs());
                    setGridSpan(5);
                    setContainerRecycler(list);
                }
            }

            // Only selection changes the grid, so moving off a tab or choosing the same tab again
            // does nothing.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void onMenu2BackClick(View v) {
        // 验证是否从"装扮"中返回
        Object tag = menu2Back.getTag();
        // A null tag means the panel is not inside the custom makeup tabs, so back returns to the
        // main feature grid.
        if (tag == null) {
            resetToMainMenu();
            return;
        }
        // Coming back from the custom makeup tabs restores the makeup combination grid, removes
        // the category tabs and clears the tag so that the next back press reaches the main grid.
        // Any other non-null tag leaves the panel as it is.
        if (tag.equals("makeup")) {
            menuTitle.setText(R.string.home_function_name_makeup);
            menuTitle.setVisibility(VISIBLE);
            menuDiy.setVisibility(VISIBLE);
            menu2Tab.removeAllTabs();
            setGridSpan(5);
            setContainerRecycler(MakeupSource.buildCombinations());
            menu2Back.setTag(null);
        }
    }

    private void resetToMainMenu() {
        // The adapter keeps its last list while hidden unless it is emptied here.
        setContainerRecycler(new ArrayList());
        menuTitle.setText("美顏特效選擇");
        titleLayout.setVisibility(VISIBLE);
        menuTitle.setVisibility(VISIBLE);
        menu2Layout.setVisibility(GONE);
        menuGroup.setVisibility(VISIBLE);
        menuDiy.setVisibility(GONE);
    }

    private void onMenuDiyClick(View v) {
        // The tag is set before the tabs are built so that the back button knows to return to the
        // makeup combinations.
        menu2Back.setTag("makeup");
        setGridSpan(5);
        menuDiy.setVisibility(GONE);
        // The custom makeup tabs carry tags from getBeanType, which the tab listener matches
        // against 201 to 210.
        setTab(buildMakeupTabs(MakeupSource.buildCustomClasses()));
    }

    private void onMenu2ResetClick(View v) {
        // containerAdapter already exists here because bindViews creates it before it binds this
        // listener.
        containerAdapter.reset();
    }

    private boolean onContrastTouch(View v, MotionEvent event) {
        // 按住"原图"时，抛出回调，暂停绘制展示原图，松开时恢复绘制
        if (faceUnityInter == null) {
            // Returning false when no callback is set leaves the touch unconsumed.
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            faceUnityInter.onPause();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            faceUnityInter.onStart();
        }
        // Returning true consumes the touch, so the view keeps receiving the rest of the gesture,
        // including the ACTION_UP that resumes drawing.
        return true;
    }

    /**
     * 将数据转换为美妆的二级选项卡
     *
     * @param beans 美妆数据
     * @return tab 选项
     */
    private List buildMakeupTabs(ArrayList<MakeupCustomClassBean> beans) {
        List<TabLayout.Tab> tabs = new ArrayList<>();
        TabLayout.Tab tmp;
        for (MakeupCustomClassBean bean : beans) {
            // The tab text is a string resource id from the bean, and its tag is the bean type
            // used by the tab listener.
            tmp = menu2Tab.newTab().setText(bean.getDesRes());
            tmp.setTag(bean.getBeanType());
            tabs.add(tmp);
        }
        return tabs;
    }

    /**
     * 将数据转换为贴纸的二级选项卡
     *
     * @param beans 贴纸数据
     * @return tab 选项
     */
    private List buildStickerTabs(List<FineStickerTagEntity> beans) {
        List<TabLayout.Tab> tabs = new ArrayList<>();
        TabLayout.Tab tmp;
        for (FineStickerTagEntity bean : beans) {
            // Each tag string holds two names split by "/": index 0 is shown in Chinese locales
            // and index 1 in all others. For example, "X/Y" shows X or Y. Outside Chinese locales
            // a tag without "/" has no index 1.
            if (WordUtil.isZh()) {
                tmp = menu2Tab.newTab().setText(bean.getTag().split("/")[0]);
            } else {
                tmp = menu2Tab.newTab().setText(bean.getTag().split("/")[1]);
            }
            // The whole entity is stored as the tag so that the tab listener can load that tag's
            // sticker list.
            tmp.setTag(bean);
            tabs.add(tmp);
        }
        return tabs;
    }

    /**
     * 将数据转换为二级选项卡
     *
     * @param tabsTemp 选项卡文字的资源id及对应的类型
     * @return tab 选项
     */
    private List buildTabs(Map<Integer, Object> tabsTemp) {
        List<TabLayout.Tab> tabs = new ArrayList<>();
        TabLayout.Tab tmp;
        // Each key is a string resource id used as the tab text, and its value becomes the tab
        // tag.
        for (int id : tabsTemp.keySet()) {
            tmp = menu2Tab.newTab().setText(id);
            tmp.setTag(tabsTemp.get(id));
            tabs.add(tmp);
        }
        return tabs;
    }

    @Override
    public void onGetTags(String[] tags) {
        // Sticker tags delivered through the download helper replace the current tab row with one
        // tab per formatted tag.
        setTab(buildStickerTabs(FineStickerDataFactory.formatTag(tags)));
    }

    @Override
    public void onGetList(String tagName, FineStickerEntity entity) {

    }

    @Override
    public void onDownload(FineStickerEntity.DocsBean docsBean) {

    }

    @Override
    public void onDownloadError(FineStickerEntity.DocsBean docsBean, String error) {

    }
}
