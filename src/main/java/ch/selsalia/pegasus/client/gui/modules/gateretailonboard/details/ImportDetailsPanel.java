/*
 * Provides the import section of a details editor, where the user picks an xlsx file to import.
 * The file chooser first starts on a node for a new, empty file, and setNode then rebinds it to
 * the import's importedFile child. validateParagraph blocks the import until a local file is
 * chosen, and commitParagraph hands the chosen file's committers to the caller. When the remote
 * load finishes or fails, the editor's committing animation is hidden and the editor is enabled
 * again.
 */
package ch.selsalia.pegasus.client.gui.modules.gateretailonboard.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardImportLight;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ImportDetailsPanel extends DefaultDetailsPanel<GateRetailOnboardImportLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private FileChooserPanel fileChooser;

	public ImportDetailsPanel(RowEditor<GateRetailOnboardImportLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.IMPORT);
		setOpaque(false);
		this.setCustomLayouter(new Layout());
		// A node built from a new PegasusFileComplete gives the chooser something to show before
		// setNode supplies the real one.
		fileChooser = new FileChooserPanel(
				INodeCreator.getDefaultImpl().getNode4DTO(new PegasusFileComplete(), false, false));
		fileChooser.setFileType("xlsx");
		addToView(fileChooser);
	}

	@Override
	public void setNode(Node<?> node) {
		this.fileChooser.setNode(node.getChildNamed(GateRetailOnboardImportComplete_.importedFile));
	}

	/**
	 * Left empty, so this panel never takes focus itself.
	 */
	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, fileChooser);
		return focusList;
	}

	@Override
	public void kill() {
		// This guard makes kill safe to call twice: a second call returns before it touches the
		// now-null fileChooser. No method that uses fileChooser may run after kill.
		if (isKilled()) {
			return;
		}
		super.kill();
		fileChooser.kill();
		fileChooser = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		fileChooser.setEnabled(isEnabled);
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Uses a fixed position and a fixed width of 350; only the height follows the
			// chooser's preferred size.
			fileChooser.setLocation(10, 10);
			fileChooser.setSize(350, (int) fileChooser.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height is verticalBorder, then the chooser height, then verticalBorder again.
			// With a border of 10 and a chooser of 30, this gives 50. The width is left at 0.
			int h = verticalBorder;
			h += fileChooser.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		return fileChooser.commitFile();
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// Both a missing file value and a value without a local file give the same FATAL entry. An
		// empty list means the section is valid.
		if (fileChooser.getNode().getValue() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.ENSURE_EXCEL_FILE_TO_IMPORT_IS_SELECTED));
		} else if (fileChooser.getNode().getValue().getLocalFile() == null) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.ENSURE_EXCEL_FILE_TO_IMPORT_IS_SELECTED));
		}
		return validationObjects;
	}
	
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The editor takes the node returned by the server, then stops the animation and unlocks.
		editor.setNode(node);
		editor.hideCommittingAnimation();
		editor.setEnabled(true);
	}
	
	@Override
	public void errorOccurred(ClientException exception) {
		// The editor is unlocked before the error is passed on to the default handling.
		editor.hideCommittingAnimation();
		editor.setEnabled(true);
		super.errorOccurred(exception);
	}

}
