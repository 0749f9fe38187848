/*
 * Module screen that shows the insufficient-access-rights message in place of the module's content
 * and, once a main frame is set, turns off the login state and sets which HUD buttons appear.
 */
package ch.selsalia.pegasus.client.gui.modules.noaccess;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.nullscreen.EmptySpace;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class NoAccessScreen extends EmptySpace implements Module {

    private static final long serialVersionUID = 1L;

    public NoAccessScreen() {
        super();
        // Replaces the unable-to-open message that EmptySpace sets by default.
        this.text = Words.InsufficientAccessRights;
    }

    @Override
    public void setMainFrame(MainFrame main) {
        // Keeps the frame reference in the base class so that screenSet can use it later.
        super.setMainFrame(main);
        main.setIsLogin(false);
        main.showHUDButtons(3);
    }

}
