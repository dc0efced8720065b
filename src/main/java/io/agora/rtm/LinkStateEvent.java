package io.agora.rtm;

import io.agora.rtm.RtmConstants.RtmLinkOperation;
import io.agora.rtm.RtmConstants.RtmLinkState;
import io.agora.rtm.RtmConstants.RtmServiceType;
import io.agora.rtm.internal.CalledByNative;

import java.util.ArrayList;
import java.util.Arrays;

public class LinkStateEvent {
    private RtmLinkState currentState;
    private RtmLinkState previousState;
    private RtmServiceType serviceType;
    private RtmLinkOperation operation;
    private String reason;
    private ArrayList<String> affectedChannels;
    private ArrayList<String> unrestoredChannels;
    private boolean isResumed;
    private long timestamp;

    /**
     * The native caller binds to this exact parameter list. Reordering the four leading ints keeps
     * the signature but silently swaps their meanings.
     */
    @CalledByNative
    public LinkStateEvent (
        int currentState, 
        int previousState,
        int serviceType, 
        int operation,
        String reason,
        String[] affectedChannels,
        String[] unrestoredChannels,
        boolean isResumed,
        long timestamp
    ) {
        // Integer codes become enums once here, so no getter ever handles a raw code.
        this.currentState = RtmLinkState.getEnum(currentState);
        this.previousState = RtmLinkState.getEnum(previousState);
        this.serviceType = RtmServiceType.getEnum(serviceType);
        this.operation = RtmLinkOperation.getEnum(operation);
        this.reason = reason;
        // Arrays.asList rejects a null array, so both channel arrays must be non-null. An empty
        // array yields an empty list. The ArrayList copy is resizable, unlike the fixed-size
        // asList view.
        this.affectedChannels = new ArrayList<>(Arrays.asList(affectedChannels));
        this.unrestoredChannels = new ArrayList<>(Arrays.asList(unrestoredChannels));
        this.isResumed = isResumed;
        this.timestamp = timestamp;
    }

    /**
     * Get the affected channels.
     *
     * @return The affected channels.
     */
    public ArrayList<String> getAffectedChannels() {
        // Returns the stored list itself. A caller's changes are seen by every later reader of
        // this event.
        return affectedChannels;
    }

    /**
     * Get the current link state.
     *
     * @return The current link state.
     */
    public RtmLinkState getCurrentState() {
        return currentState;
    }

    /**
     * Check if the connection is resumed.
     *
     * @return True if the connection is resumed, false otherwise.
     */
    public boolean getIsResumed() {
        return isResumed;
    }

    /**
     * Get the link operation.
     *
     * @return The link operation.
     */
    public RtmLinkOperation getOperation() {
        return operation;
    }

    /**
     * Get the previous link state.
     *
     * @return The previous link state.
     */
    public RtmLinkState getPreviousState() {
        return previousState;
    }

    /**
     * Get the reason for the link state change.
     *
     * @return The reason for the link state change.
     */
    public String getReason() {
        return reason;
    }

    /**
     * Get the service type.
     *
     * @return The service type.
     */
    public RtmServiceType getServiceType() {
        return serviceType;
    }

    /**
     * Get the timestamp of the link state event.
     *
     * @return The timestamp of the link state event.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Get the unrestored channels.
     *
     * @return The unrestored channels.
     */
    public ArrayList<String> getUnrestoredChannels() {
        // Same shared-list rule as getAffectedChannels.
        return unrestoredChannels;
    }

    @Override
    public String toString() {
        // Lists print in ArrayList form, for example [a, b], and a null reason prints as "null".
        return "LinkStateEvent {" +
                "currentState: " + currentState +
                ", previousState: " + previousState +
                ", serviceType: " + serviceType +
                ", operation: " + operation +
                ", reason: " + reason +
                ", affectedChannels: " + affectedChannels +
                ", unrestoredChannels: " + unrestoredChannels +
                ", isResumed: " + isResumed +
                ", timestamp: " + timestamp +
                '}';
    }
}
