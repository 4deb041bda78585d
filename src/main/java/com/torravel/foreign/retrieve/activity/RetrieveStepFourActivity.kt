/*
 * Collects a new password twice, checks it locally, and hands it to RetrievePresent, which reports
 * back through the RetrieveView callbacks implemented here. The base activity's hooks supply the
 * layout through resId and set up views in initData and initThemeColor. On a successful retrieve,
 * retrieveSuccess blanks the stored value under KEY_ACCOUNT_PSD and opens LoginActivity. Two flags
 * track whether each password field shows plain text. Each toggle updates the flag, the eye icon
 * and the field's transformation method together, so the three stay in step.
 */
package com.torravel.foreign.retrieve.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import app.system.config.SystemConfigStore
import app.util.StringUtils
import com.torravel.foreign.other.image.ImageUtils
import app.retrieve.present.RetrieveData
import app.retrieve.present.RetrievePresent
import app.retrieve.present.RetrieveView
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.user.view.activity.LoginActivity
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.retrieve_step4_activity.*
import kotlin.jvm.JvmStatic

class RetrieveStepFourActivity : NotNeedLoginActivity(), View.OnClickListener, RetrieveView {
    /**
     * Built with this activity as its RetrieveView, so results come back through retrieveSuccess
     * and navigate.
     */
    val present = RetrievePresent(this)


    /**
     * False means the field masks its characters; initData sets both to false alongside masked
     * transformation methods and closed-eye icons.
     */
    private var isVisiblePw = false
    private var isVisibleConfirmPw = false

    // Loads a drawable and recolors it with the theme color
    private fun transColorToDrawable(drawableId: Int): Bitmap {
        // Decodes a fresh bitmap from the resource on every call before recoloring it with
        // themeColor.
        val b = BitmapFactory.decodeResource(resources, drawableId)
        return ImageUtils.replaceColorPix(themeColor, b)
    }

    override fun retrieveSuccess() {
        // Overwrites the value stored under this key with an empty string before the login screen
        // opens.
        SystemConfigStore.saveValue("KEY_ACCOUNT_PSD", "", 0L, 1)
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun initData() {
        passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()

        titleBar!!.setTitle(
            getString(R.string.retrieve_account_title)
                    + getString(R.string.retrieve_account_step_fourth)
        )
        // Only the submit button is given this activity as its click listener here.
        retrieve_step4_btn.setOnClickListener(this)
        passwordImg.setImageBitmap(
            transColorToDrawable(
                R.drawable.password_close
            )
        )
        passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
        isVisiblePw = false
        confirmPasswordImg.setImageBitmap(
            transColorToDrawable(
                R.drawable.password_close
            )
        )
        confirmPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()
        isVisibleConfirmPw = false
    }

    override fun navigate(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Serves as the Context for every toast shown in onClick.
     */
    override val ctx: Context
        get() = context


    override fun initThemeColor() {
        retrieve_step4_btn.background = DrawableUtils.solidPillDrawable(themeColor)
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.retrieve_step4_btn -> {
                // Checks run in this order, and the first failure shows its toast and returns:
                // empty password, empty confirmation, mismatch, then StringUtils.isValidPassword.
                // For example, "abc123" against "abc124" stops at the mismatch check, so the
                // format rule is never tested.
                if (TextUtils.isEmpty(passwordEt.text.toString())) {
                    ToastUtil.showToast(ctx, getString(R.string.RegisterViewController_passwordIsEmpty))
                    return
                }
                if (TextUtils.isEmpty(confirmPasswordEt.text.toString())) {
                    ToastUtil.showToast(
                        ctx, getString(R.string.RegisterViewController_confirmPasswordIsEmpty)
                    )
                    return
                }
                if (passwordEt.text.toString() != (confirmPasswordEt.text.toString())) {
                    ToastUtil.showToast(ctx, getString(R.string.RegisterViewController_passwordIsSame))
                    return
                }
                if (!StringUtils.isValidPassword(passwordEt.text.toString())) {
                    ToastUtil.showToast(ctx, getString(R.string.register_password))
                    return
                }
                // Sends 3 and one RetrieveData keyed "password"; the confirmation text is not sent
                // because it already equals the password.
                present.doRetrieve(
                    3, listOf(
                        RetrieveData(
                            "password",
                            passwordEt.text.toString()
                        )
                    )
                )
            }

            R.id.passwordImg -> {
                // Visible becomes masked with the closed-eye icon, and masked becomes plain text
                // with the open-eye icon.
                if (isVisiblePw) {
                    this.isVisiblePw = false
                    passwordImg.setImageBitmap(
                        transColorToDrawable(
                            R.drawable.password_close
                        )
                    )
                    passwordEt.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    this.isVisiblePw = true
                    passwordImg.setImageBitmap(
                        transColorToDrawable(
                            R.drawable.password_open
                        )
                    )
                    passwordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // Places the cursor after the last character once the transformation method has
                // changed, for example at 8 for an eight-character entry.
                passwordEt.setSelection(passwordEt.text.toString().length)
            }
            // Same toggle as the password branch, applied to the confirmation field and its own
            // flag.
            R.id.confirmPasswordImg -> {
                if (isVisibleConfirmPw) {
                    this.isVisibleConfirmPw = false
                    confirmPasswordImg.setImageBitmap(
                        transColorToDrawable(
                            R.drawable.password_close
                        )
                    )
                    confirmPasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    this.isVisibleConfirmPw = true
                    confirmPasswordImg.setImageBitmap(
                        transColorToDrawable(
                            R.drawable.password_open
                        )
                    )
                    confirmPasswordEt.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                confirmPasswordEt.setSelection(confirmPasswordEt.text.toString().length)
            }
            else -> Log.d("StepSecond", "null")
        }
    }

    /**
     * Layout resource whose synthetic view imports supply passwordEt, confirmPasswordEt and the
     * other views used here.
     */
    override val resId: Int
        get() = R.layout.retrieve_step4_activity

    companion object {
        /**
         * Lets Java callers write RetrieveStepFourActivity.createIntent without going through
         * Companion.
         */
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, RetrieveStepFourActivity::class.java)
    }


}
