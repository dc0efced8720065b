package io.agora.rtm;

import io.agora.rtm.RtmConstants.RtmChannelType;
import io.agora.rtm.internal.CalledByNative;

/**
 * A message received in an RTM channel or topic.
 */
public class MessageEvent {
    private RtmChannelType channelType;
    /**
     * These empty defaults never survive construction. Each one is overwritten by the matching
     * argument, null included.
     */
    private String channelName = "";
    private String topicName = "";
    private RtmMessage message;
    private String publisher = "";
    private String customType = "";
    private long timestamp;

    /**
     * channelType is the first argument here, whereas PresenceEvent takes its event type first.
     * Each native caller depends on its own order.
     */
    @CalledByNative
    public MessageEvent (
        int channelType, 
        String channelName, 
        String topicName,
        RtmMessage message, 
        String publisher,
        String customType,
        long timestamp
    ) { 
        this.channelType = RtmChannelType.getEnum(channelType);
        this.channelName = channelName;
        this.topicName = topicName;
        // Stored by reference, not copied, so getMessage returns the same object that was passed
        // in.
        this.message = message;
        this.publisher = publisher;
        this.customType = customType;
        this.timestamp = timestamp;
    }

    /**
     * Get the name of RTM channel.
     * 
     * @return a string. The name of RTM channel.
    */
    public String getChannelName() {
        return channelName;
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
     * Get the custom type of the message.
     * 
     * @return The custom type of the message.
    */
    public String getCustomType() {
        return customType;
    }

    /**
     * Get the received RTM message.
     * 
     * @return The received RTM message.
    */
    public RtmMessage getMessage() {
        return message;
    }

    /**
     * Get the user id of the message sender.
     * 
     * @return The user id of the message sender.
    */
    public String getPublisherId() {
        // Backed by the publisher field, although the getter name differs from the field name.
        return publisher;
    }

    /**
     * Get the timestamp of the message.
     * 
     * @return The timestamp of the message.
    */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Get the name of the Topic.
     * 
     * @return The name of the Topic.
    */
    public String getTopicName() {
        return topicName;
    }

    @Override
    public String toString() {
        return "MessageEvent {" +
                "channelType: " + channelType +
                ", channelName: " + channelName +
                ", topicName: " + topicName +
                ", message: " + message +
                ", publisher: " + publisher +
                ", customType: " + customType +
                ", timestamp: " + timestamp +
                '}';
    }
}
