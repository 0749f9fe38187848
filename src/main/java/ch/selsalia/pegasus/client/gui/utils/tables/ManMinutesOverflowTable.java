/*
 * Edits man-minutes overflow bands. Each row has an integer lower bound, an integer upper bound
 * and a decimal time discount, followed by a delete button. The add handler creates a
 * ManMinutesOverflowComplete with a fresh client id and inserts its node at index 0 of the model's
 * node. The childRemoved callback revalidates the table. The no-argument constructor passes true
 * for the background flag.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.ManMinutesOverflowComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ManMinutesOverflowComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class ManMinutesOverflowTable extends Table2 {


	private static final long	serialVersionUID	= 1L;

	public ManMinutesOverflowTable() {
		this(true);
	}

	/**
	 * The background flag is forwarded as both the third and the fourth Table2 constructor
	 * argument.
	 */
	public ManMinutesOverflowTable(boolean background) {
		super(true, Words.Add, background, background, Words.ManMinutesOverflow);
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				revalidate();
			}

			@Override
			public void addButtonPressed(int x, int y, Button source) {
				ManMinutesOverflowComplete overflow = new ManMinutesOverflowComplete();
				overflow.setClientOId(ADTO.getNextId());
				// There is no null check on the model's node here, so the model must have a node
				// before the add button is pressed.
				getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(overflow, true, false), 0);
			}

		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.FromPercent, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.ToPrecent, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.DiscountInPercent, null, null, null, "", 40, 40, 40));
		// If padding is p and the MEDIUM delete button is w wide, the last column is 2p + w in all
		// three width arguments.
		int tw = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

		// The value columns have x-expand weights of 0.3, 0.3 and 0.4, so the discount column gets
		// the largest share when the table widens. With 100 extra pixels the split would be 30, 30
		// and 40. The delete column stays fixed.
		columns.get(0).setxExpand(0.3);
		columns.get(1).setxExpand(0.3);
		columns.get(2).setxExpand(0.4);
		columns.get(3).setxExpand(0);
		this.setModel(new Table2Model(columns, (model) -> createRow(model)));
	}

	private Table2RowPanel createRow(Table2RowModel model) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
		// The bounds use INT fields and the discount uses a DOUBLE field, so only the discount
		// accepts fractional input. Field order must follow the column order declared above.
		row.addLayoutComponent(new TextField(model.getNode().getChildNamed(ManMinutesOverflowComplete_.differenceLowerBound), TextFieldType.INT), DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new TextField(model.getNode().getChildNamed(ManMinutesOverflowComplete_.differenceUpperBound), TextFieldType.INT), DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new TextField(model.getNode().getChildNamed(ManMinutesOverflowComplete_.timeDiscount), TextFieldType.DOUBLE), DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new DeleteButton((source, x, y) -> model.getNode().getParent().removeChild(model.getNode(), 0)), DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}

}
