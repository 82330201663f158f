package adconfig;

/** Stand-in for the ad SDK's global settings: holds whether the user consented to ads. */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    public boolean adConsent;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setAdConsent(boolean adConsent) {
        this.adConsent = adConsent;
    }
}
