/*
 * Models a locally scheduled reminder whose definition lives in a JSON array under
 * "local_notifications" in app preferences. parseJSON fills an instance from one array entry,
 * turning text durations such as "day 2" into milliseconds and an "HH:MM" repeat time into hour
 * and minute. toJSON writes back the raw text fields. getByType and updateNotificationInPrefs find
 * entries by their type string, while the static factory methods build active in-memory
 * notifications with a fixed title and message but no schedule. getRequestCode maps a type to an
 * integer code.
 */
package sk.talberel.videocall.models;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.AppPreferences;

public class LocalNotification
{
	/**
	 * Distinct integer codes, one per notification kind; getRequestCode returns four of them.
	 */
	private static final int RC_MORE_APPS = 1000;
	public static final int RC_UNLOCK_VIDEO_CALL = 1001;
	public static final int RC_UNLOCK_VIDEO_CALL_REMINDER = 1002;
	private static final int RC_PREMIUM_MEMBERSHIP = 1003;
	private static final int RC_APP_LOCK = 1004;
	public static final int RC_FILE_TRANSFER = 1005;
	public static final int RC_SHARE_SCREEN = 1006;
	public static final int RC_VERIFY_PHONE_NUMBER = 1007;
	public static final int RC_INVITE_FRIENDS = 1008;
	public static final int RC_INVITE_FRIENDS_REMINDER = 1009;
	public static final int RC_SCHEDULED_CALL_REMINDER = 1010;

	public static final String UNLOCK_VIDEO_CALL = "unlock_video_call";
	public static final String MORE_APPS = "more_apps";
	public static final String PREMIUM_MEMBERSHIP = "premium_membership";
	public static final String FILE_TRANSFER = "file_transfer";
	public static final String SHARE_SCREEN = "share_screen";
	public static final String APP_LOCK = "app_lock";
	public static final String VERIFY_PHONE_NUMBER = "verify_phone_number";
	public static final String INVITE_FRIENDS = "invite_friends";
	public static final String INVITE_FRIENDS_REMINDER = "invite_friends_reminder";
	public static final String SCHEDULED_CALL_REMINDER = "scheduled_call_reminder";

	/**
	 * Milliseconds parsed from _interval, which keeps the original text for toJSON.
	 */
	private long interval;
	/**
	 * Milliseconds parsed from _triggerTime; stays 0 until parseJSON runs.
	 */
	private long triggerTime = 0L;
	/**
	 * Set by setRepeatTime; -1 when repeatTime is empty, in which case minute keeps its previous
	 * value.
	 */
	private int hour;
	private int minute;
	private String repeatTime;
	private String type;
	private String _triggerTime;
	private String _interval;
	private String title;
	private String message;
	private boolean active;
	/**
	 * Stored beside active in the JSON; updateNotificationInPrefs clears it in preferences.
	 */
	private boolean changed;

	public LocalNotification()
	{
	}

	/**
	 * Fields other than active, type, title and message keep their defaults, so triggerTime and
	 * interval are 0 and repeatTime is null.
	 */
	public static LocalNotification fileTransferNotification()
	{
		LocalNotification notification = new LocalNotification();

		notification.active = true;
		notification.type = FILE_TRANSFER;
		notification.title = "Try file transfer feature";
		notification.message = "Send files to your family and friends.";

		return notification;
	}

	/**
	 * Returns a blank notification when no entry has the type or the array cannot be read; if
	 * parseJSON throws midway, the fields set before the failing key remain.
	 */
	public static LocalNotification getByType(String type)
	{
		LocalNotification notification = new LocalNotification();

		try
		{
			JSONArray notifications = AppPreferences.getInstance().getJSONArray("local_notifications");

			for (int i = 0; i < notifications.length(); i++)
			{
				JSONObject notificationObject = notifications.getJSONObject(i);

				// Only the first entry with a matching type is used.
				if (notificationObject.optString("type").equals(type))
				{
					notification.parseJSON(notificationObject);
					break;
				}
			}
		}
		catch (JSONException ignored)
		{
		}

		return notification;
	}

	/**
	 * Expects "<unit> <count>" separated by whitespace: "day 2" gives 2*24*60*60*1000 = 172800000
	 * ms, "minute 5" gives 300000 ms, and any other unit is read as seconds, so "second 30" gives
	 * 30000 ms.
	 */
	private long parseTimeFromString(String time)
	{
		String[] array = time.split("\\s+");
		// num is a long, so the multiplications below run in long arithmetic and don't overflow
		// int for large day counts.
		long num = Integer.valueOf(array[1]);
		String unit = array[0];
		switch (unit)
		{
			case "day":
				return num * 24 * 60 * 60 * 1000;
			case "hour":
				return num * 60 * 60 * 1000;
			case "minute":
				return num * 60 * 1000;
		}
		return num * 1000;
	}

