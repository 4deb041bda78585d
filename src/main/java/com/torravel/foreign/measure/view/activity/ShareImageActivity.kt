/*
 * Shows a saved report image inside a card that can have a header and a footer, then lets the user
 * save the card as a bitmap or share the image file. initView reads every setting from query
 * parameters of the launching intent's URI and fills in default colours. It then builds the header
 * through fetchHeadView and schedules fetchShareView, which shrinks the card to fit the screen
 * once layout is done. initView looks up views by id, so it needs the content view from initData
 * to be set first. Saving checks the write-storage permission and asks for it through a dialog
 * before capturing the scroll view.
 */
package com.torravel.foreign.measure.view.activity

import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.torravel.foreign.base.ShareUtils
import com.torravel.foreign.calendar.DateUtils
import app.debug.DebugLog
import app.util.StringUtils
import app.main.core.domain.user.repository.UserRepository
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.torravel.foreign.system.permission.PermissionUtil
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import app.base.activity.KotlinActivity
import com.torravel.health.extension.setButtonStyle
import com.dravanex.weight_health.R
import java.util.Date
import org.jetbrains.anko.dip

class ShareImageActivity : KotlinActivity() {
    /**
     * Path of the image shown in the card and sent by the share button; empty when the parameter
     * is missing.
     */
    private var filePath: String = ""
    /**
     * Picks which of the header and footer are visible: "head_foot", "head", "foot" or "none". Any
     * other value leaves the visibility set in the layout.
     */
    private var addType: String = ""
    /**
     * "eight_elec_report" selects the eight-electrode title; any other value selects the
     * depth-report title.
     */
    private var imageType: String = ""
    private var bgColor: String = ""
    /**形象图渐变色1*/
    private var headerGradientColor1: String = ""
    /**形象图渐变色2*/
    private var headerGradientColor2: String = ""
    /**
     * Server id of the user whose nickname and avatar appear in the header.
     */
    private var userId: Long = 0
    /**
     * Milliseconds passed to Date for the header date. A missing parameter gives 0, the epoch.
     */
    private var timestamp: Long = 0

    /**
     * 获取用户数据
     */
    private val mUserInfoRepository by lazy { UserRepository() }

    override fun initView() {
        val data = intent.data
        filePath = data?.getQueryParameter("file_path") ?: ""
        addType = data?.getQueryParameter("add_type") ?: ""
        imageType = data?.getQueryParameter("image_type") ?: ""
        bgColor = data?.getQueryParameter("bg_color") ?: ""
        // Without user_id it falls back to the current user's server id. The value is parsed with
        // toLong, so the text must be a decimal number.
        userId = (data?.getQueryParameter("user_id") ?: CurUser.getCurUser()?.serverId.toString()).toLong()
        timestamp = (data?.getQueryParameter("timestamp") ?: "0").toLong()
        headerGradientColor1 = data?.getQueryParameter("header_gradient_color1") ?: ""
        headerGradientColor2 = data?.getQueryParameter("header_gradient_color2") ?: ""

        // Empty values are replaced here because Color.parseColor in fetchHeadView throws on an
        // empty string. Both gradient defaults share one hue: the first is partly transparent and
        // the second is opaque.
        if (bgColor.isEmpty())
            bgColor = "#F4F4F4"
        if (headerGradientColor1.isEmpty())
            headerGradientColor1 = "#CC4A90E2"
        if (headerGradientColor2.isEmpty())
            headerGradientColor2 = "#FF4A90E2"
        // Must run after the defaults above, since it parses the gradient colours.
        fetchHeadView()

        fetchShareView()
    }

    override fun initData() {
        setContentView(R.layout.activity_share_image)

        mTitleBar = findViewById<TitleBar>(R.id.titleBar)
        mTitleBar.backBtn.setImageResource(R.mipmap.title_bar_logo_back_gray)
        mTitleBar.setOnBackClickListener {
            finish()
        }
        mTitleBar.title = resources.getString(R.string.share)
        mTitleBar.titleTv.setTextColor(resources.getColor(R.color.color_gray_4d4d4d))
        mTitleBar.setBackgroundColor(Color.WHITE)

        findViewById<Button>(R.id.btn_save)?.apply {
            setButtonStyle(textColor = themeColor, radius = dip(20))
            setOnClickListener {
                saveOnClick()
            }
        }
        findViewById<ScrollView>(R.id.sv_image)
        findViewById<Button>(R.id.btn_share)?.apply {
            setButtonStyle(backgroundColor = themeColor, textColor = Color.WHITE, radius = dip(20))
            setOnClickListener {
                // Shares the original file at filePath, not the composed card with its header and
                // footer.
                ShareUtils.share(context, filePath, 2)
            }
        }
    }

