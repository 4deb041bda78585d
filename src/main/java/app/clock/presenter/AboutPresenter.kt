/*
 * Drives the about screen's new-version marker and its manual version check, each from a fresh
 * VersionApi request. The view is held only between attachView and detachView, so a reply that
 * arrives after detachView is dropped and nothing is stored or shown. loadData also records the
 * result in SystemConfigStore and broadcasts it, which keeps the other screens' markers in step
 * with this one.
 */
package app.clock.presenter

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ble.detection.view.SwitchView
import app.shared.core.version.api.VersionApi
import app.system.config.SystemConfigStore
import com.dravanex.weight_health.R
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.main.model.VersionData
import com.torravel.foreign.system.view.activity.UpgradeActivity
import com.torravel.foreign.ui.toast.ToastUtil

/**
 * The about screen's version: the new-version marker, and the check the user asks for.
 */
class AboutPresenter {
    private var view: SwitchView? = null

    fun attachView(view: SwitchView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /**
     * Asks the server quietly; a newer version shows the marker here and in the settings list.
     */
    fun loadData() {
        VersionApi().request().subscribe(object : DefaultSubscriber<VersionData>() {
            override fun onNext(data: VersionData?) {
                // If the view was detached before the reply came, stop here, because the broadcast
                // below needs the view's context.
                val view = view ?: return
                // A null reply and a null showUpdate both count as no newer version.
                val newer = data?.showUpdate == true
                // Stored before the broadcast so that a receiver reading NEW_VERSION_KEY when the
                // broadcast arrives already sees the new value.
                SystemConfigStore.saveValue(VersionData.NEW_VERSION_KEY, newer, 0L)
                LocalBroadcastManager.getInstance(view.context).sendBroadcast(Intent(VersionData.NEW_VERSION_ACTION))
                view.setSwitchOn(newer)
            }
        })
    }

    /**
     * A newer version opens the upgrade screen; otherwise the user is told this one is the latest.
     */
    fun checkNewVersion() {
        VersionApi().request().subscribe(object : DefaultSubscriber<VersionData>() {
            override fun onNext(data: VersionData?) {
                val view = view ?: return
                // showUpdate being true also proves that data is not null, so data can be passed
                // to the upgrade screen.
                if (data?.showUpdate == true) {
                    view.navigate(UpgradeActivity.createIntent(view.context, data))
                } else {
                    ToastUtil.show(view.context, R.string.version_not_update)
                }
            }
        })
    }
}
