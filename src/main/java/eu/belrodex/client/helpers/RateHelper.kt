/*
 * Runs a rate-the-app prompt: a stored power-on counter decides when to ask, then a chain of
 * dialogs branches toward the Play Store or toward a feedback form. askIfEnjoyingApp starts the
 * chain. Its No answer leads to aksIfWantsToLeaveFeedback and then openFeedbackDialog, and its Yes
 * answer leads to aksIfWantsToReview and openPlayStore. Each step dismisses its own dialog before
 * opening the next one and sends an analytics event named after the stage number and the answer.
 * The feedback form checks consent and the message, then sendFeedback posts them in the background
 * and thanks the user on the main thread.
 */
package eu.belrodex.client.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import eu.belrodex.client.R
import eu.belrodex.client.data.retrofit.RestClientWP
import eu.belrodex.client.view.activities.BaseThermostatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RateHelper(
    val preferencesHelper: IPreferencesHelper,
    val restClient: RestClientWP,
    val analyticsHelper: AnalyticsHelper,
    val dialogHelper: DialogHelper
) {
    /**
     * Runtime simple class name, used as the log tag when sendFeedback fails.
     */
    private val TAG = javaClass.simpleName

    /**
     * Returns true only while alreadyAskedForReview is false and the stored count has reached 50;
     * below that, each call adds one and returns false. Example: a stored 49 is written as 50 and
     * the call returns false; the next call reads 50 and returns true without changing the
     * counter, so later calls keep returning true until the asked flag changes.
     */
    fun shouldAskForReview() : Boolean {
        if (!preferencesHelper.alreadyAskedForReview()) {
            // Haven't asked for a review yet. Check #power on
            val powerOn = preferencesHelper.getNumberOfTimesPowerOn()
            if (powerOn >= 50) {
                return true
            } else {
                // increase the #power on counter
                preferencesHelper.setNumberOfTimesPoweredOn(powerOn+1)
            }
        }
        return false
    }

    /**
     * Every step of the chain reuses custom_dialog_rate_app and only swaps the button labels and
     * prompt text. cancelOnTouchOutside(false) stops a tap outside the dialog from closing it.
     */
    fun askIfEnjoyingApp(baseActivity: BaseThermostatActivity) {
        val dialog = MaterialDialog(baseActivity)
            .customView(R.layout.custom_dialog_rate_app)
            .cancelOnTouchOutside(false)
        val view = dialog.getCustomView()

        val buttonNo = view.findViewById<MaterialButton>(R.id.buttonNo)
        buttonNo.text = baseActivity.getString(R.string.not_really)
        // The dialog is dismissed before the next step opens, so dialogs are never stacked over
        // each other.
        buttonNo.setOnClickListener {
            dialog.dismiss()
            analyticsHelper.sendAnalyticsEvent(
                "rate_app_1_enjoying_no"
            )
            aksIfWantsToLeaveFeedback(baseActivity)
        }

        val buttonYes = view.findViewById<MaterialButton>(R.id.buttonYes)
        buttonYes.text = baseActivity.getString(R.string.yes)
        buttonYes.setOnClickListener {
            dialog.dismiss()
            analyticsHelper.sendAnalyticsEvent(
                "rate_app_1_enjoying_yes"
            )
            // now ask if wants to write a review
            aksIfWantsToReview(baseActivity)
        }
        val wantsToRate = view.findViewById<AppCompatTextView>(R.id.textViewCustomDialog)
        wantsToRate.setText(R.string.are_you_happy_with_our_app)
        dialog.show()
    }

    /**
     * Second step of the unhappy branch: Yes opens the feedback form, and No ends the chain with
     * only the analytics event sent.
     */
    private fun aksIfWantsToLeaveFeedback(baseActivity: BaseThermostatActivity) {
        val dialog = MaterialDialog(baseActivity)
            .customView(R.layout.custom_dialog_rate_app)
            .cancelOnTouchOutside(false)
        val view = dialog.getCustomView()

        val buttonNo = view.findViewById<MaterialButton>(R.id.buttonNo)
        buttonNo.text = baseActivity.getString(R.string.no_thanks)
        buttonNo.setOnClickListener {
            dialog.dismiss()
            analyticsHelper.sendAnalyticsEvent(
                "rate_app_3_feedback_no"
            )
        }

        val buttonYes = view.findViewById<MaterialButton>(R.id.buttonYes)
        buttonYes.text = baseActivity.getString(R.string.ok_sure)
        buttonYes.setOnClickListener {
            dialog.dismiss()
            analyticsHelper.sendAnalyticsEvent(
                "rate_app_3_feedback_yes"
            )
            // now open the feedback form
            openFeedbackDialog(baseActivity)
        }
        val wantsToRate = view.findViewById<AppCompatTextView>(R.id.textViewCustomDialog)
        wantsToRate.setText(R.string.would_you_mind_to_give_us_some_feedback)
        dialog.show()
    }

    /**
     * Takes a plain Context, since this step only needs strings and startActivity.
     */
    private fun aksIfWantsToReview(context: Context) {
        val dialog = MaterialDialog(context)
            .customView(R.layout.custom_dialog_rate_app)
            .cancelOnTouchOutside(false)
        val view = dialog.getCustomView()

        val buttonNo = view.findViewById<MaterialButton>(R.id.buttonNo)
        buttonNo.setText(R.string.no_thanks)
        buttonNo.setOnClickListener {
            dialog.dismiss()
            analyticsHelper.sendAnalyticsEvent(
                "rate_app_2_rate_no"
            )
        }

        val buttonYes = view.findViewById<MaterialButton>(R.id.buttonYes)
        buttonYes.text = context.getString(R.string.ok_sure)
        buttonYes.setOnClickListener {
            dialog.dismiss()
            analyticsHelper.sendAnalyticsEvent(
                "rate_app_2_rate_yes"
            )
            openPlayStore(context)
        }
        val wantsToRate = view.findViewById<AppCompatTextView>(R.id.textViewCustomDialog)
        wantsToRate.setText(R.string.how_about_rating_on_the_play_store_then)
        dialog.show()
    }


    /**
     * Tries the market scheme first, which the Play Store app handles; if no activity can resolve
     * it, the ActivityNotFoundException leads to the web page for the same package id.
     */
    private fun openPlayStore(context: Context) {
        val appPackageName = context.packageName
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * This method is public, so the feedback form can also be opened without going through the
     * rating chain. The consent explanation is an HTML string rendered through Tools.fromHtml.
     */
    fun openFeedbackDialog(baseActivity: BaseThermostatActivity) {
        val dialog = MaterialDialog(baseActivity)
            .customView(R.layout.custom_dialog_feedback)
            .cancelOnTouchOutside(false)
        val view = dialog.getCustomView()
        val title = view.findViewById<AppCompatTextView>(R.id.textViewPrivacyPolicyConsent)
        val text = baseActivity.getString(R.string.privacy_policy_feedback_explanation)
        title.text = Tools.fromHtml(text)

        val buttonNo = view.findViewById<MaterialButton>(R.id.buttonNo)
        buttonNo.setText(R.string.no_thanks)
        buttonNo.setOnClickListener {
            dialog.dismiss()
            analyticsHelper.sendAnalyticsEvent(
                "rate_app_4_feedback_no"
            )
        }

        val buttonYes = view.findViewById<MaterialButton>(R.id.buttonYes)
        buttonYes.setText(R.string.send_feedback)
        // Fields are read on each tap. Old errors are cleared first, so a field that has since
        // been fixed loses its error. Consent is checked before the message, so only one error
        // shows per tap, and the dialog stays open until both checks pass. The email is not
        // validated and may be empty.
        buttonYes.setOnClickListener {
            val editTextEmail = view.findViewById<TextInputEditText>(R.id.editTextEmail)
            val checkboxAgreeWithPrivacyPolicy = view.findViewById<AppCompatCheckBox>(R.id.gdprCheckbox)
            val editTextSomethingWentWrong = view.findViewById<TextInputEditText>(R.id.editTextComment)
            val email = editTextEmail.text.toString()
            val message = editTextSomethingWentWrong.text.toString()
            checkboxAgreeWithPrivacyPolicy.error = null
            editTextSomethingWentWrong.error = null
            if (!checkboxAgreeWithPrivacyPolicy.isChecked) {
                checkboxAgreeWithPrivacyPolicy.error = baseActivity.getString(R.string.you_have_to_agree_with_our_privacy_policy)
            } else if (TextUtils.isEmpty(message)) {
                editTextSomethingWentWrong.error = baseActivity.getString(R.string.required)
            } else {
                dialog.dismiss()
                analyticsHelper.sendAnalyticsEvent(
                    "rate_app_4_feedback_send"
                )
                sendFeedback(email, message, baseActivity)
            }
        }
        dialog.show()
    }

    private fun sendFeedback(email: String, message: String, baseActivity: BaseThermostatActivity) {
        // GlobalScope is not tied to the dialog or the activity, so the request carries on after
        // the dialog is dismissed; Dispatchers.IO keeps the network call off the main thread.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                restClient.apiServiceWP.feedback(message, email)
            } catch (e: Exception) {
                // A failed request is only logged; the user is not told about it.
                Rlog.e(TAG, e)
            } finally {
                // thank the user whatever the outcome
                withContext(Dispatchers.Main) {
                    dialogHelper.showSimpleDismissDialog(baseActivity, R.string.thankyou)
                }
            }
        }
    }

}
