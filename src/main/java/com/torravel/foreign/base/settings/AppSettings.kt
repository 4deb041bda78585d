package com.torravel.foreign.base.settings

import android.content.Context
import app.system.config.SystemConfigStore
import com.torravel.foreign.base.utils.BuildConfigUtils

/**
 * What this build of the app offers (accounts, third-party sign-in, the new message centre, girth,
 * height, wristband ...) and the session state the screens ask about (signed in, guest).
 */
@Suppress("UNUSED_PARAMETER")
object AppSettings {

    // session

    /**
     * Signed in with an account: the server session key is stored.
     */
    @get:JvmName("loggedIn")
    val isLoggedIn: Boolean
        get() = SystemConfigStore.getStringValue("session_key", "", 0L).isNotEmpty()

    @JvmStatic
    fun isLoggedIn(): Boolean = isLoggedIn

    /**
     * Entered as a guest (tourist), without an account.
     */
    @JvmStatic
    fun isGuestMode(): Boolean = SystemConfigStore.getBooleanValue("key_is_tourist_enter", false, 0L)

    @JvmStatic
    fun isGuest(): Boolean = isGuestMode()

    @JvmStatic
    fun isTouristMode(): Boolean = isGuestMode()

    /**
     * The signed-in account is the main one (not a guest).
     */
    @JvmStatic
    fun isMasterAccount(): Boolean = isLoggedIn && !isGuestMode()

    // the app: several family members on one account

    val isMultiUser: Boolean
        get() = true

    @JvmStatic
    fun isMultiUserMode(): Boolean = isMultiUser

    /**
     * The preset scale users of a single-user build; none here.
     */
    @JvmStatic
    fun getUserList(): List<String> = emptyList()

    @JvmStatic
    fun isCanDeleteMember(): Boolean = true

    @JvmStatic
    fun isSharedMeasure(): Boolean = false

    @JvmStatic
    fun isStarUser(): Boolean = false

    /** 1: the plain tab bar with the product tab (3 and 4 put it before the me tab, 0 has none). */
    @JvmStatic
    fun getAppType(): Int = 1

    @JvmStatic
    fun getBrandType(): Int = 0

    @JvmStatic
    fun isSimpleVersion(): Boolean = false

    @JvmStatic
    fun isContactVersion(): Boolean = false

    /**
     * The kinds of device the app is made for; a bathroom mirror scale changes some texts.
     */
    @JvmStatic
    fun getDeviceTypes(): List<String> = listOf("scale")

    @JvmStatic
    fun deviceType(): List<String> = getDeviceTypes()

    @JvmStatic
    fun enabledModes(): List<String> = getDeviceTypes()

    @JvmStatic
    fun featureList(): List<String> = getDeviceTypes()

    @JvmStatic
    fun getDefaultAreaCode(): String = ""

    // accounts, sign-in and terms

    @JvmStatic
    fun isAccountEnabled(): Boolean = true

    @JvmStatic
    fun isAccountRequired(): Boolean = true

    @JvmStatic
    fun isMessageAccountRequired(): Boolean = isAccountRequired()

    @JvmStatic
    fun isEmailAccountMode(): Boolean = true

    @JvmStatic
    fun isPhoneAccount(): Boolean = false

    @JvmStatic
    fun isPhoneRegisterEnabled(): Boolean = false

    @JvmStatic
    fun isRegisterFlowEnabled(): Boolean = true

    @JvmStatic
    fun noLoginModel(): Boolean = true

    @JvmStatic
    fun isThirdPartyLoginEnabled(): Boolean = true

    @JvmStatic
    fun isThirdLoginEnabled(): Boolean = isThirdPartyLoginEnabled()

    @JvmStatic
    fun isThirdAccountEnabled(): Boolean = isThirdPartyLoginEnabled()

    @JvmStatic
    fun isFacebookEnabled(): Boolean = true

    @JvmStatic
    fun isFacebookLoginEnabled(): Boolean = isFacebookEnabled()

    @JvmStatic
    fun isGoogleLoginEnabled(): Boolean = true

    @JvmStatic
    fun isAgreementRequired(): Boolean = true

    @JvmStatic
    fun isTermsCheckEnabled(): Boolean = true

    @JvmStatic
    fun isPrivacyCheckRequired(): Boolean = true

    /**
     * Terms are never taken as agreed without the user.
     */
    @JvmStatic
    fun isAutoAgreeTerms(): Boolean = false

    @JvmStatic
    fun isGdprEnabled(): Boolean = true

    @JvmStatic
    fun isGdprCheckEnabled(): Boolean = isGdprEnabled()

    @JvmStatic
    fun isGdprAccepted(): Boolean = false

    @JvmStatic
    fun isUpdateConfirmed(): Boolean = false

    @JvmStatic
    fun needCheckVersion(): Boolean = false

    @JvmStatic
    fun isLatestVersion(): Boolean = true

    // health questionnaire

    @JvmStatic
    fun isHealthQuestionEnabled(): Boolean = true

