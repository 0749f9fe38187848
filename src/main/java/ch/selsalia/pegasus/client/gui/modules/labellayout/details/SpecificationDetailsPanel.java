/*
 * Shows and edits the specification part of a label layout: its name, its description and its
 * source report template, plus a button that saves the stored template to a local file. The
 * constructor builds the four titled items and the custom Layout. setNode binds three of the items
 * to the matching child nodes of the layout node. setEnabled locks the editable fields once the
 * layout's approved child holds TRUE. The download goes through ThreadSafeLoader, reads the report
 * file from the editor's model at click time and reports the outcome in a popup; kill releases all
 * four items and clears their fields.
 */
package ch.selsalia.pegasus.client.gui.modules.labellayout.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<LabelLayoutComplete> implements ButtonListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Layout stacks the four items from top to bottom in this order, and getFocusComponents lists
	 * them in the same order; kill sets all of them to null.
	 */
	private TitledItem<RDTextField> layoutName;
	private TitledItem<RDTextField> description;
	private TitledItem<FileChooserPanel> fileChooser;
	private TitledItem<ViewButton> downloadTemplate;

	public SpecificationDetailsPanel(RowEditor<LabelLayoutComplete> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);
		setOpaque(false);
		setCustomLayouter(new Layout());

		this.layoutName = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.Name,
				TitledItemOrientation.NORTH);
		this.description = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
				Words.Description, TitledItemOrientation.NORTH);
		this.fileChooser = new TitledItem<FileChooserPanel>(new FileChooserPanel(false), Words.LabelTemplate,
				TitledItemOrientation.NORTH);
		// Gives the chooser the .jrxml file type, the same extension that is used when the
		// downloaded template is saved.
		this.fileChooser.getElement().setFileType(".jrxml");

		this.downloadTemplate = new TitledItem<>(new ViewButton(), Words.DownlaodTemplate, TitledItemOrientation.EAST);
		this.downloadTemplate.getElement().addButtonListener((source, x, y) -> {
			// Asks for a target file first; on a null result the action ends before any loader is
			// started, so no remote work is done.
			File jrxml = FileChooserUtil.saveFile("jrxml");
			if (jrxml == null) {
				return;
			}
			// The invoker supplies the two outcome popups: a success message, and an error dialog
			// that carries the ClientException message. ThreadSafeLoader.run is handed this
			// executable, whose loadData performs the transfer.
			ThreadSafeExecutable run = new ThreadSafeExecutable() {

				@Override
				public RemoteLoader getInvoker() {
					return new RemoteLoader() {

						@Override
						public void remoteObjectLoaded(Node<?> node) {
							InnerPopupFactory.showMessage("Label Template", "Template downloaed", null,
									SpecificationDetailsPanel.this);
						}

						@Override
						public void errorOccurred(ClientException e) {
							InnerPopupFactory.showErrorDialog("Unable to download template " + e.getMessage(),
									"Label Template", null, SpecificationDetailsPanel.this);
						}
					};
				}

				@Override
				public long getID() {
					return 0;
				}

				@Override
				public Node<?> loadData() throws Exception {
					// Reads the source report file from the editor's current model at click time,
					// not from the node last passed to setNode, and casts the value to
					// PegasusFileComplete.
					PegasusFileComplete reportFile = (PegasusFileComplete) editor
							.getModel().getNode().getChildNamed(LabelLayoutComplete_.sourceReportFile).getValue();
					// Passes an empty listener array, so nothing observes the transfer. The
					// downloaded file is then copied onto the chosen target, and FileUtils
					// overwrites the target if it already exists.
					File download = FileTransferUtil.download(reportFile, new FileTransferListener[0]);
					FileUtils.copyFile(download, jrxml);
					// Returns null because only the side effect matters; the success callback
					// never reads its node argument.
					return null;
				}
			};
			ThreadSafeLoader.run(run);
		});

		addToView(this.layoutName);
		addToView(this.description);
		addToView(this.fileChooser);
		addToView(this.downloadTemplate);

	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		return null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.layoutName);
		CheckedListAdder.addToList(focusList, this.description);
		CheckedListAdder.addToList(focusList, this.fileChooser);
		CheckedListAdder.addToList(focusList, this.downloadTemplate);
		return focusList;
	}

	@Override
	public void kill() {
		// A second call returns here. Once the fields are null, layout, focus handling and
		// setEnabled must not run on the killed panel.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.layoutName.kill();
		this.description.kill();
		this.fileChooser.kill();
		this.downloadTemplate.kill();
		this.layoutName = null;
		this.description = null;
		this.fileChooser = null;
		this.downloadTemplate = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Starts as not approved. If the lookup or the cast throws, the exception is swallowed and
		// isEnabled alone decides.
		Boolean isApproved = false;
		try {
			isApproved = (Boolean) this.editor.getModel().getNode().getChildNamed(LabelLayoutComplete_.approved)
					.getValue();
		} catch (Exception e) {
		}
		// Example: isEnabled true with approved TRUE gives false, which locks name, description
		// and chooser; a null or FALSE approved value leaves them enabled.
		boolean isEnable = isEnabled && !Boolean.TRUE.equals(isApproved);
		super.setEnabled(isEnable);
		this.layoutName.setEnabled(isEnable);
		this.description.setEnabled(isEnable);
		this.fileChooser.setEnabled(isEnable);
		// The download button follows isEnabled only, so the template of an approved layout can
		// still be saved locally.
		this.downloadTemplate.setEnabled(isEnabled);
	}

	/**
	 * Stacks the items vertically with verticalBorder gaps. Name and description span the width
	 * minus both horizontal borders, while the chooser and the button keep their preferred size.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			SpecificationDetailsPanel.this.layoutName
					.setLocation(SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.verticalBorder);
			// Example: a parent width of 400 with horizontalBorder 10 gives 400 - 20 = 380; the
			// height always comes from the preferred size.
			SpecificationDetailsPanel.this.layoutName.setSize(
					parent.getWidth()
							- 2 * SpecificationDetailsPanel.this.horizontalBorder,
					(int) SpecificationDetailsPanel.this.layoutName.getPreferredSize().getHeight());
			// Each y is the previous item's bottom plus verticalBorder, so the calls must stay in
			// this order: an item has to be sized before the next item reads its height.
			SpecificationDetailsPanel.this.description.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.layoutName.getY() + SpecificationDetailsPanel.this.layoutName.getHeight()
							+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.description.setSize(
					parent.getWidth()
							- 2 * SpecificationDetailsPanel.this.horizontalBorder,
					(int) SpecificationDetailsPanel.this.description.getPreferredSize().getHeight());
			SpecificationDetailsPanel.this.fileChooser.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.description.getY() + SpecificationDetailsPanel.this.description.getHeight()
							+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.fileChooser.setSize(SpecificationDetailsPanel.this.fileChooser.getPreferredSize());
			SpecificationDetailsPanel.this.downloadTemplate.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.fileChooser.getY() + SpecificationDetailsPanel.this.fileChooser.getHeight()
							+ SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.downloadTemplate
					.setSize(SpecificationDetailsPanel.this.downloadTemplate.getPreferredSize());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Adds five vertical borders to the four preferred heights. Example: border 5 with
			// heights 40, 40, 30 and 25 gives 25 + 135 = 160. Each += on a double truncates back
			// to int, and the reported width is 0.
			int h = SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.layoutName.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.description.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.fileChooser.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.downloadTemplate.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.verticalBorder;

			return new Dimension(0, h);
		}
	}

	@Override
	public void setNode(Node<?> node) {
		// Only these three items are bound; the download button reads the model itself when it is
		// clicked.
		this.layoutName.getElement().setNode(node.getChildNamed(LabelLayoutComplete_.name));
		this.description.getElement().setNode(node.getChildNamed(LabelLayoutComplete_.description));
		this.fileChooser.getElement().setNode(node.getChildNamed(LabelLayoutComplete_.sourceReportFile));
	}

	@Override
	public void requestFocusInWindowNow() {
		// Nothing to do
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// After a remote load completes, hides the editor's commit animation and re-enables the
		// whole editor.
		this.editor.hideCommittingAnimation();
		this.editor.setEnabled(true);
	}
}
