/*
 * Shows a preview of an image in a popup, with a checkbox that chooses whether the image is fitted
 * into the preview area. If no image is given but the node holds a file value, the constructor
 * shows a progress bar and queues a background download of that file. The download result reaches
 * the inset through imageDownloaded or exceptionOccured. The isProgress flag and the msg label are
 * shared with the inner layout and decide which children it places. paint draws the background,
 * then the image through the painter using the checkbox state, then the child components.
 */
package ch.selsalia.pegasus.client.gui.utils.image;

import ch.selsalia.pegasus.client.gui.table.commiter.FileDownloader;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.animators.loading.ImageDownloadProgressbar;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.SwingUtilities;

public class ImagePreviewPopupInset extends PopUpInsert implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until one is passed in or delivered by imageDownloaded; kill flushes it to release its
	 * pixel data.
	 */
	private BufferedImage currentImage;

	private ImageDownloadProgressbar progress;
	private FileDownloader id;
	private ImagePreviewPainter painter;
	private TitledItem<CheckBox> fitImage;
	private SystemSettingsComplete settings;

	/**
	 * The layout positions the progress bar only while this is true; it becomes false only when a
	 * downloaded image has a positive width and height.
	 */
	private boolean isProgress = false;
	private TextLabel msg;

	/**
	 * Set by exceptionOccured so that a later null or empty image result does not replace the more
	 * specific exception text with a generic message.
	 */
	private boolean wasException;

	public ImagePreviewPopupInset(BufferedImage image, Node imageNode) {
		currentImage = image;
		settings = ((SystemSettingsComplete) NodeToolkit.getAffixList(SystemSettingsComplete.class).getValue());
		painter = new ImagePreviewPainter();
		fitImage = new TitledItem<CheckBox>(new CheckBox(), Words.FitImagePreviewOnly,
				TitledItem.TitledItemOrientation.WEST);
		// Starts checked, so the image is fitted by default; this inset listens for clicks so that
		// it repaints when the box is toggled.
		fitImage.getElement().setChecked(true);
		fitImage.getElement().addButtonListener(this);
		setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"inner_panel_background_color")));
		setLayout(new Layout());
		add(fitImage);
		isProgress = false;
		// A download starts only when no image was given and the node carries a value, which is
		// cast to PegasusFileComplete.
		if (currentImage == null && imageNode != null && imageNode.getValue() != null) {
			progress = new ImageDownloadProgressbar(null, this);
			progress.stateChanged("Download Image");
			id = new FileDownloader((PegasusFileComplete) imageNode.getValue());
			// loadData only runs the download, reporting to the progress bar, and returns null
			// because no node result is needed; the null check covers kill clearing id before the
			// task runs.
			final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

				@Override
				public Node< ? > loadData() throws Exception {
					if (id != null) {
						id.download(progress);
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
			isProgress = true;
			add(progress, -1);
			progress.start();
			progress.fadeIn();
			validate();
			// invokeLater starts the loader only after the current event, including this
			// constructor, has finished.
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					ThreadSafeLoader.run(run);
				}
			});
		}

	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		// The image area starts at (5, 5) and leaves room for the checkbox plus a 10 pixel margin;
		// for example, a 400 pixel high inset with a 20 pixel checkbox gives the painter 370
		// pixels of height.
		painter.paint(g2, 5, 5, getWidth(), (int) (getHeight() - (fitImage.getPreferredSize().getHeight() + 10)),
				settings, currentImage, fitImage.getElement().isChecked());
		// Children are painted last so the checkbox, progress bar and message sit on top of the
		// image.
		paintChildren(g2);
	}

	@Override
	public List<Component> getFocusComponents() {
		return null;
	}

	@Override
	public void kill() {
		// The isKilled check makes repeated calls do nothing, so resources are released once.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (currentImage != null) {
			currentImage.flush();
			currentImage = null;
		}
		if (progress != null) {
			progress.kill();
			progress = null;
		}
		if (fitImage != null) {
			fitImage.kill();
			fitImage = null;
		}
		id = null;
		painter = null;
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Cancel yields null; any other action yields a one-element array whose element is null.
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
	public boolean tryToGrabFocus() {
		return false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Once a message label exists it is centred and the checkbox is no longer
			// repositioned; otherwise the checkbox is anchored 5 pixels from the left and bottom
			// edges.
			if (msg != null) {
				msg.setLocation(
						(int) (parent.getWidth() - msg.getPreferredSize().getWidth()) / 2,
						(int) ((parent.getHeight() - msg.getPreferredSize().getHeight()) / 2.0));
				msg.setSize(msg.getPreferredSize());
			}
			else {
				fitImage.setLocation(5, (int) (parent.getHeight() - (fitImage.getPreferredSize().getHeight() + 5)));
				fitImage.setSize(fitImage.getPreferredSize());
			}
			if (isProgress) {
				progress.setLocation(
						(int) ((parent.getWidth() - progress.getPreferredSize().getWidth()) / 2.0),
						(int) (parent.getHeight() - progress.getPreferredSize().getHeight()) / 2);
				progress.setSize(progress.getPreferredSize());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The inset reports a zero preferred size.
			return new Dimension(0, 0);
		}

	}

	/**
	 * A null image or one with zero width or height leaves isProgress unchanged and shows an error
	 * text, unless an exception was already reported.
	 */
	public void imageDownloaded(BufferedImage image) {
		currentImage = image;
		if (currentImage != null) {
			if (currentImage.getWidth() > 0 && currentImage.getHeight() > 0) {
				isProgress = false;
			}
			else {
				if(!wasException) {
					exception("Image is broken. Please upload again.");
				}
			}
		}
		else {
			if(!wasException) {
				exception("Unable to load image. Please upload again.");
			}
		}

	}

	private void exception(String text) {
		// The first call adds the label at index 0, in front of the other children, wrapped to the
		// current width; later calls only replace its text.
		if (msg == null) {
			msg = new TextLabel(text);
			msg.setLineWrap(true, getWidth());
			msg.setProgress(1f);
			add(msg, 0);
		}
		else {
			msg.setText(text);
		}
	}

	public void exceptionOccured(Exception exception) {
		wasException = true;
		// Uses the exception's own message when one is present, otherwise a generic hint to upload
		// again.
		exception("Unable to load image. " + (exception != null && exception.getMessage() != null ? exception.getMessage() : "Please upload again."));
		revalidate();
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// The checkbox state is read only in paint, so a repaint, requested within 32 ms, is
		// enough to apply a toggle.
		repaint(32);
	}
}
