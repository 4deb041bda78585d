/*
 * Shows the current user's profile header (avatar, name, email) on a theme-colored background,
 * above a list of users supplied by the presenter. initView binds the views, asks the presenter to
 * load, then calls initListener and initData. The presenter reports back through showUserList and
 * showRedDot. A local broadcast receiver refreshes the header and list on weight-unit, theme-color
 * and user-list changes, and it stays registered until onDestroy. Tapping a user either makes that
 * user current and returns to tab 0, or opens a baby-detail or friend-chart screen.
 */
package app.notification.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.base.settings.AppSettings
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.activity.BabyDetailActivity
import com.torravel.foreign.user.view.activity.FriendChartActivity
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import com.torravel.foreign.user.view.activity.SystemMessageActivity
import com.torravel.foreign.user.view.activity.UserEditActivity
import com.torravel.foreign.user.view.adapter.MineAdapter
import com.dravanex.weight_health.R
import app.girth.store.GirthMeasuredDataHelper
import app.sync.SynMeasuredDataStore
import app.system.settings.ThemeColorHelper
import app.user.mine.MinePresenter
import app.user.mine.MineView
import app.util.StringUtils
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import app.config.common.ui.widget.recycler.decoration.Divider.DividerBuilder
import com.gyf.immersionbar.ImmersionBar

/**
 * Serves as the MineView the presenter reports to. The presenter is built with this fragment when
 * the fragment is constructed.
 */
class MineFragment : KotlinFragment<MinePresenter, MineView>(), MineView {
    lateinit var userHead: CircleImageView
    lateinit var userName: TextView
    lateinit var userEmail: TextView
    lateinit var messageRly: RelativeLayout
    lateinit var redDotBg: ImageView
    lateinit var messageIv: ImageView
    lateinit var userBg: RelativeLayout
    lateinit var editUserIv: ImageView
    lateinit var messageUserRly: RelativeLayout
    /**
     * Set once showUserList has started a sync for each listed user, so later list refreshes do
     * not repeat that bulk sync.
     */
    private var initMeasureData = false

    /**
     * The cast throws if the hosting activity is not a BaseActivity.
     */
    override val titleBar: TitleBar?
        get() = (activity as BaseActivity).titleBar

    override val presenter: MinePresenter = MinePresenter(this)

    private val userRepository by lazy { UserRepository() }

    /**
     * The weight-unit action refreshes the header and list only once both mineAdapter and
     * userLists are set, because userLists is assigned only in showUserList. Theme changes recolor
     * the header background, and user-list updates refresh only the name and avatar. Both branches
     * that call getCurUser()!! throw if no current user is set.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (
                intent?.action == "action_weight_unit" &&
                mineAdapter != null &&
                this@MineFragment::userLists.isInitialized
            ) {
                val curUser = CurUser.getCurUser()!!
                setCurUser(curUser)
                mineAdapter.setCurUser(CurUser.getCurUser())
                mineAdapter.setUserList(userLists)
            } else if (intent?.action == "action_themecolor") {
                userBg.setBackgroundColor(getThemeColor())
            } else if (intent?.action == "action_user_list_update") {
                val curUser = CurUser.getCurUser()!!
                userName.text = curUser.displayName
                curUser.loadAvatar(userHead)
            }
        }
    }

    /**
     * When the settings require an account, the message entry is shown with a click handler only
     * if the repository has an account user; otherwise it is hidden. Without that requirement it
     * is always shown. A click opens the new or the old system-message screen, depending on
     * isNewSystemMessage.
     */
    private fun initListener() {
        if (AppSettings.isMessageAccountRequired()) {
            if (userRepository.hasAccountUser()) {
                messageRly.visibility = View.VISIBLE
                messageRly.setOnClickListener {
                    if (AppSettings.isNewSystemMessage()) {
                        ctx.startActivity(NewSystemMessageActivity.getStartIntent(ctx))
                    } else {
                        ctx.startActivity(SystemMessageActivity.createIntent(ctx))
                    }
                }
            } else {
                messageRly.visibility = View.GONE
            }
        } else {
            messageRly.visibility = View.VISIBLE
            messageRly.setOnClickListener {
                if (AppSettings.isNewSystemMessage()) {
                    ctx.startActivity(NewSystemMessageActivity.getStartIntent(ctx))
                } else {
                    ctx.startActivity(SystemMessageActivity.createIntent(ctx))
                }
            }
        }
    }

