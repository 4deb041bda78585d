/*
 * The first health-question screen. It reads the user and the flow's extras from its intent, lists
 * body-shape options from BodyShapePresenter, and lets the user pick one before the next button
 * works. next() stores the choice on the user and builds the second screen's intent with one of
 * three HealthQuestionSecondActivity factories, chosen by which companion factory started this
 * screen. Each companion factory writes its own set of extras, and next() reads back the matching
 * set.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.drawable.DrawableUtils
import app.user.babymeasure.BodyShapePresenter
import app.user.babymeasure.HealthQuestionView
import app.user.onboarding.OnboardingQuestions
import com.dravanex.weight_health.R
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.adapter.HealthQuestionAdapter
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import kotlinx.android.synthetic.main.activity_health_question.*

/**
 * Health question 1/2: the body shape. The answer goes on the user (1 slim .. 4 chubby) and the
 * second question (goal, or athletic ability for an athlete) follows with what came in.
 */
class HealthQuestionFirstActivity : NotNeedLoginActivity(), HealthQuestionView {

    // Replaced in initData by the model from the intent; this default is only a fallback.
    private var userModel = UserModel()
    // -1 until an option is chosen; the confirm tap does nothing before.
    private var choice = -1

    // Lazy, so it is built on its first use in initData.
    private val mAdapter by lazy { HealthQuestionAdapter(this, tabIndex) }

    // Lazy, so it reads the gender of the model from the intent, because its first access comes
    // after initData assigns userModel. Reading it earlier would fix the options to the default
    // model's gender. The same list object is changed and passed to the adapter again on every
    // tap.
    private val list by lazy { BodyShapePresenter(this, userModel.gender == 1).getBodyShapes() }

    override val resId: Int
        get() = R.layout.activity_health_question

    override val ctx: Context
        get() = this

    override fun navigate(intent: Intent) = super<NotNeedLoginActivity>.navigate(intent)

    override fun initData() {
        // A missing extra gives an empty UserModel rather than null.
        userModel = intent.getParcelableExtra(OnboardingQuestions.registerUser) ?: UserModel()
        titleBar?.setTitle(resources.getString(R.string.question) + "(1/2)")
        tv_health_question.setText(OnboardingQuestions.stepTitleIds[0])
        health_question_rv.layoutManager = LinearLayoutManager(this)
        health_question_rv.adapter = mAdapter
        mAdapter.fetchDta(list)
        mAdapter.setListener(object : HealthQuestionAdapter.HealthQuestionListener {
            override fun onClick(position: Int) {
                // Only the tapped option keeps status true, so the list shows a single selection;
                // passing the list to the adapter again redraws it.
                choice = position
                for (i in list.indices) {
                    list[i].status = i == position
                }
                mAdapter.fetchDta(list)
                action_rl.alpha = 1f
            }
        })
        action_rl.background = DrawableUtils.solidPillDrawable(tabIndex)
        // Dimmed to 0.4 until the first option tap raises it to 1.
        action_rl.alpha = 0.4f
        action_tv.text = resources.getString(R.string.LoginAndRegister_next)
        action_rl.setOnClickListener {
            if (choice != -1) {
                next()
            }
        }
    }

    private fun next() {
        // Positions start at 0 and stored shapes at 1: the third option, at position 2, is stored
        // as 3.
        userModel.personBodyShape = choice + 1
        // True only for personType 1; every branch passes it on.
        val ability = userModel.personType == 1
        val password = intent.getStringExtra(OnboardingQuestions.registerPassword) ?: ""
        // An intent without EXTRA_FROM, such as one built by createIntent, takes the register
        // branch.
        val next = when (intent.getIntExtra(EXTRA_FROM, FROM_REGISTER)) {
            // The edit branch sends no password. A missing height unit becomes empty text and a
            // missing type becomes 0.
            FROM_USER_EDIT -> HealthQuestionSecondActivity.createHeightUnitIntent(this, ability, userModel,
                    intent.getStringExtra(OnboardingQuestions.userRegisterHeightUnit) ?: "",
                    intent.getIntExtra(OnboardingQuestions.userRegisterType, 0))
            FROM_USER_REGISTER -> HealthQuestionSecondActivity.createFromUserRegisterIntent(this, ability, userModel, password)
            else -> HealthQuestionSecondActivity.createRegisterIntent(this, ability, userModel, password,
                    intent.getStringExtra(OnboardingQuestions.registerThirdParty) ?: "",
                    intent.getStringExtra(OnboardingQuestions.registerFacebookOpenid) ?: "",
                    intent.getBooleanExtra(OnboardingQuestions.registerGdpr, false))
        }
        // This screen is not finished, so it stays below the second question.
        startActivity(next)
    }

    companion object {
        private const val EXTRA_FROM = "health_question_from"
        private const val FROM_REGISTER = 0
        private const val FROM_USER_REGISTER = 1
        private const val FROM_USER_EDIT = 2

        /** From the profile form of a sign-up; hasUserModel: the account is created on the server. */
        @JvmStatic
        fun createIntent(context: Context, userModel: UserModel, password: String?, thirdParty: String,
                         openId: String, hasUserModel: Boolean): Intent {
            // No EXTRA_FROM is put, so next() treats this as FROM_REGISTER. hasUserModel travels
            // under the registerGdpr key and comes back as the last argument of
            // createRegisterIntent. A null password becomes empty text in next().
            return Intent(context, HealthQuestionFirstActivity::class.java)
                    .putExtra(OnboardingQuestions.registerUser, userModel)
                    .putExtra(OnboardingQuestions.registerPassword, password)
                    .putExtra(OnboardingQuestions.registerThirdParty, thirdParty)
                    .putExtra(OnboardingQuestions.registerFacebookOpenid, openId)
                    .putExtra(OnboardingQuestions.registerGdpr, hasUserModel)
        }

        /** From a member's profile form. */
        @JvmStatic
        fun newIntent(context: Context, userModel: UserModel, password: String?): Intent {
            // Marks the member-form flow; next() then sends the user and password on through
            // createFromUserRegisterIntent.
            return Intent(context, HealthQuestionFirstActivity::class.java).putExtra(EXTRA_FROM, FROM_USER_REGISTER)
                    .putExtra(OnboardingQuestions.registerUser, userModel)
                    .putExtra(OnboardingQuestions.registerPassword, password)
        }

        /** From editing a user. */
        @JvmStatic
        fun newIntent(context: Context, userModel: UserModel, heightUnit: String?, actionType: Int): Intent {
            // This four-argument overload marks the edit flow and carries the height unit and
            // action type instead of a password.
            return Intent(context, HealthQuestionFirstActivity::class.java).putExtra(EXTRA_FROM, FROM_USER_EDIT)
                    .putExtra(OnboardingQuestions.registerUser, userModel)
                    .putExtra(OnboardingQuestions.userRegisterHeightUnit, heightUnit)
                    .putExtra(OnboardingQuestions.userRegisterType, actionType)
        }
    }
}
