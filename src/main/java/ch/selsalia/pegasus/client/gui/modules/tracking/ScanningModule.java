/*
 * Screen module offering four print actions for scanning sheets, each a titled text button stacked
 * in an inset panel. The constructor builds the buttons and registers this module as their
 * listener. setMainFrame then looks up the current user's access right for the scanning module and
 * caches one writable flag per sheet, which setEnabled combines with the requested state. Button
 * presses are routed by identity: two open a PDF print popup for a bundled PDF, one opens a popup
 * hosting PrintLogoutSheetComponent, and one does nothing. setMainFrame must run before screenSet,
 * which uses the stored frame.
 */
package ch.selsalia.pegasus.client.gui.modules.tracking;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.tracking.utils.PrintLogoutSheetComponent;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ScanningAccess;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class ScanningModule extends TitledScreenInsert implements ButtonListener, InnerPopUpListener2, Module {

    private static final long serialVersionUID = 1L;


    /**
     * Inset panel that holds the four print rows; its own Layout2 stacks them, while the outer
     * Layout places the panel below the title.
     */
    private BorderedInletPanel viewPort = new BorderedInletPanel(false, true);

    private MainFrame frame;

    protected TitledItem<TextField> copies;

    private TitledItem<TextButton> printUserLoginSheet = new TitledItem<TextButton>(new TextButton(Words.PRINT),
            Words.PRINT_USER_LOGIN_SHEET, TitledItem.TitledItemOrientation.EAST);

    private TitledItem<TextButton> printMissingItemsSheet = new TitledItem<TextButton>(new TextButton(Words.PRINT),
            Words.PRINT_MISSING_ITEMS_SHEET, TitledItem.TitledItemOrientation.EAST);

    private TitledItem<TextButton> printYESNOSheet = new TitledItem<TextButton>(new TextButton(Words.PRINT),
            Words.PRINT_YES_NO_SHEET, TitledItem.TitledItemOrientation.EAST);

    private TitledItem<TextButton> printLogoutLabelSheet = new TitledItem<TextButton>(new TextButton(Words.PRINT),
            Words.PRINT_LOGOUT_LABEL_SHEET, TitledItem.TitledItemOrientation.EAST);

    /**
     * Permission flags read in setMainFrame; they default to false, so until then setEnabled
     * leaves every print button disabled.
     */
    private boolean canPrintLoginSheet;
    private boolean canPrintLogoutSheet;
    private boolean canPrintMissingItemsSheet;
    private boolean canPrintYESNOSheet;
    private boolean canPrintLogoutLabelSheet;
    private RDProvider provider;



    public ScanningModule() {
        this.viewPort.setLayout(new Layout2());

        this.printUserLoginSheet.setInnerGap(15);
        this.printMissingItemsSheet.setInnerGap(15);
        this.printYESNOSheet.setInnerGap(15);
        this.printLogoutLabelSheet.setInnerGap(15);
        // The order of adding does not affect position, since Layout2 sets every row's location
        // explicitly.
        this.viewPort.add(this.printMissingItemsSheet);
        this.viewPort.add(this.printUserLoginSheet);
        this.viewPort.add(this.printYESNOSheet);
        this.viewPort.add(this.printLogoutLabelSheet);
        // Each button's presses come back to buttonPressed, which tells them apart by comparing
        // the source with each row's element.
        this.printMissingItemsSheet.getElement().addButtonListener(this);
        this.printUserLoginSheet.getElement().addButtonListener(this);
        this.printYESNOSheet.getElement().addButtonListener(this);
        this.printLogoutLabelSheet.getElement().addButtonListener(this);
        this.setLayout(new Layout());
        this.setOpaque(false);

        this.add(this.viewPort);
    }

    @Override
    public void setMainFrame(MainFrame main) {
        this.frame = main;

        // Builds the rights provider from the user's access right for the scanning module; the
        // lookup returns null when the user has no matching module entry.
        this.provider =
                new RDProvider(getCurrentAccessRight(ScanningAccess.MODULE_SCANNING), false);
        // Each flag is true only when the provider reports the matching scanning right as
        // writable; they are cached here because setEnabled reads them on every call.
        this.canPrintLoginSheet = this.provider.isWritable(ScanningAccess.LOGIN);
        this.canPrintLogoutSheet = this.provider.isWritable(ScanningAccess.LOGOUT);
        this.canPrintMissingItemsSheet = this.provider.isWritable(ScanningAccess.MISSING_ITEMS);
        this.canPrintYESNOSheet = this.provider.isWritable(ScanningAccess.YES_NO);
        this.canPrintLogoutLabelSheet = this.provider.isWritable(ScanningAccess.LOGOUT_LABEL);

        // Re-applies the enabled state so the freshly read flags take effect on the buttons at
        // once.
        this.setEnabled(true);
    }

    /**
     * Walks the current user's module rights in order and returns the first whose module invoking
     * name equals the definition's identifier, or null when none matches or the list is empty.
     */
    @Override
    public ModuleAccessRightComplete getCurrentAccessRight(AccessDefinitionComplete accessDef) {
        UserServiceManager usm = ServiceManagerRegistry.getService(UserServiceManager.class);
        for (ModuleAccessRightComplete r : usm.getCurrentUser().getModules()) {
            if (r.getModule().getInvokingName().equals(accessDef.getIdentifier())) {
                return r;
            }
        }
        return null;
    }


    /**
     * Each print row is enabled only when both the requested state and its cached right are true;
     * for example, setEnabled(true) with canPrintYESNOSheet false leaves the YES/NO row disabled.
     * The & on booleans evaluates both sides, which here gives the same result as &&.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);

        this.viewPort.setEnabled(isEnabled);
        this.printMissingItemsSheet.setEnabled(isEnabled & this.canPrintMissingItemsSheet);
        this.printUserLoginSheet.setEnabled(isEnabled & this.canPrintLoginSheet);
        this.printYESNOSheet.setEnabled(isEnabled & this.canPrintYESNOSheet);
        this.printLogoutLabelSheet.setEnabled(isEnabled & this.canPrintLogoutLabelSheet);
    }

    @Override
    public void kill() {
        // The guard makes a second kill do nothing, so the children are not killed twice and their
        // already nulled references are not touched.
        if (this.isKilled()) {
            return;
        }
        super.kill();

        this.viewPort.kill();
        this.printMissingItemsSheet.kill();
        this.printUserLoginSheet.kill();
        this.printYESNOSheet.kill();
        this.printLogoutLabelSheet.kill();
        // References are dropped only after the children are killed; from here on the layouts and
        // buttonPressed would dereference null, so the module must not be laid out or used again.
        this.viewPort = null;
        this.printMissingItemsSheet = null;
        this.printUserLoginSheet = null;
        this.printYESNOSheet = null;
        this.printLogoutLabelSheet = null;

        this.frame = null;
    }

    @Override
    public void undo() {
    }

    @Override
    public void redo() {
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {

        // Buttons are matched by reference to the element inside each titled row, so any other
        // source falls through every branch and does nothing.
        if (source == this.printMissingItemsSheet.getElement()) {
            // Opens the PDF print popup for the missing-items sheet, a PDF resource under the
            // prints folder, placed using the press coordinates x and y.
            InnerPopupFactory.showPDFPrintPopup(
                    Phrase.PRINT_SCANNING_APP_SHEET,
                    Words.MISSING_ITEMS_SHEET,
                    false,
                    "prints/Scanning/CATIT_Scanning_Application_Missing_Items_Sheet.pdf",
                    x,
                    y,
                    source);
        } else if (source == this.printUserLoginSheet.getElement()) {
            // the login sheet button triggers no action
        } else if (source == this.printYESNOSheet.getElement()) {
            InnerPopupFactory.showPDFPrintPopup(
                    Phrase.PRINT_SCANNING_APP_SHEET,
                    Words.YES_NO_SHEET,
                    false,
                    "prints/Scanning/CATIT_Scanning_Application_YES_NO_Sheet.pdf",
                    x,
                    y,
                    source);
        } else if (source == this.printLogoutLabelSheet.getElement()) {
            // The logout label sheet has no fixed PDF, so it gets a popup hosting
            // PrintLogoutSheetComponent instead.
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, "Logout Barcode");
            PrintLogoutSheetComponent p;
            // The view is set before the popup is shown at 250 by 350 in the screen middle; the
            // local variable keeps a handle so report types can be loaded afterwards.
            popUp.setView(p = new PrintLogoutSheetComponent());
            popUp.showPopUpWithinScreenMiddle(250, 350, null, source, PopupType.NORMAL);
            // Report types are loaded only once the popup is on screen.
            p.loadReportTypes();
        }
    }

    @Override
    public void stopAnimationsImmediately() {
    }

    @Override
    public void escapeKeyPressed() {
    }

    @Override
    public void saveKeyPressed() {
    }

    @Override
    public void screenSet() {
        // Uses the frame stored by setMainFrame, so calling screenSet before setMainFrame would
        // fail on a null frame.
        this.frame.getTitleBar().setHUDButtonsEnabled(true, 19635);
    }

    @Override
    public String getScreenTitle() {
        return ScanningAccess.MODULE_SCANNING.getDisplayName();
    }

    /**
     * Outer layout: lays out the title first, then puts the inset panel below it, separated by a
     * configured gap, and lets it fill the remaining height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = ScanningModule.this.layoutTitle(parent);

            // The gap comes from a string attribute converted to an integer; with a title ending
            // at y 40 and an attribute of 15, the panel starts at y 55.
            ScanningModule.this.viewPort.setLocation(0,
                    y
                            + AttributesConverter.getInteger4String(
                                    AttributeLoader.getAttributeLoader().getAttribute(
                                            "screen_vertical_border_to_tabletitle")).intValue());
            // Height is what remains below the panel's top minus a 10 pixel bottom margin; in the
            // example above, a 600 pixel tall parent gives 600 - (55 + 10) = 535.
            ScanningModule.this.viewPort.setSize(parent.getWidth(), (parent.getHeight() - (ScanningModule.this.viewPort
                    .getY() + 10)));
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

    }

    /**
     * Inner layout: stacks the four rows at x 10 at their preferred sizes, each 10 pixels below
     * the previous one, in the order login, missing items, YES/NO, logout label.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

        @Override
        public void layoutContainer(Container parent) {

            ScanningModule.this.printUserLoginSheet.setLocation(10, 10);
            ScanningModule.this.printUserLoginSheet.setSize(ScanningModule.this.printUserLoginSheet
                    .getPreferredSize());

            // Each row's top is derived from the row placed just before, so the order of these
            // statements matters; with a 30 pixel tall login row at y 10, the missing items row
            // lands at y 50.
            ScanningModule.this.printMissingItemsSheet.setLocation(10, ScanningModule.this.printUserLoginSheet.getY()
                    + ScanningModule.this.printUserLoginSheet.getHeight() + 10);
            ScanningModule.this.printMissingItemsSheet.setSize(ScanningModule.this.printMissingItemsSheet
                    .getPreferredSize());

            ScanningModule.this.printYESNOSheet.setLocation(10, ScanningModule.this.printMissingItemsSheet.getY()
                    + ScanningModule.this.printMissingItemsSheet.getHeight() + 10);
            ScanningModule.this.printYESNOSheet.setSize(ScanningModule.this.printYESNOSheet.getPreferredSize());

            ScanningModule.this.printLogoutLabelSheet.setLocation(10, ScanningModule.this.printYESNOSheet.getY()
                    + ScanningModule.this.printYESNOSheet.getHeight() + 10);
            ScanningModule.this.printLogoutLabelSheet.setSize(ScanningModule.this.printLogoutLabelSheet
                    .getPreferredSize());
        }

    }

}
