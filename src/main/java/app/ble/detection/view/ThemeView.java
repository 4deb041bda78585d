/*
 * Theme colour constants held as packed ARGB ints, plus a view callback that is handed the theme
 * colour models to show. Because each value comes from a Color method call rather than a constant
 * expression, the values are computed when the interface is initialised, not inlined into callers.
 * The rgb and parseColor forms both produce fully opaque colours, so constants that share channel
 * values compare equal as ints.
 */
package app.ble.detection.view;

import android.graphics.Color;

import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.system.model.ThemeColorModel;

import java.util.List;

public interface ThemeView extends ActivityView {

  /**
   * Color.rgb sets alpha to 0xFF; for example, (15, 191, 239) packs to 0xFF0FBFEF.
   */
  public static final int THEME_CYAN        = Color.rgb(15, 191, 239);
  public static final int THEME_NAVY        = Color.rgb(0, 107, 175);
  public static final int THEME_PINK        = Color.rgb(209, 70, 131);
  public static final int THEME_CORAL       = Color.rgb(238, 91, 69);
  public static final int THEME_GREEN       = Color.rgb(136, 204, 90);
  public static final int THEME_PURPLE      = Color.rgb(155, 85, 156);
  public static final int THEME_GREEN_LIGHT = Color.parseColor("#52cc62");
  public static final int THEME_LIME        = Color.parseColor("#89ce5c");
  /**
   * CYAN, NAVY, PINK and CORAL each have a _HEX twin with the same channels. For example, 15, 191
   * and 239 are 0x0F, 0xBF and 0xEF, so #0FBFEF gives the same int as THEME_CYAN.
   */
  public static final int THEME_CYAN_HEX        = Color.parseColor("#0FBFEF");
  public static final int THEME_NAVY_HEX        = Color.parseColor("#006BAF");
  public static final int THEME_PINK_HEX        = Color.parseColor("#D14683");
  public static final int THEME_CORAL_HEX       = Color.parseColor("#EE5B45");
  public static final int THEME_PURPLE_HEX      = Color.parseColor("#9B539C");

  /**
   * Six-digit parseColor strings are read as opaque RGB.
   */
  public static final int THEME_TEAL       = Color.parseColor("#00C99D");
  public static final int THEME_ORANGE = Color.parseColor("#FFA827");
  public static final int THEME_GREY_PURPLE = Color.parseColor("#8582A4");
  public static final int THEME_ROSE = Color.parseColor("#F64B73");
  public static final int THEME_LIGHT_PINK = Color.parseColor("#F093BC");
  public static final int THEME_DARK_BLUE = Color.parseColor("#2F2F89");


  /**
   * Receives the list of theme colour models to display.
   */
  void showThemes(List<ThemeColorModel> themeColorModels);
}
