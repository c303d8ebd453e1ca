/*
 * Shows a screen that fetches a token from a REST service when it opens and displays that token as
 * a QR code image. onCreate inflates the layout and sets up the toolbar's back navigation, then
 * starts obtainCode. obtainCode asks the injected client for a standard token. On success it
 * passes the token string to show, which renders it into the image view. On failure it passes the
 * wrapped exception to handleError.
 */
package eu.belrodex.client.view.activities.thermostat.create_qrcode

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import eu.belrodex.client.App
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.data.retrofit.RestClientWP
import eu.belrodex.client.databinding.ActivityQrCreateBinding
import eu.belrodex.client.helpers.CustomSimpleDialogInterface
import eu.belrodex.client.helpers.IErrorHelper
import eu.belrodex.client.helpers.Rlog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.glxn.qrgen.android.QRCode

class CreateQrCodeActivity : BaseKotlinActivity() {

    companion object {
        /**
         * Log tag passed to Rlog when the QR code has been shown.
         */
        private val TAG = "CreateQrCodeActivity"
    }

    /**
     * Assigned in onCreate before obtainCode starts, so show can safely reach the image view once
     * the token arrives.
     */
    private lateinit var binding: ActivityQrCreateBinding

    @Inject lateinit var errorHelper: IErrorHelper

    /**
     * Supplies the service that creates the token; it is filled by injectDependencies through the
     * app component.
     */
    @Inject lateinit var restClientWP: RestClientWP

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrCreateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.toolbar.setTitle(R.string.title_activity_link_witk_qr_code)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding.toolbar.toolbar.setNavigationOnClickListener { customFinishTransition() }
        // Called after setContentView, so the binding already exists by the time the result
        // reaches show.
        obtainCode()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's navigation click and the home menu item both close the screen through the
        // same customFinishTransition.
        return if (item.itemId == android.R.id.home) {
            customFinishTransition()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun injectDependencies() {
        App.instance.appComponent.inject(this)
    }

    private fun obtainCode() {
        // The request runs on the IO dispatcher so the network call never blocks the main thread.
        // Both success and failure switch back to Main, because views and dialogs may only be
        // touched there. Leaving the screen cancels the request.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val standardToken = restClientWP.apiServiceWP.createStandardToken()

                withContext(Dispatchers.Main) {
                    show(standardToken.token)
                }
            } catch (e: java.lang.Exception) {
                withContext(Dispatchers.Main) {
                    handleError(CustomException(e))
                }
            }
        }
    }

    fun show(token: String) {
        // Encodes the token as a 1024×1024-pixel bitmap with error correction level H, which lets
        // the code be read with roughly 30% of it damaged.
        val bitmap = QRCode.from(token)
                .withSize(1024, 1024)
                .withErrorCorrection(ErrorCorrectionLevel.H)
                .bitmap()
        binding.imageViewQrCode.setImageBitmap(bitmap)
        Rlog.d(TAG, "Showed QR Code")
    }

    private fun showErrorGeneratingQR() {
        dialogHelper.showSimpleDismissDialog(this, R.string.error_can_not_generate_qrcode,
                object :CustomSimpleDialogInterface {
                    override fun onDismissed() {
                        customFinishTransition()
                    }
                })
    }
}
