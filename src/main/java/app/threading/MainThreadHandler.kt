package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Base for main-thread handlers; the companion builds a main-looper handler once, when the class
 * is first loaded, and keeps none of it.
 */
abstract class MainThreadHandler {

    companion object {
        @Volatile private var choreographer: Choreographer? = null

        /**
         * runCatching swallows any failure in building the handler, so loading the companion never
         * throws.
         */
        init {
            runCatching {
                createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
            }.getOrNull()
        }

        // Creates an asynchronous handler for the looper; falls back to a plain handler
        // when the hidden asynchronous constructor is not available.
        @JvmStatic
        fun createMainHandler(looper: Looper): Handler {
            return if (Build.VERSION.SDK_INT >= 28) {
                Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                try {
                    val c: Constructor<Handler> = Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType,
                        )
                    // The trailing true asks for an asynchronous handler.
                    c.newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    // Only a missing constructor falls back here.
                    Handler(looper)
                }
            }
        }
    }
}
