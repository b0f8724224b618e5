// Stand-in for the Cast framework's NotificationOptions: the media notification's actions and target activity.
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The defaults here hold only stop casting, with compact indices {0}; the framework's defaults put
 * toggle playback first, with {0, 1}.
 */
public class NotificationOptions {
    /** Default actions. */
    public static final List<String> DEFAULT_ACTIONS = Collections.unmodifiableList(Arrays.asList(MediaIntentReceiver.ACTION_STOP_CASTING));
    /** Default indices of the actions shown in the compact view. */
    public static final int[] DEFAULT_COMPACT_ACTION_INDICES = {0};

    public final List<String> actions;
    public final long skipStepMs;
    public final String targetActivityClassName;

    // The stand-in shows no notification, so the icon, size and text ids are taken and not kept.
    public NotificationOptions(List<String> actions, int[] compactActionIndices, long skipStepMs, String targetActivityClassName,
             int smallIcon, int stopLiveStreamIcon, int pauseIcon, int playIcon, int skipNextIcon, int skipPrevIcon,
             int forwardIcon, int forward10Icon, int forward30Icon, int rewindIcon, int rewind10Icon, int rewind30Icon,
             int disconnectIcon, int imageSize, int castingToDeviceText, int stopLiveStreamText, int pauseText,
             int playText, int skipNextText, int skipPrevText, int forwardText, int forward10Text, int forward30Text,
             int rewindText, int rewind10Text, int rewind30Text, int disconnectText, Object actionsProvider) {
        this.actions = new ArrayList<>(actions);
        for (int index : compactActionIndices) {
            if (index < 0 || index >= this.actions.size()) {
                throw new IllegalArgumentException("compact action index " + index + " is out of range");
            }
        }
        this.skipStepMs = skipStepMs;
        this.targetActivityClassName = targetActivityClassName;
    }
}
