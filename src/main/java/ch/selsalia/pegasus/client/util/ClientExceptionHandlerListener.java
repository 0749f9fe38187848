/*
 * Callbacks the client supplies for error handling: screenshot bytes, client version, error popups
 * and logout.
 */
package ch.selsalia.pegasus.client.util;

public interface ClientExceptionHandlerListener {

    public byte[] getScreenShot();

    public String getClientVersion();

    public void showUnexpectedErrorPopup(Throwable t);

    public void showErrorPopup(String text);

    public void logout();
}
