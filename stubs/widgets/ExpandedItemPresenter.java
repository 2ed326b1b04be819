// Stand-in for the support library's toolbar menu presenter: the item whose action view is expanded.
package widgets;

import menus.MenuItemEntry;

public final class ExpandedItemPresenter {
    public MenuItemEntry expandedItem;
}
