/*
 * Shows the wristband tab: a themed title bar, a vertical list filled by the presenter, and
 * pull-to-refresh. onAttach takes the hosting MainActivity, initView binds the views, and
 * onViewCreated registers two local receivers, sets up the list, loads data and asks for location
 * permission; onDestroy unregisters both receivers. Data is reloaded on view creation, on each
 * onShow and on every refresh or theme broadcast, and the presenter answers through renderRv. A
 * pull sends command 1006 to a connected wristband while RuntimeState is off, and a 20-second
 * timeout stops the spinner unless a refresh broadcast stops it first.
 */
package app.wrist.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.log.BluetoothStateChecker
import com.gyf.immersionbar.ImmersionBar
import com.torravel.foreign.base.KotlinFragment
import app.debug.DebugLog
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.ui.toast.ToastUtil
import app.system.settings.ThemeColorHelper
import com.torravel.foreign.system.permission.PermissionUtil
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import app.bracelet.activity.adapter.BraceletAdapter
import app.util.state.RuntimeState
import app.wrist.reminder.presenter.BraceletPresenterImpl
import wrist.mvp.view.BraceletView
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver
import wrist.util.BraceletUtil
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

/**
 * 手环 tab页 fragment
 */

class WristFragment : KotlinFragment<BraceletPresenterImpl, BraceletView>(), BraceletView {

    /**
     * Assigned in initView, so they are only valid once the view has been created.
     */
    private lateinit var rv: RecyclerView
    private lateinit var titleBar: TitleBar
    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var mainAct: MainActivity
    /**
     * Set from MainActivity in onAttach and updated whenever a broadcast carries key_is_connect.
     */
    private var isConnect = false

    override fun renderRv(list: ArrayList<Any>) {
        // The list is redrawn with the activity's current connection state and theme color, and
        // the title bar is recolored so a theme broadcast also reaches it.
        adapterLazy.refresh(list, mainAct.isWristConnected(), themeColor)
        titleBar.backgroundColor = themeColor
    }

    /**
     * Built on first access with context!!, so it must not be touched before the fragment is
     * attached.
     */
    private val adapterLazy: BraceletAdapter by lazy {
        BraceletAdapter(context!!, ArrayList(), presenter)
    }

    /**
     * Read once, so a later change of master user is not picked up; if it is null, loadData gets a
     * null serverId.
     */
    private val curUserLazy: UserModel? by lazy {
        CurUser.getMasterUser()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not a MainActivity.
        mainAct = context as MainActivity
        isConnect = mainAct.isWristConnected()
    }

    override fun onShow() {
        super.onShow()
        presenter.loadData(curUserLazy?.serverId, themeColor)
        ImmersionBar.with(this)
            .reset()
            .statusBarColor(ThemeColorHelper.getColor(context))
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
    }

    /**
     * Receives both REFRESH_ACTION and action_themecolor, and reloads data on each.
     */
    private val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The connection flag changes only when the extra is present, so a theme broadcast
            // leaves it as it was; for example, key_is_connect=true sets both isConnect and the
            // activity's flag to true.
            if (intent != null && intent.hasExtra("key_is_connect")) {
                isConnect = intent.getBooleanExtra("key_is_connect", false)
                mainAct.setWristConnected(intent.getBooleanExtra("key_is_connect", false))
            }
            presenter.loadData(curUserLazy?.serverId, themeColor)
            // A broadcast that arrives during a pull ends the spinner and removes the pending
            // timeout so it cannot fire later.
            if (swipeRefresh.isRefreshing) {
                swipeRefresh.isRefreshing = false
                mHandler.removeCallbacks(overTimeRunLazy)
            }

        }

    }

    private val cmdStateReceiverLazy: WristCMDStateReceiver by lazy {
        WristCMDStateReceiver()
    }

    /**
     * Only hides the spinner; it does not undo any command that was sent.
     */
    private val overTimeRunLazy: Runnable by lazy {
        object : Runnable {
            override fun run() {
                if (swipeRefresh.isRefreshing) {
                    swipeRefresh.isRefreshing = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(refreshReceiver)
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(cmdStateReceiverLazy)
    }

    override val presenter: BraceletPresenterImpl
        get() = BraceletPresenterImpl(this)

    override fun initView(context: Context, inflater: LayoutInflater): View {
        // Inflated without a parent; the fragment base class receives the returned view.
        val view = inflater.inflate(R.layout.fragment_tab_bracelet, null)
        rv = view.findViewById(R.id.recycleView)
        titleBar = view.findViewById(R.id.titleBar)
        swipeRefresh = view.findViewById(R.id.swipe_refresh)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var iFilter = IntentFilter(REFRESH_ACTION)
        iFilter.addAction("action_themecolor")
        LocalBroadcastManager.getInstance(context!!).registerReceiver(refreshReceiver, iFilter)

        cmdStateReceiverLazy.setOnCMDStateListener(object : WristCMDStateReceiver.OnCMDStateListener {
            override fun onCommandFailed(code: Int) {
                // A failed 1006 command turns RuntimeState off, so the next pull sends 1006 again.
                if (code == 1006) {
                    RuntimeState.setEnabled(false)
                }
            }

            override fun onCommandSucceeded(code: Int, data: Intent?) {

            }

        })
        val cmdFilter = IntentFilter("action_cmd_state")
        LocalBroadcastManager.getInstance(context!!).registerReceiver(cmdStateReceiverLazy, cmdFilter)
        BraceletUtil.init(context)

        titleBar.setTitle(getString(R.string.TabBar_wristband))

        titleBar.titleTv.textColor = Color.WHITE

        titleBar.backgroundColor = themeColor

        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        rv.adapter = adapterLazy

        presenter.loadData(curUserLazy?.serverId, themeColor)

        swipeRefresh.setColorSchemeColors(themeColor)

        swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {

                // With Bluetooth off the pull stops at once with a toast and returns before the
                // timeout is posted.
                if (!BluetoothStateChecker.isBluetoothEnabled(context)) {
                    if (swipeRefresh.isRefreshing) {
                        swipeRefresh.isRefreshing = false
                    }
                    ToastUtil.show(context, R.string.BLEPoweredOff)
                    return
                }
                // If connected and RuntimeState is off, 1006 is sent; if it is already on, only a
                // log line is written. If not connected, nothing is sent, but the timeout is still
                // posted below.
                if (mainAct.isWristConnected()) {
                    if (!RuntimeState.isEnabled()) {
                        BraceletUtil.sendCmd(context, 1006)
                    } else {
                        DebugLog.logDebug(this@WristFragment::class.java.simpleName, "正在同步数据")
                    }
                }
                // stop the refresh indicator if no data arrives in time
                mHandler.postDelayed(overTimeRunLazy, 20 * 1000)
            }

        })

        // Both location permissions are requested together when either one is missing.
        if (!PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) || !PermissionUtil.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION))
            PermissionUtil.with(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).request()

    }

    companion object {
        /**
         * Action string that, together with action_themecolor, triggers the refresh receiver.
         */
        const val REFRESH_ACTION = "broadcast_refresh"
    }

    /**
     * Handles no messages of its own; it serves only to post and remove the timeout runnable on
     * the thread that created it.
     */
    internal var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }


}
