/*
 * Provides a button that downloads the archive's transactions file and opens it with the desktop's
 * default application. setNode records whether the row node carries such a file. setEnabled turns
 * the button on only for an existing row that has one. A press reads the file from the editor
 * model's node and passes the download to ThreadSafeLoader. Until the loader reports success or an
 * error, the panel stays disabled and the editor shows a committing animation.
 */
package ch.selsalia.pegasus.client.gui.modules.merchantreconciliation.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete_;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataDetailsPanel extends DefaultDetailsPanel<ArchiveLight> {

	private TitledItem<ViewButton> showTransactionsArchive;
	/**
	 * Set by setNode to true when the transactionsArchive child holds a value. setEnabled combines
	 * it with the enabled state, so rows without a file keep the button disabled.
	 */
	private boolean showTransaction;

	public DataDetailsPanel(RowEditor<ArchiveLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.FILES);
		showTransactionsArchive = new TitledItem<ViewButton>(new ViewButton(), Words.SHOW_TRANSACTIONS_ARCHIVE, TitledItem.TitledItemOrientation.EAST);
		setCustomLayouter(new Layout());
		showTransactionsArchive.getElement().addButtonListener(this);
		addToView(showTransactionsArchive);
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// super runs first so the base handling of the press still happens. Only a press on the
		// view button resolves a file, and a null file means nothing is downloaded.
		super.buttonPressed(source, x, y);
		PegasusFileComplete selectedFile = null;
		if(source == showTransactionsArchive.getElement()){
			// The file is read from the editor model's current node, not from the node last passed
			// to setNode.
			selectedFile = editor.getModel().getTypeSafeNode().getChildNamed(ArchiveComplete_.transactionsArchive).getValue();
		}
		if(selectedFile != null){
			downloadAndOpenFile(selectedFile);
		}
	}

	private void downloadAndOpenFile(final PegasusFileComplete selectedFile) {
		// The panel is disabled and the animation shown before the work is handed off, so the
		// button cannot start a second download while one is running.
		setEnabled(false);
		editor.showCommittingAnimation(Words.DOWNLOAD_FILE);
		ThreadSafeExecutable run = new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				// The download and the desktop open both happen inside loadData. No node is
				// produced, so null is returned.
				File download = FileTransferUtil.download(selectedFile, new FileTransferListener[0]);
				Desktop.getDesktop().open(download);
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node<?> node) {
						editor.hideCommittingAnimation();
						setEnabled(true);
					}

					@Override
					public void errorOccurred(ClientException exception) {
						editor.hideCommittingAnimation();
						setEnabled(true);
						InnerPopupFactory.showErrorDialog(exception, DataDetailsPanel.this);
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// This is the reverse of the other panels: the button works only for an existing row.
		// isEnabled true, isAddRow false and a file present enables it. A row being added always
		// leaves it disabled.
		boolean enabled = isEnabled && !editor.getModel().isAddRow();
		super.setEnabled(enabled);
		showTransactionsArchive.setEnabled(enabled && showTransaction);
	}

	@Override
	public void setNode(Node<?> node) {
		showTransaction = node.getChildNamed(ArchiveComplete_.transactionsArchive).getValue() != null;
	}
	
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = verticalBorder;
			// The height is the button's preferred height plus one inner border, with the outer
			// border above and below.
			h += (showTransactionsArchive.getPreferredSize().getHeight() + inner_verticalBorder);
			h += verticalBorder;

			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			showTransactionsArchive.setLocation(horizontalBorder, verticalBorder);
			showTransactionsArchive.setSize(showTransactionsArchive.getPreferredSize());
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		showTransactionsArchive.requestFocusInWindowNow();
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, showTransactionsArchive);
		return focusList;
	}

}
