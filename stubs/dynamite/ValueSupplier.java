// Stand-in for the libraries' value supplier interface.
package dynamite;

public interface ValueSupplier {
    Object get();
}
