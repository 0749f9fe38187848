/*
 * A panel of four buttons lets the user choose, preview, download or clear one picture held in a
 * Node of PegasusFileComplete. Choosing reads the picked file, scales it into a temporary PNG and
 * opens a popup; popUpClosed then writes the result into the node, keeping the earlier stored file
 * as an "oldOne" child when there was one. commitImage later turns a newly chosen local file into
 * a FileCommitter, whose write-back replaces the node's value with the uploaded reference. Which
 * buttons are enabled depends on isEditable and on whether the node holds a value. After kill the
 * buttons are null, so later calls must check isKilled or for null buttons.
 */
package ch.selsalia.pegasus.client.gui.utils.image;

import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.FileDownloader;
import ch.selsalia.pegasus.client.gui.table.commiter.FileReferenceWriteBack;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.GraphicsUtils;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

public class ImageChooser extends JPanelFadable implements ButtonListener, InnerPopUpListener2, Focusable, MutableFocusContainer, Nodable  {

	private static final long serialVersionUID = 1L;
	private TextButton choose;
	private TextButton preview;
	private TextButton downloadImage;
	private DeleteButton deleteImage;
	private Node<PegasusFileComplete> imageNode;
	/**
	 * The local picture last loaded or chosen. commitImage uploads this file rather than reading
	 * the file from the node.
	 */
	private File currentFile;
	private FileReferenceWriteBack run;
	private BufferedImage currentImage;
	/**
	 * Tracks whether the node held a value. commitImage needs it before it builds a committer.
	 */
	private boolean isImageSet;
	private boolean isEditable = true;
	private MutableFocusContainerListener listener;
	private InnerPopUp2 currentPopup;
	/**
	 * True while a file dialog is open, so that isInnerComponent treats every component as inner
	 * during that time.
	 */
	private boolean isShowingFileChooser;

	/**
	 * Delegates to the no-arg constructor first, because setNode enables buttons that only exist
	 * after it. isEditable is set before setNode because setNode reads it.
	 */
	public ImageChooser(Node image, boolean isEditable) {
		this();
		this.isEditable = isEditable;
		setNode(image);
	}

	public ImageChooser(Node image) {
		this(image, true);
	}

