/*
 * Lets the user choose a printer and a number of copies. The constructor fills a combo box with
 * the string form of each available print service, selects the current user's default printer when
 * one is returned, and prefills the copies field with that user's saved copy count. The layout
 * puts the printer box and a fixed-width copies field side by side on one row.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup.content;

import ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.util.PrinterToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;

public class PrinterContent extends SubModulePopupContent {

	protected TitledItem<ComboBox> printer;
	protected TitledItem<TextField> copies;
	/**
	 * Width of the copies field in pixels; the printer box takes the rest of the row.
	 */
	private int copiesFieldWith = 80;

	public PrinterContent() {
		printer = new TitledItem<ComboBox>(new ComboBox(), Words.Printer, TitledItemOrientation.NORTH);
		copies = new TitledItem<TextField>(new TextField(), Words.Copies, TitledItemOrientation.NORTH);
		copies.getElement().setText(getNumberOfSavedCopies());
		setLayout(new Layout());
		add(printer);
		add(copies);
		// The combo box is filled after both items are added, so the default selection is applied
		// to an already populated list.
		fillPrinters();
	}

	private void fillPrinters() {
		List<PrintService> l = PrinterToolkit.getAvailablePrinters();

		for (PrintService t : l) {
			// Items are stored as strings, so the default printer below is matched by converting
			// it the same way.
			printer.getElement().addItem(PrinterToolkit.convertPrintServiceToString(t));
		}
		PrintService s = PrintPopupToolkit.getDefaultPrinter(ServiceManagerRegistry.getService(
				UserServiceManager.class).getCurrentUser());
		// When getDefaultPrinter returns null, no selection is made here.
		if (s != null) {
			printer.getElement().setSelectedItem(PrinterToolkit.convertPrintServiceToString(s));
		}
	}

	/**
	 * The current user's copy count already comes as a String, so it goes into the text field
	 * unchanged.
	 */
	private String getNumberOfSavedCopies() {
		return PrintPopupToolkit.getDefaultCopyCount(ServiceManagerRegistry.getService(UserServiceManager.class)
				.getCurrentUser());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#getFocusComponents()
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, printer);
		CheckedListAdder.addToList(focusList, copies);
		return focusList;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#setVisibleContainer(ch.selsalia.pegasus.client
	 * .gui.utils.focus.VisibleContainer)
	 */
	@Override
	public void setVisibleContainer(VisibleContainer pane) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#requestFocusInWindowNow()
	 */
	@Override
	public void requestFocusInWindowNow() {
		printer.requestFocusInWindow();
	}

	private class Layout extends DefaultLayout {

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height comes from the copies item alone, and the width of 0 is left to the parent.
			return new Dimension(0, (int) copies.getPreferredSize().getHeight());
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
		 */
		@Override
		public void layoutContainer(Container parent) {
			printer.setLocation(0, 0);
			// With a 400-pixel parent and a border of 10, the printer item is 400 - (10 + 80) =
			// 310 wide, and copies starts at x 320 and ends exactly at 400.
			printer.setSize(parent.getWidth() - (border + copiesFieldWith),
					(int) printer.getPreferredSize().getHeight());
			copies.setLocation(printer.getX() + printer.getWidth() + border, 0);
			copies.setSize(copiesFieldWith, (int) copies.getPreferredSize().getHeight());
		}

	}

}
