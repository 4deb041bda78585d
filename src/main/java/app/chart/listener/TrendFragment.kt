/*
 * Hosts a two-tab trend screen that swaps between a weight chart child fragment and a girth chart
 * child fragment for a user id read from the arguments. Tapping a label sets curIndex. showTab
 * then hides both children and shows or creates the selected one in one child transaction, and
 * updateTimeTabs marks the selected label. The switch icon asks the visible child to open its
 * history. A local broadcast receiver is registered in onViewCreated and unregistered in
 * onDestroyView, and it re-tints the icon and labels when the theme color changes.
 */
package app.chart.listener

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.girth.chart.GirthChartFragment
import app.history.presentation.TrendPresent
import app.history.presentation.TrendView
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R
import common.bitmap.BitmapUtils
import org.jetbrains.anko.imageBitmap
import org.jetbrains.anko.textColor

class TrendFragment : KotlinFragment<TrendPresent, TrendView>(), TrendView {
    override fun navigateFinish(intent: Intent) {
        super<TrendView>.navigateFinish(intent)
    }

    override val presenter = TrendPresent(this)

    lateinit var weightTv: TextView //体重
    lateinit var circumferenceTv: TextView //围度
    lateinit var rightImage: ImageView //切换
    lateinit var leftImage: ImageView //左键回退非当前用户使用
    /**
     * Selected tab: 0 is the weight chart and 1 the girth chart. It also indexes timeTvs, so the
     * labels must be added in that same order.
     */
    var curIndex = 0
    var timeTvs = arrayListOf<TextView>()

    private var weightFragment: WeightFragment? = null
    private var girthChartFragment: GirthChartFragment? = null
    private var isFromFriend = false
    /**
     * Falls back to 0 when there is no current user; initView overwrites it before any child
     * fragment is created.
     */
    private var userId = CurUser.getCurUser()?.serverId ?: 0L

    /**
     * Only the theme color action is handled, and it reaches this receiver only while the view
     * exists.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                "action_themecolor" -> {
                    onThemeColorChanged()
                }
            }
        }
    }

    private fun updateTimeTabs() {
        val bitmap = BitmapUtils.createBitmap(requireContext(), getThemeColor(), R.drawable.chart_cur_date)
        // One drawable is built per call and set only on the selected label, with intrinsic bounds
        // so it gets a size. For example, with curIndex 1 the weight label loses its drawable and
        // turns black, while the circumference label takes the theme color and the indicator.
        var bd = BitmapDrawable(requireContext().resources, bitmap)
        for (tv in timeTvs.withIndex()) {
            if (tv.index != curIndex) {
                tv.value.setCompoundDrawablesRelative(null, null, null, null)
                tv.value.textColor = Color.BLACK
            } else {
                tv.value.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, bd)
                tv.value.textColor = getThemeColor()
            }
        }
    }

    private fun showTab() {
        // Skips all work while detached from an activity, because no transaction can be built
        // then.
        if (activity != null) {
            val ft = childFragmentManager.beginTransaction()
            hideFragments(ft)
            when (curIndex) {
                0 -> {
                    // A null field means the child was never created, so it is made with the same
                    // friend flag and user id and added under a tag. Otherwise the show call
                    // inside the condition reveals the existing instance.
                    if (weightFragment == null || ft.show(weightFragment!!) == null) {
                        weightFragment = WeightFragment.newInstance(isFromFriend, userId)
                        ft.add(R.id.trend_container, weightFragment!!, "WeightFragment")
                    }
                }
                1 -> {
                    if (girthChartFragment == null || ft.show(girthChartFragment!!) == null) {
                        girthChartFragment = GirthChartFragment.newInstance(isFromFriend, userId)
                        ft.add(R.id.trend_container, girthChartFragment!!, "GirthChartFragment")
                    }
                }
            }
            ft.commit()
        }
    }

    @SuppressLint("InflateParams")
    override fun initView(context: Context, parentView: LayoutInflater): View {
        if (arguments != null) {
            // The default is the signed-in user's id, so a friend's chart is shown only when
            // newInstance supplied a different id.
            this.userId = arguments?.getLong(TrendFragment.KEY_USER_ID, CurUser.getCurUser()!!.serverId) ?: 0 //好友或非当前用户可进入
            this.isFromFriend = arguments?.getBoolean(TrendFragment.KEY_IS_FRIEND, false) ?: false
        } else {
            // Without arguments the signed-in user is used, and the !! throws if there is none.
            this.userId = CurUser.getCurUser()!!.serverId
        }

        @SuppressLint("InflateParams")
        val contentView = parentView.inflate(R.layout.fragment_trend, null)
        // Runs before the labels are looked up; it touches only the child fragment manager, so the
        // order does not matter here.
        showTab()

        weightTv = contentView.findViewById(R.id.weight_tv)
        circumferenceTv = contentView.findViewById(R.id.circumference_tv)

        rightImage = contentView.findViewById(R.id.rightImage)
        leftImage = contentView.findViewById(R.id.leftImage);

        // Index 0 is weight and index 1 is circumference, matching the curIndex values that
        // showTab switches on.
        timeTvs.add(weightTv)
        timeTvs.add(circumferenceTv)

        weightTv.setOnClickListener {
            curIndex = 0
            showTab()
            updateTimeTabs()
        }
        circumferenceTv.setOnClickListener {
            curIndex = 1
            showTab()
            updateTimeTabs()
        }


        initRightImage(context)
        initLeftImage(context)
        updateTimeTabs()

        return contentView;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView, so each view lifetime holds exactly one
        // registration.
        var filter = IntentFilter();
        filter.addAction("action_themecolor");
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter);
    }

    companion object {
        /**
         * Stores the two values under the keys that initView reads back.
         */
        fun newInstance(isFromFriend: Boolean, userId: Long): TrendFragment {
            val fragment = TrendFragment()
            val args = Bundle()
            args.putBoolean(TrendFragment.KEY_IS_FRIEND, isFromFriend)
            args.putLong(TrendFragment.KEY_USER_ID, userId)
            fragment.arguments = args
            return fragment
        }

