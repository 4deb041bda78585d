/*
 * Drives the bound-device screen: it loads the device list, tracks the current device, and unbinds
 * devices. initData loads devices through BleCase, renders them, then fetches and shows the
 * current device. currentDevice is then read by selectDevice and removeDeviceAt. The current
 * device's mac is saved under "current_device". Unbinding calls the server first. On a non-null
 * reply it reloads the list to pick a new current device, removes the mac from pairing settings
 * and caches, and clears the user session.
 */
package app.measure.adjust

import android.text.TextUtils
import app.domain.user.repository.BelsaFenCache
import app.domain.user.repository.UserInfoSyncRepository
import app.main.core.domain.user.repository.UserRepository
import app.debug.DebugLog
import app.system.config.SystemConfigStore
import measure.store.UserStore
import com.torravel.foreign.measure.bizcase.BleCase
import app.user.onboarding.AvatarLoader
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.measure.model.TorraVelDeviceModel
import com.torravel.foreign.user.model.CurUser
import app.base.activity.ProgressSubscriber

class DeviceListPresenter(view: MyDeviceView) : Presenter<MyDeviceView>(view) {
    /**
     * Set from the fetched current device, by selectDevice, or by removeDeviceAt after an unbind.
     * selectDevice compares it by reference.
     */
    private var currentDevice: TorraVelDeviceModel? = null
    private val bleCase: BleCase = BleCase()
    private val userRepository by lazy { UserRepository() }

    override fun initData() {
        // A user who is not logged in counts as an account user. A logged-in user counts as one
        // only if the repository has an account user.
        val isAccountUser = if (AppSettings.isLoggedIn) userRepository.hasAccountUser() else true
        bleCase.loadDevices(isAccountUser)?.subscribe(DeviceListSubscriber())
    }


    /**
     * Reloads the list after an unbind. If the removed device was current, the device at position
     * - 1 in the new list becomes current. Example: removing position 2 selects t[1], and position
     * 0 selects the new t[0]. An index past the end clears the selection.
     */
    fun removeDeviceAt(
        position: Int,
        deviceModel: TorraVelDeviceModel
    ) {
        var position = position
        val isAccountUser = if (AppSettings.isLoggedIn) userRepository.hasAccountUser() else true
        bleCase.loadDevices(isAccountUser)
            ?.subscribe(object : DefaultSubscriber<List<TorraVelDeviceModel>>() {
                override fun onNext(t: List<TorraVelDeviceModel>?) {
                    super.onNext(t)
                    t?.let {
                        if (deviceModel.mac == currentDevice!!.mac) {
                            if (position > 0) position -= 1
                            else if (position < 0) position =
                                0
                            currentDevice = if (position < t.size) t[position] else null
                            view.setCurrentDevice(currentDevice)
                            // An empty mac is saved when no device remains current.
                            SystemConfigStore.saveValue("current_device", if (currentDevice == null) "" else currentDevice!!.mac, 0L, 1)
                        }
                    }


                }
            })
    }


    fun unbindDevice(
        position: Int,
        deviceModel: TorraVelDeviceModel
    ) {

        val masterUser = CurUser.getMasterUser()
        // Defaults to the master user's server id. A logged-in session without an account user
        // uses the guest id and is marked as not an account user.
        var userId = masterUser!!.serverId
        var isAccountUser = true
        // 账号内用户
        if (AppSettings.isLoggedIn) {
            if (!userRepository.hasAccountUser()) {
                userId = AvatarLoader.guestUserId
                isAccountUser = false
            }
        }

        bleCase.unbindDevice(deviceModel, userId, isAccountUser)
            .subscribe(object : ProgressSubscriber<JsonObject?>(view) {
                override fun onCompleted() {
                    super.onCompleted()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: JsonObject?) {
                    super.onNext(t)
                    // All cleanup runs only when the unbind reply body is non-null.
                    t?.let {
                        removeDeviceAt(position, deviceModel)
                        // For double or pair scales on account users, the per-mac description flag
                        // is cleared. The mac is also dropped from the comma-separated pair list,
                        // e.g. "A,B,C" minus B becomes "A,C".
                        if ((deviceModel.isDoubleScale || deviceModel.isPairScale) && isAccountUser) {
                            val ownerId = CurUser.getMasterUser()!!.serverId
                            SystemConfigStore
                                .saveValue("key_double_scale_desc" + deviceModel.mac, false, ownerId, 1)

                            var pairMacs = SystemConfigStore
                                .getStringValue("key_double_scale_pair_mac", "", ownerId)
                            if (!TextUtils.isEmpty(pairMacs)) {
                                val split = pairMacs!!.split(",")
                                val macList = split.toMutableList()
                                val iterator = macList.iterator()
                                while (iterator.hasNext()){
                                    val next = iterator.next()
                                    if (next == deviceModel.mac){
                                        iterator.remove()
                                    }
                                }
                                pairMacs=macList.joinToString(",")
                                SystemConfigStore
                                    .saveValue("key_double_scale_pair_mac", pairMacs, ownerId, 1)

                            }
                        }

                        // Cached data and sync users tied to this mac are removed before the view
                        // is told that the delete succeeded.
                        BelsaFenCache.removeByMac(deviceModel.mac)
                        UserInfoSyncRepository.deleteSyncUserByMac(deviceModel.mac)
                        view.deleteSus()
                        UserStore.clearSession()
                    }

                }
            })
    }

    fun selectDevice(deviceModel: TorraVelDeviceModel) {
        // The check is by identity, so a different object with the same mac is still saved and
        // shown again.
        if (currentDevice === deviceModel) {
            return
        }
        SystemConfigStore.saveValue("current_device", deviceModel.mac, 0L, 1)
        currentDevice = deviceModel
        view.setCurrentDevice(deviceModel)
    }

    private inner class DeviceListSubscriber : DefaultSubscriber<List<TorraVelDeviceModel>>() {
        override fun onNext(t: List<TorraVelDeviceModel>?) {
            super.onNext(t)
            t?.let {
                // The list is rendered before the current device is fetched. Errors from that
                // fetch are only logged.
                view.rendModels(t)
                bleCase.fetchCurrentDevice().subscribe({ deviceModel: TorraVelDeviceModel? ->
                    currentDevice = deviceModel
                    view.setCurrentDevice(currentDevice)
                }) { que: Throwable? -> DebugLog.logError(javaClass.simpleName, que) }
            }

        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // If loading fails, the view falls back to bleCase.allDevice.
            view.rendModels(bleCase.allDevice)
        }
    }
}
