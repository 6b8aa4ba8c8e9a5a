/*
 * Queues incoming gifts and shows them one at a time as an animated banner in the container. A
 * background thread posts handleRun to a main-thread handler every 350 ms. handleData then either
 * refreshes the banner already shown for a repeat of the same gift, or inflates a new banner once
 * the container is empty. container.tag holds the Gift currently shown, and removeRun clears both
 * the view and the tag 3000 ms after the last show or refresh. onDestroy stops the polling loop
 * and drops queued gifts.
 */
package com.example.playlive.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.example.playlive.R
import com.example.playlive.bean.ws.Gift
import com.google.android.material.imageview.ShapeableImageView
import com.lormetix.lutils.res.getResource
import java.util.LinkedList
import timber.log.Timber

class GiftLayout(var context: Context, var container: LinearLayout) {
    /**
     * 用来装将要播放的礼物
     */
    private val giftList = LinkedList<Gift>()
    /**
     * Bound to the main looper, so handleData and removeRun change views on the main thread.
     */
    private val handle = Handler(Looper.getMainLooper())

    private var bActive = true
    private val typeface: Typeface

    init {
        typeface =
            Typeface.createFromAsset(getResource().assets, "fonts/live95.ttf")// 自定义字体
        bActive = true
        startHandleThread()
    }

    /**
     * Posts handleRun every 350 ms even when the list is empty; the loop ends within one interval
     * after bActive turns false.
     */
    private fun startHandleThread() {
        Thread {
            while (bActive) {
                Timber.d("handleData: thread ---- do")
                handle.post(handleRun)
                // Sleep interval between polls of the gift list.
                Thread.sleep(350)
            }
        }.start()
    }

    fun addGift(gift: Gift) {
        giftList.add(gift)
        Timber.d("handleData: addGift 当前列表：${giftList.size} 个")
    }

    private var newAnimSet: AnimatorSet? = null
    private var updAnimSet: AnimatorSet? = null
    /**
     * The head is only peeked first and is polled only when it is shown, so a different gift waits
     * at the head while a banner is up, and queue order is kept.
     */
    private fun handleData() {
        if (giftList.size == 0) return
        val gift = giftList.peekFirst() ?: return
        Timber.d("handleData: $gift")
        if (isSameGift(gift, container.tag)) {
            Timber.d("handleData: isSameGift --- ")
            // 相同礼物，刷新界面
            val poll = giftList.pollFirst() ?: return
            // A same-gift match needs a non-null tag, which is set only together with addView and
            // cleared together with removeAllViews, so child 0 is the shown banner.
            val giftView: View = container.getChildAt(0)
            initData(giftView, poll, true)
            updAnim(giftView)
        } else {
            Timber.d("handleData: newGift --- ")
            // 新的礼物
            if (container.childCount > 0) {
                Timber.d("handleData: newGift child return")
                // 当前正在显示一个礼物
                return
            }
            // 新的礼物
            val giftView = View.inflate(context, R.layout.item_gift_pop, null)
            val poll = giftList.pollFirst() ?: return
            container.addView(giftView)
            // Tagging the container with the shown gift lets isSameGift compare the next head
            // against it.
            container.tag = poll
            initData(giftView, poll, false)
            startAnim(giftView)
        }
    }


    private fun initData(giftView: View, gift: Gift, isSame: Boolean) {
        val item_head = giftView.findViewById<ShapeableImageView>(R.id.iv_pop_head)
        val item_name = giftView.findViewById<TextView>(R.id.tv_user_name)
        val item_to_user = giftView.findViewById<TextView>(R.id.tv_to_user)
        val item_giftName = giftView.findViewById<TextView>(R.id.tv_end)
        val item_giftImg = giftView.findViewById<ImageView>(R.id.iv_gift)
        val item_num_tv = giftView.findViewById<TextView>(R.id.tv_num)
        Glide.with(context)
            .load(gift.head_img)
            .placeholder(R.mipmap.touxiang_36)
            .error(R.mipmap.touxiang_36)
            .into(item_head)
        item_name.text = gift.username
        item_to_user.text = gift.toUser
        item_giftName.text = String.format("送出%s", gift.gift_name)
        Glide.with(context).load(gift.gift_icon).into(item_giftImg)
        item_num_tv.typeface = typeface // 设置字体
        item_num_tv.text = String.format("x%s", gift.count)
    }

