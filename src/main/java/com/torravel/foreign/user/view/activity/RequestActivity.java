/*
 * Shows a small confirm/cancel dialog for an incoming request or notification. On confirm, it
 * sends the user somewhere chosen by the type and code extras. createIntent packs the text, host,
 * path, message id, type and code. initViews reads them back, fills a MessageModel from host, path
 * and id, and styles the dialog. onConfirmClick takes one branch by type, and each branch ends in
 * finish. The MessageModel's own openDetail is the last resort. Both buttons are disabled when
 * clicked and enabled again in onResume.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.MessageModel;
import com.dravanex.weight_health.R;

import app.debug.DebugLog;
import app.sync.SynMeasuredDataStore;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import app.ui.drawable.DrawableUtils;
import app.lib.core.user.presenter.RequestPresenter;
import app.user.account.DataKeys;

public class RequestActivity extends BaseActivity implements DataKeys{
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.buttonBar)
    LinearLayout buttonBar;
    @BindView(R.id.root_rl)
    RelativeLayout rootRl;
    String type;
    String path;
    String host;
    String code;
    MessageModel message;
    long messageId;
    String data;

    RequestPresenter presenter = new RequestPresenter();

    public static Intent createIntent(Context context, String data, String host,String path, Long messageId, String type ,String code) {
        // The extra keys must match the ones read in initViews.
        return new Intent(context, RequestActivity.class).putExtra("key_data", data).putExtra("key_host", host).putExtra("key_path", path).putExtra("key_id", messageId).putExtra("key_code", code).putExtra("key_type", type);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // With no intent, every string field stays null and messageId stays 0.
        if (intent != null) {
            data = intent.getStringExtra("key_data");
            host = intent.getStringExtra("key_host");
            path = intent.getStringExtra("key_path");
            type = intent.getStringExtra("key_type");
            code =intent.getStringExtra("key_code");
            // A missing key_id reads back as 0.
            messageId = intent.getLongExtra("key_id",0);
            DebugLog.logDebug("RequestActivity", "code:   "+code +"  type:   "+type);
        }
        // Built even when path or host is null. It is used only by the fallback branch at the end
        // of onConfirmClick.
        message =new MessageModel();
        message.path = path;
        message.host = host;
        message.msgId = messageId;
        rootRl.setBackground(DrawableUtils.cornerRadiiDrawable(Color.WHITE,30f,30f,30f,30f));
        cancelBtn.setBackground(DrawableUtils.solidPillDrawable(getThemeColor()));
        confirmBtn.setBackground(DrawableUtils.solidPillDrawable(getThemeColor()));
        cancelBtn.setText(getContext().getResources().getString(R.string.cancel));
        confirmBtn.setText(getContext().getResources().getString(R.string.messageCenter_look));
        contentTv.setText(data);
        presenter.attachView(this);
    }


    @Override
    protected void refreshTheme() {
        // Gives cancel a white fill with a 1 dp theme-colour outline and confirm a solid theme
        // fill, both with 5 dp corners. Unlike the other screens, it does not call super.
        GradientDrawable cancelBtnBackground = new GradientDrawable();
        cancelBtnBackground.setColor(Color.WHITE);
        cancelBtnBackground.setStroke(DensityUtils.dp(1.0F), getThemeColor());
        cancelBtnBackground.setCornerRadius(DensityUtils.dp(5.0F));
        cancelBtn.setBackground(cancelBtnBackground);

        GradientDrawable look = new GradientDrawable();
        look.setColor(getThemeColor());
        look.setCornerRadius(DensityUtils.dp(5.0F));
        confirmBtn.setBackground(look);
    }

    @OnClick(R.id.confirmBtn)
    public void onConfirmClick() {
        // Disabling confirm stops a second tap from starting another navigation while this one
        // runs; onResume enables it again.
        confirmBtn.setEnabled(false);
        //跳转到测量记录
        if (type != null && "measurement".equals(type)) {
            // Starts a sync of measured data for the current user's serverId, then returns to
            // MainActivity index 0 with activities above it cleared.
            SynMeasuredDataStore.startSyn(getContext(), CurUser.INSTANCE.getCurUser().serverId);
            Intent intent = MainActivity.createIntent(this, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            navigate(intent);
            finish();
            return;
        }

        // This branch only sends a local broadcast and closes. For example, code
        // "unknown_measurement" sends action_send_unknown_measure, and any other code just
        // finishes with no broadcast.
        if (type!=null&&"wifi_api".equals(type)){
            if ("measurement".equals(code)){
                //跳转到测量记录
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_send_known_measure"));
            }else if ("unknown_measurement".equals(code)){
                //跳转到测量记录
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_send_unknown_measure"));
            }
            finish();
            return;
        }


        //跳转到message
        if (type!=null&&"message".equals(type)){
            // The feature flag chooses which message-list screen opens. The fallback below repeats
            // the same choice.
            if (AppSettings.isNewFeatureEnabled()){
                startActivity(NewSystemMessageActivity.Companion.getStartIntent(getContext()));
            }else{
                startActivity(SystemMessageActivity.createIntent(getContext()));
            }
            finish();
            return;
        }

        // If the message cannot open its own detail screen, the user lands on the message list
        // instead.
        if (!message.openDetail(this)){
            if (AppSettings.isNewFeatureEnabled()){
                startActivity(NewSystemMessageActivity.Companion.getStartIntent(getContext()));
            }else{
                startActivity(SystemMessageActivity.createIntent(getContext()));
            }
        }
        finish();
    }

    @OnClick(R.id.cancelBtn)
    public void onCancelClick() {
        // finish does not destroy the activity at once, so disabling afterwards still blocks
        // further taps while it closes.
        finish();
        cancelBtn.setEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.request_dialog_activity;
    }

    @Override
    protected void onResume() {
        // Enables both buttons again each time the screen comes back, undoing the disabling done
        // by the click handlers.
        cancelBtn.setEnabled(true);
        confirmBtn.setEnabled(true);
        super.onResume();
    }
}
