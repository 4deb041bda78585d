/*
 * Lets a user send feedback with an email address, text and photos. initView reads the send type
 * from the intent and builds a photo grid whose PhotoHandler checks and requests permissions. It
 * also caps the text at 500 characters with a live counter and attaches the presenter. Pressing
 * send checks the email, the photo uploads and the text, in that order, then joins the photo URLs
 * and passes everything to FeedBackPresenter2. onSendSuccess then shows a toast and closes the
 * screen.
 */
package com.torravel.foreign.system.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.base.CachedViewActivity;
import app.analytics.AnalyticsUtils;
import app.util.StringUtils;
import app.permission.PermissionState;
import com.torravel.foreign.system.permission.PermissionUtil;
import app.clock.presenter.FeedBackPresenter2;
import app.ble.detection.view.FeedBackView;
import app.ui.drawable.DrawableUtils;
import com.torravel.foreign.ui.toast.ToastUtil;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.system.model.FeedBackModel;
import com.torravel.foreign.system.view.widget.PhotoGridAdapter;
import com.dravanex.weight_health.R;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 意见反馈
 */

public class FeedBackNoLoginActivity extends CachedViewActivity implements FeedBackView {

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
  @BindView(R.id.sendEmailAddressEt)
  EditTextWithClear sendEmailAddressEt;

  //图片选择器
  PhotoGridAdapter imageSelector;
  private Activity activity;

  /**
   * Created along with the activity, but attached to this view only at the end of initView.
   */
  FeedBackPresenter2 presenter = new FeedBackPresenter2();
  /**
   * Read from the SEND_TO_TYPE extra, and 0 when the screen was opened through newIntent.
   */
  private int sendToType;

  @Override
  protected void initView() {
    getTitleBar().setTitle(getString(R.string.SystemViewController_feedback));
    activity = this;
    sendToType = getIntent().getIntExtra("SEND_TO_TYPE", 0);
    AnalyticsUtils.logEvent(this, "feed_back_noLogin");
    imageSelector = new PhotoGridAdapter(this, new PhotoHandler(this, new PhotoHandler.OnPhotoPermissionListener() {
      @Override
      public boolean isPermissionGranted(String permission) {
        return PermissionUtil.INSTANCE.hasPermission(FeedBackNoLoginActivity.this, permission);
      }

      @Override
      public Observable<Boolean> onGetPermission(String permission) {
        // Reduces the permission request result to its granted flag, which is all PhotoHandler
        // needs.
        return PermissionUtil.INSTANCE
            .requestPermission(FeedBackNoLoginActivity.this, activity, permission)
            .flatMap(new Func1<PermissionState, Observable<Boolean>>() {
              @Override
              public Observable<Boolean> call(PermissionState state) {
                return Observable.just(state.getGranted());
              }
            });
      }
    }));
    publishImageGv.setAdapter(imageSelector);
    textNumTv.setText("0/500");
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        Editable editable = editText.getEditableText();
        String str = editable.toString();
        int len = str.length();

        int maxLen = 500;

        // Text longer than 500 characters is cut to its first 500. setText fires this watcher
        // again, but the second pass finds exactly 500 characters and skips this branch.
        if (len > maxLen) {
          int selEndIndex = Selection.getSelectionEnd(editable);
          str = str.substring(0, maxLen);
          editText.setText(str);
          editable = editText.getText();

          len = editable.length();
          // Keeps the cursor inside the shortened text, so a paste that leaves it at 520 puts it
          // back at 500.
          if (selEndIndex > len) {
            selEndIndex = len;
          }
          Selection.setSelection(editable, selEndIndex);
        }

        // The counter shows the length after any cut, so it never reads more than 500/500.
        textNumTv.setText(len + "/500");
      }
    });
    presenter.attachView(this);
  }

  @Override
  public void onSendSuccess() {
    ToastUtil.showToast(this, R.string.FeedBackViewController_sendSuccess);
    finish();
  }

  @Override
  protected void initTitleBar() {
    getTitleBar().setBackgroundColor(getThemeColor());
    sendTv.setBackground(DrawableUtils.solidPillDrawable(getThemeColor()));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Result code 0 is Activity.RESULT_CANCELED, so cancelled picks never reach the photo grid.
    if (resultCode == 0) {
      return;
    }
    imageSelector.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick(R.id.sendTv)
  public void onClickSendTv() {
    String email = sendEmailAddressEt.getText().toString();
    // An empty email address stops the send before the photos or the text are checked.
    if (TextUtils.isEmpty(email)) {
      ToastUtil.showToast(this, R.string.feedBack_email_address_prompt);
      return;
    }
    //图片全部上传完成后才能发送
    if (!imageSelector.isAllUploadSuccess()) {
      ToastUtil.showToast(this, R.string.pictures_are_not_upload_success);
      return;
    }
    if (!StringUtils.isNotEmpty(editText.getText().toString())) {
      ToastUtil.showToastMessage(this,
          getContext().getResources().getString(R.string.feedback_content_should_not_empty));
      return;
    }
    if (editText.getText().toString().length() < 0) {
      return;
    }
    StringBuilder builder = new StringBuilder();
    List<String> list = imageSelector.getPhotoUrls();
    // Joins the photo URLs with commas and no trailing comma, so a and b give "a,b". A null or
    // empty list sends an empty string.
    if (list != null && list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        builder.append(list.get(i));
        if (i < list.size() - 1) {
          builder.append(",");
        }
      }
    }
    // sendToType comes from the launching intent, and the last argument is always an empty string
    // here.
    presenter.sendFeedBack(email, editText.getText().toString(), builder.toString(), sendToType, "");
  }

  public static Intent newIntent(Context context) {
    return new Intent(context, FeedBackNoLoginActivity.class);
  }

  /**
   * Opens the screen with a send type that initView reads back from the SEND_TO_TYPE extra.
   */
  public static Intent newIntentWithType(Context context, int sendToType) {
    Intent intent = new Intent(context, FeedBackNoLoginActivity.class);
    intent.putExtra("SEND_TO_TYPE", sendToType);
    return intent;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.no_login_feedback_activity;
  }

  /**
   * Empty because this screen sends feedback and shows no list.
   */
  @Override
  public void showFeedBacks(List<FeedBackModel> models) {
  }
}
