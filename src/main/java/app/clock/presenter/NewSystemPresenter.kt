/*
 * Builds the settings screen's row list and sends row taps to the matching screens. initData adds
 * RangeSetting rows in display order. It picks the rows and their isGroupFirst/isGroupLast flags
 * from locale settings, AppSettings switches, LOGIN_SWITCH and the login state, then passes the
 * finished list once to renderSystemModels. handleItemClick receives a row's name string resource
 * and starts an activity through view.ctx, so that name id is the key linking the two methods. The
 * user repository is created only when a login check actually runs, and short-circuiting in both
 * methods can skip it.
 */
package app.clock.presenter

import android.content.Intent
import app.system.language.LanguageType
import app.main.core.domain.user.repository.UserRepository
import app.system.config.SystemConfigStore
import app.system.language.LanguageUtils
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.view.activity.InitialDataActivity
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity
import com.torravel.foreign.measure.view.view.MyDeviceActivity
import com.torravel.foreign.system.model.RangeSetting
import com.torravel.foreign.system.view.activity.AboutActivity
import com.torravel.foreign.system.view.activity.BleDetectionDescActivity
import com.torravel.foreign.system.view.activity.BodyCompositionActivity
import com.torravel.foreign.system.view.activity.DeleteAccountActivity
import com.torravel.foreign.system.view.activity.DevicePassWordActivity
import com.torravel.foreign.system.view.activity.FeedBackActivity
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity
import com.torravel.foreign.system.view.activity.FitBitActivity
import com.torravel.foreign.system.view.activity.GoogleFitActivity
import com.torravel.foreign.system.view.activity.LanguageChooseActivity
import com.torravel.foreign.system.view.activity.SetGoalActivity
import com.torravel.foreign.system.view.activity.TermsActivity
import com.torravel.foreign.system.view.activity.SettingH5UrlActivity
import com.torravel.foreign.system.view.activity.SHealthActivity
import com.torravel.foreign.system.view.activity.ThemeColorActivity
import com.torravel.foreign.system.view.activity.ThirdAccountListActivity
import com.torravel.foreign.system.view.activity.UnitShiftSelectActivity
import com.torravel.foreign.system.view.activity.VoiceActivity
import com.torravel.foreign.system.view.activity.WeighRemindActivity
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.view.activity.CustomWebViewActivity
import com.torravel.foreign.user.view.activity.FeedBackTypeActivity
import com.dravanex.weight_health.R
import java.util.ArrayList
import measure.store.AppSession
import measure.store.UserStore

class NewSystemPresenter(view: NewSystemView) : Presenter<NewSystemView>(view) {

    /**
     * Created only when userRepository is first read, which happens through isLoggedIn checks.
     */
    private val userRepositoryLazy by lazy {
        UserRepository()
    }


    /**
     * Arguments go to RangeSetting in the same order. The name resource passed here is the value
     * handleItemClick later receives, so the row is only clickable if a branch there matches it.
     */
    fun buildSystemItem(iconRes: Int, nameRes: Int, isGroupFirst: Boolean, isGroupLast: Boolean): RangeSetting {
        return RangeSetting(iconRes, nameRes, isGroupFirst, isGroupLast)
    }

