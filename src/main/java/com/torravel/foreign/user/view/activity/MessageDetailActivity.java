/*
 * Shows the sender of a message opened through a link and lets the user agree to it or refuse it
 * once. initData attaches the presenter, reads the msg_id query parameter from the launching
 * intent's data URI and asks the presenter to load that message. onUserInfoSaved, the
 * UserInfoCallback method, fills in name, email, gender icon and avatar. Both buttons share the
 * canRespond flag, so only the first tap of either one sends a response. The title bar's back
 * arrow and the hardware back key both open a message list, choosing between two list screens by
 * AppSettings.isNewMessageCenter.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.dravanex.weight_health.R;

import app.util.StringUtils;
import app.analytics.AnalyticsUtils;
import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import app.user.account.UserInfoCallback;
import app.user.babymeasure.MessageDetailPresenter;

public class MessageDetailActivity extends BaseActivity implements UserInfoCallback {
    @BindView(R.id.userHeadIv)
    CircleImageView userHeadIv;
    @BindView(R.id.userSexIv)
    ImageView userSexIv;
    @BindView(R.id.userNameTv)
    TextView userNameTv;
    @BindView(R.id.userEmailTv)
    TextView userEmailTv;
    @BindView(R.id.refuseBtn)
    android.widget.Button refuseBtn;
    @BindView(R.id.agreeBtn)
    Button agreeBtn;

    /**
     * Created with the activity but only attached in initData, which must happen before any load
     * or response call.
     */
    MessageDetailPresenter messagePresenter = new MessageDetailPresenter();

    /**
     * Stays null when the intent has no data URI; a null value is then passed as is to
     * respondToMessage if a button is tapped.
     */
    String messageId;

    /**
     * One-shot guard shared by both buttons; nothing in this class sets it back to true, so after
     * one response further taps do nothing for this activity's life.
     */
    boolean canRespond = true;

    @Override
    protected int getLayoutId() {
        return R.layout.message_detail_activity;
    }

    @Override
    protected void initData() {
        // Attach first so the presenter has this view before loadMessageDetail runs below.
        messagePresenter.attachView(this);

        getTitleBar().setTitle(getContext().getResources().getString(R.string.messageCenter_messageDetail)).setLeftClickListener(new Runnable() {
            @Override
            public void run() {
                // Starts the chosen list screen and finishes this one, so going back leads to a
                // list rather than to whatever screen opened the link.
                Intent intent = AppSettings.isNewMessageCenter() ? NewSystemMessageActivity.Companion.getStartIntent(getContext()) : SystemMessageActivity.createIntent(getContext());
                startActivity(intent);
                finish();
            }
        });

        Intent intent = getIntent();
        // With no intent or no data URI the method returns early, leaving messageId null and
        // nothing loaded; a URI ending in ?msg_id=42 gives messageId "42".
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            messageId = uri.getQueryParameter("msg_id");
            messagePresenter.loadMessageDetail(messageId);
        }
    }

    @Override
    public void onUserInfoSaved(String avatar, String email, String nickname, int gender) {
        userEmailTv.setText(email);
        userNameTv.setText(nickname);

        // Only gender 1 gets the man icon; 0 and every other value get the woman icon.
        if (gender == 1) {
            userSexIv.setBackgroundResource(R.drawable.gender_man_button);
        } else {
            userSexIv.setBackgroundResource(R.drawable.gender_woman_button);
        }

        //设置头像
        if (avatar != null && StringUtils.isNotEmpty(avatar)) {
            ImageUtils.displayImage(avatar, userHeadIv);
        } else {
            // The id stays 0 for any gender other than 1 or 0.
            int headImgResId = 0;
            if (gender == 1) {
                headImgResId = R.drawable.avatar_man;
            } else if (gender == 0) {
                headImgResId = R.drawable.avatar_woman;
            }
            userHeadIv.setImageResource(headImgResId);
        }
    }

    @Override
    protected void refreshTheme() {
        // getTabIndex is used as the theme colour throughout this method.
        getTitleBar().setBackgroundColor(getTabIndex());

        // Refuse is an outlined pill: white fill, 1dp border in the theme colour, and a 60dp
        // corner radius that fully rounds the ends of any button up to 120dp tall.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.WHITE);
        shape.setStroke(DensityUtils.dpToPx(1.0F), getTabIndex());
        shape.setCornerRadius(DensityUtils.dpToPx(60.0F));
        refuseBtn.setBackground(shape);

        // A fresh drawable, so changing it does not alter the refuse button's outlined shape.
        shape = new GradientDrawable();
        shape.setColor(getTabIndex());
        shape.setCornerRadius(DensityUtils.dpToPx(60.0F));
        agreeBtn.setBackground(shape);
    }

    @OnClick(R.id.agreeBtn)
    public void onClickAgree() {
        // The flag is cleared before the request goes out so a second tap on either button does
        // nothing; agree sends code 1.
        if (canRespond) {
            canRespond = false;
            AnalyticsUtils.logEvent(this, "accept_friend_request");
            messagePresenter.respondToMessage(messageId, 1);
        }
    }

    @OnClick(R.id.refuseBtn)
    public void onClickRefuse() {
        if (canRespond) {
            // Same guard as agree; refuse sends code 2.
            canRespond = false;
            AnalyticsUtils.logEvent(this, "refuse_friend_request");
            messagePresenter.respondToMessage(messageId, 2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishes, opens the list screen, then still passes the key on to the base handler.
            Intent intent = AppSettings.isNewMessageCenter() ? NewSystemMessageActivity.Companion.getStartIntent(getContext()) : SystemMessageActivity.createIntent(getContext());
            finish();
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
