@file:JvmName("SpecialEffectsHelper")

package fragment

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.room.util.performSuspending
import androidx.recyclerview.widget.RecyclerView
import androidx.camera.core.impl.Config.OptionMatcher
import androidx.camera.core.impl.CaptureMode
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.ReadableConfig
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.Config.Option
import androidx.camera.core.impl.OptionKeys
import androidx.camera.core.impl.Config.OptionPriority
import androidx.camera.core.impl.UseCaseConfig
import app.calls.db.ScheduledCallContactDao
import app.calls.db.ScheduledCallQuery
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.camera.core.impl.ImplOptions
import androidx.camera.core.resolutionselector.ResolutionSelector
import sk.talberel.videocall.models.ScheduledCall
import state.EnumOrdinal

/**
 * StringBuilder.append writes "null" for a null value or suffix, so the result is never shorter
 * than the prefix.
 */
fun concatWithObject(prefix: String, value: Fragment?, suffix: String?): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

/**
 * Creates a StringBuilder with two concatenated strings.
 */
fun newBuilderPair(prefix: String?, suffix: String?): StringBuilder =
    StringBuilder().append(prefix).append(suffix)

/**
 * Creates a StringBuilder with content and two additional strings.
 */
fun newBuilderTriple(start: String, middle: String?, end: String?): StringBuilder =
    StringBuilder(start).append(middle).append(end)

/**
 * Returns true if the value is not null.
 */
fun isNotNull(value: Any?): Boolean = value != null

// ========== String Template Helpers ==========

/**
 * Concatenates three strings.
 */
fun concatThreeStrings(a: String, b: String?, c: String?): String =
    StringBuilder(a).append(b).append(c).toString()

/**
 * Merges two configs, with values from 'config' taking precedence over values from 'other'.
 */
fun mergeConfigs(config: Config?, other: Config?): OptionsBundle {
    // When both inputs are null, the shared empty instance is returned rather than a new config.
    if (config == null && other == null) {
        return OptionsBundle.EMPTY
    }

    // Start with either 'other' or an empty builder depending on which is non-null
    val newConfigBuilder = if (other != null) MutableOptionsBundle.from(other) else MutableOptionsBundle.create()

    // If we only have 'other', we're done
    if (config == null) {
        // The result holds only the options copied from 'other'.
        return OptionsBundle.from(newConfigBuilder)
    }

    // Merge all options from 'config', with special handling for the selector option
    for (option in config.listOptions()) {
        // Each option in 'config' overwrites the same option from 'other'. Options found only in
        // 'other' stay as copied.
        mergeOption(newConfigBuilder, other, config, option)
    }

    return OptionsBundle.from(newConfigBuilder)
}

/**
 * Merges a single option from two configs, handling special cases.
 */
fun mergeOption(
    builder: MutableOptionsBundle,
    other: Config?,
    config: Config,
    option: Option
) {
    // Special case for the selector option - merge the selectors instead of overriding
    if (option == ImageOutputConfig.OPTION_RESOLUTION_SELECTOR) {
        // Reading with a null default lets a missing selector come back as null instead of failing.
        val selector = config.retrieveOption(option, null) as ResolutionSelector?
        val otherSelector = other?.retrieveOption(option, null) as ResolutionSelector?
        val priority = config.getOptionPriority(option)

        // If 'other' has no selector, the config's selector is stored unchanged, even when it is null.
        var mergedSelector = selector

        if (otherSelector != null) {
            mergedSelector = if (selector != null) {
                // Parts set on the config's selector win; the other selector fills in the rest
                val aspectRatioStrategy = selector.aspectRatioStrategy ?: otherSelector.aspectRatioStrategy
                val resolutionStrategy = selector.resolutionStrategy ?: otherSelector.resolutionStrategy
                // An allowedResolutionMode of 0 counts as unset. For example, a config selector (null, 10, 0)
                // over another selector (2, 20, 3) merges to (2, 10, 3).
                val allowedResolutionMode = if (selector.allowedResolutionMode != 0) selector.allowedResolutionMode else otherSelector.allowedResolutionMode
                ResolutionSelector(aspectRatioStrategy, resolutionStrategy, allowedResolutionMode)
            } else {
                otherSelector
            }
        }

        // The priority always comes from 'config', even when the whole selector came from 'other'.
        builder.insertOption(option, priority, mergedSelector)
    } else {
        // Standard case - replace the option
        builder.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option))
    }
}

