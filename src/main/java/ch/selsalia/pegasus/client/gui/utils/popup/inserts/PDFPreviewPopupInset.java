/*
 * Shows a PDF in a popup, with optional buttons to open the file externally, pick a replacement
 * file or remove it. When the given document already has file data, the constructor starts a
 * background download with a progress bar. pdfDownloaded or exceptionOccured then takes the
 * result. The shared flags isProgress and msg decide what the inner Layout places. Choosing or
 * deleting a file edits the DocumentScanComplete held in the node directly. Choosing also
 * remembers the local file so Open File can launch it.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.table.commiter.FileDownloader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Killer;
import ch.selsalia.pegasus.client.gui.utils.PDFViewerScrollable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.animators.loading.PDFDownloadProgressbar;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

public class PDFPreviewPopupInset extends PopUpInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	private PDFViewerScrollable pdfViewer;

	private PDFDownloadProgressbar progress;

	/**
	 * Downloader for the existing file data. It is null when there was nothing to download, and
	 * kill sets it back to null.
	 */
	private FileDownloader id;

	/**
	 * True while the progress bar should be centred over the view. It is cleared once the
	 * download ends, with or without a file.
	 */
	private boolean isProgress = false;

	/**
	 * Error label, created lazily by exception. Once it exists, layout shows only this label.
	 */
	private TextLabel msg;

	private TextButton openFile;

	private TextButton choosePDF;

	private TextButton deletePDF;

	private Node<DocumentScanComplete> node;

	/**
	 * The file that Open File launches, set by a finished download or by choosing a file.
	 */
	private File originFile;

	/**
	 * Each flag creates and adds its button. An absent button stays null, and every later use
	 * checks for that.
	 */
	public PDFPreviewPopupInset(boolean withOpenFile, boolean withChoosePDF, boolean withDeletePDF,
								Node<DocumentScanComplete> document) {
		this.node = document;
		this.pdfViewer = new PDFViewerScrollable();
		this.setBackground(AttributesConverter.getColor4String(LafLoader
				.getLafLoader().getAttribute(
						"inner_panel_background_color")));
		this.setLayout(new Layout());
		if (withOpenFile) {
			this.openFile = new TextButton(Words.OpenFile);
			this.openFile.addButtonListener(this);
			this.add(this.openFile);
		}
		if (withChoosePDF) {
			this.choosePDF = new TextButton(Words.ChooseFile);
			this.choosePDF.addButtonListener(this);
			this.add(this.choosePDF);
		}
		if (withDeletePDF) {
			this.deletePDF = new TextButton(Words.DeleteFile);
			this.deletePDF.addButtonListener(this);
			this.add(this.deletePDF);
		}
		this.add(this.pdfViewer);
		// The download starts only if the node, its value and its file data all exist. Otherwise
		// the viewer starts empty.
		if (document != null && document.getValue() != null
				&& document.getValue().getFileData() != null) {
			this.progress = new PDFDownloadProgressbar(this);
			this.progress.stateChanged("Download Image");
			this.id = new FileDownloader(document.getValue().getFileData());
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					// This check lets a run that starts after kill skip the download, because kill
					// nulls id.
					FileDownloader downloader = PDFPreviewPopupInset.this.id;
					if (downloader != null) {
						downloader.download(PDFPreviewPopupInset.this.progress);
					}
					return null;
				}

				@Override
				public RemoteLoader getInvoker() {
					return null;
				}

				@Override
				public long getID() {
					return 0;
				}
			};
			this.isProgress = true;
			// The progress bar is added after the other children, then started and faded in before
			// the download is queued.
			this.add(this.progress, -1);
			this.progress.start();
			this.progress.fadeIn();
			this.validate();
			// The run is handed to ThreadSafeLoader on a later event-dispatch turn, after the
			// component has been validated.
			SwingUtilities.invokeLater(() -> ThreadSafeLoader.run(run));
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, this.choosePDF);
		CheckedListAdder.addToList(focusList, this.deletePDF);
		CheckedListAdder.addToList(focusList, this.openFile);
		return focusList;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Cancel yields null. Any other action yields a one-element array whose only entry is
		// null, so callers get no data from here.
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		return new Object[1];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		if (this.openFile != null) {
			this.openFile.setEnabled(isEnabled);
		}
		if (this.choosePDF != null) {
			this.choosePDF.setEnabled(isEnabled);
		}
		if (this.deletePDF != null) {
			this.deletePDF.setEnabled(isEnabled);
		}
	}

	@Override
	public boolean tryToGrabFocus() {
		return false;
	}

	@Override
	public void kill() {
		// The isKilled guard makes a second kill a no-op. Children are killed and then nulled.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		Killer.kill(this.progress);
		Killer.kill(this.pdfViewer);
		Killer.kill(this.openFile);
		Killer.kill(this.choosePDF);
		Killer.kill(this.deletePDF);
		this.progress = null;
		this.pdfViewer = null;
		this.openFile = null;
		this.choosePDF = null;
		this.deletePDF = null;
		this.id = null;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == this.openFile) {
			// Does nothing until a download has finished or a file has been chosen. An open
			// failure is only printed.
			if (this.originFile != null) {
				try {
					Desktop.getDesktop().open(this.originFile);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else if (source == this.choosePDF) {
			File file = FileChooserUtil.loadFile();
			// An empty node first gets a new DocumentScanComplete with a fresh client id, so the
			// chosen file always has a DTO to attach to.
			DocumentScanComplete value = this.node.getValue();
			if (value == null) {
				value = new DocumentScanComplete();
				value.setClientOId(ADTO.getNextId());
				this.node.setValue(value, 0);
			}
			// Any previous file data is replaced by a new DOCUMENT-category file that points at
			// the local file, and the viewer shows it at once.
			value.setFileData(new PegasusFileComplete());
			value.getFileData().setCategory(FileCategoryE.DOCUMENT);
			value.getFileData().setLocalFile(file);
			this.originFile = file;
			this.isProgress = false;
			try {
				this.pdfViewer.showPDF(this.originFile);
			} catch (IOException e) {
				this.exception(e.getMessage());
			}
			this.revalidate();
		} else if (source == this.deletePDF) {
			// Clears the file data and the extracted text on the DTO, then blanks the viewer.
			// originFile is left as it was.
			DocumentScanComplete value = this.node.getValue();
			if (value != null) {
				value.setFileData(null);
				value.setContentAsText("");
				try {
					this.pdfViewer.showPDF(null);
				} catch (IOException e) {
					this.exception(e.getMessage());
				}
			}
		}
	}

	/**
	 * Reports a preferred size of 0x0 and places children by hand. Which children it places
	 * depends on whether msg exists.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(0, 0);
		}

		@Override
		public void layoutContainer(Container parent) {
			// In error mode only the message is centred. The viewer and buttons keep their last
			// bounds.
			if (PDFPreviewPopupInset.this.msg != null) {
				PDFPreviewPopupInset.this.msg
						.setLocation(
								(int) (parent.getWidth() - PDFPreviewPopupInset.this.msg
										.getPreferredSize().getWidth()) / 2,
								(int) (parent.getHeight() - PDFPreviewPopupInset.this.msg
										.getPreferredSize().getHeight()) / 2);
				PDFPreviewPopupInset.this.msg
						.setSize(PDFPreviewPopupInset.this.msg
								.getPreferredSize());
			} else {
				// The viewer fills the area inside the border. When a button row exists, the
				// height of the first present button (open, then choose, then delete) plus a third
				// border is reserved. Example: a 600x400 parent with border 10 and a 30 px button
				// gives a 580x340 viewer.
				PDFPreviewPopupInset.this.pdfViewer.setLocation(
						PDFPreviewPopupInset.this.border,
						PDFPreviewPopupInset.this.border);
				if (PDFPreviewPopupInset.this.openFile != null) {
					PDFPreviewPopupInset.this.pdfViewer
							.setSize(
									parent.getWidth()
											- 2
											* PDFPreviewPopupInset.this.border,
									(int) (parent.getHeight()
											- (3
													* PDFPreviewPopupInset.this.border + PDFPreviewPopupInset.this.openFile
													.getPreferredSize()
													.getHeight())));
				} else if (PDFPreviewPopupInset.this.choosePDF != null) {
					PDFPreviewPopupInset.this.pdfViewer
							.setSize(
									parent.getWidth()
											- 2
											* PDFPreviewPopupInset.this.border,
									(int) (parent.getHeight()
											- (3
													* PDFPreviewPopupInset.this.border + PDFPreviewPopupInset.this.choosePDF
													.getPreferredSize()
													.getHeight())));
				} else if (PDFPreviewPopupInset.this.deletePDF != null) {
					PDFPreviewPopupInset.this.pdfViewer
							.setSize(
									parent.getWidth()
											- 2
											* PDFPreviewPopupInset.this.border,
									(int) (parent.getHeight()
											- (3
													* PDFPreviewPopupInset.this.border + PDFPreviewPopupInset.this.deletePDF
													.getPreferredSize()
													.getHeight())));
				} else {
					PDFPreviewPopupInset.this.pdfViewer
							.setSize(
									parent.getWidth()
											- 2
											* PDFPreviewPopupInset.this.border,
									parent.getHeight()
											- (2 * PDFPreviewPopupInset.this.border));
				}
				// Buttons sit 5 px below the viewer. Open File is right-aligned 5 px from the
				// edge, and Choose File is at x=5.
				if (PDFPreviewPopupInset.this.openFile != null) {
					PDFPreviewPopupInset.this.openFile
							.setLocation(
									(int) (parent.getWidth() - (5.0 + PDFPreviewPopupInset.this.openFile
											.getPreferredSize().getWidth())),
									PDFPreviewPopupInset.this.pdfViewer
											.getHeight() + 5);
					PDFPreviewPopupInset.this.openFile
							.setSize(PDFPreviewPopupInset.this.openFile
									.getPreferredSize());
				}
				if (PDFPreviewPopupInset.this.choosePDF != null) {
					PDFPreviewPopupInset.this.choosePDF.setLocation(5,
							PDFPreviewPopupInset.this.pdfViewer.getHeight() + 5);
					PDFPreviewPopupInset.this.choosePDF
							.setSize(PDFPreviewPopupInset.this.choosePDF
									.getPreferredSize());
				}
				if (PDFPreviewPopupInset.this.deletePDF != null) {
					// Delete File is placed 5 px to the right of Choose File, reading that
					// button's current bounds, or at x=5 when there is no Choose File.
					PDFPreviewPopupInset.this.deletePDF.setLocation(
							PDFPreviewPopupInset.this.choosePDF == null ? 5
									: PDFPreviewPopupInset.this.choosePDF.getX()
									+ PDFPreviewPopupInset.this.choosePDF
											.getWidth() + 5,
							PDFPreviewPopupInset.this.pdfViewer.getHeight() + 5);
					PDFPreviewPopupInset.this.deletePDF
							.setSize(PDFPreviewPopupInset.this.deletePDF
									.getPreferredSize());
				}
			}
			// The progress bar is centred on top of whichever mode was laid out.
			if (PDFPreviewPopupInset.this.isProgress) {
				PDFPreviewPopupInset.this.progress
						.setLocation(
								(int) ((parent.getWidth() - PDFPreviewPopupInset.this.progress
										.getPreferredSize().getWidth()) / 2.0),
								(int) (parent.getHeight() - PDFPreviewPopupInset.this.progress
										.getPreferredSize().getHeight()) / 2);
				PDFPreviewPopupInset.this.progress
						.setSize(PDFPreviewPopupInset.this.progress
								.getPreferredSize());
			}
		}

	}

	/**
	 * Takes the download result. A null file means failure and shows the error text. Otherwise the
	 * viewer gets the file, unless the insert has already been killed.
	 */
	public void pdfDownloaded(File pdfFile) {
		if (pdfFile != null) {
			this.originFile = pdfFile;
			this.isProgress = false;
			try {
				if (this.pdfViewer != null) {
					this.pdfViewer.showPDF(pdfFile);
				}
			} catch (IOException e) {
				this.exception(e.getMessage());
			}
			this.revalidate();
		} else {
			this.isProgress = false;
			this.exception("Unable to load PDF File. Please try again.");
			this.revalidate();
		}
	}

	/**
	 * Creates the label once, at index 0, and afterwards only replaces its text. The caller must
	 * revalidate for layout to switch to error mode.
	 */
	private void exception(String text) {
		if (this.msg == null) {
			this.msg = new TextLabel(text);
			this.msg.setProgress(1.0f);
			this.add(this.msg, 0);
		} else {
			this.msg.setText(text);
		}
	}

	public void exceptionOccured() {
		this
				.exception("Unable to load PDF File. Please try again.");
		this.revalidate();
	}
}