    private fun setRedDotFlag(flag: Boolean) {
        if (flag) {
            redDotBg.visibility = View.VISIBLE
        } else {
            redDotBg.visibility = View.GONE
        }
    }

    /**
     * Broadcasts the flag under "action_red_dog" with extra "key_red_dog_flag" so other local
     * listeners can mirror it, then updates this fragment's own dot.
     */
    override fun showRedDot(flag: Boolean) {
        val intent = Intent("action_red_dog")
        intent.putExtra("key_red_dog_flag", flag)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)
        setRedDotFlag(flag)
    }

    override fun onHidden() {
        super.onHidden()
    }

    /**
     * Assigned only by showUserList, which is why the receiver checks isInitialized before reading
     * it.
     */
    lateinit var userLists: List<UserModel>

    /**
     * Reapplies the theme-colored status bar with light icons each time the fragment is shown;
     * initThemeColor applies the same settings.
     */
    override fun onShow() {
        super.onShow()
        ImmersionBar.with(this).statusBarColor(ThemeColorHelper.getColor(context)).statusBarDarkFont(false).keyboardEnable(true).init()
    }

    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Must run after initView has bound the views. Registers the receiver for the three actions,
     * builds the adapter with the current theme color, and attaches two decorations: a divider
     * inset 70dp from the left, and the adapter's own decoration.
     */
    fun initData() {
        val filter = IntentFilter()
        filter.addAction("action_weight_unit")
        filter.addAction("action_themecolor")
        filter.addAction("action_user_list_update")
        LocalBroadcastManager.getInstance(ctx).registerReceiver(broadcastReceiver, filter)

        mineAdapter = MineAdapter(ctx, getThemeColor())
        linearLayoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.addItemDecoration(
            DividerBuilder()
                .setMarginLeft(DensityUtils.dpToPx(70f))
                .setColor(resources.getColor(R.color.list_divider_color))
                .build()
        )
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        recyclerView.addItemDecoration(mineAdapter.getItemDecoration())
        recyclerView.adapter = mineAdapter
        // Fields are tested in order. userType 0 makes the user current and jumps to tab 0.
        // Otherwise categoryType 1 opens baby details, and otherwise userType 2 opens a friend
        // chart. Any other user becomes current, is announced with action_change_user, and the
        // view jumps to tab 0. For example, a user with userType 2 and categoryType 1 opens baby
        // details, because that test comes first.
        mineAdapter.setOnUserClickListener(object : MineAdapter.OnUserClickListener {
            override fun onUserClick(userModel: UserModel) {
                // Every tap first starts a measured-data sync for that user's serverId, whichever
                // branch follows.
                SynMeasuredDataStore.startSyn(ctx, userModel.serverId)
                if (userModel.userType == 0) {
                    val activity = context as MainActivity

                    curUser.initBabyUser(userModel)
                    setCurUser(userModel)
                    mineAdapter.setCurUser(CurUser.getCurUser())
                    activity.mainTabHost.setCurrentTab(0)
                } else if (userModel.categoryType == 1) {
                    navigate(BabyDetailActivity.createIntent(ctx, userModel))
                } else if (userModel.userType == 2) {
                    // Girth data and goal are synced only when girth support is enabled, and they
                    // are requested before the chart screen opens.
                    if (AppSettings.isGirthSupported()) {
                        GirthMeasuredDataHelper
                                .syncGirthData(userModel.serverId, ctx)
                        GirthMeasuredDataHelper
                                .syncGirthGoal(userModel.serverId, ctx)
                    }
                    navigate(FriendChartActivity.createIntent(ctx, userModel))
                } else {
                    if (AppSettings.isGirthSupported()) {
                        GirthMeasuredDataHelper
                                .syncGirthData(userModel.serverId, ctx)
                        GirthMeasuredDataHelper
                                .syncGirthGoal(userModel.serverId, ctx)
                    }

                    setCurUser(userModel)
                    mineAdapter.setCurUser(CurUser.getCurUser())

                    curUser.initBabyUser(userModel)
                    //自己在主页显示
                    val activity = context as MainActivity
                    // The broadcast goes out after the adapter and CurUser are updated, so
                    // listeners that read the current user see the new one before the tab
                    // switches.
                    LocalBroadcastManager.getInstance(ctx)
                            .sendBroadcast(Intent("action_change_user"))
                    activity.mainTabHost.setCurrentTab(0)
                }
            }

            override fun onUserDelete(model: UserModel) {
                presenter.deleteUser(model)
            }
        })
        //用户信息
        CurUser.getCurUser()?.let { setCurUser(it) }
        //设置用户背景主题
        userBg.setBackgroundColor(getThemeColor())

        // The icon must be a BitmapDrawable or the cast throws. Its bitmap is passed to
        // ImageUtils.replaceColorPixExceptWhite with Color.WHITE, and the result replaces the
        // icon.
        val badgeBitmap = (messageIv.drawable.mutate() as BitmapDrawable).let {
            it.bitmap
        }
        messageIv.setImageBitmap(ImageUtils.replaceColorPixExceptWhite(badgeBitmap, Color.WHITE))
    }

    /**
     * Pairs with the registration in initData, so the receiver keeps handling broadcasts while the
     * fragment is hidden.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(ctx).unregisterReceiver(broadcastReceiver)
    }

    lateinit var mineAdapter: MineAdapter
    lateinit var recyclerView: RecyclerView
    /**
     * initBabyUser is called through this reference in both click branches that change the current
     * user.
     */
    internal var curUser: CurUser = CurUser

    /**
     * Pushes the current theme color into the adapter and status bar. It requires initData to have
     * created mineAdapter.
     */
    override fun initThemeColor() {
        mineAdapter.setThemeColor(getThemeColor())

        ImmersionBar.with(this).statusBarColor(ThemeColorHelper.getColor(context)).statusBarDarkFont(false).keyboardEnable(true).init()
    }

    /**
     * Stores the list for later receiver refreshes and gives the adapter the current user before
     * the list. The bulk sync runs only when more than one user is present. A list of 0 or 1 users
     * leaves initMeasureData false, so a later call with 2 or more users still syncs each of them.
     */
    override fun showUserList(userModels: List<UserModel>) {
        this.userLists = userModels
        mineAdapter.setCurUser(CurUser.getCurUser())
        mineAdapter.setUserList(userModels)

        if (!initMeasureData && userModels.isNotEmpty() && userModels.size > 1) {
            for (userModel in userModels.listIterator()) {
                SynMeasuredDataStore.startSyn(ctx, userModel.serverId)
            }
            initMeasureData = true
        }
    }

    override fun showMsgSize(size: Int) {
    }

    /**
     * The email row is hidden when the email is empty, but its text is still set. The avatar and
     * the edit arrow both open UserEditActivity with 0, and each call replaces their earlier click
     * listeners.
     */
    fun setCurUser(curUser: UserModel) {
        if (StringUtils.isEmpty(curUser.email)) {
            userEmail.visibility = View.GONE
        } else {
            userEmail.visibility = View.VISIBLE
        }
        curUser.loadAvatar(userHead)
        userName.text = curUser.displayName

        userEmail.text = curUser.email
        editUserIv.setOnClickListener {
            ctx.startActivity(
                UserEditActivity.newIntent(ctx, 0)
            )
        }
        userHead.setOnClickListener {
            ctx.startActivity(
                UserEditActivity.newIntent(ctx, 0)
            )
        }
    }

    /**
     * Inflates without a parent and binds every view before presenter.initData, initListener and
     * initData run in that order. The last two read the bound lateinit views.
     */
    override fun initView(context: Context, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.mine_fragment, null).apply {
            recyclerView = findViewById(R.id.recyclerView)
            userBg = findViewById(R.id.userBg)
            userHead = findViewById(R.id.userHeadIv)
            userName = findViewById(R.id.userNameTv)
            userEmail = findViewById(R.id.userEmailTv)
            messageRly = findViewById(R.id.messageRly)
            redDotBg = findViewById(R.id.redDotBg)
            editUserIv = findViewById(R.id.edit_user_arrows)
            messageIv = findViewById(R.id.messageIv)
            messageUserRly = findViewById(R.id.user_message)
        }
        presenter.initData()
        initListener()
        initData()
        return view
    }
}
