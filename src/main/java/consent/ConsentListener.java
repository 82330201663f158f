package consent;

/** Told when the consent is known. */
public interface ConsentListener {
    void onConsentUpdated();
}
