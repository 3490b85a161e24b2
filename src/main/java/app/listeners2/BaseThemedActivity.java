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

import util.AppPreferences;
import util.AppUtils;

/**
 * Base for activities that share the system bar style, the saved app language, a type-based title
 * and the toolbar setup.
 */
public abstract class BaseThemedActivity extends i.k_2 {

    public void onCreate( Bundle bundle ) {
        int color = m1.b_2.getColor( this, R.color.colorPrimary );
        d.d0_2 darkModeDetector = d.d0_2.c;



        d.n_2.a( this, new d.e0_2(color, color, 2, darkModeDetector ), this.getSystemBarStyle() );
        super.onCreate(bundle);

        GooglePlayApp googlePlayApp = GooglePlayApp.instance;
        // The saved language code, "en" by default, becomes the default locale and is applied to
        // this activity's resources.
        String language = (
                (SharedPreferences) AppPreferences.getInstance().preferences ).getString("app_language", "en" );
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = this.getResources().getConfiguration();
        configuration.setLocale(locale);
        this.createConfigurationContext(configuration);
        this.getResources().updateConfiguration(configuration, this.getResources().getDisplayMetrics());

        // The first matching type wins. Activities not listed keep their existing title, because 0
        // means no override.
        int titleRes = 0;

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
     * An item whose id equals the fixed value calls l().c() and consumes the event. All other
     * items go to the superclass.
     */
    public boolean onOptionsItemSelected( MenuItem menuItem ) {
        yc.i_2.e( menuItem, "item" );
        if (menuItem.getItemId() == 16908332) {
            this.l().c();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void setContentView( View view ) {
        yc.i_2.e( view, "view" );
        // super must run first so that findViewById can find the toolbar inside the new view.
        super.setContentView( view );
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        if (toolbar != null) {
            i.a0_2 delegate = (i.a0_2) this.r();
            // The toolbar becomes the action bar only when the delegate's host is an Activity. If
            // the window decor already supplies an o0_2 action bar, this throws instead.
            if (delegate.e0 instanceof Activity) {
                delegate.B();
                j4.a0_2 actionBar2 = delegate.j0;
                if (actionBar2 instanceof i.o0_2) {
                    throw (IllegalStateException)
                            new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                }

                delegate.k0 = null;
                if (actionBar2 != null) {
                    actionBar2.R();
                }

                delegate.j0 = null;
                Object host = delegate.e0;


                CharSequence title = delegate.l0;
                if (host instanceof Activity) {
                    title = ((Activity) host).getTitle();
                }


                i.j0_2 actionBar = new i.j0_2 (toolbar, title, delegate.h0);
                delegate.j0 = actionBar;
                delegate.h0.b = actionBar.c;
                toolbar.setBackInvokedCallbackEnabled( true );
                delegate.b();
            }

            AppUtils.setupToolbar( toolbar );
        }

        AppUtils.setupContentView( view );
        j4.a0_2 actionBar = this.s();
        if (actionBar != null) {
            actionBar.a0( true );
        }
    }

    /**
     * Subclasses may override this. The default uses window_background for both colours and is
     * passed to d.n_2.a in onCreate.
     */
    public d.e0_2 getSystemBarStyle() {
        int color = m1.b_2.getColor( this, R.color.window_background );
        return c9.e_2.n( color, color );
    }
}