    /**
     * Rows are added one after another and each row's group flags are set by hand, so adding,
     * removing or reordering a row means rechecking its neighbours' flags. For example, in the
     * non-simple version with LOGIN_SWITCH unset, the device-password row closes its group; in the
     * simple version the reminder row does, if it is shown.
     */
    override fun initData() {
        // build-time switch, empty in this build
        val LOGIN_SWITCH = "".isNotEmpty()
        val systemModels = ArrayList<RangeSetting>()
        val itemTheme = buildSystemItem(R.drawable.system_setting_individuation, R.string.ThemeColorViewController_title, true, false)
        systemModels.add(itemTheme)//0--个性化
        val itemTaget = buildSystemItem(R.drawable.system_setting_goal, R.string.goal_set, false, false)
        systemModels.add(itemTaget)//1--目标设置
        val lan = LanguageUtils.getLocale(view.ctx);
        val local = SystemConfigStore.getStringValue("sp_key_system_language", "", 0L);
        val localCountry = lan.country;
        val localLanguage = lan.language;
        val language = LanguageType.JAPAN_TRAD_TYPE;
        val localCountryApi = SystemConfigStore.getStringValue("sp_key_language", "", 0L);
        // The unit row is added only when none of four conditions hold: locale language "ja",
        // stored "sp_key_system_language" "ja", locale country equal to the country of
        // LanguageType.JAPAN_TRAD_TYPE's locale, or stored "sp_key_language" "jp". For example,
        // locale language "ja" alone skips the row, whatever the country.
        if (!("ja" == localLanguage || "ja" == local) && !(language.locale.country == localCountry || "jp" == localCountryApi)) {
            val itemCircum = buildSystemItem(R.drawable.system_setting_weight, R.string.circumference_change_unit, false, false)
            systemModels.add(itemCircum)//2--度量单位
        }
        // The sound-effects row closes its group only when LOGIN_SWITCH is unset; with it set, the
        // rows after it continue the group.
        if (LOGIN_SWITCH) {
            val item: RangeSetting = buildSystemItem(R.drawable.system_voice_switch, R.string.system_sound_effects, false, false)
            systemModels.add(item)
        } else {
            val item: RangeSetting = buildSystemItem(R.drawable.system_voice_switch, R.string.system_sound_effects, false, true)
            systemModels.add(item)
        }
        // The detection row is flagged both first and last of its group, so it forms a group by
        // itself.
        val itemBle = buildSystemItem(R.drawable.system_ble_detection, R.string.ble_detection, true, true)
        systemModels.add(itemBle)
//专业选项
        if (AppSettings.showExtendTarget().isNotEmpty()) {
            val itemExtend: RangeSetting = buildSystemItem(R.drawable.body_composition_image, R.string.body_composition_title, false, false)
            systemModels.add(itemExtend)
        }
        //第三方同步
        val googleItem = buildSystemItem(R.drawable.google_fit_heart_image, R.string.google_fit, true, false)
        val sHealItem = buildSystemItem(R.drawable.fitbit_image, R.string.fit_bit, false, false)
        systemModels.add(googleItem)
        systemModels.add(sHealItem)
// 我的设备
        val itemMy: RangeSetting = buildSystemItem(R.drawable.system_setting_device, R.string.SystemViewController_mydevice, false, false)
        systemModels.add(itemMy)

        //  提醒
        if (AppSettings.isSimpleVersion()) {
            if (!AppSettings.isRemindHidden()) {
                val item: RangeSetting = buildSystemItem(R.drawable.system_setting_clock, R.string.SystemViewController_remind, false, true)
                systemModels.add(item)
            }
        } else {
            if (!AppSettings.isRemindHidden()) {
                val item: RangeSetting = buildSystemItem(R.drawable.system_setting_clock, R.string.SystemViewController_remind, false, false)
                systemModels.add(item)
            }
            // Outside the simple version, with LOGIN_SWITCH set, the warranty and password rows
            // are both added with neither group flag. Otherwise only the password row is added, as
            // the group's last row.
            if (LOGIN_SWITCH) {
                val item: RangeSetting = buildSystemItem(R.drawable.system_setting_warranty, R.string.warranty_policy, false, false)
                systemModels.add(item)
                val item1: RangeSetting = buildSystemItem(R.drawable.system_setting_dvicepwd, R.string.SystemViewController_password, false, false)
                systemModels.add(item1)
            } else {
                val itemDevice: RangeSetting = buildSystemItem(R.drawable.system_setting_dvicepwd, R.string.SystemViewController_password, false, true)
                systemModels.add(itemDevice)
            }
        }
//语言选择
        if (LOGIN_SWITCH) {
            val item: RangeSetting = buildSystemItem(R.drawable.system_language, R.string.system_language_choose, false, false)
            systemModels.add(item)
        } else {
            if (AppSettings.isThirdAccountEnabled() && userRepository.isLoggedIn()) {
                val item = buildSystemItem(R.drawable.system_third_account, R.string.system_third_account_login, true, false)
                systemModels.add(item)
                val item1 = buildSystemItem(R.drawable.system_language, R.string.system_language_choose, false, false)
                systemModels.add(item1)
            } else {
                val item = buildSystemItem(R.drawable.system_language, R.string.system_language_choose, true, false)
                systemModels.add(item)
            }
        }
//意见
        if (LOGIN_SWITCH) {
            val item: RangeSetting = buildSystemItem(R.drawable.system_setting_feedback, R.string.SystemViewController_feedback, false, true)
            systemModels.add(item)
        } else {
            val item: RangeSetting = buildSystemItem(R.drawable.system_setting_feedback, R.string.SystemViewController_feedback, false, false)
            systemModels.add(item)//意见反馈
        }

        // With accounts enabled in the full version, the rows are About, Delete account (logged-in
        // users only) and Terms, with Terms closing the group. The simple version, or disabled
        // accounts, shows About alone as the closing row.
        if (AppSettings.isAccountEnabled()) {
            if (AppSettings.isSimpleVersion()) {
                val item: RangeSetting = buildSystemItem(R.drawable.system_setting_about, R.string.SystemViewController_about, false, true)
                systemModels.add(item)
            } else {
                // With LOGIN_SWITCH set, the third-account row is added here and opens a group,
                // with no login check, unlike the language block above.
                if (LOGIN_SWITCH) {
                    val item = buildSystemItem(R.drawable.system_third_account, R.string.system_third_account_login, true, false)
                    systemModels.add(item)
                }
                val itemAbout: RangeSetting = buildSystemItem(R.drawable.system_setting_about, R.string.SystemViewController_about, false, false)
                systemModels.add(itemAbout)//关于我们
                if (userRepository.isLoggedIn()) {
                    val itemDeleteAccount = buildSystemItem(R.drawable.system_setting_delete_account, R.string.SystemViewController_delete_account, false, false)
                    systemModels.add(itemDeleteAccount)//注销账号
                }

                val itemTerms: RangeSetting = buildSystemItem(R.drawable.system_setting_terms, R.string.SystemViewController_terms, false, true)
                systemModels.add(itemTerms)//条款与政策
            }
        } else {
            val itemAbout: RangeSetting = buildSystemItem(R.drawable.system_setting_about, R.string.SystemViewController_about, false, true)
            systemModels.add(itemAbout)
        }
        // The list is handed over once, after every row is chosen. The presenter keeps no
        // reference to it, so showing changed rows means calling initData again.
        view.renderSystemModels(systemModels);
    }