/**
 * Values outside 1 to 3 return the text "null", not a null reference. The other describe functions
 * behave the same way.
 */
fun describeChangeType(value: Int): String =
    when (value) {
        1 -> "NONE"
        2 -> "ADDING"
        3 -> "REMOVING"
        else -> "null"
    }

fun describeFinalState(value: Int): String =
    when (value) {
        1 -> "REMOVED"
        2 -> "VISIBLE"
        3 -> "GONE"
        4 -> "INVISIBLE"
        else -> "null"
    }

fun describeNetworkType(value: Int): String =
    when (value) {
        1 -> "NOT_REQUIRED"
        2 -> "CONNECTED"
        3 -> "UNMETERED"
        4 -> "NOT_ROAMING"
        5 -> "METERED"
        6 -> "TEMPORARILY_UNMETERED"
        else -> "null"
    }

fun describeWorkState(value: Int): String =
    when (value) {
        1 -> "ENQUEUED"
        2 -> "RUNNING"
        3 -> "SUCCEEDED"
        4 -> "FAILED"
        5 -> "BLOCKED"
        6 -> "CANCELLED"
        else -> "null"
    }

fun describeEventType(value: Int): String =
    when (value) {
        1 -> "CHILD_REMOVED"
        2 -> "CHILD_ADDED"
        3 -> "CHILD_MOVED"
        4 -> "CHILD_CHANGED"
        5 -> "VALUE"
        else -> "null"
    }

/**
 * Checks if the holder's config contains a specific option.
 */
fun hasOption(config: ReadableConfig, option: Option): Boolean = config.config.containsOption(option)

/**
 * Passes the callback to the holder's config.
 */
fun clearConfigOption(holder: ReadableConfig, key: OptionMatcher) {
    // This does not remove any option itself. Whatever happens depends only on applyCallback.
    holder.config.applyCallback(key)
}

/**
 * Gets the ImplOptions from a config, falling back to the default; never null.
 */
fun getOptionsOrDefault(config: UseCaseConfig): ImplOptions =
    config.retrieveOption(OptionKeys.IMPL_OPTIONS, ImplOptions.DEFAULT) as ImplOptions

/**
 * Gets the capture mode option of a config.
 */
fun getFinalConfig(config: UseCaseConfig): CaptureMode? =
    config.retrieveOption(UseCaseConfig.CAPTURE_MODE) as CaptureMode?

/**
 * Gets the priority of an option in the holder's config.
 */
fun getOptionPriority(holder: ReadableConfig, option: Option): OptionPriority? =
    holder.config.getOptionPriority(option)

/**
 * Gets an int option from a config, 0 if unset.
 */
fun getIntValue(config: UseCaseConfig): Int =
    config.retrieveOption(UseCaseConfig.INT_VALUE, 0) as Int

/**
 * Gets a set for an option from the holder's config.
 */
fun getOptionSet(config: ReadableConfig, option: Option): Set<Any>? {
    // The cast is unchecked, so element types are not verified here. A wrong element type only
    // fails later, where an element is used.
    @Suppress("UNCHECKED_CAST")
    return config.config.getPriorities(option) as Set<Any>?
}

/** Gets an int flag option, 0 if unset */
fun getIntFlag(config: UseCaseConfig): Int =
    config.retrieveOption(UseCaseConfig.INT_FLAG, 0) as Int

/** Gets an int limit option, 0 if unset */
fun getIntLimit(config: UseCaseConfig): Int =
    config.retrieveOption(UseCaseConfig.INT_LIMIT, 0) as Int

/** Gets a boolean option, false if unset */
fun getBooleanOption(config: UseCaseConfig): Boolean =
    config.retrieveOption(UseCaseConfig.BOOLEAN_OPTION, false) as Boolean

/** Gets a boolean flag option, false if unset */
fun getBooleanFlag(config: UseCaseConfig): Boolean =
    config.retrieveOption(UseCaseConfig.BOOLEAN_FLAG, false) as Boolean

/** Gets all option keys from the holder's config */
fun getAllOptionKeys(holder: ReadableConfig): Set<Option>? {
    // The cast is unchecked, so element types are not verified here.
    @Suppress("UNCHECKED_CAST")
    return holder.config.listOptions() as Set<Option>?
}

