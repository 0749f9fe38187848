/*
 * Lets the user choose which records an export covers: the current one, the filtered set, all of
 * them, or optionally a typed range of numbers. The constructor puts radio buttons into one
 * RadioButtonBox and registers itself as listener on each. buttonPressed then enables the number
 * field, its info button, the expand icon and the table only while the number option is the one
 * pressed. Subclasses tailor it through the hook methods, and a non-null table from createTable
 * adds an expand icon that swaps the number field for the taller table in the same spot.
 */
package ch.selsalia.pegasus.client.gui.submodules.popup.content;

import ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.ExpandIcon;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class FilteredDataSelectionContent extends SubModulePopupContent implements ButtonListener {

	private RadioButtonBox exportSelectionBox;

	protected TitledItem<RadioButton> exportCurrent;
	protected TitledItem<RadioButton> exportFiltered;
	protected TitledItem<RadioButton> exportAll;
	protected TitledItem<RadioButton> numbers;
	protected TextField numberField;
	protected InfoButton numberInfo;
	protected ExpandIcon expandIcon;
	protected Table2 table;
	/**
	 * Fixed at construction; it decides whether the number controls exist and whether
	 * getFocusComponents lists them.
	 */
	private boolean withNumbers;

	public FilteredDataSelectionContent() {
		this(false);
	}

	public FilteredDataSelectionContent(boolean withNumbers) {
		this.withNumbers = withNumbers;
		setLayout(new Layout());
		exportSelectionBox = new RadioButtonBox();
		exportCurrent = new TitledItem<RadioButton>(new RadioButton(), getExportCurrentText(), TitledItemOrientation.EAST);
		exportFiltered = new TitledItem<RadioButton>(new RadioButton(), getExportFilteredText(), TitledItemOrientation.EAST);
		// The constructor calls canExportAll, the text getters and createTable, so a subclass
		// override runs before that subclass's own field initializers. canExportAll is asked three
		// times and must give the same answer each time, because exportAll is created only on the
		// first answer.
		if (canExportAll()) {
			exportAll = new TitledItem<RadioButton>(new RadioButton(), getExportAllText(), TitledItemOrientation.EAST);
		}
		exportCurrent.getElement().addButtonListener(this);
		exportFiltered.getElement().addButtonListener(this);
		if (canExportAll()) {
			exportAll.getElement().addButtonListener(this);
		}
		// The current-record option starts checked, so the number controls created below start
		// disabled to match.
		exportCurrent.getElement().setChecked(true);
		exportSelectionBox.addBox(exportCurrent, exportCurrent.getElement());
		exportSelectionBox.addBox(exportFiltered, exportFiltered.getElement());
		if (canExportAll()) {
			exportSelectionBox.addBox(exportAll, exportAll.getElement());
		}
		if (withNumbers) {
			numbers = new TitledItem<RadioButton>(new RadioButton(), Words.ExportByNumber, TitledItemOrientation.EAST);
			numbers.getElement().addButtonListener(this);
			exportSelectionBox.addBox(numbers, numbers.getElement());
			numberField = new TextField();
            numberField.getFader().setPermanent(true);
			add(numberField);
			numberInfo = new InfoButton();
            numberInfo.getFader().setPermanent(true);
			numberInfo.installStringViewer(ProductToolkit.getStringRangeDescription());
			add(numberInfo);
			table = createTable();
			if (table != null) {
				expandIcon = new ExpandIcon();
				expandIcon.addButtonListener(this);
                table.getFader().setPermanent(true);
                table.getFader().setMetaParent(this);
                table.getFader().setProgress(0);
				// The table starts collapsed to the number field's height because the layout reads
				// table.getHeight(), not a preferred height; at zero it would take no room.
				table.setSize(0, (int) numberField.getPreferredSize().getHeight());
				table.setEnabled(false);
				expandIcon.setEnabled(false);
				add(table);
				add(expandIcon);
			}
			numberField.setEnabled(false);
			numberInfo.setEnabled(false);
		}
		add(exportSelectionBox);
	}

	public String getExportAllText() {
		return "Export all";
	}

	public String getExportFilteredText() {
		return "Export filtered";
	}

	public String getExportCurrentText() {
		return "Export current";
	}

	public boolean canExportAll() {
		return true;
	}

	public Table2 createTable() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed()
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		// The expand icon is checked first, so pressing it only swaps table and field and leaves
		// the number controls' enabled state alone.
		if ((expandIcon != null) & (expandIcon == source)) {
			if (!expandIcon.isExpanded()) {
				hideTable();
			} else {
				showTable();
			}
		} else {
			if (numbers != null) {
				boolean isNumbers = false;
				// Every radio button lands here. Pressing the filtered option after the number
				// option, for example, disables the field, info button, icon and table again.
				if (numbers.getElement() == source) {
					isNumbers = true;
				}
				numberField.setEnabled(isNumbers);
				numberInfo.setEnabled(isNumbers);
				if (expandIcon != null) {
					expandIcon.setEnabled(isNumbers);
				}
				if (table != null) {
					table.setEnabled(isNumbers);
				}
			}
		}
	}

	private void showTable() {
		if (table != null) {
			table.fadeIn();
			// The table grows to 250 pixels and covers the number field, which fades out
			// underneath because both share one location.
			table.setSizeSmooth(table.getWidth(), 250);
			numberField.fadeOut(false);
			numberInfo.fadeOut(false);
		}
	}

	private void hideTable() {
		if (table != null) {
			table.fadeOut(false);
			// Shrinking back to the field's preferred height restores the collapsed size that both
			// layout methods read.
			table.setSizeSmooth(table.getWidth(), (int) numberField.getPreferredSize().getHeight());
			numberField.fadeIn();
			numberInfo.fadeIn();
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ch.selsalia.pegasus.client.gui.submodules.popup.SubModulePopupContent#getFocusComponents()
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		CheckedListAdder.addToList(a, exportCurrent);
		CheckedListAdder.addToList(a, exportFiltered);
		// exportAll is null when canExportAll returns false, and table is null when createTable
		// does; both go to CheckedListAdder as they are.
		CheckedListAdder.addToList(a, exportAll);
		if (withNumbers) {
			CheckedListAdder.addToList(a, numberField);
			CheckedListAdder.addToList(a, table);
		}
		return a;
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
		exportCurrent.requestFocusInWindow();
	}

	private class Layout extends DefaultLayout {

		/*
		 * (non-Javadoc)
		 *
		 * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = 0;
			h += exportSelectionBox.getPreferredSize().getHeight();
			h += border;
			if (table != null) {
				// Using the table's actual height makes the preferred height follow setSizeSmooth
				// while it animates. The width of 0 leaves the width to the parent.
				h += table.getHeight();
				h += border;
			} else if (numberField != null) {
				h += numberField.getPreferredSize().getHeight();
				h += border;
			}

			return new Dimension(0, h);
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
		 */
		@Override
		public void layoutContainer(Container parent) {
			exportSelectionBox.setLocation(0, 0);
			exportSelectionBox.setSize(parent.getWidth() - 2 * border, (int) exportSelectionBox.getPreferredSize().getHeight());
			int h2 = exportSelectionBox.getY() + exportSelectionBox.getHeight() + border;
			if (numberField != null) {
				if (expandIcon != null) {
					// With a border of 10, an icon 16 wide, an info button 20 wide and a box 400
					// wide, the field sits at x 36 and is 400 - (3 + 20 + 10 + 16) = 351 wide.
					numberField.setLocation((int) (border + expandIcon.getPreferredSize().getWidth() + border), h2);
					numberField.setSize((int) (exportSelectionBox.getWidth()
							- (3 + numberInfo.getPreferredSize().getWidth() + border + expandIcon.getPreferredSize().getWidth())),
							(int) numberField.getPreferredSize().getHeight());
					expandIcon.setLocation(border, (int) (numberField.getY() + numberField.getHeight()
							- expandIcon.getPreferredSize().getHeight() - 6));
					expandIcon.setSize(expandIcon.getPreferredSize());
				} else {
					numberField.setLocation(border, h2);
					numberField.setSize((int) (exportSelectionBox.getWidth() - (3 + numberInfo.getPreferredSize().getWidth())),
							(int) numberField.getPreferredSize().getHeight());
				}
				// The info button sits 3 pixels to the right of the field, with its bottom 2
				// pixels above the field's bottom.
				numberInfo.setLocation(numberField.getX() + numberField.getWidth() + 3, (int) (numberField.getY() + numberField.getHeight() - numberInfo.getPreferredSize().getHeight() - 2));
				numberInfo.setSize(numberInfo.getPreferredSize());
				if (table != null) {
					// The table keeps its own animated height but takes the field's position and
					// width.
					table.setLocation(numberField.getX(), numberField.getY());
					table.setSize(numberField.getWidth(), table.getHeight());
					h2 = table.getY() + table.getHeight() + border;
				} else {
					h2 = numberField.getY() + numberField.getHeight() + border;
				}
			}
		}
	}

}
