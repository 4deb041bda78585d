/*
 * Three string key constants: title text, show-title flag and web URL.
 */
package app.ble.detection.view;

public interface IntentKeys {
  public static final String TITLE_TEXT_KEY = "key_title_text";
  public static final String SHOW_TITLE_KEY = "KEY_SHOW_TITLE";
  public static final String WEB_URL_KEY    = "key_web_url";
}
