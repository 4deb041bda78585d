/*
 * Builds the ordered list of displayable result entries for one measurement and looks entries up
 * by indicator type. The constructor first queues ReportMetric implementations for each capability
 * the DeviceInfoModel reports, or for each positive measured value. It picks a full-mode variant
 * when DisplaySettings reports detailed mode, and otherwise a variant keyed by display mode 1 or
 * 2. Several categories also depend on AppSettings feature flags and, with multiple users, on bits
 * of the user's indexExtension. Each queued metric then builds a ReportData that gets its title,
 * icon, levels and a visibility flag, and entries are filtered into items by measure type, sharing
 * state, user role and scale name; getItemByType reads only items.
 */
package app.report.model;

import android.content.Context;

import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;

import app.main.core.domain.user.repository.UserRepository;
import app.device.data.DeviceCatalog;
import com.torravel.foreign.service.util.DisplaySettings;
import app.physical.constant.PhysicalConst;
import app.system.config.SystemConfigStore;
import app.report.indicator.ReportMetric;
import app.report.indicator.BmiIndicator;
import app.report.indicator.ProteinMetric;
import app.report.indicator.ProteinMassMetric;
import app.report.indicator.BmrMetric;
import app.report.indicator.BodyAgeMetric;
import app.report.indicator.BmiCategoryMetric;
import app.report.indicator.BodyFatMassIndicator;
import app.report.indicator.BodyFatIndicator;
import app.report.indicator.BodyShapeIndicator;
import app.report.indicator.BodyWaterIndicatorBase;
import app.report.indicator.BoneIndicator;
import app.report.indicator.BoneIndicator2;
import app.report.indicator.BoneMassIndicator;
import app.report.indicator.BmiMetric;
import app.report.indicator.BmrIndicator;
import app.report.indicator.BmrIndicatorLow;
import app.report.indicator.BmrRuleHigh;
import app.report.indicator.BmrSimpleIndicator;
import app.report.indicator.BodyAgeIndicator;
import app.report.indicator.AgeTargetIndicator;
import app.report.indicator.AverageLevelIndicator;
import app.report.indicator.DetailedBodyFatIndicator;
import app.report.indicator.DetailedBodyFatMassIndicator;
import app.report.indicator.ExtraIndicator;
import app.report.indicator.HeartRateAnalysis;
import app.report.indicator.HeightAnalysis;
import app.report.indicator.MuscleIndicator;
import app.report.indicator.MuscleIndicatorBase;
import app.report.indicator.MuscleRuleHigh;
import app.report.indicator.MuscleRuleLow;
import app.report.indicator.MuscleStorageIndicator;
import app.report.indicator.MuscleStorageIndicatorLow;
import app.report.indicator.ProteinIndicatorBase;
import app.report.indicator.SkeletalIndicator;
import app.report.indicator.SkeletalIndicatorBase;
import app.report.indicator.SkeletalMuscleIndicator;
import app.report.indicator.SkeletalRuleHigh;
import app.report.indicator.VisceralFatCalc;
import app.report.indicator.WaterIndicator;
import app.report.indicator.WaterIndicatorBase;
import app.report.indicator.WaterMassIndicator;
import app.report.indicator.WaterMassIndicatorBase;
import app.report.indicator.WaterRuleHigh;
import app.report.indicator.WaterRuleLow;
import app.report.indicator.WeightAnalysis;
import app.report.indicator.WeightIndicator;
import app.report.indicator.detail.BmiAnalysis;
import app.report.indicator.detail.BmrAnalysis;
import app.report.indicator.detail.BodyFatRateAnalysis;
import app.report.indicator.detail.BodyFatMassAnalysis;
import app.report.indicator.detail.InorganicSaltAnalysis;
import app.report.indicator.detail.MuscleAnalysis;
import app.report.indicator.detail.ProteinRateAnalysis;
import app.report.indicator.detail.ProteinMassAnalysis;
import app.report.indicator.detail.MuscleMassIndicatorLow;
import app.report.indicator.detail.SkeletalMassIndicatorLow;
import app.report.indicator.detail.FatIndicatorLow;
import app.report.indicator.detail.WeightIndicatorLow;
import app.report.indicator.detail.WaterIndicatorLow;
import app.report.indicator.detail.WaterMassIndicatorLow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 称量结果数据
 */
