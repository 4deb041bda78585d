/*
 * Lets the user set up to three daily weigh-in reminder times, each shown as a time label with an
 * on/off switch. On init and on resume, ClockPresenter loads the saved clocks and calls back
 * showClocks, which fills the labels, the switches and remindTimes; the three TimeOfDay models are
 * then taken from that list. Tapping a row, or turning a switch on, opens a TimePickerDialog. Its
 * selection updates the shared model and the label, saves the clock through the presenter and
 * schedules an alarm under the row's index 1 to 3. Turning a switch off cancels that alarm. If
 * notifications are disabled, a dialog offers to open the app's system settings.
 */
package com.torravel.foreign.system.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.config.AppConfig;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.other.widget.alarmreceiver.AlarmScheduler;
import com.torravel.foreign.other.widget.datapicker.TimePickerDialog;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.TextDialog;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.model.TimeOfDay;
import com.dravanex.weight_health.R;

import app.analytics.AnalyticsUtils;
import app.clock.presenter.ClockPresenter;
import app.ble.detection.view.ClockView;
import com.torravel.foreign.calendar.DateUtils;
import app.debug.DebugLog;
import app.shared.core.widget.notification.channel.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置称重提醒的时间
 */
public class WeighRemindActivity extends BaseActivity implements ClockView,SwitchButton.OnChangeListener {
    @BindView(R.id.showTimeTv1)
    TextView timeOne;
    @BindView(R.id.showTimeTv2)
    TextView timeTwo;
    @BindView(R.id.showTimeTv3)
    TextView timeThree;
    @BindView(R.id.switchButton1) SwitchButton switchOne;
    @BindView(R.id.switchButton2) SwitchButton switchTwo;
    @BindView(R.id.switchButton3) SwitchButton switchThree;
    @BindView(R.id.tv_weigh_remind)
    TextView tv_weigh_remind;

    /**
     * Labels in row order, so index targetId - 1 maps a switch's target id to its label.
     */
    TextView[] timeViews=null;
    /**
     * Starts empty and is replaced in showClocks, so reading it before the presenter has delivered
     * clocks fails.
     */
    List<TimeOfDay> remindTimes=new ArrayList<>();
    TimeOfDay timeOneModel;
    TimeOfDay timeTwoModel;
    TimeOfDay timeThreeModel;
    AlarmScheduler alarmScheduler;
    ClockPresenter clockPresenter=new ClockPresenter();
    /**
     * Read once in initView from the system setting. It decides whether labels show 24-hour text
     * or a 12-hour time with an AM/PM suffix, and it is also passed to the picker's
     * setSecondsHidden.
     */
    boolean is24Hour;

