/*
 * Robolectric tests of MainActivity's drawer. Opening and closing it without animation toggles the
 * call tab's bottom bar. Its dark-mode switch makes a newly built home screen and drawer draw
 * dark. Its language dialog rebuilds the screen in Slovak. Views are reached through layout ids,
 * drawer text and a recursive text search.
 */
package sk.talberel.videocall.activities

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.VideoCallMenuFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.recommended.videocall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The open drawer hides the call tab's bottom bar; closing it brings the bar back (no premium). Its
 * dark-mode switch draws the home screen and the drawer dark. The drawer's language choice of Slovak
 * rebuilds the home screen in Slovak.
 */
@RunWith(RobolectricTestRunner::class)
class MainDrawerTest {
    @Before
    fun startWorkManager() = sk.talberel.videocall.WorkManagerForTests.start()

    @Test
    fun theDrawerHidesTheBottomBarWhileOpen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        val callTab = activity.supportFragmentManager.fragments.first { it is VideoCallMenuFragment } as VideoCallMenuFragment

        // Passing false skips the animation, so an idle is enough where MainActivityTest has to
        // draw frames.
        drawer.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, callTab.binding.bottomBar.visibility)

        drawer.closeDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, callTab.binding.bottomBar.visibility)
    }

    @Test
    fun theDarkModeSwitchDrawsTheHomeScreenAndDrawerDark() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START, false)
        shadowOf(Looper.getMainLooper()).idle()
        val titles = ArrayList<View>()
        // Finds the dark-mode title in the drawer; its grandparent is the row that holds the
        // switch.
        activity.findViewById<View>(R.id.nav_view).findViewsWithText(titles, activity.getString(R.string.dark_mode), View.FIND_VIEWS_WITH_TEXT)
        (titles.single().parent.parent as View).findViewById<View>(R.id.switch_item).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        // A new activity is built after the switch so that it is drawn with the dark setting.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = (home.findViewById<View>(R.id.activity_main).background as ColorDrawable).color
        val menu = (home.findViewById<View>(R.id.nav_view).background as MaterialShapeDrawable).fillColor!!.defaultColor
        // Both colors must have a luminance below 0.1, which is close to black.
        assertTrue(Color.luminance(screen) < 0.1f && Color.luminance(menu) < 0.1f)
    }

    @Test
    fun choosingSlovakShowsTheHomeScreenAndDrawerInSlovak() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Climbs from the Language text to the first ancestor with a click listener, which is the
        // row.
        var row: View = textView(controller.get().binding.navView, "Language")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val names = (0 until dialog.listView.count).map { dialog.listView.getItemAtPosition(it) }
        // English comes first, so Slovak is item 1.
        assertEquals(listOf("English", "slovenčina"), names)
        shadowOf(dialog.listView).performItemClick(1)
        // The positive button confirms the selection.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // controller.get() gives the activity as it stands after the change, and its drawer and
        // pager now show Slovak texts.
        val activity = controller.get()
        assertTrue(textView(activity.binding.navView, "Jazyk") != null)
        assertTrue(textView(activity.binding.viewPager, "Nedávne hovory") != null)
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the given text
     * exactly, or null when none does.
     */
    private fun textView(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) textView(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
