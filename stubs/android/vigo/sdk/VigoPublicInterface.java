// Stand-in for the Vigo SDK (vigo.sdk.VigoPublicInterface): a parameter the SDK takes by its string form.
package vigo.sdk;

public interface VigoPublicInterface {
    String asString();
}
