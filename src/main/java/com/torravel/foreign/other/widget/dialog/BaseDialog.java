/*
 * Base for the app's modal dialogs: it inflates a subclass layout, lets the subclass fill the
 * content frame, and builds a row of buttons from text and color arrays, routing each click to one
 * listener by button index. The constructor runs setContentView, then setupContent, then
 * ButterKnife.bind, so bound views are still null while setupContent runs. A nested builder
 * collects texts, colors, listener and flags; prepare() fills in defaults and resolves string ids,
 * and apply() pushes the values into a dialog, setting colors before texts because buttons read
 * the colors when they are created.
 */
package com.torravel.foreign.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravanex.weight_health.R;

/**
 * 基础样式的Dialog, 基本的按钮
 */
public abstract class BaseDialog extends Dialog {

    @BindView(R.id.dialog_btn_bar)
    protected LinearLayout dialogBtnBar;
    /**
     * Labels of the bar's buttons; each index becomes the button's tag and the index passed to the
     * listener.
     */
    protected String[] buttonTexts;
    /**
     * Color resource ids, not color values; they are resolved through getResources().getColor when
     * the buttons are built.
     */
    protected int[] buttonColors;
    protected OnButtonClickListener clickListener;
    // 是否点击后dialog消失
    protected boolean dismissOnClick = true;

    // 当前dialog是否点击外部消失
    protected boolean cancelOnTouchOutside = true;

    private FrameLayout contentLayout;
    /**
     * Filled by createButtons with one entry per label, in label order.
     */
    protected Button[] dialogButtons;

