/*
 * Edits a list of equipment-template label entries as a table with one row per entry. Each row has
 * a text field for the label, an integer field for the amount and a delete button. The add button
 * creates a new entry node under the table model's root node, and the row's delete button removes
 * that node from its parent again. Rows are built by createRow whenever the model needs one.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateLabelEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateLabelEntryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class EquipmentTemplateLabelEntryEditTable extends Table2 {

    public EquipmentTemplateLabelEntryEditTable() {
	super(true, Words.Add, false, false, "");
	setButtonHandler(new Table2ButtonHandler() {

	    @Override
	    public void childRemoved() {
	    }

	    @Override
	    public void addButtonPressed(final int x, final int y, final Button source) {
		// Each new entry gets a client-side id from ADTO.getNextId before it is wrapped in a node,
		// so unsaved entries can be told apart.
		EquipmentTemplateLabelEntryComplete le = new EquipmentTemplateLabelEntryComplete();
		le.setClientOId(ADTO.getNextId());
		// The new node is appended to the model's root node with the current time as its change
		// time; the model then builds its row through createRow.
		getModel().getNode().addChild(
			INodeCreator.getDefaultImpl().getNode4DTO(le, true, false), System.currentTimeMillis());
	    }
	});

	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	columns.add(new TableColumnInfo(Words.LabelText, null, null, null, "", 40, 40, 40));//$NON-NLS-1$
	columns
		.add(new TableColumnInfo(Words.Amount, null, null, null, "", TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth, TableColumnInfo.priceColumnWidth));//$NON-NLS-1$
	// The delete column is exactly as wide as a small delete button plus one cell padding on each
	// side, so it neither grows nor shrinks.
	int tw = (2 * this.getCellPadding()) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
	columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));//$NON-NLS-1$
	// Only the label column takes up extra width; the amount and delete columns keep their fixed
	// widths.
	columns.get(0).setxExpand(1.0);
	columns.get(1).setxExpand(0);
	columns.get(2).setxExpand(0);
	setModel(new Table2Model(columns, (model) -> createRow(model)));

    }

    /**
     * Builds one row bound to the entry node of the row model; the two text fields edit the
     * labelText and labelAmount children of that node directly.
     */
    private Table2RowPanel createRow(final Table2RowModel m) {
	DefaultTable2RowPanel row = new DefaultTable2RowPanel(m);
	row.addLayoutComponent(
		new TextField(m.getNode().getChildNamed(EquipmentTemplateLabelEntryComplete_.labelText), TextFieldType.NORMAL),
		DefaultTable2RowPanelLayout.LayoutType.FILL);
	row
		.addLayoutComponent(
			new TextField(m.getNode().getChildNamed(EquipmentTemplateLabelEntryComplete_.labelAmount), TextFieldType.INT),
			DefaultTable2RowPanelLayout.LayoutType.FILL);
	// Pressing delete removes this row's node from its parent node, stamped with the current time,
	// which takes the row out of the table.
	row.addLayoutComponent(new DeleteButton((source, x,
		y) -> m.getNode().getParent().removeChild(m.getNode(), System.currentTimeMillis())), DefaultTable2RowPanelLayout.LayoutType.FIX);
	return row;
    }

}