    private Dialog confirmDialog;

    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.system_weigh_remind_activity;
    }

    @Override
    protected void initView(){
        AnalyticsUtils.logEvent(this,"weigh_remind");
        is24Hour= DateFormat.is24HourFormat(getContext());
        this.getTitleBar().setTitle(getContext().getResources().getString(R.string.SystemViewController_remind));
        alarmScheduler=AlarmScheduler.getInstance(this);
        // Target ids 1 to 3 come back in onSwitchChanged and also serve as the alarm ids and the
        // presenter's clock indexes.
        switchOne.setTargetId(1);
        switchTwo.setTargetId(2);
        switchThree.setTargetId(3);
        switchOne.setChangeListener(this);
        switchTwo.setChangeListener(this);
        switchThree.setChangeListener(this);
        timeViews=new TextView[]{timeOne,timeTwo,timeThree};
        // The view must be set before initData so the presenter has somewhere to call showClocks.
        clockPresenter.setView(this);
        clockPresenter.initData();
        //1.获取一天中的三个时间
        timeOneModel=remindTimes.get(0);
        timeTwoModel=remindTimes.get(1);
        timeThreeModel=remindTimes.get(2);
        tv_weigh_remind.setText(R.string.WeighingReminder_instruction);
        if (!AppConfig.isRemindInstructionVisible()){
            tv_weigh_remind.setVisibility(View.GONE);
        }else {
            tv_weigh_remind.setVisibility(View.VISIBLE);
        }

        // Built up front but shown only when notifications are off. Button 0 (cancel) closes this
        // screen, and the other button opens the app settings page.
        TextDialog.TextDialogBuilder builder = new TextDialog.TextDialogBuilder();
        builder.setTextResId(R.string.need_notify_enable);
        builder.setTextIds(R.string.cancel,R.string.sure).setContext(this);
        builder.setListener(new BaseDialog.OnButtonClickListener() {
            @Override
            public void onClick(int which) {
                if (which==0) {
                    finish();
                } else {
                    // 跳转开启通知设置界面
                    openAppSettings();
                }
            }
        });
        confirmDialog=builder.create();
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
        if (!isOpened && confirmDialog != null) {
            // On API 26 and above, NotificationHelper.show is called with the app name as all
            // three text arguments before the dialog appears.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationHelper notificationHelper = new NotificationHelper(WeighRemindActivity.this);
                String stringRes = getString(com.dravanex.jsbridge.R.string.app_name);
                notificationHelper.show(stringRes, stringRes, stringRes);
            }
            confirmDialog.show();
        }
    }

    /**
     * 开启应用通知权限界面
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        // Opens the system app-details page for this package, where notification permission can be
        // changed.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        this.startActivity(intent);
    }

    @Override
    public void showClocks(List<TimeOfDay> clocks) {
        // Expects at least three clocks in row order. Each row's label and switch are filled from
        // its clock, and the list is then kept for later reads.
        bindTimeRow(timeOne,switchOne,clocks.get(0));
        bindTimeRow(timeTwo,switchTwo,clocks.get(1));
        bindTimeRow(timeThree,switchThree,clocks.get(2));
        remindTimes=clocks;
    }

    @Override
    protected void applyThemeColor() {
        // The title bar and all three switches take the same tab-based color.
        this.getTitleBar().setThemeColor(getTabIndex());
        switchOne.setThemeColor(getTabIndex());
        switchTwo.setThemeColor(getTabIndex());
        switchThree.setThemeColor(getTabIndex());
    }

    @OnClick(R.id.onClickOne)
    public void onClickTimeOne(){
        // If this row's clock is already on, the label is converted back to 24-hour text and the
        // alarm is rescheduled under id 1 before the picker opens. Picking a new time schedules it
        // again.
        if(clockPresenter.isClockOn(1)){
            String time= timeOne.getText().toString();
            time= timeOneModel.toTwentyFourHour(time);
            alarmScheduler.schedule(1, DateUtils.toMillis(clockPresenter.getClockTime(1,time)));
        }

        showTimePicker(timeOneModel,1);
    }

    @OnClick(R.id.onClickTwo)
    public void onClickTimeTwo(){
        if(clockPresenter.isClockOn(2)){
            String time= timeTwo.getText().toString();
            time= timeTwoModel.toTwentyFourHour(time);
            alarmScheduler.schedule(2, DateUtils.toMillis(clockPresenter.getClockTime(2,time)));
        }
        showTimePicker(timeTwoModel,2);
    }

    @OnClick(R.id.onClickThree)
    public void onClickTimeThree() {
        if(clockPresenter.isClockOn(3)){
            String time= timeThree.getText().toString();
            time= timeThreeModel.toTwentyFourHour(time);
            alarmScheduler.schedule(3, DateUtils.toMillis(clockPresenter.getClockTime(3,time)));
        }
        showTimePicker(timeThreeModel,3);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the notification dialog so it is not left attached to the destroyed activity's
        // window.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Reloads the clocks whenever the screen returns, for example after coming back from the
        // settings page, so labels and switches match the saved state.
        clockPresenter.initData();
    }

    public static Intent newIntent(Context context){
        return new Intent(context,WeighRemindActivity.class);
    }

    @Override
    public void onSwitchChanged(int targetId, boolean isChecked) {
        // The on/off state is saved in the presenter before any picker or alarm work, for both
        // directions.
        clockPresenter.setClockOn(targetId,isChecked);
        if(isChecked) {
            if (targetId==1){
                showTimePicker(timeOneModel,  1);
            }else if (targetId==2){
                showTimePicker(timeTwoModel,  2);
            }else {
                showTimePicker(timeThreeModel,  3);
            }
            // targetId - 1 picks this row's label. The presenter turns that text into a clock
            // time, which is converted to 24-hour text and scheduled under the same id.
            String time =clockPresenter.getClockTime(targetId, timeViews[targetId - 1].getText().toString());
            time= timeOneModel.toTwentyFourHour(time);
            DebugLog.logDebug("WeighRemindActivity","onChangeState--time:"+time);
            alarmScheduler.schedule(targetId, DateUtils.toMillis(time));
        } else {
            // Turning a switch off only cancels the alarm; the label and the saved time are left
            // unchanged.
            alarmScheduler.cancel(targetId);

        }
    }

    /**
     * Prefills the picker from the model's text when present. On selection, it writes hour, minute
     * and 24-hour text into the passed TimeOfDay, which is the same object held in timeOneModel
     * and the other row fields, then updates the row and saves and schedules. Example: picking
     * 18:05 on a 12-hour device shows formatTime() plus " PM", because 18 >= 12.
     */
    public void showTimePicker(final TimeOfDay timeOfDay,final int index) {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder()
                .setSecondsHidden(is24Hour)
                .setListener(new TimePickerDialog.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(int hour, int minute) {
                        timeOfDay.hour=hour;
                        timeOfDay.minute=minute;
                        timeOfDay.text=timeOfDay.formatTime24();
                        switch (index){
                            case 1:
                                if(is24Hour) {
                                    timeOne.setText(timeOfDay.text);
                                } else {
                                    timeOne.setText( timeOfDay.formatTime()+(hour>=12? " PM": " AM"));
                                }
                                switchOne.setChecked(true);
                                break;
                            case 2:
                                if(is24Hour) {
                                    timeTwo.setText(timeOfDay.text);
                                } else {
                                    timeTwo.setText( timeOfDay.formatTime()+(hour>=12? " PM": " AM"));
                                }
                                switchTwo.setChecked(true);
                                break;
                            case 3:
                                if(is24Hour) {
                                    timeThree.setText(timeOfDay.text);
                                } else {
                                    timeThree.setText( timeOfDay.formatTime()+(hour>=12? " PM": " AM"));
                                }

                                switchThree.setChecked(true);
                                break;
                            default:

                                break;
                        }
                        DebugLog.logDebug("WeighRemindActivity","selectTime--get12HourTime:"+timeOfDay.formatTime());
                        // The clock is saved as on, and its alarm is then scheduled under the row
                        // index from the 24-hour text.
                        clockPresenter.saveClock(index,timeOfDay.text,true);
                        alarmScheduler.schedule(index,DateUtils.toMillis(timeOfDay.text));

                    }
                });
        // All three cases do the same thing. Splitting the text on ":" puts the hour in
        // segments[0] and the minute in segments[1], so "07:30" gives 7 and 30. An index outside 1
        // to 3 leaves the picker without a preset time.
        switch(index){
            case 1:
                if(timeOfDay.text!=null) {
                    String[] segments = timeOfDay.text.split(":");
                    builder.setHour(Integer.parseInt(segments[0])).setMinute(Integer.parseInt(segments[1]));
                }
                break;
            case 2:
                if(timeOfDay.text!=null) {
                    String[] segments = timeOfDay.text.split(":");
                    builder.setHour(Integer.parseInt(segments[0])).setMinute(Integer.parseInt(segments[1]));
                }
                break;
            case 3:
                if(timeOfDay.text!=null) {
                    String[] segments = timeOfDay.text.split(":");
                    builder.setHour(Integer.parseInt(segments[0])).setMinute(Integer.parseInt(segments[1]));
                }
                break;
             default:

                 break;
        }

        builder.setThemeColor(getTabIndex()).setContext(this)
                .build()
                .show();
    }



    /**
     * Fills one row from a stored clock. A 24-hour device shows the text as is; a 12-hour device
     * shows parseTime's result plus AM/PM, chosen by whether the number before the first ":" is 12
     * or more. For example, "21:15" gives PM and "09:00" gives AM. When text is null, the label
     * keeps whatever it showed before.
     */
    void bindTimeRow(TextView timeView,SwitchButton switchView,TimeOfDay timeOfDay){
        if(timeOfDay.text!=null) {
            if(is24Hour) {
                timeView.setText(timeOfDay.text);
            } else {
                boolean am_pm = Integer.parseInt(timeOfDay.text.split(":")[0]) >= 12;
                timeView.setText(timeOfDay.parseTime(timeOfDay.text) + (am_pm ? " PM" : " AM"));

            }
        }
        // The switch is set from the clock's pm field, whether or not the text is present.
        switchView.setChecked(timeOfDay.pm);
    }

}
