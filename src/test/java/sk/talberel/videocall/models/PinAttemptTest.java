/*
 * Tests the intruder log: each attempt pairs a photo file, created in PinAttempt's directory with
 * a set modification time, with an encoded value and is stored in the preferences. getAll reads
 * every stored attempt back with its file and decoded value; the one inserted second, with the
 * later photo time, comes first.
 */
package sk.talberel.videocall.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The intruder log of the app lock: attempts kept in the preferences with their photos. */
@RunWith(RobolectricTestRunner.class)
public class PinAttemptTest {

    private static File photo(Context context, String name, long modified) throws Exception {
        File dir = new File(PinAttempt.getDirPath(context));
        dir.mkdirs();
        File file = new File(dir, name);
        // createNewFile returns false if the file already exists, so a leftover photo fails here.
        assertTrue(file.createNewFile());
        // A refused modification time would make the order below meaningless, so it is checked.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    @Test
    public void storedAttemptsComeBackNewestFirstWithTheirValues() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new PinAttempt(photo(context, "older.jpg", 1_000_000L), "000001000002000003000004").insertToPreference();
        new PinAttempt(photo(context, "newer.jpg", 2_000_000L), "000009000065").insertToPreference();

        List<PinAttempt> attempts = PinAttempt.getAll();
        assertEquals(2, attempts.size());
        assertEquals("newer.jpg", attempts.get(0).getFile().getName());
        // Six-digit chunks: codes up to 9 are digits, larger ones characters.
        assertEquals("9A", attempts.get(0).getValue());
        // Chunks 000001, 000002, 000003 and 000004 decode to "1234".
        assertEquals("1234", attempts.get(1).getValue());
    }
}
