/*
 * Operations the sign model runs against the server, each reporting its outcome through callbacks
 * rather than a return value.
 */
package app.melreza;

public interface SignActions {
    void submitIdentity(String sbrxm, String sfz);
    void fetchSignInfo();

    void submitIdentityData(String sbrxm, String sfz);
}
