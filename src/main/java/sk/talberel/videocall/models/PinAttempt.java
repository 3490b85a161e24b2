/*
 * Keeps a list of records, each a stored string value linked to a file, as a JSON array under
 * "pin_attempts" in app preferences. insertToPreference appends one record, toJsonArray serializes
 * a whole list for writing back, and getAll reads the records and orders them newest file first.
 * getValue turns the stored digit string back into readable text.
 */
package sk.talberel.videocall.models;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

public class PinAttempt
{
	private File file;
	private String value;
	/**
	 * In memory only; toJson does not write it.
	 */
	private boolean selected;
	
	public PinAttempt(String value)
	{
		this.value = value;
	}

	public PinAttempt(File file, String value)
	{
		this.file = file;
		this.value = value;
	}

	public static List<PinAttempt> getAll()
	{
		List<PinAttempt> pinAttemptList = new ArrayList<>();

		try
		{
			JSONArray jsonArray = AppPreferences.getInstance().getJSONArray("pin_attempts");

			for (int i = 0; i < jsonArray.length(); i++)
			{
				PinAttempt attempt = parseJson(jsonArray.getJSONObject(i));
				pinAttemptList.add(attempt);
			}

			// Newest first by file modification time; Long.signum keeps the long difference from
			// being truncated to int, and a missing file counts as time 0, so it sorts last.
			Collections.sort(pinAttemptList, (first, second) -> Long.signum(second.getFile().lastModified() - first.getFile().lastModified()));
		}
		catch (JSONException ignored)
		{
		}

		return pinAttemptList;
	}

	public static String getDirPath(Context context)
	{
		// The path ends with a slash so a file name can be appended directly.
		return context.getFilesDir() + "/pin-attempts/";
	}

	private static PinAttempt parseJson(JSONObject jsonObject)
	{
		// A missing "file" key gives an empty path rather than null.
		File file = new File(jsonObject.optString("file"));

		return new PinAttempt(file, jsonObject.optString("value"));
	}

	private JSONObject toJson() throws JSONException
	{
		JSONObject jsonObject = new JSONObject();

		// file must be non-null, as set by the two-argument constructor or setFile.
		jsonObject.put("file", file.getPath());
		jsonObject.put("value", value);

		return jsonObject;
	}

	public static JSONArray toJsonArray(List<PinAttempt> attempts) throws JSONException
	{
		JSONArray jsonArray = new JSONArray();

		for (PinAttempt attempt : attempts)
		{
			jsonArray.put(attempt.toJson());
		}

		return jsonArray;
	}

	public File getFile()
	{
		return file;
	}

	public String getFileDate()
	{
		String result = "";

		if (file != null)
		{
			SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
			// Formats the file's modification time as day.month.year hours:minutes in the default
			// locale; the result stays empty when there is no file.
			result = sdf.format(file.lastModified());
		}

		return result;
	}

	public String getValue()
	{
		StringBuilder stringBuilder = new StringBuilder();

		// the stored value is a sequence of 6-digit code points
		for (int i=0;i<value.length() ;i+= 6)
		{
			// Each 6-digit group is one code: "000065000007" gives 65, appended as 'A', then 7,
			// appended as the digit "7", so the result is "A7". A shorter final group is parsed as
			// it stands.
			int code = Integer.valueOf(value.substring(i, Math.min(value.length(), i+6)));
			if (code > 9) stringBuilder.append(new String(Character.toChars(code)));
			else stringBuilder.append(code);
		}
		return stringBuilder.toString();
	}

	public void insertToPreference()
	{
		try
		{
			AppPreferences prefs = AppPreferences.getInstance();
			JSONArray jsonArray = prefs.getJSONArray("pin_attempts");

			// Appends without checking for duplicates, then writes the whole extended array back.
			jsonArray.put(toJson());
			prefs.putJSONArray(jsonArray, "pin_attempts");
		}
		catch (JSONException e)
		{
			e.printStackTrace();;
		}
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setFile(File file)
	{
		this.file = file;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}
