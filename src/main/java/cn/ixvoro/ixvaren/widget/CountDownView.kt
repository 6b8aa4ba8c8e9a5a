/*
 * A button that starts a countdown when it is tapped or when startTimerTask is called. While the
 * countdown runs, the button is disabled and shows the remaining seconds in the count color. When
 * it finishes, or when the view is detached, the button is enabled again and shows the retry text
 * in the default color. One CountDownTimer is built in init from the styled attributes and is
 * shared by the click path, startTimerTask, the detach handler and destroy. setOnClickListener
 * wraps every listener it is given, including null, so any tap starts the countdown.
 */
package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.ixvoro.ixvaren.R
import timber.log.Timber

/**
 * 倒计时按钮
 */
class CountDownView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatButton(context, attrs), LifecycleObserver {

    private lateinit var mCountDownTimer: CountDownTimer
    private var mDefaultText: CharSequence? = ""
    private var mRetryText: CharSequence? = ""
    /**
     * Total countdown length in milliseconds, 60000 unless an attribute overrides it.
     */
    private var mMillionsInFuture: Long = 60 * 1000
    private var mInterval: Long = 1000
    private var mDefaultColor: Int = 0
    private var mCountColor: Int = 0

    init {
        // 1. init attr and style
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CountDownView)
            // default text
            mDefaultText = typedArray.getText(5)
            // retry text
            mRetryText = typedArray.getText(3)
            // A missing or empty retry attribute falls back to the default text, so the button
            // never goes blank after a countdown.
            if (TextUtils.isEmpty(mRetryText)) {
                mRetryText = mDefaultText
            }
            // countdown length and tick interval, in seconds
            val futureSec: Int = typedArray.getInteger(2, 60)
            val intervalSec: Int = typedArray.getInteger(4, 1)
            // Multiplying by a Long keeps the arithmetic in Long, so a large seconds value does
            // not overflow Int. For example, 90 seconds gives 90000 ms.
            mMillionsInFuture = futureSec * 1000L
            mInterval = intervalSec * 1000L
            // 颜色
            mDefaultColor = typedArray.getColor(1, context.getColor(R.color.blue_theme))
            mCountColor = typedArray.getColor(0, context.getColor(R.color.text_color_hint))
            typedArray.recycle()
        }
        // Applied after the attributes are read, so the button starts in its idle look.
        text = mDefaultText
        setTextColor(mDefaultColor)
        // 2. init timer
        initCountDownTimer()
        // 3. bind view
        bindOnClickListener()
    }

    /**
     * CountDownTimer
     */
    private fun initCountDownTimer() {
        // 创建对象，设置参数
        mCountDownTimer = object : CountDownTimer(mMillionsInFuture, mInterval) {
            override fun onFinish() {
                isEnabled = true
                showRetryText()
            }

            override fun onTick(millisUntilFinished: Long) {
                // The button is disabled on every tick, so further taps cannot restart the timer
                // while it is counting.
                isEnabled = false
                showCountDownText(millisUntilFinished)
            }
        }
    }

    /**
     * 显示倒计时
     * @param millisUntilFinished Long
     */
    private fun showCountDownText(millisUntilFinished: Long) {
        // Integer division truncates the seconds. For example, 4500 ms left is shown as 4.
        text = resources.getString(R.string.verify_code_interval, millisUntilFinished / 1000)
    }

    /**
     * 显示使用者自定义点击内容
     */
    private fun showRetryText() {
        text = mRetryText
        // This restores the default color, because the count color was applied when the countdown
        // started.
        setTextColor(mDefaultColor)
    }

    /**
     * 绑定点击事件
     */
    private fun bindOnClickListener() {
        // Passing null still installs the wrapping listener, so a tap starts the countdown even if
        // the caller never sets a listener.
        setOnClickListener(null)
    }

    /**
     * 使用者的自定义点击事件处理
     * @param l OnClickListener?
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(CountDownClickListener(l))
    }

    /**
     * An inner class, so it can reach the timer. The caller's listener runs first and the
     * countdown starts after it. If that listener throws, the countdown does not start.
     */
    private inner class CountDownClickListener(private val userListener: OnClickListener? = null) : OnClickListener {
        override fun onClick(v: View?) {
            userListener?.onClick(v)
            handleViewClicked()
        }
    }

    /**
     * 处理点击事件
     */
    private fun handleViewClicked() {
        mCountDownTimer.start()
        setTextColor(mCountColor)
    }

    /**
     * start countDownTimer
     */
    fun startTimerTask() {
        // A tap on this view has already started it, and a second start would tick twice.
        mCountDownTimer.cancel()
        mCountDownTimer.start()
        setTextColor(mCountColor)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Timber.d("countDownView detached")
        // CountDownTimer.cancel does not call onFinish, so the block below does the restore work
        // itself.
        mCountDownTimer.cancel()
        // A countdown ended this way leaves the button enabled, as it would after finishing.
        if (!isEnabled) {
            isEnabled = true
            showRetryText()
        }
    }

    /**
     * Runs only if this view has been added as an observer to a Lifecycle. It only cancels the
     * timer and leaves the text and enabled state as they are.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        mCountDownTimer.cancel()
    }
}
