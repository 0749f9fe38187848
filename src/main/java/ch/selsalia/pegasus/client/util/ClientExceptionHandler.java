/*
 * Connects client error handling to the main window. It captures the frame as PNG bytes through
 * ScreenSaver, reads the client version from the application settings, and shows error or
 * exception popups over the frame.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.ApplicationSettingsLoader;
import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;

public class ClientExceptionHandler implements ClientExceptionHandlerListener {

    /**
     * Gates showUnexpectedErrorPopup; while it is true, each unexpected error opens an exception
     * popup that includes the current user.
     */
    boolean SHOW_EXCEPTION = true;
    MainFrame mainFrame;

    public ClientExceptionHandler(MainFrame mainFrame) {
        this.mainFrame = mainFrame;
    }

    public byte[] getScreenShot() {
        // Returns null when no frame was given; ScreenSaver.saveScreen also returns null if
        // painting or encoding fails.
        if (mainFrame != null) {
            return ScreenSaver.saveScreen(mainFrame);
        }
        return null;
    }

    public String getClientVersion() {
        return ApplicationSettingsLoader.getLoader().getAttribute("application_version");
    }

    public void logout() {
    }

    public void showErrorPopup(String msg) {
        InnerPopupFactory.showErrorDialog(msg, this.mainFrame);
    }

    public void showUnexpectedErrorPopup(Throwable throwable) {
        if (SHOW_EXCEPTION) {
            InnerPopupFactory.showExceptionPopUp(throwable, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), this.mainFrame);
        }
    }
}
