/*
 * Checks the login form, then calls UserRepository.verifyCredentials with the trimmed account, the
 * password and the stored area code, wrapped by RxPresenter's applySchedulers. attachView must run
 * before login or clearUpgradeData, because view is lateinit and every path reads it. On success
 * the trimmed account is stored under login_account.
 */
package app.core.common.account.presenter

import app.core.rx.RxPresenter
import app.main.core.domain.user.repository.UserRepository
import app.system.config.SystemConfigStore
import app.user.account.AccountLoginView
import app.util.StringUtils
import com.dravanex.weight_health.R
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.ui.toast.ToastUtil
import java.io.File

/**
 * E-mail and password login of LoginActivity: a refused form is told with a toast and no request;
 * a signed-in account is kept as the login account and the view's clearPassword goes on.
 * showAccountName ends the waiting (after an error too).
 */
class LoginPresenter : RxPresenter() {

    private lateinit var view: AccountLoginView
    private val repository by lazy { UserRepository() }

    fun attachView(view: AccountLoginView) {
        this.view = view
    }

    fun login(account: String, password: String) {
        // The checks run in order, and the first one that fails picks the message, with 0 meaning
        // none failed. Example: a blank account reports the empty-email message, not the format
        // one.
        val refused = when {
            StringUtils.isBlank(account) -> R.string.RegisterViewController_emailIsEmpty
            !StringUtils.isEmail(account) -> R.string.register_email_error
            StringUtils.isEmpty(password) -> R.string.RegisterViewController_passwordIsEmpty
            else -> 0
        }
        if (refused != 0) {
            ToastUtil.showToast(view.context, refused)
            view.showAccountName(account)
            return
        }
        // The area code is the one kept in the settings, or the empty default when none was saved.
        val areaCode = SystemConfigStore.getStringValue("sp_key_area_code", "", 0L)
        applySchedulers(repository.verifyCredentials(account.trim(), password, areaCode)).subscribe(object : DefaultSubscriber<JsonObject>(true) {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.showAccountName(account)
            }

            override fun onNext(t: JsonObject?) {
                // The account is stored trimmed, the same as it was sent.
                SystemConfigStore.saveValue("login_account", account.trim(), 0L, 1)
                view.clearPassword()
            }
        })
    }

    /**
     * Drops the downloaded upgrade package of an earlier version.
     */
    fun clearUpgradeData(upgradeFilePath: String) {
        // The result of delete is ignored, so the stored path is removed even when no file was
        // there.
        File(upgradeFilePath).delete()
        SystemConfigStore.deleteValueByName("key_upgrade_file_path", 0L)
        view.showAccountName("")
    }
}
