/*
 * Lets the user edit one of three profile values on one screen, chosen by an integer type passed
 * as an Intent extra: 1 for the English name, 2 for the ITRA ID and 3 for the runner's statement.
 * forward packs the type and the current values into extras and starts the screen. initView reads
 * them back, shows only the matching layout with its title and prefilled text, and keeps a length
 * counter for the statement. The finish button then passes the edited text to ProfileViewModel,
 * choosing the update call by the same type.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityEnglishNameOrItraorPaoZheSayBinding
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import com.dortaza.androidbasic.base.MyActivity

class EnglishNameOrITRAOrPaoZheSayActivity :
    MyActivity<ActivityEnglishNameOrItraorPaoZheSayBinding>() {

    private val profileViewModel by viewModels<ProfileViewModel>()

    /**
     * Selects the layout and the save call. initView sets it from the "type" extra, which falls
     * back to 0 when absent, and 0 matches none of the display branches.
     */
    private var type: Int? = 0 //1. 英文名 2. ITRA 3. 跑者说

    private var surname: String? = null
    private var name: String? = null
    private var itra: String? = null
    private var shuoShuo: String? = null

    companion object {
        /**
         * The extra keys written here must match those read in initView. Null text arguments are
         * still put, so the reading side gets null for them.
         */
        fun forward(
            activity: FragmentActivity?,
            type: Int,
            shuoShuoText: String? = null,
            itraText: String? = null,
            lastNameText: String? = null,
            firstNameText: String? = null,
        ) {
            val intent = Intent(activity, EnglishNameOrITRAOrPaoZheSayActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("shuoShuoText", shuoShuoText)
            intent.putExtra("itraText", itraText)
            intent.putExtra("lastNameText", lastNameText)
            intent.putExtra("firstNameText", firstNameText)
            activity?.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(ActivityEnglishNameOrItraorPaoZheSayBinding.inflate(inflater))
    }

    override fun initView() {
        setOnClickListener(binding.wanChengBt)

        intent?.let {
            type = it.getIntExtra("type", 0)
            // The firstNameText extra goes into surname, which fills firstEt, and lastNameText
            // goes into name, which fills lastEt, so the pairing follows the extra keys.
            surname = it.getStringExtra("firstNameText")
            name = it.getStringExtra("lastNameText")
            itra = it.getStringExtra("itraText")
            shuoShuo = it.getStringExtra("shuoShuoText")
        }

        type?.let {
            if (it == 1) {
                binding.titleBar.setTitle("英文名")
                binding.englishNameLayout.isVisible = true
                binding.firstEt.setText(surname)
                binding.lastEt.setText(name)
            } else if(it == 2) {
                binding.titleBar.setTitle("ITRA ID")
                binding.itraIdLayout.isVisible = true
                binding.itraEt.setText(itra)
            }else if(it == 3){
                binding.titleBar.setTitle("跑者说")
                binding.paoZheSayLayout.isVisible = true
                binding.paoZheSayEt.setText(shuoShuo)
                // Seeds the counter before any typing: for example, a stored statement of 7
                // characters shows "7/20", and an empty or null one shows "0/20".
                if(shuoShuo.isNullOrEmpty()){
                    binding.numberText.text = "0/20"
                }else{
                    binding.numberText.text = "${shuoShuo?.length}/20"
                }
            }
        }

        binding.paoZheSayEt.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Recomputes the counter after every edit, so typing a third character shows
                // "3/20".
                binding.numberText.text = "${s?.length}/20"
            }
        })
    }

    override fun initData() {
        super.initData()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.wanChengBt -> {
                if (type == 1) {
                    profileViewModel.updateFirstAndLast(
                        binding.firstEt.text.toString(),
                        binding.lastEt.text.toString()
                    )
                } else if(type == 2) {
                    profileViewModel.updateItra(binding.itraEt.text.toString())
                }else{
                    profileViewModel.getSheZhiShuoShuo(binding.paoZheSayEt.text.toString(),this)
                }
            }
        }
    }
}
