/*
 * Collects the input for a new three-way match import: two csv file choosers, a name field and a
 * period editor, stacked in one column by the inner Layout. setNode binds each widget to a child
 * of the record node, and validateParagraph then checks that both choosers hold a file with a
 * local file. commitParagraph gathers the upload committers of both choosers. When the remote
 * object comes back, remoteObjectLoaded hands the loaded node to the editor and unlocks it;
 * errorOccurred unlocks it before the error is handled. setEnabled and kill pass through to all
 * four widgets.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.threewaymatch.details;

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
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch.GuddThreeWayMatchLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ImportDetailsPanel extends DefaultDetailsPanel<GuddThreeWayMatchLight> implements ButtonListener {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Chooser for the first csv file. Both validateParagraph and commitParagraph read it, and
     * setNode replaces its node.
     */
    private TitledItem<FileChooserPanel> postFinanceFile;
    
    private TitledItem<FileChooserPanel> jimdoFile;
    
    private TitledItem<TextField> name;
    
    /**
     * Edits the period child. Its start and end date choosers both carry the period override name.
     */
    private TitledPeriodEditor periodEditor;
    
    public ImportDetailsPanel(RowEditor<GuddThreeWayMatchLight> editor, final RDProvider p) {
        super(editor, p);
        setTitleText(Words.Import);
        setOpaque(false);
        setCustomLayouter(new Layout());
        
        // Each chooser starts on a node for a new, empty PegasusFileComplete, so it has a node
        // before setNode replaces it with the record's own file child.
        this.postFinanceFile = new TitledItem<FileChooserPanel>(new FileChooserPanel(INodeCreator
                .getDefaultImpl().getNode4DTO(new PegasusFileComplete(), false, false)), Words.PostfinanceFile,
                TitledItem.TitledItemOrientation.NORTH);
        this.postFinanceFile.getElement().setFileType("csv");
        
        this.jimdoFile = new TitledItem<FileChooserPanel>(new FileChooserPanel(INodeCreator.getDefaultImpl()
                .getNode4DTO(new PegasusFileComplete(), false, false)), Words.JimdoFile,
                TitledItem.TitledItemOrientation.NORTH);
        this.jimdoFile.getElement().setFileType("csv");
        
        this.name = new TitledItem<TextField>(new TextField(), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        this.periodEditor = new TitledPeriodEditor(null, true, p);
        // Both date choosers get the same override name, so either one reports under the period
        // field rather than under a start or end name.
        this.periodEditor.getEndDateChooser().setOverrideName(GuddThreeWayMatchLight_.period);
        this.periodEditor.getStartDateChooser().setOverrideName(GuddThreeWayMatchLight_.period);
        
        // Layout places these four widgets by explicit coordinates, so this add order does not
        // decide where they appear.
        addToView(this.postFinanceFile);
        addToView(this.jimdoFile);
        addToView(this.name);
        addToView(this.periodEditor);
        
    }
    
    @Override
    public void setNode(Node<?> node) {
        // Rebinds all four widgets to children of the record node. validateParagraph and
        // commitParagraph read the file choosers' nodes, so they see whatever node this call set
        // last.
        this.postFinanceFile.getElement().setNode(node.getChildNamed(GuddThreeWayMatchComplete_.postFinanceFile));
        this.jimdoFile.getElement().setNode(node.getChildNamed(GuddThreeWayMatchComplete_.jimdoFile));
        this.name.getElement().setNode(node.getChildNamed(GuddThreeWayMatchLight_.name));
        this.periodEditor.setNode(node.getChildNamed(GuddThreeWayMatchLight_.period));
    }
    
    @Override
    public void requestFocusInWindowNow() {
        
    }
    
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        
        // The focus order runs top to bottom, the same order Layout uses on screen.
        CheckedListAdder.addToList(focusList, this.postFinanceFile);
        CheckedListAdder.addToList(focusList, this.jimdoFile);
        CheckedListAdder.addToList(focusList, this.name);
        CheckedListAdder.addToList(focusList, this.periodEditor);
        
        return focusList;
    }
    
    @Override
    public void kill() {
        // The guard makes a repeated kill harmless. After the first call every widget field is
        // null, so no other method of this panel may run on a killed instance.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.postFinanceFile.kill();
        this.postFinanceFile = null;
        this.jimdoFile.kill();
        this.jimdoFile = null;
        this.name.kill();
        this.name = null;
        this.periodEditor.kill();
        this.periodEditor = null;
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        // The panel and all four widgets share one enabled state, so the whole form locks and
        // unlocks together.
        super.setEnabled(isEnabled);
        this.postFinanceFile.setEnabled(isEnabled);
        this.jimdoFile.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.periodEditor.setEnabled(isEnabled);
    }
    
    /**
     * Stacks the widgets in one column. The file choosers and name are 350 wide, and the period
     * editor gets its preferred size. Each widget starts below the bottom edge of the one above
     * it. Example: with a preferred height of 40 and an inner_verticalBorder of 5, postFinanceFile
     * spans y 10 to 50 and jimdoFile starts at y 55.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            ImportDetailsPanel.this.postFinanceFile.setLocation(10, 10);
            ImportDetailsPanel.this.postFinanceFile.setSize(350, (int) ImportDetailsPanel.this.postFinanceFile
                    .getPreferredSize().getHeight());
            // Each y is read from the bounds set just above, so these calls must keep their
            // top-to-bottom order.
            ImportDetailsPanel.this.jimdoFile.setLocation(ImportDetailsPanel.this.horizontalBorder,
                    ImportDetailsPanel.this.postFinanceFile.getY() + ImportDetailsPanel.this.postFinanceFile.getHeight()
                            + ImportDetailsPanel.this.inner_verticalBorder);
            ImportDetailsPanel.this.jimdoFile.setSize(350, (int) ImportDetailsPanel.this.jimdoFile.getPreferredSize()
                    .getHeight());
            ImportDetailsPanel.this.name.setLocation(ImportDetailsPanel.this.horizontalBorder,
                    ImportDetailsPanel.this.jimdoFile.getY() + ImportDetailsPanel.this.jimdoFile.getHeight()
                            + ImportDetailsPanel.this.verticalBorder);
            ImportDetailsPanel.this.name.setSize(350, (int) ImportDetailsPanel.this.name.getPreferredSize().getHeight());
            ImportDetailsPanel.this.periodEditor.setLocation(10, ImportDetailsPanel.this.name.getY()
                    + ImportDetailsPanel.this.name.getHeight() + ImportDetailsPanel.this.verticalBorder);
            ImportDetailsPanel.this.periodEditor.setSize(ImportDetailsPanel.this.periodEditor.getPreferredSize());
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the height is computed. It adds each widget's preferred height plus the borders
            // between and around them, and a width of 0 leaves the width to the parent.
            int h = ImportDetailsPanel.this.verticalBorder;
            h += ImportDetailsPanel.this.postFinanceFile.getPreferredSize().getHeight();
            h += ImportDetailsPanel.this.inner_verticalBorder;
            h += ImportDetailsPanel.this.jimdoFile.getPreferredSize().getHeight();
            h += ImportDetailsPanel.this.verticalBorder;
            h += ImportDetailsPanel.this.name.getPreferredSize().getHeight();
            h += ImportDetailsPanel.this.verticalBorder;
            h += ImportDetailsPanel.this.periodEditor.getPreferredSize().getHeight();
            h += ImportDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }
        
    }
    
    @Override
    public List<RemoteCommitter> commitParagraph() {
        // The postFinanceFile committers are copied into a new list and jimdoFile's are appended
        // after them, so the first file's committers always come first.
        List<RemoteCommitter> rcs = new ArrayList<RemoteCommitter>(this.postFinanceFile.getElement().commitFile());
        rcs.addAll(this.jimdoFile.getElement().commitFile());
        return rcs;
    }
    
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // A file counts as chosen only if the chooser's node holds a value and that value has a
        // local file. Each missing file adds its own FATAL entry, so with neither file chosen the
        // list holds two entries, and an empty list means both files are present.
        if (this.postFinanceFile.getElement().getNode().getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureExcelFileToImportIsSelected));
        } else {
            // The cast relies on the node holding a PegasusFileComplete, as the constructor's node
            // does.
            PegasusFileComplete file = this.postFinanceFile.getElement().getNode().getValue();
            if (file.getLocalFile() == null) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureExcelFileToImportIsSelected));
            }
        }
        if (this.jimdoFile.getElement().getNode().getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureExcelFileToImportIsSelected));
        } else {
            PegasusFileComplete file = this.jimdoFile.getElement().getNode().getValue();
            if (file.getLocalFile() == null) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.EnsureExcelFileToImportIsSelected));
            }
        }
        return validationObjects;
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // After a commit the editor takes the loaded node, so the screen switches to the record as
        // it was loaded back. Only then is the animation hidden and the editor unlocked.
        this.editor.setNode(node);
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
    }
    
    @Override
    public void errorOccurred(ClientException exception) {
        // The editor is unlocked first, so it is usable again whatever the superclass does with
        // the error.
        this.editor.hideCommittingAnimation();
        this.editor.setEnabled(true);
        super.errorOccurred(exception);
    }
    
}
