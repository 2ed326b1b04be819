/*
 * Drives the click handlers with Robolectric views or Mockito mocks and checks what each selector
 * number does with the object it is given. The behaviours are dismissing a dialog through its
 * controller, performing an action, collapsing a toolbar's expanded item, and selecting,
 * dismissing and forwarding in a drop-down popup. The int passed to each constructor picks the
 * behaviour, so the same class is built with a different object in each test.
 */
package app.listeners;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import actions.ActionTarget;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.appcompat.widget.Toolbar;
import dialogs.DialogController;
import menus.MenuItemEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import widgets.DropDownPopup;
import widgets.ExpandedItemPresenter;

@RunWith(RobolectricTestRunner.class)
public class LibraryListenersTest {
  Activity act = Robolectric.buildActivity(Activity.class).setup().get();

  @Test public void dialogButtonDismissesThroughControllerHandler() {
    DialogInterface dialog = mock(DialogInterface.class);
    new ClickHandler(2, new DialogController(dialog)).onClick(null);
    verify(dialog, never()).dismiss();
    // The dismiss is posted rather than run at once, so it only happens after the main looper is
    // idled.
    shadowOf(Looper.getMainLooper()).idle();
    verify(dialog).dismiss();
  }

  @Test public void actionTargetPerforms() {
    ActionTarget a = mock(ActionTarget.class);
    new ClickHandler(4, a).onClick(null);
    verify(a).perform();
  }

  @Test public void toolbarCollapsesExpandedItem() {
    Toolbar bar = new Toolbar(act);
    ClickHandler h = new ClickHandler(9, bar);
    // The first two clicks run with no presenter and then with no expanded item; the test only
    // needs them not to throw.
    h.onClick(null);
    bar.expandedItemPresenter = new ExpandedItemPresenter();
    h.onClick(null);
    MenuItemEntry item = new MenuItemEntry();
    item.expanded = true;
    bar.expandedItemPresenter.expandedItem = item;
    h.onClick(null);
    assertFalse(item.expanded);
  }

  @Test public void dropDownSelectsForwardsAndDismisses() {
    View anchor = new View(act), row = new View(act);
    act.setContentView(anchor);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}) {
      @Override public long getItemId(int p) { return 10 + p; }
    };
    DropDownPopup popup = new DropDownPopup(act);
    popup.setAnchorView(anchor);
    popup.setAdapter(adapter);
    // Assigned directly so the handler reads this adapter and the spied list view rather than the
    // popup's own.
    popup.adapter = adapter;
    ListView lv = popup.listView = spy(new ListView(act));
    lv.setAdapter(adapter);
    AdapterView.OnItemClickListener l = mock(AdapterView.OnItemClickListener.class);
    // Position 1 runs with no item listener and position 2 with the mock, so the click is
    // forwarded only when a listener is set, carrying the adapter id 10 + 2 = 12.
    for (int pos = 1; pos <= 2; pos++) {
      lv.setOnItemClickListener(pos == 2 ? l : null);
      popup.show();
      assertTrue(popup.isShowing());
      new ItemClickHandler(9, popup).onItemClick(null, row, pos, 0);
      assertFalse(popup.isShowing());
      verify(lv).setSelection(pos);
    }
    verify(lv, never()).performItemClick(row, 1, 11L);
    verify(l).onItemClick(lv, row, 2, 12L);
  }
}
