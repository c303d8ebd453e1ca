/*
 * Scans a QR code with the device camera and trades the scanned text for a JWT, then loads the
 * user and resets local data. onCreate builds a scanner view limited to QR codes, onResume counts
 * the cameras and starts the one in selectedCameraId, and onPause stops it. handleResult stops the
 * camera and hands the text to useBarcode, which works on an IO coroutine: exchange the token,
 * store the JWT, fetch and save the user, clear the other tables, then refresh and register for
 * FCM before finishing. On any failure the JWT is deleted and onError restores the screen and
 * restarts scanning.
 */
package eu.belrodex.client.view.activities.client

import android.hardware.Camera
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.evernote.android.state.State
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result

import eu.belrodex.client.App
import eu.belrodex.client.GlobalVariables
import eu.belrodex.client.R
import eu.belrodex.client.base.BaseKotlinActivity
import eu.belrodex.client.custom_exceptions.CustomException
import eu.belrodex.client.data.pojos.transporter.ExchangeTokenTransporter
import eu.belrodex.client.data.retrofit.RestClientWP
import eu.belrodex.client.data.room.AppDatabase
import eu.belrodex.client.databinding.ActivityQrReadBinding
import eu.belrodex.client.helpers.IErrorHelper
import eu.belrodex.client.helpers.IRegisterForFCMCallback
import eu.belrodex.client.helpers.Rlog

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * Scan the barcodes in qr format with your camera
 * */

class ReadQrCodeActivity : BaseKotlinActivity(), ZXingScannerView.ResultHandler {

    @Inject
    lateinit var appDatabase: AppDatabase

    @Inject
    lateinit var errorHelper: IErrorHelper

    @Inject
    lateinit var restClientWP: RestClientWP

    /* ATTRIBUTES */

    @State
    var selectedCameraId = 0
    /**
     * Stays -1 until onResume reads the real count; with -1 the wrap check in
     * onCameraSwitchPressed would reset any id to 0.
     */
    var numberOfCameras = -1

    private lateinit var binding: ActivityQrReadBinding
    private lateinit var mScannerView: ZXingScannerView

    /* OVERRIDDEN */

    override fun handleResult(result: Result?) {
        mScannerView.stopCamera()
        // A null result becomes the literal text "null", because toString on a null reference
        // returns that string.
        useBarcode(result?.text.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrReadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.toolbar.setTitle(R.string.title_activity_read_qr_code)
        binding.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding.toolbar.toolbar.setNavigationOnClickListener { finish() }
        binding.progressbar.visibility = View.GONE
        binding.fabSwitchCamera.setOnClickListener { onCameraSwitchPressed() }
        setUpScannerView()
    }

    private fun onCameraSwitchPressed() {
        mScannerView.stopCamera()
        // Cycles through camera ids, e.g. with two cameras id 1 becomes 2, which is not below 2,
        // so it wraps to 0.
        if (++selectedCameraId >= numberOfCameras) {
            selectedCameraId = 0
        }
        mScannerView.startCamera(selectedCameraId)
    }

    private fun setUpScannerView() {
        mScannerView = ZXingScannerView(this)
        // Must follow the assignment above, since setupFormats reads the lateinit mScannerView.
        setupFormats()
        binding.contentFrame.addView(mScannerView)
    }

    fun setupFormats() {
        val formats = ArrayList<BarcodeFormat>()
        formats.add(BarcodeFormat.QR_CODE)
        mScannerView.setFormats(formats)
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume; with exactly one camera the switch button is hidden.
        numberOfCameras = Camera.getNumberOfCameras()
        if (numberOfCameras == 1) {
            binding.fabSwitchCamera.hide()
        }

        mScannerView.setResultHandler(this)
        mScannerView.setFlash(false)
        mScannerView.setAutoFocus(true)
        mScannerView.setLaserEnabled(true)
        mScannerView.setAspectTolerance(0.5f)
        mScannerView.setSquareViewFinder(true)
        // Uses the id restored from saved state, so a recreated screen reopens the same camera.
        mScannerView.startCamera(selectedCameraId)

        mScannerView.setShouldScaleToFill(true)
        if (GlobalVariables.DEBUG) {
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId;
        when (id) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item);
    }

    override fun injectDependencies() {
        // Fills the three @Inject fields from the application's component.
        App.instance.appComponent.inject(this);
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera while paused; onResume starts it again.
        mScannerView.stopCamera()
    }

    /* OWN BUSINESS RELATED */

    private fun useBarcode(token: String) {
        binding.progressbar.visibility = View.VISIBLE
        binding.blackOverlay.visibility = View.VISIBLE
        sendCustomEvent("_barcode_scanned")
        // The steps run in order, and an exception in any of them skips the rest and lands in the
        // catch block.
        GlobalScope.launch(Dispatchers.IO){
            try {
                downloadNewJwtToken(token)
                downloadUserAndClearDatabase()
                persistenceService.refreshTokenAndRegisterForFCM(object : IRegisterForFCMCallback {
                    override fun onFinished() {
                        sendCustomEvent("_barcode_scanned_sucess")
                        customFinishTransition()
                    }
                })
            } catch (e: Exception) {
                // Removes a JWT that may already have been stored by downloadNewJwtToken when a
                // later step failed.
                preferencesHelper.deleteJWT()
                withContext(Dispatchers.Main) {
                    sendCustomEvent("_barcode_error")
                    onError(e)
                }
            }
        }
    }

    private suspend fun downloadNewJwtToken(token: String) {
        withContext(Dispatchers.IO){

            val transporter = ExchangeTokenTransporter(token)
            val exchanged = restClientWP.apiServiceWP.exchangeStandardToken(transporter)
            // The JWT is stored before downloadUserAndClearDatabase runs, which useBarcode calls
            // next.
            preferencesHelper.putJWT(exchanged.token)
        }
    }

    private suspend fun downloadUserAndClearDatabase(){
        withContext(Dispatchers.IO){
            val user = restClientWP.apiServiceWP.getUser()
            // Emptying the users table before saving leaves the fetched user as its only row;
            // thermostat and node rows are dropped without replacement.
            appDatabase.usersDao().deleteAll()
            appDatabase.usersDao().save(user)
            appDatabase.thermostatDao().deleteAll()
            appDatabase.nodeDao().deleteAll()
            analyticsHelper.sendLoginEvent()
        }

    }

    fun onError(e: Exception){
        // Posts to the UI thread because the views below must not be touched from a background
        // thread; from useBarcode it is already on Main.
        runOnUiThread{
            Rlog.e(TAG, e)
            binding.progressbar.visibility = View.GONE
            binding.blackOverlay.visibility = View.GONE
            handleError(CustomException(e))
            // The scanner drops its result handler before handing a result over, so it is given
            // again for the next scan, on the camera that was in use.
            mScannerView.setResultHandler(this)
            mScannerView.startCamera(selectedCameraId)
        }



    }

}
