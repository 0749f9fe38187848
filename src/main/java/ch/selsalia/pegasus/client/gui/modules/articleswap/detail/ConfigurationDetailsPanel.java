/*
 * Edits an article swap import configuration made of a name, a description, an ignore-orders
 * checkbox and an xlsx sheet picked from disk. setNode binds each widget to a child of the row's
 * node, and validateParagraph requires both a locally chosen sheet and a non-blank name. On
 * commit, commitParagraph hands the local sheet file to a FileCommitter. That committer's
 * write-back stores the returned reference in the sheet node and in the complete DTO held by the
 * node. The template button copies a bundled template for the import type into a temp file and
 * opens it with the desktop's default application, while the info button shows the type's format
 * text.
 */
package ch.selsalia.pegasus.client.gui.modules.articleswap.detail;

import ch.selsalia.pegasus.client.gui.modules.importer.utils.ImporterItemView;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.utils.ImportType;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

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

public class ConfigurationDetailsPanel extends DefaultDetailsPanel<ArticleSwapDataImportLight> implements ButtonListener,
        InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;
    private TitledItem<RDTextField> description;
    private TitledItem<FileChooserPanel> file;
    private ViewButton downloadTemplateButton;
    /**
     * Fixed to the article swap type; it supplies both the format text shown by infoButton and the
     * template resource id used by createURL.
     */
    private ImportType importType = ImportType.ARTICLE_SWAP_IMPORT;
    private InfoButton infoButton;
    private TitledItem<RDCheckBox> ignoreOrders;

    public ConfigurationDetailsPanel(RowEditor<ArticleSwapDataImportLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Configuration);
        setCustomLayouter(new Layout());

        // The chooser is limited to the xlsx type, which matches the suffix of the downloaded
        // template.
        file = new TitledItem<>(new FileChooserPanel(false), Words.File, TitledItem.TitledItemOrientation.NORTH);
        file.getElement().setFileType("xlsx");

        name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);

        description = new TitledItem<>(new RDTextField(provider), Words.Description, TitledItem.TitledItemOrientation.NORTH);

        downloadTemplateButton = new ViewButton();
        infoButton = new InfoButton();
        downloadTemplateButton.addButtonListener(this);
        // The info text is read once here; importType is already set because field initializers
        // run before the constructor body.
        infoButton.installStringViewer(createInfoText());

        ignoreOrders = new TitledItem<>(new RDCheckBox(provider), Words.IgnoreOrders, TitledItem.TitledItemOrientation.EAST);

        addToView(file);
        addToView(name);
        addToView(description);
        addToView(downloadTemplateButton);
        addToView(infoButton);
        addToView(ignoreOrders);
    }

    private String createInfoText() {
        return importType.getFormat();
    }

    @Override
    public List<Component> getFocusComponents() {
        // The focus order is name, description, file, ignoreOrders, which differs from the
        // on-screen order of name, ignoreOrders, description, file set by Layout.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, description);
        CheckedListAdder.addToList(focusList, file);
        CheckedListAdder.addToList(focusList, ignoreOrders);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        // name and ignoreOrders are looked up through the light metamodel, and sheet and
        // description through the complete one, so the node passed in must expose the complete
        // DTO's children.
        this.name.getElement().setNode(node.getChildNamed(ArticleSwapDataImportLight_.name));
        this.file.getElement().setNode(node.getChildNamed(ArticleSwapDataImportComplete_.sheet));
        this.ignoreOrders.getElement().setNode(node.getChildNamed(ArticleSwapDataImportLight_.ignoreOrders));
        this.description.getElement().setNode(node.getChildNamed(ArticleSwapDataImportComplete_.description));
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        List<RemoteCommitter> a = new ArrayList<RemoteCommitter>();
        // The sheet is read from the editor model's node, the same child bound to the file chooser
        // in setNode; the cast requires that child to hold a PegasusFileComplete.
        PegasusFileComplete gr = (PegasusFileComplete) this.editor.getModel().getNode()
                .getChildNamed(ArticleSwapDataImportComplete_.sheet).getValue();
        // With no sheet, or a sheet without a local file, no committer is added and an empty list
        // is returned.
        if (gr != null && gr.getLocalFile() != null) {
            FileCommitter c = new FileCommitter(gr.getLocalFile());
            // After the upload, the reference is written to the sheet node and also set on the
            // ArticleSwapDataImportComplete value of the parent node, so the node tree and the DTO
            // agree; the cast requires the node value to be that complete type.
            c.setWriteBackAlgorithm((reference) -> {
                this.editor.getModel().getNode().getChildNamed(ArticleSwapDataImportComplete_.sheet).setValue(reference, 0l);
                ArticleSwapDataImportComplete complete = (ArticleSwapDataImportComplete) this.editor.getModel().getNode()
                        .getValue();
                complete.setSheet(reference);
            });
            a.add(c);
        }
        return a;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Only downloadTemplateButton registers this listener; infoButton shows its text through
        // its own installed viewer.
        if (source == downloadTemplateButton) {
            try {
                File f = downloadFile();
                // A null file means the template resource was not found on the classpath.
                if (f == null) {
                    InnerPopupFactory.showErrorDialog(Words.NoTemplateReadyPleaseContactSupport, this);
                    return;
                }
                // An IOException from the copy or from opening the file is reported in an error
                // dialog instead of propagating.
                Desktop.getDesktop().open(f);
            } catch (IOException e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
        }
    }

    @Override
    public void kill() {
        // kill runs once; afterwards every widget field is null, so no other method of this panel
        // may be called.
        if (isKilled()) {
            return;
        }
        super.kill();

        this.file.kill();
        this.file = null;
        this.name.kill();
        this.name = null;
        this.description.kill();
        this.description = null;
        this.infoButton.kill();
        this.infoButton = null;
        this.ignoreOrders.kill();
        this.ignoreOrders = null;
        this.downloadTemplateButton.kill();
        this.downloadTemplateButton = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.file.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.description.setEnabled(isEnabled);
        this.infoButton.setEnabled(isEnabled);
        this.ignoreOrders.setEnabled(isEnabled);
        this.downloadTemplateButton.setEnabled(isEnabled);
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();

        // A sheet that has a value but no local file also yields a FATAL entry, so validation
        // passes only after a file has been chosen on this machine.
        if (this.file.getElement().getNode().getValue() == null
                || this.file.getElement().getNode().getValue().getLocalFile() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Article Swap file is selected"));
        }

        // The name value is cast to String, so the name node must hold a String or null.
        if (StringUtil.isBlank((String) this.name.getElement().getNode().getValue())) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Name is set"));
        }

        return validationObjects;
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    /**
     * Stacks name, ignoreOrders, description and file in a 400-pixel-wide column at
     * horizontalBorder, separated by inner_verticalBorder, and places the info and template
     * buttons to the right of the file row, aligned near its bottom edge.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // Each row starts at the previous row's bottom plus inner_verticalBorder. For example,
            // with verticalBorder 10, inner_verticalBorder 5 and a name height of 40, name sits at
            // y=10 and ignoreOrders at y=55.
            int lh = ConfigurationDetailsPanel.this.verticalBorder;
            ConfigurationDetailsPanel.this.name.setLocation(ConfigurationDetailsPanel.this.horizontalBorder, lh);
            ConfigurationDetailsPanel.this.name.setSize(400, (int) ConfigurationDetailsPanel.this.name.getPreferredSize()
                    .getHeight());

            ConfigurationDetailsPanel.this.ignoreOrders.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                    ConfigurationDetailsPanel.this.name.getY() + ConfigurationDetailsPanel.this.name.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.ignoreOrders
                    .setSize(400, (int) ConfigurationDetailsPanel.this.ignoreOrders.getPreferredSize().getHeight());

            ConfigurationDetailsPanel.this.description.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                    ConfigurationDetailsPanel.this.ignoreOrders.getY() + ConfigurationDetailsPanel.this.ignoreOrders.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.description.setSize(400, (int) ConfigurationDetailsPanel.this.description
                    .getPreferredSize().getHeight());

            ConfigurationDetailsPanel.this.file.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
                    ConfigurationDetailsPanel.this.description.getY() + ConfigurationDetailsPanel.this.description.getHeight()
                    + ConfigurationDetailsPanel.this.inner_verticalBorder);
            ConfigurationDetailsPanel.this.file.setSize(400, (int) ConfigurationDetailsPanel.this.file.getPreferredSize().getHeight());

            // The buttons lie 20 and 40 pixels past the 400-wide column, with their tops 20 and 22
            // pixels above the file row's bottom.
            ConfigurationDetailsPanel.this.infoButton.setLocation(ConfigurationDetailsPanel.this.horizontalBorder + 420,
                    ConfigurationDetailsPanel.this.file.getY() + ConfigurationDetailsPanel.this.file.getHeight() - 20);
            ConfigurationDetailsPanel.this.infoButton.setSize(ConfigurationDetailsPanel.this.infoButton.getPreferredSize());

            ConfigurationDetailsPanel.this.downloadTemplateButton.setLocation(ConfigurationDetailsPanel.this.horizontalBorder + 440,
                    ConfigurationDetailsPanel.this.file.getY() + ConfigurationDetailsPanel.this.file.getHeight() - 22);

            ConfigurationDetailsPanel.this.downloadTemplateButton
                    .setSize(ConfigurationDetailsPanel.this.downloadTemplateButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the four stacked rows and the borders are summed; the buttons are placed inside
            // the file row's span and are not counted. Because lh is an int, each compound +=
            // truncates the double height. With borders 10 and 5 and heights 40, 20, 40 and 50,
            // the result is 10+40+5+20+5+40+5+50+10 = 185.
            int lh = ConfigurationDetailsPanel.this.verticalBorder;
            lh += ConfigurationDetailsPanel.this.name.getPreferredSize().getHeight();
            lh += ConfigurationDetailsPanel.this.inner_verticalBorder;
            lh += ConfigurationDetailsPanel.this.ignoreOrders.getPreferredSize().getHeight();
            lh += ConfigurationDetailsPanel.this.inner_verticalBorder;
            lh += ConfigurationDetailsPanel.this.description.getPreferredSize().getHeight();
            lh += ConfigurationDetailsPanel.this.inner_verticalBorder;
            lh += ConfigurationDetailsPanel.this.file.getPreferredSize().getHeight();
            lh += ConfigurationDetailsPanel.this.verticalBorder;

            // A width of 0 leaves the horizontal size to the parent container.
            return new Dimension(0, lh);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to the name field.
        this.name.requestFocusInWindowNow();
    }

    /**
     * The temp file is created only after the resource lookup succeeds, so a missing template
     * leaves no file on disk.
     */
    private File downloadFile() throws IOException {
        URL url = createURL();
        if (url == null) {
            return null;
        }
        File tempFile = File.createTempFile("ImporterFile_", ".xlsx");

        // The template bytes replace the empty temp file created just above.
        FileUtils.copyURLToFile(url, tempFile);
        return tempFile;
    }

    private URL createURL() throws MalformedURLException {
        // The path is absolute on the classpath and is resolved through ImporterItemView's class;
        // getResource returns null when no such template exists, which downloadFile passes on.
        return ImporterItemView.class.getResource("/importtemplates/" + importType.getTemplateId());
    }

}
