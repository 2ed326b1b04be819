// Stand-in for the support library's action a view runs when clicked, handed in by the caller.
package actions;

public interface ActionTarget {
    void perform();
}
