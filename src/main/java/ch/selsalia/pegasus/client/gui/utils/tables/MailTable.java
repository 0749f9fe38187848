/*
 * Edits a list of e-mail receipt addresses. Each row is a text field bound to the mailAddress
 * child of its node, followed by a delete button. The add button inserts a new receipt node at
 * index 0 of the model's node, and the childRemoved callback revalidates the table.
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
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.EMailReceiptComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class MailTable extends Table2 {

	private static final long	serialVersionUID	= 1L;
	
	public MailTable() {
		super(true, Words.Add, true, true, Words.Receipts);
		this.setButtonHandler(new Table2ButtonHandler() {
			
				@Override
				public void childRemoved() {
					revalidate();
				}
			
				@Override
				public void addButtonPressed(int x, int y, Button source) {
					// With no model node there is nothing to attach the new entry to, so the press
					// is ignored.
					if (getModel().getNode() != null) {
						getModel().getNode().addChild(createNewNode(), 0);
					}
				}
			
			
			});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.Mail, null, null, null, "", 40, 40, 40));
		// The delete column is exactly as wide as a MEDIUM delete button plus padding on both
		// sides. That width goes into all three width arguments.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		
		columns.get(0).setxExpand(1);
		columns.get(1).setxExpand(0);
		this.setModel(new Table2Model(columns, (model) -> createRow(model)));
	}
	
	/**
	 * Each new receipt gets a client-side id from ADTO.getNextId() before it is wrapped in a node,
	 * so new entries can be told apart before they are saved.
	 */
	public Node createNewNode() {
		EMailReceiptComplete rec = new EMailReceiptComplete();
		rec.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(rec, true,  false);
	}
	
	private Table2RowPanel createRow(Table2RowModel model) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
		row.addLayoutComponent(new TextField(model.getNode().getChildNamed(EMailReceiptComplete_.mailAddress)), DefaultTable2RowPanelLayout.LayoutType.FILL);
		// The button removes this row's node from its parent node and passes 0 as the second
		// argument of removeChild.
		row.addLayoutComponent(new DeleteButton((source, x, y) -> model.getNode().getParent().removeChild(model.getNode(), 0)), DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}


}
