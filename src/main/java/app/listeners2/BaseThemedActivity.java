/*
 * Base activity for the settings-style screens. onCreate turns on edge-to-edge drawing, applies
 * the stored app language to the resources, and picks a title by subclass. setContentView makes
 * the layout's toolbar the action bar with an up arrow and applies system bar insets, and
 * onOptionsItemSelected turns that arrow into a back press. Subclasses set the navigation bar
 * style by overriding getSystemBarStyle.
 */
package app.listeners2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.recommended.videocall.R;

import java.util.Locale;

import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.CookiesSettingsActivity;
import sk.talberel.videocall.activities.DeactivateAccountActivity;
import sk.talberel.videocall.activities.PinAttemptsActivity;
import sk.talberel.videocall.activities.SettingsActivity;
import sk.talberel.videocall.activities.SettingsAppLockActivity;

import preferences.AppPreferences;
import common.AppHelper;

public abstract class BaseThemedActivity extends androidx.appcompat.app.AppCompatActivity {

    public void onCreate( Bundle bundle ) {
        int color = androidx.core.content.ContextCompat.getColor( this, R.color.colorPrimary );



        // Runs before super.onCreate: the status bar gets a dark style on colorPrimary and the
        // navigation bar gets whatever getSystemBarStyle returns, so an override must not depend
        // on state the subclass sets up later.
        androidx.activity.EdgeToEdge.enable( this, androidx.activity.SystemBarStyle.dark( color ), this.getSystemBarStyle() );
        super.onCreate(bundle);

        GooglePlayApp googlePlayApp = GooglePlayApp.instance;
        // The language code comes from the app_language preference and is "en" when none is
        // stored.
        String language = (
                (SharedPreferences) AppPreferences.getInstance().sharedPreferences ).getString("app_language", "en" );
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = this.getResources().getConfiguration();
        configuration.setLocale(locale);
        this.createConfigurationContext(configuration);
        // Updating this activity's own resources is what makes later getString calls, including
        // the title below, use the chosen locale.
        this.getResources().updateConfiguration(configuration, this.getResources().getDisplayMetrics());

        int titleRes = 0;

        // Checked in this order, so a class extending more than one of these takes the first
        // match; zero means no match and the title is left as is.
        if (this instanceof CookiesSettingsActivity) {
            titleRes = R.string.cookies_settings;
        } else if (this instanceof DeactivateAccountActivity) {
            titleRes = R.string.deactivate_account;
        } else if (this instanceof PinAttemptsActivity) {
            titleRes = R.string.invalid_pin_attempts;
        } else if (this instanceof SettingsActivity) {
            titleRes = R.string.settings;
        } else if (this instanceof SettingsAppLockActivity) {
            titleRes = R.string.app_lock;
        }

        if (titleRes != 0) {
            this.setTitle(this.getString(titleRes));
        }
    }

    /**
     * An item whose id equals the fixed value calls the dispatcher's onBackPressed() and consumes the event. All other
     * items go to the superclass.
     */
    public boolean onOptionsItemSelected( MenuItem menuItem ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( menuItem, "item" );
        // android.R.id.home is the id of the up arrow that setContentView enables.
        if (menuItem.getItemId() == android.R.id.home) {
            this.getOnBackPressedDispatcher().onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void setContentView( View view ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter( view, "view" );
        super.setContentView( view );
        // Only layouts with a view whose id is toolbar get an action bar here; the top inset keeps
        // that toolbar below the status bar.
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        if (toolbar != null) {
            this.setSupportActionBar( toolbar );

            AppHelper.applyTopInset( toolbar );
        }

        AppHelper.applyBottomInset( view );
        androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
        // Can still be null when no toolbar was found and the theme supplies no action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled( true );
        }
    }

    /**
     * Subclasses may override this. The default uses window_background for both colours and is
     * passed to EdgeToEdge.enable in onCreate.
     */
    public androidx.activity.SystemBarStyle getSystemBarStyle() {
        int color = androidx.core.content.ContextCompat.getColor( this, R.color.window_background );
        return androidx.activity.SystemBarStyle.auto( color, color );
    }
}
