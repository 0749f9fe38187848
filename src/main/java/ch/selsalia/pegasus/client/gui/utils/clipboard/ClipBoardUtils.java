/*
 * Keeps a private, lazily created clipboard for copying and reading application objects, and
 * separately reads images from the system clipboard. Plain objects are wrapped in a
 * TransferableAdapter before they are stored. The private clipboard is created on the first copy
 * or read and is shared statically by all callers. Image reading goes straight to the system
 * clipboard and returns null whenever no image can be obtained.
 */
package ch.selsalia.pegasus.client.gui.utils.clipboard;

import ch.selsalia.pegasus.client.gui.utils.GraphicsUtils;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.IOException;

public class ClipBoardUtils {

	/**
	 * Shared by every caller and null until ensureClipBoard runs, so every access goes through
	 * that method first.
	 */
	private static Clipboard currentClipBoard;

	/**
	 * This method copies the given content to a the clip board.
	 * 
	 * @param content
	 *            the content to copy into the clipboard
	 * @param owner
	 *            the owner of the clipboard AFTER the copy process
	 */
	public static void copyToClipboard(Object content, ClipboardOwner owner) {
		copyToClipboard(convertIntoTransferable(content), owner);
	}

	/**
	 * This method copies the given content to a the clip board.
	 * 
	 * @param content
	 *            the content to copy into the clipboard
	 * @param owner
	 *            the owner of the clipboard AFTER the copy process
	 */
	public static void copyToClipboard(Transferable content, ClipboardOwner owner) {
		ensureClipBoard();
		currentClipBoard.setContents(content, owner);
	}

	/**
	 * This method reads from the clipboard.
	 * 
	 * @return the transferable found in the clipboard
	 */
	public static Transferable readClipboard() {
		ensureClipBoard();
		// Returns null while nothing has been copied into this clipboard yet.
		return currentClipBoard.getContents(null);
	}

	private static void ensureClipBoard() {
		// Lazy creation of a JVM-local clipboard; it is separate from the system clipboard, so
		// other applications never see what is copied here.
		if (currentClipBoard == null) {
			currentClipBoard = new Clipboard("Catit Clipboard");
		}
	}

	/**
	 * This method converts a given object into a {@link Transferable}
	 * 
	 * @param o
	 *            the object to convert into a transferable
	 * 
	 * @return a transferable
	 */
	public static Transferable convertIntoTransferable(Object o) {
		return new TransferableAdapter(o);
	}

	/**
	 * This method reads an image from tthe clipboard
	 * 
	 * @return a {@link BufferedImage} if an image is in the system clipboard or null if not
	 */
	public static BufferedImage readImageFromSystemClipboard() {
		Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		try {
			if (t == null || !t.isDataFlavorSupported(DataFlavor.imageFlavor)) {
				return null;
			}
			Image text = (Image) t.getTransferData(DataFlavor.imageFlavor);
			// The Image is passed through GraphicsUtils.toCompartibleImage to get the
			// BufferedImage that is returned.
			BufferedImage b = GraphicsUtils.toCompartibleImage(text);
			return b;
		} catch (UnsupportedFlavorException | IOException e) {
			return null;
		}
	}
}
