/*
 * Lets the user pick an export file format. A caption from getFormatText sits above a
 * RadioButtonBox holding a PDF option, an Excel option or both, as chosen by the constructor
 * flags. The private layout stacks caption and box at full width, and focus handling is handed to
 * the box.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup.content;

import ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class OutputFormatContent extends SubModulePopupContent {

	private TextLabel printFormatTitle;
	private RadioButtonBox exportFormatSelectionBox;

	protected TitledItem<RadioButton> pdfRadioButton;
	protected TitledItem<RadioButton> excelRadioButton;

	public OutputFormatContent() {
		this(true, true);
	}

	public OutputFormatContent(boolean withPDF, boolean withXLS) {
		// getFormatText is called from the constructor, so a subclass override runs before that
		// subclass's own fields are initialized.
		printFormatTitle = new TextLabel(getFormatText());
		exportFormatSelectionBox = new RadioButtonBox();
		// An option whose flag is false is never created, and its field stays null.
		if (withPDF) {
			pdfRadioButton = new TitledItem<RadioButton>(new RadioButton(), Words.PrintAsPdf,
					TitledItemOrientation.EAST);
			exportFormatSelectionBox.addBox(pdfRadioButton, pdfRadioButton.getElement());
			pdfRadioButton.getElement().setChecked(true);
		}
		if (withXLS) {
			excelRadioButton = new TitledItem<RadioButton>(new RadioButton(), Words.PrintAsExcel,
					TitledItemOrientation.EAST);
			exportFormatSelectionBox.addBox(excelRadioButton, excelRadioButton.getElement());
			// setChecked(!withPDF) preselects Excel only when there is no PDF option. With both
			// flags PDF starts checked; with neither flag the box stays empty.
			excelRadioButton.getElement().setChecked(!withPDF);
		}
		setLayout(new Layout());
		add(printFormatTitle);
		add(exportFormatSelectionBox);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#getFocusComponents()
	 */
	@Override
	public List<Component> getFocusComponents() {
		// The focus order comes entirely from the box, so the caption is never included.
		return exportFormatSelectionBox.getFocusComponents();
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
		// Focus is requested on the box itself, not on a particular option.
		exportFormatSelectionBox.requestFocusInWindow();
	}

	public String getFormatText() {
		return "SELECT FORMAT TO EXPORT";
	}

	private class Layout extends DefaultLayout {

		/*
		 * (non-Javadoc)
		 *
		 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = (int) printFormatTitle.getPreferredSize().getHeight();
			h += border;
			h += exportFormatSelectionBox.getPreferredSize().getHeight();
			// Height is caption plus border plus box, and the width of 0 is left to the parent. A
			// 20-pixel caption, a border of 10 and a 40-pixel box give 70.
			return new Dimension(0, h);
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
		 */
		@Override
		public void layoutContainer(Container parent) {
			printFormatTitle.setLocation(0, 0);
			printFormatTitle.setSize(parent.getWidth(), (int) printFormatTitle.getPreferredSize().getHeight());
			// The box starts one border below the caption's bottom edge, matching the sum in
			// preferredLayoutSize.
			exportFormatSelectionBox.setLocation(0, printFormatTitle.getY() + printFormatTitle.getHeight() + border);
			exportFormatSelectionBox.setSize(parent.getWidth(),
					(int) exportFormatSelectionBox.getPreferredSize().getHeight());
		}
	}

}