    @JvmStatic
    fun isHealthQuestionRequired(context: Context): Boolean = isHealthQuestionEnabled()

    @JvmStatic
    fun isHealthQuestionAvailable(context: Context): Boolean = isHealthQuestionEnabled()

    @JvmStatic
    fun isAuthorized(): Boolean = isHealthQuestionEnabled()

    @JvmStatic
    fun canOpen(context: Context): Boolean = isHealthQuestionEnabled()

    // measuring and the report

    @JvmStatic
    fun isBleSupported(): Boolean = true

    @JvmStatic
    fun isWifiBindEnabled(): Boolean = true

    @JvmStatic
    fun isNewBindFlow(): Boolean = true

    @JvmStatic
    fun isAddBindDeviceEnabled(): Boolean = true

    @JvmStatic
    fun isMyDeviceEnabled(): Boolean = true

    @JvmStatic
    fun isSupportHeightDevice(): Boolean = true

    @JvmStatic
    fun isSupportHeightScale(): Boolean = true

    @JvmStatic
    fun isHeightMeasureEnabled(): Boolean = true

    @JvmStatic
    fun isGirthEnabled(): Boolean = true

    @JvmStatic
    fun isGirthSupported(): Boolean = isGirthEnabled()

    @JvmStatic
    fun hasWristDevice(): Boolean = true

    @JvmStatic
    fun isBraceletEnabled(): Boolean = hasWristDevice()

    @JvmStatic
    fun isScaleFeatureEnabled(): Boolean = true

    @JvmStatic
    fun isInitialDataNeeded(): Boolean = true

    /**
     * Each body-composition index the report shows.
     */
    @JvmStatic
    fun isFeatureEnabled(feature: String): Boolean = true

    @JvmStatic
    fun isBodyFatEnabled(): Boolean = true

    @JvmStatic
    fun isBodyfatEnabled(): Boolean = isBodyFatEnabled()

    val isBodyfatHidden: Boolean
        get() = !isBodyFatEnabled()

    @JvmStatic
    fun isBodyFatGoalEnabled(): Boolean = true

    val isShowBodyFatGoal: Boolean
        get() = isBodyFatGoalEnabled()

    val isGoalEnabled: Boolean
        get() = true

    @JvmStatic
    fun isGoalMode(): Boolean = isGoalEnabled

    @JvmStatic
    fun isGoalTipEnabled(): Boolean = isGoalEnabled

    val isLastMeasureEnabled: Boolean
        get() = true

    val isHideRelatedTip: Boolean
        get() = false

    @JvmStatic
    fun isShowWeightTrend(): Boolean = true

    @JvmStatic
    fun useTrendChart(): Boolean = true

    @JvmStatic
    fun isCompareEnabled(): Boolean = true

    @JvmStatic
    fun isCompareShown(): Boolean = isCompareEnabled()

    @JvmStatic
    fun showsCompareDescription(): Boolean = isCompareEnabled()

    @JvmStatic
    fun isDescShown(): Boolean = isCompareEnabled()

    @JvmStatic
    fun isHealthReportEnabled(): Boolean = true

    @JvmStatic
    fun isImageEnabled(): Boolean = true

    @JvmStatic
    fun isAdvertEnabled(): Boolean = false

    /** The guide's fifth step belongs to the contact version, whose guide has five points. */
    @JvmStatic
    fun isFifthStepEnabled(): Boolean = isContactVersion()

    @JvmStatic
    fun supportsVoiceBroadcast(): Boolean = true

    @JvmStatic
    fun isRemindHidden(): Boolean = false

    /**
     * The tips on the bind screen are shown.
     */
    @JvmStatic
    fun isTipsClosed(): Boolean = false

    /**
     * The extended (professional) indexes of this build; none when empty.
     */
    @JvmStatic
    fun showExtendTarget(): String = BuildConfigUtils.showExtendTarget()

    // number display: a value whose second decimal is 0 is shown with one decimal

    @JvmStatic
    fun isEnabled(context: Context): Boolean = true

    @JvmStatic
    fun isTrimDecimals(context: Context): Boolean = isEnabled(context)

    @JvmStatic
    fun useOneDecimal(context: Context): Boolean = isEnabled(context)

    @JvmStatic
    fun isCompactNumberFormat(context: Context): Boolean = isEnabled(context)

    @JvmStatic
    fun shouldShowOneDecimal(context: Context): Boolean = isEnabled(context)

    @JvmStatic
    fun useShortPrecision(context: Context): Boolean = isEnabled(context)

    // message centre

    @JvmStatic
    fun useNewMessageCenter(): Boolean = true

    @JvmStatic
    fun isNewMessageCenter(): Boolean = useNewMessageCenter()

    @JvmStatic
    fun isNewMessageEnabled(): Boolean = useNewMessageCenter()

    @JvmStatic
    fun isNewSystemMessage(): Boolean = useNewMessageCenter()

    @JvmStatic
    fun useNewSystemMessage(): Boolean = useNewMessageCenter()

    @JvmStatic
    fun isNewFeatureEnabled(): Boolean = useNewMessageCenter()
}
