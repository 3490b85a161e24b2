// Stand-in for Firebase App Check's DefaultFirebaseAppCheck, under the name the app's merged code
// uses: fetchToken gives the App Check token.
package appcheckimpl;

import com.google.android.gms.tasks.Task;

import appcheck.AppCheckTokenSource;

public interface AppCheckClient extends AppCheckTokenSource {
    Task<String> fetchToken(boolean forceRefresh);
}
