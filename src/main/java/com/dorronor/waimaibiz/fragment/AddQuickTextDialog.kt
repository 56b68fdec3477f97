/*
 * Shows a full-screen dialog with no title bar where the user types a quick text. Tapping add
 * trims the input, passes it to onAddQuickTextListener and empties the field while the dialog
 * stays open. Tapping cancel closes the dialog.
 */
package com.dorronor.waimaibiz.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorronor.waimaibiz.R

/**
 * A simple [DialogFragment] subclass.
 * Use the [AddQuickTextDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class AddQuickTextDialog : DialogFragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Must be assigned before the add button is tapped, because reading an unset lateinit property
     * throws. It receives the trimmed text, which may be empty.
     */
    public lateinit var onAddQuickTextListener: ((content:String) -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate so that the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)

        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        fun logd(string: String) {
            Log.d("jyw", string)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogWindow = dialog!!.window
        dialogWindow!!.decorView.setPadding(0, 0, 0, 0)
        // Stretches the window to the whole screen with no decor padding and attaches the
        // BottomSheetDialog animation style.
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.windowAnimations = R.style.BottomSheetDialog // 添加动画
        dialogWindow.attributes = lp
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.add_quicktext_dialogview, container, false)
        val et_content = rootView.findViewById<EditText>(R.id.et_content)
        val tv_add = rootView.findViewById<TextView>(R.id.tv_add)
        val tv_cancel = rootView.findViewById<TextView>(com.qingquwm.waimaibiz.R.id.tv_cancel)

        tv_add.setOnClickListener {
            var content = et_content.text.toString()
            content = content.trim()
            onAddQuickTextListener?.invoke(content)
            // The field is cleared but the dialog is not dismissed, so several texts can be added
            // in a row.
            et_content.setText("")
        }
        tv_cancel.setOnClickListener {
            dismiss()
        }
        return rootView
    }


    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AddQuickTextDialog.
         */
        @JvmStatic
        fun newInstance(param1: String? = null, param2: String? = null) =
            AddQuickTextDialog().apply {
                // Null values are stored as well and come back as null when onCreate reads them.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
