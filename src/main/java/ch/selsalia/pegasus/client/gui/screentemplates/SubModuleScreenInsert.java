package ch.selsalia.pegasus.client.gui.screentemplates;

import ch.selsalia.pegasus.client.ScreenViewProvider;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.hud.HistoryObject;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.SmartScreenTool;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.Screen;
import ch.selsalia.pegasus.client.gui.utils.panels.FrameIconBar;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionType;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.util.ConcurrentModificationException;

/**
 * Base for screens opened from a table row. Adds a title bar with back buttons below the screen
 * title and returns to the previous screen on cancel or on a load error.
 */
public abstract class SubModuleScreenInsert<T extends IDTO> extends TitledScreenInsert<T> implements SmartScreenTool<T>, RemoteLoader {

    private static final long serialVersionUID = 1L;

    /**
     * The titlebar for back buttons etc..
     * <p>
     * Set in {@link #setRow(FakeSmartScreenTableRow)}
     * </p>
     */
    protected FrameIconBar titleBar;

    /**
     * Declared here but never read or written in this class.
     */
    protected int currentState;

    /**
     * Cancel the current document, and fall back into the previous document
     */
    @Override
    public void cancelDocument() {
        // The screen is disabled only while still alive. A killed screen is skipped, but the
        // fallback to the previous screen below still runs.
        if (!isKilled()) {
            setEnabled(false);
        }
        try {
            // A ConcurrentModificationException while clearing nodes is only printed, so leaving
            // the screen is never blocked by it.
            INodeCreator.getDefaultImpl().clearAllNonPermanentNodes();
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
        HistoryObject previousObject = ScreenViewProvider.getPreviousScreen();
        Screen screen = (Screen) ScreenViewProvider.forName(previousObject, getMainFrame());
        // Nothing is shown when there is no previous screen, no resolvable screen or no frame, so
        // the user stays on this (now disabled) screen.
        if (screen != null && getMainFrame() != null && previousObject != null) {
            // Show the previous screen again, under its class name
            getMainFrame().showScreen(screen, previousObject.getClassName());
        }
    }

    /**
     * Set the row for this document..
     * 
     * @param row
     *            the table row
     */
    public void setRow(FakeSmartScreenTableRow<T> row) {
        // Every call builds and adds a new title bar without removing the old one. Call this once
        // per screen.
        this.titleBar = new SubModuleFrameIconBar(this, row, true, true, null);
        // The bar is shown fully loaded (progress 1.0) from the start.
        this.titleBar.setProgress(1.0F);
        this.titleBar.setVisible(true);
        add(this.titleBar);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The title bar follows the screen's enabled state. It may still be null before setRow has
        // been called.
        super.setEnabled(isEnabled);
        if (this.titleBar != null) {
            this.titleBar.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // Makes kill idempotent, so the title bar is never killed twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.titleBar != null) {
            this.titleBar.kill();
        }
        this.titleBar = null;
    }

    /**
     * Layout the title bar. Does nothing if {@link #setRow(FakeSmartScreenTableRow)} has not
     * been called previously
     * 
     * @param y the vertical position of the topmost coordinate of the titlebar
     * @param w the screen view width
     * @return the maximum usable position for screen
     */
    public int layoutTitleBar(int y, int w) {
        // Without a title bar the method returns 0, not y. Callers then lay out from the top.
        if (this.titleBar != null) {
            this.titleBar.layoutPanel(w, 0, false);
            // The bar sits below y by the configured border. For example, y = 40 and a border of
            // 10 place it at 50, and with height 30 the method returns 80.
            this.titleBar.setLocation(0, y + AttributesConverter.getInteger4String(
                    AttributeLoader.getAttributeLoader().getAttribute("screen_vertical_border_to_screentitle"))
                    .intValue());
            return this.titleBar.getY() + this.titleBar.getHeight();
        }
        return 0;
    }

    /**
     * @return the {@link #titleBar}
     */
    public FrameIconBar getTitleBar() {
        return this.titleBar;
    }

    /**
     * An error occurred for node load
     * 
     * @param exception the client exception
     */
    @Override
    public void errorOccurred(ClientException exception) {
        exception.printStackTrace();
        InnerPopupFactory.showErrorDialog(exception, this);
        // Failed saves or updates keep the document open and re-enabled so the user can retry. Any
        // other failure leaves the document.
        if (exception.getSate() == ClientExceptionType.SAVE || exception.getSate() == ClientExceptionType.UPDATE) {
            setEnabled(true);
        } else {
            cancelDocument();
        }
    }
}
