/*
 * Lets the user pick a weight goal and a body fat goal on two rulers, then saves them together
 * with the latest measurement. initView reads the current user, shows or hides the tip and body
 * fat views from AppSettings, attaches a SetGoalPresenter and asks it to load the user. It then
 * seeds both rulers, whose listeners write the chosen values into weightGoal and bodyfatGoal.
 * Through the DeviceView callbacks, showDeviceInfo builds the goal bar from a MeasureReport and
 * showNoDevice closes the screen. onClickSure packs the goals with the newest weight and body fat
 * into a UserGoalBean for the presenter to save.
 */
package com.torravel.foreign.system.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.domain.user.bean.UserGoalBean;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.system.view.widget.SetGoalBarView;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.dravanex.weight_health.R;

import app.analytics.AnalyticsUtils;
import com.torravel.foreign.service.util.DisplaySettings;
import app.clock.presenter.SetGoalPresenter;
import app.ble.detection.view.DeviceView;
import app.debug.DebugLog;
import app.measure.WeightUnits;
import app.report.model.MeasureReport;
import app.report.model.ReportData;
import app.ui.drawable.DrawableUtils;
import app.units.UnitConverter;
import app.measure.store.MeasureDataRepository;
import com.torravel.foreign.domain.measure.MeasuredData;

