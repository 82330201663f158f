package consent;

/** Told when the consent is known (ConsentCallback of the first commit is this interface). */
public interface ConsentListener {
    void onConsentUpdated();
}
