/*
 * Tells the user a newer version exists and, once notified that the popup was closed, logs the
 * user out and ends the process.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;

import java.awt.Container;

public class RestartAppPopupInsert extends StringPopUpInsert implements InnerPopUpListener2 {
    
    private static final long serialVersionUID = 1L;
    
    public RestartAppPopupInsert(String text) {
        super(text);
    }
    
    /**
     * Convenient method for showing restart app popup.
     * 
     * @param parent
     *            Parent of the popup
     */
    public static void showRestartPopup(Container parent, MainFrame main) {
        // Reuses the shared inner popup, fills it with this insert and centres it in a 300 by 150
        // area over the parent; main is not used here.
        InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
        popUp.setAttributes(parent, true, true, "Old version");
        popUp.setView(new RestartAppPopupInsert("<b>A newer version of Catit is available.</b><br>Please restart Catit."));
        popUp.showPopUpWithinScreenMiddle(300, 150, (RestartAppPopupInsert) popUp.getView(), parent, PopupType.NORMAL);
        if (popUp != null && popUp.getParent() != null) {
            // The parent is repainted so the newly shown popup appears without waiting for another
            // repaint.
            popUp.getParent().repaint(32);
        }
    }
    
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        // A failed logout is only printed; the process exits with status 0 in either case.
        try {
            ServiceManagerRegistry.getService(UserServiceManager.class).logout();
        } catch (ClientServerCallException e) {
            e.printStackTrace();
        }
        System.exit(0);
    }
    
}
