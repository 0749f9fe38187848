/*
 * Edits a list of allergen info sheet configurations, one per row. Each row has haul type and
 * cabin class combo boxes, a cabin class count field, a show-index check box, an index count field
 * and a delete button, each bound to a child of the row's node. The add button appends a new
 * configuration with an index count of 0 and a cabin class count of 1 to the model's node, which
 * this class never sets itself. The index count field is editable only while the row is enabled
 * and the check box is checked. Clicking the check box re-applies the row's enabled state so the
 * field follows the box.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.HaulTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.AllergenInfoSheetCustomerConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.AllergenInfoSheetCustomerConfigurationComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class CustomerAllergenInfoConfigurationTable extends Table2 {

	private static final long serialVersionUID = 1L;

	public CustomerAllergenInfoConfigurationTable() {
		// The no-argument form uses true for background.
		this(true);
	}

	public CustomerAllergenInfoConfigurationTable(final boolean background) {
		super(true, Words.Add, background, background, Words.AllergenInfoConfiguration);
		this.setButtonHandler(new Table2ButtonHandler() {

			@Override
			public void childRemoved() {
				CustomerAllergenInfoConfigurationTable.this.revalidate();
			}

			@Override
			public void addButtonPressed(final int x, final int y, final Button source) {
				AllergenInfoSheetCustomerConfigurationComplete c = new AllergenInfoSheetCustomerConfigurationComplete();
				c.setClientOId(ADTO.getNextId());
				// New entries start with no index entries and a count of one cabin class.
				c.setAllergenCodeIndexCount(0);
				c.setCabinClassCount(1);
				Node<AllergenInfoSheetCustomerConfigurationComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(c,
																													true,
																													false);
				// The new node is appended with 0 as the second argument, as in the delete button
				// below.
				CustomerAllergenInfoConfigurationTable.this.getModel().getNode().addChild(n, 0l);
			}

		});
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.HaulType, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.PaxClass, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.Count, null, null, null, "", 80, 80, 80));
		int tw = 2 * this.getCellPadding() + CheckBox.getPreferredWidth();
		columns.add(new TableColumnInfo(Words.ShowIndex, null, null, null, "", 40, 40, 40));
		columns.add(new TableColumnInfo(Words.IndexCount, null, null, null, "", 80, 80, 80));
		// The last column fits a medium delete button plus padding on both sides, with all three
		// widths equal so it stays fixed.
		tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Haul type and cabin class split any spare width equally (0.5 each). The count, check
		// box, index count and delete columns get none.
		columns.get(0).setxExpand(0.5);
		columns.get(1).setxExpand(0.5);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(0.0);
		columns.get(4).setxExpand(0.0);
		columns.get(5).setxExpand(0.0);
		this.setModel(new Table2Model(columns, (model) -> {
			return CustomerAllergenInfoConfigurationTable.this.createRow(model);
		}));
	}

	private Table2RowPanel createRow(final Table2RowModel m) {
		ComboBox haulType = new ComboBox(m.getNode()
												.getChildNamed(AllergenInfoSheetCustomerConfigurationComplete_.haulType),
											NodeToolkit.getAffixList(HaulTypeComplete.class),
											ConverterRegistry.getConverter(HaulTypeConverter.class),
											true);
		ComboBox cabinClass = new ComboBox(m.getNode()
													.getChildNamed(AllergenInfoSheetCustomerConfigurationComplete_.cabinClass),
											NodeToolkit.getAffixList(CabinClassComplete.class),
											ConverterRegistry.getConverter(CabinClassConverter.class),
											true);
		TextField count = new TextField(m.getNode()
												.getChildNamed(AllergenInfoSheetCustomerConfigurationComplete_.cabinClassCount),
										TextFieldType.INT);
		// The check box is bound to the flag for printing the allergen code index after each
		// class, and it gates the index count field.
		CheckBox showIndex = new CheckBox(m.getNode()
												.getChildNamed(AllergenInfoSheetCustomerConfigurationComplete_.printAllergenCodeIndexAfterEachClass));
		TextField indexCount = new TextField(m.getNode()
												.getChildNamed(AllergenInfoSheetCustomerConfigurationComplete_.allergenCodeIndexCount),
											TextFieldType.INT);

		DefaultTable2RowPanel row = new DefaultTable2RowPanel(m) {

			// Besides the default handling, the index count field depends on both inputs. For
			// example, an enabled row with the box unchecked leaves the field disabled, and
			// checking the box and then re-applying the state enables it.
			@Override
			public void setEnabled(final boolean isEnabled) {
				super.setEnabled(isEnabled);
				indexCount.setEnabled(isEnabled && showIndex.isChecked());
			}

		};
		showIndex.addButtonListener((src, x, y) -> {
			// Passing the row's current enabled value back in changes nothing else. It only
			// re-runs the override above so the index count field picks up the new check box
			// state.
			row.setEnabled(row.isEnabled());
		});
		// The add order must match the column order: haul type, cabin class, count, check box,
		// index count, delete. The check box and delete use FIX because their columns have fixed
		// widths.
		row.addLayoutComponent(haulType, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(cabinClass, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(count, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(showIndex, DefaultTable2RowPanelLayout.LayoutType.FIX);
		row.addLayoutComponent(indexCount, DefaultTable2RowPanelLayout.LayoutType.FILL);
		row.addLayoutComponent(new DeleteButton((src, x, y) -> {
			// Removes this configuration's node from its parent list node, passing 0 as the second
			// argument.
			m.getNode().getParent().removeChild(m.getNode(), 0l);
		}), DefaultTable2RowPanelLayout.LayoutType.FIX);
		return row;
	}

}
