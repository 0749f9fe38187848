/*
 * Abstract backgrounded container for one split area; subclasses define how resetData clears its
 * content.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.splitscreen;

import ch.selsalia.pegasus.client.gui.utils.panels.BackgroundedContainer;

public abstract class SplitView extends BackgroundedContainer {

    private static final long serialVersionUID = 1L;

    abstract public void resetData();

}