public class SetGoalActivity extends BaseActivity implements DeviceView {
    @BindView(R.id.sureBtn)
    Button  sureBtn;
    @BindView(R.id.reportBarView)
    SetGoalBarView reportBarView;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.goalTipsTv)
    TextView  goalTipsTv;

    @BindView(R.id.bodyfatDescTv)
    TextView  bodyfatDescTv;
    @BindView(R.id.bodyfatRulerView)
    RulerView bodyfatRulerView;

    /**
     * Label of the active weight unit, read in initView; it is appended to the current weight text
     * and passed to the goal bar.
     */
    String weightUnit;

    SetGoalPresenter goalPresenter;

    /**
     * Server id of the current user; it stays 0 when there is no current user, and is used both to
     * load data and as the owner of the saved goal.
     */
    long userId;
    /**
     * Starts as the user's stored weight; showDeviceInfo overwrites it only for the kg and lb
     * units.
     */
    float currentWeight;
    /**
     * Value sent as goalWeight; it holds 60.0f until the weight ruler listener reports a value.
     */
    private float weightGoal = 60.0f;
    /**
     * Body fat percent sent with the goal, seeded from the user's stored string and then replaced
     * by the body fat ruler.
     */
    private float bodyfatGoal;

    @Override
    protected int getLayoutId() {
        return R.layout.system_set_goal_activity;
    }

    @Override
    protected void initView() {

        AnalyticsUtils.logEvent(this, "set_weight_goal");
        UserModel user = CurUser.INSTANCE.getCurUser();
        if (user != null) {

            userId = user.serverId;

            currentWeight = user.weight; // 当前体重
            if (!TextUtils.isEmpty(user.bodyfatGoal)) {
                // Float.valueOf throws NumberFormatException on a non-numeric string; a null or
                // empty string leaves bodyfatGoal at 0.
                bodyfatGoal = Float.valueOf(user.bodyfatGoal);
            }

        }

        // 控制目标提示的显示影藏
        if (AppSettings.isGoalTipEnabled()) {
            // The goal tip text is visible only when the AppSettings flag is on.
            goalTipsTv.setVisibility(View.VISIBLE);
        } else {
            goalTipsTv.setVisibility(View.GONE);
        }

        // The body fat label and ruler are shown or hidden together, so a body fat goal can only
        // be chosen when this flag is on.
        if (AppSettings.isBodyfatEnabled()) {
            bodyfatDescTv.setVisibility(View.VISIBLE);
            bodyfatRulerView.setVisibility(View.VISIBLE);
        } else {
            bodyfatDescTv.setVisibility(View.GONE);
            bodyfatRulerView.setVisibility(View.GONE);
        }

        getTitleBar().setTitle(getContext().getResources().getString(R.string.goal_set));
        goalPresenter = new SetGoalPresenter();
        // The view is attached before loadUser so the presenter has this view to report to.
        goalPresenter.attachView(this);

        weightUnit = WeightUnits.getWeightUnitLabel(this);

        goalPresenter.loadUser(userId);

        rulerView.setThemeColor(getTabIndex());
        //初始化设置标尺的默认值
        if (user.goalWeight != 0) {
            if (WeightUnits.isKgUnit()) {
                if (user.goalWeight >= 180) {
                    rulerView.setDefaultValue(180);
                } else {
                    rulerView.setDefaultValue(user.goalWeight);
                }
            } else if (WeightUnits.isLbUnit()) {
                if (UnitConverter.normalizeWeight(user.goalWeight) >= 396.8) {
                    rulerView.setDefaultValue(396.8f);
                } else {
                    rulerView.setDefaultValue(UnitConverter.normalizeWeight(user.goalWeight));
                }
            } else if (WeightUnits.isStUnit()) {
                // The stone ruler gets 14 small partitions; the no-goal branch sets the same count
                // so both paths draw the same scale.
                rulerView.setSmallPartitionCount(14);
                if (UnitConverter.normalizeWeight(user.goalWeight) > 396.8) {
                    rulerView.setDefaultValue(UnitConverter.roundOneDecimal(28.342857142857145));
                } else {
                    rulerView.setDefaultValue(UnitConverter.weightInStones(user.goalWeight));
                }
            } else {
                if (UnitConverter.normalizeWeight(user.goalWeight) > 396.8) {
                    rulerView.setDefaultValue(UnitConverter.roundOneDecimal(28.342857142857145));
                } else {
                    rulerView.setDefaultValue(UnitConverter.toStones(user.goalWeight));
                }
            }
        } else {
            // With no stored goal (goalWeight of 0), the ruler starts at
            // user.getDefaultGoalWeight().
            if (WeightUnits.isStUnit()) {
                rulerView.setSmallPartitionCount(14);
            }
            rulerView.setDefaultValue(user.getDefaultGoalWeight());
        }
        // refresh comes after the default value and partition count are set, so the ruler draws
        // with them.
        rulerView.refresh();
        rulerView.setValueChangeListener(new RulerView.RulerValueListener() {
            @Override
            public void onValueChanged(float value) {
                // Turns the ruler value back for storage: lb through unscaleWeight, kg as is, and
                // st or any other unit through stonesToScaled.
                if (WeightUnits.isLbUnit()) {
                    weightGoal = UnitConverter.unscaleWeight(value);
                } else if (WeightUnits.isKgUnit()) {
                    weightGoal = value;
                } else {
                    weightGoal = UnitConverter.stonesToScaled(value);
                }
            }
        });

        // init for bodyfat ruler view ;
        bodyfatRulerView.setUnit("%");
        // The body fat ruler is a plain percent scale from 6 to 70, not a weight scale.
        bodyfatRulerView.setIsWeightUnit(false);
        bodyfatRulerView.setThemeColor(getTabIndex());

        bodyfatRulerView.setStartValue(6);
        bodyfatRulerView.setEndValue(70);

        // 默认值
        switch (user.gender) {
            case 1:
                bodyfatRulerView.setDefaultValue(16);
                break;
            case 0:
                bodyfatRulerView.setDefaultValue(26);
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(user.bodyfatGoal)) {
            float bodyfatGoalValue = Float.valueOf(user.bodyfatGoal);
            // A stored goal of 0 counts as unset, so the gender default stays.
            if (bodyfatGoalValue != 0.0f) {
                bodyfatRulerView.setDefaultValue(Float.valueOf(user.bodyfatGoal));
            }
        }

        bodyfatRulerView.refresh();

        // The ruler value is stored as is, with no unit conversion.
        bodyfatRulerView.setValueChangeListener(new RulerView.RulerValueListener() {
            @Override
            public void onValueChanged(float value) {
                //the value is bodyfatGoal
                bodyfatGoal = value;

            }
        });
    }

    @Override
    protected void applyTheme() {
        // The value of getTabIndex is used as the theme color for the title and the pill-shaped
        // confirm button.
        getTitleBar().setTitleColor(getTabIndex());
        sureBtn.setBackground(DrawableUtils.solidPillDrawable(getTabIndex()));
    }

    @Override
    public void showNoDevice() {
        finish();
    }

    @OnClick(R.id.sureBtn)
    public void onClickSure() {
        // Goals come from the ruler fields, so an untouched weight ruler sends the 60.0f default.
        UserGoalBean goalBean = new UserGoalBean();
        goalBean.userId = userId;
        goalBean.goalWeight = weightGoal;
        //加入bodyfatGoal
        goalBean.bodyfatGoal = bodyfatGoal;

        // Weight comes from the newest measurement and body fat from the newest one that has it. A
        // missing record gives 0 for that field.
        MeasuredData compareResult = MeasureDataRepository.INSTANCE.getLatestMeasure(userId);
        float weight = compareResult != null ? compareResult.getWeight() : 0;
        goalBean.weight = weight;
        MeasuredData result = MeasureDataRepository.INSTANCE.findLastValidData(userId);
        float bodyfat = result != null ? result.getBodyfat() : 0;
        goalBean.bodyfat = bodyfat;
        // The unit and category are always sent as 0, whatever unit the rulers show.
        goalBean.goalWeightUnit = 0;
        goalBean.categoryType = 0;
        goalPresenter.saveGoal(goalBean);
    }

    @Override
    public void showDeviceInfo(MeasureReport report) {
        // v is the raw measured weight; for units other than kg and lb, currentWeight keeps the
        // value set in initView.
        float v = report.measuredData.getWeight();
        if (WeightUnits.isKgUnit()) {
            currentWeight = v;
        } else if (WeightUnits.isLbUnit()) {
            currentWeight = UnitConverter.normalizeWeight(v);
        }

        String st_lb_weight;
        // Default text: localized label, colon, current weight and unit label.
        st_lb_weight = getContext().getResources().getString(R.string.current_weight) + ":" + currentWeight + weightUnit;

        // For jin or st the text is rebuilt by formatWeightUnits with the st and lb labels; the
        // isStUnit flag chooses which style it formats.
        if (WeightUnits.isJinUnit() || WeightUnits.isStUnit()) {
            String st = getContext().getResources().getString(R.string.system_weight_st);
            String lb = getContext().getResources().getString(R.string.system_weight_lb);
            st_lb_weight = getContext().getResources().getString(R.string.current_weight) + ":" + UnitConverter.formatWeightUnits((v), WeightUnits.isStUnit(), st, lb);
        }
        DebugLog.logDebug("SetGoalActivity", st_lb_weight);
        // Finds the weight item by matching its title to the localized weight string; if several
        // match, the last one wins.
        ReportData newItem = null;
        for (ReportData item : report.items) {
            if (item.getTitle().equals(getContext().getResources().getString(R.string.weight))) {
                newItem = item;
            }
        }

        // 新建一个体重项用于目标条显示
        ReportData newItem1 = new ReportData();
        // A fresh item for the goal bar takes its icon from set_goal_bar and its first bar image
        // from the weight item; the image is replaced below by level.
        newItem1.setIconRes(R.drawable.set_goal_bar);
        newItem1.setBarImageRes(newItem.getBarImageRes());
        // A standard range takes boundaries 0 and 1. Otherwise range type 2 takes the same pair,
        // type 1 takes boundaries 1 and 2, and any other type leaves both thresholds at 0.
        boolean isStandardRange = DisplaySettings.isStandardRange(report.measuredData);

        float thresholdLow = 0;
        float thresholdHeight;

        if (isStandardRange) {
            //是否使用标准范围
            thresholdLow = newItem.getBoundaries()[0];
            thresholdHeight = newItem.getBoundaries()[1];
        } else {
            switch (DisplaySettings.getRangeType()) {
                case 2:
                    thresholdLow = newItem.getBoundaries()[0];
                    thresholdHeight = newItem.getBoundaries()[1];
                    break;
                case 1:
                    thresholdLow = newItem.getBoundaries()[1];
                    thresholdHeight = newItem.getBoundaries()[2];
                    break;
                default:
                    // With both thresholds at 0, any positive weight falls into the above-range
                    // branch: level 7 and a red bar.
                    thresholdHeight = 0;
                    break;
            }
        }
        newItem1.setBoundaries(new float[]{
                thresholdLow, thresholdHeight
        });
        // Level 0 means below the range, 7 means above it, and 1 to 6 mark the sixth of the range
        // the weight falls into.
        int tempLevel = 0;
        if (v < thresholdLow) {
            //判断是否过低
            newItem1.setBarImageRes(R.drawable.bar_red);
        } else if (v > thresholdHeight) {
            //判断是否过高
            tempLevel = 7;
            newItem1.setBarImageRes(R.drawable.bar_red);
        } else {
            //标准范围，按六等分确定级别
            float gap = thresholdHeight - thresholdLow;
            // Example: low 50, high 80 gives gap 30, so the band limits are 55, 60, 65, 70, 75 and
            // 80. A weight of 62 fails the first two tests, passes the third and gets level 3 with
            // a cyan bar.
            if (v <= (gap / 6f) + thresholdLow || v == thresholdLow) {
                tempLevel = 1;
                newItem1.setBarImageRes(R.drawable.bar_cyan);
            } else if (v <= (gap / 3f) + thresholdLow) {
                tempLevel = 2;
                newItem1.setBarImageRes(R.drawable.bar_cyan);
            } else if (v <= (gap / 2f) + thresholdLow) {
                tempLevel = 3;
                newItem1.setBarImageRes(R.drawable.bar_cyan);
            } else if (v <= (gap * 4 / 6f) + thresholdLow) {
                tempLevel = 4;
                newItem1.setBarImageRes(R.drawable.bar_cyan);
            } else if (v <= thresholdLow + (gap * 5 / 6f)) {
                tempLevel = 5;
                newItem1.setBarImageRes(R.drawable.bar_cyan);
            } else if (v <= thresholdHeight) {
                tempLevel = 6;
                newItem1.setBarImageRes(R.drawable.bar_cyan);
            }

        }
        newItem1.setLevel(tempLevel);
        // Three labels for the bar: low, standard and high target.
        newItem1.setLevelNames(new String[]{
                getContext().getString(R.string.scale_target_low), getContext().getString(R.string.scale_target_standard),
                getContext().getString(R.string.scale_target_hight)});

        // The bar view gets the built item, the current weight text and the unit label.
        reportBarView.setData(newItem1, st_lb_weight, weightUnit);
    }
}
