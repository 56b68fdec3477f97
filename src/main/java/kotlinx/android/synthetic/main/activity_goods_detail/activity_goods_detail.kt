// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/activity_goods_detail.xml: one property per view id.
package kotlinx.android.synthetic.main.activity_goods_detail

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.Group
import com.dorronor.waimaibiz.R

/**
 * title_back, title_name and right_tv are declared with the same Activity receiver and the same
 * ids in other layouts' packages. A file can import only one of those packages without making
 * these names ambiguous.
 */
inline val Activity.title_back: ImageView
    get() = findViewById<ImageView>(R.id.title_back)!!

inline val Activity.title_name: TextView
    get() = findViewById<TextView>(R.id.title_name)!!

inline val Activity.right_tv: TextView
    get() = findViewById<TextView>(R.id.right_tv)!!

/**
 * Each read finds the view anew and goes through !!, so reading before setContentView, or while
 * another layout is shown, throws NullPointerException.
 */
inline val Activity.etName: EditText
    get() = findViewById<EditText>(R.id.etName)!!

/**
 * groupMachine and group_zhi_man are ConstraintLayout Groups. Visibility set on one is applied to
 * each view it references, and the Group itself draws nothing.
 */
inline val Activity.groupMachine: Group
    get() = findViewById<Group>(R.id.groupMachine)!!

inline val Activity.group_zhi_man: Group
    get() = findViewById<Group>(R.id.group_zhi_man)!!

/**
 * A view of another class under R.id.ivGoodsPic makes the typed lookup throw ClassCastException at
 * the call site.
 */
inline val Activity.ivGoodsPic: ImageView
    get() = findViewById<ImageView>(R.id.ivGoodsPic)!!

inline val Activity.ivGoodsPicJianjie: ImageView
    get() = findViewById<ImageView>(R.id.ivGoodsPicJianjie)!!

inline val Activity.ivQuestion: ImageView
    get() = findViewById<ImageView>(R.id.ivQuestion)!!

/**
 * The containers are plain LinearLayouts. Views a caller adds to them stay in the hierarchy, and
 * every later read returns that same container.
 */
inline val Activity.llAttrContainer: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llAttrContainer)!!

inline val Activity.llSpecContainer: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llSpecContainer)!!

inline val Activity.ll_JianjiePhotoNum: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_JianjiePhotoNum)!!

inline val Activity.ll_PhotoNum: LinearLayout
    get() = findViewById<LinearLayout>(R.id.ll_PhotoNum)!!

inline val Activity.tag30: TextView
    get() = findViewById<TextView>(R.id.tag30)!!

/**
 * The toggles are ToggleButtons. Their checked state holds between reads because the property
 * returns the live view each time.
 */
inline val Activity.tbHot: ToggleButton
    get() = findViewById<ToggleButton>(R.id.tbHot)!!

inline val Activity.tbMust: ToggleButton
    get() = findViewById<ToggleButton>(R.id.tbMust)!!

inline val Activity.tbRecommend: ToggleButton
    get() = findViewById<ToggleButton>(R.id.tbRecommend)!!

inline val Activity.tb_zhi_man: ToggleButton
    get() = findViewById<ToggleButton>(R.id.tb_zhi_man)!!

inline val Activity.tvAddAttr: TextView
    get() = findViewById<TextView>(R.id.tvAddAttr)!!

inline val Activity.tvAddMultiple: TextView
    get() = findViewById<TextView>(R.id.tvAddMultiple)!!

inline val Activity.tvCate: TextView
    get() = findViewById<TextView>(R.id.tvCate)!!

inline val Activity.tvChuCan: TextView
    get() = findViewById<TextView>(R.id.tvChuCan)!!

inline val Activity.tvDelete: TextView
    get() = findViewById<TextView>(R.id.tvDelete)!!

inline val Activity.tvGuQing: TextView
    get() = findViewById<TextView>(R.id.tvGuQing)!!

inline val Activity.tvJianjiePhotoNum: TextView
    get() = findViewById<TextView>(R.id.tvJianjiePhotoNum)!!

inline val Activity.tvMachine: TextView
    get() = findViewById<TextView>(R.id.tvMachine)!!

inline val Activity.tvManagerAttr: TextView
    get() = findViewById<TextView>(R.id.tvManagerAttr)!!

inline val Activity.tvManagerSpec: TextView
    get() = findViewById<TextView>(R.id.tvManagerSpec)!!

inline val Activity.tvPhotoNum: TextView
    get() = findViewById<TextView>(R.id.tvPhotoNum)!!

inline val Activity.tvUnit: TextView
    get() = findViewById<TextView>(R.id.tvUnit)!!

inline val Activity.tvZhiMan: TextView
    get() = findViewById<TextView>(R.id.tvZhiMan)!!

inline val Activity.tvZhiManTime: TextView
    get() = findViewById<TextView>(R.id.tvZhiManTime)!!

/**
 * tv_type is also declared as a View property in item_logistics_layout.view. The receivers differ,
 * so both can be imported into one file.
 */
inline val Activity.tv_type: TextView
    get() = findViewById<TextView>(R.id.tv_type)!!
