/*
 * Hosts the three-tab main screen and the work that starts with it. onCreate may first show an
 * interstitial ad; proceedWithMainFlow then queues a contact sync and runs deployMainUI.
 * deployMainUI schedules first-start alarms, builds the drawer, pager and tab buttons, picks the
 * opening tab from intent extras, installs the back handling and then acts on a file id or an
 * outgoing file passed in the intent. Incoming files are read from the database through a
 * listener, and outgoing ones are optionally RSA-encrypted and uploaded to Firebase Storage under
 * the user's uid, with progress shown in the dialog kept in progressDialog. downloadFile fetches a
 * stored file into the app's files directory.
 */
package sk.talberel.videocall.activities

import adapters.MainPagerAdapter
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.activity.addCallback
import androidx.core.view.GravityCompat
import androidx.lifecycle.TargetFunction1
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.listeners2.BaseThemedActivity
import app.listeners2.ActivityStartTask
import app.listeners2.BillingActivityCallback
import app.listeners2.DrawerItemListener
import app.listeners2.MainActivityAction
import app.listeners2.MainActivityResultCallback
import base.MainActivityTask
import app.listeners2.MainDrawerListener
import app.listeners2.MainTabClickListener
import callbacks.UploadCallback
import com.google.android.gms.common.api.internal.BillingManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.recommended.videocall.R
import common.AppHelper
import preferences.AppPreferences
import androidx.activity.result.contract.ActivityResultContracts
import app.videocall.RemoteConfigListener
import databinding.ActivityMainBinding
import delegates.ActivityDelegate
import events.ActivityEventListener
import app.ui.ContactsMenuFragment
import app.ui.ScheduledCallsFragment
import app.ui.VideoCallMenuFragment
import app.util.AppUtils
import pager.MainPageChangeCallback
import remote.CloudFunctions
import sk.talberel.videocall.ContactsWorker
import sk.talberel.videocall.GooglePlayApp
import sk.talberel.videocall.models.FileMessage
import sk.talberel.videocall.models.LocalNotification
import sk.talberel.videocall.models.drawer.DrawerBuilder
import sk.talberel.videocall.services.LocalPushService
import app.schedule.FileDownloadFailureListener
import app.schedule.FileDownloadSuccessListener
import utils.FirebaseUtils
import utils.TransferProgressListener
import app.schedule.TwilioUpdateCallback
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Calendar

class MainActivity : BaseThemedActivity() {
    @JvmField var pagerAdapter: MainPagerAdapter? = null
    @JvmField var drawer: DrawerBuilder? = null
    @JvmField var billingManager: BillingManager? = null
    /**
     * MainActivityAction kind 5 makes the binding on first read and the result is cast; onCreate
     * reads it first, when it sets the content view.
     */
    val binding by lazy { MainActivityAction(5, this).invoke() as ActivityMainBinding }

    @JvmField val app = GooglePlayApp.instance
    private val prefs = AppPreferences.getInstance()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val mainTask = MainActivityTask(this, 0)

