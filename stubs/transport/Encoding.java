// Stand-in for the transport library's payload encoding, known by its name.
package transport;

public final class Encoding {
    public final String name;

    public Encoding(final String name) {
        this.name = name;
    }
}