        const val KEY_IS_FRIEND = "key_is_friend"
        const val KEY_USER_ID = "key_user_id"
    }

    /**
     * Hides only the children already created, so the selected one can be shown alone afterwards.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        if (weightFragment != null) {
            transaction.hide(weightFragment!!)
        }
        if (girthChartFragment != null) {
            transaction.hide(girthChartFragment!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The context is null once detached; in that case the unregister is skipped.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) }
    }

    private fun initRightImage(context: Context) {
        // Recolors the switch icon's pixels with the theme color; onThemeColorChanged calls this
        // again to follow color changes.
        rightImage.imageBitmap = ImageUtils.replaceColorPix(getThemeColor(), BitmapFactory.decodeResource(context.resources, R.drawable.chart_switch_history_image))
        rightImage.setOnClickListener {
            refreshTab(context)
        }
    }

    private fun initLeftImage(context: Context) {
        // The back arrow appears only for a friend's view and closes the whole host activity.
        if (isFromFriend) {
            leftImage.visibility = View.VISIBLE
            leftImage.imageBitmap = ImageUtils.replaceColorPix(getThemeColor(), BitmapFactory.decodeResource(context.resources, R.mipmap.title_bar_logo_back_gray))
            leftImage.setOnClickListener {
                activity?.finish()
            }
        } else {
            leftImage.visibility = View.GONE
        }
    }

    override fun navigate(intent: Intent) {
        super<TrendView>.navigate(intent)
    }

    /**
     * Opens the history of the current tab, or shows a hint when there is no weight data.
     */
    private fun refreshTab(context: Context) {
        // A child that has not been created yet is skipped by the safe call, so nothing opens.
        if (curIndex == 0) {
            if (!presenter.hasUser(userId)) {
                Toast.makeText(context, context.getString(R.string.no_data_for_now), Toast.LENGTH_SHORT).show()
                return
            }
            weightFragment?.openHistory()
        } else {
            girthChartFragment?.openHistory()
        }
    }

    /**
     * Rebuilds both the tinted icon and the tab indicator, because each one bakes the color into a
     * bitmap when it is created.
     */
    fun onThemeColorChanged() {
        initRightImage(requireContext())
        updateTimeTabs()
    }
}
