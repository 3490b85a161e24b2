/*
 * Keeps the phone number input of the account deactivation screen in step with the selected
 * country. Each selection stores the chosen PhoneNumber, resolves its calling code and swaps the
 * number field's formatting watcher for one bound to the new region.
 */
package app.listeners2

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import kotlin.jvm.internal.Ref
import sk.talberel.videocall.activities.DeactivateAccountActivity
import sk.talberel.videocall.models.PhoneNumber

/**
 * watcherHolder is shared with the code that creates this listener, so the watcher installed on
 * one selection can be removed on the next. Its element may be null before the first selection.
 */
class CountrySpinnerListener(private val activity: DeactivateAccountActivity, private val watcherHolder: Ref.ObjectRef<TextWatcher?>) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        activity.apply {
            phoneNumber = (binding.spinner as AppCompatSpinner).getItemAtPosition(position) as PhoneNumber
            phoneNumber.countryCode = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(phoneNumber.regionCode)
            (binding.countryCode as AppCompatEditText).setText("+${phoneNumber.countryCode}")

            (binding.editText as AppCompatEditText).removeTextChangedListener(watcherHolder.element)

            // Removing the old watcher before adding the new one keeps a single formatting watcher
            // on the field instead of stacking one per selection.
            watcherHolder.element = PhoneNumberFormattingTextWatcher(phoneNumber.regionCode)
            (binding.editText as AppCompatEditText).addTextChangedListener(watcherHolder.element)

            (binding.editText as AppCompatEditText).requestFocus()
        }

    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
