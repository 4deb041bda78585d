/*
 * Shows one or two full-screen guide overlays one after another and closes itself after the last.
 * The static factories put the pages into an Intent; initData reads them back into maskPages and
 * shows the first page. Each tap on rootView goes through onClick to showMask, which swaps in a
 * new MaskView. pageIndex is shared by the two methods: showMask always advances it, and onClick
 * compares it with maskPages.size() to decide whether to show another page or finish.
 */
package com.torravel.foreign.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.main.model.MaskDataModel;
import com.torravel.foreign.main.widget.MaskView;
import com.dravanex.weight_health.R;

import shared.core.base.view.guide.listener.GuideListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 蒙版引导页
 */

public class MaskActivity extends BaseActivity implements View.OnClickListener,GuideListener {
    /**
     * Bound by MaskActivity_ViewBinding. It is the click target for paging and the container for
     * the current MaskView.
     */
    @BindView(R.id.rootView) ViewGroup rootView;

    boolean needErasure ;

    // 显示到第几页了
    int pageIndex;
    /**
     * Holds one entry in single-list mode and exactly two in paged mode. Either paged entry may be
     * null when its extra was absent.
     */
    List<List<MaskDataModel>> maskPages;
    List<MaskDataModel> firstPageData;
    List<MaskDataModel> secondPageData;

    public  static Intent createIntent(Context context,boolean needErasure,List<MaskDataModel> maskDatas){
        Intent intent = new Intent(context,MaskActivity.class);
        intent.putExtra("key_need_erasure", needErasure);
        // The list is cast, so the caller must pass an ArrayList of Parcelable models, or the cast
        // throws ClassCastException.
        intent.putParcelableArrayListExtra("key_mask_datas", (ArrayList<? extends Parcelable>) maskDatas);
        return intent;
    }

    public  static Intent createIntentWithPages(Context context,boolean needErasure,List<MaskDataModel> pageOneDatas,List<MaskDataModel> pageTwoDatas){
        Intent intent = new Intent(context,MaskActivity.class);
        intent.putExtra("key_need_erasure", needErasure);
        // Each page goes under its own key. initData adds both pages even if one of them is null.
        intent.putParcelableArrayListExtra("key_first_page_data", (ArrayList<? extends Parcelable>) pageOneDatas);
        intent.putParcelableArrayListExtra("key_second_page_data", (ArrayList<? extends Parcelable>) pageTwoDatas);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mask_activity;
    }

    @Override
    protected void initData() {
        needErasure = getIntent().getBooleanExtra("key_need_erasure",false);
        // Whether key_mask_datas is present decides the mode. If it is null, the two page keys are
        // read instead.
        List<MaskDataModel> datas = getIntent().getParcelableArrayListExtra("key_mask_datas");
        if(datas==null){
            maskPages = new ArrayList<>(2);
            firstPageData = getIntent().getParcelableArrayListExtra("key_first_page_data");
            secondPageData = getIntent().getParcelableArrayListExtra("key_second_page_data");
            maskPages.add(firstPageData);
            maskPages.add(secondPageData);
        }else{
            maskPages = new ArrayList<>();
            maskPages.add(datas);
        }
        // The listener is set before the first page is drawn, so the first tap already advances.
        rootView.setOnClickListener(this);
        // pageIndex is 0 here. With two pages this shows page 0 and leaves pageIndex at 1.
        showMask(maskPages.get(pageIndex));
    }

    private void showMask(List<MaskDataModel> models) {
        if(models!=null){
            // Old overlays are removed so only one MaskView is ever attached.
            if(rootView.getChildCount()!=0){
                rootView.removeAllViews();
            }
            MaskView maskView = new MaskView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            maskView.setLayoutParams(layoutParams);
            maskView.setMaskDatas(models);
            rootView.addView(maskView,layoutParams);
        }
        // After this, pageIndex points at the next page to show, also when this page was missing.
        pageIndex++;
    }


    @Override
    public void onClick(View v) {
        if(maskPages ==null||maskPages.size()==0){
            return;
        }

        // Two-page trace: the first tap sees pageIndex 1 < 2, shows page 1 and sets pageIndex to
        // 2. The next tap sees 2 == 2 and finishes.
        if(pageIndex<maskPages.size()){
            showMask(maskPages.get(pageIndex));
        }else{
            finish();
            // Both animation ids are 0, so the activity closes with no exit transition.
            overridePendingTransition(0,0);
        }
    }

}
