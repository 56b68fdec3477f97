// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/activity_eleme_contact_dialogue.xml: one property per view id.
package kotlinx.android.synthetic.main.activity_eleme_contact_dialogue

import android.app.Activity
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.widget.ElemeContactDialoguePage

inline val Activity.mContactDialoguePageView: ElemeContactDialoguePage
    get() = findViewById<ElemeContactDialoguePage>(R.id.mContactDialoguePageView)!!
