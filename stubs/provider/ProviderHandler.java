// Stand-in for the component library's handler of a provider that becomes available.
package provider;

public interface ProviderHandler {
    void handle(Provider provider);
}
