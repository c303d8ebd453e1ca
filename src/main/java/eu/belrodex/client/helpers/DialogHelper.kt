/*
 * Shows error, warning and confirmation dialogs built with Material Dialogs, and styled snack
 * bars, loading strings and colors through the application context given to the constructor.
 * Overloads that take resource ids turn them into strings and pass them to the String-based
 * versions, which build a dialog only when the activity argument is non-null. Callbacks default to
 * shared no-op objects, so callers may leave them out. Every dialog is bound to its activity with
 * lifecycleOwner. The two wait snack bars never time out and are returned so the caller can
 * dismiss them.
 */
package eu.belrodex.client.helpers

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.snackbar.Snackbar
import eu.belrodex.client.R

/**
 * The application context is used only to load strings, colors and the progress bar; dialogs need
 * the activity passed into each call.
 */
class DialogHelper(private val applicationContext: Context) {
    private val TAG = "DialogHelper"
    private val SNACKBAR_FONT_SIZE = 12.0f

    /**
     * The action's click handler is empty, so the action button only closes this indefinite snack
     * bar.
     */
    fun showUnderstoodSnackBar(view: View, message: Int) {
        Snackbar.make(view, applicationContext.getString(message), Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.understood) { view ->

            }.show()
    }

    /**
     * The resource id goes straight to Snackbar.make, and the bar stays until the caller dismisses
     * the returned instance.
     */
    fun showWaitSnackBar(view: View, message: Int): Snackbar {

        val snackbar = Snackbar.make(
            view, message,
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.show()
        return snackbar
    }

    fun showError(activity: FragmentActivity?, message: Int) {
        val errorMessage = applicationContext.getString(message)
        showError(activity, errorMessage)
    }

    /**
     * Two fallbacks apply: with no throwable, the default Exception carries unknown_error_message;
     * a throwable whose message is null falls back to the separate error_unknown string.
     */
    fun showError(
        context: FragmentActivity?,
        throwable: Throwable = Exception(applicationContext.getString(R.string.unknown_error_message)),
        callback: CustomSimpleDialogInterface = emptyDismissCallback
    ) {

        val message = throwable.message ?: applicationContext.getString(R.string.error_unknown)
        val title = applicationContext.getString(R.string.error)
        showError(context, message, title, callback)
    }

    /**
     * With a null activity nothing is built or shown, and the callback is never invoked.
     */
    fun showError(
        activity: FragmentActivity?,
        message: String = "",
        title: String = applicationContext.getString(R.string.error),
        callback: CustomSimpleDialogInterface = emptyDismissCallback
    ) {
        activity?.apply {
            val dialog: MaterialDialog
            dialog = MaterialDialog(this)
                .title(text = title)
                .lifecycleOwner(this)
                .message(text = message)
                .cancelOnTouchOutside(false)
                .icon(R.drawable.ic_warning_white_24dp)
                .positiveButton { it.dismiss() }
                .onDismiss {
                    // This runs on every dismissal, including the positive button, which itself
                    // only dismisses, so callers get one notification whatever closed the dialog;
                    // touches outside cannot close it.
                    callback.onDismissed()
                }

            // A failure in show is logged and swallowed instead of propagating to the caller.
            try {
                dialog.show()

            } catch (e: Exception) {
                Rlog.e(TAG, e)
            }
        }
    }

    /**
     * Only the message is given as a resource here, so the title falls back to the warning string
     * and the button to the platform's OK text.
     */
    fun showSimpleDismissDialog(
        activity: FragmentActivity?,
        message: Int,
        callback: CustomSimpleDialogInterface
    ) {
        val messageString = applicationContext.getString(message)
        showSimpleDismissDialog(activity, messageString, callback = callback)
    }

    fun showSimpleDismissDialog(
        activity: FragmentActivity?, message: String = "",
        title: String = applicationContext.getString(R.string.warning),
        okButton: String = applicationContext.getString(android.R.string.ok),
        callback: CustomSimpleDialogInterface = emptyDismissCallback
    ) {
        // Unlike showError, show is called here without a try/catch, so an exception from it
        // reaches the caller.
        activity?.apply {
            val dialog: MaterialDialog = MaterialDialog(this)
                .title(text = title)
                .message(text = message)
                .lifecycleOwner(this)
                .cancelOnTouchOutside(false)
                .icon(R.drawable.ic_warning_white_24dp)
                .positiveButton(text = okButton) { it.dismiss() }
                .onDismiss {
                    callback.onDismissed()
                }
            dialog.show()
        }
    }

    /**
     * A ProgressBar is added to the snack bar's own layout so a spinner appears next to the
     * please-wait text; the bar is indefinite and returned for the caller to dismiss.
     */
    fun showPleaseWaitSnackBar(view: View): Snackbar {
        val snackbar: Snackbar
        snackbar = Snackbar.make(view, R.string.please_wait, Snackbar.LENGTH_INDEFINITE)
        val snackBarLayout = snackbar.view as Snackbar.SnackbarLayout
        snackBarLayout.addView(ProgressBar(applicationContext)) //Init progress bar
        snackbar.show()
        return snackbar
    }

    /**
     * Each button dismisses the dialog first and then calls its matching callback; closing with
     * the back button calls neither, since no onDismiss listener is set.
     */
    private fun showConfirmDialog(
        context: FragmentActivity?, message: String = "",
        title: String = applicationContext.getString(R.string.please_confirm),
        textButtonPositive: String = applicationContext.getString(android.R.string.ok),
        textButtonNegative: String = applicationContext.getString(android.R.string.cancel),
        callback: CustomConfirmDialogInterface
    ) {
        context?.apply {
            val dialog: MaterialDialog = MaterialDialog(this)
                .title(text = title)
                .lifecycleOwner(this)
                .message(text = message)
                .cancelOnTouchOutside(false)
                .positiveButton(text = textButtonPositive) {
                    it.dismiss()
                    callback.onDismissedPositive()
                }
                .negativeButton(text = textButtonNegative) {
                    it.dismiss()
                    callback.onDismissedNegative()
                }
            dialog.show()
        }
    }


    fun showSnackBar(view: View?, message: Int) {
        showSnackBar(view, applicationContext.getString(message))
    }

    /**
     * backgroundColor is a color resource id, not a color value, and is resolved through the
     * context's resources; a null view shows nothing.
     */
    fun showSnackBar(view: View?, message: String, backgroundColor: Int = R.color.violet) {
        view?.let {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            val sbView = snackbar.view
            sbView.setBackgroundColor(applicationContext.resources.getColor(backgroundColor))
            // The message TextView is looked up by id so its text can be forced to white against
            // the custom background.
            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            snackbar.show()
        }
    }

    /**
     * Black background, white text at SNACKBAR_FONT_SIZE, and an action button wired to the given
     * listener.
     */
    fun showSnackBar(
        view: View, message: String, acctionMessasge: String,
        onClickListener: View.OnClickListener
    ) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        val sbView = snackbar.view
        sbView.setBackgroundColor(applicationContext.resources.getColor(R.color.black))
        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setTextColor(Color.WHITE)
        textView.textSize = SNACKBAR_FONT_SIZE
        // setAction(...).show() already shows the bar, so the next call repeats show on the same
        // instance.
        snackbar.setAction(acctionMessasge, onClickListener).show()
        snackbar.show()
    }

