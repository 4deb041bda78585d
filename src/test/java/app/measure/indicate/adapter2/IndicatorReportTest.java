/*
 * Saves one measurement through the repository, reads it back and builds a report from the stored
 * copy, then drives the real grid adapter and layout manager in a Robolectric activity to check
 * what the cells show. The grid is wired in a fixed order. The layout manager gets the report
 * items first, the adapter is built around the layout manager, both are attached to the
 * RecyclerView, and the adapter and view are handed back to the layout manager before the list is
 * set. After one cell is clicked, the adapter holds an extra extendable row after that cell's grid
 * row, carrying the description.
 */
package app.measure.indicate.adapter2;

import static com.torravel.foreign.history.view.IndicateActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager;
import com.torravel.foreign.other.widget.recycleview.divider.GridItemDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.measure.store.MeasureDataRepository;
import app.report.model.MeasureReport;
import app.report.model.ReportData;

/**
 * The report of a saved measurement, shown in the indicator grid as the report screen builds it:
 * a cell per indicator with its value, and the opened cell's row with its level bar and description.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicatorReportTest {


    @Test
    public void aSavedMeasurementShowsEachIndicatorAndOpensItsLevelAndDescription() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeasuredDataModel measured = new MeasuredDataModel();
        measured.setUserId(7L);
        measured.setScaleName("Scale");
        measured.setInternalModel("0001");
        measured.setGender(1);
        measured.setHeight(175);
        measured.setBirthday(new java.util.Date(0L));
        measured.setTimeStamp(Calendar.getInstance().getTimeInMillis());
        measured.setWeight(70f);
        measured.setBmi(22.9f);
        measured.setBodyfat(24f);
        MeasureDataRepository.INSTANCE.saveMeasuredData(activity, measured);

        // The report is built from the row read back by user id 7, so it goes through what the
        // repository stored rather than the model set up above.
        MeasuredDataModel md = MeasureDataRepository.INSTANCE.getMeasuredDataList(7L).get(0);
        MeasureReport report = new MeasureReport(md, DeviceInfoModel.create(md.getScaleName(), md.getInternalModel()), activity);

        RecyclerView grid = new RecyclerView(activity);
        // The content is a fixed 1080 by 6000 so every cell gets laid out;
        // findViewHolderForAdapterPosition returns null for positions that were never laid out.
        activity.setContentView(grid, new ViewGroup.LayoutParams(1080, 6000));
        GridItemDecoration decoration = new GridItemDecoration.Builder().build();
        // Three columns; the same 3 is used in the row arithmetic below.
        IndicateGridLayoutManager layoutManager = new IndicateGridLayoutManager(false, decoration, activity, 3);
        layoutManager.setIndicateList(report.items);
        SecondIndicateAdapter adapter = new SecondIndicateAdapter(activity, null, layoutManager, Color.BLUE);
        grid.setLayoutManager(layoutManager);
        grid.setAdapter(adapter);
        layoutManager.setAdapter(adapter);
        layoutManager.setIndicateRecyclerView(grid);
        // The adapter gets its own ArrayList, so indices taken from report.items still name the
        // cell positions.
        adapter.setList(new ArrayList<Object>(report.items));
        layOut(grid);

        ReportData fat = report.getItemByType(4);
        // For gender 1 at 24 % body fat, the men's thresholds 11 and 21 in the rules test are both
        // passed and 26 is not, which gives level 2.
        assertEquals(2, fat.getLevel());
        List<String> texts = texts(grid);
        assertTrue(texts.toString(), texts.contains(fat.getTitle()));
        // Only the start of the text is matched, since the shown value may carry decimals or a
        // unit after 24.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("24")));
        assertTrue(texts.toString(), texts.contains(report.getItemByType(2).getTitle()));

        int fatCell = report.items.indexOf(fat);
        grid.findViewHolderForAdapterPosition(fatCell).itemView.performClick();
        layOut(grid);

        assertTrue(fat.getSelected());
        // The opened row sits right after the clicked cell's grid row. If the cell is at 4, it is
        // in row 4 / 3 = 1, and the row is read at 3 * (1 + 1) = 6.
        ReportData opened = (ReportData) adapter.getItem(3 * (fatCell / 3 + 1));
        assertTrue(opened.getExtendable());
        // Only the inserted row is extendable; the clicked cell itself stays a plain cell.
        assertFalse(fat.getExtendable());
        assertTrue(texts(grid).contains(fat.getDescription()));
    }

    /**
     * Idles the main looper first so posted adapter updates run, then measures and lays out at
     * exactly the same 1080 by 6000 the activity content was given.
     */
    private static void layOut(RecyclerView grid) {
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 6000);
    }
}
