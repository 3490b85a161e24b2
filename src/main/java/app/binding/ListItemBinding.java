package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.recommended.videocall.R;

/**
 * A row's views in five slots, filled in the order its adapter looks them up. Contact rows and
 * native-ad rows (ContactAdapter) and drawer rows (DrawerAdapter, through inflate) share it.
 */
public final class ListItemBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final View fifth;

    public ListItemBinding(View root, View first, View second, View third, View fourth, View fifth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /** A drawer row: info icon, item layout, icon, switch and title. */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item, parent, false);
        int[] ids = {R.id.info_icon, R.id.item_layout, R.id.icon, R.id.switch_item, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = androidx.viewbinding.ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ListItemBinding(view, views[0], views[1], views[2], views[3], views[4]);
    }
}
