/*
 * First-run screen where the user picks the app language from a list. initView fills the list,
 * preselects the entry that matches the device locale, and sends taps to selectLanguage.
 * selectLanguage applies the locale to the app resources, saves the code and an is-set marker,
 * uploads the code to the server and refreshes the API language. List positions are used directly
 * as LanguageType.values() indices, so the adapter order, the numbers returned by
 * findCurrentLanguageIndex and the enum order must stay aligned. The next button opens the unit
 * choice screen and finishes this one.
 */
package com.torravel.foreign.main.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.callback.ItemClickListener;
import com.torravel.foreign.system.view.adapter.LanguageAdapter;
import com.dravanex.weight_health.R;

import app.config3.ApiConfig;
import app.system.language.LanguageType;
import app.debug.DebugLog;
import app.system.config.SystemConfigStore;
import app.ui.drawable.DrawableUtils;
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder;
import app.store.UserStore;
import app.base.activity.ApiResult;
import app.ui.base.CachedViewActivity;

import java.util.Locale;

public class FirstLanguageChooseActivity extends CachedViewActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nextBtn)
    Button nextBtn;

    LanguageAdapter languageAdapter;

    public static Intent newIntent(Context context){
        return new Intent(context,FirstLanguageChooseActivity.class);
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerBuilder().setColor(getResources().getColor(R.color.list_divider_color)).build());
        languageAdapter = new LanguageAdapter(this, true, getThemeColor());
        recyclerView.setAdapter(languageAdapter);
        // Preselection runs before the click listener is attached and goes through selectLanguage,
        // so the device-matched language is saved and uploaded even if the user never taps a row.
        selectLanguage(findCurrentLanguageIndex());
        languageAdapter.setOnItemClickListener(new ItemClickListener<LanguageAdapter.LanguageItem>() {
            @Override
            public void onItemClick(int position, LanguageAdapter.LanguageItem item) {
                // Positions at or beyond the number of LanguageType values have no locale to
                // apply, so they are dropped before the array lookup below.
                if (position >= LanguageType.values().length) {
                    return;
                }
                Configuration configuration = getResources().getConfiguration(); //获取设置对象
                configuration.locale = LanguageType.values()[position].locale; //根据选择修改
                getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());//更改配置
              DebugLog.logDebug("BaseApplication",new Object[]{"configuration=====" + configuration.locale.getLanguage()});

                selectLanguage(position);
            }
        });
    }

    /**
     * 寻找当前语言的索引
     */
    public int findCurrentLanguageIndex() {
        Configuration configuration = getResources().getConfiguration(); //获取设置对象
        // The device default locale decides the result; the activity configuration read above is
        // used only in the log line.
        String language = Locale.getDefault().getLanguage();
        String currentLanguage = Locale.getDefault().getCountry();
        Log.e("mira", "地区：" + currentLanguage + ",名称:" + configuration.locale.getDisplayName() + ",系统语言:" + language);

        // Branches are checked in order and the first match wins. Language "zh" with country "CN"
        // returns 1, while "zh" with "TW" fails this test and returns 2 below.
        if ((language.equals(LanguageType.CHINESE_SIMPLE_TYPE.code) || language.equals("zh")) && !currentLanguage.equals("TW")) {
            return 1;
        } else if (language.equals(LanguageType.CHINESE_SIMPLE_TYPE.code) || language.equals("zh_TW")||currentLanguage.equals("TW")) {
            return 2;
        } else if (language.equals(LanguageType.KOREAN_TRAD_TYPE.code) || language.equals("ko")||currentLanguage.equals("KR")) {
            return 3;
        } else if (language.equals(LanguageType.JAPAN_TRAD_TYPE.code) || language.equals("ja")||currentLanguage.equals("JP")) {
            return 4;
        } else if (language.equals(LanguageType.GERMAN_TRAD_TYPE.code) || language.equals("de")||currentLanguage.equals("DE")) {
            return 5;
        }else if (language.equals(LanguageType.FRANCE_TRAD_TYPE.code) || language.equals("fr")||currentLanguage.equals("FR")) {
            return 6;
        }else if (language.equals(LanguageType.RUSSIAN_TRAD_TYPE.code) || language.equals("rus")||currentLanguage.equals("RU")) {
            return 7;
        }else if (language.equals(LanguageType.SPANISH_TRAD_TYPE.code) || language.equals("es")||currentLanguage.equals("ES")) {
            return 8;
        }else if (language.equals(LanguageType.PORTUGUESE_TRAD_TYPE.code) || language.equals("pt")||currentLanguage.equals("PT")) {
            return 9;
        }else if (language.equals(LanguageType.ARABIC_TRAD_TYPE.code) || language.equals("ar")||currentLanguage.equals("EG")) {
            return 10;
        }else if (language.equals(LanguageType.CZECH_TRAD_TYPE.code) || language.equals("cs")||currentLanguage.equals("CZ")) {
            return 11;
        }else if (language.equals(LanguageType.ITALIAN_TRAD_TYPE.code) || language.equals("it")||currentLanguage.equals("IT")) {
            return 12;
        }else if (language.equals(LanguageType.TURKISH_TRAD_TYPE.code) || language.equals("tr")||currentLanguage.equals("TR")) {
            return 13;
        }else if (language.equals(LanguageType.HUNGARY_TRAD_TYPE.code) || language.equals("hu")||currentLanguage.equals("HU")) {
            return 14;
        }else if (language.equals(LanguageType.POLSKI_TRAD_TYPE.code) || language.equals("pl")||currentLanguage.equals("PL")) {
            return 15;
        }else if (language.equals(LanguageType.ROMANIA_TRAD_TYPE.code) || language.equals("ro")||currentLanguage.equals("RO")) {
            return 16;
        } else {
            // Any unmatched locale falls back to index 0, the first LanguageType value.
            return 0;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.choose_language_activity;
    }

    @Override
    protected void initThemeColor() {
        // The next button gets a pill-shaped background filled with the current theme color.
        nextBtn.setBackground(DrawableUtils.solidPillDrawable(getThemeColor()));
    }

    public void selectLanguage(int position) {
        // Precondition: position must be a valid LanguageType index, since values()[position] is
        // read without a check. findCurrentLanguageIndex can return up to 16, so the enum needs at
        // least 17 values.
        languageAdapter.setSelectedPosition(position);
        Configuration configuration = getResources().getConfiguration(); //获取设置对象
        configuration.locale = LanguageType.values()[position].locale; //根据选择修改
        // This changes the shared Resources configuration, so later string lookups, such as the
        // button text below, use the chosen language.
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());//更改配置
        //上传保存用户语言
        String code = LanguageType.values()[position].code;
        // Both values are saved locally before the upload, so the choice is kept even if the
        // server call fails.
        SystemConfigStore.saveValue("sp_key_language", code, 0L, 1);
        SystemConfigStore.saveValue("is_setting_language", true, 0L, 1);
        // The upload runs without blocking the screen: success and failure are only logged, and
        // the UI never waits for it.
        UserStore.resetLocale(code).subscribe(new DefaultSubscriber<ApiResult>() {
            @Override
            public void onNext(ApiResult o) {
               DebugLog.logDebug("lena",new Object[]{"成功保存语言到服务器"});
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DebugLog.logError("lena",new Object[]{"网络不好,语言未保存到服务器"});
            }
        });
        // The label is reloaded after the locale change so it shows the new language without
        // recreating the activity.
        nextBtn.setText(getResources().getString(R.string.LoginAndRegister_next));
        ApiConfig.refreshLanguage();
    }

    @OnClick(R.id.nextBtn)
    public void onClickNextBtn() {
        // finish() removes this screen, so pressing back on the unit screen does not return to
        // language choice.
        startActivity(FirstUnitChooseActivity.Companion.createIntent(getContext()));
        finish();
    }
}
