/*
 * A Robolectric test checks that a home-screen action starts GamezopWebviewActivity, and that the
 * page built from that intent loads the horoscopes URL from resources.
 */
package sk.talberel.videocall.activities

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.listeners2.MainActivityAction

/** The games and horoscopes pages open from the home screen with their type. */
@RunWith(RobolectricTestRunner::class)
class GamesPageTest {
    @Before
    fun startWorkManager() = sk.talberel.videocall.WorkManagerForTests.start()

    @Test
    fun theHoroscopesActionOpensTheHoroscopesPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The action runs against the home screen, and the intent it starts is then read from the
        // shadow.
        MainActivityAction(7, main).invoke()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GamezopWebviewActivity::class.java.name, started.component!!.className)

        // Building the page from the started intent hands it the intent's extras.
        val page = Robolectric.buildActivity(GamezopWebviewActivity::class.java, started).setup().get()

        val app = RuntimeEnvironment.getApplication()
        // lastLoadedUrl is the URL the page's WebView was last asked to load.
        assertEquals(app.getString(com.recommended.videocall.R.string.gamezop_horoscopes_url), shadowOf(page.webView).lastLoadedUrl)
    }

}
