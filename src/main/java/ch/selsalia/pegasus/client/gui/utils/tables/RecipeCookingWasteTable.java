/*
 * Edits the list of cooking-waste variants held as children of a given node, showing one row per
 * variant with start and end dates, two check boxes and two numeric fields, plus a delete button.
 * The constructor builds five fixed-width columns, installs a row factory that creates a
 * TableRowImpl per row model, and binds the node. The add button asks createNewNode for a new
 * variant, which also shortens the last row's period so the new one follows it, and attaches the
 * result to the bound node. Each row edits child nodes of its variant directly, and its check
 * boxes decide whether the matching number field is editable.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCookingWasteVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCookingWasteVariantComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class RecipeCookingWasteTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public RecipeCookingWasteTable(Node node) {
		super(true, Words.Add, true, false, Words.Receipts);

		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				// Recomputes the layout after a variant is removed so the remaining rows are laid
				// out again.
				RecipeCookingWasteTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				Node<RecipeCookingWasteVariantComplete> createNewNode = createNewNode();
				if (createNewNode != null) {
					// The new variant becomes a child of the table's bound node; a null result
					// adds nothing.
					RecipeCookingWasteTable.this.getModel().getNode().addChild(createNewNode, 0l);
				}
			}
		});
		int pw = 0;
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		// Each date column's min, preferred and max widths are the same: the chooser's preferred
		// width plus cell padding on both sides.
		pw = 2 * this.getCellPadding() + DateChooser.getPreferredWidth(this, false);
		columns.add(new TableColumnInfo(Words.Start, null, null, null, "", pw, pw, pw));
		// Computed like the start column, but the chooser width is queried with the flag set to
		// true.
		pw = 2 * this.getCellPadding() + DateChooser.getPreferredWidth(this, true);
		columns.add(new TableColumnInfo(Words.End, null, null, null, "", pw, pw, pw));
		// check box and double field share one column each
		columns.add(new TableColumnInfo(Words.TenderCookingWaste, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.ProductiveCookingWaste, null, null, null, "", 40, 40, 40));
		// The delete column fits a MEDIUM delete button plus padding on both sides.
		int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Date and delete columns get no extra width; the two waste columns split any extra width
		// equally at 0.5 each.
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(0.5);
		columns.get(3).setxExpand(0.5);
		columns.get(4).setxExpand(0);
		this.setModel(new Table2Model(columns, (model) -> {
			return new TableRowImpl(model);
		}));
		// The node is bound last, once the model with its columns and row factory exists.
		this.getModel().setNode(node);
	}

	public Node<RecipeCookingWasteVariantComplete> createNewNode() {
		RecipeCookingWasteVariantComplete waste = new RecipeCookingWasteVariantComplete();
		// Only the client id, the tender flag and the tender value are preset; the validity period
		// is set below.
		waste.setClientOId(ADTO.getNextId());
		waste.setUseTenderWaste(false);
		waste.setDefaultTenderCookingWaste(0.0);
		// Uses the table's last row, which need not be the variant with the latest dates.
		Table2RowPanel table2RowPanel = this.getRowCount() > 0 ? this.getRows().get(this.getRowCount() - 1) : null;
		if (table2RowPanel != null) {
			// the last variant ends right before the new one starts; the new one takes over its end date
			Date oldEndDate = (Date) table2RowPanel.getModel().getNode().getChildNamed(new DtoField[]{RecipeCookingWasteVariantComplete_.validity, PeriodComplete_.endDate}).getValue();
			PeriodComplete p = new PeriodComplete();
			p.setStartDate(new Date(System.currentTimeMillis()));
			// The existing row's node is changed before the new node is even returned, so it stays
			// changed if the caller drops the result. With now at t milliseconds, the old end
			// becomes t − 1 ms and the new period runs from t to the old end, leaving no gap or
			// overlap.
			table2RowPanel.getModel().getNode().getChildNamed(new DtoField[]{RecipeCookingWasteVariantComplete_.validity, PeriodComplete_.endDate}).setValue(new Date(p.getStartDate().getTime() - 1), 0l);
			waste.setValidity(p);
			// p is the same object already given to the DTO, so setting its end date after
			// setValidity still reaches the DTO.
			p.setEndDate(oldEndDate);
		} else {
			// With no rows, the first variant starts and ends at the same instant.
			waste.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		}
		return INodeCreator.getDefaultImpl().getNode4DTO(waste, true, false);
	}

	/**
	 * Row panel bound to one variant node; it listens to its own delete button and both check
	 * boxes.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TextField tenderWaste;

		private DateChooser start;
		private DateChooser end;

		private DeleteButton delete;

		private CheckBox useTenderWaste;

		private CheckBox useProductiveWaste;

		private TextField productiveWaste;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			this.start = new DateChooser(m.getNode().getChildNamed(new DtoField[]{RecipeCookingWasteVariantComplete_.validity, PeriodComplete_.startDate}));
			end = new DateChooser();
			// The never-expires option is turned on before the end chooser gets its node.
			end.setNeverExpires(true, "");
			end.setNode(m.getNode().getChildNamed(new DtoField[]{RecipeCookingWasteVariantComplete_.validity, PeriodComplete_.endDate}));

			useTenderWaste = new CheckBox(m.getNode().getChildNamed(RecipeCookingWasteVariantComplete_.useTenderWaste));
			this.tenderWaste = new TextField(m.getNode().getChildNamed(RecipeCookingWasteVariantComplete_.defaultTenderCookingWaste), TextFieldType.DOUBLE);
			// Toggling the check box calls buttonPressed, which reapplies the enabled state so the
			// number field follows it.
			useTenderWaste.addButtonListener(this);

			useProductiveWaste = new CheckBox(m.getNode().getChildNamed(RecipeCookingWasteVariantComplete_.useWaste));
			this.productiveWaste = new TextField(m.getNode().getChildNamed(RecipeCookingWasteVariantComplete_.defaultCookingWaste), TextFieldType.DOUBLE);
			useProductiveWaste.addButtonListener(this);

			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);

			this.setLayout(new Layout());
			this.add(this.start);
			this.add(this.end);

			this.add(this.tenderWaste);
			this.add(useTenderWaste);
			this.add(this.productiveWaste);
			this.add(useProductiveWaste);

			this.add(this.delete);
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == this.delete) {
				// Removes this row's variant from its parent node; the row itself is not changed
				// here.
				this.model.getNode().getParent().removeChild(this.model.getNode(), 0l);
			} else {
				// Any other source is one of the check boxes; reapplying the current enabled state
				// refreshes which number fields can be edited.
				setEnabled(isEnabled());
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.start.setEnabled(isEnabled);
			this.end.setEnabled(isEnabled);

			this.useTenderWaste.setEnabled(isEnabled);
			// A number field is editable only when the row is enabled and its check box is
			// checked, for example an enabled row with the tender box unchecked leaves the tender
			// field disabled.
			this.tenderWaste.setEnabled(isEnabled && useTenderWaste.isChecked());
			this.useProductiveWaste.setEnabled(isEnabled);
			this.productiveWaste.setEnabled(isEnabled && useProductiveWaste.isChecked());

			this.delete.setEnabled(isEnabled);
		}

		@Override
		public void kill() {
			// The fields are set to null below, so this guard keeps a second kill from calling
			// kill on null fields.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			this.start.kill();
			this.end.kill();

			this.useTenderWaste.kill();
			this.tenderWaste.kill();
			this.useProductiveWaste.kill();
			this.productiveWaste.kill();

			this.delete.kill();

			this.start = null;
			this.end = null;

			this.useTenderWaste = null;
			this.tenderWaste = null;
			this.useProductiveWaste = null;
			this.productiveWaste = null;
			this.delete = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order puts each check box before its number field, unlike the add order in the
			// constructor.
			List<Component> a = new ArrayList<Component>();
			CheckedListAdder.addToList(a, start);
			CheckedListAdder.addToList(a, end);
			CheckedListAdder.addToList(a, useTenderWaste);
			CheckedListAdder.addToList(a, tenderWaste);
			CheckedListAdder.addToList(a, useProductiveWaste);
			CheckedListAdder.addToList(a, productiveWaste);
			CheckedListAdder.addToList(a, delete);
			return a;
		}

		@Override
		public Object getObject4Column(int column) {
			// Every column returns null; this row exposes no per-column value.
			return null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters here; horizontal positions come from the column widths
				// in layoutContainer.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// Walks the columns left to right, adding each column width to currentX; each
				// component starts one cell padding into its column and is centred vertically.
				// With a first column 120 wide and padding 4, start sits at x = 4 and is 112 wide.
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				start.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - start.getPreferredSize().getHeight()) / 2d));
				start.setSize(w - 2 * getCellPadding(), (int) start.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(1);
				end.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - end.getPreferredSize().getHeight()) / 2d));
				end.setSize(w - 2 * getCellPadding(), (int) end.getPreferredSize().getHeight());
				currentX += w;

				w = model.getParentModel().getColumnWidth(2);
				useTenderWaste.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - end.getPreferredSize().getHeight()) / 2d));
				useTenderWaste.setSize(useTenderWaste.getPreferredSize());
				tenderWaste.setLocation(useTenderWaste.getX() + useTenderWaste.getWidth() + getInnerCellPadding(), (int) ((parent.getHeight() - tenderWaste.getPreferredSize().getHeight()) / 2d));
				// The number field takes what is left of the column after both paddings, the check
				// box and the inner padding: a 40-wide column with padding 4, a 16-wide box and
				// inner padding 2 leaves 40 − (8 + 16 + 2) = 14.
				tenderWaste.setSize(w - (2 * getCellPadding() + useTenderWaste.getWidth() + getInnerCellPadding()), (int) (tenderWaste.getPreferredSize().getHeight()));
				currentX += w;

				w = model.getParentModel().getColumnWidth(3);
				useProductiveWaste.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - useProductiveWaste.getPreferredSize().getHeight()) / 2d));
				useProductiveWaste.setSize(useProductiveWaste.getPreferredSize());
				productiveWaste.setLocation(useProductiveWaste.getX() + useProductiveWaste.getWidth() + getInnerCellPadding(),
						(int) ((parent.getHeight() - productiveWaste.getPreferredSize().getHeight()) / 2d));
				productiveWaste.setSize(w - (2 * getCellPadding() + useProductiveWaste.getWidth() + getInnerCellPadding()),
						(int) (productiveWaste.getPreferredSize().getHeight()));
				currentX += w;

				w = model.getParentModel().getColumnWidth(4);
				delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
				// The delete button keeps its preferred size, and currentX is not advanced because
				// this is the last column.
				delete.setSize(delete.getPreferredSize());
			}
		}

	}

}
