/*
 * Exposes a read-only LiveData text that is given a placeholder message when created and never
 * changed afterwards.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MatchPhotoViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "暂无赛事照片"
    }
    val text: LiveData<String> = _text
}
