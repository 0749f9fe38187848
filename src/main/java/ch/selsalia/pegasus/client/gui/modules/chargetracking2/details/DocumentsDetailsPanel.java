/*
 * Shows the customs documents of an article charge as an editable table, one row per document with
 * a type, an id, a customs office and a delete button. setNode points the table model at the
 * charge's documents child node. Rows are built by generateView, each binding its fields directly
 * to the child nodes of one document node, so edits go straight into the node tree. The add button
 * and a row's delete button add or remove children of that documents node. validateParagraph walks
 * the rendered rows to check that ids are set and unique.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking2.details;

import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The four boolean flags passed to the superclass constructor are kept as given; the title is set
 * once at construction.
 */
public class DocumentsDetailsPanel extends TableDetailsPanel<ArticleChargeLight> {

	private static final long serialVersionUID = 1L;

	public DocumentsDetailsPanel(RowEditor<ArticleChargeLight> rowEditor, RDProvider provider) {
		super(rowEditor, provider, true, true, false, true);
		setTitleText(Words.CustomsDocuments);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean n) {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.DocType, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		columns.add(new TableColumnInfo(Words.DocId, null, null, null, "", 40, Integer.MAX_VALUE, 40));
		columns.add(new TableColumnInfo(Words.CustomOffice, null, null, null, "", 100, 100, 100));
		// The trailing column is exactly wide enough for a small delete button plus padding on
		// both sides; with a padding of 2 and a button width of 20, tw is 24.
		int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// The three data columns share extra width in a 0.34/0.33/0.33 split, while the button
		// column gets no share and stays at tw.
		columns.get(0).setxExpand(0.34);
		columns.get(1).setxExpand(0.33);
		columns.get(2).setxExpand(0.33);
		columns.get(3).setxExpand(0.0);
		return columns;
	}

	@Override
	public void configTable(Table2 createTable) {
		// The table gets the same provider as the row fields, and focus moves to a row when it is
		// added.
		createTable.setProvider(provider);
		createTable.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(int alignment, int xOffset, Button src) {
		// A new document gets only a client-side id from ADTO.getNextId(), so its id and type
		// start unset until the user fills the row in.
		CustomsDocumentComplete o = new CustomsDocumentComplete();
		o.setClientOId(ADTO.getNextId());
		Node n = INodeCreator.getDefaultImpl().getNode4DTO(o, true, false);
		// The node is added under whatever documents node setNode last placed in the table model,
		// so setNode must have run before the add button is used.
		this.table.getModel().getNode().addChild(n, System.currentTimeMillis());
	}

	@Override
	public void childRemoved() {
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean t) {
		Table2RowPanel rp = new TableRowImpl(model);
		rp.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return rp;
	}

	@Override
	public boolean hasExpandableContent() {
		// Returns true only when the table exists and has at least one row; an empty table or one
		// not yet built counts as having no content.
		if (table != null) {
			@SuppressWarnings("rawtypes")
			List rows = table.getRows();
			return rows.isEmpty() ? false : true;
		}
		return false;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		boolean isValid = true;
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// A HashSet accepts null, so two rows with no id also count as duplicates of each other.
		Set<String> ids = new HashSet<String>();
		for (Table2RowPanel p : table.getRows()) {
			TableRowImpl pp = (TableRowImpl) p;
			CustomsDocumentComplete doc = (CustomsDocumentComplete) pp.getModel().getNode()
					.getValue(CustomsDocumentComplete.class);
			// One uniqueness error is added for every repeated id, not once per id: ids A, B, A
			// give one error, and A, A, A give two.
			if (ids.contains(doc.getCustomsDocumentId())) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureDocumentNumbersAreUnique));
			}
			ids.add(doc.getCustomsDocumentId());

