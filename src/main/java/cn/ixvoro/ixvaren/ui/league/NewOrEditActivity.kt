/*
 * Lets the user create or edit a league team's name and xuanYan text, seeded from intent extras
 * and, when editing, from data fetched through LeagueViewModel. initView reads the extras, picks
 * the title, fills both boxes, observes the view model, and attaches watchers that copy edits into
 * the name and xuanYan fields. The submit button sends those fields, with id and type, to
 * uploadNameOrDeclaration.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.databinding.ActivityNewOrEditBinding
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import com.dortaza.androidbasic.base.MyActivity

class NewOrEditActivity : MyActivity<ActivityNewOrEditBinding>() {

    private val leagueModel by viewModels<LeagueViewModel>()
    private var name: String? = null
    private var xuanYan: String? = null
    /**
     * An id of 0 or null means a new team. Any other value selects edit mode and starts a fetch of
     * the existing team.
     */
    private var id: Int? = 0
    private var type: Int? = 0


    override fun initBind() {
        setBinding(ActivityNewOrEditBinding.inflate(layoutInflater))
    }

    override fun initView() {
        intent?.run {
            name = getStringExtra("name")
            xuanYan = getStringExtra("xuanYan")
            id = getIntExtra("id", 0);
            this@NewOrEditActivity.type = getIntExtra("type", 0);
        }

        if (id == 0 || id == null) {
            binding.titleBar.setTitle("创建联赛战队")
        } else {
            binding.titleBar.setTitle("编辑联赛战队")
            leagueModel.getBianJiZhanDui(this,id)
        }

        // The counters are set by hand here because the text watchers are attached later, so this
        // setText does not reach them. For example, a three-letter name shows "3/6".
        if (name != null) {
            binding.nameEt.setText(name)
            binding.nameNumberText.text = "${name?.length}/6"
        }
        if (xuanYan != null) {
            binding.xuanYanEt.setText(xuanYan)
            binding.numberText.text = "${xuanYan?.length}/20"
        }


        leagueModel.nameStatus.observe(activity) {
            binding.remindText.setText(it)
        }
        // This overwrites the fields used on submit but not the text in the edit boxes. The name
        // box stays enabled only when name_disabled is exactly false, so a null flag also disables
        // it.
        leagueModel.lianMengBianJiData.observe(activity){
            name = it.name;
            xuanYan = it.intro;
            binding.remindText.text = it.league_team_tip
            binding.nameEt.isEnabled = it.name_disabled == false
        }

        binding.nameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Keeps name in step with the box so that submit sends the current text, and refreshes
            // the length counter.
            override fun afterTextChanged(s: Editable?) {
                name = s.toString();
                binding.nameNumberText.text = "${name?.length}/6"
            }
        })

        binding.xuanYanEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                xuanYan = s.toString();
                binding.numberText.text = "${xuanYan?.length}/20"
            }
        })

        binding.wanChengBt.setOnClickListener {
            // Nothing is sent while name is null, that is, until a name arrives from the extras or
            // the fetched data, or the box is edited.
            name?.run {
                leagueModel.uploadNameOrDeclaration(activity, this@NewOrEditActivity, this, xuanYan, id, type)
            }

        }


    }

    companion object {
        /**
         * Callers pass null extras for a new team; PublicizeActivity passes only type 1.
         */
        fun forward(
            activity: Activity,
            name: String?,
            xuanYan: String?,
            id: Int?,
            type: Int?,
        ) {
            activity.startActivity(
                Intent(
                    activity,
                    NewOrEditActivity::class.java
                ).apply {
                    putExtra("name", name);
                    putExtra("xuanYan", xuanYan);
                    putExtra("id", id);
                    putExtra("type", type);
                }
            );
        }
    }


}
