/*
 * Turns the base dialog into a full-width sheet anchored to the bottom of the screen, sliding in
 * with its own animation and closing on an outside touch. Buttons are stacked vertically as 40dp
 * full-width rows separated by 1dp horizontal strips, and subclasses still provide the content.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dravanex.weight_health.R;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

public abstract class BottomDialog extends BaseDialog {
    public BottomDialog(Context context) {
        super(context);
        // 设置点击外部
        setCanceledOnTouchOutside(true);
        // 获取dialog的window
        Window window = getWindow();
        // 设置宽度占满屏幕，高度包含就可以
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 位置在底部
        window.setGravity(Gravity.BOTTOM);
        // 设置动画
        window.setWindowAnimations(R.style.bottomDialogAnimation);
    }

    /**
     * A 1dp tall, full-width view used to separate the stacked buttons.
     */
    private View createSplitLine() {
        View strip = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,  DensityUtils.dp2px(1));
        strip.setLayoutParams(params);
        return strip;
    }

    /**
     * Called once per label by createButtons: from the second button on, a strip is added first,
     * so the bar reads button, strip, button.
     */
    @Override
    public Button createButton() {
        // 如果子布局的数量大于0的时候
        if (dialogBtnBar.getChildCount() > 0) {
            // 添加分割线
            dialogBtnBar.addView(createSplitLine());
        }

        // 手动创建个按钮
        Button btn = new Button(getContext());
        // 按钮的布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40));
        // 设置layout
        btn.setLayoutParams(params);
        // 去掉背景
        btn.setBackground(null);
        // 返回按钮
        return btn;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_dialog;
    }
}
