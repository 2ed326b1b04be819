// Stand-in for the support library's spinner drop-down: a popup with its list view and adapter.
package widgets;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

public final class DropDownPopup extends ListPopupWindow {
    public ListView listView;
    public ListAdapter adapter;

    public DropDownPopup(final Context context) {
        super(context);
    }
}
