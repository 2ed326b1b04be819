// Stand-in for the injection library's factory: get() builds the value.
package factories;

public interface Factory {
    Object get();
}