			// validateRow runs for every row, so each row with an empty id is marked, but the
			// missing-id error below is added at most once.
			if (!pp.validateRow()) {
				isValid = false;
			}
		}
		if (!isValid) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureCustomsDocsIdIsSet));
		}
		return validationObjects;
	}

	@Override
	public void setNode(Node<?> node) {
		// Only the documents child of the given charge node is bound, and this replaces the table
		// model's previous node.
		table.getModel().setNode(node.getChildNamed(ArticleChargeComplete_.documents));
	}

	@Override
	public void requestFocusInWindowNow() {
		this.table.requestFocusInWindowNow();
	}

	@Override
	public void switchState(Button.ButtonState newState) {
	}

	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;
		/**
		 * Each editor is bound to one child of this row's document node, so typing into it writes
		 * to the node directly.
		 */
		private RDComboBox type;
		private RDTextField field;
		private RDTextField customOffice;
		private DeleteButton delete;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			this.setLayout(new InnerLayout());
			this.field = new RDTextField(DocumentsDetailsPanel.this.provider, TextFieldType.NORMAL);
			this.field.setOverrideName(ArticleChargeLight_.documents);
			// field edits the document id and is checked by validateRow.
			this.field.setNode(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId));
			this.type = new RDComboBox(DocumentsDetailsPanel.this.provider,
					ConverterRegistry.getConverter(CustomsDocumentTypeConverter.class), false);
			this.type.setOverrideName(ArticleChargeLight_.documents);
			Node<List<CustomsDocumentTypeComplete>> customsDocs = NodeToolkit
					.getAffixList(CustomsDocumentTypeComplete.class);
			Set<CustomsDocumentTypeComplete> allTypes = new HashSet<CustomsDocumentTypeComplete>(
					(Collection) customsDocs.getValue());
			// make sure the currently assigned type is selectable even if it is no longer in the affix list
			if (!allTypes.contains(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentType)
					.getValue())) {
				List<CustomsDocumentTypeComplete> newList = new ArrayList<CustomsDocumentTypeComplete>(allTypes);
				newList.add((CustomsDocumentTypeComplete) m.getNode()
						.getChildNamed(CustomsDocumentComplete_.customsDocumentType).getValue());
				customsDocs = INodeCreator.getDefaultImpl().createNodes(newList, true);
			}
			// The possible values must be set before setNode so that the bound type can already be
			// found among the choices.
			this.type.refreshPossibleValues(customsDocs);
			this.type.setNode(m.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentType));
			this.customOffice = new RDTextField(DocumentsDetailsPanel.this.provider, TextFieldType.NORMAL);
			this.customOffice.setOverrideName(ArticleChargeLight_.documents);
			this.customOffice.setNode(model.getNode().getChildNamed(CustomsDocumentComplete_.customOffice));
			this.delete = new DeleteButton();
			this.delete.addButtonListener((source, x, y) -> {
				// Removes this row's document node from its parent documents node, which is the
				// node the add button adds to.
				model.getNode().getParent().removeChild(model.getNode(), 0L);
			});

			this.add(this.field);
			this.add(this.type);
			this.add(this.customOffice);
			this.add(this.delete);
		}

		/**
		 * Checks that the document id of this row is set; marks the field invalid otherwise.
		 */
		public boolean validateRow() {
			// Both null and the empty string count as unset; an id made only of spaces passes.
			if (model.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue() == null
					|| ((String) model.getNode().getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue())
							.isEmpty()) {
				this.field.setInvalid();
				return false;
			}
			return true;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
			// Focus order runs id, type, office, then delete, which differs from the on-screen
			// order of type, then id.
			CheckedListAdder.addToList(focusList, this.field);
			CheckedListAdder.addToList(focusList, this.type);
			CheckedListAdder.addToList(focusList, this.customOffice);
			CheckedListAdder.addToList(focusList, this.delete);
			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			switch (column) {
			case 0:
				return field.getText();
			case 2:
				return type.getSelectedItem();
			case 3:
				return customOffice.getText();
			case 4:
				return 0;
			}
			return null;
		}

		@Override
		public void setEnabled(boolean e) {
			this.field.setEnabled(e);
			this.type.setEnabled(e);
			if (this.delete != null) {
				this.delete.setEnabled(e);
			}
			this.customOffice.setEnabled(e);
		}


		@Override
		public void requestFocusInWindowNow() {
			super.requestFocusInWindowNow();
			field.requestFocusInWindowNow();
		}

		@Override
		public void kill() {
			// The isKilled check makes a second call do nothing, since the fields are already null
			// after the first.
			if (this.isKilled()) {
				return;
			}
			super.kill();
			field.kill();
			field = null;
			type.kill();
			type = null;
			customOffice.kill();
			customOffice = null;
			if (this.delete != null) {
				this.delete.kill();
			}
			this.delete = null;
		}

		private class InnerLayout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the row height matters here; the width comes from the column widths the
				// layout reads at layout time.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				// Columns are laid out left to right, with currentX building up the sum of the
				// earlier column widths, so each editor lines up under its header.
				int w = model.getParentModel().getColumnWidth(0);

				// Each editor is inset by the cell padding on both sides and centred vertically; a
				// 30-pixel row with a 20-pixel editor puts it at y = 5.
				type.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2d));
				type.setSize(w - (2 * getCellPadding()), (int) type.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);

				field.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - field.getPreferredSize().getHeight()) / 2d));
				field.setSize(w - (2 * getCellPadding()), (int) field.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(2);

				customOffice.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - customOffice.getPreferredSize().getHeight()) / 2d));
				customOffice.setSize(w - (2 * getCellPadding()), (int) customOffice.getPreferredSize().getHeight());

				currentX += w;
				w = model.getParentModel().getColumnWidth(3);
				// The controls start where the fourth column begins, which is also where the
				// delete button is placed.
				setControlsX(currentX);
				delete.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
				// The delete button keeps its preferred size rather than stretching to the column
				// width.
				delete.setSize(delete.getPreferredSize());
			}

		}
	}
}
