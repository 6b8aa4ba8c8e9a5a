/*
 * Builds a navigation bar by inflating title_bar_layout into this FrameLayout and offering setters
 * that push title text, navigation text, a back icon and a text menu into the bound child views.
 * Every constructor calls init. init inflates the children first, then reads the title and
 * navigation-title strings from the TitleBar styleable and writes them through the same update
 * helpers the public setters use. The private fields keep what was last set, so the getters return
 * them. binding must be assigned before any update or listener call, which is why inflateChildView
 * runs at the top of init.
 */
package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.findNavController

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.TitleBarLayoutBinding

class TitleBar : FrameLayout {

    /**
     * Set from a string resource before any constructor body runs, then overwritten in init by the
     * styled attribute, which gives null when the attribute is absent.
     */
    private var _titleString: String? = resources.getString(R.string.title_bar_navigation_back)
    private var _navigationTitleString: String? = null
    /**
     * Only setNavigationIcon pushes a resource id to the back button; this field is what
     * getNavigationIcon returns.
     */
    private var _navigationIcon = R.mipmap.icon_title_bar_back1
    private lateinit var binding: TitleBarLayoutBinding

    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // Must come before the update calls below, since they write into binding, a lateinit that
        // throws if read before it is assigned.
        inflateChildView()
        // Load attributes
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.TitleBar, defStyle, 0
        )

        // styleable index of the title text
        _titleString = array.getString(36)
        updateTitleView()

        // styleable index of the navigation title text
        _navigationTitleString = array.getString(21)
        updateNavigationTitleView()

        // Recycled only after both strings are read; the array must not be used after this.
        array.recycle()

        // Default action for the back button and the navigation title: pop the NavController found
        // from this view at click time. Calling setNavigationListener again replaces it.
        setNavigationListener {
            findNavController().navigateUp()
        }

    }

    private fun inflateChildView() {
        // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
        // child of this view and binding holds it.
        binding = TitleBarLayoutBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this, false)
        )
        addView(binding.root)
    }

    /**
     * get title string
     * @return title
     */
    fun getTitleString(): String? {
        return _titleString
    }

    /**
     * set title string
     * @param value title string
     */
    fun setTitleString(value: String?) {
        _titleString = value
        updateTitleView()
    }

    /**
     * get navigationTitle string
     * @return navigationTitle
     */
    fun getNavigationTitleString(): String? {
        return _navigationTitleString
    }

    /**
     * set navigationTitle string
     * @param value title string
     */
    fun setNavigationTitleString(value: String?) {
        _navigationTitleString = value
        updateNavigationTitleView()
    }


    /**
     * get navigationIcon
     * @return Icon
     */
    fun getNavigationIcon(): Int {
        return _navigationIcon
    }

    /**
     * set navigationIcon
     * @param value icon
     */
    fun setNavigationIcon(value: Int) {
        _navigationIcon = value
        updateNavigationIconView(value)
    }

    private fun updateTitleView() {
        binding.titleView.text = _titleString
    }

    private fun updateNavigationTitleView() {
        binding.navigationTitleView.text = _navigationTitleString
    }

    private fun updateNavigationIconView(drawable: Drawable) {
        binding.titleBarBtnBack.setImageDrawable(drawable)
    }

    /**
     * If ResourcesCompat returns null, the current icon stays unchanged.
     */
    private fun updateNavigationIconView(iconRes: Int) {
        val drawable = ResourcesCompat.getDrawable(resources, iconRes, null)
        drawable?.let {
            updateNavigationIconView(it)
        }
    }

    /**
     * Sets the same callback on the back button and, through setNavigationTitleListener, on the
     * navigation title. It replaces any earlier click listener on both.
     */
    fun setNavigationListener(func: () -> Unit) {
        binding.titleBarBtnBack.setOnClickListener {
            func.invoke()
        }

        setNavigationTitleListener(func)
    }

    fun setRightListener(func: () -> Unit){
        binding.textMenu.setOnClickListener {
            func.invoke()
        }
    }

    fun setNavigationTitleListener(func: () -> Unit){
        binding.navigationTitleView.setOnClickListener {
            func.invoke()
        }
    }

    fun setRightText(text: String){
        binding.textMenu.text = text
    }

    /**
     * Unlike setNavigationTitleString, this also centres and shows the text. It leaves
     * _navigationTitleString as it was, so getNavigationTitleString still returns the earlier
     * value.
     */
    fun setLeftText(text: String){
        binding.navigationTitleView.text = text
        binding.navigationTitleView.gravity = Gravity.CENTER
        binding.navigationTitleView.visibility = View.VISIBLE
    }

    /**
     * GONE hides the back button and frees its layout space; no method here makes it visible
     * again.
     */
    fun setLeftIcon(){
        binding.titleBarBtnBack.visibility = View.GONE
    }


    /**
     * textColor is a color resource id read as a ColorStateList, so selector colors follow the
     * enabled state. The callback replaces any listener set by setRightListener.
     */
    fun setTextMenu(text: String, textColor: Int = R.color.colorPrimary, func: () -> Unit) {
        binding.textMenu.text = text
        binding.textMenu.setTextColor(AppCompatResources.getColorStateList(context,textColor))
        binding.textMenu.setOnClickListener {
            func.invoke()
        }
    }

    /**
     * Resolves the string resource, then passes it to the String overload with the same color and
     * callback.
     */
    fun setTextMenu(text: Int, textColor: Int = R.color.colorPrimary, func: () -> Unit) {
        val text = resources.getString(text)
        setTextMenu(text, textColor, func)
    }

    /**
     * A disabled menu does not fire its click listener, and a selector color from setTextMenu
     * shows the disabled state.
     */
    fun setTextMenuEnabled(enable: Boolean) {
        binding.textMenu.isEnabled = enable
    }
}
