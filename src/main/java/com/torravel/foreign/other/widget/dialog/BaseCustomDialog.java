/*
 * Supplies the side-by-side button style for dialogs built on the base dialog. Each button made
 * here is borderless with 14sp text, and all buttons share the bar's width equally. A thin gray
 * vertical divider goes into the bar before every button after the first, and subclasses still
 * supply the content through setupContent.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravanex.weight_health.R;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

public abstract class BaseCustomDialog extends BaseDialog {

    public BaseCustomDialog(Context context) {
        super(context);
    }

    @Override
    public Button createButton() {
        // 如果有孩子的情况下
        if (dialogBtnBar.getChildCount() > 0) {
            // 设置分割线
            dialogBtnBar.addView(createDivider(getContext()));
        }
        // 创建按钮
        Button btn = new Button(getContext());
        // 设置背景
        btn.setBackground(null);
        // 文字大小
        btn.setTextSize(14);
        // 设置layout params
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT);
        parms.weight = 1;
        btn.setLayoutParams(parms);
        // 返回按钮
        return btn;
    }

    public View createDivider(Context context) {
        View v = new View(context);
        v.setBackgroundColor(context.getResources().getColor(R.color.color_gray_e0e0e0));
        v.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(1),
                ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_custom_dialog;
    }
}
