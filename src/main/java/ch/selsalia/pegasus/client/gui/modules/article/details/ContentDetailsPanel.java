/*
 * Shows and edits one list of content declarations (allergens, additives or other items) as a
 * table whose rows are bound to a list child of the panel's node. Subclasses supply that list
 * attribute, the characteristic class whose affix list holds every selectable characteristic, and
 * an optional traces attribute. Adding a row takes the first characteristic no row uses yet,
 * builds the matching declaration DTO and appends its node to the list. After setNode, after an
 * add and after a removal, validateComboContent hands each row the characteristics already in use,
 * and the table is reordered and laid out again.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.rows.ContentDetailsTableRowImpl;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.comparators.SequenceNumberComparator;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AdditiveCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContentCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.OtherCharacteristicComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AdditiveDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.AllergenDeclarationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.ContentDeclarationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.ContentDeclarationComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.OtherDeclarationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ContentDetailsPanel<T extends ADTO, V extends ContentDeclarationComplete, C extends ContentCharacteristicComplete> extends StateDependantTableDetailsPanel<T> {

	/**
	 * Chooses which declaration DTO addButtonPressed creates; the free characteristic is cast to
	 * the characteristic subtype of that kind, so it must match the affix list class.
	 */
	public enum DeclarationType {
		ALLERGEN, ADDITIVE, OTHER
	}

	private static final long serialVersionUID = 1L;
	/** The type. */
	private DeclarationType type;
	/** The characteristic field. */
	private DtoField<C> characteristicField;

	/**
	 * Child field returned by getStateChildName for the state-dependant base panel.
	 */
	private DtoField<ModificationStateE> stateField;

	/**
	 * Instantiates a new content details panel.
	 * 
	 * @param editor
	 *            the editor
	 * @param provider
	 *            the provider
	 */
	public ContentDetailsPanel(RowEditor<T> editor, RDProvider provider, DtoField<ModificationStateE> stateField, DtoField<C> characteristicField, String title, DeclarationType type, boolean expandable) {
		super(editor, provider, true, true, expandable, true);
		this.stateField = stateField;
		this.characteristicField = characteristicField;
		this.type = type;
		setTitleText(title);
	}

	/**
	 * Gets the attribute.
	 * 
	 * @return the attribute
	 */
	public abstract DtoField<List<V>> getAttribute();

	/**
	 * Gets the all attribute name.
	 * 
	 * @return the all attribute name
	 */
	public abstract Class<C> getAllAttributeName();

	/**
	 * Gets the traces attribute.
	 * 
	 * @return the traces attribute
	 */
	public abstract DtoField<Boolean> getTracesAttribute();

	@Override
	public boolean hasExpandableContent() {
		// The panel counts as expandable only while at least one declaration row exists.
		return table.getRowCount() > 0;
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return stateField;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		// The table model is bound to the declaration list child only after the base node is set,
		// and the combos are refreshed last, once allInitiated has run and the rows can exist.
		table.getModel().setNode(node.getChildNamed(getAttribute()));
		table.getModel().allInitiated();
		validateComboContent();
	}

	/**
	 * Relayout table.
	 */
	private void relayoutTable() {
		// Rows are re-sorted by sequence number before the relayout, so a new or renumbered row is
		// drawn in its place.
		table.updateOrder();
		table.relayoutRequested();
	}

	/**
	 * Gets the free content characteristic.
	 * 
	 * @return the free content characteristic
	 */
	@SuppressWarnings("unchecked")
	private Node<ContentCharacteristicComplete> getFreeContentCharacteristic() {
		// Walks the affix list in its own order and compares each characteristic by equals with
		// the characteristic of every current row. The first one no row holds is returned, or null
		// when all are taken. For example, with affix entries A, B, C and rows holding A and C,
		// the result is B. The cost is characteristics times rows.
		Iterator<Node<?>> it;
		it = NodeToolkit.getAffixList(getAllAttributeName()).getChilds();
		Node<ContentCharacteristicComplete> allergeneCharacteristic;
		while (it.hasNext()) {
			allergeneCharacteristic = (Node<ContentCharacteristicComplete>) it.next();
			boolean found = false;
			for (Table2RowPanel rowPanel : table.getRows()) {
				// Each row node is expected to carry a characteristic child under
				// characteristicField.
				ContentCharacteristicComplete cc2 = (ContentCharacteristicComplete) rowPanel.getModel().getNode().getChildNamed(characteristicField).getValue();
				if (allergeneCharacteristic.getValue().equals(cc2)) {
					found = true;
				}
			}
			if (!found) {
				return allergeneCharacteristic;
			}
		}
		return null;
	}

	@Override
	public List<TableColumnInfo> getColumns() {
		// Width of the trailing column that holds the row controls.
		int deleteW = TableColumnInfo.getSortableColumnWidth(table);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Print, null, null, null, "", 65, 65, 65));
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 100, 100, 100));
		if (getTracesAttribute() != null) {
			columns.add(new TableColumnInfo(Words.Traces, null, null, null, "", 70, 70, 70));
		}
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", deleteW, deleteW, deleteW));
		// Only the name column stretches. With traces there are four columns and the control
		// column is index 3; without traces it is index 2.
		columns.get(0).setxExpand(0.0);
		columns.get(1).setxExpand(1.0);
		if (getTracesAttribute() != null) {
			columns.get(2).setxExpand(0.0);
			columns.get(3).setxExpand(0.0);
		} else {
			columns.get(2).setxExpand(0.0);
		}
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		// The row limit equals the number of characteristics, so the table never offers more rows
		// than there are distinct characteristics.
		table.setMaxRows(NodeToolkit.getAffixList(getAllAttributeName()).getChildCount(), false);
		table.setProvider(provider);
		table.setRequestFocusOnAdd(true);
		// Rows are ordered by their sequence number.
		table.setComparator(ComparatorRegistry.getComparator(SequenceNumberComparator.class));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addButtonPressed(int x, int y, Button source) {
		ContentDeclarationComplete newDto = null;
		Node<ContentCharacteristicComplete> freeContentCharacteristic = getFreeContentCharacteristic();
		if (freeContentCharacteristic != null) {
			switch (type) {
				case ALLERGEN:
					// A new allergen declaration starts in the approved specification state and
					// without traces.
					newDto = new AllergenDeclarationComplete();
					((AllergenDeclarationComplete) newDto).setCharacteristic((AllergenCharacteristicComplete) freeContentCharacteristic.getValue());
					((AllergenDeclarationComplete) newDto).setState(AllergenDeclarationStateE.SPECIFICATION_APPROVED);
					((AllergenDeclarationComplete) newDto).setContainsTraces(false);
					break;
				case ADDITIVE:
					newDto = new AdditiveDeclarationComplete();
					((AdditiveDeclarationComplete) newDto).setCharacteristic((AdditiveCharacteristicComplete) freeContentCharacteristic.getValue());
					break;
				case OTHER:
					newDto = new OtherDeclarationComplete();
					((OtherDeclarationComplete) newDto).setCharacteristic((OtherCharacteristicComplete) (freeContentCharacteristic.getValue()));
					break;
				default:
					break;
			}
			// newDto stays null only in the default branch, and then no node is added.
			if (newDto != null) {
				// The row count before the add becomes the new sequence number, so the row lands
				// last. For example, rows numbered 0 to 2 give the new row 3.
				newDto.setSequenceNumber(table.getRowCount());
				// The declare flag starts from the chosen characteristic's default.
				newDto.setDeclare(freeContentCharacteristic.getValue().getDeclareDefault());
				// The DTO is wrapped in a node before it is appended to the declaration list
				// child, with the current time passed along.
				Node<?> newDtoNode = INodeCreator.getDefaultImpl().getNode4DTO(newDto, true, false);
				node.getChildNamed(getAttribute()).addChild(newDtoNode, System.currentTimeMillis());
			}
			// Combos are refreshed so that every row sees the newly used characteristic, and the
			// editor is revalidated for the new row.
			validateComboContent();
			relayoutTable();
			editor.revalidate();
		} else {
			// Every characteristic is already used, so adding is switched off instead.
			table.enableAddButton(false);
		}
	}

	@Override
	public void childRemoved() {
		validateComboContent();
		// Sequence numbers are rewritten from 0 after a removal, and then the table is re-sorted
		// by them.
		table.writeNumber(ContentDeclarationComplete_.sequenceNumber, 0);
		relayoutTable();
		editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		// Each row gets the traces attribute, the characteristic class and the characteristic
		// field so it can build its own combo and traces control.
		Table2RowPanel p = new ContentDetailsTableRowImpl<T, V, C>(model, this, provider, table.getModel().isOrderChangable(), table.getModel().isDeletable(), getTracesAttribute(), getAllAttributeName(), characteristicField);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.THREE);
		return p;
	}

	/**
	 * All rows receive the same list of characteristics in use.
	 */
	public void validateComboContent() {
		List<Node<C>> list = getUsedDeclarations();
		for (Table2RowPanel p : table.getRows()) {
			@SuppressWarnings("unchecked")
			ContentDetailsTableRowImpl<T, V, C> pi = (ContentDetailsTableRowImpl<T, V, C>) p;
			pi.updateContentCombo(list);
		}
	}

	private List<Node<C>> getUsedDeclarations() {
		List<Node<C>> list = new ArrayList<Node<C>>();
		// Before a node is set, or when it has no declaration list, no characteristic counts as
		// used.
		if (node == null || node.getChildNamed(getAttribute()) == null) {
			return list;
		}
		Iterator<Node<?>> it;
		it = node.getChildNamed(getAttribute()).getChilds();
		Node<C> cc;
		while (it.hasNext()) {
			@SuppressWarnings("unchecked")
			Node<V> n = (Node<V>) it.next();
			cc = n.getChildNamed(characteristicField);

			// Declarations whose characteristic is still null are left out of the used list.
			if (cc.getValue() != null) {
				list.add(cc);
			}

		}
		return list;
	}

}
