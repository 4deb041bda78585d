/*
 * A screen where the user types a value and sends a friend request through
 * AddRemoteFamilyPresenter. initViews formats the input hint, attaches the presenter with this
 * activity as its AccountListener, sets the title and info text, and logs the send_friend_request
 * analytics event. applyTheme colours the title bar and button by tab index, and the confirm click
 * rejects blank input before handing the text to the presenter.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.other.widget.dialog.WebProgress;
import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.torravel.foreign.user.model.CurUser;
import com.dravanex.weight_health.R;

import app.analytics.AnalyticsUtils;
import app.util.StringUtils;
import app.ui.drawable.DrawableUtils;
import com.torravel.foreign.ui.toast.ToastUtil;
import app.user.babymeasure.AddRemoteFamilyPresenter;
import app.user.account.AccountListener;

public class AddRemoteFamilyActivity extends BaseActivity implements AccountListener {
    @BindView(R.id.add_user_remoteEt)
    EditTextWithClear addUserRemoteEt;

    @BindView(R.id.add_user_remote_infoTv)
    TextView remoteInfoTv;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;

    CurUser userManager = CurUser.INSTANCE;
    AddRemoteFamilyPresenter presenter = new AddRemoteFamilyPresenter();
    WebProgress webProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.user_remote_family_activity;
    }

    @Override
    protected void initViews() {
        String hint = getResources().getString(R.string.AddNewUserViewController_text1);
        // The hint is formatted with the app name. If formatting throws, the unformatted hint is
        // kept and still shown.
        try {
            hint = StringUtils.format(hint, getResources().getString(com.dravanex.jsbridge.R.string.app_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        addUserRemoteEt.setHint(hint);
        // The presenter is attached during initViews, so it has this view before any confirm click
        // can call sendFriendRequest.
        presenter.attachView(this);

        getTitleBar().setTitle(getContext().getResources().getString(R.string.MyViewController_addRemoteFamily));
        remoteInfoTv.setText(StringUtils.getString(this, R.string.AddNewUserViewController_text3));

        AnalyticsUtils.logEvent(this, "send_friend_request");
    }

    /**
     * No extras are put, so the screen always opens with an empty input.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AddRemoteFamilyActivity.class);
        return intent;
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setTheme(getTabIndex());
        confirmBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
    }

    @OnClick(R.id.confirmBtn)
    public void onClickConfirmBtn() {
        String input = addUserRemoteEt.getText().toString();
        // Blank input shows the field's own hint as the toast text and sends nothing.
        if (StringUtils.isBlank(input)) {
            //输入为空
            ToastUtil.show(getContext(), addUserRemoteEt.getHint());
            return;
        }
        // The text is passed as typed, without trimming; isBlank only decided whether to send it.
        presenter.sendFriendRequest(input);
    }
}
