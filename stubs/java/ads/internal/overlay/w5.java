// Stand-in for Google Mobile Ads' RewardItem (shrunk name ads.internal.overlay.w5): the reward handed to the listener once a rewarded video is watched.
package ads.internal.overlay;

public final class w5 {
}