	public ImageChooser() {
		super();
		setOpaque(false);
		choose = new TextButton(Words.Choose);
		preview = new TextButton(Words.Preview);
		downloadImage = new TextButton(Words.Download);
		deleteImage = new DeleteButton();
		deleteImage.addButtonListener(this);
		choose.addButtonListener(this);
		preview.addButtonListener(this);
		downloadImage.addButtonListener(this);
		setLayout(new Layout());
		add(choose);
		add(preview);
		add(downloadImage);
		add(deleteImage);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.Nodable#getNode()
	 */
	@Override
	public Node<?> getNode() {
		return imageNode;
	}

	/**
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		// Preview and download need a node value, and delete also needs isEditable. Example:
		// enabled, not editable, node with value gives choose off, preview on, download on, delete
		// off. Download copies preview's state, so preview must be set first.
		super.setEnabled(isEnabled);
		choose.setEnabled(isEnabled && isEditable);
		preview.setEnabled(isEnabled && (imageNode != null ? imageNode.getValue() != null : false));
		downloadImage.setEnabled(preview.isEnabled());
		deleteImage.setEnabled(isEnabled && preview.isEnabled() && isEditable);
	}

	/**
	 * setNode installs its own write-back on every call, so a custom one only survives if it is
	 * set after setNode.
	 */
	public void setWriteBackAlgorithm(FileReferenceWriteBack run) {
		this.run = run;
	}

	/**
	 * Returns a list with one PICTURE committer, or null rather than an empty list when there is
	 * nothing to upload.
	 */
	public List<RemoteCommitter> commitImage() {
		if (imageNode != null) {
			Node<?> n = imageNode.getChildNamed(DtoFieldConstants.oldOne);
			PegasusFileComplete toDelete = null;
			if (n != null) {
				toDelete = (PegasusFileComplete) n.getValue();
			}
			// A value with no id but with a local file marks a picture chosen on this client that
			// is not yet uploaded.
			if (isImageSet && imageNode.getValue() != null && imageNode.getValue().getId() == null
					&& imageNode.getValue().getLocalFile() != null) {
				List<RemoteCommitter> committers = new ArrayList<RemoteCommitter>();
				FileCommitter committer = new FileCommitter(currentFile, FileCategoryE.PICTURE);
				committer.setWriteBackAlgorithm(run);
				committers.add(committer);
				return committers;
			}
		}
		return null;
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.Nodable#setNode(ch.selsalia.pegasus.client.node.impls.Node)
	 */
	@Override
	public void setNode(Node node) {
		// currentFile is taken from the value's local file only when that file is present.
		// Otherwise the previous currentFile is kept.
		this.imageNode = node;
		if (imageNode != null && imageNode.getValue() != null) {
			this.isImageSet = true;
			if (imageNode.getValue().getLocalFile() != null) {
				currentFile = imageNode.getValue().getLocalFile();
			}
		} else {
			this.isImageSet = false;
		}
		preview.setEnabled(isImageSet);
		deleteImage.setEnabled(isImageSet);
		// true & isEditable is just isEditable.
		choose.setEnabled(true & isEditable);
		downloadImage.setEnabled(isImageSet);
		this.setWriteBackAlgorithm(new FileReferenceWriteBack() {

			@Override
			public void writeBack(PegasusFileComplete reference) {
				// The upload's reference replaces every existing value, and the current time is
				// passed with it.
				imageNode.removeExistingValues();
				imageNode.setValue(reference, System.currentTimeMillis());
			}

		});
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable#kill()
	 */
	@Override
	public void kill() {
		// The early return makes a second kill harmless, because the buttons below are nulled
		// after the first.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (currentImage != null) {
			currentImage.flush();
			currentImage = null;
		}
		if (currentFile != null) {
			currentFile = null;
		}
		deleteImage.kill();
		choose.kill();
		preview.kill();
		downloadImage.kill();
		choose = null;
		preview = null;
		deleteImage = null;
		downloadImage = null;
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons.Button,
	 *      int,
	 *      int)
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// The 300 by 300 preview popup is the only popup kept in currentPopup, so isInnerComponent
		// never consults the choose popup.
		if (source == preview) {
			InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
			popUp.setAttributes(preview, true, true, Words.ImagePreview);
			popUp.hideCancelButton();
			popUp.setView(new ImagePreviewPopupInset(currentImage, imageNode));
			popUp.showPopUp(x, y, 300, 300, this, preview, PopupType.FRAMELESS);
			currentPopup = popUp;
		} else if (source == downloadImage) {
			// loadData downloads the node's file, asks for a save target with a .png filter and
			// copies the download there. It reports success or errors through popups and returns
			// null. The loader is given no invoker and ID 0.
			FileDownloader downloader = new FileDownloader(imageNode.getValue());
			ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node<?> loadData() throws Exception {
					File downloadedFile = null;
					File fileName = null;
					if (downloader != null) {
						downloader.download(null);
						downloadedFile = downloader.getDownloadedFile();
					}
					if (downloadedFile != null) {
						// Raised only around the save dialog and the copy. It is cleared after the
						// catch, so a failed copy still resets it.
						isShowingFileChooser = true;
						try {
							fileName = FileChooserUtil.saveFile(".png");
							// A cancelled save dialog ends the download quietly.
							if (fileName != null) {
								FileUtils.copyFile(downloadedFile, fileName);
								InnerPopupFactory.showMessageDialog("Image downloaded", ImageChooser.this);
							}
						} catch (Exception ex) {
							InnerPopupFactory.showErrorDialog(ex, ImageChooser.this);
						}
						isShowingFileChooser = false;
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
			ThreadSafeLoader.run(run);
		} else if (source == deleteImage) {
			if (imageNode != null) {
				// Null xargs from the decision popup leave the node untouched. Otherwise the value
				// is cleared and setEnabled, called with the current enabled state, turns off
				// preview, download and delete.
				InnerPopupFactory.showDesicionPopup("Delete Image", "Are you sure to delete current Image?", deleteImage, new InnerPopUpListener2() {

					@Override
					public void popUpClosed(InnerPopUp2 source, Object... xargs) {
						if (xargs == null) {
							return;
						}
						imageNode.setValue(null, 0);
						isImageSet = false;
						setEnabled(ImageChooser.this.isEnabled());
					}
				}, -1, -1, PopupType.NORMAL);
			}
		} else if (source == choose) {
			// Stays true across the dialog and any popup shown below, and is reset only at the end
			// of this branch.
			isShowingFileChooser = true;
			File fileName = null;
			try {
				// If loading throws, fileName stays null and control falls through to the repaint
				// branch.
				fileName = FileChooserUtil.loadFile();
			} catch (Exception ex) {
				InnerPopupFactory.showErrorDialog(ex, this);
			}
			if (fileName != null) {
				this.currentFile = fileName;
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(choose, false, true, Words.ChooseImage);
				boolean error = false;
				String msg = "";
				try {
					// The picked file is read, scaled into a temp PNG and read back, so
					// currentImage matches the file now in currentFile. If scaling yields no file,
					// ImageIO.read(null) throws IllegalArgumentException, and the generic catch
					// turns that into the error dialog.
					currentImage = ImageIO.read(currentFile);
					currentFile = scaleImage(currentImage);
					currentImage = ImageIO.read(currentFile);
				} catch (IOException e) {
					error = true;
					msg = e.getMessage();
				} catch (Exception e) {
					error = true;
					msg = e.getMessage();
				}
				if (error) {
					InnerPopupFactory.showErrorDialog("Unable to load image, Please rechoose again", this);
				} else {
					// True only when the node already holds a value with a server id. popUpClosed
					// reads a Boolean of this meaning from xargs[2].
					boolean hadFileBefore = false;
					if (imageNode.getValue() != null) {
						if (imageNode.getValue().getId() != null) {
							hadFileBefore = true;
						}
					}
					// The candidate gets a fresh client id and points at the scaled temp file. It
					// is wrapped in a DTONode that is not attached to imageNode.
					PegasusFileComplete newFile = new PegasusFileComplete();
					newFile.setClientOId(ADTO.getNextId());
					newFile.setLocalFile(currentFile);
					newFile.setUri(currentFile.toURI());
					newFile.setCategory(FileCategoryE.PICTURE);
					Node insertNode = new DTONode();
					insertNode.setValue(newFile, 0);
					popUp.setView(new ImageFileChooserPopupInsert(
							insertNode,
							imageNode, hadFileBefore));
					// Passing this as listener routes the popup's result to popUpClosed.
					popUp.showPopUp(x, y, -1, -1, this, choose, PopupType.FRAMELESS);
				}
			} else {
				// Force repaint to clear the file chooser popup.
				if (getParent() != null) {
					if (getParent().getParent() != null) {
						if (getParent().getParent().getParent() != null) {
							if (getParent().getParent().getParent().getParent() != null) {
								getParent().getParent().getParent().getParent().repaint(32);
							} else {
								getParent().getParent().getParent().repaint(32);
							}
						} else {
							getParent().getParent().repaint(32);
						}
					} else {
						getParent().repaint(32);
					}
				} else {
					repaint(32);
				}
			}
			isShowingFileChooser = false;
		}
	}

	/**
	 * The incoming image is flushed once it has been scaled. Returns null if scaling gave no image;
	 * after printing the stack trace, throws an unchecked exception if the temp file could not be
	 * created or the PNG write failed. Flushing the scaled image first only drops cached
	 * resources, and its pixels can still be written.
	 */
	private static File scaleImage(BufferedImage currentImage) throws ClientRemoteException {
		BufferedImage nImage = GraphicsUtils.scaleImage(currentImage);
		// Setting the parameter to null only changes the local variable. The caller's field still
		// refers to the flushed image until the caller overwrites it.
		if (currentImage != null) {
			currentImage.flush();
			currentImage = null;
		}
		currentImage = nImage;
		if (nImage != null) {
			nImage.flush();
			nImage = null;
		}
		File f = null;
		if (currentImage != null) {
			try {
				f = File.createTempFile("rescaleImg", ".png");
				ImageIO.write(currentImage, "PNG", f);
			} catch (IOException e) {
				e.printStackTrace();
				throw new UncheckedIOException(e);
			}
			return f;
		} else {
			return null;
		}
	}

	private class Layout extends DefaultLayout {

		/**
		 * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java.awt.Container)
		 */
		@Override
		public void layoutContainer(Container parent) {
			// Three 5-pixel gaps and the delete button's width are taken off, and the rest is
			// split evenly among the text buttons, each centred vertically. Example: width 315 and
			// delete 30 give w 270, so the buttons sit at 0, 95 and 190, each 90 wide, and delete
			// sits at 285.
			int w = parent.getWidth();
			w -= 15;
			w -= deleteImage.getPreferredSize().getWidth();
			choose.setLocation(0, (int) ((parent.getHeight() - choose.getPreferredSize().getHeight()) / 2.0));
			choose.setSize(w / 3, (int) choose.getPreferredSize().getHeight());

			preview.setLocation(choose.getWidth() + 5, (int) ((parent.getHeight() - preview.getPreferredSize().getHeight()) / 2.0));
			preview.setSize(w / 3, (int) preview.getPreferredSize().getHeight());

			downloadImage.setLocation(preview.getX() + preview.getWidth() + 5, (int) ((parent.getHeight() - downloadImage.getPreferredSize().getHeight()) / 2.0));
			downloadImage.setSize(w / 3, (int) downloadImage.getPreferredSize().getHeight());

			deleteImage.setLocation(downloadImage.getX() + downloadImage.getWidth() + 5, (int) ((parent.getHeight() - deleteImage.getPreferredSize().getHeight()) / 2.0));
			deleteImage.setSize(deleteImage.getPreferredSize());
		}

		/**
		 * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Choose's width is counted twice, standing in for both choose and preview. Two
			// 10-pixel gaps are added with delete and download, and the height is preview's.
			int w = (int) (choose.getPreferredSize().getWidth() * 2 + 10 + deleteImage.getPreferredSize().getWidth());
			if (downloadImage != null) {
				w += 10;
				w += downloadImage.getPreferredSize().getWidth();
			}
			return new Dimension(w, (int) preview.getPreferredSize().getHeight());
		}

	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		// A non-empty xargs carries the popup's result: the image at index 0, optionally a File at
		// 1 and a Boolean at 2.
		if (xargs != null && xargs.length >= 1) {
			if (currentImage != null) {
				currentImage.flush();
				currentImage = null;
			}
			if (xargs.length >= 3) {
				boolean hadFileBefore = (Boolean) xargs[2];
				if (hadFileBefore) {
					// The earlier stored file is copied into an "oldOne" child only if none exists
					// yet. Later replacements therefore keep the first stored file as the old one.
					if (imageNode.getChildNamed(DtoFieldConstants.oldOne) == null) {
						PegasusFileComplete r = imageNode.getValue();
						PegasusFileComplete oldCopy = new PegasusFileComplete(r.getId());
						oldCopy.setCategory(r.getCategory());
						oldCopy.setDescription(r.getDescription());
						oldCopy.setUri(r.getUri());
						Node n = new DTONode();
						n.setValue(oldCopy, 0);
						n.setName(DtoFieldConstants.oldOne);
						imageNode.addChild(n, 0L);
					}
				}
			}
			currentImage = (BufferedImage) xargs[0];
			// When the popup returns a different file, the node's value is replaced by a new
			// PICTURE entry with no id, which commitImage will upload. Nothing changes while
			// currentFile is null.
			if (xargs.length > 1) {
				if (currentFile != null) {
					if (!currentFile.equals(xargs[1])) {
						currentFile = (File) xargs[1];
						PegasusFileComplete f = new PegasusFileComplete();
						f.setCategory(FileCategoryE.PICTURE);
						f.setClientOId(ADTO.getNextId());
						f.setLocalFile(currentFile);
						imageNode.removeExistingValues();
						imageNode.setValue(f, 0L);
					}
				}
			}
			// The null checks cover a popup that closes after kill has nulled the buttons.
			if (preview != null) {
				preview.setEnabled(imageNode.getValue() != null);
				isImageSet = preview.isEnabled();
			}
			if (listener != null) {
				listener.focusCycleChanged(this);
			}
			if (preview != null) {
				preview.requestFocusInWindowNow();
			}
		} else {
			// When no result is returned, focus goes back to preview only if preview is usable.
			if (preview != null) {
				if (preview.isEnabled()) {
					preview.requestFocusInWindowNow();
				}
			}
		}
		// Skipped after kill, because setEnabled would touch the nulled buttons.
		if (!isKilled()) {
			setEnabled(this.isEnabled());
		}
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getFocusComponents()
	 */
	@Override
	public List<Component> getFocusComponents() {
		// Choose is always listed, while preview and delete are listed only when the node holds a
		// value. Download is never in the focus cycle.
		List<Component> a = new ArrayList<>();
		CheckedListAdder.addToList(a, choose);
		if (imageNode != null && imageNode.getValue() != null) {
			CheckedListAdder.addToList(a, preview);
			CheckedListAdder.addToList(a, deleteImage);
		}
		return a;
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#getSelectDelegationComponent()
	 */
	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.focus.Focusable#requestFocusInWindowNow()
	 */
	@Override
	public void requestFocusInWindowNow() {
		choose.requestFocusInWindowNow();
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer#setVisibleContainer(ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer)
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer#removeFocusCycleChangeListener(ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener)
	 */
	@Override
	public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
		// Only one listener is held, so the argument is ignored and any listener is cleared.
		// Adding a listener replaces the previous one.
		this.listener = null;
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer#addFocusCycleChangeListener(ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener)
	 */
	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		this.listener = listener;
	}

	public boolean isInnerComponent(Component c) {
		// While a file dialog is open, every component counts as inner.
		if (isShowingFileChooser) {
			return true;
		}
		if (currentPopup != null) {
			return currentPopup.isInnerComponent(c);
		}
		return false;
	}

	public void enablePreviewAnyWay(boolean isEnabled) {
		// Applies setEnabled's preview rule alone, leaving the panel and the other buttons as they
		// are.
		preview.setEnabled(isEnabled && (imageNode != null ? imageNode.getValue() != null : false));
	}
}
