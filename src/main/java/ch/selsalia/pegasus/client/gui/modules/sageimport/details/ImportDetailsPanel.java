/*
 * Shows one Sage import as an editable paragraph made of a file chooser set to the xlsx file type,
 * a name text field and a period editor. Each widget is bound to a child of the import node in
 * setNode. Validation blocks the paragraph until a file with a local file is chosen. Committing
 * hands over only the file chooser's committers. The remote load and error callbacks both stop the
 * editor's committing animation and re-enable it. After kill the widget fields are null, so no
 * other method may run on a killed panel.
 */
package ch.selsalia.pegasus.client.gui.modules.sageimport.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ImportDetailsPanel extends DefaultDetailsPanel<SageImportLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private FileChooserPanel fileChooser;

    private TitledItem<TextField> name;

    private TitledPeriodEditor periodEditor;

    public ImportDetailsPanel(RowEditor<SageImportLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Import);
        setOpaque(false);
        setCustomLayouter(new Layout());
        // The chooser starts on a node wrapping a fresh, empty PegasusFileComplete so it has a
        // value holder before setNode replaces it with the import's own file node.
        fileChooser = new FileChooserPanel(INodeCreator.getDefaultImpl().getNode4DTO(new PegasusFileComplete(), false,
                false));
        fileChooser.setFileType("xlsx");
        this.name = new TitledItem<TextField>(new TextField(), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        periodEditor = new TitledPeriodEditor(null, true, provider);
        // Both date choosers get the same override name, the single period attribute, rather than
        // separate start and end names.
        periodEditor.getEndDateChooser().setOverrideName(SageImportLight_.period);
        periodEditor.getStartDateChooser().setOverrideName(SageImportLight_.period);
        addToView(fileChooser);
        addToView(name);
        addToView(periodEditor);
    }

    @Override
    public void setNode(Node<?> node) {
        // Each widget is bound by attribute name to a child of the given node, so the node must be
        // a Sage import node carrying importedFile, name and period.
        fileChooser.setNode(node.getChildNamed(SageImportLight_.importedFile));
        name.getElement().setNode(node.getChildNamed(SageImportLight_.name));
        periodEditor.setNode(node.getChildNamed(SageImportLight_.period));
    }

    @Override
    public List<Component> getFocusComponents() {
        // Focus order follows this insertion order: file, then name, then period.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, fileChooser);
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, periodEditor);
        return focusList;
    }

    @Override
    public void kill() {
        // The guard makes kill idempotent; without it a second call would dereference the widget
        // fields already set to null below.
        if (isKilled()) {
            return;
        }
        super.kill();
        fileChooser.kill();
        fileChooser = null;
        name.kill();
        name = null;
        periodEditor.kill();
        periodEditor = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The three child widgets are switched together with the panel, so this must not be called
        // after kill.
        super.setEnabled(isEnabled);
        fileChooser.setEnabled(isEnabled);
        name.setEnabled(isEnabled);
        periodEditor.setEnabled(isEnabled);
    }

    /**
     * Stacks the three widgets vertically at a fixed width of 350, each at its own preferred
     * height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            fileChooser.setLocation(10, 10);
            fileChooser.setSize(350, (int) fileChooser.getPreferredSize().getHeight());
            // Placed below the file chooser plus inner_verticalBorder, e.g. chooser at y 10 with
            // height 40 and a border of 5 puts the name at y 55.
            name.setLocation(horizontalBorder, fileChooser.getY() + fileChooser.getHeight() + inner_verticalBorder);
            name.setSize(350, (int) name.getPreferredSize().getHeight());
            periodEditor.setLocation(10, name.getY() + name.getHeight() + inner_verticalBorder);
            periodEditor.setSize(periodEditor.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the sum of the preferred heights plus one outer border on each end and an
            // inner border between widgets; width 0 leaves the width to the parent.
            int h = verticalBorder;
            h += fileChooser.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += name.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += periodEditor.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }

    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        // Only the file chooser contributes committers here.
        return fileChooser.commitFile();
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        // Two cases give the same fatal message: no file value at all, or a file value whose local
        // file is null. An empty list means the paragraph is valid.
        if (fileChooser.getNode().getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureExcelFileToImportIsSelected));
        } else {
            if (fileChooser.getNode().getValue().getLocalFile() == null) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureExcelFileToImportIsSelected));
            }
        }

        return validationObjects;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // The editor is rebound to the freshly loaded node before the animation is hidden, so the
        // re-enabled editor shows the loaded state.
        this.editor.setNode(node);
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // The editor is unblocked before the base class handles the exception, so the user can act
        // again whatever that handling does.
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
        super.errorOccurred(exception);
    }

}
