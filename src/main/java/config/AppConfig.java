package config;

/** Options of this build of the app. */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();
    public final boolean consentFormEnabled = true;
    public final boolean websiteOptionEnabled = true;

    public static AppConfig getInstance() {
        return INSTANCE;
    }
}
