// Stand-in for the transport library's payload: bytes and their encoding.
package runtime;

import transport.Encoding;

public final class EncodedPayload {
    public final Encoding encoding;
    public final byte[] bytes;

    public EncodedPayload(final Encoding encoding, final byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