//结果显示的项目
public class MeasureReport {

    public float healthScore;
    public UserModel user;
    public int userIndex;

    public MeasuredDataModel measuredData;
    public DeviceInfoModel deviceInfo;

    private Map<String,DeviceInfoModel> deviceInfoMap = new HashMap<>();

    /**
     * Filled only by the constructor, in the order metrics were queued; visibility is a flag on
     * each entry, so hidden entries can still be stored here.
     */
    public final List<ReportData> items = new ArrayList<>();



    /**
     * deviceInfo and measuredData are dereferenced directly, so neither may be null; in the
     * multi-user branches, the result of findByServerId for a non-master userId is used without a
     * null check.
     */
    public MeasureReport(MeasuredDataModel measuredData, DeviceInfoModel deviceInfo, Context ctx) {

        Collection<DeviceInfoModel> deviceInfos = deviceInfoMap.values();
        List<MeasureReport> measureReports = new ArrayList<>();
        for (DeviceInfoModel tempDeviceInfo : deviceInfos) {
            MeasureReport measureReport = new MeasureReport(measuredData, tempDeviceInfo, ctx);
            measureReports.add(measureReport);
        }

        Iterator iterator = measureReports.iterator();
        ArrayList resultData = new ArrayList();

        while(iterator.hasNext()) {
            MeasureReport data = (MeasureReport)iterator.next();
            resultData = DeviceCatalog.mergeItems(data.items, resultData);
        }

        // Metrics are queued here in display order and turned into ReportData in the loop further
        // down; only that loop writes items.
        List<ReportMetric> reportList = new ArrayList<>();
        // Detailed mode selects the full-mode variant in each category; otherwise
        // DisplaySettings.getDisplayMode() selects the table variant, where 1 and 2 swap in
        // alternatives and any other value keeps the default created first.
        boolean isFully =   DisplaySettings.isDetailedMode(measuredData);

        //大类：体重
        if (deviceInfo.hasWeight()) {
            // Default weight metric, kept when detailed mode is off and the display mode is
            // neither 1 nor 2.
            ReportMetric item = new WeightAnalysis(ctx);

            if (isFully) {
                //完整模式
                item = new WeightIndicatorLow(ctx);
            } else {
                //表格
                switch (DisplaySettings.getDisplayMode()) {
                case 1: item = new BmrIndicatorLow(ctx); break;
                case 2: item = new BmrRuleHigh(ctx); break;
                }
            }

            reportList.add(item);
        }

        //大类：身高
        if (deviceInfo.hasHeight()) {
            ReportMetric item = new HeightAnalysis(ctx);
            reportList.add(item);
        }

        //大类：心率
        if (measuredData.getHeartRate() > 0) {
            // Heart rate, the visfat-gated entry below and the extra-value entry are queued from
            // positive measured values rather than from device capabilities.
            ReportMetric item = new HeartRateAnalysis(ctx);
            reportList.add(item);
        }

        if (measuredData.getVisfat() > 0) {
            ReportMetric item = new BoneMassIndicator(ctx);
            reportList.add(item);
        }

      //大类：BMI
       if (deviceInfo.hasBmi()) {
           ReportMetric item  =new BmiMetric(ctx);

            if (isFully) {
                //完整模式
                item = new BmiAnalysis(ctx);
            } else {
                //表格
                switch (DisplaySettings.getDisplayMode()) {
                case 1: item = new WeightIndicator(ctx); break;
                case 2: item = new BmiCategoryMetric(ctx); break;
                }
            }
            reportList.add(item);
        }

        if (measuredData.getExtraValue() > 0) {
            ReportMetric item = new ExtraIndicator(ctx);
            reportList.add(item);
        }

        //大类：体脂
        if (deviceInfo.hasBodyfat()) {
            ReportMetric item = new BodyFatIndicator(ctx);
            // The rate entry is always queued for this category; the mass entry also needs the
            // bodyfatMass feature and a scale name other than MANUALINPUT.
            ReportMetric extraItem = new BodyFatMassIndicator(ctx);

            if (isFully) {
                //完整模式
                item = new BodyFatRateAnalysis(ctx);
                extraItem = new BodyFatMassAnalysis(ctx);
            } else {
                //表格
                switch (DisplaySettings.getDisplayMode()) {
                case 1: item = new BmrIndicator(ctx); extraItem = new BoneIndicator2(ctx); break;
                case 2: item = new DetailedBodyFatIndicator(ctx); extraItem = new DetailedBodyFatMassIndicator(ctx); break;
                }
            }

            reportList.add(item);
            if (AppSettings.isFeatureEnabled("bodyfatMass")) {
                if (!"MANUALINPUT".equals(measuredData.getScaleName()))
                    reportList.add(extraItem);
            }

        }

        //大类：梨型 苹果型
        if (AppSettings.getUserList().isEmpty()) {
            //单用户
            if (deviceInfo.hasBodyShape()) {
                // With an empty user list, body shape depends only on the device capability.
                ReportMetric item = new BodyShapeIndicator(ctx);
                reportList.add(item);
            }

          } else {
            //多用户
            int indexExtension = 0;
            // With accountId 0 nothing is queued for body shape. Otherwise the flags come from the
            // measured user's own record when that user is not the master and has account type 2,
            // and from the master user in every other case.
            if (measuredData.getAccountId() != 0) {
                UserRepository userManager = new UserRepository();
                if (measuredData.getUserId() != CurUser.INSTANCE.getMasterUser().serverId) {
                    if (userManager.findByServerId(measuredData.getUserId()).getAccountType() == 2) {
                        indexExtension = userManager.findByServerId(measuredData.getUserId()).getIndexExtension();
                    } else {
                        indexExtension = CurUser.INSTANCE.getMasterUser().indexExtension;
                    }
                } else {
                    indexExtension = CurUser.INSTANCE.getMasterUser().indexExtension;

                }

                //负数表示全部开启，否则看第10位
                boolean showEntry = indexExtension < 0 ? true : (indexExtension >> 10 & 1) == 1;

                // Example: indexExtension 1024 has bit 10 set and shows the entry, 1023 does not,
                // and -1 shows it whatever its bits are.
                if (showEntry) {
                    ReportMetric item = new BodyShapeIndicator(ctx);
                    reportList.add(item);
                }
            }

        }

        //大类：内脏脂肪
        if (deviceInfo.hasVisfat()) {
            ReportMetric item = new VisceralFatCalc(ctx);
            reportList.add(item);
        }

        //大类：蛋白质等级
        if (deviceInfo.hasProtein()) {
            // The later protein category tests hasProtein again, so a protein-capable device
            // queues both this level entry and the rate entry there.
            ReportMetric item = new ProteinIndicatorBase(ctx);
            reportList.add(item);
        }

        //大类：水分
        if (deviceInfo.hasWater()) {
            // Same pattern as weight: one entry whose class depends on detailed mode first, then
            // on display mode.
            ReportMetric item = new WaterIndicatorBase(ctx);

            if (isFully) {
                //完整模式
                item = new FatIndicatorLow(ctx);
            } else {
                //表格
                switch (DisplaySettings.getDisplayMode()) {
                case 1: item = new SkeletalIndicator(ctx); break;
                case 2: item = new SkeletalRuleHigh(ctx); break;
                }
            }

            reportList.add(item);
        }

        //大类：骨骼肌
        if (deviceInfo.hasSkeletalMuscle()) {
            ReportMetric item = new BmiIndicator(ctx);
            // Skeletal muscle has no display-mode switch; the index entry needs both detailed mode
            // and the skeletalMuscleIndex flag, while the mass entry needs only
            // skeletalMuscleMass.
            ReportMetric extraItem = new SkeletalIndicatorBase(ctx);

            if (isFully) {
                //完整模式
                item = new MuscleAnalysis(ctx);
                extraItem = new SkeletalMassIndicatorLow(ctx);
            }

            reportList.add(item);
            if (AppSettings.isFeatureEnabled("skeletalMuscleIndex") && isFully) {
                reportList.add(new SkeletalMuscleIndicator(ctx));
            }

            if (AppSettings.isFeatureEnabled("skeletalMuscleMass")) {
                reportList.add(extraItem);
            }
        }

        //大类：肌肉
        if (deviceInfo.hasMuscle()) {
            ReportMetric item = new MuscleIndicatorBase(ctx);
            ReportMetric extraItem = new MuscleStorageIndicator(ctx);
            // In detailed mode only MuscleMassIndicatorLow is queued, and item and extraItem are
            // not; in table mode item is queued, plus extraItem when muscleStorageAbilityLevel is
            // on.
            if (isFully) {
                //完整模式
                reportList.add(new MuscleMassIndicatorLow(ctx));
            } else {
                //表格
                switch (DisplaySettings.getDisplayMode()) {
                case 1: item = new MuscleStorageIndicatorLow(ctx); break;
                case 2: item = new MuscleRuleLow(ctx); break;
                }
                reportList.add(item);
                if (AppSettings.isFeatureEnabled("muscleStorageAbilityLevel")) {
                    reportList.add(extraItem);
                }
            }

        }

        //大类：体内水分
        if (deviceInfo.hasFfm()) {
            // Body water is gated on hasFfm; in either mode the mass entry also needs the
            // waterMass flag.
            ReportMetric item = new BodyWaterIndicatorBase(ctx);
            ReportMetric extraItem = new WaterMassIndicatorBase(ctx);

            if (isFully) {
                //完整模式
                item = new WaterIndicatorLow(ctx);
                extraItem = new WaterMassIndicatorLow(ctx);
            } else {
                //表格
                switch (DisplaySettings.getDisplayMode()) {
                case 1: item = new WaterIndicator(ctx); extraItem = new WaterMassIndicator(ctx); break;
                case 2: item = new WaterRuleHigh(ctx); extraItem = new WaterRuleLow(ctx); break;
                }
            }

            reportList.add(item);
            if (AppSettings.isFeatureEnabled("waterMass")) {
                reportList.add(extraItem);
            }
        }

        //大类：骨量
        if (deviceInfo.hasBone()) {
            ReportMetric item = new BoneIndicator(ctx);

            if (isFully) {
                //完整模式
                item = new InorganicSaltAnalysis(ctx);
            } else {
                //表格
                switch (DisplaySettings.getDisplayMode()) {
                case 1: item = new MuscleIndicator(ctx); break;
                case 2: item = new MuscleRuleHigh(ctx); break;
                }
            }

            reportList.add(item);
        }

        //大类：蛋白质
        if (deviceInfo.hasProtein()) {
            ReportMetric item = new ProteinMetric(ctx);
            // Detailed mode swaps both entries to their analysis variants; there is no
            // display-mode choice here, and the mass entry needs the proteinMass flag.
            ReportMetric extraItem = new ProteinMassMetric(ctx);

            if (isFully) {
                //完整模式
                item = new ProteinRateAnalysis(ctx);
                extraItem = new ProteinMassAnalysis(ctx);
            }

            reportList.add(item);
            if (AppSettings.isFeatureEnabled("proteinMass")) {
                reportList.add(extraItem);
            }
        }

        //大类：基础代谢
        if (deviceInfo.hasBmr()) {
            ReportMetric item = new BmrMetric(ctx);

            if (isFully) {
                //完整模式
                item = new BmrAnalysis(ctx);
            } else {
                //表格
                switch (DisplaySettings.getDisplayMode()) {
                case 1: item = new BmrSimpleIndicator(ctx); break;
                case 2: item = new AverageLevelIndicator(ctx); break;
                }
            }

            reportList.add(item);
        }

        // Body age does not look at detailed mode: only display mode 1 or 2 changes the class. The
        // multi-user branch resolves indexExtension as for body shape but tests bit 14, so for
        // example 16384 shows the entry.
        if (AppSettings.getUserList().isEmpty()) {
            //单用户
            if (deviceInfo.hasBodyAge()) {
                ReportMetric item = new BodyAgeMetric(ctx);

                switch (DisplaySettings.getDisplayMode()) {
                case 1: item = new BodyAgeIndicator(ctx); break;
                case 2: item = new AgeTargetIndicator(ctx); break;
                }

                reportList.add(item);
            }

        } else {
            //多用户
            int indexExtension = 0;
            if (measuredData.getAccountId() != 0) {
                UserRepository userManager = new UserRepository();
                if (measuredData.getUserId() != CurUser.INSTANCE.getMasterUser().serverId) {
                    if (userManager.findByServerId(measuredData.getUserId()).getAccountType() == 2) {
                        indexExtension = userManager.findByServerId(measuredData.getUserId()).getIndexExtension();
                    } else {
                        indexExtension = CurUser.INSTANCE.getMasterUser().indexExtension;
                    }
                } else {
                    indexExtension = CurUser.INSTANCE.getMasterUser().indexExtension;

                }

                //负数表示全部开启，否则看第14位
                boolean showEntry = indexExtension < 0 ? true : (indexExtension >> 14 & 1) == 1;
                if (showEntry) {
                    ReportMetric item = new BodyAgeMetric(ctx);
                    switch (DisplaySettings.getDisplayMode()) {
                    case 1: item = new BodyAgeIndicator(ctx); break;
                    case 2: item = new AgeTargetIndicator(ctx); break;
                    }

                    reportList.add(item);
                }


            }

        }


        // With no reference data displayMode is 0, so below, any entry that is not reversed, has
        // no position from 15 to 18 and has a chart type above 0 is hidden.
        int displayMode; //读取显示模式
        if (measuredData.getReference() != null) {
            displayMode = measuredData.getDisplayLevel();
        } else {
            displayMode = 0;
        }

        Iterator report = reportList.iterator();

        while(report.hasNext()) {
            ReportMetric reportItem = (ReportMetric)report.next();
            // buildReport may return null, and then this metric adds nothing to items.
            ReportData reportData = reportItem.buildReport(measuredData, deviceInfo);
            if (reportData != null) {
                reportData.setTitle(reportItem.getTitle());
                reportData.setReportIcon(reportItem.getReportIcon());
                reportData.setIndicatorType(reportItem.getPosition());
                reportData.setMeasureType(measuredData.getMeasureType());
                reportData.setLevelNames(reportItem.getLevelLabels());
                // The icon and the color scheme are set here only when the metric has a nonzero
                // icon resource.
                if (reportItem.getIconRes() != 0) {
                    reportData.setIconRes(reportItem.getIconRes());
                    ReportMetric.applyColorScheme(reportData, ctx);
                }

                // The first matching rule wins: reversed metrics are always visible; position 3
                // compares displayMode with the chart type; positions 15 to 18 show only for a
                // positive matching measured value; every other entry needs a chart type within
                // displayMode and a final measurement. Example: displayMode 1 with chart type 2 is
                // hidden even when the measurement is final.
                if (reportItem.isReversed()) {
                    reportData.setVisible(true);
                } else if (reportItem.getPosition() == 3) {
                    if (displayMode < reportItem.getChartType()) {
                        reportData.setVisible(false);
                    } else {
                        reportData.setVisible(true);
                    }
                } else if (reportItem.getPosition() == 15) {
                    reportData.setVisible(measuredData.getHeartRate() > 0);
                } else if (reportItem.getPosition() == 16) {
                    reportData.setVisible(measuredData.getVisfat() > 0.0F);
                } else if (reportItem.getPosition() == 17) {
                    reportData.setVisible(measuredData.getExtraValue() > 0.0F);
                } else if (reportItem.getPosition() == 18) {
                    reportData.setVisible(measuredData.getThresholdValue() > 0.0D);
                } else if (displayMode < reportItem.getChartType()) {
                    reportData.setVisible(false);
                } else if (measuredData.isFinalMeasure()) {
                    reportData.setVisible(true);
                } else {
                    reportData.setVisible(false);
                }

                //临时测量
                if (measuredData.getMeasureType() == 1) {
                    this.items.add(reportData);
                } else {
                    // A shared measurement for a role-1 user or a manual entry, outside guest
                    // mode, keeps only listed positions and highlights them; a manual entry whose
                    // role is not 1 always gets the narrower list of 2 and 3.
                    if (AppSettings.isSharedMeasure() && (measuredData.getUserRole() == 1 || "MANUALINPUT".equals(measuredData.getScaleName())) && !AppSettings.isGuestMode()) {
                        // The open-calc setting is read for the current user's serverId,
                        // defaulting to false; when it is on, positions 1, 2, 3, 4, 7 and 9 pass,
                        // and continue drops every other entry.
                        if (measuredData.getUserRole() == 1 && SystemConfigStore.INSTANCE.getBooleanValue(PhysicalConst.Companion.getOpenCalcKey(), false, CurUser.INSTANCE.getCurUser().serverId)) {
                            //开启计算，用户和手动输入模式
                            if (reportItem.getPosition() != 2 && reportItem.getPosition() != 3 && reportItem.getPosition() != 4 && reportItem.getPosition() != 1 && reportItem.getPosition() != 9 && reportItem.getPosition() != 7)  continue;
                            reportData.setHighlighted(true);
                            this.items.add(reportData);

                        } else {
                            //标准模式，用户和手动输入模式
                            if (reportItem.getPosition() != 2 && reportItem.getPosition() != 3)  continue;
                            reportData.setHighlighted(true);
                            this.items.add(reportData);
                        }

                    } else {

                        // Outside that shared case, manual entries keep every position except 0
                        // and 13, unhighlighted; role 1 or the role from getDefaultMode keeps
                        // positions 2 and 3, highlighted; any other role keeps every entry.
                        if ("MANUALINPUT".equals(measuredData.getScaleName())) {
                            //标准模式，临时用户和手动输入模式
                            if (reportItem.getPosition() != 0 && reportItem.getPosition() != 13)  this.items.add(reportData);
                        } else if(measuredData.getUserRole() == 1 || measuredData.getUserRole() == PhysicalConst.Companion.getDefaultMode()) {
                            if (reportItem.getPosition() != 2 && reportItem.getPosition() != 3)  continue;
                            reportData.setHighlighted(true);
                            this.items.add(reportData);
                        } else {
                            //临时用户
                            this.items.add(reportData);
                        }

                    }
                }
            }
        }

        // Stored only after the entries are built; the metrics receive the parameters directly, so
        // these fields are not read during construction.
        this.measuredData = measuredData;
        this.deviceInfo = deviceInfo;
    }

    // 根据类型从某个集合中获得指定项目
    private ReportData findItemIn(List<ReportData> list, int type) {
        Iterator iterator = list.iterator();

        ReportData item;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            item = (ReportData)iterator.next();
        } while(item.getIndicatorType() != type);

        return item;
    }


    /**
     * Linear scan of items that returns the first entry whose indicator type, copied from the
     * metric's position, equals type, or null if none matches; entries dropped by the
     * constructor's filter cannot be found.
     */
    public ReportData getItemByType(int type) {
        Iterator iterator = this.items.iterator();

        ReportData item;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            item = (ReportData)iterator.next();
        } while(item.getIndicatorType() != type);

        return item;
    }
}
