/*
 * Shows a full-screen, bottom-anchored popup that lists every month from a base date up to the
 * current month as a seven-column day grid, and lets the user pick a start and an end day. The
 * builder gathers the activity, base date, theme color and a map of days that have data, and
 * building the popup also shows it. The constructor inflates the layout, `buildMonths` fills the
 * shared `months` list, and any preset indices are applied. Day taps in `MonthAdapter` move the
 * shared start/end index fields and cell states, and `DayAdapter` draws each cell from that state.
 * Confirm is enabled only when the chosen range contains a data day, and confirming passes the
 * range to `OnRangeSelectedListener`.
 */
package com.torravel.foreign.calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.image.ImageUtils;
import com.dravanex.weight_health.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.system.config.SystemConfigStore;
import com.torravel.foreign.calendar.DateUtils;
import app.system.language.LanguageType;
import app.ui.drawable.DrawableUtils;
import app.ui.drawable2.ActionDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 日期范围选择弹窗
 */
public class DateRangePopup extends PopupWindow {
    /**
     * 上下文的Activity
     */
    private Activity activity;

    /**
     * Outer vertical list with one row per month; a row's adapter position is the month's index in
     * `months`, which the click handler stores as the month index.
     */
    private RecyclerView recyclerView;


    /**
     * Top labels that show the chosen start and end in `DateUtils.DISPLAY_DATE` form, or the
     * prompt strings while nothing is chosen.
     */
    private TextView startDateView;
    private TextView endDateView;
    /**
     * Base date as "yyyy-MM-dd" from the builder; `buildMonths` both parses it and splits it on
     * "-" to find the base day, so it must keep exactly that three-part form.
     */
    private String startDateText;
    /**
     * Enabled only while the chosen range contains at least one day from `dataDates` (see
     * `updateConfirmState`).
     */
    private TextView confirmView;
    /**
     * 月份item-list
     */
    private List<MonthItem> months;

    /**
     * Month-RecyclerView-adapter
     */
    private MonthAdapter monthAdapter;
    /**
     * The View of popuWindow
     */
    private View contentView;
    /**
     * Tapping this container dismisses without calling the listener.
     */
    private FrameLayout closeLayout;
    /**
     * 起止标签文本
     */
    private String startLabel;
    private String endLabel;

    /**
     * 当前选择的开始和结束的位置信息，选中状态
     */
    private int startMonthIndex = -1;
    /**
     * A value of -1 means that end of the range is unset. Day indices point into a month's cell
     * list, and that list starts with blank padding cells, so a day index is not the day of the
     * month: in a month whose first day falls in the fourth column, day 1 sits at index 3.
     */
    private int endMonthIndex = -1;
    private int startDayIndex = -1;
    private int endDayIndex = -1;
    /**
     * Cell index of the base date inside the first month, set by `buildMonths`; while it stays -1,
     * `resetSelection` does nothing.
     */
    private int startPosition = -1;

    /**
     * May stay null, in which case confirming only dismisses.
     */
    private OnRangeSelectedListener listener = null;

    /**
     * Prompt line that tells the user the next step or whether the chosen period has data.
     */
    private TextView dateTipView;

    /**
     * Comes from the builder's `textColor`; it colors the start and end cells, and also the days
     * between them when `highlightRange` is called with `flag` true.
     */
    private int selectedColor;

    private Date startDate;
    private int themeColor;
    /**
     * Keys are start-of-day millis matched against each cell in `buildMonths` to set `hasData`;
     * the values are scanned in `updateConfirmState` to decide whether confirm is allowed.
     */
    private Map<Long, Date> dataDates;

    /**
     * Recolored marker drawn on cells that have data and on the start and end cells.
     */
    private Bitmap dataIcon;
    /**
     * Half-visible circles drawn behind the start and end cells' special image views so that the
     * two ends visually reach toward the range.
     */
    private ActionDrawable startDecor;
    private ActionDrawable endDecor;

    /**
     * Translucent backgrounds for cells inside the range; which rounded drawable goes to `leftBg`
     * and which to `rightBg` depends on text direction (see the constructor).
     */
    private GradientDrawable leftBg;
    private GradientDrawable rightBg;
    private GradientDrawable middleBg;
    /**
     * Holds at most one entry: the start cell's special image view, captured when that cell binds
     * so that the end cell's binding can give it a background.
     */
    private ArrayList<ImageView> selectedViews = new ArrayList<>();

    private boolean hotelMode;

