/*
 * Icon bar for a smart screen tool that forwards each button to the tool: back saves and then
 * returns, save only saves, and cancel cancels the document.
 */
package ch.selsalia.pegasus.client.gui.screentemplates;

import ch.selsalia.pegasus.client.gui.hud.smartscreen.SmartScreenTool;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.FrameIconBar;

public class SubModuleFrameIconBar extends FrameIconBar {

    private static final long serialVersionUID = 1L;
    /**
     * Receives every button action; it is set once in the constructor.
     */
    private SmartScreenTool screen;

    public SubModuleFrameIconBar(SmartScreenTool screen, FakeSmartScreenTableRow selectedView, boolean hasSave, boolean hasCancel,
	    String loadingNames) {
	super(selectedView, hasSave, hasCancel, loadingNames);
	this.screen = screen;
    }

    @Override
    protected void backButtonPressed(Button source, int x, int y) {
	// Back does not discard edits: the document is saved before returning.
	screen.saveAndBackDocument();
    }

    @Override
    protected void saveButtonPressed(Button source, int x, int y) {
	screen.saveDocument();
    }

    @Override
    protected void cancelButtonPressed(Button source, int x, int y) {
	screen.cancelDocument();
    }
}
