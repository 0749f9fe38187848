/*
 * Base for popup inserts that export to a spreadsheet file. It asks for a save location, asks
 * before overwriting an existing file, and then passes the OK action to the print insert
 * superclass, which runs the export and shows the progress and finished texts. A small state
 * machine in currentState drives enterPressed. File-based exports start in STATE_CHOOSE_FILE and
 * the others start in STATE_CONFIG. Choosing a file moves the state to STATE_CONFIG, so the next
 * OK goes straight to the superclass. Subclasses supply the title texts, may override isFileBased
 * and getFileEnding, and call createComponents to add the title and separator, which the layout,
 * hide and kill methods all treat as optional.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.PrintPopupInsert;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

public abstract class ExcelExportPopupInsert extends PrintPopupInsert {
    
    private static final long serialVersionUID = 1L;
    
    protected TitledItem<TextLabel> title;
    
    protected HorizontalSeparator sep1;
    
    protected JLabel textLabel;
    
    /**
     * Target of the export. It stays null until a file is chosen, or until getSelectedFile makes a
     * temporary file in preview mode.
     */
    private File selectedFile;
    
    /**
     * The constructor always overwrites this initial value with the result of isFileBased.
     */
    protected int currentState = 5;
    
    /**
     * Used both while configuring and while the overwrite question is shown; in this state an OK
     * is passed to the superclass.
     */
    protected static final int STATE_CONFIG = 3;
    
    protected static final int STATE_CHOOSE_FILE = 5;
    
    protected static final int STATE_DONE = 7;
    
    protected static final int STATE_OVERRIDE = 11;
    
    public abstract boolean withSecondSeparator();
    
    public ExcelExportPopupInsert(boolean itSelf) {
        // An empty text still gives a label that is styled and added to the view.
        this(itSelf, "");
    }
    
    public ExcelExportPopupInsert(boolean itSelf, String text) {
        super(itSelf);
        // isFileBased runs inside the constructor, so an override must not depend on subclass
        // fields, which are not yet initialised at this point.
        if (isFileBased()) {
            currentState = STATE_CHOOSE_FILE;
        } else {
            currentState = STATE_CONFIG;
        }
        
        // The label is created and added here rather than in createComponents, so it exists even
        // when no title is ever built.
        textLabel = new JLabel(text);
        textLabel
                .setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                        "default_foreground_color")));
        textLabel
                .setFont(AttributesConverter.getFont4String(
                                LafLoader.getLafLoader().getAttribute("default_font"),
                                LafLoader.getLafLoader().getAttribute("default_font_size"),
                                LafLoader.getLafLoader().getAttribute("default_font_type")));
        
        getViewContainer().add(textLabel);
    }
    
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Called after super so the popup is already attached; OK reads Save because, in the file
        // step, it opens the save dialog.
        ip.setOkButtonText(Words.Save);
    }
    
    public boolean isFileBased() {
        return true;
    }
    
    @Override
    public void removeInheritedComponents() {
        // Components are hidden, not removed, so kill can still dispose of them; the null checks
        // cover subclasses that never called createComponents.
        if (title != null) {
            title.setVisible(false);
        }
        if (sep1 != null) {
            sep1.setVisible(false);
        }
        if (textLabel != null) {
            textLabel.setVisible(false);
        }
    }
    
    protected void createComponents() {
        // Subclasses must call this. Without it title stays null and layoutInheritedComponents
        // centres textLabel instead of stacking title and separator.
        title = new TitledItem<TextLabel>(new TextLabel(getTitleValue()), getTitleString(),
                TitledItem.TitledItemOrientation.NORTH);
        sep1 = new HorizontalSeparator();
        getViewContainer().add(title);
        getViewContainer().add(sep1);
        
    }
    
    public abstract String getTitleString();
    
    public abstract String getTitleValue();
    
    @Override
    public List<Component> getFocusComponents() {
        // Returns a new empty list on every call, so this insert offers no component to take
        // focus.
        return new ArrayList<Component>();
    }
    
    @Override
    public void enterPressed(PopupAction isOK) {
        // OK actions follow the current state; any other action marks the export done and goes
        // straight to the superclass.
        if (isOK == PopupAction.OK_BACKGROUND || isOK == PopupAction.OK_FOREGROUND) {
            switch (currentState) {
            // Either configuration is complete or the overwrite was confirmed, so the superclass
            // takes over and runs the export.
            case STATE_CONFIG:
            case STATE_DONE:
                if (msg != null) {
                    msg.setVisible(false);
                }
                super.enterPressed(isOK);
                break;
            case STATE_CHOOSE_FILE:
                // MainFrame.isTempRelease acts as a shared reentry flag: while a save dialog is
                // being handled, a second OK returns at once. processOkPressed catches all
                // exceptions, so the flag is always reset afterwards.
                if (MainFrame.isTempRelease) {
                    return;
                }
                MainFrame.isTempRelease = true;
                processOkPressed(isOK);
                MainFrame.isTempRelease = false;
                break;
            default:
                break;
            }
        } else {
            // Any non-OK action ends the flow in STATE_DONE before the superclass handles it.
            currentState = STATE_DONE;
            if (msg != null) {
                msg.setVisible(false);
            }
            super.enterPressed(isOK);
        }
        
    }
    
    protected void processOkPressed(PopupAction isOK) {
        try {
            // When the dialog yields no file, nothing changes and the state stays
            // STATE_CHOOSE_FILE, so the next OK asks again.
            File filename = FileChooserUtil.saveFile(getFileEnding());
            
            if (filename != null) {
                setSelectedFile(filename);
                // From here on OK goes to the superclass. Either the recursive call below or the
                // OK that answers the overwrite question starts the export.
                currentState = STATE_CONFIG;
                if (getSelectedFile() != null && getSelectedFile().exists()) {
                    errorMSG = "File already exists. Do you want to override it?";
                    removeInheritedComponents();
                    showMessage(errorMSG);
                } else {
                    // Re-enters enterPressed while isTempRelease is still true; the state is now
                    // STATE_CONFIG, so the flag check is never reached.
                    enterPressed(isOK);
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed and the method returns normally, which lets enterPressed
            // clear isTempRelease.
            e.printStackTrace();
        }
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        // Once the superclass has handled the loaded node, the insert asks to close.
        tryToClose();
    }
    
    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }
    
    @Override
    protected int layoutInheritedComponents(Component parent) {
        // The title is inset by border on both sides and the separator spans the full width below
        // it. Example: width 400, border 10 and title height 20 give a 380 wide title, the
        // separator at y 30, and a return value of 31.
        super.layoutInheritedComponents(parent);
        if (title != null) {
            title.setLocation(border, 0);
            title.setSize(parent.getWidth() - 2 * border, (int) title.getPreferredSize().getHeight());
            sep1.setLocation(0, title.getY() + title.getHeight() + border);
            sep1.setSize(parent.getWidth(), 1);
            return sep1.getY() + sep1.getHeight();
        } else if (textLabel != null) {
            // Without a title the label is centred and 0 is returned, so no vertical space is
            // reserved above the content.
            layoutTextMessage(parent);
        }
        return 0;
    }
    
    protected void layoutTextMessage(Component parent) {
        // Centres on the preferred size. Example: a 400 by 300 parent and a 100 by 20 label place
        // the label at (150, 140).
        textLabel.setLocation((int) ((parent.getWidth() - textLabel.getPreferredSize().getWidth()) / 2),
                (int) (parent.getHeight() - textLabel.getPreferredSize().getHeight()) / 2);
        textLabel.setSize(textLabel.getPreferredSize());
    }
    
    protected int getInheritedComponentsHeight() {
        // Mirrors layoutInheritedComponents. A title height of 20, border 10 and separator
        // preferred height 1 give 31; without a title the result is 0.
        int h = 0;
        
        if (title != null) {
            h = (int) title.getPreferredSize().getHeight();
            h += border;
            h += sep1.getPreferredSize().getHeight();
        }
        
        return h;
    }
    
    @Override
    public void kill() {
        // The guard makes kill idempotent, so the superclass teardown and the child kills run only
        // once.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        if (title != null) {
            title.kill();
        }
        if (sep1 != null) {
            sep1.kill();
        }
        // After nulling, later layout and hide calls skip title and separator.
        title = null;
        sep1 = null;
    }
    
    @Override
    protected void startPrinting() {
        // Both buttons are disabled so the export can be neither restarted nor cancelled while it
        // runs; ensureAnimation is called only after the inherited components are hidden.
        printed = true;
        popup.enableOKButton(false);
        popup.enableCancelButton(false);
        removeInheritedComponents();
        
        ensureAnimation();
    }
    
    @Override
    protected String getFinishedText() {
        // Without an error, the fixed success text replaces the superclass text.
        if (!this.isError) {
            return Words.SuccessfullyExported;
        }
        return super.getFinishedText();
    }
    
    @Override
    protected String getProgressText() {
        return "Exporting, please wait";
    }
    
    public File getSelectedFile() {
        // In preview mode without a chosen file, a temporary file with the current ending is
        // created once and reused. If creation fails, an error dialog is shown and null is
        // returned.
        if (popup.isPreview() && selectedFile == null) {
            try {
                setSelectedFile(File.createTempFile("CATIT_Export", getFileEnding()));
            } catch (IOException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        }
        return selectedFile;
    }
    
    
    /**
     * Used both for the save dialog and as the suffix of the preview temporary file, so an
     * override changes both.
     */
    public String getFileEnding() {
        return ".xlsx";
    }
    
    
    
    public void setSelectedFile(File selectedFile) {
        this.selectedFile = selectedFile;
    }
    
}
