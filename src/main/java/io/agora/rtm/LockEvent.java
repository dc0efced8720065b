package io.agora.rtm;

import io.agora.rtm.RtmConstants.RtmChannelType;
import io.agora.rtm.RtmConstants.RtmLockEventType;
import io.agora.rtm.internal.CalledByNative;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The event of lock RTM data.
 */
public class LockEvent {
    /**
     * This empty default is always replaced by the constructor, so a null name passed in stays
     * null.
     */
    private String channelName = "";
    private RtmChannelType channelType;
    private RtmLockEventType eventType;
    private ArrayList<LockDetail> lockDetailList;
    private long timestamp;

    /**
     * Argument order differs from MessageEvent and StorageEvent: the channel name comes before the
     * int codes. The native caller depends on this order.
     */
    @CalledByNative
    public LockEvent (
        String channelName, 
        int channelType,
        int eventType,
        LockDetail[] lockDetails, 
        long timestamp
    ) { 
        this.channelType = RtmChannelType.getEnum(channelType);
        this.eventType = RtmLockEventType.getEnum(eventType);
        this.channelName = channelName;
        // A null lockDetails array throws here. The resizable copy is what getLockDetailList hands
        // out directly, so caller changes persist.
        this.lockDetailList = new ArrayList<>(Arrays.asList(lockDetails));
        this.timestamp = timestamp;
    }

    /**
     * Get the name of the channel.
     * 
     * @return a string. The name of the channel that contains the lock(s).
    */
    public String getChannelName() {
        return channelName;
    }

    /**
     * Get the type of the channel.
     * 
     * @return The type of the channel.
    */
    public RtmChannelType getChannelType() {
        return channelType;
    }

    /**
     * Get the type of the lock event.
     * 
     * @return The type of the lock event.
    */
    public RtmLockEventType getEventType() {
        return eventType;
    }

    /**
     * Get the array of locks.
     *
     * @return The array of locks.
    */
    public ArrayList<LockDetail> getLockDetailList() {
        return lockDetailList;
    }

    /**
     * Get the timestamp of the lock event.
     * 
     * @return The timestamp of the lock event.
    */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "LockEvent {" +
                "channelName: " + channelName +
                ", channelType: " + channelType +
                ", eventType: " + eventType +
                ", lockDetailList: " + lockDetailList +
                ", timestamp: " + timestamp +
                '}';
    }
}
