/*
 * Shows a tip screen from the activity_net_tip_dialog layout, which closes when its tvCheck view
 * is tapped; the companion's goPage starts it from any Context.
 */
package com.biz.httputils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.JvmStatic

class NetTipDialogActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun goPage(context: Context) {
            val intent = Intent(context, NetTipDialogActivity::class.java)
            // NEW_TASK lets goPage start the activity from a non-Activity context, such as an
            // application context, where startActivity otherwise fails.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_tip_dialog)

        findViewById<TextView>(R.id.tvCheck).setOnClickListener {
            finish()
        }
    }
}