    /**
     * title is a row's name string resource. An id with no branch matches nothing in the when and
     * does nothing, so each row initData can add needs a case here.
     */
    fun handleItemClick(title: Int) {
        when (title) {
            R.string.ThemeColorViewController_title -> view.ctx.startActivity(ThemeColorActivity.createIntent(view.ctx))
            R.string.goal_set -> {
                // With no current user, nothing opens. A user with no latest measurement is sent
                // to InitialDataActivity instead of goal setting when isInitialDataNeeded() is
                // true.
                val currentUser = CurUser.getCurUser() ?: return
                val lastMeasureData = AppSession.measureDataRepository.getLatestMeasure(currentUser.serverId)
                if (lastMeasureData == null && AppSettings.isInitialDataNeeded()) {
                    view.ctx.startActivity(InitialDataActivity.createIntent(view.ctx))
                } else {
                    view.ctx.startActivity(Intent(view.ctx, SetGoalActivity::class.java))
                }
            }
            R.string.circumference_change_unit -> view.ctx.startActivity(UnitShiftSelectActivity.newIntent(view.ctx))
            R.string.ble_detection -> view.ctx.startActivity(BleDetectionDescActivity.createIntent(view.ctx))
            R.string.google_fit -> view.ctx.startActivity(GoogleFitActivity.createIntent(view.ctx))
            R.string.fit_bit -> view.ctx.startActivity(FitBitActivity.createIntent(view.ctx))
            R.string.samsung_health -> view.ctx.startActivity(SHealthActivity.createIntent(view.ctx))
            R.string.SystemViewController_mydevice -> {
                // With isMyDeviceEnabled() on, a bound device opens MyDeviceActivity and no bound
                // device opens AddBindDeviceActivity; with it off, MyDeviceActivity opens
                // regardless of binding.
                if (AppSettings.isMyDeviceEnabled()) {
                    if (UserStore.hasBoundDevice()) {
                        view.ctx.startActivity(MyDeviceActivity.createIntent(view.ctx))
                    } else {
                        view.ctx.startActivity(AddBindDeviceActivity.createIntent(view.ctx))
                    }
                } else {
                    view.ctx.startActivity(MyDeviceActivity.createIntent(view.ctx))
                }
            }
            R.string.SystemViewController_remind -> view.ctx.startActivity(WeighRemindActivity.newIntent(view.ctx))
            R.string.SystemViewController_password -> view.ctx.startActivity(DevicePassWordActivity.newIntent(view.ctx))
            R.string.system_language_choose -> view.ctx.startActivity(LanguageChooseActivity.newIntent(view.ctx))

            R.string.SystemViewController_feedback -> {
                // When noLoginModel() is true, every branch opens FeedBackTypeActivity. Otherwise
                // FeedBackNoLoginActivity opens only when accounts are enabled and no one is
                // logged in, and FeedBackActivity opens in all other cases. The login check runs
                // only when accounts are enabled.
                if (AppSettings.isAccountEnabled()) {
                    if (!userRepository.isLoggedIn()) {
                        if (AppSettings.noLoginModel())
                            view.ctx.startActivity(FeedBackTypeActivity.createIntent(view.ctx, true))
                        else
                            view.ctx.startActivity(FeedBackNoLoginActivity.newIntent(view.ctx))
                    } else {
                        if (AppSettings.noLoginModel())
                            view.ctx.startActivity(FeedBackTypeActivity.createIntent(view.ctx, true))
                        else
                            view.ctx.startActivity(FeedBackActivity.newIntent(view.ctx))
                    }
                } else {
                    if (AppSettings.noLoginModel())
                        view.ctx.startActivity(FeedBackTypeActivity.createIntent(view.ctx, true))
                    else
                        view.ctx.startActivity(FeedBackActivity.newIntent(view.ctx))
                }
            }
            R.string.system_sound_effects -> view.ctx.startActivity(VoiceActivity.getCallIntent(view.ctx))
            R.string.warranty_policy -> {
                // The text of the warranty_policy string resource is passed to
                // CustomWebViewActivity as its URL.
                val url = view.ctx.resources.getString(R.string.warranty_policy)
                view.ctx.startActivity(CustomWebViewActivity.createIntent(view.ctx, url, ""))
            }
            R.string.system_third_account_login -> {
                view.ctx.startActivity(ThirdAccountListActivity.newIntent(view.ctx))
            }
            R.string.SystemViewController_terms -> {
                view.ctx.startActivity(TermsActivity.createIntent(view.ctx));
            }
            R.string.SystemViewController_delete_account -> {
                view.ctx.startActivity(DeleteAccountActivity.newIntent(view.ctx))
            }

            R.string.SystemViewController_about -> view.ctx.startActivity(AboutActivity.newIntent(view.ctx))
            R.string.body_composition_title -> view.ctx.startActivity(BodyCompositionActivity.newIntent(view.ctx))
            R.string.h5_url -> {
                view.ctx.startActivity(SettingH5UrlActivity.createIntent(view.ctx))
            }
        }
    }

    /**
     * Each access returns the same UserRepository, created on first use.
     */
    private val userRepository: UserRepository get() = userRepositoryLazy
}
