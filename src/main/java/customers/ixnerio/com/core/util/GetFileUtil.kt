/*
 * Shows a full-width dialog offering files, gallery, camera or cancel, and passes the chosen
 * option to the host, which must implement GetFileUtilInterface. onAttach captures that host and
 * onCreate sets the dialog style. onCreateView inflates the layout, sets up the window and wires
 * the taps, and onActivityCreated adds the animation and wraps the window callback. Every option
 * first clears the backdrop tint and then calls the host after 100 ms. Only a tap outside the
 * content dismisses the dialog from here.
 */
package customers.ixnerio.com.core.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Views.Interfaces.GetFileUtilInterface

class GetFileUtil : DialogFragment() {

    /**
     * Set in onAttach and used by the delayed option callbacks, so it must be assigned before any
     * tap.
     */
    private lateinit var getFileUtilInterface: GetFileUtilInterface

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
        // Replaces the window callback with a UserInteractionAwareCallback built around the
        // previous callback and the host activity.
        dialog!!.window!!.callback = UserInteractionAwareCallback(dialog!!.window!!.callback, activity)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GetFileUtilInterface) {
            getFileUtilInterface = context
        } else {
            // A host that does not implement the interface fails at attach time rather than on the
            // first tap.
            throw RuntimeException("$context must implement GetFileUtilInterface")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }


    private lateinit var clMain: ConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.layout_get_file_util, container, false)

        // The window is transparent and fills horizontally, so the visible dimming comes from the
        // layout's own background.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window!!.attributes.gravity = Gravity.FILL_HORIZONTAL

        val tvFromFiles: TextView = view.findViewById(R.id.tv_from_files)
        val tvFromGallery: TextView = view.findViewById(R.id.tv_from_gallery)
        val tvFromCamera: TextView = view.findViewById(R.id.tv_from_camera)
        val tvCancel: TextView = view.findViewById(R.id.tv_cancel)
        clMain = view.findViewById(R.id.cl_main)
        val clContent: ConstraintLayout = view.findViewById(R.id.cl_content)


        // Tapping the backdrop clears its tint, then dismisses 100 ms later so the colour change
        // shows first.
        clMain.setOnClickListener {
            clMain.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.fullTransparent, null))
            Handler().postDelayed({
                dismiss()
            }, 100)
        }

        // Consumes taps on the content so they do not reach clMain and dismiss the dialog.
        clContent.setOnClickListener {  }

        // Fades in the backdrop tint 600 ms after creation. The isAdded check avoids reading
        // resources once the fragment is detached.
        Handler().postDelayed({
            if (isAdded) {
                clMain.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.bg_get_file_util, null))
            }
        }, 600)

        // Each option clears the tint, then calls the matching host method 100 ms later. The
        // dialog does not dismiss itself here.
        tvFromFiles.setOnClickListener {
            clMain.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.fullTransparent, null))
            Handler().postDelayed({
                getFileUtilInterface.fromFiles()
            }, 100)
        }
        tvFromGallery.setOnClickListener {
            clMain.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.fullTransparent, null))
            Handler().postDelayed({
                getFileUtilInterface.fromGallery()
            }, 100)
        }
        tvFromCamera.setOnClickListener {
            clMain.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.fullTransparent, null))
            Handler().postDelayed({
                getFileUtilInterface.fromCamera()
            }, 100)
        }
        tvCancel.setOnClickListener {
            clMain.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.fullTransparent, null))
            Handler().postDelayed({
                getFileUtilInterface.cancel()
            }, 100)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the window draw the system bar background so the transparent status bar colour
        // takes effect.
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog!!.window!!.statusBarColor = ResourcesCompat.getColor(resources, R.color.fullTransparent, null)

    }

    companion object {

        fun newInstance(): GetFileUtil {
            return GetFileUtil()
        }

    }

}
