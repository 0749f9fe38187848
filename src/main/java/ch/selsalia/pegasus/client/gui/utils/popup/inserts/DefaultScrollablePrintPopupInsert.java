/*
 * Provides the shared upper part of print popups. That part holds a title and a separator. When
 * printer choice is on, it adds a printer combo box, a copies field, an optional print-dialog
 * checkbox and a second separator. When RTF is supported, it adds PDF/RTF radio buttons.
 * Subclasses supply the title texts, the print configuration and whether a second separator is
 * wanted. createComponents builds and adds the parts once, and layoutInheritedComponents positions
 * them and returns the height used. startPrinting copies the user's choices into configNode,
 * commits it and hides the parts while the job runs; remoteObjectLoaded later resets
 * MainFrame.isTempRelease and tries to close.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.Resource;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.print.PrinterLocalToolkit;
import ch.selsalia.pegasus.client.print.PrinterToolkitConfiguration;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.util.PrinterToolkit;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;

public abstract class DefaultScrollablePrintPopupInsert extends ScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    protected TitledItem<TextLabel> title;

    protected HorizontalSeparator sep1;

    protected TitledItem<ComboBox> printer;

    protected TitledItem<TextField> copies;

    /**
     * Guards every use of showPrintDialog; when false the checkbox is neither created, laid out
     * nor read, and isShowPrintDialog() reports false.
     */
    private boolean isShowPrintDialog;

    protected RadioButtonBox box;

    protected TitledItem<CheckBox> showPrintDialog;

    protected TitledItem<RadioButton> asPDF;

    protected TitledItem<RadioButton> asRTF;

    protected HorizontalSeparator sep2;

    /**
     * Node view of the subclass's print configuration; stays null when getPrintConfiguration
     * returns null, in which case writeDefaultValues stores nothing and only the user's default
     * printer is saved.
     */
    protected Node configNode;

    /**
     * Fixed at construction; when false no radio box or format buttons are created and getTarget
     * yields PDF.
     */
    private final boolean isRTFSupported;

    /**
     * When false the printer combo, copies field, checkbox and second separator are never created,
     * so each use of them is guarded by this flag.
     */
    private final boolean isChoosePrinter;

    public abstract String getTitleString();

    public abstract String getTitleValue();

    public abstract boolean withSecondSeparator();

    /**
     * Defaults to RTF support being on.
     */
    public DefaultScrollablePrintPopupInsert(boolean isChoosePrinter) {
        this(isChoosePrinter, true);
    }

    public DefaultScrollablePrintPopupInsert(boolean isChoosePrinter, boolean isRTF) {
        this.isChoosePrinter = isChoosePrinter;
        this.isRTFSupported = isRTF;
        // getPrintConfiguration is invoked from this constructor, so an override runs before the
        // subclass's own field initializers and constructor body and must not rely on them.
        APrintConfigurationComplete<?> conf = getPrintConfiguration();
        if (conf != null) {
            configNode = INodeCreator.getDefaultImpl().getNode4DTO(conf, false,
                    false);
        }
    }

    public abstract APrintConfigurationComplete<?> getPrintConfiguration();

    protected boolean isShowPrintDialog() {
        if (isShowPrintDialog) {
            return showPrintDialog.getElement().isChecked();
        } else {
            return false;
        }
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Resets MainFrame.isTempRelease under the same condition startPrinting raised it, before
        // the superclass handles the result and the popup tries to close.
        stopPrinting();
        super.remoteObjectLoaded(node);
        tryToClose();
    }

    @Override
    public final boolean tryToGrabFocus() {
        if (this.printer != null && this.printer.isEnabled()) {
            printer.getElement().requestFocusInWindow();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void removeInheritedComponents() {
        // Each part is hidden only if it was created, following the same flags as
        // createComponents; showInheritedComponents below is the exact reverse.
        if (this.title != null) {
            title.setVisible(false);
        }
        if (sep1 != null) {
            sep1.setVisible(false);
        }
        if (isChoosePrinter) {
            printer.setVisible(false);
            copies.setVisible(false);
            if (isShowPrintDialog) {
                showPrintDialog.setVisible(false);
            }
            if (sep2 != null) {
                sep2.setVisible(false);
            }
        }
        if (asPDF != null && asRTF != null) {
            box.setVisible(false);
            asPDF.setVisible(false);
            asRTF.setVisible(false);
        }
    }

    public void showInheritedComponents() {
        if (this.title != null) {
            title.setVisible(true);
        }
        if (sep1 != null) {
            sep1.setVisible(true);
        }
        if (isChoosePrinter) {
            printer.setVisible(true);
            copies.setVisible(true);
            if (isShowPrintDialog) {
                showPrintDialog.setVisible(true);
            }
            if (sep2 != null) {
                sep2.setVisible(true);
            }
        }
        if (asPDF != null && asRTF != null) {
            box.setVisible(true);
            asPDF.setVisible(true);
            asRTF.setVisible(true);
        }
    }

    private void fillPrinters() {
        // Each available print service is listed by its string form, which getSelectedPrinter
        // converts back; then the current user's standard printer, if one is found, is
        // preselected.
        List<PrintService> printers = PrinterToolkit.getAvailablePrinters();
        for (PrintService service : printers) {
            this.printer.getElement().addItem(PrinterToolkit.convertPrintServiceToString(service));
        }
        UserServiceManager usm = ServiceManagerRegistry.getService(UserServiceManager.class);
        PrintService standardPrinter = PrinterLocalToolkit.getStandardPrinter(usm.getCurrentUser());
        if (standardPrinter != null) {
            this.printer.getElement().setSelectedItem(PrinterToolkit.convertPrintServiceToString(standardPrinter));
        }
    }

    protected PrintService getSelectedPrinter() {
        // Returns null when there is no printer combo (printer choice off, or after kill) or
        // nothing is selected.
        if (printer != null && printer.getElement() != null && printer.getElement().getSelectedItem() != null) {
            String printerName = (String) printer.getElement().getSelectedItem();
            PrintService service = PrinterToolkit.converterStringToPrintService(printerName);
            return service;
        } else {
            return null;
        }
    }

    public void createComponents() {
        // title doubles as the built marker: the first call creates and adds all parts, later
        // calls only make them visible again.
        if (this.title == null) {
            this.title = new TitledItem<TextLabel>(new TextLabel(getTitleValue()), getTitleString(),
                    TitledItem.TitledItemOrientation.NORTH);
            sep1 = new HorizontalSeparator();
            if (isChoosePrinter) {
                printer = new TitledItem<ComboBox>(new ComboBox(), Words.Printer, TitledItem.TitledItemOrientation.NORTH);
                copies = new TitledItem<TextField>(new TextField(), Words.Copies, TitledItem.TitledItemOrientation.NORTH);
                copies.getElement().setText("1");
                if (isShowPrintDialog) {
                    showPrintDialog = new TitledItem<CheckBox>(new CheckBox(
                            configNode != null ? configNode.getChildNamed(DtoFieldConstants.withPrintDialog) : null),
                            Words.ShowPrintDialog, TitledItem.TitledItemOrientation.EAST);
                }
                if (withSecondSeparator()) {
                    sep2 = new HorizontalSeparator();
                }
                fillPrinters();
            }
            // PDF starts checked, so getTarget yields PDF unless the user picks RTF; both buttons
            // share one RadioButtonBox.
            if (isRTFSupported) {
                box = new RadioButtonBox();
                box.setOrientation(0);
                asPDF = new TitledItem<RadioButton>(new RadioButton(), Words.AsPdf, TitledItem.TitledItemOrientation.EAST);
                this.asPDF.getElement().setChecked(true);
                asRTF = new TitledItem<RadioButton>(new RadioButton(), Words.AsRtfPreviewOnly,
                        TitledItem.TitledItemOrientation.EAST);
                this.box.addBox(asPDF, asPDF.getElement());
                this.box.addBox(asRTF, asRTF.getElement());
                getViewContainer().add(box);
            }
            getViewContainer().add(title);
            getViewContainer().add(sep1);
            if (isChoosePrinter) {
                getViewContainer().add(printer);
                getViewContainer().add(copies);
                if (isShowPrintDialog) {
                    getViewContainer().add(showPrintDialog);
                }
                if (sep2 != null) {
                    getViewContainer().add(sep2);
                }
            }
        } else {
            this.title.setVisible(true);
            sep1.setVisible(true);
            if (isChoosePrinter) {
                printer.setVisible(true);
                copies.setVisible(true);
                // Relies on withSecondSeparator returning the same value as on the first call,
                // since sep2 is only created then.
                if (withSecondSeparator()) {
                    sep2.setVisible(true);
                }
                if (isShowPrintDialog) {
                    showPrintDialog.setVisible(true);
                }
            }
            if (isRTFSupported) {
                box.setVisible(true);
                asPDF.setVisible(true);
                asRTF.setVisible(true);
            }
        }
    }

    /**
     * Returns nothing when the printer choice has no printers, including the RTF radio buttons, so
     * the order of focus follows printer, copies, checkbox, then format.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        // && binds tighter than ||: parts are collected when the printer combo has at least one
        // entry, or when there is no printer choice but the format buttons exist.
        if (printer != null && printer.getElement().getItemCount() > 0 || !isChoosePrinter && asPDF != null) {
            if (isChoosePrinter) {
                components.addAll(printer.getFocusComponents());
                if (copies.isEnabled()) {
                    components.addAll(copies.getFocusComponents());
                }
                if (isShowPrintDialog) {
                    components.addAll(showPrintDialog.getFocusComponents());
                }
            }
            if (isRTFSupported) {
                components.addAll(this.asPDF.getFocusComponents());
                components.addAll(this.asRTF.getFocusComponents());
            }
        }
        return components;
    }

    @Override
    protected int layoutInheritedComponents(Component parent) {
        // Parts are stacked top to bottom, each one border below the previous; the return value is
        // the y just below the last placed part, or 0 before createComponents has run.
        super.layoutInheritedComponents(parent);
        if (this.title != null) {
            title.setLocation(border, 0);
            title.setSize(parent.getWidth() - 2 * border, (int) this.title.getPreferredSize().getHeight());
            sep1.setLocation(border, title.getY() + title.getHeight() + border);
            sep1.setSize(parent.getWidth() - 2 * border, 1);
            if (isChoosePrinter) {
                printer.setLocation(border, sep1.getY() + sep1.getHeight() + border);
                // The printer row splits the width minus three borders into thirds: two for the
                // printer, one for copies. Example: width 330, border 10 gives (300/3)*2 = 200 for
                // the printer at x 10, and copies at x 220 with width 100, ending at 320.
                printer.setSize((((parent.getWidth() - 3 * border) / 3) * 2),
                        (int) printer.getPreferredSize().getHeight());

                copies.setLocation(printer.getX() + printer.getWidth() + border, printer.getY());
                copies.setSize(((parent.getWidth() - 3 * border) / 3), (int) copies.getPreferredSize().getHeight());
                // cy tracks the next free y; the checkbox, radio box and second separator each
                // advance it in that order.
                int cy = copies.getY() + copies.getHeight() + border;
                if (isShowPrintDialog) {
                    showPrintDialog.setLocation(border, (copies.getY() + copies.getHeight() + border));
                    showPrintDialog.setSize(parent.getWidth() - 2 * border,
                            (int) showPrintDialog.getPreferredSize().getHeight());
                    cy = showPrintDialog.getY() + showPrintDialog.getHeight() + border;
                }
                if (isRTFSupported) {
                    box.setLocation(border, cy);
                    box.setSize(parent.getWidth() - 2 * border, (int) box.getPreferredSize().getHeight());
                    cy = box.getY() + box.getHeight() + border;
                }
                if (sep2 != null) {
                    sep2.setLocation(border, cy);
                    sep2.setSize(parent.getWidth() - 2 * border, 1);
                    cy = sep2.getY() + sep2.getHeight();
                }
                return cy;
            } else {
                // Without printer choice only the format buttons follow the first separator,
                // placed one border below it.
                int cy = sep1.getY() + sep1.getHeight();
                if (isRTFSupported) {
                    box.setLocation(border, cy + border);
                    box.setSize(parent.getWidth() - 2 * border, (int) box.getPreferredSize().getHeight());
                    cy = box.getY() + box.getHeight();
                }
                return cy;
            }
        } else {
            return 0;
        }
    }

    /**
     * Estimates the same stack from preferred sizes; the copies field shares the printer's row, so
     * only the printer height is counted for it.
     */
    protected int getInheritedComponentsHeight() {
        int h = 0;
        if (this.title != null) {
            h = (int) title.getPreferredSize().getHeight();
            h += border;
            h += sep1.getPreferredSize().getHeight();

            if (isChoosePrinter) {
                h += border;
                h += printer.getPreferredSize().getHeight();
                h += border;
                if (isShowPrintDialog) {
                    h += showPrintDialog.getPreferredSize().getHeight();
                }
                if (isRTFSupported) {
                    h += box.getPreferredSize().getHeight() + border;
                }
                if (sep2 != null) {
                    h += border;
                    h += sep2.getPreferredSize().getHeight();
                }
            } else if (isRTFSupported) {
                h += border;
                h += box.getPreferredSize().getHeight();
            }

        }
        return h;
    }

    @Override
    public void kill() {
        // A second call returns at once, so children are killed only once; afterwards every part
        // reference is null, and null-checking methods such as getSelectedPrinter and
        // tryToGrabFocus return null or false.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.title != null) {
            title.kill();
        }
        if (sep1 != null) {
            sep1.kill();
        }
        if (printer != null) {
            printer.kill();
        }
        if (copies != null) {
            copies.kill();
        }
        if (sep2 != null) {
            sep2.kill();
        }
        if (showPrintDialog != null) {
            showPrintDialog.kill();
        }
        if (asPDF != null) {
            asPDF.kill();
        }
        if (asRTF != null) {
            asRTF.kill();
        }
        if (box != null) {
            box.kill();
        }

        title = null;
        sep1 = null;
        printer = null;
        copies = null;
        sep2 = null;
        showPrintDialog = null;
        asPDF = null;
        asRTF = null;
        box = null;
    }

    protected void stopPrinting() {
        // Lowers the flag that startPrinting raised, under the same condition.
        if (isShowPrintDialog && showPrintDialog.getElement().isChecked()) {
            MainFrame.isTempRelease = false;
        }
    }

    protected void writeDefaultValues() {
        if (configNode != null) {
            // Values are written only when a printer is selected; otherwise the node is left
            // unchanged, though writeDefaultPrinter still runs.
            PrintService selectedPrinter = getSelectedPrinter();
            if (selectedPrinter != null) {
                configNode.getChildNamed(DtoFieldConstants.printer).setValue(getSelectedPrinter(), 0);
                configNode.getChildNamed(DtoFieldConstants.reportPreview).setValue(this.popup.isPreview(), 0);
                configNode.getChildNamed(DtoFieldConstants.target).setValue(getTarget(), 0);
                String text = copies.getElement().getText();
                // Copies falls back to 1 for any text Integer.valueOf rejects: "3" gives 3, while
                // "", "abc" or "2.5" give 1.
                int v = 1;
                try {
                    v = Integer.valueOf(text);
                } catch (NumberFormatException e) {
                    // ignored!
                    v = 1;
                }
                configNode.getChildNamed(DtoFieldConstants.copies).setValue(v, 0);
            }
        }
        writeDefaultPrinter();
    }

    /**
     * Loads the current user's stored printer settings, starting from an empty set if none exist,
     * and saves the selected printer name under the key printer; nothing is saved without printer
     * choice or a selection.
     */
    private void writeDefaultPrinter() {
        UserServiceManager sm = ServiceManagerRegistry.getService(UserServiceManager.class);
        UserLight currentUser = sm.getCurrentUser();
        PrinterToolkitConfiguration config = PrinterToolkitConfiguration.loadConfiguration(currentUser);
        if (config == null) {
            config = new PrinterToolkitConfiguration();
        }
        if (isChoosePrinter && printer != null && printer.getElement().getSelectedItem() != null) {
            config.updateProperty("printer", (String) printer.getElement().getSelectedItem());
            PrinterToolkitConfiguration.saveConfiguration(currentUser, config);
        }
    }

    private Resource.TargetFormat getTarget() {
        if (isRTFSupported && asRTF != null && asRTF.getElement().isChecked()) {
            return Resource.TargetFormat.RTF;
        } else {
            return Resource.TargetFormat.PDF;
        }
    }

    protected void startPrinting2() {
        // OK and Cancel are disabled first; writeDefaultValues must precede commit so the
        // committed node carries the user's choices, and then the input parts are hidden and
        // replaced by the animation.
        this.printed = true;
        this.popup.enableOKButton(false);
        this.popup.enableCancelButton(false);
        writeDefaultValues();
        if (configNode != null) {
            configNode.commit();
        }
        removeInheritedComponents();
        ensureAnimation();
    }

    @Override
    protected void startPrinting() {
        // With the print-dialog checkbox ticked, MainFrame.isTempRelease is raised for the job;
        // stopPrinting lowers it when the result is loaded.
        if (isShowPrintDialog && showPrintDialog.getElement().isChecked()) {
            MainFrame.isTempRelease = true;
        }
        startPrinting2();
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Walks from c up its parent chain and returns true if it reaches the combo's open
        // dropdown, so components inside that dropdown count as part of this insert.
        if (this.printer != null && printer.getElement().getCurrentPopUp() != null) {
            Component currentC = c;
            while (currentC != null) {
                if (currentC.equals(printer.getElement().getCurrentPopUp())) {
                    return true;
                }
                currentC = currentC.getParent();
            }
        }
        return false;
    }
}
