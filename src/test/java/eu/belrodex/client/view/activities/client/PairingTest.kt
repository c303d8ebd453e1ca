/*
 * Covers pairing between phones against WpServerRule's server. The thermostat phone's
 * CreateQrCodeActivity renders a QR bitmap, ZXing decodes it, and scan() hands the result to
 * ReadQrCodeActivity's scanner handler. The tests then check the client's database, its JWT and
 * the server's listening tokens. Other tests cover invalid and expired codes, the camera choice
 * surviving recreation, the camera permission flow from ClientMainActivity, and the
 * UnregisterForNotificationsWorker that ClientMainActivity schedules on pause and cancels on
 * resume.
 */
package eu.belrodex.client.view.activities.client

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.WpServerRule
import eu.belrodex.client.data.pojos.database.Node
import eu.belrodex.client.data.pojos.database.Thermostat
import eu.belrodex.client.data.pojos.database.User
import eu.belrodex.client.view.activities.client.main.ClientMainActivity
import eu.belrodex.client.view.activities.thermostat.create_qrcode.CreateQrCodeActivity
import eu.belrodex.client.io
import eu.belrodex.client.waitUntil
import eu.belrodex.client.dialogText
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLegacyCanvas

/** Pairing a client phone with the thermostat phone's QR code, and the client listening for pushes while shown. */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    @get:Rule val wp = WpServerRule()

    private fun text(id: Int) = App.instance.getString(id)

    /**
     * The server's listening_tokens for the test account, as plain strings.
     */
    private fun listening() = wp.server.stored(WpServerRule.EMAIL, "listening_tokens")!!.map { it.asText() }

    /**
     * The token saved here is the one expected later in listening_tokens.
     */
    private fun asClientPhone(token: String = "client-phone-token") {
        wp.prefs.saveSelectedRole("client")
        wp.prefs.saveFCMToken(token)
    }

    /** The texts a view draws on a 400x400 canvas. */
    private fun drawnTexts(view: View): String {
        // EXACTLY 400 in both dimensions gives the view a fixed size before it draws.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 400)
        val canvas = Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888))
        view.draw(canvas)
        val shadow = Shadow.extract<ShadowLegacyCanvas>(canvas)
        // Joining the texts with ", " lets a single contains check match texts drawn one after
        // another.
        return (0 until shadow.textHistoryCount).joinToString(", ") { shadow.getDrawnTextEvent(it).text }
    }

    /** Hands a decoded QR code to the scanner's result handler as the scanner does: it clears the handler first. */
    private fun scan(reader: ReadQrCodeActivity, result: Result) {
        val scanner = reader.findViewById<ViewGroup>(R.id.contentFrame).getChildAt(0) as ZXingScannerView
        // Reflection reaches the scanner's mResultHandler field.
        val handler = ZXingScannerView::class.java.getDeclaredField("mResultHandler").apply { isAccessible = true }
        // A null handler means the scanner is not scanning, so the test fails with that message
        // instead of a NullPointerException.
        val receiver = checkNotNull(handler.get(scanner) as ZXingScannerView.ResultHandler?) { "the scanner is not scanning" }
        handler.set(scanner, null)
        receiver.handleResult(result)
    }

    @Test
    fun clientReadsTheThermostatQrCodeAndShowsThatThermostat() {
        // The thermostat phone has uploaded its thermostat and shows its QR code.
        wp.prefs.putJWT(wp.server.jwtFor(WpServerRule.EMAIL))
        wp.upload(Thermostat(1).apply { desiredTemp = 23.5f; autoMode = true; activeProgramId = createNewProgram("Home").id },
            listOf(Node().apply { type = Node.TYPE_TH_RELAY; url = "http://127.0.0.2"; master = true; celsius = 19f }))
        // The thermostat phone's screen requests a pairing code and shows it as a QR bitmap; the
        // test waits until the ImageView holds it.
        val image = Robolectric.buildActivity(CreateQrCodeActivity::class.java).setup().get().findViewById<ImageView>(R.id.imageViewQrCode)
        waitUntil { image.drawable != null }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // RGBLuminanceSource takes ARGB ints row by row, so all the pixels are copied with a
        // stride of bitmap.width.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // PURE_BARCODE tells ZXing that the image holds only the code, as a generated bitmap does.
        val qr = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true))

        // A client phone, paired before with another account, reads it.
        wp.prefs.deleteJWT()
        asClientPhone()
        io {
            // Leftovers of the earlier pairing: user 99, a thermostat at 17 and a TH node.
            wp.db.usersDao().save(User().apply { id = 99; email = "old@example.org"; jwtToken = "old" })
            wp.db.thermostatDao().save(Thermostat(1).apply { desiredTemp = 17f })
            wp.db.nodeDao().save(Node().apply { type = Node.TYPE_TH; url = "http://127.0.0.9" })
        }
        val reader = Robolectric.buildActivity(ReadQrCodeActivity::class.java).setup().get()
        scan(reader, qr)
        waitUntil { reader.isFinishing }
        // After the scan, the user row belongs to the new account, the old thermostat and nodes
        // are gone, and this phone's token is listening.
        assertEquals(WpServerRule.EMAIL, io { wp.db.usersDao().get() }!!.email)
        assertNull(io { wp.db.thermostatDao().getThermostat() })
        assertEquals(emptyList<Node>(), io { wp.db.nodeDao().loadAll() })
        assertEquals(listOf("client-phone-token"), listening())

        // The main screen then downloads and shows the thermostat.
        val main = Robolectric.buildActivity(ClientMainActivity::class.java).setup().get()
        // The switch checked means the downloaded thermostat, saved with autoMode true, has been
        // applied.
        waitUntil { main.findViewById<SwitchCompat>(R.id.switchModeAuto).isChecked }
        assertEquals(View.GONE, main.findViewById<View>(R.id.pleaseReadQRContainer).visibility)
        assertEquals(23.5f, io { wp.db.thermostatDao().getThermostat() }!!.desiredTemp)
        // The uploaded node sets no humidity, and the dial shows it as 0.0%.
        assertTrue(drawnTexts(main.findViewById(R.id.masterSensorView)).contains("T: 19.0º, H: 0.0%"))
    }

    @Test
    fun invalidOrExpiredCodeShowsItsErrorAndScanningGoesOn() {
        wp.prefs.putJWT(wp.server.jwtFor(WpServerRule.EMAIL))
        // With a negative lifetime, each token created afterwards is already expired.
        wp.server.setPairingTokenLifetime(-60)
        // The token is created with the thermostat phone's JWT, which is then deleted so the
        // client starts unpaired.
        val expired = io { wp.api.createStandardToken() }.token
        wp.prefs.deleteJWT()
        asClientPhone()
        val reader = Robolectric.buildActivity(ReadQrCodeActivity::class.java).setup().get()
        // A malformed string and an expired token must each give the invalid-QR dialog, leave no
        // JWT and keep the reader open. The second pass also proves that the scanner got a handler
        // again, since scan() fails while it is null.
        for (code in listOf("not-a-pairing-code", expired)) {
            scan(reader, Result(code, null, null, BarcodeFormat.QR_CODE))
            waitUntil { dialogText().contains(text(R.string.error_invalid_qr_code)) }
            ShadowDialog.getLatestDialog().dismiss()
            assertNull(wp.prefs.getJWT())
            assertFalse(reader.isFinishing)
        }
    }

    @Test
    fun cameraSwitchTakesTheNextCameraAndKeepsItWhenRecreated() {
        // Camera 0 is the default and camera 1 faces front; the switch button moves from 0 to 1.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val reader = Robolectric.buildActivity(ReadQrCodeActivity::class.java).setup()
        reader.get().findViewById<View>(R.id.fabSwitchCamera).performClick()
        assertEquals(1, reader.get().selectedCameraId)
        // The selected id survives recreate().
        reader.recreate()
        assertEquals(1, reader.get().selectedCameraId)
    }

    @Test
    fun qrScreenShowsAFailedRequestInTheErrorDialog() {
        wp.prefs.putJWT(wp.server.jwtFor(WpServerRule.EMAIL))
        // With the server stopped, the QR screen's request fails.
        wp.server.stop()
        Robolectric.buildActivity(CreateQrCodeActivity::class.java).setup()
        waitUntil { dialogText().contains(text(R.string.network_error)) }
    }

    @Test
    fun readButtonAsksForTheCameraAndExplainsARefusal() {
        asClientPhone()
        val main = Robolectric.buildActivity(ClientMainActivity::class.java).setup().get()
        waitUntil { main.findViewById<View>(R.id.pleaseReadQRContainer).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.btReadQrCode).performClick()
        // Robolectric records the permission request instead of showing a system dialog.
        val request = shadowOf(main).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        // Calls the activity's result callback directly with a denial.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil { dialogText().contains(text(R.string.explanation_external_storage_and_camera_permission)) }

        ShadowDialog.getLatestDialog().dismiss()
        // With the permission granted, the same button starts the reader right away.
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.findViewById<View>(R.id.btReadQrCode).performClick()
        assertEquals(ReadQrCodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun clientListensWhileShownAndStopsTenMinutesAfterLeaving() {
        wp.logIn()
        asClientPhone()
        wp.upload(Thermostat(1))
        val screen = Robolectric.buildActivity(ClientMainActivity::class.java).setup()
        waitUntil { listening() == listOf("client-phone-token") }
        val workManager = WorkManager.getInstance(App.instance)
        // The work is unique by name, so single() also asserts that only one request exists.
        fun unregister() = workManager.getWorkInfosForUniqueWork("UnregisterForNotificationsWorker").get().single()

        screen.pause()
        // Pausing schedules the unregistering with a ten-minute delay.
        assertEquals(10 * 60_000L, unregister().initialDelayMillis)
        // The test driver marks that delay as met, so the worker runs now and removes the token
        // from the server's list.
        WorkManagerTestInitHelper.getTestDriver(App.instance)!!.setInitialDelayMet(unregister().id)
        waitUntil { listening().isEmpty() }

        screen.resume()
        waitUntil { listening() == listOf("client-phone-token") }
        // Pausing again schedules a new unregister, and resuming within the delay cancels it.
        screen.pause()
        val pending = unregister()
        screen.resume()
        waitUntil { workManager.getWorkInfoById(pending.id).get()!!.state == WorkInfo.State.CANCELLED }
    }
}
