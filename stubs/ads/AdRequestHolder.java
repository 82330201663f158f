package ads;

import adrequests.AdRequestBuilder;

/** Stand-in for the ad SDK's ad request (AdRequestData of the first commit is this class). */
public final class AdRequestHolder {
    public final AdRequestBuilder builder;

    public AdRequestHolder(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
