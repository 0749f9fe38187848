/*
 * Edits one report file record in a details panel. It has a description text field bound to the
 * record's description child node, a file chooser limited to .jrxml files and bound to the whole
 * node, and a button that saves the server's label template to a local file the user picks. The
 * inner Layout stacks the three items top to bottom with border gaps between them. The template
 * download runs through ThreadSafeLoader, which reports success or failure in a popup. After kill,
 * the child fields are null, so no other method may be called.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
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
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<ReportFileComplete> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<RDTextField> layoutName;

	private TitledItem<FileChooserPanel> fileChooser;

	private TitledItem<ViewButton> downloadTemplate;

	public SpecificationDetailsPanel(RowEditor<ReportFileComplete> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.SPECIFICATION);
		setOpaque(false);
		// Layout reads the three item fields, so it must not lay out before the constructor
		// assigns them below.
		setCustomLayouter(new Layout());
		layoutName = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), "Description",
				TitledItem.TitledItemOrientation.NORTH);
		fileChooser = new TitledItem<FileChooserPanel>(new FileChooserPanel(false), "File",
				TitledItem.TitledItemOrientation.NORTH);
		// The chooser is limited to the .jrxml extension, the same kind of file the template
		// button saves.
		fileChooser.getElement().setFileType(".jrxml");
		downloadTemplate = new TitledItem<ViewButton>(new ViewButton(), "Downlaod Template",
				TitledItem.TitledItemOrientation.EAST);
		// downloads the label template JRXML from the server into the file chosen by the user
		downloadTemplate.getElement().addButtonListener((source, x, y) -> {
			// A null result ends the handler here, so no remote call or file copy is started.
			File jrxml = FileChooserUtil.saveFile("jrxml");
			if (jrxml == null) {
				return;
			}
			// loadData does the blocking remote work, and the RemoteLoader from getInvoker turns
			// its outcome into a popup.
			ThreadSafeExecutable run = new ThreadSafeExecutable() {

				@Override
				public Node<?> loadData() throws Exception {
					ReportServiceManager reportService = ServiceManagerRegistry
							.getService(ReportServiceManager.class);
					// The service returns a file descriptor, FileTransferUtil downloads it with no
					// progress listeners, and the downloaded file is copied over the user's chosen
					// target. Any exception leaves loadData and goes to errorOccurred.
					PegasusFileComplete labelTemplateJRXML = reportService.getLabelTemplateJRXML().getValue();
					File download = FileTransferUtil.download(labelTemplateJRXML, new FileTransferListener[0]);
					FileUtils.copyFile(download, jrxml);
					// No node is produced, because the only result is the file written to disk.
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					return new RemoteLoader() {

						@Override
						public void remoteObjectLoaded(Node<?> node) {
							InnerPopupFactory.showMessage("Label Template", "Template downloaed", null,
									SpecificationDetailsPanel.this);

						}

						@Override
						public void errorOccurred(ClientException exception) {
							// The exception message is appended to the text, so the user sees the
							// underlying cause.
							InnerPopupFactory.showErrorDialog(
									"Unable to download template " + exception.getMessage(),
									"Label Template", null, SpecificationDetailsPanel.this);

						}
					};
				}

				@Override
				public long getID() {
					return 0;
				}
			};
			ThreadSafeLoader.run(run);

		});
		addToView(layoutName);
		addToView(fileChooser);
		addToView(downloadTemplate);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		// The focus order is description, then file chooser, then template button.
		CheckedListAdder.addToList(focusList, layoutName);
		CheckedListAdder.addToList(focusList, fileChooser);
		CheckedListAdder.addToList(focusList, downloadTemplate);
		return focusList;
	}

	@Override
	public void kill() {
		// This guard lets kill run more than once, since a second call would otherwise reach the
		// child fields already set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		layoutName.kill();
		fileChooser.kill();
		downloadTemplate.kill();
		layoutName = null;
		fileChooser = null;
		downloadTemplate = null;

	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			layoutName.setLocation(horizontalBorder, verticalBorder);
			// The description spans the full width minus a border on each side, at its preferred
			// height.
			layoutName.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) layoutName.getPreferredSize().getHeight());

			fileChooser.setLocation(horizontalBorder, layoutName.getY() + layoutName.getHeight() + verticalBorder);
			// The chooser and the button below it keep their preferred size and are not stretched
			// to the width.
			fileChooser.setSize(fileChooser.getPreferredSize());

			downloadTemplate.setLocation(horizontalBorder,
					fileChooser.getY() + fileChooser.getHeight() + verticalBorder);
			downloadTemplate.setSize(downloadTemplate.getPreferredSize());

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The height is four border gaps plus the three preferred heights. With a border of 5
			// and heights of 20, 30 and 25, this gives 5+20+5+30+5+25+5 = 95. The width is 0, so
			// the parent decides it.
			int h = verticalBorder;
			h += layoutName.getPreferredSize().getHeight();
			h += verticalBorder;
			h += fileChooser.getPreferredSize().getHeight();
			h += verticalBorder;
			h += downloadTemplate.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		layoutName.setEnabled(isEnabled);
		fileChooser.setEnabled(isEnabled);
		downloadTemplate.setEnabled(isEnabled);
	}

	@Override
	public void setNode(Node<?> node) {
		// Only the description child goes to the text field, while the chooser gets the whole
		// record node.
		layoutName.getElement().setNode(node.getChildNamed(ReportFileComplete_.description));
		fileChooser.getElement().setNode(node);

	}

	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Once the remote result arrives, the commit animation is hidden and the editor is enabled
		// again.
		this.editor.hideCommittingAnimation();
		this.editor.setEnabled(true);
	}

}
