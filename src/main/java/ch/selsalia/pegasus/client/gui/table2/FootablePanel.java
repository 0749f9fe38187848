/*
 * Abstract panel type that combines DefaultPanel with the Nodable contract and adds nothing of its
 * own.
 */
package ch.selsalia.pegasus.client.gui.table2;

import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;

public abstract class FootablePanel extends DefaultPanel implements Nodable {

    private static final long serialVersionUID = 1L;

    public FootablePanel() {
    }

}
