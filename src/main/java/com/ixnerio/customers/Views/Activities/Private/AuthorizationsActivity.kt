/*
 * Runs a multi-step authorization request: it pushes form fragments into one container, moves a
 * pager progress indicator, and accepts attachments from the camera, the gallery or a file
 * chooser. Each attachment is checked for type and size before it is handed to the second form
 * fragment. Server outcomes arrive as string messages on an event bus, which is registered in
 * onResume and unregistered in onPause, and each message triggers the next step: uploaded files
 * lead to submitting the authorization, and a created authorization opens the third step.
 * secondFormFragment is shared by file results, dialogs, permission results and bus messages, so
 * openSecondStep must run before any of them.
 */
package com.ixnerio.customers.Views.Activities.Private

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.resources.AttrIds
import app.resources.ItemIds
import app.resources.LayoutIds
import app.resources.StringResources

import com.ixnerio.customers.Repository.Actions.AppActions
import com.ixnerio.customers.Repository.Room.Entity.authorizations.AuthorizationInfo
import com.ixnerio.customers.Views.Fragments.authorizations.DescriptionFragment
import com.ixnerio.customers.Views.Fragments.authorizations.FirstFormFragment
import com.ixnerio.customers.Views.Fragments.authorizations.SecondFormFragment
import com.ixnerio.customers.Views.Fragments.authorizations.ThirdFormFragment
import com.ixnerio.customers.Views.Util.AnalyticsTracker
import com.ixnerio.customers.Views.Util.DialogFailAuthorizationsFiles
import com.ixnerio.customers.Views.Util.DialogServiceError
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.otto.Subscribe

import customers.ixnerio.com.core.Aplication.App
import customers.ixnerio.com.core.R
import customers.ixnerio.com.core.Repository.Room.Entity.Autentication.LogedUserData
import customers.ixnerio.com.core.Repository.Room.Entity.Reusable.FileObject
import customers.ixnerio.com.core.ViewModel.Axa_ViewModel
import customers.ixnerio.com.core.Views.Activities.BaseActivity
import customers.ixnerio.com.core.Views.Fragments.PagerFragment
import customers.ixnerio.com.core.Views.Fragments.ToolbarFragment
import customers.ixnerio.com.core.Views.Interfaces.GetFileUtilInterface
import customers.ixnerio.com.core.Views.Interfaces.OnMenuContentAction
import customers.ixnerio.com.core.Views.Interfaces.OnPushingNewFragmentListener
import customers.ixnerio.com.core.Views.Interfaces.OnToolbarAction
import customers.ixnerio.com.core.util.DialogUtil
import customers.ixnerio.com.core.util.FilePickerUtils
import customers.ixnerio.com.core.util.FileUtil
import customers.ixnerio.com.core.util.FirebaseTagsCore
import customers.ixnerio.com.core.util.GeneralCore
import customers.ixnerio.com.core.util.GetFileUtil
import customers.ixnerio.com.core.util.LoadingView
import customers.ixnerio.com.core.util.PhotoUtils
import customers.ixnerio.com.core.util.SessionTimeOut
import customers.ixnerio.com.core.util.TimeoutManager
import customers.ixnerio.com.home.Util.ExitConfirmDialog

import logging.AppLogger

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Implements GetFileUtilInterface so the file-source dialog held in fileUtil can call back into
 * fromCamera, fromGallery, fromFiles and cancel.
 */
class AuthorizationsActivity : BaseActivity(), OnPushingNewFragmentListener, GetFileUtilInterface {
    /**
     * Looked up from the layout in onCreate and may be null there, but animatePager dereferences
     * it with !!, so it must exist before any step change.
     */
    private var pagerFragment: PagerFragment? = null
    private var firstFormFragment: FirstFormFragment? = null
    /**
     * Assigned only in openSecondStep. Every later use dereferences it with !!, so file results,
     * retries and upload messages require the second step to have been opened first.
     */
    private var secondFormFragment: SecondFormFragment? = null
    private var toolbarFragment: ToolbarFragment? = null
    /**
     * Bound in onCreate; validatePost hides it when an upload fails or an authorization is
     * created.
     */
    lateinit var loadingView: LoadingView
    /**
     * Source-picker dialog created in onCreate; each source callback dismisses it before launching
     * its own intent.
     */
    private lateinit var fileUtil: GetFileUtil
    
