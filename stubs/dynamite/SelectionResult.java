// Stand-in for the dynamic-module loader's choice: both versions and which one is selected.
package dynamite;

public final class SelectionResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
