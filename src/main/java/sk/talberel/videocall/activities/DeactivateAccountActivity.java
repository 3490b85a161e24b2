/*
 * Picks the country to preselect from the signed-in user's verified number, falling back to the
 * device locale's country. It then fills the spinner with the supported regions and selects that
 * country. Finally it wires the button to a DispatchingClickListener in mode 1, which receives the
 * verified number as text.
 */
package sk.talberel.videocall.activities;

import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Locale;

import app.listeners.DispatchingClickListener;
import app.listeners2.BaseThemedActivity;
import app.listeners2.CountrySpinnerListener;
import bindings.LayoutBinding;
import kotlin.jvm.internal.Ref;
import sk.talberel.videocall.models.PhoneNumber;

/**
 * Account deactivation: the user picks the country and types the verified number again; a match
 * deletes the account through the backend.
 */
public class DeactivateAccountActivity extends BaseThemedActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * The region entry found for the preselected country; the spinner's starting selection is
     * derived from it.
     */
    public PhoneNumber phoneNumber;
    public LayoutBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = LayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With no signed-in user the number stays null, and String.valueOf later hands the
        // listener the text null rather than a null reference.
        String verifiedNumber = user == null ? null : user.getPhoneNumber();
        String region = Locale.getDefault().getCountry();
        try {
            // Parsing with no default region only works for numbers written in international form
            // starting with a plus sign; a null number or a parse failure keeps the locale
            // country.
            region = PhoneNumberUtil.getInstance().getRegionCodeForNumber(PhoneNumberUtil.getInstance().parse(verifiedNumber, null));
        } catch (NumberParseException | NullPointerException ignored) {
        }
        ArrayList<PhoneNumber> regions = PhoneNumber.getSupportedRegions();
        // getRegionIndex turns the region code into a list position, and the entry at that
        // position becomes phoneNumber.
        phoneNumber = regions.get(PhoneNumber.getRegionIndex(regions, region));
        binding.spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, regions));
        // The ObjectRef starts empty; it is a mutable slot handed to the listener.
        binding.spinner.setOnItemSelectedListener(new CountrySpinnerListener(this, new Ref.ObjectRef<TextWatcher>()));
        // indexOf finds the same entry that get returned above, so the spinner opens on the
        // preselected country.
        binding.spinner.setSelection(regions.indexOf(phoneNumber));
        binding.button.setOnClickListener(new DispatchingClickListener(1, this, String.valueOf(verifiedNumber)));
    }
}
