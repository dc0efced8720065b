package io.agora.rtm;

import io.agora.rtm.RtmConstants.RtmChannelType;
import io.agora.rtm.RtmConstants.RtmStorageEventType;
import io.agora.rtm.RtmConstants.RtmStorageType;
import io.agora.rtm.internal.CalledByNative;

public class StorageEvent {
    private RtmChannelType channelType;
    private RtmStorageType storageType;
    private RtmStorageEventType eventType;
    private String target = "";
    private Metadata data;
    private long timestamp;

    /**
     * Three int codes in a row: channelType, storageType, eventType. They share a type, so only
     * the native caller's convention keeps them in order.
     */
    @CalledByNative
    public StorageEvent (
        int channelType, 
        int storageType, 
        int eventType, 
        String target,
        Metadata data, 
        long timestamp
    ) { 
        this.channelType = RtmChannelType.getEnum(channelType);
        this.storageType = RtmStorageType.getEnum(storageType);
        this.eventType = RtmStorageEventType.getEnum(eventType);
        // target's empty default is overwritten here, even by null.
        this.target = target;
        // Metadata is kept by reference, and getData returns that same instance.
        this.data = data;
        this.timestamp = timestamp;
    }

    /**
     * Get the type of RTM channel.
     * 
     * @return The type of RTM channel.
    */
    public RtmChannelType getChannelType() {
        return channelType;
    }

    /**
     * Get the metadata.
     * 
     * @return The metadata.
    */
    public Metadata getData() {
        return data;
    }

    /**
     * Get the type of the event.
     * 
     * @return The type of the event.
    */
    public RtmStorageEventType getEventType() {
        return eventType;
    }

    /**
     * Get the type of the storage.
     * 
     * @return The type of the storage.
    */
    public RtmStorageType getStorageType() {
        return storageType;
    }

    /**
     * Get the target of storage operation.
     * 
     * @return a string. The target of storage operation.
    */
    public String getTarget() {
        return target;
    }

    /**
     * Get the timestamp of the event.
     * 
     * @return The timestamp of the event.
    */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "StorageEvent {" +
                "channelType: " + channelType +
                ", storageType: " + storageType +
                ", eventType: " + eventType +
                ", target: " + target +
                ", data: " + data +
                ", timestamp: " + timestamp +
                '}';
    }

}