    fun showErrorSnackBar(view: View?, message: Int) {
        showErrorSnackBar(view, applicationContext.getString(message))
    }

    /**
     * Red background with white text at SNACKBAR_FONT_SIZE; a null view shows nothing.
     */
    fun showErrorSnackBar(view: View?, message: String) {
        view?.apply {
            val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
            val sbView = snackbar.view
            sbView.setBackgroundColor(applicationContext.resources.getColor(R.color.red))
            val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.setTextColor(Color.WHITE)
            textView.textSize = SNACKBAR_FONT_SIZE
            snackbar.show()
        }
    }

    /**
     * The message defaults to R.string.empty; the title is left to the String overload's default
     * error string.
     */
    fun showError(
        activity: FragmentActivity?,
        message: Int = R.string.empty,
        callback: CustomSimpleDialogInterface = emptyDismissCallback
    ) {
        val messageString = applicationContext.getString(message)
        showError(activity, messageString, callback = callback)
    }

    /**
     * Shared no-op callbacks used as defaults, so a dialog shown without a callback still has
     * something to call.
     */
    private val emptyDismissCallback: CustomSimpleDialogInterface = object : CustomSimpleDialogInterface {
        override fun onDismissed() {
            //nothing to do
        }
    }

    private val emptyConfirmationCallback: CustomConfirmDialogInterface =
        object : CustomConfirmDialogInterface {
            override fun onDismissedPositive() {
                //nothing to do
            }

            override fun onDismissedNegative() {
                //nothing to do
            }
        }

    /**
     * Message and title both default to R.string.warning, so a call with only the activity shows
     * that text twice.
     */
    fun showSimpleDismissDialog(
        activity: FragmentActivity?,
        message: Int = R.string.warning,
        title: Int = R.string.warning,
        callback: CustomSimpleDialogInterface = emptyDismissCallback
    ) {

        val messageString = applicationContext.getString(message)
        val titleString = applicationContext.getString(title)
        showSimpleDismissDialog(activity, messageString, titleString, callback = callback)
    }

    /**
     * All four resource ids are resolved before delegating to the private String version, which
     * holds the button-to-callback wiring.
     */
    fun showConfirmDialog(
        activity: FragmentActivity?,
        message: Int = R.string.empty,
        title: Int = R.string.please_confirm,
        textButtonPositive: Int = android.R.string.ok,
        textButtonNegative: Int = android.R.string.cancel,
        callback: CustomConfirmDialogInterface = emptyConfirmationCallback
    ) {

        val messageString = applicationContext.getString(message)
        val titleString = applicationContext.getString(title)
        val textButtonPositiveTitle = applicationContext.getString(textButtonPositive)
        val textButtonNegativeTitle = applicationContext.getString(textButtonNegative)
        showConfirmDialog(
            activity,
            messageString,
            titleString,
            textButtonPositiveTitle,
            textButtonNegativeTitle,
            callback
        )
    }
}
