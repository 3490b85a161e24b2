package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.recommended.videocall.R;

/**
 * ViewBinding of fragment_complete, the "done" page of verification and of unlocking: b the root,
 * c the button, d the message.
 */
public final class FragmentCompleteBinding {
    public final View b;
    public final View c;
    public final View d;

    public FragmentCompleteBinding(View root, View button, View text) {
        this.b = root;
        this.c = button;
        this.d = text;
    }

    public static FragmentCompleteBinding o(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_complete, container, false);
        return new FragmentCompleteBinding(root, root.findViewById(R.id.button), root.findViewById(R.id.text));
    }
}
