/*
 * Runs the second onboarding question screen: it shows a single-choice list of options and turns
 * the confirmed choice into a goal code on the user before saving or registering that user. The
 * extras read in initData decide the path. A from-user-register flag with no password updates the
 * user, no password and no openid saves through the edit presenter, and anything else registers.
 * All three presenters are attached to this activity before any tap can reach them. The confirm
 * button stays dimmed until an option is picked, and a tap with no pick does nothing.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.torravel.foreign.base.settings.AppSettings
import app.config3.ApiConfig
import app.system.config.SystemConfigStore
import app.util.StringUtils
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.main.view.activity.MainActivity
import app.ui.drawable.DrawableUtils
import app.user.onboarding.OnboardingQuestions
import app.user.mapper.UserDao2
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.presentationImpl.FromUserRegisterPresenterImpl
import app.user.babymeasure.PersonalItemPresenter
import app.user.babymeasure.HealthQuestionView
import app.user.babymeasure.RegisterPresenter
import app.user.babymeasure.UserEditPresenter
import com.torravel.foreign.user.view.adapter.HealthQuestionAdapter
import com.torravel.foreign.user.view.behaviour.IFromUserRegisterView
import com.torravel.foreign.user.view.behaviour.IRegisterView
import com.torravel.foreign.user.view.behaviour.IUserEditView
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_health_question.*

class HealthQuestionSecondActivity : NotNeedLoginActivity(), HealthQuestionView, IRegisterView,
    IFromUserRegisterView, IUserEditView {

    // Chooses both the question title and the item-to-goal mapping in getMethod; it is read from
    // the intent in setupViews.
    private var isAbility = false
    private var isAgree = false
    private var actionType = 0
    private var isFromUserRegister = false
    // Holds the selected list position, -1 until the user picks one; getMethod overwrites it with
    // a goal code only for the moment of a confirm tap.
    private var questionAnswer = -1

    private var userModel : UserModel = UserModel()
    private var password: String = ""
    private var mThirdParty: String = ""
    private var mFacebookOpenid: String = ""
    private var heightUnit : String = ""

    private val mAdapter by lazy {
        HealthQuestionAdapter(this, tabIndex)
    }

    private val fromUserRegisterPresenter by lazy {
        FromUserRegisterPresenterImpl()
    }

    private val registerPresenter by lazy {
        RegisterPresenter()
    }

    private val  userEditPresenter by lazy {
        UserEditPresenter()
    }

    // The lazy block reads isAbility on first use, so any access before setupViews has read the
    // extra would build the item list for the false case.
    private val presenter by lazy {
        PersonalItemPresenter(this, isAbility)
    }

    private val mUserRepository by lazy {
        UserRepository()
    }

    // The same list object is both changed by the selection listener and handed back to the
    // adapter.
    private val list by lazy {
        presenter.getItems()
    }

    override fun initData() {
        // Must run before list or presenter is first touched, because it is what sets isAbility.
        setupViews()

        // A missing extra falls back to an empty value; an empty password with no openid steers
        // the confirm tap away from register().
        userModel = intent.getParcelableExtra("register_user") ?: UserModel()
        password = intent.getStringExtra("register_password") ?: ""
        mThirdParty = intent.getStringExtra("register_third_party") ?: ""
        mFacebookOpenid = intent.getStringExtra("register_facebook_openid") ?: ""
        isAgree = intent.getBooleanExtra("register_gdpr", false)
        isFromUserRegister = intent.getBooleanExtra("register_from_user_register", false)
        actionType = intent.getIntExtra("user_register_type", 0)
        heightUnit = intent.getStringExtra("user_register_height_unit") ?: ""

        health_question_rv.setLayoutManager(LinearLayoutManager(this))
        health_question_rv.setAdapter(mAdapter)

        mAdapter.fetchDta(list)
        mAdapter.setListener(object : HealthQuestionAdapter.HealthQuestionListener {
            override fun onClick(position: Int) {

                questionAnswer = position

                action_rl?.alpha = 1f
                action_tv.alpha = 1f


                // Keeps exactly one item marked, so a new tap clears the previous choice before
                // the adapter is refreshed.
                for (i in 0 until list.size) {
                    if (i == position) {
                        list[i].status = true
                    } else {
                        list[i].status = false
                    }
                }

                mAdapter.fetchDta(list)
            }
        })
        registerPresenter.attachView(this)
        fromUserRegisterPresenter.attachView(this)
        userEditPresenter.attachView(this)
        // actionType is 0 unless the intent came from createHeightUnitIntent, the only builder
        // that puts it.
        userEditPresenter.initWithActionType(actionType)
    }

    private fun fromUserEdit() {
        userEditPresenter.saveUser(userModel, heightUnit)
    }

    private fun fromUserRegister() {
        fromUserRegisterPresenter.updateUser(userModel, password)
    }

    // Maps the selected option position to the goal code stored on the user
    private fun getMethod() {
        // Example: with isAbility false, position 1 becomes goal 3; with isAbility true, position
        // 2 becomes goal 5, and any position outside 0 to 2, including -1, becomes -1.
        questionAnswer = if (isAbility) {
            when (questionAnswer) {
                0 -> 6
                1 -> 4
                2 -> 5
                else -> -1
            }
        } else {
            when (questionAnswer) {
                0 -> 1
                1 -> 3
                2 -> 2
                else -> -1
            }
        }
    }
    private fun register() {
        // The sign-up flag sent is 1 for a third-party account (an openid) and 0 for an e-mail one.
        var register = StringUtils.isNotEmpty(mFacebookOpenid)
        // Registers when no one is logged in or consent was given; otherwise the user is only
        // stored locally and the app moves on.
        if (AppSettings.isLoggedIn()) {
            if (isAgree) {

                registerPresenter.registerUser(userModel, password, if (register) {
                    1
                } else {
                    0
                }, mThirdParty, mFacebookOpenid)
            }

            else {
                val user = UserDao2.toUser(userModel)
                // Clears every stored user first so the inserted one is the only local record.
                mUserRepository.deleteAllUsers()
                mUserRepository.insertUser(user)
                // Records the current app revision under the version-code key before leaving this
                // flow.
                SystemConfigStore.saveValue(
                    "key_version_code", ApiConfig.appRevision, 0L, 1)
                navigateToMainActivity()
            }
        } else {
            registerPresenter.registerUser(userModel, password, if (register) {
                1
            } else {
                0
            }, mThirdParty, mFacebookOpenid)
        }
    }

    private fun navigateToMainActivity() {
        // Sent on the local broadcast manager, so only receivers registered in this process get
        // the finish signal.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("health_question_finish"))
        SystemConfigStore.saveValue("key_is_first_enter_guide", true, 0L, 1)
        val intent = MainActivity.createIntent(this, true).apply {
            // NEW_TASK with CLEAR_TASK drops the onboarding screens from the back stack, so back
            // from MainActivity cannot return here.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }


    override fun render(userModel: UserModel?) {

    }

    fun setupViews() {
        titleBar?.let {
            it.titleTv.text= resources.getString(R.string.question) + "(2/2)"
            it.titleTv.setTextColor(Color.BLACK)
            it.setBackgroundColor(Color.WHITE)
            it.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
            it.setOnBackClickListener {
                finish()
            }
        }
        // Read here rather than in initData, because initData calls setupViews before it builds
        // the list.
        isAbility = intent.getBooleanExtra(QUESTION_TYPE_KEY, false)

        // The ability variant shows step title 2 and the other variant step title 1.
        if (isAbility) {
            tv_health_question.setText(OnboardingQuestions.stepTitleIds[2])
        } else {
            tv_health_question.setText(OnboardingQuestions.stepTitleIds[1])
        }

        action_rl?.background = DrawableUtils.solidPillDrawable(tabIndex)
        // The button stays clickable while dimmed; a tap before any selection reaches getMethod
        // with -1 and ends with no action.
        action_rl?.alpha = 0.4f

        action_tv.text = resources.getString(R.string.sure)
        action_tv.alpha = 0.4f
        action_rl.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {

                // Saved so that questionAnswer can be put back to a list position, letting a later
                // tap map from the position again instead of from a goal code.
                val position = questionAnswer
                getMethod()
                    // After getMethod questionAnswer holds a goal code; keep it in goal and put the position back.
                    val goal = questionAnswer
                    questionAnswer = position
                    // Example: with isAbility false and item 0 picked, goal is 1, personGoal
                    // becomes 1 and one of the three save paths runs; with nothing picked, goal is
                    // -1 and nothing is saved.
                    if (goal != -1) {
                        userModel.personGoal=goal
                        // Empty password plus the from-user-register flag updates the user; empty
                        // password and no third-party account saves through the edit presenter;
                        // a password or a third-party account registers.
                        if (isFromUserRegister&&password.isEmpty()) {
                            fromUserRegister()
                        }
                        else if(password.isEmpty()&&mFacebookOpenid.isEmpty()){
                            fromUserEdit()

                        }
                        else {
                            register()
                        }
                    }
            }

        })
    }

    override fun navigate(intent: Intent) {

    }

    override fun bindWiFiDeviceSuccess() {

    }

    // Hands this activity to the view interfaces as their context.
    override val ctx: Context
        get() = this

    // Supplies the layout that holds the views used by setupViews and initData.
    override val resId: Int
        get() = R.layout.activity_health_question

    companion object {
        const val QUESTION_TYPE_KEY = "question_type"

        /**
         * A password or a third-party openid calls register(); with neither the confirm tap falls
         * to the edit path since the from-user-register flag is not set.
         */
        @JvmStatic
        fun createRegisterIntent(
            context: Context,
            questionType: Boolean,
            userModel: UserModel,
            password: String,
            mThirdParty: String,
            mFacebookOpenid: String,
            isAgree: Boolean
        ): Intent {
            return Intent(context, HealthQuestionSecondActivity::class.java)
                .putExtra(QUESTION_TYPE_KEY, questionType)
                .putExtra("register_user", userModel)
                .putExtra("register_password", password)
                .putExtra("register_third_party", mThirdParty)
                .putExtra("register_facebook_openid", mFacebookOpenid)
                .putExtra("register_gdpr", isAgree)

        }

        @JvmStatic
        fun createFromUserRegisterIntent(context: Context, questionType : Boolean, userModel: UserModel, password: String): Intent {
            // With an empty password the confirm tap calls fromUserRegister; a non-empty password
            // falls through to register, since openid is empty and only the first test uses the
            // flag.
            return Intent(context, HealthQuestionSecondActivity::class.java)
                .putExtra(QUESTION_TYPE_KEY, questionType)
                .putExtra("register_user", userModel)
                .putExtra("register_password", password)
                .putExtra("register_from_user_register", true)
        }

        @JvmStatic
        fun createHeightUnitIntent(context: Context, questionType: Boolean,userModel: UserModel,heightUnit:String,actionType : Int) : Intent{
            // Carries no password or openid, so the confirm tap always takes the fromUserEdit path
            // and saves with the given height unit; actionType goes to
            // userEditPresenter.initWithActionType.
            return Intent(context,HealthQuestionSecondActivity::class.java)
                .putExtra(QUESTION_TYPE_KEY, questionType)
                .putExtra("register_user", userModel)
                .putExtra("user_register_height_unit",heightUnit)
                .putExtra("user_register_type",actionType)
        }
    }


}
