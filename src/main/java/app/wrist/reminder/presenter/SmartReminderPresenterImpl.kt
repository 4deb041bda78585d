/*
 * Backs a screen of per-app notification reminder switches for a wristband by keeping two parallel
 * lists in step. wristItems holds the rows the view shows. switchItems holds the preference key
 * and state for each row, shifted by one because its slot 0 is the master switch. loadData must
 * run first: it reads every stored flag through SpHelper, builds both lists in an order that
 * depends on the bound device, and renders them. Later toggles go through saveSwitchState or
 * setMasterSwitch, which write the preference, update the matching list entries by index and
 * re-render with the master state.
 */
package app.wrist.reminder.presenter

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.NotificationItem
import com.torravel.foreign.wrist.bean.SmartReminderData
import com.dravanex.weight_health.R
import device.repo.DeviceBindRepository
import app.system.sp.SpHelper
import com.scale.foreign.wrist.mvp.presenter.SmartReminderPresenter
import wrist.mvp.view.BraceletSmartReminderView
import app.wrist.repository.WristBandInfoRepositoryImpl

class SmartReminderPresenterImpl(view: BraceletSmartReminderView) : Presenter<BraceletSmartReminderView>(view),
    SmartReminderPresenter {
    val spHelper by lazy { SpHelper.getInstance() }
    /**
     * Rows rendered by the view; their order is set by loadData and must agree with the indices
     * getItemIndex returns.
     */
    val wristItems by lazy { ArrayList<NotificationItem>() }
    /**
     * Slot 0 is the master switch, and slot n+1 pairs with wristItems[n].
     */
    val switchItems by lazy { ArrayList<SmartReminderData>() }
    /**
     * Cached result of checkDeviceSupport, set in loadData, which getItemIndex reads to shift
     * indices past the optional LINE row.
     */
    private var extendedSupport = false

    /**
     * These labels are passed into each NotificationItem and are also the names compared for
     * equality in getItemIndex and saveSwitchState.
     */
    val sms = "SMS"
    private val facebookLabel = "FaceBook"
    private val wechatLabel = "WeChat"
    private val qqLabel = "QQ"
    private val twitterLabel = "Twitter"
    private val whatsAppLabel = "WhatsApp"
    private val linkedInLabel = "Linked In"
    private val instagramLabel = "Instagram"
    private val facebookMessengerLabel = "Facebook Messenger"
    private val lineLabel = "LINE"
    private val skypeLabel = "Skype"
    private val slackLabel = "Slack"
    private val gmailLabel = "Gmail"
    private val yahooMailLabel = "Yahoo Mail"
    private val repository by lazy {
        DeviceBindRepository()
    }

    /**
     * Requires loadData to have filled switchItems, otherwise index 0 is out of range. It uses
     * apply, so the write is persisted asynchronously, unlike the commit calls in the other save
     * methods.
     */
    fun setMasterSwitch(mastSwitch: Boolean) {
        switchItems[0].setState(mastSwitch)
        spHelper.getEditor().putBoolean("key_intelligent_reminder", mastSwitch)
            .apply()
        view.renderRv(wristItems, mastSwitch)
    }


    /**
     * Maps a label to its row in wristItems, following the insertion order of loadData. LINE takes
     * row 4 only with extended support, so WhatsApp through Facebook Messenger move up one in that
     * case: WhatsApp is 5 with support and 4 without. Skype to Yahoo Mail are only added with
     * support, so their fixed rows 9 to 12 apply only then. An unrecognised name falls back to 0.
     */
    fun getItemIndex(itemName: String): Int {
        if (itemName == facebookLabel) {
            return 0
        } else if (itemName == wechatLabel) {
            return 1
        } else if (itemName == twitterLabel) {
            return 2
        } else if (itemName == qqLabel) {
            return 3
        } else if (itemName == lineLabel) {
            return 4
        } else if (itemName == whatsAppLabel) {
            return if (extendedSupport) 5 else 4
        } else if (itemName == linkedInLabel) {
            return if (extendedSupport) 6 else 5
        } else if (itemName == instagramLabel) {
            return if (extendedSupport) 7 else 6
        } else if (itemName == facebookMessengerLabel) {
            return if (extendedSupport) 8 else 7
        } else if (itemName == skypeLabel) {
            return 9
        } else if (itemName == slackLabel) {
            return 10
        } else if (itemName == gmailLabel) {
            return 11
        } else if (itemName == yahooMailLabel) {
            return 12
        } else {
            return 0
        }
    }


    /**
     * Rows are appended rather than replaced, so each call adds to whatever the lists already
     * hold. Preferences that were never written read as false.
     */
    fun loadData() {
        extendedSupport = checkDeviceSupport()
        val reminderState = spHelper.getBoolean("key_intelligent_reminder", false)
        val facebookState = spHelper.getBoolean("key_intelligent_reminder_facebook", false)
        val wechatState = spHelper.getBoolean("key_intelligent_reminder_wechat", false)
        val twitterState = spHelper.getBoolean("key_intelligent_reminder_twitter", false)
        val qqState = spHelper.getBoolean("key_intelligent_reminder_qq", false)
        val whatsAppState = spHelper.getBoolean("key_intelligent_reminder_whats_app", false)
        val linkedInState = spHelper.getBoolean("key_intelligent_reminder_link_in", false)
        val instagramState = spHelper.getBoolean("key_intelligent_reminder_instagram", false)
        val facebookMessengerState = spHelper.getBoolean("key_intelligent_reminder_facebook_messenger", false)
        wristItems.add(NotificationItem(R.drawable.facebook_image, facebookLabel, facebookState, true, false))
        wristItems.add(NotificationItem(R.drawable.wechat_image, wechatLabel, wechatState, false, false))
        wristItems.add(NotificationItem(R.drawable.twitter_image, twitterLabel, twitterState, false, false))
        // Across every group the fourth argument is true on the group's first row and the fifth on
        // its last. Without extended support QQ is the last row of the first group, otherwise LINE
        // is.
        if (extendedSupport) {
            wristItems.add(NotificationItem(R.drawable.qq_image, qqLabel, qqState, false, false))
        } else {
            wristItems.add(NotificationItem(R.drawable.qq_image, qqLabel, qqState, false, true))
        }

        // Switch entries follow the row order with the master at 0, so the Facebook row 0 pairs
        // with switch 1 and QQ row 3 with switch 4.
        switchItems.add(SmartReminderData("key_intelligent_reminder", reminderState))
        switchItems.add(SmartReminderData("key_intelligent_reminder_facebook", facebookState))
        switchItems.add(SmartReminderData("key_intelligent_reminder_wechat", wechatState))
        switchItems.add(SmartReminderData("key_intelligent_reminder_twitter", twitterState))
        switchItems.add(SmartReminderData("key_intelligent_reminder_qq", qqState))

        // With support, LINE becomes row 4 and switch 5, pushing every later entry up by one.
        if (extendedSupport) {
            val lineState =
                spHelper.getBoolean("key_intelligent_reminder_line_messenger", false)
            wristItems.add(NotificationItem(R.drawable.line_image, lineLabel, lineState, false, true))
            switchItems.add(SmartReminderData("key_intelligent_reminder_line_messenger", lineState))
        }
        wristItems.add(NotificationItem(R.drawable.whatsapp_image, whatsAppLabel, whatsAppState, true, false))
        wristItems.add(NotificationItem(R.drawable.linked_in_image, linkedInLabel, linkedInState, false, false))
        wristItems.add(NotificationItem(R.drawable.instagram_image, instagramLabel, instagramState, false, false))
        wristItems.add(
            NotificationItem(R.drawable.fackbook_messenger_image, facebookMessengerLabel, facebookMessengerState, false, true)
        )
        switchItems.add(SmartReminderData("key_intelligent_reminder_whats_app", whatsAppState))
        switchItems.add(SmartReminderData("key_intelligent_reminder_link_in", linkedInState))
        switchItems.add(SmartReminderData("key_intelligent_reminder_instagram", instagramState))
        switchItems.add(SmartReminderData("key_intelligent_reminder_facebook_messenger", facebookMessengerState))
        // Calls checkDeviceSupport again instead of reading extendedSupport. With support these
        // four rows land at 9 to 12, matching getItemIndex.
        if (checkDeviceSupport()) {
            val skypeState = spHelper.getBoolean("key_intelligent_reminder_skype_messenger", false)
            val slackState = spHelper.getBoolean("key_intelligent_reminder_slack_messenger", false)
            val gmailState = spHelper.getBoolean("key_intelligent_reminder_gmail_messenger", false)
            val yahooState = spHelper.getBoolean("key_intelligent_reminder_yahoo_messenger", false)
            wristItems.add(NotificationItem(R.drawable.skype_image, skypeLabel, skypeState, true, false))
            wristItems.add(NotificationItem(R.drawable.slack_image, slackLabel, slackState, false, false))
            wristItems.add(NotificationItem(R.drawable.gmail_image, gmailLabel, gmailState, false, false))
            wristItems.add(NotificationItem(R.drawable.yahoo_image, yahooMailLabel, yahooState, false, true))
            switchItems.add(SmartReminderData("key_intelligent_reminder_skype_messenger", skypeState))
            switchItems.add(SmartReminderData("key_intelligent_reminder_slack_messenger", slackState))
            switchItems.add(SmartReminderData("key_intelligent_reminder_gmail_messenger", gmailState))
            switchItems.add(SmartReminderData("key_intelligent_reminder_yahoo_messenger", yahooState))
        }

        // Renders with the stored master state, which at this point equals switchItems[0].
        view.renderRv(wristItems, reminderState)
    }

    /**
     * 判断当前手环是否支持扩展提醒：硬件版本高于4，或等于4且固件版本不低于2
     */
    fun checkDeviceSupport(): Boolean {
        // If no wristband is bound, extended support is reported as off.
        val deviceEntity = repository.findWristDevice() ?: return false
        val wristId = deviceEntity.useId
        val wristInfo = WristBandInfoRepositoryImpl.fetchWristBandInfo(wristId)
        // internalModel is parsed as hexadecimal, so "4" gives 4 and "1A" gives 26. A value that
        // is not valid hex throws NumberFormatException.
        val hardwareVersion = java.lang.Long.parseLong(deviceEntity.internalModel, 16)
        // Missing band info counts as firmware 0. Hardware 4 then fails the check, so only
        // hardware above 4 passes.
        val firmwareVersion: Int = wristInfo?.firmwareVersion ?: 0
        // For example, hardware 4 with firmware 2 gives true, hardware 4 with firmware 1 gives
        // false, and hardware 5 gives true at any firmware.
        return hardwareVersion > 4 || (hardwareVersion == 4L && firmwareVersion >= 2)
    }

    /**
     * 保存所有开关配置
     */
    fun saveToSpHelper() {
        // Writes every key in switchItems, the master included, in one synchronous commit. Before
        // loadData the list is empty, so nothing is written.
        val editor = spHelper.getEditor()
        for (data in this.switchItems) {
            editor.putBoolean(data.getKey(), data.getState())
        }
        editor.commit()
    }

    /**
     * 保存开关配置
     */
    fun saveSwitchState(itemName: String, state: Boolean) {
        val editor = spHelper.getEditor()
        // The index is computed before the write but is only used afterwards, to update the
        // in-memory rows.
        val position = getItemIndex(itemName)
        // Each label maps to the same preference key that loadData reads. A name that matches none
        // writes nothing, but the commit still runs.
        if (itemName == facebookLabel) {
            editor.putBoolean("key_intelligent_reminder_facebook", state)
        } else if (itemName == wechatLabel) {
            editor.putBoolean("key_intelligent_reminder_wechat", state)
        } else if (itemName == twitterLabel) {
            editor.putBoolean("key_intelligent_reminder_twitter", state)
        } else if (itemName == qqLabel) {
            editor.putBoolean("key_intelligent_reminder_qq", state)
        } else if (itemName == lineLabel) {
            editor.putBoolean("key_intelligent_reminder_line_messenger", state)
        } else if (itemName == whatsAppLabel) {
            editor.putBoolean("key_intelligent_reminder_whats_app", state)
        } else if (itemName == linkedInLabel) {
            editor.putBoolean("key_intelligent_reminder_link_in", state)
        } else if (itemName == instagramLabel) {
            editor.putBoolean("key_intelligent_reminder_instagram", state)
        } else if (itemName == facebookMessengerLabel) {
            editor.putBoolean("key_intelligent_reminder_facebook_messenger", state)
        } else if (itemName == skypeLabel) {
            editor.putBoolean("key_intelligent_reminder_skype_messenger", state)
        } else if (itemName == slackLabel) {
            editor.putBoolean("key_intelligent_reminder_slack_messenger", state)
        } else if (itemName == gmailLabel) {
            editor.putBoolean("key_intelligent_reminder_gmail_messenger", state)
        } else if (itemName == yahooMailLabel) {
            editor.putBoolean("key_intelligent_reminder_yahoo_messenger", state)
        }
        editor.commit()

        // Row and switch stay in step through the +1 offset, for example Twitter is row 2 and
        // switch 3. Re-rendering passes the current master state rather than the toggled item's
        // state.
        wristItems[position].setChecked(state)
        switchItems[position + 1].setState(state)
        val masterSwitchState = switchItems[0].getState()
        view.renderRv(wristItems, masterSwitchState)
    }

}
