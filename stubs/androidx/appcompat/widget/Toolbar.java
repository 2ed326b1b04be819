// Stand-in for the support library's toolbar: expandedItemPresenter is the presenter of its expanded action view.
package androidx.appcompat.widget;

import android.content.Context;

import widgets.ExpandedItemPresenter;

/**
 * The support library's Toolbar extends ViewGroup, not the platform one.
 */
public class Toolbar extends android.widget.Toolbar {
    public ExpandedItemPresenter expandedItemPresenter;

    public Toolbar(final Context context) {
        super(context);
    }
}
