/*
 * Represents a country choice and a phone number entered for it, using libphonenumber to list
 * supported regions and to validate and format numbers. getSupportedRegions builds one entry per
 * region, sorted by localized country name, and getRegionIndex finds a region in such a list so it
 * can be selected. setNumber normalizes input to E.164 and also keeps an international display
 * form and a form without the country prefix.
 */
package sk.talberel.videocall.models;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class PhoneNumber
{
	private int countryCode;
	private String name;
	private String number;
	private String plainPhoneNumber;
	private String phoneNumberInternational;
	private String regionCode;

	public PhoneNumber(String regionCode)
	{
		// A Locale with the region code as both language and country is used only for the
		// country's display name in the device language.
		Locale locale = new Locale(regionCode, regionCode);
		this.regionCode = regionCode;
		this.name = locale.getDisplayCountry();
	}

	public static ArrayList<PhoneNumber> getSupportedRegions()
	{
		ArrayList<PhoneNumber> phoneNumbers = new ArrayList<>();
		ArrayList supportedCountriesCodes = new ArrayList<>(Collections.unmodifiableSet(PhoneNumberUtil.getInstance().getSupportedRegions()));
		for (int i = 0; i < supportedCountriesCodes.size(); i++)
		{
			phoneNumbers.add(new PhoneNumber((String) supportedCountriesCodes.get(i)));
		}
		// Sorted by display name ignoring case, so the order follows what users see rather than
		// the region codes.
		Collections.sort(phoneNumbers, (first, second) -> first.name.compareToIgnoreCase(second.name));

		return phoneNumbers;
	}

	public static Integer getRegionIndex(ArrayList<PhoneNumber> regions, String regionCode)
	{
		for (int i = 0; i < regions.size(); i++)
		{
			if (regions.get(i).getRegionCode().equalsIgnoreCase(regionCode))
			{
				return i;
			}
		}
		// Falls back to index 0, the first region alphabetically, when the code is absent.
		return 0;
	}

	public int getCountryCode()
	{
		return countryCode;
	}

	public String getCountryCodeString()
	{
		return String.valueOf(countryCode);
	}

	public String getName()
	{
		return name;
	}

	public String getNumber()
	{
		// Null becomes an empty string so callers never receive null.
		return number == null ? "" : number;
	}

	public String getPhoneNumberInternational()
	{
		return phoneNumberInternational;
	}

	public String getPlainPhoneNumber()
	{
		return plainPhoneNumber;
	}

	public String getRegionCode()
	{
		return regionCode;
	}

	public boolean isValid()
	{
		try
		{
			return PhoneNumberUtil.getInstance().isValidNumber(PhoneNumberUtil.getInstance().parse(number, regionCode));
		}
		catch (NumberParseException e)
		{
			return false;
		}
	}

	public void setCountryCode(int code)
	{
		countryCode = code;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNumber(String number)
	{
		try
		{
			PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
			Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(number, regionCode);
			phoneNumberInternational = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
			this.number = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
			// countryCode must be set beforehand: with 421, "+421905123456" has "+421" stripped to
			// give "905123456", while with the default 0 nothing is stripped.
			this.plainPhoneNumber = this.number.replaceAll("^\\+" + countryCode, "");
		}
		catch (NumberParseException e)
		{
			// On a parse failure the raw input is kept, and the international and plain forms keep
			// their previous values.
			this.number = number;
		}
	}

	@Override
	public String toString()
	{
		return name;
	}
}