	/**
	 * "08:30" sets hour 8 and minute 30.
	 */
	private void setRepeatTime()
	{
		if (TextUtils.isEmpty(repeatTime))
		{
			hour = -1;
			return;
		}
		String[] array = repeatTime.split(":");
		hour = Integer.valueOf(array[0]);
		minute = Integer.valueOf(array[1]);
	}

	public static LocalNotification shareScreenNotification()
	{
		LocalNotification notification = new LocalNotification();

		notification.active = true;
		notification.type = SHARE_SCREEN;
		notification.title = "New feature";
		notification.message = "Try share screen with your friends during video calls.";

		return notification;
	}

	/**
	 * Clears the changed flag of the first stored entry whose type matches, then writes the whole
	 * array back even when nothing matched; no other field of the passed notification is stored.
	 */
	public static void updateNotificationInPrefs(LocalNotification notification)
	{
		try
		{
			JSONArray notificationsArray = AppPreferences.getInstance().getJSONArray("local_notifications");
			for (int i = 0; i < notificationsArray.length(); i++)
			{
				JSONObject jsonItem = notificationsArray.getJSONObject(i);
				if (jsonItem.optString("type").equals(notification.type))
				{
					jsonItem.put("changed", false);
					break;
				}
			}
			AppPreferences.getInstance().putJSONArray(notificationsArray, "local_notifications");
		}
		catch (JSONException ignored)
		{
		}
	}

	public static LocalNotification verifyPhoneNumberNotification()
	{
		LocalNotification notification = new LocalNotification();

		notification.active = true;
		notification.type = VERIFY_PHONE_NUMBER;
		notification.title = "Verify phone number";
		notification.message = "You can finish your phone number verification.";

		return notification;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof LocalNotification)) return false;

		LocalNotification other = (LocalNotification)obj;
		// Only this object's interval is recomputed from its text; other's interval field is
		// compared as stored, along with the repeatTime text and the active flag. A null _interval
		// here or a null repeatTime in other throws.
		long interval = parseTimeFromString(_interval);

		return other.repeatTime.equals(repeatTime) && other.interval == interval && other.active == active;
	}

	public int getHour()
	{
		return hour;
	}

	public long getInterval()
	{
		return interval;
	}

	public String getMessage()
	{
		return message;
	}

	public int getMinute()
	{
		return minute;
	}

	public String getRepeatTime()
	{
		return repeatTime;
	}

	/**
	 * UNLOCK_VIDEO_CALL maps to the reminder code and types without a case give -1; type must be
	 * non-null, since switching on a null string throws.
	 */
	public int getRequestCode()
	{
		switch (type)
		{
			case MORE_APPS:
				return RC_MORE_APPS;
			case UNLOCK_VIDEO_CALL:
				return RC_UNLOCK_VIDEO_CALL_REMINDER;
			case PREMIUM_MEMBERSHIP:
				return RC_PREMIUM_MEMBERSHIP;
			case APP_LOCK:
				return RC_APP_LOCK;
			default:
				return -1;
		}
	}

	public String getTitle()
	{
		return title;
	}

	public long getTriggerTime()
	{
		return triggerTime;
	}

	public String getType()
	{
		return type;
	}

	public String get_interval()
	{
		return _interval;
	}

	public String get_triggerTime()
	{
		return _triggerTime;
	}

	public boolean isActive()
	{
		return active;
	}

	public boolean isChanged()
	{
		return changed;
	}

	/**
	 * Every key except changed and active is required, because getString throws JSONException when
	 * it is missing; the two flags default to false.
	 */
	public void parseJSON(JSONObject object) throws JSONException
	{
		type = object.getString("type");

		// Each text field is parsed right after it is read, so triggerTime, hour, minute and
		// interval match their text forms.
		_triggerTime = object.getString("trigger_time");
		triggerTime = parseTimeFromString(_triggerTime);

		repeatTime = object.getString("repeat_time");
		setRepeatTime();

		_interval = object.getString("interval");
		interval = parseTimeFromString(_interval);
		title = object.getString("title");
		message = object.getString("message");
		changed = object.optBoolean("changed");
		active = object.optBoolean("active");
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public void setChanged(boolean isCahnged)
	{
		this.changed = isCahnged;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	/**
	 * Writes the original text forms, not the parsed milliseconds, so parseJSON can read the
	 * result back.
	 */
	public JSONObject toJSON() throws JSONException
	{
		JSONObject object = new JSONObject();

		object.put("type", type);
		object.put("interval", _interval);
		object.put("repeat_time", repeatTime);
		object.put("trigger_time", _triggerTime);
		object.put("title", title);
		object.put("message", message);
		object.put("changed", changed);
		object.put("active", active);

		return object;
	}
}