    private lateinit var viewModel: Axa_ViewModel
    private var analytics: FirebaseAnalytics? = null
    /**
     * Filled from TimeoutManager.getUserName in onCreate and passed to every analytics event this
     * activity tags.
     */
    private var userData: LogedUserData? = null
    /**
     * Handed to SessionTimeOut in onCreate when a user is logged in.
     */
    private var menuContentAction: OnMenuContentAction? = AppActions.getInstance()
    /**
     * Read from the same source as userData; used only to register the recent activity in
     * onCreate.
     */
    private var loggedUser: LogedUserData? = null

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult compare against; each
     * must stay distinct, or a result would be routed to the wrong branch.
     */
    val permissionRequestCode = 9545
    private val filePickRequestCode = 9544
    private val cameraRequestCode = 1040
    private val galleryRequestCode = 8777
    /**
     * Shows the pager, then moves the given pager between two positions. Calls in this class run
     * (1, 0, 25) in onCreate, (2, 25, 75) for the second step, (2, 75, 100) for the third, and (1,
     * 75, 25) when backing out of the second step.
     */
    fun animatePager(pager: Int, from: Int, to: Int) {
        pagerFragment!!.setVisibility(View.VISIBLE)
        pagerFragment!!.changePosition(pager, from, to)
    }

    /**
     * Only the user menu click has behaviour; the other toolbar callbacks are empty.
     */
    private val toolbarAction = object : OnToolbarAction {
        override fun onMenuButtonClick() {}

        override fun onNotificationClick() {

        }


        override fun onInfoClick() {}

        override fun onUserMenuClick() {
            val dialog = ExitConfirmDialog()
            val fm = supportFragmentManager
            // Not cancelable, so the user must choose one of the dialog's buttons instead of
            // tapping outside it.
            dialog.isCancelable = false
            dialog.show(fm, "ExitConfirmDialog")
        }

        override fun onUserSessionClick() {}
    }

    /**
     * Called by the source-picker dialog when the user picks no source; it only closes the dialog.
     */
    override fun cancel() {
        fileUtil.dismiss()
    }

    /**
     * Pushes the description onto the back stack without touching the pager, then tags a
     * visited-view event for the description screen.
     */
    fun openDescription() {
        val fragment = DescriptionFragment.newInstance("", "")
        onPushNewFragment(fragment, "descriptionsAuthorizationsFragment")
        AnalyticsTracker.tagEvent(
            analytics,
            "evt_General_visited_view",
            this,
            AnalyticsTracker.SCREEN_AUTHORIZATIONS_DESCRIPTION,
            null, userData
        )
    }

    /**
     * Builds a new SecondFormFragment on each call and replaces the stored reference, so later
     * file results and bus messages reach the newest instance.
     */
    fun openSecondStep(authorizationInfo: AuthorizationInfo) {
        animatePager(2, 25, 75)
        secondFormFragment = SecondFormFragment.newInstance("", "", authorizationInfo)
        onPushNewFragment(secondFormFragment!!, "secondStepAuthorizationsFragment")
    }

    /**
     * The third-step fragment is not stored; validatePost opens it after the authorization is
     * created.
     */
    fun openThirdStep(authorizationInfo: AuthorizationInfo) {
        animatePager(2, 75, 100)
        val fragmento = ThirdFormFragment.newInstance("", "", authorizationInfo)
        onPushNewFragment(fragmento, "thirdStepAuthorizationsFragment")
    }