    /**
     * Shared by every button: it calls dismiss() first when dismissOnClick is set, then reports
     * the tag index to the listener.
     */
    protected View.OnClickListener buttonClickHandler = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 如果设置了点击后隐藏则隐藏
            if (dismissOnClick) {
                dismiss();
            }
            // 如果点击事件不为空
            if (clickListener != null) {
                // 获取设置的tag值
                int buttonIndex = (int) v.getTag();
                // 回调接口
                clickListener.onClick(buttonIndex);
            }

        }
    };

    public BaseDialog(Context context) {
        // Uses the dialog theme resource by default.
        this(context, R.style.myDialogTheme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // 设置layout
        setContentView(getLayoutId());
        // 设置不可取消
        setCancelable(false);

        // contentView must exist in the layout from getLayoutId(); subclasses inflate their
        // content into it.
        contentLayout = findViewById(R.id.contentView);

        // Runs before ButterKnife.bind below, so @BindView fields, dialogBtnBar included, are
        // still null here, and subclass field initializers have not run yet either.
        setupContent(contentLayout);

        // 设置点击外部是否消失
        setCanceledOnTouchOutside(cancelOnTouchOutside);

        // 初始化butterknife
        ButterKnife.bind(this);
    }

    /**
     * 创建按钮
     */
    public abstract Button createButton();

    /**
     * 创建按钮
     */
    private void createButtons() {
        // 移除所有的
        dialogBtnBar.removeAllViews();
        // buttonTexts must be non-null; an empty array leaves the bar empty and dialogButtons
        // zero-length.
        int length = buttonTexts.length;
        dialogButtons = new Button[length];
        // 循环创建
        for (int i = 0; i < length; i++) {
            // The subclass may add a divider to the bar inside createButton, so bar children and
            // dialogButtons need not line up one to one.
            Button btn = createButton();
            // 设置按钮文字
            btn.setText(buttonTexts[i]);
            // 如果设置了颜色
            if (buttonColors != null && buttonColors.length > 0) {
                // One color applies to every button; with two or more, the first button keeps its
                // default text color and every later one takes buttonColors[0]. Example: three
                // labels and colors {a, b} leave button 0 unchanged and give buttons 1 and 2 color
                // a.
                if (buttonColors.length == 1) {
                    btn.setTextColor(getContext().getResources().getColor(buttonColors[0]));
                } else {
                    // 多个颜色时，除第一个按钮外都使用第一个颜色
                    if (i > 0 && i < length)
                        btn.setTextColor(getContext().getResources().getColor(buttonColors[0]));
                }
            }
            // 设置tag值
            btn.setTag(i);

            // 设置点击事件
            btn.setOnClickListener(buttonClickHandler);
            // 设置到底部
            dialogBtnBar.addView(btn);
            //设置到数组中
            dialogButtons[i] = btn;
        }
    }

    /**
     * 创建content的样式
     */
    protected abstract void setupContent(FrameLayout contentLayout);

    /**
     * Rebuilds the whole bar at once, so colors must already be set for them to take effect.
     */
    public BaseDialog setButtonTexts(String[] texts) {
        buttonTexts = texts;
        createButtons();
        return this;
    }

    /**
     * 获取layout 布局id
     */
    protected abstract int getLayoutId();

    /**
     * Does nothing when no view in the dialog has focus, since the window token comes from the
     * focused view.
     */
    public void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Only stores the ids; they are applied on the next setButtonTexts.
     */
    public BaseDialog setButtonColors(int[] buttonColors) {
        this.buttonColors = buttonColors;
        return this;
    }

    /**
     * 主要用于dialog中包含editText的时候，点击时可快速显示键盘
     */
    public void showKeyboard(final EditText editText) {
        if (editText == null) {
            return;
        }
        // Posted to the field's queue so the keyboard request runs after work already queued for
        // the view.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                // Puts the cursor after the last character.
                editText.setSelection(editText.length());

            }
        });
    }


    /**
     * 构建者模式
     */
    public static abstract class BaseDialogBuilder<D extends BaseDialog> {
        protected Context context;
        protected OnButtonClickListener listener;
        /**
         * Literal labels; when set they take priority over textIds in prepare().
         */
        protected String[] texts;
        /**
         * String resource ids, turned into texts by prepare() using context.
         */
        protected int[] textIds;
        protected int[] textColors;
        protected boolean dismissOnClick = true;
        /**
         * Used for both back-key cancel and outside-touch cancel.
         */
        protected boolean cancelable = true;

        public BaseDialogBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 是否点击按钮之后dialog自动消失
         *
         * @param dismiss true消失，false不消失
         */
        public BaseDialogBuilder setDismissOnClick(boolean dismiss) {
            this.dismissOnClick = dismiss;
            return this;
        }

        public BaseDialogBuilder setListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BaseDialogBuilder setTexts(String... texts) {
            this.texts = texts;
            return this;
        }

        public BaseDialogBuilder setTextColors(int... colors) {
            this.textColors = colors;
            return this;
        }

        public BaseDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public BaseDialogBuilder setTextIds(int... textIds) {
            this.textIds = textIds;
            return this;
        }

        /**
         * Colors go in before texts because setButtonTexts builds the buttons immediately and
         * reads the colors then.
         */
        protected void apply(D dialog) {
            // 将颜色应用到dialog中去
            dialog.setButtonColors(textColors);
            // 将名称应用到dialog中去
            dialog.setButtonTexts(texts);
            // 将监听应用到dialog中去
            dialog.clickListener = listener;
            // 是否由按钮点击直接取消
            dialog.dismissOnClick = dismissOnClick;
            // 是否可以点击外部取消
            dialog.cancelOnTouchOutside = cancelable;
            // Overrides the setCancelable(false) from the dialog constructor.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
        }

        // 检查点击事件和按钮文字
        protected void prepare() {
            // 如果监听为空
            if (listener == null) {
                // 创建默认的监听
                this.listener = new DefaultOnClickListener();
                // 那么texts为空的时候
                if (texts == null && textIds == null) {
                    // With no listener and no labels, the dialog gets a single cancel button
                    // handled by the default listener, whose callbacks are empty.
                    textIds = new int[]{R.string.cancel};
                }
            }
            // 如果名字为空
            // 那么设置默认的
            if (texts == null && textIds == null) {
                // Reached only when a listener was supplied without labels, giving cancel at index
                // 0 and sure at index 1.
                textIds = new int[]{R.string.cancel, R.string.sure};
            }

            // 如果写死的为空
            if (texts == null) {
                // 那么用id所对应
                texts = new String[textIds.length];
                // context must be set by this point to resolve the ids.
                for (int i = 0; i < textIds.length; i++) {
                    texts[i] = context.getResources().getString(textIds[i]);
                }
            }
        }

        /**
         * Implementations here call prepare() first so that texts is filled before the dialog is
         * built.
         */
        public abstract D create();
    }

    /**
     * 按钮点击接口
     */
    public interface OnButtonClickListener {
        /**
         * index is the button's position in the labels array, counting from zero.
         */
        public void onClick(int index);
    }

    /**
     * Splits clicks into index 0, which is cancel under prepare()'s default labels, and every
     * other index; onClick is final, so subclasses override only the two hooks.
     */
    public static class DefaultOnClickListener implements OnButtonClickListener {

        @Override
        public final void onClick(int index) {
            // 如果点击的是第一个
            if (index == 0) {
                onFirstButton();

            } else {
                // 点击的是其他按钮
                onOtherButton();
            }

        }

        // 点击第一个按钮的时候回调用
        public void onFirstButton() {
        }

        // 点击其他按钮的时候会调用
        public void onOtherButton() {
        }
    }
}
