/*
 * The single flavor is built once, from the content's runtime class, or from Object for null
 * content. getTransferDataFlavors offers only that flavor and isDataFlavorSupported accepts only
 * an equal one, but getTransferData returns the content without looking at its argument.
 */
package ch.selsalia.pegasus.client.gui.utils.clipboard;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

/**
 * Wraps any object as a JVM-local Transferable; the object is handed out for every flavor.
 */
public class TransferableAdapter implements Transferable {

	private final Object content;

	private final DataFlavor flavor;

	public TransferableAdapter(Object content) {
		this.content = content;
		Class<?> type = content == null ? Object.class : content.getClass();
		// The second argument is the flavor's readable name, here the class name, such as
		// java.lang.String for a string.
		this.flavor = new DataFlavor(type, type.getName());
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { this.flavor };
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return this.flavor.equals(flavor);
	}

	@Override
	public Object getTransferData(DataFlavor flavor) {
		return this.content;
	}
}