    /**
     * Copies the builder fields, builds the direction-dependent drawables, inflates the layout,
     * then builds the months and applies any preset range, and finally shows the popup.
     * `bindViews` must run before `updateSelection` because `updateSelection` indexes into
     * `months`, which `bindViews` fills.
     */
    private DateRangePopup(DateRangePopupBuilder builder) {

        this.activity = builder.activity;
        this.startDateText = builder.baseDateText;
        this.startLabel = builder.startLabel;
        this.endLabel = builder.endLabel;
        this.hotelMode = builder.hotelMode;
        this.startMonthIndex = builder.startMonth;
        this.endDayIndex = builder.endDay;
        this.endMonthIndex = builder.endMonth;
        this.startDayIndex = builder.startDay;
        this.listener = builder.listener;
        this.themeColor = builder.themeColor;
        this.selectedColor = builder.textColor;
        this.dataDates = builder.dataDates;


        // The saved language decides the drawing direction; the two Arabic codes switch to
        // right-to-left mirroring.
        String language = SystemConfigStore.instance.getStringValue("sp_key_language", "", 0L);
        boolean tmpRt = (LanguageType.ARABIC_TRAD_TYPE.value.equals(language) || "ar".equals(language));
        if (tmpRt) {
            // The same two corner-radius argument sets are used in both branches but swapped
            // between `leftBg` and `rightBg`, so a range's rounded ends face the correct side in
            // either direction. Alpha 125 of 255 makes them about half transparent.
            this.rightBg = DrawableUtils.cornerRadiiAlphaDrawable(this.themeColor, 80, 0, 0, 80, 125);
            this.leftBg = DrawableUtils.cornerRadiiAlphaDrawable(this.themeColor, 0, 80, 80, 0, 125);
        } else {
            this.leftBg = DrawableUtils.cornerRadiiAlphaDrawable(this.themeColor, 80, 0, 0, 80, 125);
            this.rightBg = DrawableUtils.cornerRadiiAlphaDrawable(this.themeColor, 0, 80, 80, 0, 125);
        }

        // Inner range days get a flat, unrounded fill at the same alpha, so they join the rounded
        // end pieces without a seam.
        this.middleBg = new GradientDrawable();
        this.middleBg.setColor(this.themeColor);
        this.middleBg.setStroke(1, this.themeColor);
        this.middleBg.setAlpha(125);


        //  半透明颜色
        final int overlayColor = Color.argb(125, Color.red(this.themeColor), Color.green(this.themeColor), Color.blue(this.themeColor));
        // In right-to-left mode `startDecor` centers its circle on the right edge and `endDecor`
        // on the left edge, and left-to-right mode swaps these. Example: for a 100×80 cell, `min`
        // is 80, the radius is 80*4/5 = 64 in integer math, and the center is at y = 40, so most
        // of the circle is clipped to the cell and only a half-disc shows.
        if (tmpRt) {
            this.startDecor = new ActionDrawable((paint, canvas, width, height) -> {
                        int min = Math.min(width, height);
                        paint.setColor(overlayColor);
                        canvas.drawCircle(width, height / 2f, min * 4 / 5, paint);

                        return null;
                    }
            );
            this.endDecor = new ActionDrawable((paint, canvas, width, height) -> {
                        int min = Math.min(width, height);
                        paint.setColor(overlayColor);
                        canvas.drawCircle(0, height / 2f, min * 4 / 5, paint);
                        return null;
                    }
            );
        } else {
            this.endDecor = new ActionDrawable((paint, canvas, width, height) -> {
                        int min = Math.min(width, height);
                        paint.setColor(overlayColor);
                        canvas.drawCircle(width, height / 2f, min * 4 / 5, paint);
                        return null;
                    }
            );
            this.startDecor = new ActionDrawable((paint, canvas, width, height) -> {
                        int min = Math.min(width, height);
                        paint.setColor(overlayColor);
                        canvas.drawCircle(0, height / 2f, min * 4 / 5, paint);
                        return null;
                    }
            );
        }

        // The base shape bitmap is recolored to the theme color once here, and every day cell
        // reuses this single bitmap.
        Bitmap dataIcon = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.shape_yuan);
        this.dataIcon = ImageUtils.replaceColorPix(this.themeColor, dataIcon);