    /**
     * Saves the scroll view as a bitmap when storage permission is already held. Otherwise it
     * shows an explanation dialog first and captures only if the user then grants the permission;
     * a denial does nothing.
     */
    private fun saveOnClick() {
        val writeState = PermissionUtil.hasPermission(this@ShareImageActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (writeState) {
            ShareUtils.createBitmap(this@ShareImageActivity, findViewById<ScrollView>(R.id.sv_image))
        } else {
            val promptContent = resources.getString(R.string.android_write_external_storage)
            val mContent = StringUtils.format(promptContent, resources.getString(com.dravanex.jsbridge.R.string.app_name))

            // The dialog cannot be cancelled, so the only way forward is its confirm button, which
            // triggers the system permission request.
            TextDialog.TextDialogBuilder()
                    .setText(mContent)
                    .setTexts(resources.getString(R.string.sure))
                    .setCancelable(false)
                    .setContext(this@ShareImageActivity)
                    .setListener({ t ->
                        PermissionUtil.requestPermission(this@ShareImageActivity, this@ShareImageActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(
                                        { b ->
                                            if (b.granted) {
                                                // 存储权限
                                                ShareUtils.createBitmap(this@ShareImageActivity, findViewById<ScrollView>(R.id.sv_image))
                                            }
                                        })

                    })
                    .create()
                    .show()
        }
    }

    /**
     * 设置头部
     */
    fun fetchHeadView() {
        // The header's views are still filled in below even when the header is hidden.
        when (addType) {
            "head_foot" -> {
                findViewById<RelativeLayout>(R.id.rl_head).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_foot).visibility = View.VISIBLE
            }
            "foot" -> {
                findViewById<RelativeLayout>(R.id.rl_head).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_foot).visibility = View.VISIBLE
            }
            "head" -> {
                findViewById<RelativeLayout>(R.id.rl_head).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rl_foot).visibility = View.GONE
            }
            "none" -> {
                findViewById<RelativeLayout>(R.id.rl_head).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rl_foot).visibility = View.GONE
            }
        }
        // 渐变背景色
        val colors = intArrayOf(Color.parseColor(headerGradientColor1), Color.parseColor(headerGradientColor2))//分别为开始颜色，结束颜色    
        // Horizontal gradient from headerGradientColor1 on the left to headerGradientColor2 on the
        // right.
        val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)//创建drawable
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        findViewById<RelativeLayout>(R.id.rl_head).background = gradientDrawable

        //设置不同名称
        findViewById<TextView>(R.id.tv_app_name).text = resources.getString(com.dravanex.jsbridge.R.string.app_name)
        // The same string comparison as in the imageType field rule decides the title.
        if (imageType == "eight_elec_report") {
            findViewById<TextView>(R.id.tv_report_type).text = resources.getString(R.string.eight_electrode_report)
        } else {
            findViewById<TextView>(R.id.tv_report_type).text = resources.getString(R.string.depth_report)
        }

        findViewById<TextView>(R.id.tv_date).text = DateUtils.formatDate(Date(timestamp), 1, 3)

        // If no stored user matches userId, the name and avatar keep their layout defaults.
        mUserInfoRepository.findByServerId(userId)?.let {
            findViewById<TextView>(R.id.tv_username).text = it.nickName
            if (it.avatar.isEmpty()) {
                // A userType of 1 gets the male placeholder; every other value gets the female
                // one.
                if (it.userType != 1) {
                    findViewById<ImageView>(R.id.iv_user_photo).setImageResource(R.drawable.avatar_woman)
                } else {
                    findViewById<ImageView>(R.id.iv_user_photo).setImageResource(R.drawable.avatar_man)
                }
            } else {
                ImageUtils.displayImage(it.avatar, findViewById<ImageView>(R.id.iv_user_photo))
            }
        }


        // decodeFile returns null for a missing or unreadable file, which leaves the image view
        // empty.
        val bitmap = BitmapFactory.decodeFile(filePath)
        findViewById<ImageView>(R.id.iv_share_content).setImageBitmap(bitmap)
    }

    /**
     * Posting to the scroll view waits for the first layout pass, and the extra 1000 ms delay
     * gives the content time to measure. The scroll view is then sized to the full content height
     * so nothing scrolls. When the content is taller than frameLayout, it is scaled down to fit;
     * for example, a frame of 1200 px and content of 1600 px give a scale of 0.75. Shorter content
     * is centred instead.
     */
    fun fetchShareView() {
        findViewById<ScrollView>(R.id.sv_image)?.post(object : Runnable {
            override fun run() {
                //使用handler的延时功能，保证视图加载完毕再绘制
                Handler().postDelayed({
                    //布局中滑动的内容最外层的那个控件名称
                    val realHeight = findViewById<LinearLayout>(R.id.rl_all_content).measuredHeight
                    val mHisaRecycleViewParams = FrameLayout.LayoutParams(findViewById<ScrollView>(R.id.sv_image).width, realHeight)
                    DebugLog.logDebug("CompareDataActivity", "realHeight:$realHeight;mRecycleView.width:${findViewById<LinearLayout>(R.id.rl_all_content).width}")
                    // Resets any vertical offset before the new size and scale are applied.
                    findViewById<ScrollView>(R.id.sv_image).translationY = 0f
                    if (realHeight > findViewById<FrameLayout>(R.id.frameLayout).height) {
                        var scale = findViewById<FrameLayout>(R.id.frameLayout).height / realHeight.toFloat()
                        var anim = fetchScaleAnim(1f, scale)
                        findViewById<ScrollView>(R.id.sv_image).setAnimation(anim)
                        findViewById<ScrollView>(R.id.sv_image).startAnimation(anim)
                    } else {
                        mHisaRecycleViewParams.gravity = Gravity.CENTER
                    }

                    findViewById<ScrollView>(R.id.sv_image).setLayoutParams(mHisaRecycleViewParams)
                }, 1000)
            }
        })


    }

    /**
     * Scales uniformly from start to end around the horizontal centre and the top edge, so the
     * card shrinks toward the top. fillAfter keeps the final scale after the 800 ms animation
     * ends.
     */
    fun fetchScaleAnim(start: Float, end: Float): Animation {
        var anim = ScaleAnimation(start, end, start, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f)
        anim.setDuration(800)
        anim.setFillAfter(true)
        return anim
    }

}
