/*
 * Robolectric tests for the rating prompt that the main screen's power button raises. Each test
 * presets the power-on counter to 49 and presses the button twice: the first press must not show
 * the question, and the second must show it. The unhappy path agrees to give feedback and runs the
 * form's checks in order: consent first, then the required comment. The test expects the loopback
 * server to have stored the typed message and email. The happy path expects an activity started
 * with the app's market details URI.
 */
package eu.belrodex.client.helpers

import android.app.Dialog
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.view.activities.common.OtherScreensRule
import eu.belrodex.client.view.activities.common.OtherScreensFixture.configure
import eu.belrodex.client.view.activities.common.OtherScreensFixture.dialogShowing
import eu.belrodex.client.texts
import eu.belrodex.client.waitUntil
import eu.belrodex.client.view.activities.thermostat.main.ThermostatMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RateHelperTest {
    @get:Rule
    val rule = WpServerRule()

    @get:Rule
    val screens = OtherScreensRule()

    private lateinit var main: ThermostatMainActivity

    /**
     * Looks the id up inside the MaterialDialog's custom view. The cast fails for any other kind
     * of dialog.
     */
    private fun view(dialog: Dialog, id: Int): View = (dialog as MaterialDialog).getCustomView().findViewById(id)

    /** The question comes with the 50th press of the power button (presses are counted until then). */
    private fun pressPowerUntilAsked(): Dialog {
        configure(rule)
        main = screens.open(ThermostatMainActivity::class.java)
        // With 49 stored presses, the first click below must leave the question hidden and the
        // second click must show it.
        rule.prefs.setNumberOfTimesPoweredOn(49)
        main.findViewById<View>(R.id.fabPower).performClick()
        val question = main.getString(R.string.are_you_happy_with_our_app)
        // Searches every dialog shown so far, not just the latest one. So the question appearing
        // early anywhere, even under another dialog, fails the test.
        assertFalse(ShadowDialog.getShownDialogs().any { question in texts(it.window!!.decorView) })
        main.findViewById<View>(R.id.fabPower).performClick()
        return dialogShowing(question)
    }

    @Test
    fun anUnhappyUserSendsFeedbackOnceConsenting() {
        view(pressPowerUntilAsked(), R.id.buttonNo).performClick()
        view(dialogShowing(main.getString(R.string.would_you_mind_to_give_us_some_feedback)), R.id.buttonYes).performClick()
        val form = dialogShowing(main.getString(R.string.send_feedback))
        (view(form, R.id.editTextEmail) as EditText).setText("someone@example.com")
        // Submitting with an email but no consent must keep the form open and put the
        // privacy-policy error on the checkbox.
        view(form, R.id.buttonYes).performClick()
        val consent = view(form, R.id.gdprCheckbox) as CheckBox
        assertEquals(main.getString(R.string.you_have_to_agree_with_our_privacy_policy), consent.error)
        consent.isChecked = true
        // With consent given but the comment still empty, the next check puts the required error
        // on the comment field.
        view(form, R.id.buttonYes).performClick()
        assertEquals(main.getString(R.string.required), (view(form, R.id.editTextComment) as EditText).error) // the comment

        (view(form, R.id.editTextComment) as EditText).setText("The boiler starts late")
        view(form, R.id.buttonYes).performClick()
        dialogShowing(main.getString(R.string.thankyou))
        // The server's stored feedback is read as JSON entries. The first entry must carry exactly
        // the message and email typed above.
        val feedback = rule.server.stored(null, "feedback")
        assertEquals(listOf("The boiler starts late", "someone@example.com"), listOf(feedback[0]["message"].asText(), feedback[0]["email"].asText()))
    }

    @Test
    fun aHappyUserIsSentToTheStore() {
        view(pressPowerUntilAsked(), R.id.buttonYes).performClick()
        view(dialogShowing(main.getString(R.string.how_about_rating_on_the_play_store_then)), R.id.buttonYes).performClick()
        val store = Uri.parse("market://details?id=" + main.packageName)
        // Drains nextStartedActivity until it returns null on each try, while the main looper
        // keeps running between tries. This lets the store intent be started after the click has
        // returned.
        waitUntil("the store page") { generateSequence { shadowOf(main).nextStartedActivity }.any { it.data == store } }
    }
}
