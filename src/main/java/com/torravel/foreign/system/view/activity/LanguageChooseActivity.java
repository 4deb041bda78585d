/*
 * Lets the user pick the app language from a list whose first row follows the device language.
 * Choosing a row saves the language code, area, index and manual flag to preferences, then applies
 * the locale. It resets the weight and height units when the choice is Japanese, tells the server
 * and restarts at LauncherActivity. On the next visit, the saved index is read back to highlight
 * the same row.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.activity.BaseActivity;
import com.torravel.foreign.base.callback.ItemClickListener;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.system.view.adapter.LanguageAdapter;
import com.dravanex.weight_health.R;

import app.base.activity.ApiResult;
import app.analytics.AnalyticsUtils;
import app.config3.ApiConfig;
import app.core.main.common.utils.locale.LocaleHelper;
import app.system.language.LanguageType;
import app.debug.DebugLog;
import static app.system.config.SystemConfigStore.PreferenceHelper;
import app.core.main.system.data.api.LanguageApi;
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder;

import java.util.Locale;

/**
 * 语言选择界面
 */
public class LanguageChooseActivity extends BaseActivity {
  @BindView(R.id.languageRly)
  RecyclerView languageRly;

  public static Intent newIntent(Context context) {
    return new Intent(context, LanguageChooseActivity.class);
  }

  @Override
  protected void initView() {
    AnalyticsUtils.logEvent(this, "language_choose");
    languageRly.setLayoutManager(new LinearLayoutManager(this));
    languageRly.addItemDecoration(new DividerBuilder().setColor(getResources().getColor(R.color.list_divider_color)).build());
    final LanguageAdapter adapter = new LanguageAdapter(this, false, getThemeColor());
    languageRly.setAdapter(adapter);
    // Row 0 is the automatic option, so a manual choice saved as index 4 is shown at row 5.
    if (PreferenceHelper.getBooleanValue("is_setting_language", false, 0L)) {
      adapter.setSelectedPosition(PreferenceHelper.getIntValue("sp_key_locale", 0, 0L) + 1);
    } else {
      adapter.setSelectedPosition(0);
    }
    adapter.setOnItemClickListener(new ItemClickListener<LanguageAdapter.LanguageItem>() {
      @Override
      public void onItemClick(int position, LanguageAdapter.LanguageItem item) {
        adapter.setSelectedPosition(position);
        final boolean isHandSetting;
        final int indexValue;
        Locale locale;
        String language;
        String area;
        // Row 0 follows the device locale, storing index 0 with the manual flag off.
        if (position == 0) {
          isHandSetting = false;
          indexValue = 0;
          PreferenceHelper.saveValue("is_setting_language", isHandSetting, 0L, 1);
          Locale currentLocale = LocaleHelper.getCurrentLocale(getApplicationContext());
          // A Taiwanese device follows traditional Chinese, as on the first start.
          String code = "zh".equals(currentLocale.getLanguage()) && "TW".equals(currentLocale.getCountry()) ? "zh_TW" : currentLocale.getLanguage();
          locale = LanguageType.fromCode(code).locale;
          language = LanguageType.fromCode(code).languageCode;
          area = locale.getCountry();
        } else {
          isHandSetting = true;
          // Rows after the first map onto the code list one lower, so row 3 gives index 2, which
          // is zh_CN.
          indexValue = position - 1;
          final String currentLanguage = "en_US,en_GB,zh_CN,zh_TW,ko,jp,de,fa,rus,es,pt,ar,csy,it,tr,hu,pl,ro,sk,th,nl"
              .split(",")[indexValue];
          LanguageType type = LanguageType.fromCode(currentLanguage);
          locale = type.locale;
          language = type.languageCode;
          area = type.locale.getCountry();
        }
        DebugLog.logDebug("LanguageChooseActivity"
            , "indexValue   :" + indexValue + "   :language:  " + language + "  :isHandSetting:   " + isHandSetting + "   :country:  " + area);
        // All four values are saved before the locale is applied. The manual flag and the index
        // are what initView reads to restore the selection.
        PreferenceHelper.saveValue("sp_key_language_area", area, 0L, 1);
        PreferenceHelper.saveValue("is_setting_language", isHandSetting, 0L, 1);
        PreferenceHelper.saveValue("sp_key_language", language, 0L, 1);
        PreferenceHelper.saveValue("sp_key_locale", indexValue, 0L, 1);
        LocaleHelper.setLocale(LanguageChooseActivity.this, LanguageChooseActivity.this.getResources(), locale);
        //日语时重置体重和身高单位
        if (PreferenceHelper.getBooleanValue("is_setting_language", false, 0L)) {
          // A manual choice is checked by its stored language code, and the automatic one by the
          // device locale being ja.
          if ("jp".equals(PreferenceHelper.getStringValue("sp_key_language", "", 0L))) {
            // Saves weight unit 1 and the centimetre height name, then sends the
            // action_weight_unit broadcast so that listeners can pick up the change.
            PreferenceHelper.saveValue("unit_weight", 1, 0L, 1);
            PreferenceHelper.saveValue("unit_height", getContext().getResources().getString(R.string.system_unit_switch_height_names_cm), 0L, 1);

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_weight_unit"));
          }
        } else {
          String str = LocaleHelper.getCurrentLocale(LanguageChooseActivity.this).getLanguage();
          boolean isJp = "ja".equals(str);
          if (isJp) {
            PreferenceHelper.saveValue("unit_weight", 1, 0L, 1);
            PreferenceHelper.saveValue("unit_height", getContext().getResources().getString(R.string.system_unit_switch_height_names_cm), 0L, 1);

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_weight_unit"));
          }
        }
        // Refreshes the API language before the server is told about the new one.
        ApiConfig.refreshLanguage();
        LanguageApi.setLanguage(language)
            .subscribe(new DefaultSubscriber<ApiResult>() {
              @Override
              public void onNext(ApiResult apiResult) {
                DebugLog.logDebug("he", "\u6210\u529f\u4fdd\u5b58\u8bed\u8a00\u5230\u670d\u52a1\u5668");
              }

              @Override
              public void onCompleted() {
                super.onCompleted();
                // The restart happens on completion; onNext only logs.
                LocaleHelper.startActivityAndFinish(LanguageChooseActivity.this, LauncherActivity.class);
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                DebugLog.logError("he", "\u7f51\u7edc\u4e0d\u597d,\u8bed\u8a00\u672a\u4fdd\u5b58\u5230\u670d\u52a1\u5668");
                // The app restarts even when the server call fails, so the new locale takes effect
                // whether or not it was saved remotely.
                LocaleHelper.startActivityAndFinish(LanguageChooseActivity.this, LauncherActivity.class);
              }
            });
      }
    });
  }

  @Override
  protected void initTitleBar() {
    getTitleBar().setTitle(getString(R.string.system_language_choose))
        .setBackgroundColor(getThemeColor());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.language_choose_activity;
  }
}
