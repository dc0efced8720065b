package io.agora.rtm;

import io.agora.rtm.RtmConstants.RtmTopicEventType;
import io.agora.rtm.internal.CalledByNative;

import java.util.ArrayList;
import java.util.Arrays;

public class TopicEvent {
    private RtmTopicEventType type;
    private String channelName = "";
    private String publisher = "";
    private ArrayList<TopicInfo> topicInfos;
    private long timestamp;

    /**
     * The channel name comes before the type code here, unlike the other events where the int
     * codes lead.
     */
    @CalledByNative
    public TopicEvent (
        String channelName, 
        int type, 
        String publisher, 
        TopicInfo[] topicInfos, 
        long timestamp
    ) { 
        this.type = RtmTopicEventType.getEnum(type);
        this.channelName = channelName;
        this.publisher = publisher;
        // Needs a non-null topicInfos array. The resizable copy is returned directly by
        // getTopicInfos.
        this.topicInfos = new ArrayList<>(Arrays.asList(topicInfos));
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
     * Get the user id of the publisher.
     * 
     * @return The user id of the publisher.
    */
    public String getPublisher() {
        // Named getPublisher, whereas MessageEvent and PresenceEvent use getPublisherId for the
        // same kind of field.
        return publisher;
    }

    /**
     * Get the timestamp of the data.
     * 
     * @return The timestamp of the data.
    */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Get the array of infos of topic.
     * 
     * @return The array of infos of topic.
    */
    public ArrayList<TopicInfo> getTopicInfos() {
        return topicInfos;
    }

    /**
     * Get the type of topic event.
     * 
     * @return The type of topic event.
    */
    public RtmTopicEventType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "TopicEvent {" +
                "channelName: " + channelName +
                ", type: " + type +
                ", publisher: " + publisher +
                ", topicInfos: " + topicInfos +
                ", timestamp: " + timestamp +
                '}';
    }
}