    /**
     * Both launchers are registered while the activity is being constructed, because the result
     * API requires registration before the activity is started.
     */
    @JvmField val subscriptionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityResultCallback(0, this))
    @JvmField val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityResultCallback(1, this))

    @JvmField var progressDialog: ProgressDialog? = null
    @JvmField var selectedDrawerItem: Int? = null
    @JvmField var pendingMessage: FileMessage? = null

    private val drawerItemListener = DrawerItemListener(this)
    /** The billing callback of this screen; ActivityStartTask kind 0 builds the billing manager with it. */
    @JvmField val billingCallback = BillingActivityCallback(this, 0)


    /**
     * Opens the new call screen when AppPreferences reports the app as unlocked, and the guide
     * screen otherwise.
     */
    fun launchCallScreen() {
        if (AppPreferences.isUnlocked()) {
            startActivity(Intent(this, NewVideoCallActivity::class.java))
        } else {
            startActivity(Intent(this, GuideActivity::class.java))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun highlightTab(mainActivity: MainActivity, imageButton: ImageButton){
            mainActivity.binding.videoCallButton.alpha = 0.5f
            mainActivity.binding.scheduledCallsButton.alpha = 0.5f
            mainActivity.binding.contactsButton.alpha = 0.5f

            imageButton.alpha = 1.0f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        AppHelper.applyTopInset(binding.toolbar)
        AppHelper.applyBottomInset(binding.viewPager)

        // The extra is removed right after it is read, so later reads of this intent in this
        // instance see no ad request.
        val showInterstitial = intent.getBooleanExtra("show_interstitial_ad", false)
        intent.removeExtra("show_interstitial_ad")

        // When an ad is shown, the main flow starts only from the ad's completion callback;
        // otherwise it starts at once.
        if (showInterstitial && app.isInterstitialReady) {
            app.showInterstitialAd(this) { proceedWithMainFlow() }
        } else {
            proceedWithMainFlow()
        }

        // The users/<uid> node gets twilio set to true only while the preference
        // user_twilio_updated is not true; this method reads that preference but never sets it.
        val uid = FirebaseAuth.getInstance().uid
        if (uid != null && !AppPreferences.getInstance().getBoolean("user_twilio_updated")) {
            val ref = FirebaseDatabase.getInstance().getReference("users/$uid")
            val updates = mapOf<String, Any>("twilio" to true)
            ref.updateChildren(updates, TwilioUpdateCallback())
        }

        Log.d("FirebaseAuthUtils", FirebaseAuth.getInstance().uid.toString())
    }

    private fun proceedWithMainFlow() {
        // The sync is queued before the UI is built, and both wait for the ad callback whenever an
        // interstitial is shown.
        scheduleContactSync()
        deployMainUI()
    }

    private fun scheduleContactSync() {
        val tag = "update_contacts"
        val workRequest = OneTimeWorkRequest
            .Builder(ContactsWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).build()

        // With ExistingWorkPolicy.KEEP, a request named update_contacts that is still pending or
        // running stays and this new one is dropped, so repeated starts queue at most one sync;
        // the work runs only while a network connection is available.
        WorkManager.getInstance(this)
            .enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, workRequest)
    }

    fun deployMainUI() {
        // scheduleAlarms checks its own preference flags, so a second call to deployMainUI does
        // not set the first-start alarms or the games alarm again.
        scheduleAlarms()

        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_menu)
            setDisplayHomeAsUpEnabled(true)
        }

        binding.drawerLayout.addDrawerListener(MainDrawerListener(this, 0))
        drawer = DrawerBuilder(this)
            .withDrawerItemClickListener(drawerItemListener)
            .build()

        // The fragment order fixes the page indexes used below and in the back handler: 0 video
        // calls, 1 scheduled calls, 2 contacts.
        pagerAdapter = MainPagerAdapter(
            this, listOf(
                VideoCallMenuFragment(),
                ScheduledCallsFragment(),
                ContactsMenuFragment()
            )
        )

        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(MainPageChangeCallback(this@MainActivity, 2))
        binding.videoCallButton.setOnClickListener(MainTabClickListener(0, this@MainActivity))
        binding.scheduledCallsButton.setOnClickListener(MainTabClickListener(1, this@MainActivity))
        binding.contactsButton.setOnClickListener(MainTabClickListener(2, this@MainActivity))

        val contactName = intent.getStringExtra("contact_name") ?: ""
        // The first matching case wins. When show_scheduled_calls is set, page 1 opens even if a
        // contact_name is also present; when only a non-empty contact_name is given, page 2 opens;
        // when neither applies, the fcmType extra is handled instead and the pager is not moved
        // here.
        when {
            intent.getBooleanExtra("show_scheduled_calls", false) -> binding.viewPager.currentItem = 1
            intent.getBooleanExtra("show_contact_list", false) || contactName.isNotEmpty() -> binding.viewPager.currentItem = 2
            else -> handleFcmType()
        }

        FirebaseUtils.initialize()
        val adsHelper = app.adsHelper
        ActivityStartTask(adsHelper, this, 1).invoke()

        // Back closes the open drawer first, then returns to the first tab, and finishes only from
        // the first tab, through TargetFunction1 kind 2 (which shows the exit dialog while a native ad is
        // loaded for a user who is not premium).
        onBackPressedDispatcher.addCallback(this) {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            } else if (binding.viewPager.currentItem != 0) {
                binding.viewPager.currentItem = 0
            } else {
                TargetFunction1(this@MainActivity, 2).invoke(this)
            }
        }

        // Incoming file extras are handled last, after everything above is in place.
        handleIncomingIntents()
    }

    private fun handleFcmType() {
        // A missing intent or fcmType ends the method here; an unknown type matches no case and
        // does nothing.
        val fcmType = intent?.getStringExtra("fcmType") ?: return
        // Each known type posts its MainActivityAction one second later through postDelayedAction;
        // the two premium offers are posted only for a user who is not premium.
        when (fcmType) {
            "premium" -> if (!AppPreferences.isPremium()) postDelayedAction(MainActivityAction(1, this))
            "free premium" -> if (!AppPreferences.isPremium()) postDelayedAction(MainActivityAction(2, this))
            "gamezop" -> postDelayedAction(MainActivityAction(6, this))
            "horoscopes" -> postDelayedAction(MainActivityAction(7, this))
            "contacts" -> postDelayedAction(MainActivityAction(3, this))
            "schedule" -> postDelayedAction(MainActivityAction(4, this))
            "unlock" -> postDelayedAction(MainActivityAction(0, this))
        }
    }

    private fun handleIncomingIntents() {
        // A fileId takes precedence: when both extras are present, only the incoming file is
        // handled and output_file is left in the intent.
        val fileId = intent.getStringExtra("fileId")
        val videoFile = intent.getStringExtra("output_file")

        when {
            !fileId.isNullOrEmpty() -> {
                // The extra is removed before the lookup, so a later run of this method in the
                // same instance does not load the file again.
                intent.removeExtra("fileId")
                showProgressDialog(R.string.new_file, false)

                val messagesRef = FirebaseDatabase.getInstance().getReference("videoMessages/$fileId")
                messagesRef.addListenerForSingleValueEvent(ActivityEventListener(this, 10))
            }

            !videoFile.isNullOrEmpty() -> {
                intent.removeExtra("output_file")
                val phoneNumber = intent.getStringExtra("phoneNumber")
                val encodedPublicKey = intent.getStringExtra("publicKey")

                // Base64 text of an X.509 public key is turned into an RSA key. When the key
                // factory rejects the algorithm or the key spec, publicKey is null and the file is
                // uploaded without encryption.
                val publicKey = if (!encodedPublicKey.isNullOrEmpty()) {
                    try {
                        val keySpec = X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.DEFAULT))
                        KeyFactory.getInstance("RSA").generatePublic(keySpec)
                    } catch (e: NoSuchAlgorithmException) {
                        null
                    } catch (e: InvalidKeySpecException) {
                        null
                    }
                } else null

                val isVideoMessage = intent.getBooleanExtra("is_video_message", false)
                val title = if (isVideoMessage) R.string.new_video_message else R.string.new_file
                showProgressDialog(title, true)

                val callback = UploadCallback(this, isVideoMessage)
                val isEncrypted = publicKey != null

                // With no signed-in user there is no uid folder to upload into, so the callback's
                // onError is called and nothing is uploaded.
                val uid = FirebaseAuth.getInstance().uid ?: run {
                    callback.onError("An unexpected error has occurred.")
                    return
                }

                val fileModel = FileMessage().apply { this.isVideoMessage = isVideoMessage }

                // A video message always gets .mp4. Any other file takes the extension, dot
                // included, from its display name: "report.final.pdf" gives ".pdf". A name with no
                // dot leaves fileExt as FileMessage set it.
                if (isVideoMessage) {
                    fileModel.fileExt = ".mp4"
                } else {
                    val uri = Uri.parse(videoFile)
                    contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (nameIndex >= 0) {
                                val filename = cursor.getString(nameIndex)
                                val dotIndex = filename.lastIndexOf(".")
                                if (dotIndex >= 0) {
                                    fileModel.fileExt = filename.substring(dotIndex)
                                }
                            }
                        }
                    }
                }

                try {
                    // With a key, encryptFile is given the source address and the file is then
                    // taken from fileModel.file; without a key, the file is the path part of the
                    // given URI.
                    if (isEncrypted) {
                        fileModel.encryptFile(this, publicKey, videoFile)
                    } else {
                        val fileUri = Uri.parse(videoFile)
                        fileModel.file = fileUri.path?.let(::File)
                    }
                } catch (e: IOException) {
                    // A file that could not be read or encrypted is reported below as missing
                    fileModel.file = null
                }

                val file = fileModel.file
                if (file == null) {
                    callback.onError("An unexpected error has occurred while uploading file.")
                    return
                }

                val inputStream = try {
                    // An unencrypted file is read from the address it was given, a content or file URI.
                    contentResolver.openInputStream(if (isEncrypted) Uri.fromFile(file) else Uri.parse(videoFile))
                } catch (e: IOException) {
                    callback.onError("An unexpected error has occurred while uploading file.")
                    return
                }

                // openInputStream returns null when the content provider cannot supply a stream,
                // and that case is reported like a read failure.
                if (inputStream == null) {
                    callback.onError("An unexpected error has occurred while uploading file.")
                    return
                }

                // Files go under a folder named by the uid, with the nanosecond clock in the name,
                // and an encrypted upload always ends in .txt. For example, uid abc and a plain
                // .pdf give abc/file_123456789.pdf.
                val storageRef = FirebaseStorage.getInstance().getReference(uid)
                val suffix = if (isEncrypted) ".txt" else fileModel.fileExt
                val fileRef = storageRef.child("file_${System.nanoTime()}$suffix")
                val uploadTask = fileRef.putStream(inputStream)
                uploadTask.addOnProgressListener(TransferProgressListener(callback, 1))
                // Once the upload task ends, the file's download URL is requested, and the
                // callback gets that URL task together with the model and the recipient phone
                // number.
                uploadTask.continueWithTask { fileRef.downloadUrl }
                    .addOnCompleteListener { task ->
                        callback.onUploadComplete(task, fileModel, phoneNumber)
                    }
            }
            else -> {
                // No file extras received
            }
        }
    }


    fun setBottomBarVisible(visible: Boolean) {
        // Looks up the first attached VideoCallMenuFragment; when none is attached, the call does
        // nothing.
        supportFragmentManager.fragments
            .firstOrNull { it is VideoCallMenuFragment }
            ?.let { fragment ->
                (fragment as VideoCallMenuFragment).binding.bottomBar.visibility = if (visible) View.VISIBLE else View.GONE
            }
    }

    fun showProgressDialog(title: Int, isUpload: Boolean) {
        // The user cannot cancel the dialog, which shows a horizontal bar; its message reads
        // uploading or downloading according to isUpload.
        val dialog = ProgressDialog(this)
        dialog.setTitle(title)
        dialog.setMessage(getString(if (isUpload) R.string.uploading else R.string.downloading))
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        dialog.setCancelable(false)
        dialog.show()
        // The dialog is kept in progressDialog so that code outside this method can reach it.
        progressDialog = dialog
    }

    override fun onPause() {
        super.onPause()
        // Drops every callback and message queued on mainHandler when the activity pauses.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button, which shows the menu icon set in deployMainUI, opens the drawer from
        // the start edge.
        if (item.itemId == android.R.id.home) {
            binding.drawerLayout.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun scheduleAlarms() {
        // The preference defaults to true, so this block runs on the first call ever and is
        // skipped once the flag is committed as false at its end.
        if (prefs.sharedPreferences.getBoolean("first_app_start", true)) {
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager

            // 60 seconds after the first start, send the unlock video call notification
            var intent = Intent(this, LocalPushService::class.java).apply {
                putExtra("type", "unlock_video_call")
            }

            // Each alarm has its own request code, so the four PendingIntents stay separate even
            // where their intents are equal, as with the two unlock alarms; FLAG_UPDATE_CURRENT
            // refreshes the extras of an existing one that has the same code.
            val unlockVideoPendingIntent = PendingIntent.getBroadcast(
                this, LocalNotification.RC_UNLOCK_VIDEO_CALL, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60_000, unlockVideoPendingIntent)

            // From tomorrow on, repeat the unlock video call notification daily
            var intent2 = Intent(this, LocalPushService::class.java)
            intent2.putExtra("type", "unlock_video_call")

            val dailyUnlockPendingIntent = PendingIntent.getBroadcast(
                this, LocalNotification.RC_UNLOCK_VIDEO_CALL_REMINDER, intent2,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // The first daily repeat falls at the current time of day, one calendar day later: a
            // first start at 14:30 repeats at 14:30 from the next day on.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, 1)

            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
                AlarmManager.INTERVAL_DAY, dailyUnlockPendingIntent)

            // In 24 hours, send the file transfer notification
            intent = Intent(this, LocalPushService::class.java)
            intent.putExtra("type", "file_transfer")

            val fileTransferPendingIntent = PendingIntent.getBroadcast(
                this, LocalNotification.RC_FILE_TRANSFER, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // 24 * 60 * 60 * 1000 is 86,400,000 ms and the 48-hour product below is 172,800,000
            // ms; both fit in an Int before they are added to the Long clock value.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 24 * 60 * 60 * 1000, fileTransferPendingIntent)

            // In 2 days, send the share screen notification
            intent = Intent(this, LocalPushService::class.java)
            intent.putExtra("type", "share_screen")

            val shareScreenPendingIntent = PendingIntent.getBroadcast(
                this, LocalNotification.RC_SHARE_SCREEN, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 48 * 60 * 60 * 1000, shareScreenPendingIntent)

            prefs.editor.putBoolean("first_app_start", false)
            prefs.editor.commit()
        }
        // Sync settings at most every 8 hours
        if (AppUtils.isOnline() && prefs.sharedPreferences.getLong("last_settings_update_time", 0) + 28_800_000 <= System.currentTimeMillis()) {
            CloudFunctions.call("app-data", null).addOnCompleteListener(RemoteConfigListener(1))
        }

        // Games notifications
        if (!AppPreferences.getInstance().getBoolean("gamezop_alarm_set")) {
            // Both flags are committed before the alarm is set, so later calls skip this block;
            // the first games alarm is set 3,600,000 ms (one hour) ahead with type_choose.
            val alarmEditor = AppPreferences.getInstance().editor
            alarmEditor.putBoolean("gamezop_alarm_set", true)
            alarmEditor.commit()
            val gamesEditor = AppPreferences.getInstance().editor
            gamesEditor.putBoolean("games_notifications", true)
            gamesEditor.commit()
            AppHelper.setGamesAlarm(this, System.currentTimeMillis() + 3_600_000, "type_choose")
            AppUtils.scheduleGamesNotifications(this)
        }
    }

    fun postDelayedAction(callback: ()-> Any?) {
        // The callback runs on the main thread one second later, and its return value is dropped.
        Handler(Looper.getMainLooper())
            .postDelayed({ callback() }, 1000L)
    }

    fun downloadFile(fileMessage: FileMessage, outputUri: Uri) {
        val delegate = ActivityDelegate(this)
        val playApp = GooglePlayApp.instance
        val storage = FirebaseStorage.getInstance()
        // A URL that cannot be decoded as UTF-8 ends the download without any report.
        val downloadUrl = try {
            URLDecoder.decode(fileMessage.downloadUrl, "UTF-8")
        } catch (ex: UnsupportedEncodingException) {
            return
        }
        val fileRef = storage.getReferenceFromUrl(downloadUrl)
        val extension = (if (!TextUtils.isEmpty(fileMessage.encryptedKey)) ".txt"
        else fileMessage.fileExt)
        // The local copy is named file plus the extension, e.g. file.txt for an encrypted message,
        // so every download with the same extension reuses one path.
        val tempFile = File(playApp.filesDir, "file".plus(extension))
        // The canonical parent must be the files directory itself. An extension carrying path
        // parts such as "/../x" would resolve elsewhere, and a failure to resolve counts the same
        // way; in both cases nothing is downloaded.
        val staysInFilesDir = try {
            tempFile.canonicalFile.parentFile == playApp.filesDir.canonicalFile
        } catch (ex: IOException) {
            false
        }
        if (!staysInFilesDir) {
            return
        }
        // Progress goes to TransferProgressListener kind 0 with the delegate. On success, the
        // message, local copy, output URI and delegate are handed to FileDownloadSuccessListener;
        // on failure, control goes to FileDownloadFailureListener.
        fileRef.getFile(Uri.fromFile(tempFile))
            .addOnProgressListener(TransferProgressListener(delegate, 0))
            .addOnSuccessListener(FileDownloadSuccessListener(fileMessage, tempFile, outputUri, delegate, playApp))
            .addOnFailureListener(FileDownloadFailureListener(delegate, playApp))
    }
}
