package c3

import app.videocall.ScheduledCallViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The editor's delete (MenuDelegate, item_delete): removes the call being edited from the
 * database; the tab's list drops it.
 */
class DeleteScheduledCallTask(
    private val viewModel: ScheduledCallViewModel,
    completion: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.delete(viewModel.model.scheduledCall)
    }
}
