// Stand-in for the component library's provider: a thing with get().
package provider;

public interface Provider {
    Object get();
}
