/*
 * Shows a quoted text on its own screen. open() passes the text as the "quoteText" extra, and
 * onCreate puts it in txtQuote. A tap on the text, its container or the root view closes the
 * activity.
 */
package cn.brimetec.chat.kit.conversation.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.brimetec.chat.kit.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 查看原始的引用消息
 */
class QuoteTextActivity:AppCompatActivity(),View.OnClickListener {

	companion object{
		fun open(context: Context,quoteText:String?){
			val intent = Intent(context,QuoteTextActivity::class.java)
			// The key must match the one read by getStringExtra in onCreate; a null quoteText
			// leaves the text view empty.
			intent.putExtra("quoteText", quoteText)
			context.startActivity(intent)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_view_quote_text)

		val quoteText = intent.getStringExtra("quoteText")
		val txtQuote = findViewById<TextView>(R.id.txtQuote)
		txtQuote.text=quoteText
		txtQuote.setOnClickListener(this)
		val rootQuote = findViewById<View>(R.id.rootQuote)
		rootQuote.setOnClickListener(this)
		val containerQuote = findViewById<View>(R.id.containerQuote)
		containerQuote.setOnClickListener(this)


		// A view's height reads 0 until layout has run, so the 100 ms delay lets rootQuote be
		// measured first; the container then gets at least the root's height.
		lifecycleScope.launch {
			delay(100)
			containerQuote.minimumHeight=rootQuote.height
		}


	}

	override fun onClick(v: View?) {
		finish()
	}

}
