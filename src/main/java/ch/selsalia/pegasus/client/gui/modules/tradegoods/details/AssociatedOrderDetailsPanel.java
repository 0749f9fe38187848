/*
 * Edits a trade good's list of associated order numbers as a table, one row per number, each row
 * holding a text field and, if the provider allows deletion, a delete button. setNode binds the
 * table model to the associatedOrderNumbers child node, so rows come from that node's children.
 * The add button appends a new order-number node with an empty number, and a row's delete button
 * removes its own node from that same parent. Validation checks every row and reports one fatal
 * message if any number is empty, but only while the table is writable.
 */
package ch.selsalia.pegasus.client.gui.modules.tradegoods.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete_;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight_;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsOrderNumberComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsOrderNumberComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class AssociatedOrderDetailsPanel extends StateDependantTableDetailsPanel<TradeGoodsLight> {

    private static final long serialVersionUID = 1L;

    public AssociatedOrderDetailsPanel(RowEditor<TradeGoodsLight> editor, RDProvider provider) {
	super(editor, provider, true, true, false, true);
	setTitleText(Words.AssociatedOrderNumbers);
    }

    @Override
    public List<TableColumnInfo> getColumns() {
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	// The number column starts at 40 px and is the only column that grows (xExpand 1 below), so it
	// takes all spare width.
	columns.add(new TableColumnInfo(Words.Number, null, null, null, "", 40, 40, 40));
	// The control column is fixed to fit a medium delete button with padding on both sides; e.g.
	// padding 3 and button width 20 give 26 for min, preferred and max.
	int tw = 2 * table.getCellPadding()
		+ DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
	columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
	columns.get(0).setxExpand(1);
	columns.get(1).setxExpand(0);
	return columns;
    }

    public boolean isDeletable() {
	// Deletion rights are checked on the associatedOrderNumbers field of the complete DTO, not on
	// the individual order-number entries.
	return provider.isDeletable(TradeGoodsComplete_.associatedOrderNumbers);
    }

    public void configTable(Table2 table) {
	table.setProvider(provider);
	table.setRequestFocusOnAdd(true);
	table.setRequestFocusOnAdd(true);
    }

    public void addButtonPressed(int x, int y, Button source) {
	TradeGoodsOrderNumberComplete o = new TradeGoodsOrderNumberComplete();
	// The new, unsaved entry gets a client id from ADTO.getNextId so it can be told apart from
	// other new entries.
	o.setClientOId(ADTO.getNextId());
	// The number starts empty, so validateParagraph reports this row until the user types a
	// number.
	o.setNumber("");
	Node n = INodeCreator.getDefaultImpl().getNode4DTO(o, true, false);
	// Appending to the node bound in setNode adds the entry to the list, so setNode must have run
	// before the add button is usable.
	table.getModel().getNode().addChild(n, System.currentTimeMillis());
    }

    public void childRemoved() {
	// Editor validation runs again after a removal, so deleting an empty row clears the error it
	// caused.
	editor.validate();
    }

    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
	Table2RowPanel p = new TableRowImpl(model);
	p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
	return p;
    }

    public DtoField<ModificationStateE> getStateChildName() {
	return TradeGoodsLight_.state;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
	List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	// A read-only table skips the check, so stored empty numbers raise no error when editing is
	// not allowed.
	if (table.isWritable()) {
	    boolean isValid = true;
	    // The loop does not stop at the first failure because isRowValid also marks each empty
	    // field invalid, and every empty field should be highlighted.
	    for (Table2RowPanel f : table.getRows()) {
		if (!f.isRowValid()) {
		    isValid = false;
		}
	    }
	    if (!isValid) {
		validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
			Words.EnsureAssociatedNumbersAreSet));
	    }
	}
	return validationObjects;
    }

    @Override
    public void setNode(Node<?> node) {
	super.setNode(node);
	// The superclass sets up the panel first; the node must be non-null because its child list is
	// read directly.
	table.getModel().setNode(node.getChildNamed(TradeGoodsComplete_.associatedOrderNumbers));
    }

    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

	private static final long serialVersionUID = 1L;
	private RDTextField numberField;
	private DeleteButton delete;

	public TableRowImpl(Table2RowModel m) {
	    super(m);
	    // The field shares the outer panel's provider, so its editability follows the same rights
	    // as the table.
	    numberField = new RDTextField(AssociatedOrderDetailsPanel.this.provider);
	    numberField.setNode(m.getNode().getChildNamed(TradeGoodsOrderNumberComplete_.number));
	    setLayout(new InnerLayout());
	    // Without delete rights the button is never created and delete stays null, which is why
	    // setEnabled, kill and layout check it.
	    if (AssociatedOrderDetailsPanel.this.isDeletable()) {
		delete = new DeleteButton();
		delete.addButtonListener(this);
		add(delete);
	    }
	    add(numberField);
	}

	@Override
	public List<Component> getFocusComponents() {
	    List<Component> focusList = new ArrayList<Component>();
	    CheckedListAdder.addToList(focusList, numberField);
	    CheckedListAdder.addToList(focusList, delete);
	    return focusList;
	}

	@Override
	public void requestFocusInWindowNow() {
	    numberField.requestFocusInWindowNow();
	}

	@Override
	public Object getObject4Column(int column) {
	    if (column == 0) {
		// Column 0 yields the field's current text; any other column yields 0.
		return numberField.getText();
	    }
	    return 0;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
	    numberField.setEnabled(isEnabled);
	    if (delete != null) {
		delete.setEnabled(isEnabled);
	    }
	}

	@Override
	public boolean isRowValid() {
	    // Only a zero-length text fails; a number made only of spaces passes.
	    if (numberField.getText().isEmpty()) {
		numberField.setInvalid();
		return false;
	    }
	    return true;
	}

	@Override
	public void kill() {
	    // The guard makes a second kill do nothing; the fields are nulled afterwards, so a killed
	    // row must not be laid out again.
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    numberField.kill();
	    if (delete != null) {
		delete.kill();
	    }
	    numberField = null;
	    delete = null;
	}

	private class InnerLayout extends DefaultLayout {
	    @Override
	    public Dimension preferredLayoutSize(Container parent) {
		// Width 0 leaves the width to the table's column sizes; height is the default row height.
		return new Dimension(0, getDefaultRowHeight());
	    }

	    @Override
	    public void layoutContainer(Container parent) {
		int currentX = 0;
		int w = model.getParentModel().getColumnWidth(0);
		// The field fills column 0 inset by the padding and is centred vertically; e.g. width 200
		// and padding 3 give x 3 and width 194.
		numberField.setLocation(currentX + getCellPadding(),
			(int) ((parent.getHeight() - numberField.getPreferredSize().getHeight()) / 2.0));
		numberField.setSize(w - 2 * getCellPadding(),
			(int) (numberField.getPreferredSize().getHeight()));
		currentX += w;
		w = model.getParentModel().getColumnWidth(1);
		// The row's controls begin where column 1 starts.
		setControlsX(currentX);
		if (delete != null) {
		    delete.setLocation(currentX + getCellPadding(),
			    (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
		    delete.setSize(delete.getPreferredSize());
		}
	    }
	}

	public void buttonPressed(Button source, int x, int y) {
	    if (source == delete) {
		// Removing this row's node from its parent drops the entry from the associatedOrderNumbers
		// list.
		model.getNode().getParent()
			.removeChild(model.getNode(), System.currentTimeMillis());
	    }
	}
    }
}
