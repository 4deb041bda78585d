/*
 * Lets the user pick a weight on a ruler and saves it for the current user, together with the
 * scale model passed in the launch intent. initViews reads the device model, loads the current
 * user, attaches a UserEditPresenter and sets the ruler's starting value from the user's goal
 * weight in the display unit. The ruler listener keeps selectedWeight updated, and the confirm
 * button writes that value onto the user model and hands the model to the presenter. Back leaves
 * for NativeWifiSacleActivity, and onReload returns to MainActivity.
 */
package com.torravel.foreign.user.view.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.wifidevice.wifiview.activity.NativeWifiSacleActivity;
import com.dravanex.weight_health.R;

import app.units.UnitConverter;
import app.ui.drawable.DrawableUtils;
import app.measure.WeightUnits;
import app.user.babymeasure.UserEditPresenter;
import app.user.account.UserView;

public class RegisterWeightActivity extends BaseActivity implements UserView {
    /**
     * Extra key used both by createIntent and by initViews, so the device model put in by one is
     * the one read back by the other.
     */
    static String deviceModelKey="KEY_TORRAVEL_DEVICE_MODEL";

    public static Intent createIntent(Context context,TorraVelDeviceModel deviceModel){
        return new Intent(context,RegisterWeightActivity.class).putExtra(deviceModelKey,deviceModel);
    }

    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.sureBtn)
    Button sureBtn;
    TorraVelDeviceModel deviceModel;
    UserModel userModel;
    UserEditPresenter presenter;
    /**
     * Stays 0 until the ruler listener reports a value; clickConfirm saves whatever it holds at
     * that moment.
     */
    float selectedWeight=0;
    @Override
    public void onReload() {
        // Opens MainActivity on index 0. CLEAR_TOP removes activities stacked above an existing
        // MainActivity, and then this screen finishes.
        Intent intent= MainActivity.createIntent(this,0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityAndFinish(intent);
    }

    @Override
    protected void initViews() {
        getTitleBar().setBackClickListener(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(RegisterWeightActivity.this, NativeWifiSacleActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Null when the launching intent has no device-model extra; the value goes unchanged to
        // saveUserWeight.
        deviceModel=getIntent().getParcelableExtra(deviceModelKey);
        // A current user must already be set, since its fields are read right away and its weight
        // is overwritten on confirm.
        userModel=CurUser.INSTANCE.getCurUser();
        presenter=new UserEditPresenter();
        presenter.attachView(this);
        // The unit label is captured once and used both for the starting value and inside the
        // listener, so switching units needs a fresh initViews.
        final String unit=WeightUnits.getWeightUnitLabel(this);
        rulerView.setThemeColor(getThemeColor());
        // When weight is 0 the ruler starts at getDefaultGoalWeight(); otherwise it starts at
        // goalWeight shown in the display unit.
        if(userModel.weight==0){
            rulerView.setDefaultValue(userModel.getDefaultGoalWeight());
        }else{
            // the ruler tops out at 396.8 in pounds
            if(unit.equals("lb")&&UnitConverter.normalizeWeight(userModel.goalWeight)>396.8){
                // For example, a goal weight whose normalized value is 400 starts the ruler at
                // 396.8; no cap applies in kg.
                rulerView.setDefaultValue(396.8f);
            }else{
                // In kg, goalWeight is used as stored; any other label, including lb below the
                // cap, goes through normalizeWeight.
                rulerView.setDefaultValue(unit.equals("kg") ? userModel.goalWeight : UnitConverter.normalizeWeight(userModel.goalWeight));
            }
        }
        // Called after the theme colour and starting value are set, so the ruler draws with both.
        rulerView.refresh();
        rulerView.setValueChangeListener(new RulerView.RulerValueListener() {
            @Override
            public void onValueChanged(float value) {
                // Ruler values in lb are passed through unscaleWeight before they are kept; kg
                // values are kept as the ruler reports them.
                if(unit.equals("lb")){
                    selectedWeight= UnitConverter.unscaleWeight(value);
                }else{
                    selectedWeight=value;
                }
            }
        });

    }

    @OnClick(R.id.sureBtn)
    public void clickConfirm(){
        // The weight is written onto userModel before saveUserWeight is called, so the presenter
        // receives a model that already carries the new value.
        userModel.weight=selectedWeight;
        presenter.saveUserWeight(userModel,deviceModel);
    }

    @Override
    public void showUser(UserModel model) {

    }

    @Override
    protected void refreshTheme() {
        super.refreshTheme();
        getTitleBar().setBackgroundColor(getThemeColor());
        sureBtn.setBackground(DrawableUtils.solidPillDrawable(getThemeColor()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_weight_activity;
    }

}
