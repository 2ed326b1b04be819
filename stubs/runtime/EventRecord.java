// Stand-in for the transport library's event as stored: name, payload, code, both times and metadata.
package runtime;

import java.util.Map;

public final class EventRecord {
    public final String name;
    public final EncodedPayload payload;
    public final Integer code;
    public final long eventTime;
    public final long uptime;
    public final Map<String, String> metadata;

    public EventRecord(final String name, final EncodedPayload payload, final Integer code, final long eventTime, final long uptime, final Map<String, String> metadata) {
        this.name = name;
        this.payload = payload;
        this.code = code;
        this.eventTime = eventTime;
        this.uptime = uptime;
        this.metadata = metadata;
    }
}
