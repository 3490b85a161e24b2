package g3;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.recommended.videocall.R;

/** The view binding of activity_settings: a is the privacy-options row (shown while consent applies). */
public final class e_2 {
    public final LinearLayout root;
    public final LinearLayout a;

    private e_2(LinearLayout root) {
        this.root = root;
        this.a = root.findViewById(R.id.privacy_options);
    }

    public static e_2 inflate(LayoutInflater inflater) {
        return new e_2((LinearLayout) inflater.inflate(R.layout.activity_settings, null, false));
    }
}
