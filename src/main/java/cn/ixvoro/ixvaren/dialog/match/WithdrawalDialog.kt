/*
 * Collects withdrawal payee details in a dialog: real name, Alipay account, phone number and ID
 * number, prefilled from an AlipayOutEntity. The init block inflates the layout and routes clicks,
 * setData binds the fields to the layout views and fills them, and setListener stores the
 * callback. Each input has a clear icon whose visibility follows whether that input is empty.
 * Confirm checks the four values and hands them to the listener before dismissing, while cancel
 * notifies and dismisses. setData has to run before the dialog is used, because until then the
 * view fields point at standalone views outside the layout.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.brimetec.chat.kit.entity.AlipayOutEntity

import com.baidu.idl.face.example.utils.ToastUtils
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

class WithdrawalDialog(context: Activity) :
    BaseDialog.Builder<WithdrawalDialog?>(context) {

    /**
     * These are placeholders built from the context; setData replaces each one with the matching
     * view from the inflated layout, so clicks and watchers act on the visible inputs only after
     * that call.
     */
    private var confirmBtn = TextView(context)
    private var cancelBtn = TextView(context)
    private var etRealName = EditText(context)
    private var etAlipayAccount = EditText(context)
    private var etPhoneNumber = EditText(context)
    private var etIdCardNumber = EditText(context)
    private var clearRealNameIv = ImageView(context)
    private var clearAlipayAccountIv = ImageView(context)
    private var clearPhoneNumberIv = ImageView(context)
    private var clearIdCardNumberIv = ImageView(context)
    /**
     * This is optional; with no listener, confirm and cancel still dismiss but report nothing.
     */
    private var selectListener: OnSelectListener? = null

    init {
        setContentView(R.layout.dialog_withdrawal_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.CENTER)

        // Every id registered here is handled by a branch in onClick, including the four clear
        // icons.
        setOnClickListener(R.id.confirmBtn)
        setOnClickListener(R.id.cancelBtn)
        setOnClickListener(R.id.clearRealNameIv)
        setOnClickListener(R.id.clearAlipayAccountIv)
        setOnClickListener(R.id.clearPhoneNumberIv)
        setOnClickListener(R.id.clearIdCardNumberIv)
    }

    /**
     * Binds and prefills the inputs, then returns the builder so calls can be chained.
     */
    fun setData(entity: AlipayOutEntity): WithdrawalDialog {
        confirmBtn = findViewById(R.id.confirmBtn)
        cancelBtn = findViewById(R.id.cancelBtn)
        etRealName = findViewById(R.id.realNameEt)
        etAlipayAccount = findViewById(R.id.alipayAccountEt)
        etPhoneNumber = findViewById(R.id.phoneNumberEt)
        etIdCardNumber = findViewById(R.id.idCardNumberEt)

        clearRealNameIv = findViewById(R.id.clearRealNameIv)
        clearAlipayAccountIv = findViewById(R.id.clearAlipayAccountIv)
        clearPhoneNumberIv = findViewById(R.id.clearPhoneNumberIv)
        clearIdCardNumberIv = findViewById(R.id.clearIdCardNumberIv)

        // The text is set before the watchers are attached, so these initial values do not run the
        // watchers; each clear icon keeps its layout visibility until the first edit.
        etRealName.setText(entity.real_name)
        etAlipayAccount.setText(entity.alipay_account)
        etPhoneNumber.setText(entity.mobile)
        etIdCardNumber.setText(entity.id_num)

        etRealName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the clear icon for any non-empty text and hides it with GONE, which keeps no
            // space, when the text is empty, including after a clear tap sets it to null.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    clearRealNameIv.visibility = View.VISIBLE
                } else {
                    clearRealNameIv.visibility = View.GONE
                }
            }
        })
        etAlipayAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    clearAlipayAccountIv.visibility = View.VISIBLE
                } else {
                    clearAlipayAccountIv.visibility = View.GONE
                }
            }
        })
        etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    clearPhoneNumberIv.visibility = View.VISIBLE
                } else {
                    clearPhoneNumberIv.visibility = View.GONE
                }
            }
        })
        etIdCardNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    clearIdCardNumberIv.visibility = View.VISIBLE
                } else {
                    clearIdCardNumberIv.visibility = View.GONE
                }
            }
        })

        return this
    }

    fun setListener(selectListener: OnSelectListener): WithdrawalDialog {
        this.selectListener = selectListener
        return this
    }

    override fun onClick(v: View) {
        // The base builder's click handling runs first, then the branch for this id.
        super.onClick(v)
        when (v.id) {
            R.id.confirmBtn -> {
                val realName = etRealName.text.toString()
                val alipayAccount = etAlipayAccount.text.toString()
                val phoneNumber = etPhoneNumber.text.toString()
                val idCardNumber = etIdCardNumber.text.toString()
                // Any empty field stops here with a toast and the dialog stays open; values are
                // not trimmed, so a field holding only spaces passes.
                if (realName.isEmpty() || alipayAccount.isEmpty() || phoneNumber.isEmpty() || idCardNumber.isEmpty()) {
                    ToastUtils.showCustomToast(getActivity(), "请填写完整信息")
                    return
                }
                // Only the length is checked: a 10-character value is rejected, while any 11
                // characters pass.
                if (phoneNumber.length != 11) {
                    ToastUtils.showCustomToast(getActivity(), "手机号应为11位数字")
                    return
                }
                // The listener is called before dismiss, so it receives this dialog while it is
                // still showing.
                selectListener?.onConfirmClicked(this, realName, alipayAccount, phoneNumber, idCardNumber)
                dismiss()
            }

            R.id.cancelBtn -> {
                selectListener?.onCancelClicked(this)
                dismiss()
            }

            R.id.clearRealNameIv ->{
                // Setting null empties the field, which fires the watcher above and hides this
                // clear icon.
                etRealName.setText(null)
            }

            R.id.clearAlipayAccountIv ->{
                etAlipayAccount.setText(null)
            }

            R.id.clearPhoneNumberIv ->{
                etPhoneNumber.setText(null)
            }

            R.id.clearIdCardNumberIv ->{
                etIdCardNumber.setText(null)
            }
        }
    }

    /**
     * These are the callbacks for the two buttons; confirm receives the four values exactly as
     * typed, already checked as non-empty with an 11-character phone number.
     */
    interface OnSelectListener {
        fun onCancelClicked(dialog: WithdrawalDialog?)
        fun onConfirmClicked(dialog: WithdrawalDialog?, realName: String, alipayAccount: String, phoneNumber: String, idCardNumber: String)
    }
}
