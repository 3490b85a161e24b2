package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.recommended.videocall.R;

/**
 * ViewBinding of fragment_complete, the "done" page of verification and of unlocking: the root,
 * the button and the message.
 */
public final class FragmentCompleteBinding {
    public final View root;
    public final View button;
    public final View text;

    public FragmentCompleteBinding(View root, View button, View text) {
        this.root = root;
        this.button = button;
        this.text = text;
    }

    public static FragmentCompleteBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_complete, container, false);
        return new FragmentCompleteBinding(root, root.findViewById(R.id.button), root.findViewById(R.id.text));
    }
}
