package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TabbedBackButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TabbedBackButton.ViewState;
import ch.selsalia.pegasus.client.gui.utils.buttons.TabbedBackButtonContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.Container;
import java.awt.Dimension;

/**
 * Bar above an edited row. It shows back, optional save and optional cancel buttons on the left
 * and the edited row to their right. Subclasses decide what each button does.
 */
public abstract class FrameIconBar extends JPanelFadable implements ButtonListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    /** The row that is currently edited **/
    protected FakeSmartScreenTableRow selectedRow;
    /** The button container where the buttons are being added to **/
    protected TabbedBackButtonContainer buttons;
    /** The back button **/
    protected TabbedBackButton backButton;
    /** The save button **/
    protected TabbedBackButton saveButton;
    /** The cancel button **/
    protected TabbedBackButton cancelButton;
    /** The names of the loading elements **/
    protected String loadingNames;
    /** Stores whether a save button should be added to the button bar **/
    private boolean hasSaveButton;
    /** Stores whether a cancel button should be added to the button bar **/
    private boolean hasCancelButton;

    /**
     * When true, cancel runs cancelButtonPressed at once. When false, the user must first confirm
     * in a popup. It defaults to false, so the popup is shown.
     */
    private boolean ignoreCancelFunction;

    /**
     * Constructor
     * 
     * @param selectedView
     *            the currently selected view
     */
    public FrameIconBar(FakeSmartScreenTableRow selectedView, String loadingNames) {
        // Both save and cancel buttons are included.
        this(selectedView, true, true, loadingNames);
    }

    /**
     * 
     * Constructor
     * 
     * @param selectedView
     *            the currently selected view
     * @param hasSave
     *            whether to include the save button or not
     * @param hasCancel
     *            whether to include the cancel button or not
     * @param loadingNames
     *            the names of the loading elements
     */
    public FrameIconBar(FakeSmartScreenTableRow selectedView, boolean hasSave, boolean hasCancel, String loadingNames) {
        this.selectedRow = selectedView;
        this.loadingNames = loadingNames;
        this.hasSaveButton = hasSave;
        this.hasCancelButton = hasCancel;
        // install reads hasSaveButton and hasCancelButton, so both must be set before it runs.
        install();
    }

    /**
     * If something gets resized this function should be called in order to relayout the underling components
     * 
     * @param newWidth
     *            the new width of the row
     */
    private void recalculateRow(int newWidth) {
        selectedRow.relayoutRow(newWidth);
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would fail at buttons.kill() because buttons is null
        // after the first.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (selectedRow != null) {
            selectedRow.kill();
        }
        selectedRow = null;
        buttons.kill();
        buttons = null;
        if (backButton != null) {
            backButton.kill();
        }
        backButton = null;
        if (saveButton != null) {
            saveButton.kill();
        }
        saveButton = null;
        if (cancelButton != null) {
            cancelButton.kill();
        }
        cancelButton = null;
        loadingNames = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // selectedRow must be non-null here. After kill it is null, so this call would throw.
        selectedRow.setEnabled(isEnabled);
        if (backButton != null) {
            backButton.setEnabled(isEnabled);
        }
        if (saveButton != null) {
            saveButton.setEnabled(isEnabled);
        }
        if (cancelButton != null) {
            cancelButton.setEnabled(isEnabled);
        }
    }

    public FakeSmartScreenTableRow getSelectedModel() {
        return selectedRow;
    }

    /**
     * Layout the Panel. Create the buttons and the necessary Fields
     */
    private void install() {
        setOpaque(false);
        this.buttons = new TabbedBackButtonContainer();
        // The back button is always created and added. Save and cancel exist only when their flags
        // were set, and otherwise stay null. That is why every use of them checks for null.
        this.backButton = new TabbedBackButton(LafLoader.getLafLoader().getAttribute("smartscreen_back_backbutton_up"),
                ViewState.Left);
        this.backButton.addButtonListener(this);
        if (hasSaveButton) {
            this.saveButton = new TabbedBackButton(LafLoader.getLafLoader().getAttribute(
                    "smartscreen_save_backbutton_up"), ViewState.Middle);
            this.saveButton.addButtonListener(this);
        }
        if (hasCancelButton) {
            this.cancelButton = new TabbedBackButton(LafLoader.getLafLoader().getAttribute(
                    "smartscreen_close_backbutton_up"), ViewState.Right);
            this.cancelButton.addButtonListener(this);
        }
        this.buttons.addButton(backButton);
        if (hasSaveButton) {
            this.buttons.addButton(saveButton);
        }
        if (hasCancelButton) {
            this.buttons.addButton(cancelButton);
        }

        setLayout(new IconBarLayout());
        add(selectedRow);
        add(buttons);

    }

    /**
     * Resizes the Panel to the given width and its preferred height
     * 
     * @param w
     *            Panel width
     * @param h
     *            unused
     */
    public void layoutPanel(int w, int h, boolean resize) {
        // Only the width is taken from the caller. Height always comes from the preferred size,
        // and h and resize are ignored.
        int aHeight = (int) getPreferredSize().getHeight();

        setSize(w, aHeight);
    }

    public void movePanel(int x, int y, boolean smooth) {
    }

    /**
     * Fired when the back button is pressed. Overwrite this method to provide a new button functionality
     * 
     * @param source
     *            the button that was pressed
     * @param x
     *            the x coordinate of the button
     * @param y
     *            the y coordinate of the button
     */
    protected abstract void backButtonPressed(Button source, int x, int y);

    /**
     * Fired when the Save button is pressed. Overwrite this method to provide a new button functionality
     * 
     * @param source
     *            the button that was pressed
     * @param x
     *            the x coordinate of the button
     * @param y
     *            the y coordinate of the button
     */
    protected abstract void saveButtonPressed(Button source, int x, int y);

    /**
     * Fired when the Cancel button is pressed. Overwrite this method to provide a new button functionality
     * 
     * @param source
     *            the button that was pressed
     * @param x
     *            the x coordinate of the button
     * @param y
     *            the y coordinate of the button
     */
    protected abstract void cancelButtonPressed(Button source, int x, int y);

    /**
     * The layout for the iconbar: the buttons on the left, the row right of them, both vertically centered.
     * 
     */
    private class IconBarLayout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            int h = parent.getHeight();

            int exSpace = 0;
            int aBorder = 10;

            // Both the buttons and the row are centred vertically in the bar's height. The row
            // starts 10 px to the right of the buttons.
            buttons.setLocation(0, (int) ((h - buttons.getPreferredSize().getHeight()) / 2));
            buttons.setSize(buttons.getPreferredSize());
            selectedRow.setLocation(buttons.getX() + buttons.getWidth() + aBorder,
                    (h - selectedRow.getPreferredHeight()) / 2);
            // The row gets all the width to the right of its x position. exSpace is 0, so no
            // margin is kept on the right.
            recalculateRow(w - (exSpace + selectedRow.getX()));
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height is the taller of the row and the button container. Preferred width
            // is 0, since the width comes from layoutPanel.
            int h = selectedRow.getPreferredHeight();
            if (h < buttons.getPreferredSize().getHeight()) {
                h = (int) buttons.getPreferredSize().getHeight();
            }
            return new Dimension(0, h);
        }

    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The button is found by identity. When save or cancel was not created, its field is null
        // and never matches a real source.
        if (source == backButton) {
            backButtonPressed(source, x, y);
        } else if (source == saveButton) {
            saveButtonPressed(source, x, y);
        } else if (source == cancelButton) {
            if (ignoreCancelFunction) {
                // The coordinates passed on are 0, 0, not the press position. The confirmed-popup
                // path passes 0, 0 as well.
                cancelButtonPressed(cancelButton, 0, 0);
            } else {
                InnerPopupFactory.showEnsureCancelPopup(cancelButton, x, y, this,
                        InnerPopupFactory.CANCEL_TYPES.CANCEL_AND_BACK);
            }
        }
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        // Any non-null xargs counts as a confirmed cancel. A null xargs means the popup closed
        // without confirming, so nothing happens.
        if (xargs != null) {
            cancelButtonPressed(cancelButton, 0, 0);
        }
    }

    public boolean getIgnoreCancelFunction() {
        return ignoreCancelFunction;
    }

    public void setIgnoreCancelFunction(boolean ignoreCancelFunction) {
        this.ignoreCancelFunction = ignoreCancelFunction;
    }
}