/** Gets any option value (Any?) */
fun getOptionObject(holder: ReadableConfig, option: Option): Any? =
    holder.config.retrieveOption(option)

/** Gets an option with a default value */
fun getOptionOrDefault(holder: ReadableConfig, option: Option, default: Any?): Any? =
    holder.config.retrieveOption(option, default)

/** Gets an option for the given priority */
fun getOptionWithValue(holder: ReadableConfig, option: Option, valuePriority: OptionPriority): Any? =
    holder.config.retrieveOptionWithPriority(option, valuePriority)

// ========== View Visibility Helpers ==========

/**
 * Sets the visibility of a view based on the operation type, or removes it from its parent.
 */
fun applyVisibility(view: View, operationType: Int) {
    // Position 0 removes the view; 1, 2 and 3 set VISIBLE, GONE and INVISIBLE
    when (EnumOrdinal.ordinal(operationType)) {
        1 -> {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
            }
            view.visibility = View.VISIBLE
        }
        3 -> {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
            }
            view.visibility = View.INVISIBLE
        }
        2 -> {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
            }
            view.visibility = View.GONE
        }
        0 -> {
            // A view with no parent is left alone and nothing is logged.
            val parent = view.parent as ViewGroup?
            if (parent != null) {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view $view from container $parent")
                }
                parent.removeView(view)
            }
        }
    }
}

/**
 * Converts an Android visibility to the state numbering of describeFinalState.
 */
fun visibilityToState(visibility: Int): Int {
    // The results use describeFinalState numbering, so 1 (REMOVED) is never returned. Any other
    // visibility throws, with a message such as "Unknown visibility 5", because concatInt takes
    // its prefix as the second argument.
    return when (visibility) {
        View.VISIBLE -> 2
        View.GONE -> 3
        View.INVISIBLE -> 4
        else -> throw IllegalArgumentException(concatInt(visibility, "Unknown visibility "))
    }
}

/**
 * Gets the current state of a view; a fully transparent visible view counts as INVISIBLE.
 */
fun getViewState(view: View): Int {
    // A view at alpha 0 still reports VISIBLE, so the alpha check must run before the visibility
    // mapping.
    if (view.alpha == 0f && view.visibility == View.VISIBLE) {
        return 4
    }
    return visibilityToState(view.visibility)
}

// ========== State Management Helpers ==========

/**
 * Returns true for the states describeWorkState names SUCCEEDED, FAILED and CANCELLED.
 */
fun isTerminalState(finalState: Int): Boolean =
    finalState == 3 ||
    finalState == 4 ||
    finalState == 6

// ========== Database Helpers ==========

/**
 * Runs two database operations for the call: one built from the call's id, then one with its contacts.
 */
suspend fun scheduleCallContacts(dao: ScheduledCallContactDao, scheduledCall: ScheduledCall) {
    val callId = scheduledCall.scheduledCall.id
    // The call-id operation is awaited before the contacts operation starts, so the two always run
    // in this order.
    performSuspending(dao.__db, false, true, ScheduledCallQuery(callId, 0))

    val contacts = scheduledCall.scheduleContacts()
    // The contacts are read once, after the first operation has finished.
    performSuspending(dao.__db, false, true) { dao.insertAdapter.insertAndReturnIdsList(it, contacts) }
}

/**
 * Adds the string's hash code to the first value and multiplies by the second.
 */
fun hashCombine(h1: Int, h2: Int, h3: String): Int = (h3.hashCode() + h1) * h2

/**
 * Appends an int to a string.
 */
fun concatInt(value: Int, suffix: String): String =
    StringBuilder(suffix).append(value).toString()

/**
 * Appends a long to a string.
 */
fun concatLong(value: Long, suffix: String): String =
    StringBuilder(suffix).append(value).toString()

/**
 * Appends the RecyclerView's label to a StringBuilder and returns the string.
 */
fun appendRecyclerInfo(recyclerView: RecyclerView, builder: StringBuilder): String =
    builder.append(" " + recyclerView + ", adapter:" + recyclerView.adapter + ", layout:" + recyclerView.layoutManager + ", context:" + recyclerView.context).toString()

/**
 * Concatenates two strings.
 */
fun concatStrings(a: String?, b: String?): String = a + b

/**
 * Concatenates three strings.
 */
fun joinThreeStrings(a: String?, b: String?, c: String?): String = a + b + c
