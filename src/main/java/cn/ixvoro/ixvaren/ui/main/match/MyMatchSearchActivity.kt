/*
 * Collects an ID type, name, ID number and email from a form, checks them, and launches
 * ClaimMatchActivity with them as extras. initView builds the view model and registers the result
 * launcher, and initData requests the ID type list and copies each emitted list into list.
 * showDialog turns that list into a menu and maps the chosen row back to an idType by position.
 * When the launched screen returns RESULT_OK, this activity finishes too. showBottomChooseDialog
 * offers four fixed options that set idType from literal codes.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMyMatchSearchBinding
import cn.ixvoro.ixvaren.rpc.dto.IdTypeEntity
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog

class MyMatchSearchActivity : MyActivity<ActivityMyMatchSearchBinding>() {

    private var dialog: Dialog? = null
    private lateinit var viewModel: MatchV2ViewModel

    /**
     * Although this defaults to "0", a search still needs tvCardType to be non-empty, so a type
     * must be picked in a dialog first.
     */
    private var idType:String="0"

    /**
     * showDialog's selected position indexes this list, which lines up with the menu rows as long
     * as no entry has a null name.
     */
    private val list = mutableListOf<IdTypeEntity>()

    override fun initBind() {
        binding=ActivityMyMatchSearchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewModel = ViewModelProvider(
            this,
            MatchV2ViewModel.MatchV2Factory()
        )[MatchV2ViewModel::class.java]
        setOnClickListener(binding.linCardType,binding.tvSearchMatch)
        // Registration happens here because result launchers must be registered before the
        // activity is started; a RESULT_OK from ClaimMatchActivity closes this screen as well.
        startActivityLaunch=registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            if (it.resultCode==Activity.RESULT_OK){
                activity.finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.getIdTypeList(activity)
        // The observer replaces the contents instead of appending, so each emission leaves exactly
        // the newest list; a null emission throws at the !! below.
        viewModel.idTypeData.observe(activity){newList->
            list.clear()
            list.addAll(newList!!)
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.linCardType->{
                showDialog()
            }
            R.id.tvSearchMatch->{
                val name=binding.etName.text.toString()
                val idNum=binding.etCardNo.text.toString()
                val email=binding.etEmail.text.toString()
                // Checks run in the order type, name, then number, and stop at the first failure
                // with a toast; email is not checked and is sent as an empty string when blank.
                if (binding.tvCardType.text.isEmpty()){
                    ToastUtils.showShort("请选择证件类型")
                    return
                }
                if (name.isEmpty()){
                    ToastUtils.showShort("请输入姓名")
                    return
                }
                if (idNum.isEmpty()){
                    ToastUtils.showShort("请输入证件号码")
                    return
                }
                startActivityLaunch.launch(Intent(activity,ClaimMatchActivity::class.java).also {
                    it.putExtra("name",name)
                    it.putExtra("idNum",idNum)
                    it.putExtra("idType",idType)
                    it.putExtra("email",email)
                    it.putExtra("isLing","0")
                })
            }

        }
    }
    /**
     * This is assigned in initView, so launching before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var startActivityLaunch:ActivityResultLauncher<Intent>


    private fun showDialog() {
        MenuDialog.Builder(activity)
            .setTitle("选择证件类型")
            .setList(list.mapNotNull {
                it.name?.let { name -> name }
            })
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onSelected(
                    dialog: BaseDialog?,
                    position: Int,
                    data: String
                ) {
                    // For example, picking row 1 stores list[1].value.toString() as idType and
                    // shows that row's text in tvCardType.
                    idType=list[position].value.toString()
                    binding.tvCardType.text=data

                }

                override fun onCancel(dialog: BaseDialog?) {
                }

            })
            .show()
    }
    private fun showBottomChooseDialog() {

        // A new Dialog is created on each call and stored in dialog, so the dismiss calls in the
        // listeners act on the most recent one.
        dialog = Dialog(activity, R.style.DialogTheme)

        val view = View.inflate(
            activity,
            R.layout.dialog_papers_select,
            null
        )
        // Each option writes a fixed code: tvIdentityCard "0", tvPassPort "1", tvHK "3", tvOther
        // "2", and copies its own label into tvCardType.
        view.findViewById<TextView>(R.id.tvIdentityCard).setOnClickListener {
            idType="0"
            binding.tvCardType.text=view.findViewById<TextView>(R.id.tvIdentityCard).text
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.tvPassPort).setOnClickListener {
            idType="1"
            binding.tvCardType.text=view.findViewById<TextView>(R.id.tvPassPort).text
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.tvHK).setOnClickListener {
            idType="3"
            binding.tvCardType.text=view.findViewById<TextView>(R.id.tvHK).text
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.tvOther).setOnClickListener {
            idType="2"
            binding.tvCardType.text=view.findViewById<TextView>(R.id.tvOther).text
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dialog?.dismiss()
        }
        //绑定视图
        dialog?.setContentView(view)
        //获取Dialog所在的窗体
        val dialogWindow = dialog?.window
        //设置Dialog从窗体底部弹出
        dialogWindow?.setGravity(Gravity.BOTTOM)
        dialogWindow?.setWindowAnimations(R.style.BottomAnimStyle)
        //获得窗体的属性
        val lp = dialogWindow?.attributes
        //窗体的宽度
        lp?.width = resources.displayMetrics.widthPixels
        // The width is set to the full screen width in pixels, and the attributes are written back
        // so the change takes effect.
        dialogWindow?.attributes = lp
        dialog?.show()
        dialog?.setOnShowListener {
        }
    }
}