    /**
     * Slides the banner in from -340dp to 30 px over 300 ms. The fade runs alongside it but is
     * delayed 3000 ms, and removeRun is posted for the same 3000 ms.
     */
    private fun startAnim(giftView: View) {
        val inAnim = ObjectAnimator.ofFloat(
            giftView,
            "translationX",
            -SizeUtils.dp2px(340f).toFloat(),
            30f
        ).apply {
            duration = 300
            startDelay = 0
        }
        val endAnim = ObjectAnimator.ofFloat(
            giftView,
            "alpha",
            1f,
            0f
        ).apply {
            duration = 300
            startDelay = 3000
        }
        newAnimSet = AnimatorSet().apply {
            // 先播inAnim 再播endAnim
            play(inAnim)?.with(endAnim)
        }
        newAnimSet?.start()
        handle.postDelayed(removeRun, 3000)
    }


    /**
     * Pops the banner from scale 1 to 1.2 and back, each step taking 300 ms, and restarts the
     * delayed fade. Earlier sets are cancelled first so their fade does not overlap the new one.
     */
    private fun updAnim(giftView: View) {
        val scaleX1Anim = ObjectAnimator.ofFloat(
            giftView, "scaleX", 1f, 1.2f
        ).apply {
            duration = 300
            startDelay = 0
        }
        val scaleY1Anim = ObjectAnimator.ofFloat(
            giftView, "scaleY", 1f, 1.2f
        ).apply {
            duration = 300
            startDelay = 0
        }
        val scaleX2Anim = ObjectAnimator.ofFloat(
            giftView, "scaleX", 1.2f, 1f
        ).apply {
            duration = 300
            startDelay = 0
        }
        val scaleY2Anim = ObjectAnimator.ofFloat(
            giftView, "scaleY", 1.2f, 1f
        ).apply {
            duration = 300
            startDelay = 0
        }

        val endAnim = ObjectAnimator.ofFloat(
            giftView,
            "alpha",
            1f,
            0f
        ).apply {
            duration = 300
            startDelay = 3000
        }
        // 上一个动画取消
        newAnimSet?.cancel()
        updAnimSet?.cancel()
        updAnimSet = AnimatorSet()
        updAnimSet?.play(scaleX1Anim)?.with(scaleY1Anim)?.with(endAnim)
        updAnimSet?.play(scaleX2Anim)?.with(scaleY2Anim)?.after(scaleX1Anim)
        updAnimSet?.start()
        // Dropping and reposting removeRun restarts the 3000 ms timer, so each repeat keeps the
        // banner up longer.
        handle.removeCallbacks(removeRun)
        handle.postDelayed(removeRun, 3000)
    }


    /**
     * For example, while user A's "rose" with count 1 is shown, a head of A's "rose" with count 3
     * refreshes the banner in place. A head of A's "rose" with count 1 is treated as new and waits
     * until the banner is cleared.
     */
    private fun isSameGift(gift: Gift?, tag: Any?): Boolean {
        // The current gift counts as the same only when a Gift from the same user with the same
        // gift name is shown and its count is above 1.
        // A null count gives false.
        return if (tag is Gift && gift != null) {
            tag.username == gift.username && tag.gift_name == gift.gift_name &&
                (gift.count?.let { it.toInt() > 1 } ?: false)
        } else {
            false
        }
    }

    /**
     * Clearing the tag as well makes the next head count as a new gift.
     */
    private val removeRun = Runnable {
        container.removeAllViews()
        container.tag = null
    }
    private val handleRun = Runnable {
        handleData()
    }

    /**
     * Stops the polling loop, cancels the pending banner removal and drops queued gifts.
     */
    fun onDestroy() {
        bActive = false
        handle.removeCallbacks(removeRun)
        giftList.clear()
    }
}
