/*
 * Shows one import type as a row with three controls: a select button, an info button showing the
 * type's description, and a button that opens a spreadsheet template. Pressing select opens a file
 * chooser, and a chosen file is handed to a LoadingInsert view in a 450 by 300 popup. Pressing the
 * template button copies a classpath resource to a temporary .xlsx file and opens it with the
 * desktop's default application, with the whole module disabled during the copy. Rows sort by
 * their description text.
 */
package ch.selsalia.pegasus.client.gui.modules.importer.utils;

import ch.selsalia.pegasus.client.gui.modules.importer.ImporterModule;
import ch.selsalia.pegasus.client.gui.modules.importer.LoadingInsert;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.utils.ImportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ImporterItemView extends DefaultPanel implements ButtonListener, InnerPopUpListener2,
        Comparable<ImporterItemView> {

    private static final long serialVersionUID = 5222199337771435741L;
    private TitledItem<TextButton> importButton;
    private ViewButton downloadTemplateButton;
    private InfoButton infoButton;
    private ImportType importType;
    /**
     * Fixed at construction. It gates both the select button and every later setEnabled call.
     */
    private final boolean active;
    private String description;
    /**
     * The module is disabled while a template downloads and enabled again afterwards.
     */
    private ImporterModule module;

    public ImporterItemView(boolean active, ImportType type, String desciption, ImporterModule module) {
        this.active = active;
        this.description = desciption;
        this.importType = type;
        this.module = module;
        this.importButton = new TitledItem<TextButton>(new TextButton(Words.Select), desciption,
                TitledItem.TitledItemOrientation.EAST);
        this.downloadTemplateButton = new ViewButton();
        this.infoButton = new InfoButton();
        this.importButton.getElement().addButtonListener(this);
        this.downloadTemplateButton.addButtonListener(this);
        this.infoButton.installStringViewer(createInfoText());
        setLayout(new FlowLayout(FlowLayout.LEFT, 10, 0));
        // Only the select button follows the active flag; the info and template buttons stay
        // usable.
        importButton.setEnabled(active);
        add(importButton);
        add(infoButton);
        add(downloadTemplateButton);
    }

    /**
     * Enabling an inactive row still leaves it disabled, because true is passed to the panel only
     * when active is also true.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled && active);
    }

    private String createInfoText() {
        String info = "";
        info = importType.getDescription();
        return info;
    }

    private File downloadFile() throws IOException {
        // The temp file is created only after the resource is found, so a missing template leaves
        // no file behind.
        URL url = createURL();
        if (url == null) {
            return null;
        }
        File tempFile = File.createTempFile("ImporterFile_", ".xlsx");
        FileUtils.copyURLToFile(url, tempFile);
        return tempFile;
    }

    /**
     * The leading slash resolves the path from the classpath root, not from this class's package.
     * getResource returns null when no such resource exists.
     */
    private URL createURL() throws MalformedURLException {
        return ImporterItemView.class.getResource("/importtemplates/" + importType.getTemplateId());
    }

    /**
     * Only the select button is listed, so the info and template buttons are left out of the focus
     * list.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        CheckedListAdder.addToList(components, importButton);
        return components;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
        this.importButton.requestFocusInWindowNow();
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Buttons are told apart by reference identity against the two registered sources.
        if (source == importButton.getElement()) {
            File fileName = null;
            fileName = FileChooserUtil.loadFile();
            // A null result means no file was chosen, so no popup opens.
            if (fileName != null) {
                File selectedFile = fileName;
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(source, true, true, Words.Import + " " + importType);
                LoadingInsert view = new LoadingInsert(this.importType, selectedFile);
                popUp.setView(view);
                // This row is passed as the popup listener, and its popUpClosed does nothing.
                popUp.showPopUpWithinScreenMiddle(450, 300, ImporterItemView.this, source);
            }
        } else if (source == downloadTemplateButton) {
            // The module is disabled before the copy, and every path through the code below
            // reaches an enable call.
            module.setEnabled(false);
            try {
                File f = downloadFile();
                if (f == null) {
                    InnerPopupFactory.showErrorDialog(Words.NoTemplateReadyPleaseContactSupport, this);
                }
                // The module is enabled again before the file opens, so it is not locked while the
                // desktop application starts.
                module.setEnabled(true);
                if (f != null) {
                    Desktop.getDesktop().open(f);
                }
            } catch (IOException e) {
                // This catches failures from creating or copying the temp file and from
                // Desktop.open, and reports them in an error dialog.
                InnerPopupFactory.showErrorDialog(e, this);
            }
            module.setEnabled(true);
        }
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    public ImportType getImportType() {
        return this.importType;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Ordering uses String.compareTo on the descriptions, so it is case-sensitive, and both
     * descriptions must be non-null.
     */
    @Override
    public int compareTo(ImporterItemView o) {
        return this.getDescription().compareTo(o.getDescription());
    }
}
