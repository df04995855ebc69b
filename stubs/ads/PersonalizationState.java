// Stand-in for the ad SDK's ad personalization setting: only the value GlobalContext uses.
package ads;

public enum PersonalizationState {
    DEFAULT
}
