/*
 * Lets the user pick a country from the supported regions and type a phone number. onAttach keeps
 * the host activity; onViewCreated reads the activity's current region to preselect the spinner
 * and writes each chosen PhoneNumber back to it. The spinner's listener fills in the region's
 * calling code with libphonenumber and shows it as "+code" beside the number field. The next
 * button gets a click listener that holds this fragment and the number field.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.recommended.videocall.R;

import java.util.ArrayList;

import app.listeners.DispatchingClickListener;
import sk.talberel.videocall.activities.VerificationActivity;
import sk.talberel.videocall.models.PhoneNumber;

/** The first verification step: the country (from the supported regions) and the number. */
public class EnterPhoneFragment extends Fragment {
    public VerificationActivity hostActivity;
    public PhoneNumber phoneNumber;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host must be a VerificationActivity; any other host throws
        // ClassCastException on attach.
        hostActivity = (VerificationActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enter_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ArrayList<PhoneNumber> regions = PhoneNumber.getSupportedRegions();
        Spinner spinner = view.findViewById(R.id.country_spinner);
        TextView countryCode = view.findViewById(R.id.country_code);
        spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_dropdown_item, regions));
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                phoneNumber = regions.get(position);
                // The country code is set on the list element itself. getCountryCodeForRegion
                // returns 0 for a region it does not know, so the label would then read "+0".
                phoneNumber.setCountryCode(PhoneNumberUtil.getInstance().getCountryCodeForRegion(phoneNumber.getRegionCode()));
                hostActivity.setPhoneNumber(phoneNumber);
                countryCode.setText("+" + phoneNumber.getCountryCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        // This reads the activity's PhoneNumber before any selection, so the activity must already
        // hold one.
        int selected = PhoneNumber.getRegionIndex(regions, hostActivity.getPhoneNumber().getRegionCode());
        spinner.setSelection(selected);
        // This call sets the code, the label and the activity for the starting region at once. The
        // listener is attached only after setSelection, so it is called here directly, with no
        // item view.
        listener.onItemSelected(spinner, null, selected, 0L);
        spinner.setOnItemSelectedListener(listener);
        EditText number = view.findViewById(R.id.phone_number);
        view.findViewById(R.id.button_next).setOnClickListener(new DispatchingClickListener(9, this, number));
    }
}
