/*
 * Bottom tab bar whose set and order of tabs are fixed at construction from AppSettings, after
 * which it keeps one tab highlighted. The constructor fills five parallel lists in the same order:
 * icon views, labels, containers, normal icon ids and checked icon ids. It tags each container
 * with its list position and listens for clicks. A click or setCurrentTab goes through selectTab,
 * which notifies tabListener and redraws through refreshTabs. The selected tab's checked icon is
 * recolored with selectedColor and cached in tabBitmaps, indexed like the lists. setTabListener
 * has to be called before any tab is selected, since selectTab uses the listener without a null
 * check.
 */
package com.torravel.foreign.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torravel.foreign.base.callback.TabChangeListener;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.dravanex.weight_health.R;

import app.system.config.SystemConfigStore;
import app.debug.DebugLog;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class MainTabHost extends LinearLayout implements View.OnClickListener {

    /**
     * A position in the parallel lists, not a view id. It starts at 0, but nothing is highlighted
     * until refreshTabs first runs.
     */
    private int curTabIndex;

    @BindView(R.id.measureIv)
    ImageView measureIv;
    @BindView(R.id.measureTv)
    TextView measureTv;
    @BindView(R.id.measureRly)
    RelativeLayout measureRly;

    @BindView(R.id.serviceIv)
    ImageView serviceIv;
    @BindView(R.id.serviceTv)
    TextView serviceTv;
    @BindView(R.id.serviceRly)
    RelativeLayout serviceRly;

    @BindView(R.id.productIv)
    ImageView productIv;
    @BindView(R.id.productTv)
    TextView productTv;
    @BindView(R.id.productRly)
    RelativeLayout productRly;

    @BindView(R.id.userIv)
    ImageView userIv;
    @BindView(R.id.userTv)
    TextView userTv;
    @BindView(R.id.userRly)
    RelativeLayout userRly;

    @BindView(R.id.braceletRly)
    RelativeLayout braceletRly;
    @BindView(R.id.braceletIv)
    ImageView braceletIv;

    @BindView(R.id.braceletTv)
    TextView braceletTv;

    @BindView(R.id.mineRedDot)
    ImageView mineRedDot;

    @BindView(R.id.productRedDot)
    ImageView productRedDot;


    /**
     * Stays 0 until setSelectedColor is called. It tints both the selected label and the recolored
     * checked icon.
     */
    private int selectedColor;

    /**
     * A list position is the tab index passed to the listener. For example, with the bracelet tab
     * disabled and app type 0 the order is measure 0, service 1, user 2.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();
    private List<ViewGroup> tabLayouts = new ArrayList<>();
    private List<Integer> normalIconIds = new ArrayList<>();
    private List<Integer> checkedIconIds = new ArrayList<>();

    /**
     * Cache of recolored checked icons, one slot per list entry. It is sized only after all lists
     * are final.
     */
    private Bitmap[] tabBitmaps;


    private TabChangeListener tabListener;

    public MainTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Custom background: a white body starting 1dp down and a grey top border 0.5dp tall, both
        // sized from the view's current width and height on every draw.
        setBackground(new Drawable() {
            Paint paint = new Paint();
            @Override
            public void draw(Canvas canvas) {

                // draw body
                paint.setColor(0xffffffff);
                canvas.drawRect(0, DensityUtils.dp2px(1), getWidth(), getHeight(), paint);

                // draw upper border
                paint.setColor(0xffb4b4b4);
                canvas.drawRect(0, 0, getWidth(), DensityUtils.dp2px(0.5f), paint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        });
        // attachToRoot is true, so the tab containers become direct children of this layout. That
        // is what lets removeView and addView reorder them below.
        View layout = LayoutInflater.from(context).inflate(R.layout.main_tabhost, this, true);
        setOrientation(HORIZONTAL);

        ButterKnife.bind(this, layout);

        imageViews.add(measureIv);
        textViews.add(measureTv);
        tabLayouts.add(measureRly);
        normalIconIds.add(R.drawable.tab_measure);
        checkedIconIds.add(R.drawable.tab_measure_checked);

        // When it is disabled, the bracelet tab is hidden and gets no list index, so every later
        // tab's index shifts down by one.
        if(AppSettings.isBraceletEnabled()) {
            imageViews.add(braceletIv);
            textViews.add(braceletTv);
            tabLayouts.add(braceletRly);
            normalIconIds.add(R.drawable.tab_bracelet);
            checkedIconIds.add(R.drawable.tab_bracelet_check);

        } else {
            braceletRly.setVisibility(GONE);
        }

        imageViews.add(serviceIv);
        textViews.add(serviceTv);
        tabLayouts.add(serviceRly);
        normalIconIds.add(R.drawable.tab_chart);
        checkedIconIds.add(R.drawable.tab_chart_checked);

        // for app types 3 and 4 the product tab is placed before the user tab
        if (AppSettings.getAppType() == 3|| AppSettings.getAppType() == 4) {
            LayoutParams userRlyParam = (LayoutParams) userRly.getLayoutParams();
            LayoutParams productRlyParam = (LayoutParams) productRly.getLayoutParams();
            removeView(userRly);
            removeView(productRly);
            // Each container takes the other's layout params and both are appended at the end.
            // Only the on-screen order changes; the lists below still put user before product.
            addView(productRly,userRlyParam);
            addView(userRly,productRlyParam);
        }

        imageViews.add(userIv);
        textViews.add(userTv);
        tabLayouts.add(userRly);
        normalIconIds.add(R.drawable.tab_user);
        checkedIconIds.add(R.drawable.tab_user_checked);

        // App type 0 has no product tab at all. Any other type appends it as the last list entry.
        if (AppSettings.getAppType() != 0) {
            imageViews.add(productIv);
            textViews.add(productTv);
            tabLayouts.add(productRly);

            if ((AppSettings.getAppType() == 3)|| AppSettings.getAppType() == 4) {
                normalIconIds.add(R.drawable.tab_product_discover);
                checkedIconIds.add(R.drawable.tab_product_discover_checked);
            } else {
                normalIconIds.add(R.drawable.tab_product);
                checkedIconIds.add(R.drawable.tab_product_checked);
            }
            // For app type 4 this may hide the product tab again, depending on the current user's
            // config.
            updateProductTab();
        } else {
            productRly.setVisibility(GONE);
        }

        for (int i = 0; i < tabLayouts.size(); ++i) {
            // The tag stores the list position that onClick reads back as the tab index.
            tabLayouts.get(i).setTag(i);
            tabLayouts.get(i).setOnClickListener(this);
        }

        tabBitmaps = new Bitmap[tabLayouts.size()];

    }

    private void selectTab(int index){
        // The log runs before the assignment, so it prints the previously selected index.
        DebugLog.logDebug("MainTabHost", "onClickTab--curTabIndex:" + curTabIndex);
        curTabIndex = index;
        // The listener hears about the change before the icons and labels are redrawn.
        tabListener.onTabChange(curTabIndex);
        refreshTabs();
    }

    private void recycleBitmaps() {
        for (int i = 0; i < tabBitmaps.length; ++i) {
            if (tabBitmaps[i] != null) {
                tabBitmaps[i].recycle();
                tabBitmaps[i] = null;
            }
        }
    }

    private void refreshTabs() {

        // Example: with curTabIndex 1, entry 1 gets selectedColor and its recolored bitmap. Every
        // other entry is reset to tab_font_color and its normal icon.
        for (int i = 0; i < imageViews.size(); ++i) {

            if (i != curTabIndex) {
                textViews.get(i).setTextColor(getResources().getColor(R.color.tab_font_color));
                imageViews.get(i).setImageResource(normalIconIds.get(i));
            } else {
                textViews.get(i).setTextColor(selectedColor);
                // A checked icon is decoded and recolored only once per tab until recycleBitmaps
                // empties the slot.
                if (tabBitmaps[i] == null){
                    Bitmap cored = BitmapFactory.decodeResource(getResources(), checkedIconIds.get(i));
                    cored = ImageUtils.replaceColorPixExceptWhite(cored, selectedColor);
                    tabBitmaps[i] = cored;
                }
                imageViews.get(i).setImageBitmap(tabBitmaps[i]);
            }
        }
    }


    /**
     * Reloads all five labels from resources, including those of hidden tabs.
     */
    public void refreshLabels(){
        measureTv.setText(getResources().getString(R.string.TabBar_measuring));
        braceletTv.setText(getResources().getString(R.string.TabBar_wristband));
        serviceTv.setText(getResources().getString(R.string.TabBar_charts));
        userTv.setText(getResources().getString(R.string.TabBar_profile));
        productTv.setText(getResources().getString(R.string.tabbar_product));
    }

    public int getCurTabIndex() {
        return curTabIndex;
    }

    @Override
    public void onClick(final View v) {

        // onClickTab
        Integer index = (Integer) v.getTag();
        // The Integer tag is unboxed for the comparison. Tapping the already selected tab neither
        // notifies the listener nor redraws.
        if (index != curTabIndex) {
            selectTab(index);
        }
    }


    /**
     * Unlike a click, this goes through selectTab even when tabIndex already equals curTabIndex.
     */
    public void setCurrentTab(int tabIndex){
        selectTab(tabIndex);
    }

    public void setMineRedDot(boolean state) {
        mineRedDot.setVisibility(state ? VISIBLE : GONE);
    }

    public void setProductRedDot(boolean state) {
        productRedDot.setVisibility(state ? VISIBLE : GONE);
    }

    /**
     * Applies only to app type 4 with a master user. The product tab is shown when that user's
     * key_show_brand_switch config is true, and the value defaults to false.
     */
    public void updateProductTab() {
        UserModel curUser =  CurUser.INSTANCE.getMasterUser();
        if (AppSettings.getAppType() != 4 || curUser == null) {
            return;
        }
        boolean haveProduct =
                SystemConfigStore.instance.getBooleanValue("key_show_brand_switch", false, curUser.serverId);
        if (haveProduct) {
            productRly.setVisibility(VISIBLE);
        } else {
            // Index 3 is the product entry when the bracelet tab is disabled (measure, service,
            // user, product). Selection then moves to tab 0 before the product tab is hidden.
            if (getCurTabIndex() == 3) {
                setCurrentTab(0);
            }
            productRly.setVisibility(GONE);
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public MainTabHost setTabListener(TabChangeListener tabListener) {
        this.tabListener = tabListener;
        return this;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        // Cached bitmaps hold the old color, so they are recycled. refreshTabs then rebuilds the
        // selected icon in the new color.
        recycleBitmaps();
        refreshTabs();
    }
}
