/*
 * Detail panel for importing an internal consumption from an xlsx file, made of a file chooser, a
 * load button and a button that opens a bundled template. The chooser stores its file through the
 * importFile node given in setNode, while loadDataFromFile reads importFile from the editor's
 * model node. The two meet only when setNode receives that same model node. Loading disables the
 * editor and shows a busy animation, then hands the file to an ImportFileLoader task whose
 * listener re-enables the editor. kill releases the three controls once and nulls them, so nothing
 * may use them afterwards.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.gui.modules.importer.utils.ImporterItemView;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class ImportDetailsPanel extends DefaultDetailsPanel<InternalConsumptionLight> {

    private static final long serialVersionUID = 1L;
    private TitledItem<FileChooserPanel> fileChooser;
    private TextButton loadButton;
    private ViewButton loadTemplate;

    public ImportDetailsPanel(final RowEditor<InternalConsumptionLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Import);
        setCustomLayouter(new Layout());
        this.fileChooser = new TitledItem<FileChooserPanel>(new FileChooserPanel(false), Words.UploadFile,
                TitledItem.TitledItemOrientation.NORTH);
        // Only xlsx files are offered, the same format as the bundled template that downloadFile
        // copies.
        this.fileChooser.getElement().setFileType("xlsx");
        this.loadButton = new TextButton(Words.LoadData);
        this.loadButton.addButtonListener((source, x, y) -> {
            loadDataFromFile();
        });
        this.loadTemplate = new ViewButton();
        this.loadTemplate.addButtonListener((source, x, y) -> {
            showTemplate();
        });

        addToView(this.fileChooser);
        addToView(this.loadButton);
        addToView(this.loadTemplate);
    }

    private void showTemplate() {
        // The editor stays disabled with a busy animation while the template is copied and opened;
        // all of this runs on the thread that fired the button, so the copy completes before the
        // method returns.
        this.editor.setEnabled(false);
        this.editor.showCommittingAnimation("Load Template");
        try {
            File f = downloadFile();
            // A null file means the template resource was not found on the classpath, which is
            // reported as a missing template rather than as an exception.
            if (f == null) {
                InnerPopupFactory.showErrorDialog(Words.NoTemplateReadyPleaseContactSupport, this);
            } else {
                Desktop.getDesktop().open(f);
            }
        } catch (IOException e) {
            // Failures while copying or opening the file are shown to the user; because the
            // exception is caught, the editor is still re-enabled below.
            InnerPopupFactory.showErrorDialog(e, this);
        }
        this.editor.setEnabled(true);
        this.editor.hideCommittingAnimation();
    }

    /**
     * The temp file is created only after the resource is found, so a missing resource leaves no
     * temp file behind.
     */
    private File downloadFile() throws IOException {
        URL url = createURL();
        if (url == null) {
            return null;
        }
        File tempFile = File.createTempFile("ImporterFile_", ".xlsx");

        // The resource contents replace the empty temp file; the file is not deleted here, so the
        // application opened by Desktop can still read it.
        FileUtils.copyURLToFile(url, tempFile);
        return tempFile;
    }

    private URL createURL() throws MalformedURLException {
        // The path is absolute and resolved through ImporterItemView's class; getResource returns
        // null when the resource is absent, and downloadFile passes that null on.
        return ImporterItemView.class.getResource("/importtemplates/InternalConsumptionImporter.xlsx");
    }

    private void loadDataFromFile() {
        // The cast assumes the importFile child holds a PegasusFileComplete. A file object with no
        // local file behind it counts as no selection and gets the same error as a null one.
        PegasusFileComplete file = (PegasusFileComplete) this.editor.getModel().getNode()
                .getChildNamed(InternalConsumptionComplete_.importFile).getValue();
        if (file != null && file.getLocalFile() != null) {
            PegasusFileComplete sFile = file;
            // sFile is the same object held in the model node, so tagging it IMPORT also changes
            // the value stored there before the upload.
            sFile.setCategory(FileCategoryE.IMPORT);
            // The editor is not re-enabled in this method; ImportFileLoaderListener does it when
            // the task reports success or an error.
            this.editor.setEnabled(false);
            this.editor.showCommittingAnimation("Load Components");

            ThreadSafeExecutable run = new ImportFileLoader(this, sFile);
            ThreadSafeLoader.run(run);

        } else {
            InnerPopupFactory.showErrorDialog(Words.NoFileSelected, this);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
        this.fileChooser.requestFocusInWindowNow();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();

        CheckedListAdder.addToList(focusList, this.fileChooser);
        CheckedListAdder.addToList(focusList, this.loadButton);
        CheckedListAdder.addToList(focusList, this.loadTemplate);
        return focusList;
    }

    /**
     * No screen validation applies to this panel, so an empty list is returned every time.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.fileChooser.setEnabled(isEnabled);
        this.loadButton.setEnabled(isEnabled);
        this.loadTemplate.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // The killed check makes kill safe to call twice; a second pass would otherwise call kill
        // on the fields nulled below.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.fileChooser.kill();
        this.fileChooser = null;
        this.loadButton.kill();
        this.loadButton = null;
        this.loadTemplate.kill();
        this.loadTemplate = null;
    }

    @Override
    public void setNode(final Node<?> node) {
        // Binds the chooser to the importFile child, so a chosen file is written where
        // loadDataFromFile looks for it.
        this.fileChooser.getElement().setNode(
                node.getChildNamed(InternalConsumptionComplete_.importFile));

    }

    /**
     * Places the three controls in one row: the chooser sits at the borders with a fixed width of
     * 360, and each button follows the previous control after inner_horizontalBorder.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container arg0) {
            ImportDetailsPanel.this.fileChooser.setLocation(ImportDetailsPanel.this.horizontalBorder,
                    ImportDetailsPanel.this.verticalBorder);
            ImportDetailsPanel.this.fileChooser.setSize(360,
                    (int) ImportDetailsPanel.this.fileChooser.getPreferredSize().getHeight());
            // Buttons are shifted down by the chooser's title height (item height minus element
            // height), so they line up with the chooser field rather than its title. E.g., a
            // 40-high item whose field is 24 high puts the buttons at verticalBorder + 16.
            ImportDetailsPanel.this.loadButton.setLocation(ImportDetailsPanel.this.fileChooser.getX()
                    + ImportDetailsPanel.this.fileChooser.getWidth()
                    + ImportDetailsPanel.this.inner_horizontalBorder,
                    ImportDetailsPanel.this.verticalBorder
                            + ImportDetailsPanel.this.fileChooser.getHeight()
                            - ImportDetailsPanel.this.fileChooser.getElement().getHeight());
            ImportDetailsPanel.this.loadButton.setSize(ImportDetailsPanel.this.loadButton.getPreferredSize());

            ImportDetailsPanel.this.loadTemplate.setLocation(ImportDetailsPanel.this.loadButton.getX()
                    + ImportDetailsPanel.this.loadButton.getWidth()
                    + ImportDetailsPanel.this.inner_horizontalBorder,
                    ImportDetailsPanel.this.verticalBorder
                            + ImportDetailsPanel.this.fileChooser.getHeight()
                            - ImportDetailsPanel.this.fileChooser.getElement().getHeight());
            ImportDetailsPanel.this.loadTemplate
                    .setSize(ImportDetailsPanel.this.loadTemplate.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container arg0) {
            // Width 0 leaves horizontal sizing to the parent; the height is the chooser's
            // preferred height plus one vertical border above and one below, since the buttons fit
            // within the chooser's row.
            return new Dimension(
                    0,
                    (int) (ImportDetailsPanel.this.fileChooser.getPreferredSize().getHeight() + 2
                            * ImportDetailsPanel.this.verticalBorder));
        }
    }
}
