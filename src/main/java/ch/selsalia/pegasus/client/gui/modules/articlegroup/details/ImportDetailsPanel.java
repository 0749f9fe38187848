/*
 * Lets the user pick an .xlsx file for importing into an article group, next to an info button
 * that shows the expected column layout as plain text. setNode binds the chooser to the group's
 * importFile child node; this panel only records the chosen file and does not read it. The custom
 * layout puts the chooser at the top left with a fixed width and the info button just to its
 * right, near the chooser's bottom edge.
 */
package ch.selsalia.pegasus.client.gui.modules.articlegroup.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ImportDetailsPanel extends DefaultDetailsPanel<ArticleGroupLight> {

    private static final long serialVersionUID = 1L;
    private TitledItem<FileChooserPanel> fileChooser;
    private InfoButton infoButton;

    public ImportDetailsPanel(final RowEditor<ArticleGroupLight> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Import);
        setCustomLayouter(new Layout());
        fileChooser = new TitledItem<FileChooserPanel>(new FileChooserPanel(false), Words.UploadFile,
                TitledItem.TitledItemOrientation.NORTH);
        // Limits the chooser to the xlsx file type, which matches the spreadsheet layout described
        // in the info text.
        fileChooser.getElement().setFileType("xlsx");
        infoButton = new InfoButton(Words.Import);
        // The info text is built once, at construction, from fixed English strings rather than
        // from Words.
        infoButton.installStringViewer(createInfoText());
        addToView(fileChooser);
        addToView(infoButton);
    }

    /**
     * Describes the four expected columns in order. The article and supplier numbers are required
     * and are used for matching; the names are optional. The first non-empty row may be a header.
     */
    private String createInfoText() {
        return "Article Group import columns:\n"
                + "1. Article Number (required)\n"
                + "2. Article Name (optional)\n"
                + "3. Supplier Number (required)\n"
                + "4. Supplier Name (optional)\n"
                + "\nThe first non-empty row may be a header. Article and supplier numbers are used for matching.";
    }

    @Override
    public void requestFocusInWindowNow() {
        fileChooser.requestFocusInWindowNow();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, fileChooser);
        return focusList;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        fileChooser.setEnabled(isEnabled);
        infoButton.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        fileChooser.kill();
        fileChooser = null;
        infoButton.kill();
        infoButton = null;
    }

    @Override
    public void setNode(final Node<?> node) {
        fileChooser.getElement().setNode(node.getChildNamed(ArticleGroupComplete_.importFile));
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // The chooser has a fixed width of 360 px. The info button sits one inner border to
            // its right, 20 px above the chooser's bottom edge; a chooser at y 10 with height 50
            // puts the button at y 40.
            fileChooser.setLocation(horizontalBorder, verticalBorder);
            fileChooser.setSize(360, (int) fileChooser.getPreferredSize().getHeight());
            infoButton.setLocation(fileChooser.getX() + fileChooser.getWidth() + inner_horizontalBorder,
                    fileChooser.getY() + fileChooser.getHeight() - 20);
            infoButton.setSize(infoButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, (int) (fileChooser.getPreferredSize().getHeight() + (verticalBorder * 2)));
        }

    }
}
