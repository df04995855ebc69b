// Stand-in for the ad SDK's request configuration: the five settings it holds.
package ads;

import java.util.List;

/**
 * Built here by a public constructor; the SDK's RequestConfiguration uses a Builder and getters.
 */
public class RequestSettings {
    public final int childDirectedTag;
    public final int underAgeTag;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;
    public final PersonalizationState personalizationState;

    public RequestSettings(int childDirectedTag, int underAgeTag, String maxAdContentRating,
            List<String> testDeviceIds, PersonalizationState personalizationState) {
        this.childDirectedTag = childDirectedTag;
        this.underAgeTag = underAgeTag;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds;
        this.personalizationState = personalizationState;
    }
}
