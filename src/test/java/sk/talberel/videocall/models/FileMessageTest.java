/*
 * Tests file encryption for a receiver: encryptFile reads the source by its uri string and writes
 * an encrypted file with the receiver's public key. decryptFile reads the private key from the
 * preferences and writes the plain bytes to a target uri through the content resolver, returning
 * whether it succeeded. The private key must be stored before decryptFile runs. With the wrong
 * key, the call returns false, writes nothing and keeps the download; with the right one, it
 * writes the bytes and deletes the download.
 */
package sk.talberel.videocall.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;

/** Files sent encrypted: AES for the bytes, the receiver's RSA key for the AES key. */
@RunWith(RobolectricTestRunner.class)
public class FileMessageTest {

    /**
     * Each call gives a new unrelated 2048-bit pair, so a second call serves as the wrong key.
     */
    private static KeyPair receiverKeys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static void storePrivateKey(KeyPair keys) {
        // The PKCS#8 encoding of the private key, stored as Base64 under the key decryptFile
        // reads.
        AppPreferences.getInstance().putString("private_key",
                Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT));
    }

    @Test
    public void theReceiversKeyDecryptsTheFileAndAnotherKeyDoesNot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each byte is i * 31 truncated, a varied pattern, so a partial or shifted decrypt does
        // not match.
        byte[] bytes = new byte[5000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        File source = new File(context.getCacheDir(), "clip.mp4");
        Files.write(source.toPath(), bytes);
        KeyPair receiver = receiverKeys();

        FileMessage sent = new FileMessage();
        sent.encryptFile(context, receiver.getPublic(), Uri.fromFile(source).toString());
        File encrypted = sent.getFile();
        // The encrypted file must differ from the source bytes.
        assertFalse(Arrays.equals(bytes, Files.readAllBytes(encrypted.toPath())));

        // The file is written where the download's target uri points.
        Uri target = Uri.parse("content://media/external/video/media/7");
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // Writes that the content resolver opens for this uri go into the buffer, so the decrypted
        // output can be compared.
        shadowOf(context.getContentResolver()).registerOutputStream(target, received);

        // Another key cannot unwrap the AES key: nothing is written and the download stays.
        storePrivateKey(receiverKeys());
        assertFalse(sent.decryptFile(encrypted, target));
        assertEquals(0, received.size());
        assertTrue(encrypted.exists());

        storePrivateKey(receiver);
        assertTrue(sent.decryptFile(encrypted, target));
        assertArrayEquals(bytes, received.toByteArray());
        // A successful decrypt removes the encrypted download.
        assertFalse(encrypted.exists());
    }
}
