// Stand-in for the transport library's event builder.
package runtime;

import java.util.Map;

public final class EventBuilder {
    public String name;
    public EncodedPayload payload;
    public Integer code;
    public long eventTime;
    public long uptime;
    public Map<String, String> metadata;

    /**
     * No checks here, unlike the library's builder, which throws when required fields are missing.
     */
    public final EventRecord build() {
        return new EventRecord(this.name, this.payload, this.code, this.eventTime, this.uptime, this.metadata);
    }
}
