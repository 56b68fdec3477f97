/*
 * Shows one image, loaded from the address passed as param1, in a full-screen dialog with no
 * title; tapping the image or the back icon closes it. newInstance puts both parameters into the
 * arguments Bundle, and onCreate reads them back. onCreateView then sizes the window and loads the
 * image, so param1 is already set by then.
 */
package com.dorronor.waimaibiz.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.utils.Utils
import kotlin.jvm.JvmStatic

class LookPhotoDialog : DialogFragment() {
    /**
     * Image address from the arguments. It is null when the dialog was built without arguments or
     * without a value for param1.
     */
    private var param1: String? = null
    private var param2: String? = null
    lateinit var onAddQuickTextListener: ((result: String) -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style has to be set in onCreate, before the dialog is created, or it has no effect on
        // this dialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
        fun logd(s: String) {
            Log.d("jyw", s)
        }
        // Arguments are null when the dialog is built directly instead of through newInstance, and
        // then both parameters stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = dialog!!.window!!
        // Zero decor padding plus MATCH_PARENT for width and height makes the content cover the
        // whole screen.
        window.decorView.setPadding(0, 0, 0, 0)
        val windowParams = window.attributes
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
        windowParams.windowAnimations = R.style.BottomSheetDialog
        // Assigning the edited params back is what applies the new size and animation to the
        // window.
        window.attributes = windowParams
        val view = inflater.inflate(R.layout.look_photo_dialogview, container, false)
        val backIv = view.findViewById<ImageView>(R.id.back_iv)
        val titleTv = view.findViewById<TextView>(R.id.title_tv)
        val ivPhoto = view.findViewById<ImageView>(R.id.iv_photo)
        Utils.LoadUrlImage(context, param1, ivPhoto)
        ivPhoto.setOnClickListener {
            dismiss()
        }
        backIv.setOnClickListener {
            dismiss()
        }
        return view
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String? = null, param2: String? = null) =
            LookPhotoDialog().apply {
                // A null value is still stored under its key, so getString returns null for it in
                // onCreate.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
