/*
 * Drives the user-list screen. It keeps the current user's latest measurement in UserStore, loads
 * and shows the user list, deletes users, and decides whether the message reminder is shown. A
 * local broadcast receiver is built in init, registered in initData and unregistered in onDestroy,
 * and most of the actions it handles re-run refreshCurrentUser and fetchUserList. List results
 * arrive through UserListSubscriber, which caches them in userModelList; onDeleteCompleted later
 * edits that cache. onResume refreshes the current user and, unless it is a guest with no account
 * user, loads remote data that sets the reminder.
 */
package app.user.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.system.config.SystemConfigStore
import app.domain.user.repository.UserInfoSyncRepository
import app.main.core.domain.user.repository.UserRepository
import app.debug.DebugLog
import app.measure.adjust.NewMeasurePresenter
import app.remote.api.UserApi
import app.store.UserStore
import app.sync.SynMeasuredDataStore
import com.torravel.foreign.ui.toast.ToastUtil
import com.google.gson.JsonObject
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.domain.base.exception.BizErrorException
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.torravel.foreign.user.view.activity.NewSystemMessageActivity
import measure.store.AppSession

class MinePresenter(view: MineView) : Presenter<MineView>(view) {

    /**
     * Built in init so it already exists when initData registers it; the same instance must be
     * passed to unregisterReceiver in onDestroy.
     */
    var broadcastReceiver: BroadcastReceiver
    val mUserRepository = UserApi()
    private val userRepository: UserRepository by lazy {
        UserRepository()
    }
    /**
     * Stays null until the first non-null list arrives in UserListSubscriber.onNext;
     * onDeleteCompleted removes entries from this cached list.
     */
    private var userModelList: List<UserModel>? = null

