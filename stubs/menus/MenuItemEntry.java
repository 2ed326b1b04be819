// Stand-in for the support library's menu item: an action view that is expanded or collapsed.
package menus;

public final class MenuItemEntry {
    public boolean expanded;

    /** Collapses the action view; false when it was not expanded. */
    public final boolean collapseActionView() {
        final boolean wasExpanded = this.expanded;
        this.expanded = false;
        return wasExpanded;
    }
}
