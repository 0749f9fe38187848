/*
 * Shows the server-is-down message as an empty-space module. When attached to the main frame, it
 * marks the frame as not logged in and switches which HUD buttons are shown.
 */
package ch.selsalia.pegasus.client.gui.modules.serverdown;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.nullscreen.EmptySpace;
import ch.selsalia.pegasus.server.core.i18n.Words;

/**
 * Serverdown Screenshow when server is down
 * 
 * 
 */
public class ServerDownScreen extends EmptySpace implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;

    public ServerDownScreen() {
        this.text = Words.ServerIsDown;
    }

    @Override
    public void setMainFrame(MainFrame frame) {
        super.setMainFrame(frame);
        frame.setIsLogin(false);
        frame.showHUDButtons(3);
    }

}