    init {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A measurement change touches both the current user's stored latest value and the
                // list entries, so both are refreshed.
                if (intent.action == SynMeasuredDataStore.ACTION_MEASURED_DATA_UPDATE_ALL || intent.action == SynMeasuredDataStore.ACTION_MEASURED_DATA_UPDATE) {//测量数据更新的时候或者多条测量数据更新
                    refreshCurrentUser()
                    fetchUserList()
                } else if (intent.action == "action_user_list_update") {//用户列表更新的时候
                    // Only the list is reloaded here; the current user's stored measurement is
                    // left as it is.
                    fetchUserList()
                } else if (intent.action.equals("action_themecolor")) {
                    // A theme change only asks the view to repaint and reloads no data.
                    view.refreshThemeColor()
                } else if (intent.action.equals(NewMeasurePresenter.getMeasureAction())) {
                    refreshCurrentUser()
                    fetchUserList()
                } else if(intent.action=="action_delete_history_data"){//删除历史数据
                    refreshCurrentUser()
                    fetchUserList()
                }else if (intent.action=="action_ble_manual_input_measured_data"){
                    refreshCurrentUser()
                    fetchUserList()
                }
            }
        }
    }

    override fun initData() {
        // Every action added here has a branch in onReceive; an action added without a matching
        // branch would reach the receiver and do nothing.
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_user_list_update")
        intentFilter.addAction("action_themecolor")
        intentFilter.addAction(NewMeasurePresenter.getMeasureAction())
        intentFilter.addAction(SynMeasuredDataStore.ACTION_MEASURED_DATA_UPDATE_ALL)
        intentFilter.addAction(SynMeasuredDataStore.ACTION_MEASURED_DATA_UPDATE)
        intentFilter.addAction("action_delete_history_data")
        intentFilter.addAction("action_ble_manual_input_measured_data")
        localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)

        // The first load runs only after the receiver is registered.
        refreshCurrentUser()
        fetchUserList()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData.
        localBroadcastManager.unregisterReceiver(broadcastReceiver)
    }

    fun refreshCurrentUser() {
        val user = CurUser.getCurUser()
        // With no current user, nothing is updated.
        if (user != null) {
            //刷新当前用户的测量数据
            val dataList = AppSession.MeasureDataRepository.getMeasuredDataList(user.serverId)
            //刷新store最新测量信息
            val lastMeasuredData = if (dataList.isEmpty()) null else dataList[0]
            // The first element is stored as the latest measurement, and an empty list stores
            // null; for example, a user with no records gets a null latest value.
            UserStore.updateMeasuredData(user.serverId, lastMeasuredData)

        }
    }

    /**
     * 加载用户列表数据
     */
    fun fetchUserList() {
        val guestMode = AppSettings.isGuestMode()
        // The guest flag is read on each call, and each call subscribes a new UserListSubscriber.
        mUserRepository.loadUsers(guestMode).subscribe(UserListSubscriber())
    }

    inner class UserListSubscriber : DefaultSubscriber<List<UserModel>>() {
        override fun onNext(data: List<UserModel>?) {
            // A null result is ignored, so the cached list and the view keep their previous data.
            if (data != null) {
                userModelList = data
                //这段代码是做测试显示数据使用的
                for (user in data) {
                    if("宝宝" == user.nickName){
                        DebugLog.logDebug("MinePresenter", "体重值是----" + user.weight + "----时间是----" + (user.measureTime?.time
                                ?: 0L))
                    }
                }
                // The view receives the same list object that is cached in userModelList.
                view.showUserList(data)
            }
        }
    }

    fun deleteUser(userModel: UserModel) {
        // A guest with no account user is deleted locally, and completion runs at once. In every
        // other case the delete goes through the remote request, and completion waits for the
        // request to finish.
        if (AppSettings.isGuestMode()) {
            if (userRepository.hasAccountUser()) {
                deleteUserRemote(userModel)
            } else {
                userRepository.deleteUser(userModel.serverId)
                onDeleteCompleted(userModel)
            }
        } else {
            deleteUserRemote(userModel)
        }
    }

    private fun deleteUserRemote(userModel: UserModel) {
        mUserRepository.fetchUser(userModel.serverId)
                .subscribe(object : DefaultSubscriber<JsonObject>() {
                    // Completion is triggered only by onCompleted; any onNext payload is ignored.
                    override fun onCompleted() {
                        onDeleteCompleted(userModel)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Only BizErrorException messages are shown to the user. Other errors get
                        // only the base class handling, and in both cases onDeleteCompleted does
                        // not run.
                        if (e is BizErrorException) {
                            ToastUtil.show(view.ctx, e.message)
                        }
                    }

                })
    }

    private fun onDeleteCompleted(userModel: UserModel) {
        val serverId = userModel.serverId
        val curUser = CurUser.getCurUser()
        // When the deleted user is the current user, the state is reset from the master user and
        // the main screen switches to tab 0. In that branch the cached list is not edited.
        if (curUser != null && serverId == curUser.serverId) {
            CurUser.initBabyUser(CurUser.getMasterUser()!!)
            (view.ctx as MainActivity).switchTab(0)
        } else {
            // Any other user is removed from the cached list by equality, and the view is shown
            // the shortened list.
            val list = this.userModelList as ArrayList<UserModel>
            list.remove(userModel)
            view.showUserList(list)
        }
        // The sync record is removed in both branches, keyed by serverId as a string.
        UserInfoSyncRepository.deleteSyncUserByUserId(userModel.serverId.toString())
    }

    override fun onResume() {
        refreshCurrentUser()
        // Same guest and account-user rule as in deleteUser. It decides whether the server is
        // queried at all.
        if (AppSettings.isGuestMode()) {
            if (userRepository.hasAccountUser()) {
                loadRemoteData()
            } else {
                // A guest with no account user gets the reminder hidden and no remote call.
                this.view.showMessageRemind(false)
            }
        } else {
            loadRemoteData()
        }
    }

    /**
     * 该方法主要是从服务器上获取一下数据信息，包括用户列表、是否全部已读信息等等
     */
    /**
     * 对请求json数据信息进行解析，看其中的是否全部已读标识
     */
    private fun loadRemoteData() {
        // A non-null reply triggers another list fetch and refreshes the master user. Errors are
        // only logged.
        mUserRepository.fetchCurrent()
                .subscribe(object : DefaultSubscriber<JsonObject>() {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        DebugLog.logError("MinePresenter", "请求用户列表数据出错", e)
                    }

                    override fun onNext(data: JsonObject?) {
                        if (data == null)
                            return
                        fetchUserList()
                        CurUser.refreshMasterUser()
                    }
                })
        // Defaults to 0 when no value is stored. It is used only by the older message check.
        val sysId = SystemConfigStore.getLongValue("key_system_last_id", 0L)
        if (AppSettings.useNewSystemMessage()) {//新的系统消息从这里走
            mUserRepository.fetchUserList()
                    .subscribe(object : DefaultSubscriber<JsonObject>() {

                        override fun onNext(data: JsonObject?) {
                            if (data == null)
                                return
                            // The notice flag takes priority. For example, new_notice_flag 0 with
                            // new_message_flag 1 sets initialIndex to 1 and shows the reminder,
                            // while both flags 1 sets index 0.
                            val newNoticeFlag = data["new_notice_flag"]
                            if (newNoticeFlag.asInt == 1) {//有系统消息
                                NewSystemMessageActivity.initialIndex = 0
                                view.showMessageRemind(true)
                            } else {
                                val newMessageFlag = data["new_message_flag"]
                                if (newMessageFlag.asInt == 1) {//有公告
                                    NewSystemMessageActivity.initialIndex = 1
                                    view.showMessageRemind(true)
                                } else {//都没有
                                    NewSystemMessageActivity.initialIndex = 0
                                    view.showMessageRemind(false)
                                }
                            }
                        }
                    })
        } else {
            mUserRepository.removeUser(sysId)
                    .subscribe(object : DefaultSubscriber<JsonObject>() {

                        override fun onNext(data: JsonObject?) {
                            if (data == null)
                                return
                            // The older check uses a single new_flag: 1 shows the reminder, and
                            // any other value hides it.
                            val newFlag = data["new_flag"]
                            if (newFlag.asInt == 1) {
                                view.showMessageRemind(true)
                            } else {
                                view.showMessageRemind(false)
                            }
                        }

                    })
        }
    }
}
