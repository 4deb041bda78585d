/*
 * Collects a feedback message of up to 500 characters, with attached photos, and sends it through
 * FeedBackPresenter2. The photo grid's adapter handles picking and uploading images. It asks
 * PermissionUtil for runtime permissions and receives picker results forwarded from
 * onActivityResult. Sending is refused until every photo has uploaded and the text is non-empty.
 * The uploaded URLs are then joined and passed with the text, the user's server id and the send
 * type from the launching intent. The presenter reports back through onSendSuccess, which closes
 * the screen.
 */
package com.torravel.foreign.system.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.system.view.widget.PhotoGridAdapter;
import com.dravanex.weight_health.R;

import app.analytics.AnalyticsUtils;
import app.permission.PermissionState;
import com.torravel.foreign.system.permission.PermissionUtil;
import app.util.StringUtils;
import app.clock.presenter.FeedBackPresenter2;
import app.ble.detection.view.FeedBackView;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import app.ui.drawable.DrawableUtils;
import com.torravel.foreign.ui.toast.ToastUtil;
import rx.Observable;
import rx.functions.Func1;

import java.util.List;

public class FeedBackActivity extends BaseActivity implements FeedBackView {

    @BindView(R.id.editText)
    EditText editText;

    @BindView(R.id.textNumTv)
    TextView textNumTv;

    @BindView(R.id.sendTv)
    Button sendTv;

    @BindView(R.id.editRly)
    RelativeLayout editRly;

    @BindView(R.id.publishImageGv)
    GridView publishImageGv;

    PhotoGridAdapter photoGridAdapter;

    /**
     * Holds this activity for the permission request, which takes it as a separate argument from
     * the context.
     */
    private Activity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.system_feedback_activity;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }

    FeedBackPresenter2 feedBackPresenter = new FeedBackPresenter2();

    private int sendToType;
    private int pendingSendToType;

    @Override
    protected void initView() {

        activity = this;

        // The SEND_TO_TYPE extra, set by newIntentWithType, defaults to 0 when the screen is
        // opened through newIntent.
        sendToType = this.getIntent().getIntExtra("SEND_TO_TYPE", 0);

        // The right-hand title icon opens FeedBackListActivity on top of this screen.
        getTitleBar().setTitle(getString(R.string.SystemViewController_feedback)).setRightIcon(R.drawable.feedback_list).setRightAction(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(FeedBackActivity.this, FeedBackListActivity.class));
            }
        });

        pendingSendToType = this.getIntent().getIntExtra("SEND_TO_TYPE", 0);

        AnalyticsUtils.logEvent(this, "feed_back");

        photoGridAdapter = new PhotoGridAdapter(this, new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
            @Override
            public boolean isPermissionGranted(String permission) {
                return PermissionUtil.instance.isPermissionGranted(FeedBackActivity.this, permission);
            }

            @Override
            public Observable<Boolean> onGetPermission(String permission) {
                // Maps the permission result to a single granted flag, the only part PhotoHandler
                // needs.
                return PermissionUtil.instance.requestPermission(FeedBackActivity.this, activity, permission).flatMap(new Func1<PermissionState, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(PermissionState state) {
                        return Observable.just(state.getGranted());
                    }
                });
            }


        }));
        publishImageGv.setAdapter(photoGridAdapter);

        textNumTv.setText("0/500");

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Example: pasting until the text is 520 characters long, with the cursor at 520, cuts
            // the text to its first 500, clamps the cursor to 500 and shows 500/500. The setText
            // call re-enters this watcher, which finds 500 characters and only updates the
            // counter.
            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = editText.getEditableText();
                int len = editable.length();
                if (len > 500) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 500);
                    editText.setText(newStr);
                    // setText replaced the buffer, so the old editable no longer belongs to the
                    // field and the cursor must be set on the new one.
                    editable = editText.getText();

                    //新字符串的长度
                    len = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > len) {
                        selEndIndex = len;
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                }
                textNumTv.setText(len + "/500");
            }
        });

        feedBackPresenter.attachView(this);
    }


    @Override
    public void showFeedBacks(List<FeedBackModel> feedBackModels) {

    }

    @Override
    public void onSendSuccess() {
        ToastUtil.showToast((Context) this, R.string.FeedBackViewController_sendSuccess);
        finish();
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
        // The send button gets a pill shape in the theme colour and the text area a white box with
        // 5 dp corners; both are rebuilt on each call.
        sendTv.setBackground(DrawableUtils.solidPillDrawable(getThemeColor()));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(5.0F));
        editRly.setBackground(gradientDrawable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or captures are dropped here, so the adapter sees only results that may
        // carry a photo.
        if (Activity.RESULT_CANCELED == resultCode) {
            return;
        }
        photoGridAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.sendTv)
    public void onClickSendTv() {
        // Checked before the text so that no message is sent while an image URL is still missing.
        if (!photoGridAdapter.isAllUploadSuccess()) {
            ToastUtil.showToast((Context) this, R.string.pictures_are_not_upload_success);
            return;
        }
        if (StringUtils.isNotEmpty(editText.getText().toString())) {
            if (editText.getText().toString().length() >= 0) {
                StringBuilder sb = new StringBuilder();
                List<String> photoUrls = photoGridAdapter.getPhotoUrls();
                // Example: URLs a, b and c become "a,b,c"; with no photos the joined string is
                // empty.
                if (photoUrls != null && photoUrls.size() > 0) {
                    for (int i = 0; i < photoUrls.size(); i++) {
                        sb.append(photoUrls.get(i));
                        if (i < photoUrls.size() - 1) {
                            sb.append(",");
                        }
                    }
                }
                // This screen always passes an empty string as the last argument.
                feedBackPresenter.sendFeedBack(CurUser.INSTANCE.getCurUser().serverId, editText.getText().toString(), sb.toString(), sendToType, "");
            }
        } else {
            ToastUtil.showWarning(this, getContext().getResources().getString(R.string.feedback_content_should_not_empty));
        }
    }

    /**
     * Opens the screen with a send type that is passed unchanged to the presenter when feedback is
     * sent.
     */
    public static Intent newIntentWithType(Context from, int type) {
        return new Intent(from, FeedBackActivity.class).putExtra("SEND_TO_TYPE", type);
    }
}
