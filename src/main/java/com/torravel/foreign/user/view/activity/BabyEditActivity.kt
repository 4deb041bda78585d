/*
 * Drives one screen that either creates a new baby profile or edits an existing one, depending on
 * whether the launching intent carries a nonzero baby id. initData reads that id, builds or loads
 * the UserModel kept in babyUser, and fills the views through setupTitleBar before wiring the
 * listeners. Taps on gender, the weighing-mode switch, the avatar and the name field write
 * straight into that shared model. The confirm button validates it, then submits through the
 * presenter, going through a confirmation dialog first for a new profile. The presenter answers
 * through showUserInfo, which sends local broadcasts and then either opens the detail screen or
 * closes this one.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.common.ui.kit.dialog.message.MessageDialogBuilder
import com.gyf.immersionbar.ImmersionBar
import com.torravel.foreign.base.activity.BaseActivity
import app.util.StringUtils
import com.torravel.foreign.other.image.PhotoHandler
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter
import com.torravel.foreign.other.widget.datapicker.DatePickerHelper
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import app.system.settings.ThemeColorHelper.ColorResolver
import com.torravel.foreign.system.permission.PermissionUtil
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import app.user.babymeasure.BabyEditPresenter
import app.user.account.UserInfoView
import com.torravel.foreign.user.widget.ConfirmDialog
import com.torravel.foreign.user.widget.KeyboardHelper
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import com.dravanex.weight_health.R
import rx.Observable
import java.util.Date

class BabyEditActivity : BaseActivity(), View.OnClickListener, UserInfoView {
    /**
     * Starts true but is always overwritten in initData from the baby id, before setupTitleBar
     * reads it.
     */
    private var isNewUser = true

    //头像
    private var avatarSelectPhotoTaskAdapter: SelectPhotoTaskAdapter? = null
    /**
     * Receives the picker results forwarded from onActivityResult, so avatar selection only
     * completes while this is non-null.
     */
    private var photoHandler: PhotoHandler? = null

    /**
     * Created on first use; initData attaches this activity as its view before any submit can
     * happen.
     */
    private val presenter by lazy { BabyEditPresenter() }

    /**
     * Zero means create mode, nonzero means an existing profile to edit.
     */
    private var babyId: Long = 0
    /**
     * Every later read and write uses safe calls, so if this is null the edits and submits
     * silently do nothing.
     */
    private var babyUser: UserModel? = null

    override fun initData() {
        super.initData()
        // A missing extra also yields 0, so launching without an id opens create mode.
        babyId = intent.getLongExtra(EXTRA_BABY_ID, 0)
        isNewUser = babyId == 0L
        // Create mode starts from an empty model, while edit mode looks the profile up by its id.
        babyUser = if (isNewUser) UserModel() else CurUser.fetchUser(babyId)
        // This must run before a submit so that the result reaches showUserInfo on this activity.
        presenter.setView(this)
        // Runs after babyUser is assigned because it both reads the model and sets its gender and
        // weighing mode.
        setupTitleBar()

        // Send, Done or an Enter key-down only hides the keyboard and consumes the event. Any
        // other action returns false, so the default handling still runs.
        findViewById<EditText>(R.id.nameBabyEt).setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_SEND) || (actionId == EditorInfo.IME_ACTION_DONE)
                || (null != event && KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action)
            ) {
                KeyboardHelper.hide(this)
                true
            } else false
        }

        //头像指定
        avatarSelectPhotoTaskAdapter = SelectPhotoTaskAdapter.AvatarSelectTaskAdapter(this,
            findViewById<CircleImageView>(R.id.babyHead)
        )
        // The handler asks this listener to check permissions and, when they are missing, to
        // request them before it picks a photo.
        photoHandler = PhotoHandler(this, object : PhotoHandler.OnPhotoPermissionListener {
            override fun isPermissionGranted(permission: String): Boolean {
                return PermissionUtil.hasPermission(this@BabyEditActivity, permission)
            }

            // The runtime request result is reduced to a single granted flag for the handler.
            override fun onGetPermission(permission: String): Observable<Boolean> {
                return PermissionUtil.rxPermission(this@BabyEditActivity, this@BabyEditActivity, permission)
                    .flatMap { permission ->
                        val name: String? = permission.name
                        val explain: String? = permission.explain
                        Observable.just(permission.granted)
                    }
            }
        })

        //是否开启干重模式
        val switchButton: SwitchButton = findViewById(R.id.switchButton)
        // Turning the switch on sets weighingMode to 1 at once. Turning it off only asks the user,
        // and the dialog buttons decide the outcome.
        switchButton.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                if (isChecked) {
                    babyUser?.weighingMode = 1
                } else {
                    val themeColorRes = ColorResolver.getThemeColorRes(this@BabyEditActivity)
                    MessageDialogBuilder(this@BabyEditActivity)
                        .setTitle(getString(R.string.tips_window))
                        .setMsg(getString(R.string.baby_weight_mode_close_tips))
                        .setPositiveButton(getString(R.string.sure), {
                            // weighingMode is cleared only when the user confirms. The dialog cannot
                            // be dismissed from outside, so a choice is always made.
                            babyUser?.weighingMode = 0
                        }, themeColorRes)
                        .setNegativeButton(getString(R.string.cancel), {
                            // On cancel, the switch is turned back on so it matches weighingMode,
                            // which is still 1.
                            switchButton.setChecked(true)
                        }, themeColorRes)
                        .setOutsideCancelable(false)
                        .build().show()
                }
            }

            override fun onStateChanged(state: Int, isOn: Boolean) {

            }
        })

        // Every tappable view here is routed to onClick, which dispatches on the view id.
        findViewById<CircleImageView>(R.id.babyHead).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.registerBabyManLly).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.registerBabyWomanLly).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.babyAgeLLy).setOnClickListener(this)
        findViewById<TextView>(R.id.babyAgeTv).setOnClickListener(this)
        findViewById<Button>(R.id.confirmBtn).setOnClickListener(this)
    }

    private fun setupTitleBar() {
        titleBar?.titleTv?.setTextColor(resources.getColor(R.color.white))
        titleBar?.backBtn?.setImageResource(R.drawable.btn_back)
        // A new profile defaults to male through choiceMan, so gender is never left unset.
        if (isNewUser) {
            titleBar?.setTitle(resources.getString(R.string.MyViewController_newUser))
            choiceMan()
            // The switch starts off, and weighingMode is set to 0 to match, so the model agrees with
            // what is shown.
            findViewById<SwitchButton>(R.id.switchButton).setChecked(false)
            babyUser?.weighingMode = 0
        } else {
            titleBar?.setTitle(resources.getString(R.string.user_modify_user_info))
            babyUser?.let { userModel ->
                userModel.loadAvatar(findViewById<CircleImageView>(R.id.babyHead))

                // When editing, gender is fixed: only the stored option stays visible, and it is
                // made non-clickable.
                findViewById<ImageView>(R.id.babyGenderIv).visibility = View.GONE
                // Only 1 counts as male, and any other value shows the female option.
                if (userModel.gender == 1) {
                    findViewById<ImageView>(R.id.registerBabyManIv).setImageResource(R.drawable.register_baby_check_man)
                    findViewById<LinearLayout>(R.id.registerBabyManLly).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.registerBabyManLly).isClickable = false
                    findViewById<LinearLayout>(R.id.registerBabyWomanLly).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.registerBabyWomanIv).setImageResource(R.drawable.register_baby_check_woman)
                    findViewById<LinearLayout>(R.id.registerBabyWomanLly).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.registerBabyWomanLly).isClickable = false
                    findViewById<LinearLayout>(R.id.registerBabyManLly).visibility = View.GONE
                }

                // The name is filled in only when it is non-empty, and the cursor is put at the
                // end of it.
                userModel.displayName?.let { displayName ->
                    if (displayName.isNotEmpty()) {
                        findViewById<EditText>(R.id.nameBabyEt).setText(displayName)
                        findViewById<EditText>(R.id.nameBabyEt).setSelection(displayName.length)
                    }
                }
                findViewById<TextView>(R.id.babyAgeTv).text = userModel.getBirthdayText(context)

                //干重模式
                findViewById<SwitchButton>(R.id.switchButton).setChecked(userModel.weighingMode==1)
            }
        }
    }

    /**
     * Used only for new profiles. Confirming submits the model, cancelling leaves the screen as it
     * is, and gender falls back to 1 if the model is null.
     */
    private fun showConfirmDialog() {
        val confirmDialog = ConfirmDialog(this)
        confirmDialog.setup(tabIndex, babyUser?.gender ?: 1, object : ConfirmDialog.Callback {
            override fun onConfirm() {
                babyUser?.let {
                    presenter.submitUser(it)
                }
            }

            override fun onCancel() {

            }
        })
        confirmDialog.show()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Gender 1 is male and 0 is female, the same values setupTitleBar checks.
     */
    fun choiceMan() {
        babyUser?.gender = 1
        findViewById<ImageView>(R.id.registerBabyManIv).setImageResource(R.drawable.register_baby_check_man)
        findViewById<ImageView>(R.id.registerBabyWomanIv).setImageResource(R.drawable.register_baby_woman)
    }

    fun choiceWoman() {
        babyUser?.gender = 0
        findViewById<ImageView>(R.id.registerBabyManIv).setImageResource(R.drawable.register_baby_man)
        findViewById<ImageView>(R.id.registerBabyWomanIv).setImageResource(R.drawable.register_baby_check_woman)
    }


    /**
     * tabIndex is passed as the theme colour to the button, the switch, the label and every icon
     * tint.
     */
    override fun initThemeColor() {
        super.initThemeColor()
        findViewById<Button>(R.id.confirmBtn)
            .setBackground(DrawableUtils.solidPillDrawable(tabIndex))
        findViewById<SwitchButton>(R.id.switchButton).setThemeColor(tabIndex)
        findViewById<TextView>(R.id.baby_measure_short_Tv).setBackgroundColor(tabIndex)
        findViewById<ImageView>(R.id.nameBabyIv).setImageResource(R.drawable.register_baby_username)
        findViewById<ImageView>(R.id.nameBabyIv).setColorFilter(tabIndex)
        findViewById<ImageView>(R.id.babyAgeIv).setImageResource(R.drawable.register_baby_birthday)
        findViewById<ImageView>(R.id.babyAgeIv).setColorFilter(tabIndex)
        findViewById<ImageView>(R.id.babyMeausreIv).setImageResource(R.drawable.register_baby_measure)
        findViewById<ImageView>(R.id.babyMeausreIv).setColorFilter(tabIndex)
    }

    override val resId: Int
        get() = R.layout.activity_baby_edit


    /**
     * Forwards each result to the photo handler, which completes avatar picking.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (photoHandler != null) {
            photoHandler!!.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.babyHead -> photoHandler?.beginSelectPhoto(avatarSelectPhotoTaskAdapter)
            R.id.registerBabyManLly -> choiceMan()
            R.id.registerBabyWomanLly -> choiceWoman()
            R.id.babyAgeTv, R.id.babyAgeLLy -> showDateDialog(babyUser?.birthday)
            // Both checks always run, so when both fail the birthday message replaces the name
            // message. For example, an empty name with no birthday shows only the birthday toast.
            R.id.confirmBtn -> {
                var errorMsg: String? = null
                if (StringUtils.isEmpty(findViewById<EditText>(R.id.nameBabyEt).text.toString())) {
                    errorMsg = resources.getString(R.string.RegisterViewController_usernameIsEmpty)
                }
                if (babyUser?.birthday == null) {
                    errorMsg = resources.getString(R.string.RegisterViewController_birthdayIsEmpty)
                }
                errorMsg?.let { msg ->
                    ToastUtil.show(this@BabyEditActivity, msg)
                    // Leaves onClick without changing the model or submitting anything.
                    return
                }
                // The avatar becomes whatever file the adapter last targeted. It is empty if no
                // photo was picked, which keeps the stored one.
                babyUser?.avatar = avatarSelectPhotoTaskAdapter?.targetFilename ?: ""
                babyUser?.nickName = findViewById<EditText>(R.id.nameBabyEt).text.toString()
                // A new profile gets userType -1 and waits for the dialog, while an existing one
                // gets userType 1 and is submitted at once.
                if (isNewUser) {
                    babyUser?.userType = -1
                    // kept as a baby on the server and the phone
                    babyUser?.categoryType = 1
                    showConfirmDialog()
                } else {
                    babyUser?.userType = 1
                    babyUser?.let {
                        presenter.submitUser(it)
                    }
                }
            }
        }
    }

    override fun showLoadFailed() {

    }

    /**
     * Called by the presenter with the saved profile. The user-list broadcast is sent first, so
     * lists refresh in both modes.
     */
    override fun showUserInfo(userModel: UserModel) {
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("action_user_list_update"))
        if (isNewUser) {
            // Create mode replaces this screen with the detail screen for the returned profile.
            startActivityAndFinish(BabyDetailActivity.createIntent(this, userModel))
        } else {
            Intent("action_baby_update_completed")
                .also { intent1 ->
                    intent1.putExtra(EXTRA_BABY_ID, userModel.serverId)
                    LocalBroadcastManager.getInstance(this@BabyEditActivity).sendBroadcast(intent1)
                }
            finish()
        }
    }

    /**
     * 选择出生日期弹出框
     */
    private fun showDateDialog(birthday: Date?) {
        // The picker is given the age TextView and the model itself instead of a callback, and
        // nothing else in this screen assigns birthday, which the confirm check requires.
        DatePickerHelper.showDatePicker(
            context,
            birthday,
            findViewById<TextView>(R.id.babyAgeTv),
            babyUser,
            tabIndex,
            supportFragmentManager,
            true,
            "BabyEditActivity"
        )
    }

    companion object {
        const val EXTRA_BABY_ID = "extra_baby_id"

        /**
         * The default id of 0 opens the screen in create mode.
         */
        fun newIntent(context: Context, babyId: Long = 0): Intent {
            return Intent(context, BabyEditActivity::class.java).putExtra(EXTRA_BABY_ID, babyId)
        }
    }
}
