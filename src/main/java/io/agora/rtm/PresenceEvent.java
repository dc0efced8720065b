package io.agora.rtm;

import io.agora.rtm.RtmConstants.RtmChannelType;
import io.agora.rtm.RtmConstants.RtmPresenceEventType;
import io.agora.rtm.internal.CalledByNative;

import java.util.HashMap;

/**
 * The presence event.
 */
public class PresenceEvent {
    private RtmChannelType channelType;
    private RtmPresenceEventType eventType;
    private String channelName = "";
    private String publisher = "";
    private IntervalInfo interval;
    private SnapshotInfo snapshot;
    private long timestamp;

    /**
     * Held as given and possibly shared with the caller. getStateItems exposes this same map.
     */
    private HashMap<String, String> stateItems;

    /**
     * eventType precedes channelType, the reverse of the field order. Both are ints, so a swapped
     * call still links but mixes up the codes.
     */
    @CalledByNative
    public PresenceEvent (
        int eventType, 
        int channelType, 
        String channelName, 
        String publisher,
        HashMap<String, String> stateItems,
        IntervalInfo interval,
        SnapshotInfo snapshot,
        long timestamp
    ) { 
        // Each code maps through its own enum's getEnum, so the two ints are not decoded with one
        // table.
        this.eventType = RtmPresenceEventType.getEnum(eventType);
        this.channelType = RtmChannelType.getEnum(channelType);
        this.channelName = channelName;
        this.publisher = publisher;
        this.stateItems = stateItems;
        // interval and snapshot are kept exactly as passed. Nothing here requires them to be
        // non-null.
        this.interval = interval;
        this.snapshot = snapshot;
        this.timestamp = timestamp;
    }

    /**
     * Get the name of the RTM channel.
     * 
     * @return a string. The name of the RTM channel.
    */
    public String getChannelName() {
        return channelName;
    }

    /**
     * Get the type of the RTM channel.
     * 
     * @return The type of the RTM channel.
    */
    public RtmChannelType getChannelType() {
        return channelType;
    }

    /**
     * Get the type of the presence event.
     * 
     * @return The type of the presence event.
    */
    public RtmPresenceEventType getEventType() {
        return eventType;
    }

    /**
     * Get the presence interval info.
     * 
     * @return The presence interval info.
    */
    public IntervalInfo getInterval() {
        return interval;
    }

    /**
     * Get the user id of the publisher.
     * 
     * @return The user id of the publisher.
    */
    public String getPublisherId() {
        return publisher;
    }

    /**
     * Get the presence snapshot info.
     * 
     * @return The presence snapshot info.
    */
    public SnapshotInfo getSnapshot() {
        return snapshot;
    }

    /**
     * Get the custom state items.
     * 
     * @return The custom state items.
    */
    public HashMap<String, String> getStateItems() {
        return stateItems;
    }

    /**
     * Get the timestamp of the presence event.
     * 
     * @return The timestamp of the presence event.
    */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        // Fields print in constructor-argument order, and the map prints in HashMap's own
        // unordered form.
        return "PresenceEvent {" +
                "eventType: " + eventType +
                ", channelType: " + channelType +
                ", channelName: " + channelName +
                ", publisher: " + publisher +
                ", stateItems: " + stateItems +
                ", interval: " + interval +
                ", snapshot: " + snapshot +
                ", timestamp: " + timestamp +
                '}';
    }
}
