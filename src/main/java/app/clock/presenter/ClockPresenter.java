/*
 * Keeps three daily clock entries, numbered 1 to 3, in SystemConfigStore. Each entry is stored as
 * a "clock_time_N" text and a "clock_status_N" flag, all read and written with the same 0L
 * argument. initData reads all three entries, falling back to defaults, and passes them to the
 * view. The other methods read or write one entry directly in the store.
 */
package app.clock.presenter;

import app.ble.detection.view.ClockView;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.base.presenter.InitPresenter;
import com.torravel.foreign.base.presentation.SetViewPresenter;
import com.torravel.foreign.system.model.TimeOfDay;

import java.util.ArrayList;
import java.util.List;

public class ClockPresenter implements InitPresenter, SetViewPresenter<ClockView> {
  ClockView view;

  public ClockPresenter() {
  }

  @Override
  public void setView(ClockView view) {
    this.view = view;
  }

  /**
   * setView must run before this, because the view is called without a null check.
   */
  @Override
  public void initData() {
    List<TimeOfDay> times = new ArrayList<>(3);
    // Fallback times by position; for example, i = 0 reads "clock_time_1" and uses "07:00" if
    // nothing is stored.
    String[] defaultTimes = new String[] {"07:00", "13:00", "19:00"};
    for (int i = 0; i < 3; i++) {
      TimeOfDay timeOfDay = new TimeOfDay();
      int index = i + 1;
      timeOfDay.text = SystemConfigStore.instance.getStringValue("clock_time_" + index, defaultTimes[i], 0L);
      // The pm field is filled from the same clock_status key that isClockOn and setClockOn use.
      timeOfDay.pm = SystemConfigStore.instance.getBooleanValue("clock_status_" + index, false, 0L);
      times.add(timeOfDay);
    }
    view.showClocks(times);
  }

  /**
   * no must be 1 to 3 for initData to read the entry back; saving writes the time and the flag as
   * two separate store calls.
   */
  public void saveClock(int no, String timeText, boolean pm) {
    SystemConfigStore.instance.saveValue("clock_time_" + no, timeText, 0L, 0);
    SystemConfigStore.instance.saveValue("clock_status_" + no, Boolean.valueOf(pm), 0L, 0);
  }

  public boolean isClockOn(int index) {
    return SystemConfigStore.instance.getBooleanValue("clock_status_" + index, false, 0L);
  }

  public void setClockOn(int index, boolean on) {
    SystemConfigStore.instance.saveValue("clock_status_" + index, Boolean.valueOf(on), 0L, 0);
  }

  public String getClockTime(int index, String defaultText) {
    return SystemConfigStore.instance.getStringValue("clock_time_" + index, defaultText, 0L);
  }
}
