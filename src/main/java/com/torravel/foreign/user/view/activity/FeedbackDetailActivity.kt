/*
 * Shows one feedback entry (its time, its text and any attached images) in a scrolling layout
 * built with Anko. initView first fills the fields, either from a parcelable FeedBackModel extra
 * or from plain message extras. It then builds the views and calls showFeedback, which needs both
 * those fields and the lateinit image grid to be set first. For a message with a nonzero id,
 * showFeedback asks the presenter to mark it read, and then shows or hides the grid. Tapping an
 * image opens PhotoViewActivity.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import com.torravel.foreign.system.model.FeedBackModel
import com.torravel.foreign.system.view.widget.PhotoViewActivity
import app.user.babymeasure.FeedbackDetailPresent
import app.user.babymeasure.FeedbackDetailView
import com.torravel.health.base.KotlinActivityWithPresenter
import com.torravel.health.clubcircle.apiresult.ImageData
import com.torravel.health.main.widget.ninegridview.NineGridView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class FeedbackDetailActivity : KotlinActivityWithPresenter<FeedbackDetailPresent, FeedbackDetailView>(), FeedbackDetailView {

    /**
     * Message extras never set this, so it stays empty for feedback opened from a message and the
     * grid is hidden.
     */
    var imageModelList: List<ImageData> = mutableListOf()
    var content = ""
    var time = ""
    var id = 0L
    lateinit var imageGridLayout: NineGridView

    override val presenter: FeedbackDetailPresent = FeedbackDetailPresent(this)

    override fun initView() {
        // The model extra wins: message extras are read only when no model was passed.
        val model = intent.getParcelableExtra<FeedBackModel>(KEY_FEEDBACK_MODEL)
        if (model != null) {
            content = model.content
            time = model.formatTime(this)
            imageModelList = model.imageUrls
            // Zero here means showFeedback does not mark anything as read for feedback opened from a
            // model.
            id = 0L
        } else if (intent != null) {
            // Opened from a message: the extras carry the message itself
            content = intent.getStringExtra("message_content")
            time = intent.getStringExtra("message_time")
            // A missing id falls back to 0, which showFeedback treats as no message to mark read.
            id = intent.getLongExtra("message_id", 0)
        }

        // Root column: a 45dp title bar whose back action closes the screen, with everything else
        // inside the scroll view below it.
        verticalLayout {
            backgroundColor = Color.WHITE
            titleBar {
                setBackAction { finish() }
            }.lparams(matchParent, dip(45))
            scrollView {
                verticalLayout {
                    // The time sits in grey above the content.
                    textView {
                        text = time
                        textColor = Color.parseColor("#999999")
                    }.lparams(wrapContent, wrapContent) {
                        topMargin = dip(20)
                        marginStart = dip(20)
                    }
                    textView {
                        text = content
                        textSize = 16f
                        setLineSpacing(1.2f, 1.2f)
                    }.lparams(wrapContent, wrapContent) {
                        topMargin = dip(10)
                        marginStart = dip(20)
                        marginEnd = dip(20)
                    }
                    // showFeedback reads this lateinit grid.
                    imageGridLayout = NineGridView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent)
                        padding = dip(10)
                        // Passes every image URL plus the image views and the tapped index, so the
                        // viewer can open on the picture that was clicked.
                        setOnItemClickListener { _, imageData, imageViews, index ->
                            context.startActivity(PhotoViewActivity.createIntent(context, imageData.map { it.url }, imageViews, index))
                        }
                    }.lparams(wrapContent, wrapContent) {
                        topMargin = dip(8)
                    }
                    addView(imageGridLayout)
                    // A zero-height space with weight 1 takes any height left under the content.
                    space().lparams(matchParent, 0) {
                        weight = 1f
                    }
                }.lparams(matchParent, matchParent)
            }.lparams(matchParent, matchParent)
        }
        showFeedback()
    }

    override fun initData() {
    }

    /**
     * Runs at the end of initView, once the grid exists and the extras are read.
     */
    fun showFeedback() {
        // Only message-opened feedback has a nonzero id, so feedback opened from a model never
        // triggers a read call.
        if (id != 0L) {
            presenter.setMessageRead(id)
        }
        // GONE rather than INVISIBLE, so an entry without images leaves no empty gap under the
        // text.
        if (imageModelList.isNotEmpty()) {
            imageGridLayout.visibility = View.VISIBLE
            imageGridLayout.setData(imageModelList)
        } else {
            imageGridLayout.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The intent carries only the model extra, so a screen opened this way keeps id at zero.
         */
        fun createIntent(context: Context, model: FeedBackModel): Intent {
            return Intent(context, FeedbackDetailActivity::class.java).putExtra(KEY_FEEDBACK_MODEL, model)
        }

        const val KEY_FEEDBACK_MODEL = "key_feedback_model"
    }

}
