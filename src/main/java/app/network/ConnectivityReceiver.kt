package app.network

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.google.firebase.messaging.u_2
import logging.LogSink

class ConnectivityReceiver(context: Context, callback: u_2) : BroadcastReceiverTracker(context, callback) {

    val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Re-read on every access rather than cached.
     */
    override val currentState: Any?
        get() = NetworkStateHelper.readState(connectivityManager)


    override val filter: IntentFilter get() = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override fun onBroadcastReceive(intent: Intent) {
        // Other actions are ignored. The state is read again from ConnectivityManager instead of
        // being taken from the intent.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            LogSink.getInstance().log(NetworkStateHelper.TAG, "Network broadcast received")
            updateState(NetworkStateHelper.readState(connectivityManager))
        }
    }
}
