/*
 * Shows the about screen: the app name with its revision, a new-version marker and an underlined
 * website line. On start it attaches AboutPresenter as the SwitchView and asks it to load data.
 * The presenter can later toggle the marker through setSwitchOn, and tapping the version row asks
 * it to check for a new version. The marker's first state comes from the stored key_new_version
 * flag. The presenter is detached in onDestroy so it stops calling back into a destroyed screen.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.measure.bizcase.BleCase;
import app.config3.ApiConfig;
import app.system.config.SystemConfigStore;
import app.clock.presenter.AboutPresenter;
import app.ble.detection.view.SwitchView;
import com.torravel.foreign.base.activity.BaseActivity;
import com.dravanex.weight_health.R;

public class AboutActivity extends BaseActivity implements SwitchView {

    private static  final String TAG = "AboutActivity";

    @BindView(R.id.newVersionIv)
    ImageView newVersionIv;

    @BindView(R.id.versionTv)
    TextView versionTv;

    @BindView(R.id.soft_tv)
    TextView soft_tv;
    @BindView(R.id.companyNameTv)
    TextView companyNameTv;
    @BindView(R.id.aboutYolanda)
    RelativeLayout aboutYolanda;
    @BindView(R.id.companyDivider)
    View companyDivider;
    @BindView(R.id.website)
    TextView website;
    AboutPresenter aboutPresenter = new AboutPresenter();

    BleCase companyInfoManager = new BleCase();

    @Override
    protected int getLayoutId() {
        return R.layout.system_about_activity;
    }

    /**
     * Callers use this to open the screen; it carries no extras, so initView reads everything it
     * shows from stored config and resources.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    @Override
    protected void initView() {
        getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_about));

        aboutPresenter.attachView(this);
        aboutPresenter.loadData();

        // Reads the flag stored under key_new_version, defaulting to false when absent, so the
        // marker starts hidden unless the flag was stored as true; setSwitchOn may change it
        // afterwards.
        boolean newVersion = SystemConfigStore.INSTANCE.getBooleanValue("key_new_version", false, 0L);
        if (newVersion) {
            newVersionIv.setVisibility(View.VISIBLE);
        } else {
            newVersionIv.setVisibility(View.GONE);
        }
        // Example: with an app_name of "Scale" and an appRevision of "1.2.3" the label reads
        // "Scale 1.2.3"; the name comes from the jsbridge module's resources, not this module's R.
        String version =  getResources().getString(com.dravanex.jsbridge.R.string.app_name)+" "+ ApiConfig.appRevision;
        versionTv.setText(version);
        if (TextUtils.isEmpty("")) {
            aboutYolanda.setVisibility(View.GONE);
            companyDivider.setVisibility(View.GONE);
        } else {
            aboutYolanda.setVisibility(View.VISIBLE);
            companyDivider.setVisibility(View.VISIBLE);
            // The company name is set only when a company config exists and the company info has a
            // company; otherwise the label keeps its layout text.
            if(companyInfoManager.getCompanyConfig()!=null&&companyInfoManager.getCompanyInfo().getCompany()!=null){
                companyNameTv.setText(companyInfoManager.getCompanyInfo().getCompany().getName());
            }
        }
        // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG alone rather than adding it
        // to the existing ones.
        website.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if (TextUtils.isEmpty("")) {
            website.setText("");
        } else {
            website.setText("");
        }
    }

    @OnClick(R.id.newVersionLy)
    public void onVersionClick() {
        aboutPresenter.checkNewVersion();
    }

    @Override
    public void setSwitchOn(boolean on) {
        // Called by the presenter after a check; true shows the new-version marker, and false
        // removes it from layout (GONE, not INVISIBLE).
        newVersionIv.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void applyTheme() {
        getTitleBar().setThemeColor(getThemeColor());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy keeps the presenter from holding or calling back into
        // the finished activity.
        aboutPresenter.detachView();
    }
}
