/*
 * Holds a URL that embeds the stored apiToken as a query parameter. The URL is built once when the
 * ViewModel is created, so a later token change needs a new instance to appear here.
 */
package cn.ixvoro.ixvaren.ui.main.board

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import priv.songxusheng.easystorer.EasyStorer

class MatchBoardViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "https://sport.example/web/h5/zhongzhuanzhan.html?token=${
            EasyStorer.get(
                "apiToken",
                ""
            )
        }"
    }
    val text: LiveData<String> = _text
}
