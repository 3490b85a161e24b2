package app.schedule;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import app.browser.ItemSource;
import t.i_2;
import t.n_2;
import t.o_2;
import t.p_2;

public final class CustomTabsConnection extends o_2 {
    public final ItemSource session;

    public CustomTabsConnection(ItemSource session) {
        this.session = session;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, i_2 client) {
        boolean ready;
        p_2 session;
        String str;
        yc.i_2.e(name, "name");
        try {
            ready = ((b.b_2) client.a).M();
        } catch (RemoteException e) {
            ready = false;
        }
        // The URL is handed to the session only when the service reports ready, a session is
        // created and the URL is non-empty.
        if (ready && (session = client.c(null)) != null) {
            this.session.tabsSession = session;
            str = (String) this.session.url;
            if (!(str.length() <= 0)) {
                Uri uri = Uri.parse(str);
                Bundle bundle = new Bundle();
                try {
                    ((b.b_2) session.b).y(session.c, uri, bundle);
                } catch (RemoteException e) {
                }
            }
        }
        // The client is stored even when the readiness call failed or no session was created.
        this.session.tabsClient = (n_2) client;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.session.tabsClient = null;
    }
}
