/*
 * Lets the user attach one local file to a node holding a PegasusFileComplete, shows its path, and
 * turns a fresh pick into an upload on commit. setNode binds the node, refreshes the label through
 * processFileSelection and installs the write-back that later swaps the node's value for the
 * uploaded reference. Button presses pick a file through FileChooserUtil, open a download popup,
 * or clear the value. Each of these paths ends in setEnabled, which derives the show and remove
 * states from the node. The inner Layout places the label, remove, choose and show controls in one
 * row.
 */
package ch.selsalia.pegasus.client.gui.utils.file;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.FileReferenceWriteBack;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DownloadPopupInsert;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileChooserPanel extends DefaultPanel implements ButtonListener, Nodable, Validatable {

    private static final long serialVersionUID = 1L;
    private TextLabel choosenFile;
    private TextButton chooseFile;
    private TextButton showFile;
    private Node<PegasusFileComplete> node;
    private boolean isReadOnly;
    /**
     * When true, a newly picked file is rejected unless its name ends with fileType, compared
     * without regard to case.
     */
    private boolean pdfOnly;
    /**
     * Write-back handed to the FileCommitter built by commitFile; setNode sets one that replaces
     * the node's value with the uploaded reference.
     */
    private FileReferenceWriteBack run;
    private DeleteButton removeFile;
	/**
	 * Suffix checked when pdfOnly is set and shown upper-cased in the error message. It is matched
	 * as a plain ending, so "pdf" and ".pdf" both accept "spec.PDF".
	 */
	private String fileType = "PDF";

    public FileChooserPanel(final Node<PegasusFileComplete> node) {
        this(node, true);
    }

    /**
     * Built without a show button; the node is bound after construction, so its current value
     * fills the label at once.
     */
    public FileChooserPanel(final Node<PegasusFileComplete> node, final boolean pdfOnly) {
        this(false, Words.Choose, Words.Show, pdfOnly);
        this.setNode(node);
    }

    public FileChooserPanel(final boolean withShow) {
        this(withShow, Words.Choose, Words.Show, true);
    }

    public FileChooserPanel(final boolean withShow, final String chooseText, final String showText, final boolean pdfOnly) {
        this(withShow, true, chooseText, showText, pdfOnly);
    }

    /**
     * The label, the remove button and the choose button are always built; the show button only
     * when withShow is true. A null text falls back to the matching Words entry.
     */
    public FileChooserPanel(final boolean withShow, final boolean withChoose, final String chooseText, final String showText, final boolean pdfOnly) {
        this.pdfOnly = pdfOnly;

        this.choosenFile = new TextLabel();
        this.choosenFile.setReadOnlyTextField(true);
        
        this.removeFile = new DeleteButton();
        this.removeFile.addButtonListener(this);

        this.setLayout(new Layout());

        if (withShow) {
            this.showFile = new TextButton(showText != null ? showText : Words.Show);
            this.showFile.addButtonListener(this);
            this.add(this.showFile);
        }
            this.chooseFile = new TextButton(chooseText != null ? chooseText : Words.Choose);
            this.chooseFile.addButtonListener(this);
            this.add(this.chooseFile);
        
        this.add(this.choosenFile);
        this.add(this.removeFile);
    }

    public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setReadOnly(final boolean isReadOnly) {
        this.isReadOnly = isReadOnly;
    }

    @Override
    public List<Component> getFocusComponents() {
        final List<Component> components = new ArrayList<Component>();
        // Only the choose and show buttons are offered for focus; the read-only label and the
        // remove button are left out.
        CheckedListAdder.addToList(components, this.chooseFile);
        CheckedListAdder.addToList(components, this.showFile);
        return components;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Read-only keeps choose and remove disabled, while show depends only on isEnabled and on
        // a file being present.
        final boolean editable = isEnabled && !this.isReadOnly;
        this.chooseFile.setEnabled(editable);
        this.choosenFile.setEnabled(editable);

        if (this.showFile != null || this.node != null) {
        	boolean selected = false;
            // Show and remove are only updated when the show button exists or a node is set, and
            // then this reads the node. With a show button it needs setNode to have run first, or
            // it fails on a null node.
            if (node.getValue() != null) {
                // A value counts as selected when it has a local file or a URI. A fresh empty
                // reference made by setNode has neither, so show and remove stay disabled.
                if (node.getValue().getLocalFile() != null || node.getValue().getUri() != null) {
                    selected = true;
                } else {
                    selected = false;
                }
            } else {
                selected = false;
            }
            if (this.showFile != null) {
                this.showFile.setEnabled(isEnabled && selected);
            }
            this.removeFile.setEnabled(editable && selected);
        }
    }

    @Override
    public void kill() {
        // A repeated call returns here, because the fields below are nulled and would otherwise be
        // dereferenced again.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.chooseFile.kill();
        this.chooseFile = null;
        this.choosenFile.kill();
        this.choosenFile = null;
        // The show button exists only when the panel was built with withShow.
        if (this.showFile != null) {
            this.showFile.kill();
        }
        this.showFile = null;
        this.removeFile.kill();
        this.removeFile = null;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        // Only the choose button is tied to the visible container, matching
        // requestFocusInWindowNow below.
        this.chooseFile.setVisibleContainer(pane);
    }

    @Override
    public void requestFocusInWindowNow() {
        this.chooseFile.requestFocusInWindowNow();
    }

    public boolean isFileChooserOpen() {
        return false;
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons.Button, int, int)
    */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == this.chooseFile) {
        	// loadFile returns null when the dialog is cancelled, and the current value is then
        	// left untouched.
        	final File f = FileChooserUtil.loadFile();
            if (f != null) {
                this.processFileSelection(f, true);
            }
        	
        } else if (source == this.showFile) {
            this.processFileShow();
        } else if(source == removeFile) {
        	// Clearing the value and re-binding the same node lets processFileSelection create an
        	// empty reference, reset the label to "-" and refresh the button states.
        	node.setValue(null, 0L);
        	setNode(node);
        }
    }

    private void processFileShow() {
        // An empty value yields an error popup instead of a download view.
        if (this.node.getValue() == null) {
            InnerPopupFactory.showErrorDialog("No Specification selected", this);
            return;
        }
        final InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
        pop.setAttributes(this, false, true, "Article Specification");
        final DownloadPopupInsert r = new DownloadPopupInsert(this.node, false);
        pop.setView(r);
        pop.showPopUpWithinScreenMiddle(-1, -1, null, this, PopupType.NORMAL);
        // Loading starts only after the popup has been shown.
        r.startLoad();
    }

    private void processFileSelection(final File file, final boolean justSelected) {
        // The type check applies only to files just picked, so values shown through setNode are
        // never rejected. A rejection still calls setEnabled to refresh the buttons and leaves the
        // value as it was.
        if (this.pdfOnly && justSelected && file != null && !file.getName().toLowerCase().endsWith(this.fileType.toLowerCase())) {
            InnerPopupFactory.showErrorDialog("Specification must be a " + this.fileType.toUpperCase(), this);
            this.setEnabled(this.isEnabled());
            return;
        }
        // A new reference with a fresh client id replaces the value on every pick, so an earlier
        // reference object is not changed. A null value is also replaced so the steps below can
        // dereference it.
        if (this.node.getValue() == null || (justSelected && file != null)) {
            final PegasusFileComplete ref = new PegasusFileComplete();
            ref.setClientOId(ADTO.getNextId());
            this.node.setValue(ref, 0L);
        }

        if (justSelected && file != null) {
            this.node.getValue().setLocalFile(file);
        }

        // The label shows the local file's absolute path, else the stored file name, else "-". For
        // example, picking /tmp/spec.pdf sets both names to "/tmp/spec.pdf".
        String fileName = "-";
        String folderName = "";

        if (this.node.getValue().getLocalFile() != null) {
            final File f = this.node.getValue().getLocalFile();
            fileName = f.getAbsolutePath();
            folderName = f.getAbsolutePath();
        } else if (this.node.getValue().getFileName() != null) {
            fileName = this.node.getValue().getFileName();
            folderName = this.node.getValue().getFileName();
        }
        // Only a fresh pick stores the path as the file name; a redisplay keeps the name the value
        // already has.
        if (justSelected && file != null) {
            this.node.getValue().setFileName(fileName);
        }
        // folderName holds the same full path as the label, and it becomes the starting location
        // for later dialogs.
        if (justSelected) {
        	MainFrame.setDefaultPath(folderName);
        }
        this.choosenFile.setText(fileName);
        this.setEnabled(this.isEnabled());
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.Nodable#setNode(ch.selsalia.pegasus.client.node.impls.Node)
    */
    @Override
    public void setNode(final Node<?> node) {
        // The cast is unchecked, so a node holding other values fails only when its value is read.
        // A null node clears the binding and skips both the refresh and the write-back.
        this.node = (Node<PegasusFileComplete>) node;
        if (this.node == null) {
            return;
        }
        // Called with no file and justSelected false, this only fills the label, and creates an
        // empty reference if the node had none.
        this.processFileSelection(null, false);

        this.setWriteBackAlgorithm(new FileReferenceWriteBack() {

            @Override
            public void writeBack(final PegasusFileComplete reference) {
                // Existing values are dropped before the uploaded reference is set with the
                // current time.
                FileChooserPanel.this.node.removeExistingValues();
                FileChooserPanel.this.node.setValue(reference, System.currentTimeMillis());
            }
        });
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.Nodable#getNode()
    */
    @Override
    public Node<PegasusFileComplete> getNode() {
        return this.node;
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.Validatable#setValid()
    */
    @Override
    public void setValid() {
        // Validity is shown on the choose button only.
        this.chooseFile.setValid();
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.Validatable#setInvalid()
    */
    @Override
    public void setInvalid() {
        this.chooseFile.setInvalid();
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.Validatable#setWarning()
    */
    @Override
    public void setWarning() {
        
    }

    /* (non-Javadoc)
    * @see ch.selsalia.pegasus.client.gui.utils.Validatable#setPermanent(boolean)
    */
    @Override
    public void setPermanent(final boolean isPermantent) {

    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // The choose and show buttons are right-aligned. For example, with a parent 400 wide,
            // choose 80 and show 60: offset is 80 + 5 + 60 = 145, so choose starts at 255 and show
            // at 340, ending at 400.
            int offset = (int) FileChooserPanel.this.chooseFile.getPreferredSize().getWidth();
            if (FileChooserPanel.this.showFile != null) {
                offset += 5 + FileChooserPanel.this.showFile.getPreferredSize().getWidth();
            }
            
            FileChooserPanel.this.chooseFile.setLocation(parent.getWidth() - offset, 0);
            FileChooserPanel.this.chooseFile.setSize(FileChooserPanel.this.chooseFile.getPreferredSize());
            
            FileChooserPanel.this.choosenFile.setLocation(0, 0);
            
            // The label ends 5 + remove width + 5 before the choose button. With remove 20 wide
            // and choose at 255, the label is 225 wide and remove sits at 230.
            FileChooserPanel.this.choosenFile.setSize((int)(FileChooserPanel.this.chooseFile.getX()
            		- (5 + FileChooserPanel.this.removeFile.getPreferredSize().getWidth() + 5)), 
                    (int) FileChooserPanel.this.choosenFile.getPreferredSize().getHeight());
            
            FileChooserPanel.this.removeFile.setLocation(FileChooserPanel.this.choosenFile.getX() 
            		+ FileChooserPanel.this.choosenFile.getWidth() + 5, FileChooserPanel.this.chooseFile.getY());
            FileChooserPanel.this.removeFile.setSize(FileChooserPanel.this.removeFile.getPreferredSize());
            
            if (FileChooserPanel.this.showFile != null) {
                FileChooserPanel.this.showFile.setLocation(FileChooserPanel.this.chooseFile.getX() 
                        + FileChooserPanel.this.chooseFile.getWidth() + 5, FileChooserPanel.this.chooseFile.getY());
                FileChooserPanel.this.showFile.setSize(FileChooserPanel.this.showFile.getPreferredSize());
            }

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height is the taller of the choose button and the label. Width counts only choose, a
            // 5 gap and 100 for the label, not the remove or show buttons.
            int h = (int) FileChooserPanel.this.chooseFile.getPreferredSize().getHeight();
            final int h2 = (int) FileChooserPanel.this.choosenFile.getPreferredSize().getHeight();
            if (h < h2) {
                h = h2;
            }
            int w = (int) FileChooserPanel.this.chooseFile.getPreferredSize().getWidth();
            w += 5;
            // room for the file location label
            w += 100;
            return new Dimension(w, h);
        }

    }

    public void setWriteBackAlgorithm(final FileReferenceWriteBack run) {
        this.run = run;
    }

    public List<RemoteCommitter> commitFile() {
        // Only a value without a server id is uploaded; a value that already has an id yields
        // null.
        if (this.node != null && this.node.getValue() != null && this.node.getValue().getId() == null) {
            if (this.node.getValue().getLocalFile() == null) {
                // A reference with neither an id nor a local file is dropped from the node, so
                // nothing empty is committed.
                this.node.setValue(null, 0L);
                return null;
            }
            final List<RemoteCommitter> committers = new ArrayList<RemoteCommitter>();

            // The file goes up under the IMPORT category, and the committer gets run as its
            // write-back, which setNode made to replace the node's value.
            final FileCommitter committer = new FileCommitter(this.node.getValue().getLocalFile(), FileCategoryE.IMPORT);
            committer.setWriteBackAlgorithm(this.run);
            committers.add(committer);
            return committers;
        }
        return null;
    }

}