    /**
     * Without an output URI the camera returns only a thumbnail bitmap in the "data" extra, which
     * the camera branch of onActivityResult reads. If no app resolves the intent, nothing is
     * launched and no message is shown.
     */
    override fun fromCamera() {
        fileUtil.dismiss()

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, cameraRequestCode)
        }
    }

    /**
     * Accepts any MIME type; the extension check in onActivityResult narrows it later.
     * CATEGORY_OPENABLE limits results to URIs that can be opened as streams. If no chooser target
     * exists, the two-button error dialog is shown.
     */
    override fun fromFiles() {
        fileUtil.dismiss()

        val intent = Intent()
        intent.type = "*/*"
        intent.action = Intent.ACTION_GET_CONTENT

        intent.addCategory(Intent.CATEGORY_OPENABLE)

        try {
            startActivityForResult(Intent.createChooser(intent, ""), filePickRequestCode)
        } catch (ex: ActivityNotFoundException) {
            showInfoDialog(getString(StringResources.genericError), true)
        }
    }

    /**
     * Picks from external images. Unlike fromCamera, it does not check that an activity can handle
     * the intent.
     */
    override fun fromGallery() {
        fileUtil.dismiss()

        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, galleryRequestCode)
    }

    /**
     * In two-button mode, retry calls submitSecondStep to upload the files again, whatever error
     * produced the dialog, and the second button finishes the activity. In single-button mode the
     * button has an empty handler.
     */
    fun showInfoDialog(infoMessage: String, showTwoButtons: Boolean = false) {
        val dialog = DialogUtil.newInstance().apply {
            setsContent(infoMessage)

            if (showTwoButtons) {
                setsBtn1(this@AuthorizationsActivity.getString(R.string.reintentar))
                setClickBtn1 { _ -> submitSecondStep() }
                setsBtn2(this@AuthorizationsActivity.getString(StringResources.exitButton))
                setClickBtn2 { _ -> finish() }
            } else {
                setsBtn1(this@AuthorizationsActivity.getString(R.string.aceptar_dialog_button))
                setClickBtn1 { _ -> }
            }
        }

        dialog.show(supportFragmentManager, "Dialog")
    }

    /**
     * Retry action of the two-button dialog; it requires secondFormFragment to be set.
     */
    private fun submitSecondStep() {
        secondFormFragment!!.uploadFiles()
    }

    /**
     * Opens the source picker; the user's choice comes back through fromCamera, fromGallery,
     * fromFiles or cancel.
     */
    fun showFilesDialog() {

        fileUtil.show(supportFragmentManager, "FilesDialog")
    }

    /**
     * Any result other than RESULT_OK, including the user backing out of a picker, and any null
     * data end in the two-button generic error dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Both limits are parsed from string resources on every result, so those strings
                // must hold plain integers or toInt throws. They are compared with totalFileSize
                // and FileUtil.obtenerPeso, so they must use the same unit.
                val maxTotalSize = getString(R.string.authorizations_upload_files_max_size_total).toInt()
                val maxFileSize = getString(R.string.authorizations_upload_files_max_size_file).toInt()

                if (requestCode == filePickRequestCode) {
                    if (data.data != null) {
                        val uri = data.data!!
                        // The path comes from FilePickerUtils. The extension check uses the name
                        // of that resolved File, not the display name.
                        val helper = FilePickerUtils(this, data)
                        val pathFilePick = helper.path
                        val file = File(pathFilePick)
                        var d = file.name

                        val name: String

                        // The check is case-sensitive: "scan.pdf" passes, but "scan.PDF" and
                        // "photo.JPG" are rejected with the invalid-type dialog.
                        if (!file.name.endsWith(".pdf") && !file.name.endsWith(".jpg") && !file.name.endsWith(".jpeg") && !file.name.endsWith(".png") && !file.name.endsWith(".zip")) {
                            showInfoDialog(getString(StringResources.invalidFileType))

                            return
                        }

                        val uriString = uri.path!!

                        // Obtain the URI file name
                        if (uriString.startsWith("content://")) {
                            // When this branch runs, the first row's DISPLAY_NAME replaces d. The
                            // cursor is closed in finally, so it is released even if reading the
                            // column throws.
                            var cursor: Cursor? = null

                            try {
                                cursor = contentResolver.query(uri, null, null, null, null)

                                if (cursor != null && cursor.moveToFirst()) {
                                    d =
                                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                }

                            } finally {
                                cursor?.close()
                            }
                        } else if (uriString.startsWith("file://")) {
                            d = file.name
                        }

                        try {
                            val stream = contentResolver.openInputStream(uri)!!
                            contentResolver.getType(uri)

                            // Validate that the maximum total size will not be exceeded
                            if (secondFormFragment!!.totalFileSize + stream.available() >= maxTotalSize) {
                                if ((secondFormFragment!!.totalFileSize + FileUtil.obtenerPeso(
                                        file
                                    )) >= maxTotalSize
                                ) {
                                    showInfoDialog(getString(R.string.error_get_file_max_size_total))

                                    return
                                }
                            }

                            // Validate that the maximum size of a file will not be exceeded
                            if (stream.available() >= maxFileSize) {
                                if (FileUtil.obtenerPeso(file) >= maxFileSize) {
                                    showInfoDialog(getString(R.string.error_get_file_max_size_file))

                                    return
                                }
                            }

                            // name is set only after both checks pass; the val must be definitely
                            // assigned before addFile, which is why every failure path returns.
                            name = d

                        } catch (e: IOException) {
                            AppLogger.instance.logError(e)
                            showInfoDialog(getString(StringResources.genericError), true)

                            return
                        }

                        secondFormFragment!!.addFile(
                            FileObject(
                                name,
                                Uri.fromFile(file).toString(),
                                FileUtil.obtenerPeso(file)
                            )
                        )

                    } else {
                        showInfoDialog(getString(StringResources.genericError), true)
                    }

                } else if (requestCode == cameraRequestCode) {
                    // The thumbnail is written to a timestamp-named temporary .jpg before the size
                    // check, because FileUtil.obtenerPeso measures the file on disk. The cast
                    // requires the "data" extra to be present.
                    val fileName = GeneralCore.getCurrentTimestamp()
                    val file = PhotoUtils.createTemporaryFile(fileName, ".jpg", this)
                    val bitmap = data.extras?.get("data") as Bitmap
                    val baos = ByteArrayOutputStream()

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos)
                    val b = baos.toByteArray()
                    val fos = FileOutputStream(file)

                    fos.write(b)
                    fos.flush()
                    fos.close()

                    // Validate that the maximum total size will not be exceeded
                    if ((secondFormFragment!!.totalFileSize + FileUtil.obtenerPeso(file)) >= maxTotalSize) {
                        return
                    }

                    // Uses the temporary file's own name, since no display name exists for a
                    // captured photo.
                    secondFormFragment!!.addFile(
                        FileObject(
                            file.name,
                            Uri.fromFile(file).toString(),
                            FileUtil.obtenerPeso(file)
                        )
                    )

                } else if (requestCode == galleryRequestCode) {
                    // Same resolution, extension check, naming and two-stage size checks as the
                    // file-chooser branch, applied to the gallery result.
                    if (data.data != null) {
                        val uri = data.data!!
                        val helper = FilePickerUtils(this, data)
                        val pathFilePick = helper.path
                        val file = File(pathFilePick)
                        var d = file.name

                        val name: String

                        // Case-sensitive extension check, as in the file-chooser branch.
                        if (!file.name.endsWith(".pdf") && !file.name.endsWith(".jpg") && !file.name.endsWith(".jpeg") && !file.name.endsWith(".png") && !file.name.endsWith(".zip")) {
                            showInfoDialog(getString(StringResources.invalidFileType))

                            return
                        }

                        val uriString = uri.path!!

                        // Obtain the URI file name
                        if (uriString.startsWith("content://")) {
                            var cursor: Cursor? = null

                            try {
                                cursor = contentResolver.query(uri, null, null, null, null)

                                if (cursor != null && cursor.moveToFirst()) {
                                    d =
                                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                                }

                            } finally {
                                cursor?.close()
                            }
                        } else if (uriString.startsWith("file://")) {
                            d = file.name
                        }

                        try {
                            val stream = contentResolver.openInputStream(uri)!!
                            contentResolver.getType(uri)

                            // Validate that the maximum total size will not be exceeded
                            if (secondFormFragment!!.totalFileSize + stream.available() >= maxTotalSize) {
                                if ((secondFormFragment!!.totalFileSize + FileUtil.obtenerPeso(
                                        file
                                    )) >= maxTotalSize
                                ) {
                                    showInfoDialog(getString(R.string.error_get_file_max_size_total))

                                    return
                                }
                            }

                            // Validate that the maximum size of a file will not be exceeded
                            if (stream.available() >= maxFileSize) {
                                if (FileUtil.obtenerPeso(file) >= maxFileSize) {
                                    showInfoDialog(getString(R.string.error_get_file_max_size_file))

                                    return
                                }
                            }

                            name = d

                        } catch (e: IOException) {
                            AppLogger.instance.logError(e)
                            showInfoDialog(getString(StringResources.genericError), true)

                            return
                        }

                        // Add the selected file to the list
                        secondFormFragment!!.addFile(
                            FileObject(
                                name,
                                Uri.fromFile(file).toString(),
                                FileUtil.obtenerPeso(file)
                            )
                        )

                    } else {
                        showInfoDialog(getString(StringResources.genericError), true)
                    }

                } else {
                    showInfoDialog(getString(StringResources.genericError), true)
                }

            } else {
                showInfoDialog(getString(StringResources.genericError), true)
            }

        } else {
            showInfoDialog(getString(StringResources.genericError), true)
        }
    }

    override fun onBackPressed() {
        // The current fragment is read before super, since super may pop the fragment back
        // stack.
        val currentFragment = supportFragmentManager.findFragmentById(ItemIds.fragmentContainer)

        // Backing out of the second step returns the pager from 75 to 25 before super pops that
        // fragment.
        if (currentFragment is SecondFormFragment) {
            animatePager(1, 75, 25)
            super.onBackPressed()
        } else if (currentFragment is ThirdFormFragment) {
            finish()
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the toolbar, pager and loading view are looked up in it.
        setContentView(LayoutIds.activityAuthorizations)
        toolbarFragment = supportFragmentManager.findFragmentById(ItemIds.toolbarFragment) as ToolbarFragment?
        toolbarFragment?.init(toolbarAction)
        toolbarFragment?.setMenuIconText(resources.getString(R.string.icon_close))

        // The session timer is started only for a logged-in user, with this activity's menu
        // callback as its origin.
        if (TimeoutManager.isLogedUser(this)) {
            SessionTimeOut.getInstance().setMenuContentCallbackOrigin(menuContentAction)
            SessionTimeOut.getInstance().timer(0, this)
        }
        viewModel = ViewModelProvider(this).get(Axa_ViewModel::class.java)
        // fileUtil must be created here, before showFilesDialog or any source callback uses it.
        fileUtil = GetFileUtil.newInstance()
        loadingView = findViewById<View>(ItemIds.loadingView) as LoadingView
        analytics = FirebaseAnalytics.getInstance(this)
        userData = TimeoutManager.getUserName(this)
        val initApplicationParameters = Bundle()
        initApplicationParameters.putString(AnalyticsTracker.PARAM_SCREEN, AnalyticsTracker.SCREEN_AUTHORIZATIONS)
        initApplicationParameters.putString(
            FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE,
            FirebaseTagsCore.PARAM_GENERAL_DEVICE_TYPE_NAME
        )

        // Logs the screen and device type once per creation, separately from the visited-view
        // event in setEventTag.
        analytics!!.logEvent("tag_autorizaciones", initApplicationParameters)

        setEventTag()
        pagerFragment = supportFragmentManager.findFragmentById(ItemIds.pagerFragment) as PagerFragment?
        if (pagerFragment != null) {
            pagerFragment!!.setTotalSteps(2)
            animatePager(1, 0, 25)
        }
        // Kept so validatePost can read its authorization info when the authorization is created.
        firstFormFragment = FirstFormFragment.newInstance("", "")
        onPushNewFragment(firstFormFragment!!, "firstStepAuthorizationsFragment")
        loggedUser = TimeoutManager.getUserName(this)

        if (TimeoutManager.isLogedUser(this)) {
            // The identification number is passed as-is, possibly null, because let is called
            // without a safe-call operator.
            loggedUser?.numeroIdentificacion.let { GeneralCore.registerRecentActivity(this, "Solicitar autorizaciones", "Salud",
                it
            ) }
        }
    }

    private fun setEventTag() {
        AnalyticsTracker.tagEvent(analytics, "evt_General_visited_view", this,
            AnalyticsTracker.SCREEN_AUTHORIZATIONS, null, userData
        )
    }

    override fun onPause() {
        super.onPause()

        // Unregistering here means bus messages posted while the activity is paused are not
        // delivered to validatePost.
        if (App.getInstance()?.repository != null) App.getInstance()?.repository?.bus?.unregister(this)
    }

    /**
     * Each push replaces the container content and records a back-stack entry under its tag. Only
     * enter and exit animations are set, so pops run without custom animation.
     */
    override fun onPushNewFragment(fragment: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                AttrIds.enterAnimation,         // enter
                AttrIds.exitAnimation
            )
            .addToBackStack(tag)
            .replace(ItemIds.fragmentContainer, fragment, tag)
            .commit()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // && binds tighter than ||, so on API 33 and above goToPreviousStep runs whatever the
        // grant result or request code. Example: a denied grant on Android 13 still proceeds.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == permissionRequestCode ||
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            secondFormFragment!!.goToPreviousStep()
        }
    }

    override fun onResume() {
        super.onResume()

        // Pairs with onPause, so the activity receives bus messages only while resumed.
        if (App.getInstance()?.repository != null) App.getInstance()?.repository?.bus?.register(this)
    }

    /**
     * Otto calls subscribers on the posting thread, so the handling is posted to the main looper
     * before it touches dialogs and fragments. Strings not listed are ignored.
     */
    @Subscribe
    fun validatePost(msj: String) {
        Handler(Looper.getMainLooper()).post {

            when (msj) {
                "POST_AUTHORIZATIONFILES_ERROR" -> {
                    showInfoDialog(getString(StringResources.genericError), true)
                }
                "POST_AUTHORIZATIONFILES_SUCCESS" -> {
                    // A successful file upload leads directly to submitting the authorization from
                    // the second form.
                    secondFormFragment!!.submitAuthorization()
                }
                "POST_AUTHORIZATIONFILES_FAIL" -> {
                    loadingView.hideLoading()
                    val dialog = DialogFailAuthorizationsFiles.newInstance()
                    // Retry uploads the files again; the dialog is not cancelable, so a choice is
                    // required.
                    dialog.setFirstClickListener { _ -> retryUpload(this) }
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "DialogAFiles")
                }
                "POST_CREATEAUTHORIZATION_SUCCESS" -> {
                    loadingView.hideLoading()
                    // The authorization info must be non-null, because it is passed with !! to
                    // open the third step.
                    val authorizationInfo = firstFormFragment!!.getAuthorizationInfo()
                    openThirdStep(authorizationInfo!!)
                }
                "POST_CREATEAUTHORIZATION_ERROR", "POST_CREATEAUTHORIZATION_FAIL" -> {
                    val dialog = DialogServiceError.newInstance()
                    // Retry submits the authorization again without re-uploading files; the second
                    // button closes the activity.
                    dialog.setFirstClickListener { _ -> proceedUpload(this) }
                    dialog.setSecondClickListener { _ -> exitActivity(this) }
                    dialog.isCancelable = false
                    dialog.show(supportFragmentManager, "DialogAFiles")
                }
                else -> {}
            }
        }
    }

    /**
     * Helpers take the activity explicitly because companion functions have no instance; the
     * dialog listeners in validatePost call them.
     */
    private companion object {
        private fun retryUpload(activity: AuthorizationsActivity) {
            activity.secondFormFragment!!.uploadFiles()
        }

        private fun proceedUpload(activity: AuthorizationsActivity) {
            activity.secondFormFragment!!.submitAuthorization()
        }

        private fun exitActivity(activity: AuthorizationsActivity) {
            activity.finish()
        }
    }
}
