package ads;

import adrequests.AdRequestBuilder;

/** Stand-in for the ad SDK's ad request. */
public final class AdRequestHolder {
    public final AdRequestBuilder builder;

    public AdRequestHolder(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
