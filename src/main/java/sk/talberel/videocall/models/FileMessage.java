/*
 * Packages a media file for transfer with hybrid encryption, unpacks it on receipt, and carries
 * plain metadata such as sender, receiver, download URL and state. encryptFile reads the content
 * and encrypts it with a fresh AES key and IV. It writes the result to a local text file held in
 * file and stores the RSA-wrapped AES key in encryptedKey, which getFile, getFileUri and
 * getEncryptedKey then expose. decryptFile reverses this with the private key kept in app
 * preferences, writes the plaintext to a content URI and deletes the input file. Both methods
 * share one text layout: Base64 of the IV, a ']' separator, then Base64 of the ciphertext.
 */
package sk.talberel.videocall.models;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;


import preferences.AppPreferences;

import sk.talberel.videocall.GooglePlayApp;


public class FileMessage
{
	private boolean isVideoMessage;
	private File file;
	/**
	 * Base64 of the RSA-encrypted AES key; empty until encryptFile succeeds, and while empty
	 * decryptFile copies the file's bytes unchanged instead of decrypting.
	 */
	private String encryptedKey;
	private String downloadUrl;
	private String senderPhoneNumber;
	private String receiverPhoneNumber;
	private String fileExt;
	private String state = "";

	public FileMessage()
	{
		encryptedKey = "";
	}

	/**
	 * Returns true once the output has been written and false on any failure in reading, key
	 * unwrapping, splitting or writing, because every exception in the main block is caught.
	 */
	public boolean decryptFile(File file, Uri uri)
	{
		String privateKeyString = AppPreferences.getInstance().getString("private_key");
		// The private key is stored in preferences as Base64 of its PKCS#8 encoding.
		PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKeyString, Base64.DEFAULT));
		PrivateKey privateKey = null;

		try
		{
			// If parsing fails, privateKey stays null; the RSA init below then throws inside the
			// second try only when a key must be unwrapped, and the method returns false.
			privateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
		}
		catch (NoSuchAlgorithmException | InvalidKeySpecException ignored)
		{
		}

		try
		{
			// The whole file is held in one array sized from its length cast to int.
			byte[] data = new byte[(int)file.length()];

			FileInputStream inputStream = new FileInputStream(file);
			inputStream.read(data);
			inputStream.close();

			if (!TextUtils.isEmpty(encryptedKey))
			{
				String message = new String(data);

				byte[] keyBytes;
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(Cipher.DECRYPT_MODE, privateKey);
				keyBytes = cipher.doFinal(Base64.decode(encryptedKey, Base64.DEFAULT));
				SecretKeySpec key = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");

				// Base64 output never contains ']', so a payload written by encryptFile splits
				// into exactly the IV part and the ciphertext part; any other shape is rejected.
				String[] array = message.split("]");
				if (array.length != 2) return false;

				String iv = array[0];
				String encryptedFile = array[1];

				IvParameterSpec ivParameterSpec = new IvParameterSpec(Base64.decode(iv, Base64.DEFAULT));

				Cipher desCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				desCipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
				// Base64.DEFAULT decoding accepts the line breaks that DEFAULT encoding inserted
				// on the sending side.
				data = desCipher.doFinal(Base64.decode(encryptedFile, Base64.DEFAULT));
			}

			// The field now names the destination path; the input file passed in is deleted only
			// after the write below succeeds.
			this.file = new File(uri.getPath());

			try (OutputStream outStream = GooglePlayApp.instance.getContentResolver().openOutputStream(uri)) {
				outStream.write(data);
			}

			file.delete();

			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reads the whole content at path into memory and encrypts it with a fresh AES-128 key and a
	 * random IV. Returns silently when no stream can be opened. A failure during encryption is thrown
	 * as an IOException.
	 */
	public void encryptFile(Context context, PublicKey publicKey, String path) throws IOException
	{
		InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(path));
		if (null == inputStream) return;

		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

		int bufferSize = 2048;
		byte[] buffer = new byte[bufferSize];

		// Copies in 2048-byte chunks until read returns -1, so the full content ends up in
		// byteBuffer.
		for (int len; (len = inputStream.read(buffer)) != -1; )
		{
			byteBuffer.write(buffer, 0, len);
		}
		inputStream.close();

		byte[] data = byteBuffer.toByteArray();

		try
		{
			//file is encrypted with this randomly generated shared key
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(128);
			Key sharedKey = generator.generateKey();

			//create IV, make sure it is the same for encryption and decryption
			byte[] iv = new byte[128 / 8];
			SecureRandom srand = new SecureRandom();
			srand.nextBytes(iv);

			//encrypt file with shared key
			Cipher desCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			desCipher.init(Cipher.ENCRYPT_MODE, sharedKey, new IvParameterSpec(iv));
			byte[] encryptedFile = desCipher.doFinal(data);

			// The ']' appended here is the separator that decryptFile splits on.
			String encryptedIV = Base64.encodeToString(iv, Base64.DEFAULT) + "]";

			//encrypt shared key with receiver's key
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			// RSA encrypts only the 16-byte AES key, never the file data itself.
			byte[] encryptedSharedKey = cipher.doFinal(sharedKey.getEncoded());

			String formatedText = encryptedIV + Base64.encodeToString(encryptedFile, Base64.DEFAULT);
			// The name is fixed inside the app's files directory, so each call overwrites the
			// previous output.
			file = new File(context.getFilesDir(), "video-message.txt");
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			fileOutputStream.write(formatedText.getBytes());
			fileOutputStream.close();

			// Set last, so encryptedKey changes only when every earlier step has succeeded.
			encryptedKey = Base64.encodeToString(encryptedSharedKey, Base64.DEFAULT);
		}
		catch (Exception e)
		{
			throw new IOException(e);
		}
	}

	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public String getEncryptedKey()
	{
		return encryptedKey;
	}

	public File getFile()
	{
		return file;
	}

	public String getFileExt()
	{
		return fileExt;
	}

	/**
	 * Builds a content URI through a FileProvider whose authority is the package name plus
	 * ".provider"; file must already be set by encryptFile, decryptFile or setFile.
	 */
	public Uri getFileUri(Context context)
	{
		String authority = context.getPackageName() + ".provider";
		File file = this.file;
		return FileProvider.getUriForFile(context, authority, file);
	}

	public String getReceiverPhoneNumber()
	{
		return receiverPhoneNumber;
	}

	public String getSenderPhoneNumber()
	{
		return senderPhoneNumber;
	}

	public String getState()
	{
		return state;
	}

	public boolean isVideoMessage()
	{
		return isVideoMessage;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public void setFile(File file)
	{
		this.file = file;
	}

	public void setFileExt(String fileExt)
	{
		this.fileExt = fileExt;
	}

	public void setReceiverPhoneNumber(String receiverPhoneNumber)
	{
		this.receiverPhoneNumber = receiverPhoneNumber;
	}

	public void setSenderPhoneNumber(String senderPhoneNumber)
	{
		this.senderPhoneNumber = senderPhoneNumber;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public void setVideoMessage(boolean videoMessage)
	{
		isVideoMessage = videoMessage;
	}
}
