package app.videocall

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.liveData
import database.DatabaseProvider
import kotlinx.coroutines.Dispatchers
import sk.talberel.videocall.models.ScheduledCall

/**
 * The scheduled-call screen's state: the call being edited (its screen loads it, or a new one)
 * and the two DAOs that save it.
 */
class ScheduledCallViewModel(application: Application) : AndroidViewModel(application) {
    val repository = DatabaseProvider.getDatabase(application).scheduledCallDao
    val scheduleRepository = DatabaseProvider.getDatabase(application).scheduledCallContactDao

    lateinit var model: ScheduledCall

    /** Saves the call with its contacts and sets its reminder. */
    suspend fun scheduleCall(context: Context) = CallScheduleWorker(this, context).run()

    /** The stored call with this id and its contacts; null when there is none (a new call). */
    fun load(id: Long) = liveData(Dispatchers.IO) { emit(repository.getWithContacts(id)) }
}
