/*
 * Opens the date picker and the number wheel on a bare FragmentActivity, sets the platform picker
 * widgets directly, and presses confirmBtn. It then checks what reached the model, the text view
 * or the listener. The date dialog lives in a DatePickerDialog2 fragment added through the support
 * fragment manager. For that reason showing() idles the main looper and runs pending transactions
 * before it looks the fragment up. Each showDatePicker call uses its own tag. find, taken from
 * BindScaleTest, locates a view of the given type in the dialog's view tree.
 */
package com.torravel.foreign.other.widget.datapicker;

import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravanex.weight_health.R;
import com.torravel.foreign.user.model.UserModel;
import com.widget.datepicker.DatePickerDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The pickers: a baby's birthday (no more than three years back, never after today) and a number
 * wheel.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    @Test
    public void aBabyBirthdayIsTakenWithinThreeYearsAndNeverAfterToday() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextView birthdayTv = new TextView(screen);
        UserModel baby = new UserModel();

        // A null is passed as the second argument, and the baby model with the tag "baby" goes
        // last. The three-year limit checked below applies to this call.
        DatePickerHelper.showDatePicker(screen, null, birthdayTv, baby, 0xff00aa00, screen.getSupportFragmentManager(), true, "baby");
        Dialog dialog = showing(screen);
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        Calendar today = Calendar.getInstance();
        // January 1st four years back lies beyond three years. Confirming it must toast
        // less_than_three and leave baby.birthday null.
        picker.updateDate(today.get(Calendar.YEAR) - 4, 0, 1);
        dialog.findViewById(R.id.confirmBtn).performClick();
        // The main looper is idled so that posted work runs before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.less_than_three), ShadowToast.getTextOfLatestToast());
        assertNull(baby.birthday);

        // A day after today is taken as today.
        DatePickerHelper.showDatePicker(screen, null, birthdayTv, baby, 0xff00aa00, screen.getSupportFragmentManager(), true, "baby2");
        dialog = showing(screen);
        // January 1st of next year lies after today. The confirmed birthday must come out as
        // today, and the text view must be filled.
        find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(today.get(Calendar.YEAR) + 1, 0, 1);
        dialog.findViewById(R.id.confirmBtn).performClick();
        // Only the year and the day of year are compared, so the time of day at which the dates
        // were made does not matter.
        Calendar picked = Calendar.getInstance();
        picked.setTime(baby.birthday);
        assertEquals(today.get(Calendar.YEAR), picked.get(Calendar.YEAR));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));
        assertTrue(birthdayTv.getText().length() > 0);
    }

    @Test
    public void aNumberWheelGivesTheChosenValueWithinItsRange() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] chosen = {-1};
        // The range is 30 to 225, starting at 150. The listener writes into a one-element array
        // because a lambda may capture only effectively final locals. The -1 start value shows
        // whether the listener was called.
        IntValuePickerDialog dialog = (IntValuePickerDialog) new IntValuePickerDialog.Builder()
                .setMaxValue(225).setMinValue(30).setInitialValue(150)
                .setListener(value -> chosen[0] = value)
                .setContext(screen).build();
        dialog.show();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        assertEquals(30, wheel.getMinValue());
        assertEquals(225, wheel.getMaxValue());
        assertEquals(150, wheel.getValue());
        // 180 lies inside 30 to 225. Confirming must hand exactly this value to the listener.
        wheel.setValue(180);

        dialog.findViewById(R.id.confirmBtn).performClick();

        assertEquals(180, chosen[0]);
    }

    /**
     * Returns the dialog of a DatePickerDialog2 that is currently showing. The loop keeps the last
     * match in the manager's list, so if both tagged fragments still show, the later one wins. If
     * none shows, fragment stays null and getDialog() throws NullPointerException, which fails the
     * test.
     */
    private static Dialog showing(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog2 fragment = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DatePickerDialog2 && ((DatePickerDialog2) f).getDialog() != null
                    && ((DatePickerDialog2) f).getDialog().isShowing()) {
                fragment = (DatePickerDialog2) f;
            }
        }
        return fragment.getDialog();
    }
}
