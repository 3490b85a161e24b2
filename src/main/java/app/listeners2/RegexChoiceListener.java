/*
 * Extracts the first capture group of a pattern from the list item the user picks and stores it in
 * a one-element array shared with its creator.
 */
package app.listeners2;

import android.content.DialogInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexChoiceListener implements DialogInterface.OnClickListener {
    public final Pattern pattern;
    public final String[] result;
    public final String[] items;

    public RegexChoiceListener(Pattern pattern, String[] items, String[] result) {
        this.pattern = pattern;
        this.items = items;
        this.result = result;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // find takes the first match anywhere in the item, e.g. with \((\w+)\) the item "English
        // (en)" yields "en". No match leaves result[0] unchanged, and a pattern without group 1
        // throws IndexOutOfBoundsException.
        Matcher matcher = pattern.matcher(this.items[which]);
        if (matcher.find()) {
            this.result[0] = matcher.group(1);
        }
    }
}
