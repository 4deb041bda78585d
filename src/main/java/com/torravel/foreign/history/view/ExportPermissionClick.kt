/*
 * Click handler that exports the history data once external storage access is granted. Outside
 * select mode it checks the write and read permissions, and if both are held it exports at once.
 * Otherwise it requests write, then read, one after the other, and exports after the read request
 * emits. A denied write or a stream error shows a toast instead.
 */
package com.torravel.foreign.history.view

import android.Manifest
import android.view.View
import com.torravel.foreign.system.permission.PermissionUtil
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.ui.toast.ToastUtil
import app.widget.topicpopup.TopicPopupWindow
import kotlin.jvm.internal.Ref
import com.dravanex.weight_health.R

internal class ExportPermissionClick(private val titleBar: TitleBar, private val activity: NewHistoryActivity, private val popupRef: Ref.ObjectRef<TopicPopupWindow>, private val list: List<String>, private val id: Long) : (View?) -> Unit {
    override fun invoke(view: View?) {//检测外置存储权限
        // The export action does nothing while records are being selected.
        if (activity.isSelectMode) {
            return
        }
        if (!PermissionUtil.check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !PermissionUtil.check(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {//判断权限是否已经赋予
            // Only write is requested first. Read is asked for only after write is granted, so the
            // two prompts never overlap.
            PermissionUtil.requestPermission(activity, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ permission ->
                    run {
                        if (permission.granted) {//已经赋予写权限 then 申请读权限
                            PermissionUtil.requestPermission(activity, activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe({
                                    run {
                                        activity.exportData()
                                    }
                                })
                        } else {//拒绝了外置存储权限
                            ToastUtil.show(
                                activity.ctx,
                                activity.getString(R.string.get_write_permission_fail)
                            )
                        }
                    }
                }, { e -> ToastUtil.show(activity.ctx, activity.getString(R.string.file_generate_fail))})
        } else {//已经赋予外置存储权限的
            activity.exportData()
        }
    }
}
