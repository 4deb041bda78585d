/*
 * Hosts the mall web page in a child fragment under the activity's title bar. initView inflates
 * the layout and binds the title bar and container. showMallFragment then reuses a child fragment
 * already in the container, or adds a new Html5TabFragment. It sets curFragment, which onHidden
 * and onShow later hide or show as the host fragment itself is hidden or shown. onShow also resets
 * the status bar to white with dark icons.
 */
package app.product.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.torravel.foreign.base.KotlinFragment
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.h5.bean.H5TabItem
import com.torravel.foreign.product.model.ProductTypeModel
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import app.h5.tab.fragment.Html5TabFragment
import app.product.presenter.ProductTypePresenter
import app.product.presenter.ProductTypeView
import app.system.config.SystemConfigStore
import com.dravanex.weight_health.R
import com.gyf.immersionbar.ImmersionBar

class ProductFragment : KotlinFragment<ProductTypePresenter, ProductTypeView>(),
    ProductTypeView {

    lateinit var mTitleBar: TitleBar
    lateinit var contentFl: FrameLayout

    override fun renderDatas(list: List<ProductTypeModel>) {
    }

    override fun initDataError() {
    }

    /**
     * A new presenter is constructed on every read of this property.
     */
    override val presenter: ProductTypePresenter get() {
        return ProductTypePresenter(this)
    }

    override fun initView(context: Context, inflater: LayoutInflater): View {
        // Inflated without a parent, so the layout root's layout params are not applied against
        // any container.
        val rootView: View = inflater.inflate(R.layout.new_product_fragment, null)
        mTitleBar = rootView.findViewById(R.id.titleBar)
        contentFl = rootView.findViewById(R.id.fragmentContainer)
        initViewsHook()
        showMallFragment()
        return rootView

    }




    override val titleBar: TitleBar? get() {
        // Casts the host activity, so a host that is not a BaseActivity throws ClassCastException.
        return (activity as BaseActivity).titleBar
    }

    private fun initViewsHook() {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onHidden() {
        super.onHidden()

        // childFragmentManager throws if the fragment is no longer attached.
        val tx = childFragmentManager.beginTransaction()
        // Commits only when a change is needed; if the child is already hidden, the transaction is
        // left unused.
        if (!curFragment.isHidden) {
            tx.hide(curFragment)
            tx.commit()
        }
    }

    override fun onShow() {
        super.onShow()
        // Show and hide branch on the same curFragment.isHidden check with opposite conditions.
        if (curFragment.isHidden) {
            val tx = childFragmentManager.beginTransaction()
            tx.show(curFragment)
            tx.commit()
        }
        // Status bar styling is reset and reapplied on every show: white bar, dark icons, and
        // fitting to system windows with keyboard handling enabled.
        ImmersionBar.with(this)
            .reset()
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
    }

    /**
     * Assigned only in showMallFragment; reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var curFragment: Fragment

    private fun showMallFragment() {
        // When the fragment is recreated, the child manager may already hold the restored
        // fragment, so it is reused instead of adding a second one.
        val existing = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (existing != null) {
            curFragment = existing
            return
        }
        val tx = childFragmentManager.beginTransaction()
        val tabItem = H5TabItem()
        // For brand type 4, the brand value stored under the master user's server id is appended
        // as a query. For example, a stored value X gives MallHome.html?brand=X, and an empty
        // value gives MallHome.html?brand=.
        if (AppSettings.getBrandType() == 4) {
            val showBrand = SystemConfigStore.getStringValue("key_show_brand_mall", "", CurUser.getMasterUser()!!.serverId)
            tabItem.url = "MallHome.html?brand=$showBrand"
        } else {
            tabItem.url = "MallHome.html"
        }
        tabItem.title = "商城"
        curFragment = Html5TabFragment.newInstance(tabItem)
        tx.add(R.id.fragmentContainer, curFragment)
        tx.commit()
    }


}