        // init UI
        this.contentView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_hotel_date, null);
        // The popup covers the whole screen and is focusable, so it takes input, including the
        // back key, away from the activity underneath.
        setContentView(this.contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.dialogWindowAnim);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOnDismissListener(new DismissListener());
        // Dims the activity to half opacity while the popup is up; `DismissListener` restores full
        // opacity.
        setWindowAlpha(this.activity, 0.5f);

        // `bindViews` ends by calling `buildMonths`, so `months` is filled by the time the preset
        // indices are checked on the next line.
        bindViews();
        // 注入初始值
        updateSelection();
        // Shown straight from the constructor, so calling `build()` is enough to display the
        // popup.
        showAtBottom(builder.anchorView);
    }


    /**
     * Runs on every dismissal path (confirm, close, back or an outside touch) and undoes the
     * dimming set in the constructor.
     */
    private class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setWindowAlpha(activity, 1f);
        }
    }

    /**
     * Applies a preset range whose four indices `updateSelection` has already checked against the
     * list sizes. If either cell is a blank padding cell (empty date string), it returns without
     * marking anything. Otherwise it marks the cells as start (state 1) and end (state 2), colors
     * the days between them, updates the confirm button and scrolls to the start month.
     */
    private void applySelection() {
        // 应用开始和结束日期的选中样式
        HistoryView startDay = months.get(startMonthIndex).getDays().get(startDayIndex);
        HistoryView endDay = months.get(endMonthIndex).getDays().get(endDayIndex);
        String startDate = startDay.getDateString();
        String endDate = endDay.getDateString();
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) return;

        startDay.setState(1);
        startDay.setColor(selectedColor);
        endDay.setState(2);
        endDay.setColor(selectedColor);
        // 刷新相关项
        monthAdapter.notifyDataSetChanged();
        highlightRange(startDate, endDate, true);
        updateConfirmState();

        recyclerView.scrollToPosition(startMonthIndex);
    }

    /**
     * Validates the four indices taken from the builder. Any month index outside `months`, or any
     * day index outside its month's cell list, clears all four and shows the prompts instead. With
     * the builder defaults of -1, the first check fails, so no range is preselected.
     */
    private void updateSelection() {
        if (startMonthIndex < 0 || startMonthIndex >= months.size() || endMonthIndex < 0 || endMonthIndex >= months.size()) {
            startMonthIndex = -1;
            startDayIndex = -1;
            endMonthIndex = -1;
            endDayIndex = -1;
            resetSelection();
            return;
        }
        // `monthSize` is the end month's cell count and `size` is the start month's, so each day
        // index is checked against its own month.
        int monthSize = months.get(endMonthIndex).getDays().size();
        int size = months.get(startMonthIndex).getDays().size();
        if ((startDayIndex >= 0 && startDayIndex < size) && (endDayIndex >= 0 && endDayIndex < monthSize)) {
            applySelection();
            return;
        }
        startMonthIndex = -1;
        startDayIndex = -1;
        endMonthIndex = -1;
        endDayIndex = -1;
        resetSelection();
    }


    /**
     * Enabled state uses a theme-colored pill; `disableConfirm` swaps in a grey pill, so the look
     * always follows the enabled flag.
     */
    private void enableConfirm() {
        GradientDrawable pillDrawable = DrawableUtils.solidPillDrawable(this.themeColor);
        this.confirmView.setEnabled(true);
        this.confirmView.setBackground(pillDrawable);
    }

    private void disableConfirm() {
        int color = Color.parseColor("#9B9B9B");
        GradientDrawable pillDrawable = DrawableUtils.solidPillDrawable(color);
        this.confirmView.setEnabled(false);
        this.confirmView.setBackground(pillDrawable);
    }

    /**
     * Looks up the views, wires the confirm and close taps, attaches the month adapter and builds
     * the month data; the constructor relies on `months` being filled when this returns.
     */
    private void bindViews() {

        this.confirmView = (TextView) this.contentView.findViewById(R.id.tv_ok);
        this.closeLayout = (FrameLayout) this.contentView.findViewById(R.id.close_fl);
        this.startDateView = (TextView) this.contentView.findViewById(R.id.start_date_tv);
        this.endDateView = (TextView) this.contentView.findViewById(R.id.end_date_tv);
        this.startDateView.setTextColor(this.themeColor);
        this.endDateView.setTextColor(this.themeColor);

        this.dateTipView = (TextView) this.contentView.findViewById(R.id.date_tip_tv);

        this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.rv);

        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener fires only when all four indices are set; a partial selection just
                // closes.
                if (DateRangePopup.this.listener != null && startMonthIndex > -1 && startDayIndex > -1 && endMonthIndex > -1 && endDayIndex > -1) {
                    String startDate = months.get(startMonthIndex).getDays().get(startDayIndex).getDateString();
                    String endDate = months.get(endMonthIndex).getDays().get(endDayIndex).getDateString();
                    DateRangePopup.this.listener.onRangeSelected(startDate, endDate, startMonthIndex, startDayIndex, endMonthIndex, endDayIndex);
                }
                // Dismisses whether or not the listener was called.
                dismiss();
            }
        });

        // 点击关闭，弹窗消失
        this.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 初始化月份列表开始  设置recyclerView的布局
        LinearLayoutManager mManager = new LinearLayoutManager(this.activity);
        mManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(mManager);


        // This same list instance is handed to the adapter, so the months that `buildMonths`
        // appends become its rows once `refreshAll` is called.
        this.months = new ArrayList<>();
        this.monthAdapter = new MonthAdapter(months);
        this.recyclerView.setAdapter(this.monthAdapter);
        // A large cache keeps already-built month rows, and their nested day grids, alive while
        // scrolling instead of rebinding them.
        this.recyclerView.setItemViewCacheSize(200);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
        buildMonths();
    }

    /**
     * Requires all four indices to be valid. It refreshes the top labels and range coloring, then
     * enables confirm only if some `dataDates` value falls on a day from the start through the
     * end, inclusive.
     */
    private void updateConfirmState() {

        String startDate = this.months.get(startMonthIndex).getDays().get(startDayIndex).getDateString();
        String endDate = this.months.get(endMonthIndex).getDays().get(endDayIndex).getDateString();

        // 更新顶部日期文本
        highlightRange(startDate, endDate, true);

        Calendar start = DateUtils.parseCalendar(startDate);
        Calendar end = DateUtils.parseCalendar(endDate);

        // 区间内有数据时才可确认
        boolean enable = false;
        if (start != null && end != null) {
            // The end is moved forward one day and the comparison subtracts 1 ms, so a data time
            // anywhere on the end day still counts, not only one at or before the parsed end
            // instant.
            end.add(Calendar.DATE, 1);
            for (Date date : dataDates.values()) {
                if (date.getTime() >= start.getTime().getTime() && date.getTime() <= (end.getTime().getTime() - 1)) {
                    enable = true;
                    break;
                }
            }
        }
        // When there is no data in range, the tip changes to say so and confirm stays disabled.
        if (enable) {
            enableConfirm();
            this.dateTipView.setText(R.string.confirm_and_view_data);
        } else {
            this.dateTipView.setText(R.string.no_data_for_period);
            disableConfirm();
        }

    }

    /**
     * 恢复未选择日期时的提示文本，并滚动列表
     */
    @SuppressLint("SimpleDateFormat")
    private void resetSelection() {

        // `startPosition` is still -1 only when `buildMonths` has not located the base date, for
        // example when no base date was given; in that case nothing is reset.
        if (this.startPosition == -1) {
            return;
        }

        this.startDateView.setText(R.string.start_date);
        this.endDateView.setText(R.string.expiration_date);
        this.dateTipView.setText(R.string.please_select_start_date);
        this.disableConfirm();

        // With no start chosen, the list jumps to its last row, which is the current month.
        if (this.startMonthIndex > -1) {
            this.recyclerView.scrollToPosition(startMonthIndex);
        } else {
            this.recyclerView.scrollToPosition(this.months.size() - 1);
        }
    }


    /**
     * Changes the alpha of the whole activity window, not of the popup.
     */
    private void setWindowAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }

    /**
     * 从起始日期所在月份到当前月份，生成每月的日期列表
     */
    @SuppressLint("SimpleDateFormat")
    private void buildMonths() {
        // Builds one `MonthItem` for the base date's month, then one more for each following month
        // up to the current month, and finally refreshes the adapter. Each month's cells are blank
        // padding cells followed by one cell per day.
        String forter = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(forter);
        try {
            // With no base date, the method returns before any month is added, so the list stays
            // empty.
            if (this.startDateText == null) {
                new Throwable("please set one start time");
                return;
            }
            startDate = sdf.parse(this.startDateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // `currentTime` is the start of today; days after it are flagged as future.
        Date endDate = new Date();
        long currentTime = DateUtils.getStartOfDayMillis(endDate);
        Calendar sd = Calendar.getInstance();
        sd.setTime(startDate);
        int month = sd.get(Calendar.MONTH) + 1;
        int startDay = sd.get(Calendar.DAY_OF_MONTH);
        int firstDayOfWeek = sd.get(Calendar.DAY_OF_WEEK);
        //当月的天数
        int days = sd.getActualMaximum(Calendar.DAY_OF_MONTH);

        //第一个月特殊处理
        MonthItem monthItem = new MonthItem();
        List<HistoryView> hvList = new ArrayList<>();
        int year = sd.get(Calendar.YEAR);
        int mon = sd.get(Calendar.MONTH);
        Map<Integer, String> monNames = DateUtils.toNameMap(DateUtils.getNames(Calendar.MONTH, Calendar.SHORT));
        String titleDate = DateUtils.format(sd.getTime(), DateUtils.MONTH_TITLE);
        monthItem.setTitle(titleDate);
        // The number of padding cells is the first day's weekday value minus one. With
        // Calendar-style values (Sunday = 1), a month starting on Wednesday (4) gets 3 blanks, so
        // day 1 lands in the fourth column under the Sunday-first header.
        int value = DateUtils.getWeekdayIndex(sd.get(Calendar.YEAR) + "-" + (sd.get(Calendar.MONTH) + 1) + "-01");
        int remainDays = value - 1;
        for (int i = 0; i < remainDays; i++) {
            HistoryView hv = new HistoryView();
            hv.setLabel("");
            hv.setValid(false);
            hv.setDateString("");
            hvList.add(hv);
        }
        // Date strings are built without zero padding (month 3, day 7 gives "Y-3-7");
        // `highlightRange` compares against strings built the same way, so the two formats must
        // stay identical.
        for (int i = 1; i <= days; i++) {
            HistoryView hv = new HistoryView();
            hv.setLabel(i + "");
            hv.setDateString(sd.get(Calendar.YEAR) + "-" + (sd.get(Calendar.MONTH) + 1) + "-" + i);
            int year1 = Integer.parseInt(this.startDateText.split("-")[0]);
            int month1 = Integer.parseInt(this.startDateText.split("-")[1]);
            int day1 = Integer.parseInt(this.startDateText.split("-")[2]);
            // Records where the base day landed in this month's cell list, padding included.
            if (year1 == sd.get(Calendar.YEAR) && month1 == sd.get(Calendar.MONTH) + 1 && day1 == i) {
                startPosition = hvList.size();
            }

            // Every day of the first month is marked valid; only days after the base day get the
            // future flag, and earlier days leave it untouched.
            if (i < startDay) {
                hv.setValid(true);
            } else if (i == startDay) {
                hv.setValid(true);
            } else {
                hv.setValid(true);
                long time = DateUtils.getStartOfDayMillis(DateUtils.parseDate(hv.getDateString()));
                if (time > currentTime) {
                    hv.setFuture(true);
                } else {
                    hv.setFuture(false);
                }
            }

            // Sundays are flagged as holiday and Saturdays as weekend; the click handler ignores
            // holiday cells, so Sundays cannot be picked.
            int week = DateUtils.getWeekdayIndex(hv.getDateString());
            if (week == Calendar.SUNDAY) {
                hv.setHoliday(true);
            }
            if (week == Calendar.SATURDAY) {
                hv.setWeekend(true);
            }

            // Lookup key is the day's start in millis, so `dataDates` keys must be built with the
            // same `getStartOfDayMillis` convention to match.
            long time = DateUtils.getStartOfDayMillis(DateUtils.parseDate(hv.getDateString()));
            hv.setHasData(this.dataDates.containsKey(time));
            hvList.add(hv);
        }
        monthItem.setDays(hvList);
        this.months.add(monthItem);
        // Number of extra months to append after the first one, counting only calendar months and
        // ignoring days.
        int monthBetween = monthsBetween(startDate, endDate);

        for (int i = 1; i <= monthBetween; i++) {
            // Inside the loop only the year and month of `sd` are read, so any clamping of the day
            // of month by `add` never changes which month is built.
            sd.add(Calendar.MONTH, 1);
            MonthItem monthItem2 = new MonthItem();
            List<HistoryView> hvList2 = new ArrayList<>();
            int days2 = sd.getActualMaximum(Calendar.DAY_OF_MONTH);
            int year2 = sd.get(Calendar.YEAR);
            int mon2 = sd.get(Calendar.MONTH);
            Map<Integer, String> monNames2 = DateUtils.toNameMap(DateUtils.getNames(Calendar.MONTH, Calendar.SHORT));
            String titleDate2 = DateUtils.format(sd.getTime(), DateUtils.MONTH_TITLE);
            monthItem2.setTitle(titleDate2);

            // Same padding rule as for the first month, computed from this month's first day.
            int value2 = DateUtils.getWeekdayIndex(sd.get(Calendar.YEAR) + "-" + (sd.get(Calendar.MONTH) + 1) + "-01");
            int remainDays2 = value2 - 1;
            for (int j = 0; j < remainDays2; j++) {
                HistoryView hv2 = new HistoryView();
                hv2.setLabel("");
                hv2.setValid(false);
                hv2.setDateString("");
                hvList2.add(hv2);
            }

            // In later months every day is valid and gets both the future flag and the data flag.
            for (int j = 0; j < days2; j++) {
                HistoryView hv2 = new HistoryView();
                hv2.setLabel(j + 1 + "");
                hv2.setValid(true);
                hv2.setDateString(sd.get(Calendar.YEAR) + "-" + (sd.get(Calendar.MONTH) + 1) + "-" + (j + 1));
                int week2 = DateUtils.getWeekdayIndex(hv2.getDateString());
                if (week2 == Calendar.SUNDAY) {
                    hv2.setHoliday(true);
                }
                if (week2 == Calendar.SATURDAY) {
                    hv2.setWeekend(true);
                }

                long time2 = DateUtils.getStartOfDayMillis(DateUtils.parseDate(hv2.getDateString()));
                hv2.setHasData(this.dataDates.containsKey(time2));

                if (time2 > currentTime) {
                    hv2.setFuture(true);
                } else {
                    hv2.setFuture(false);
                }

                hvList2.add(hv2);
            }
            monthItem2.setDays(hvList2);
            this.months.add(monthItem2);
        }
        // Rows were appended straight to the shared list, so a full refresh is needed for them to
        // appear.
        this.monthAdapter.refreshAll();
    }

    /**
     * 传入两个查询条件：最快月份和最晚月份
     * 从而算出两者之间有几个月
     */
    private static int monthsBetween(Date minDate, Date maxDate) {
        // `getYear` is years since 1900, and that offset cancels out in the difference. Example:
        // from November (month 10) to February (month 1) of the next year gives 1 - 10 + 12 = 3
        // extra months.
        int minYear = minDate.getYear();
        int maxYear = maxDate.getYear();
        return maxDate.getMonth() - minDate.getMonth() + (maxYear - minYear) * 12;
    }


    /**
     * Writes both dates to the top labels, then walks each day after the start up to and including
     * the end, marking it selectable and, when `flag` is true, coloring it. It refreshes only the
     * month rows it touches.
     */
    @SuppressLint("SetTextI18n")
    private void highlightRange(String startDate, String endDate, boolean flag) {
        int days = 0;
        Calendar startCalendar = DateUtils.parseCalendar(startDate);
        Calendar endCalendar = DateUtils.parseCalendar(endDate);
        if (startCalendar != null) {
            String startStr = DateUtils.format(startCalendar.getTime(), DateUtils.DISPLAY_DATE);
            this.startDateView.setText(startStr);
        } else {
            this.startDateView.setText("");
        }

        if (endCalendar != null) {
            String endStr = DateUtils.format(endCalendar.getTime(), DateUtils.DISPLAY_DATE);
            this.endDateView.setText(endStr);
        } else {
            this.endDateView.setText("");
        }

        // The labels above are updated even when a date is empty; only the walk over the range is
        // skipped.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) return;
        // A negative result (the end lies before the start) skips the walk. A result of 3 visits
        // the three days that follow the start.
        days = Integer.parseInt(DateUtils.daysBetween(endDate, startDate));
        if (days < 0) return;

        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar dCalendar = Calendar.getInstance();
        // The walk starts from the cell named by the start index fields, not from the `startDate`
        // argument, so callers must update those fields only after this call.
        HistoryView historyView = months.get(startMonthIndex).getDays().get(startDayIndex);
        try {
            dCalendar.setTime(sdf.parse(historyView.getDateString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The start cell itself is never visited; the last step lands on the end date.
        for (int i = 0; i < days; i++) {
            dCalendar.add(Calendar.DAY_OF_MONTH, 1);
            // Built in the same unpadded form as the cells' date strings, so the equality check
            // below can match.
            String dateString = dCalendar.get(Calendar.YEAR) + "-" + (dCalendar.get(Calendar.MONTH) + 1) + "-" + dCalendar.get(Calendar.DAY_OF_MONTH);
            for (int j = 0; j < months.size(); j++) {
                // 用每月最后一天判断该日期是否在这个月
                HistoryView oneToAYear1 = months.get(j).getDays().get(months.get(j).getDays().size() - 1);
                // A month is identified by its last cell, which is always a real day because
                // padding cells only come first.
                boolean flag2 = false;
                if (!TextUtils.isEmpty(oneToAYear1.getDateString())
                        && Integer.valueOf(oneToAYear1.getDateString().split("-")[0]).intValue() == dCalendar.get(Calendar.YEAR)
                        && Integer.valueOf(oneToAYear1.getDateString().split("-")[1]).intValue() == dCalendar.get(Calendar.MONTH) + 1) {

                    // Scans the matched month for the exact date string; blank cells have empty
                    // strings and never match.
                    for (int k = 0; k < months.get(j).getDays().size(); k++) {
                        if (months.get(j).getDays().get(k).getDateString().equals(dateString)) {
                            months.get(j).getDays().get(k).setSelectable(true);
                            if (flag) {
                                months.get(j).getDays().get(k).setColor(this.selectedColor);
                            }
                            flag2 = true;
                            break;

                        }
                    }
                }

                // Each date belongs to exactly one month, so the month search stops after the
                // first hit.
                if (flag2) {
                    monthAdapter.notifyItemChanged(j);
                    break;
                }
            }
        }

    }

    /**
     * Pads month and day to two digits: "Y-3-7" becomes "Y-03-07". Empty input returns "".
     */
    private String formatDate(String date) {
        if (TextUtils.isEmpty(date)) return "";
        StringBuffer sb = new StringBuffer();
        sb.append(date.split("-")[0]).append("-").append(date.split("-")[1].length() < 2 ? "0" + date.split("-")[1] : date.split("-")[1])
                .append("-").append(date.split("-")[2].length() < 2 ? "0" + date.split("-")[2] : date.split("-")[2]);
        return sb.toString();
    }


    /**
     * The anchor view only supplies the window to attach to; zero offsets with these gravity flags
     * place the popup at the bottom, centered horizontally.
     */
    private void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 月recyclerview-adapter
     */
    private class MonthAdapter extends BaseQuickAdapter<MonthItem, BaseViewHolder> {

        /**
         * Uses the popup's `months` list as its data, so the title lookup in `onBindViewHolder`
         * and the `convert` item always refer to the same month.
         */
        MonthAdapter(@Nullable List<MonthItem> data) {
            super(R.layout.adapter_hotel_select_date, data);
        }

        public void refreshAll() {
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder helper, int positions) {
            // The base class calls `convert` first; the month title is then set from the same
            // position in `months`.
            super.onBindViewHolder(helper, positions);
            TextView datetv = helper.getView(R.id.tv_date);
            datetv.setText(months.get(positions).getTitle());
        }

        /**
         * Each bind builds a fresh `DayAdapter` over this month's cells and a fresh click handler
         * that captures `item` and `helper`.
         */
        @Override
        protected void convert(BaseViewHolder helper, final MonthItem item) {
            RecyclerView dayslv = helper.getView(R.id.rv_date);
            //日历星期模块
            Map<Integer, String> monNames = DateUtils.toNameMap(DateUtils.getNames(Calendar.DAY_OF_WEEK, Calendar.SHORT));

            // Weekday header views, filled Sunday first to match the padding rule used in
            // `buildMonths`.
            TextView sunTv = (TextView) helper.getView(R.id.sunTv);
            TextView monTv = (TextView) helper.getView(R.id.monTv);
            TextView tuesTv = (TextView) helper.getView(R.id.tuesTv);
            TextView wedTv = (TextView) helper.getView(R.id.wedTv);
            TextView thusTv = (TextView) helper.getView(R.id.thusTv);
            TextView friTv = (TextView) helper.getView(R.id.friTv);
            TextView satTv = (TextView) helper.getView(R.id.satTv);

            sunTv.setText(monNames.get(Calendar.SUNDAY));
            monTv.setText(monNames.get(Calendar.MONDAY));
            tuesTv.setText(monNames.get(Calendar.TUESDAY));
            wedTv.setText(monNames.get(Calendar.WEDNESDAY));
            thusTv.setText(monNames.get(Calendar.THURSDAY));
            friTv.setText(monNames.get(Calendar.FRIDAY));
            satTv.setText(monNames.get(Calendar.SATURDAY));


            // Seven columns, so padding cell count plus day number determines each day's weekday
            // column.
            dayslv.setLayoutManager(new GridLayoutManager(activity, 7));
            DayAdapter dayAdapter = new DayAdapter(item.getDays());
            dayslv.setAdapter(dayAdapter);
            dayslv.setItemViewCacheSize(200);
            dayslv.setHasFixedSize(true);
            dayslv.setNestedScrollingEnabled(false);

            // Handles a tap by the current state: a tap on the start clears the range, the first
            // tap sets the start, the second sets the end (swapping if it is earlier), and a tap
            // after a full range starts a new one. A tap on the end cell (state 2) matches no
            // branch and changes nothing.
            dayAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Non-selectable, Sunday and blank padding cells are ignored.
                    if (!item.getDays().get(position).isSelectable()) return;

                    if (item.getDays().get(position).isHoliday()) return;

                    if (TextUtils.isEmpty(item.getDays().get(position).getLabel())) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.getDays().get(position).getDateString())) {
                        return;
                    }
                    int state = item.getDays().get(position).getState();
                    // state 1：再次点击起始日，清除已选的区间
                    if (state == 1 && DateRangePopup.this.startMonthIndex > -1 && DateRangePopup.this.startDayIndex > -1 && item.getDays().get(position).isSelectable()) {
                        // Bounds check on the stored month indices before they are used to reach
                        // cells.
                        int maxPositon = months.size();
                        if (DateRangePopup.this.startMonthIndex <= maxPositon - 1 && DateRangePopup.this.endMonthIndex <= maxPositon - 1) {
                            //取消高亮所有
                            months.get(DateRangePopup.this.startMonthIndex).getDays().get(DateRangePopup.this.startDayIndex).setState(0);
                            monthAdapter.notifyItemChanged(DateRangePopup.this.startMonthIndex);

                            // If an end is set, it is cleared too, and the old range is redrawn
                            // before the index fields are reset, because `highlightRange` reads
                            // the start fields.
                            if (!(DateRangePopup.this.endMonthIndex == -1 || DateRangePopup.this.endDayIndex == -1)) {
                                months.get(DateRangePopup.this.endMonthIndex).getDays().get(DateRangePopup.this.endDayIndex).setState(0);
                                monthAdapter.notifyItemChanged(DateRangePopup.this.endMonthIndex);
                                // Passing false redraws the days of the old range without
                                // recoloring them.
                                highlightRange(months.get(DateRangePopup.this.startMonthIndex).getDays().get(DateRangePopup.this.startDayIndex).getDateString()
                                        , months.get(DateRangePopup.this.endMonthIndex).getDays().get(DateRangePopup.this.endDayIndex).getDateString(), false);
                            }
                            //移除高亮
                            DateRangePopup.this.startMonthIndex = -1;
                            // Clearing all four indices returns the popup to the no-selection
                            // state that the first-tap branch requires.
                            DateRangePopup.this.startDayIndex = -1;
                            DateRangePopup.this.endMonthIndex = -1;
                            DateRangePopup.this.endDayIndex = -1;

                            DateRangePopup.this.startDateView.setText(R.string.start_date);
                            DateRangePopup.this.endDateView.setText(R.string.expiration_date);
                            DateRangePopup.this.dateTipView.setText(R.string.please_select_start_date);
                            DateRangePopup.this.disableConfirm();
                        } else {
                            DateRangePopup.this.startMonthIndex = 0;
                            DateRangePopup.this.endMonthIndex = 0;
                        }

                        return;

                    }

                    //state：0：初始状态，需要记录着起始点
                    if (state == 0 && DateRangePopup.this.startMonthIndex == -1 && DateRangePopup.this.startDayIndex == -1 && item.getDays().get(position).isSelectable()) {
                        // First pick: this cell becomes the start (state 1), and the tip asks for
                        // the end date.
                        item.getDays().get(position).setState(1);
                        item.getDays().get(position).setColor(DateRangePopup.this.selectedColor);
                        adapter.notifyItemChanged(position);

                        // The month row's adapter position is the month index, and `position` is
                        // the cell index including padding cells.
                        DateRangePopup.this.startMonthIndex = helper.getAdapterPosition();
                        DateRangePopup.this.startDayIndex = position;

                        Calendar end = DateUtils.parseCalendar(item.getDays().get(position).getDateString());
                        if (end != null) {
                            String endStr = DateUtils.format(end.getTime(), DateUtils.DISPLAY_DATE);
                            DateRangePopup.this.startDateView.setText(endStr);
                        } else {
                            DateRangePopup.this.startDateView.setText("");
                        }

                        DateRangePopup.this.endDateView.setText(R.string.expiration_date);
                        DateRangePopup.this.dateTipView.setText(R.string.please_select_expiration_date);
                        DateRangePopup.this.disableConfirm();
                        return;
                    }

                    // 选择结束日期；若早于起始日期，则与起始日期互换
                    if (state == 0 && DateRangePopup.this.endMonthIndex == -1 && DateRangePopup.this.endDayIndex == -1) {
                        // Second pick. The code treats a negative result as the tapped day lying
                        // before the start.
                        String day = DateUtils.daysBetween(item.getDays().get(position).getDateString(), months.get(DateRangePopup.this.startMonthIndex).getDays().get(DateRangePopup.this.startDayIndex).getDateString());
                        int days = Integer.parseInt(day);
                        // Earlier tap: the old start becomes the end (state 2) and the tapped day
                        // becomes the start, so the start always precedes the end before
                        // `updateConfirmState` runs.
                        if (days < 0) {
                            int maxPositon = months.size();
                            // 点击日期早于起始日期：原起始日期改为结束日期
                            if (DateRangePopup.this.startMonthIndex <= maxPositon - 1) {
                                months.get(DateRangePopup.this.startMonthIndex).getDays().get(DateRangePopup.this.startDayIndex).setState(2);
                                months.get(DateRangePopup.this.startMonthIndex).getDays().get(DateRangePopup.this.startDayIndex).setColor(DateRangePopup.this.selectedColor);
                            }
                            monthAdapter.notifyItemChanged(DateRangePopup.this.startMonthIndex);

                            item.getDays().get(position).setState(1);
                            item.getDays().get(position).setColor(DateRangePopup.this.selectedColor);

                            // The end indices take the old start's values before the start indices
                            // are overwritten, so the order of these assignments matters.
                            DateRangePopup.this.endMonthIndex = DateRangePopup.this.startMonthIndex;
                            DateRangePopup.this.endDayIndex = DateRangePopup.this.startDayIndex;

                            DateRangePopup.this.startMonthIndex = helper.getAdapterPosition();
                            DateRangePopup.this.startDayIndex = position;

                            Calendar end = DateUtils.parseCalendar(item.getDays().get(position).getDateString());
                            if (end != null) {
                                String endStr = DateUtils.format(end.getTime(), DateUtils.DISPLAY_DATE);
                                DateRangePopup.this.startDateView.setText(endStr);
                            } else {
                                DateRangePopup.this.startDateView.setText("");
                            }
                            adapter.notifyItemChanged(position);
                            updateConfirmState();
                            return;
                        }

                        // Tap on or after the start: it becomes the end, and the confirm check
                        // runs on the completed range.
                        item.getDays().get(position).setState(2);
                        item.getDays().get(position).setColor(DateRangePopup.this.selectedColor);
                        adapter.notifyItemChanged(position);
                        DateRangePopup.this.endMonthIndex = helper.getAdapterPosition();
                        DateRangePopup.this.endDayIndex = position;
                        updateConfirmState();
                        return;
                    }

                    // A full range exists and an unmarked day was tapped, so the range is dropped
                    // and this day becomes the new start.
                    if (state == 0 && DateRangePopup.this.startMonthIndex != -1 && DateRangePopup.this.startDayIndex != -1 && DateRangePopup.this.endMonthIndex != -1 && DateRangePopup.this.endDayIndex != -1) {
                        // 重新选择起始点
                        int maxPositon = months.size();
                        if (DateRangePopup.this.startMonthIndex <= maxPositon - 1 && DateRangePopup.this.endMonthIndex <= maxPositon - 1) {
                            //取消高亮所有
                            months.get(DateRangePopup.this.startMonthIndex).getDays().get(DateRangePopup.this.startDayIndex).setState(0);
                            months.get(DateRangePopup.this.endMonthIndex).getDays().get(DateRangePopup.this.endDayIndex).setState(0);

                            monthAdapter.notifyItemChanged(DateRangePopup.this.startMonthIndex);
                            monthAdapter.notifyItemChanged(DateRangePopup.this.endMonthIndex);

                            // The old range is redrawn while the index fields still point at the
                            // old start, because `highlightRange` reads them.
                            highlightRange(months.get(DateRangePopup.this.startMonthIndex).getDays().get(DateRangePopup.this.startDayIndex).getDateString()
                                    , months.get(DateRangePopup.this.endMonthIndex).getDays().get(DateRangePopup.this.endDayIndex).getDateString(), false);

                            //当前位置设置为start
                            item.getDays().get(position).setState(1);
                            item.getDays().get(position).setColor(DateRangePopup.this.selectedColor);

                            adapter.notifyItemChanged(position);
                            Calendar end = DateUtils.parseCalendar(item.getDays().get(position).getDateString());
                            if (end != null) {
                                String endStr = DateUtils.format(end.getTime(), DateUtils.DISPLAY_DATE);
                                DateRangePopup.this.startDateView.setText(endStr);
                            } else {
                                DateRangePopup.this.startDateView.setText("");
                            }
                            DateRangePopup.this.endDateView.setText(R.string.expiration_date);
                            //重新置初值
                            DateRangePopup.this.startMonthIndex = helper.getAdapterPosition();
                            DateRangePopup.this.startDayIndex = position;

                            DateRangePopup.this.endMonthIndex = -1;
                            DateRangePopup.this.endDayIndex = -1;

                            DateRangePopup.this.disableConfirm();
                            DateRangePopup.this.dateTipView.setText(R.string.please_select_expiration_date);
                        } else {
                            DateRangePopup.this.startMonthIndex = 0;
                            DateRangePopup.this.endMonthIndex = 0;
                        }
                    }
                }
            });
        }
    }

    /**
     * 日历recyclerview-adapter
     */
    private class DayAdapter extends BaseQuickAdapter<HistoryView, BaseViewHolder> {
        /**
         * Binds one day cell. Its look depends on the cell's state (0 none, 1 start, 2 end), its
         * valid/selectable flags, the data flag and the holiday flag.
         */
        DayAdapter(@Nullable List<HistoryView> data) {
            super(R.layout.adapter_hotel_select_date_child, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HistoryView item) {
            String label = item.getLabel();
            boolean isValid = item.isValid();
            boolean isSelectable = item.isSelectable();
            int state = item.getState();

            helper.setText(R.id.tv_date, label);
            LinearLayout select_date_llayout = helper.getView(R.id.ll_bg);
            FrameLayout backgroundFrameLayout = helper.getView(R.id.bg_fl);
            ImageView specialIv = helper.getView(R.id.special_iv);
            ImageView ivData = helper.getView(R.id.data_iv);

            // The data dot shows on any day with data; on start and end cells it is hidden because
            // the special image view shows the icon instead.
            ivData.setImageBitmap(dataIcon);
            if (item.hasData()) {
                ivData.setVisibility(View.VISIBLE);
            } else {
                ivData.setVisibility(View.GONE);
            }
            //state:0 初始;1:起始;2:离开
            if (state == 0) {
                // 非起止日：按是否有效设置文字颜色和背景
                if (isValid) {
                    ((TextView) helper.getView(R.id.tv_date)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_dateDel)).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));

                    // Cells flagged as range start or range end get the rounded pieces, and all
                    // other valid cells get the flat middle fill.
                    if (item.isRangeStart()) {
                        backgroundFrameLayout.setBackground(rightBg);
                        ;
                    } else if (item.isRangeEnd()) {
                        backgroundFrameLayout.setBackground(leftBg);
                        ;
                    } else {
                        backgroundFrameLayout.setBackground(middleBg);
                        ;
                    }
                } else {
                    ((TextView) helper.getView(R.id.tv_date)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_dateDel)).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));

                    // Invalid cells, such as padding, get a plain white background and no range
                    // fill.
                    backgroundFrameLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
                }

            } else if (state == 1) {

                //起始日
                //选中状态描绘
                ((TextView) helper.getView(R.id.tv_date)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_dateDel)).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));

                // The start cell registers its special image view here so the end cell's binding
                // can decorate it.
                selectedViews.clear();
                selectedViews.add(specialIv);
                specialIv.setImageBitmap(dataIcon);
                if (item.hasData()) {
                    ivData.setVisibility(View.GONE);
                }

            } else if (state == 2) {
                ((TextView) helper.getView(R.id.tv_date)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_dateDel)).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.white));

                // The end cell draws `startDecor` behind itself, and the stored start view gets
                // `endDecor`. In left-to-right mode this puts a circle on the end cell's left edge
                // and one on the start cell's right edge.
                specialIv.setBackgroundDrawable(startDecor);
                specialIv.setImageBitmap(dataIcon);

                // Relies on the start cell having been bound earlier, since this reads the first
                // entry of `selectedViews`.
                ImageView imageView = selectedViews.get(0);
                imageView.setBackgroundDrawable(endDecor);
                if (item.hasData()) {
                    ivData.setVisibility(View.GONE);
                }
            }

            // 无效日期的显示
            if (!item.isValid() && state == 0) {
                // An invalid, non-selectable cell shows its label, if any, in the alternate text
                // view in the `text_enable` color and hides the normal label.
                if (!isSelectable) {
                    TextView textDel = helper.getView(R.id.tv_dateDel);
                    if (TextUtils.isEmpty(label)) {
                        textDel.setVisibility(View.GONE);
                    } else {
                        textDel.setText(label);
                        textDel.setVisibility(View.VISIBLE);
                    }

                    ((TextView) helper.getView(R.id.tv_dateDel)).setTextColor(activity.getResources().getColor(R.color.text_enable));
                    ((TextView) helper.getView(R.id.tv_date)).setVisibility(View.GONE);

                } else {
                    ((TextView) helper.getView(R.id.tv_date)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_dateDel)).setVisibility(View.GONE);
                    ((TextView) helper.getView(R.id.tv_date)).setTextColor(activity.getResources().getColor(R.color.black));
                }
            }

            // These last calls decide the final text color: the selected color for start and end
            // cells and black for every other cell, whatever was set above.
            TextView tv = (TextView) helper.getView(R.id.tv_date);
            if (!item.isHoliday()) tv.setTextColor(activity.getResources().getColor(R.color.black));
            else tv.setTextColor(activity.getResources().getColor(R.color.stroke_bg));

            if (item.getState() != 0) {
                tv.setTextColor(item.getColor());
            } else {
                tv.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }
    }

    /**
     * Collects the popup's inputs; `build()` constructs the popup, and that also shows it.
     */
    public static class DateRangePopupBuilder {
        private Activity activity;
        private String baseDateText;

        /**
         * Default selected-day text color is opaque black.
         */
        private int textColor = 0xff000000;
        private int themeColor;

        private View anchorView;
        private boolean hotelMode = true;
        private Map<Long, Date> dataDates;

        private String startLabel;
        private String endLabel;

        private int startMonth = -1;
        private int endMonth = -1;
        private int startDay = -1;
        private int endDay = -1;

        private OnRangeSelectedListener listener = null;

        /**
         * Formats the base date as "yyyy-MM-dd", the only form `buildMonths` can parse and split,
         * and starts in hotel mode with its label pair.
         */
        @SuppressLint("SimpleDateFormat")
        public DateRangePopupBuilder(Activity activity, Date date, View anchorView, int color, Map<Long, Date> dataDates) {
            String forter = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(forter);
            this.baseDateText = sdf.format(date);
            this.activity = activity;
            this.anchorView = anchorView;
            this.themeColor = color;
            this.dataDates = dataDates;
            startLabel = "开始";
            endLabel = "结束";
            hotelMode = true;
        }

        /**
         * Returns a popup that is already showing.
         */
        public DateRangePopup build() {
            return new DateRangePopup(this);
        }

        /**
         * Expects the same month and cell indices (cell indices include padding) that
         * `onRangeSelected` reports, so a previous result can be passed back to preselect it.
         * Out-of-range values are dropped in `updateSelection`.
         */
        public DateRangePopupBuilder setMonthsAndDays(int startMonth, int startDay, int endMonth, int endDay) {
            this.startMonth = startMonth;
            this.startDay = startDay;
            this.endMonth = endMonth;
            this.endDay = endDay;
            return this;
        }

        /**
         * Stores the mode flag and picks one of two start/end label pairs; `true` gives the same
         * pair the constructor sets.
         */
        public DateRangePopupBuilder setHotelMode(boolean bl) {
            hotelMode = bl;
            if (bl) {
                startLabel = "开始";
                endLabel = "结束";
            } else {
                startLabel = "入住";
                endLabel = "离开";
            }
            return this;
        }

        /**
         * Optional; without a listener, confirming only closes the popup.
         */
        public DateRangePopupBuilder setListener(OnRangeSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Becomes `selectedColor`, the text color of the chosen days.
         */
        public DateRangePopupBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }


    /**
     * Receives unpadded date strings exactly as stored in the cells, plus indices in the form
     * accepted by `setMonthsAndDays`.
     */
    public interface OnRangeSelectedListener {
        /**
         * 选择完成后回调起止日期及其在列表中的位置
         */
        void onRangeSelected(String startTime, String endTime, int startMonthIndex, int startDayIndex, int endMonthIndex, int endDayIndex);
    }

}
