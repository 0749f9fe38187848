/*
 * Lists the movements of one internal consumption, one row per movement, showing type, item name,
 * consumption date and quantity, plus a delete button. setNode takes the whole consumption node
 * and gives the model only its movementDetailInformation child, and the model builds each row
 * through createRow. Whether quantities use three or zero decimals is decided once in the
 * constructor from the system settings. A row's controls follow both the enabled state the row
 * receives and write access to accessRight through the provider. Deleting a row removes its
 * movement node from the model node.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.InternalConsumptionItemNameConverter;
import ch.selsalia.pegasus.client.converter.InternalConsumptionTypeEConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter0Decimal;
import ch.selsalia.pegasus.client.converter.QuantityConverter3Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementInformationComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementInformationComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

public class InternalConsumptionInfoTable extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Field whose writability decides whether rows can be edited; it is also used as the table's
     * override name.
     */
    private final DtoField<List<InternalConsumptionMovementInformationComplete>> accessRight;
    private final RDProvider provider;
    /**
     * Read once in the constructor, so every row uses the settings value from when the table was
     * built.
     */
    private boolean isNoPro;

    public InternalConsumptionInfoTable(DtoField<List<InternalConsumptionMovementInformationComplete>> accessRight, RDProvider provider) {
        super(false, null, false, false);
        this.accessRight = accessRight;
        this.provider = provider;
        // The system settings come from the affix node registered for SystemSettingsComplete; its
        // value is cast directly to that type.
        Node<?> systemAffix = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        SystemSettingsComplete settings = (SystemSettingsComplete) systemAffix.getValue();
        isNoPro = CompanyUtil.isNoPro(settings);
        setUseWriteAccessRight(true);
        setProvider(provider);
        setOverrideName(accessRight);
        setRequestFocusOnAdd(true);

        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.ItemType, Words.ItemType, InternalConsumptionTypeEConverter.class,
                null, InternalConsumptionMovementInformationComplete_.type, TableColumnInfo.departmentWidth,
                TableColumnInfo.departmentWidth, TableColumnInfo.departmentWidth));

        // The item name column names no DTO field, because its label is bound to the whole
        // movement node and the converter derives the name from it.
        columns.add(new TableColumnInfo(Words.ItemName, Words.ItemName, InternalConsumptionItemNameConverter.class,
                null, "", 10, Integer.MAX_VALUE, 10));

        columns.add(new TableColumnInfo(Words.Date, Words.ValidityDate, DateConverter.class, null,
                InternalConsumptionMovementInformationComplete_.consumptionDate,
                TableColumnInfo.colorColumnWidth, TableColumnInfo.colorColumnWidth, TableColumnInfo.colorColumnWidth));

        // Quantity column is twice the date column width for all three width values.
        columns.add(new TableColumnInfo(Words.Quantity, Words.Quantity, QuantityConverter3Decimal.class, null,
                InternalConsumptionMovementInformationComplete_.quantity, TableColumnInfo.dateColumnWidth * 2,
                TableColumnInfo.dateColumnWidth * 2, TableColumnInfo.dateColumnWidth * 2));

        // Delete column width is the medium delete button plus cell padding on both sides, used
        // for all three width values.
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2 * getCellPadding();
        columns.add(new TableColumnInfo(Words.Delete, Words.Delete, null,
                null, "", tw, tw, tw));

        columns.get(0).setxExpand(0);
        // Only the item name column grows; every other column keeps its set width.
        columns.get(1).setxExpand(1);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0);

        setModel(new Table2Model(columns, (model) -> createRow(model)));
        this.setProgress(1.0f);
    }

    public void setNode(Node<?> node) {
        // The caller passes the whole internal consumption node; the model only ever sees its list
        // of movements.
        getModel().setNode(node.getChildNamed(InternalConsumptionComplete_.movementDetailInformation));
    }

    private Table2RowPanel createRow(Table2RowModel m) {
        // NoPro companies show quantities with three decimals, all others without decimals
        Converter converter;
        if (isNoPro) {
            converter = ConverterRegistry.getConverter(QuantityConverter3Decimal.class);
        } else {
            converter = ConverterRegistry.getConverter(QuantityConverter0Decimal.class);
        }
        TextLabel type = new TextLabel(m.getNode().getChildNamed(InternalConsumptionMovementInformationComplete_.type),
                ConverterRegistry.getConverter(InternalConsumptionTypeEConverter.class));
        // Bound to the row node itself rather than to a child, so
        // InternalConsumptionItemNameConverter receives the whole movement.
        TextLabel item = new TextLabel(m.getNode(), ConverterRegistry.getConverter(InternalConsumptionItemNameConverter.class));
        TextLabel date = new TextLabel(m.getNode().getChildNamed(InternalConsumptionMovementInformationComplete_.consumptionDate),
                ConverterRegistry.getConverter(DateConverter.class));
        TextLabel quantity = new TextLabel(m.getNode().getChildNamed(InternalConsumptionMovementInformationComplete_.quantity),
                converter);
        DeleteButton deleteButton = new DeleteButton((source, x, y) -> {
            // Removes from the model node, which is the movement list set in setNode.
            getModel().getNode().removeChild(m.getNode(), 0);
        });
        DefaultTable2RowPanel dRow = new DefaultTable2RowPanel(m) {
            @Override
            public void setEnabled(boolean isEnabled) {
                // Access is checked on every call, so changed rights take effect the next time the
                // row's enabled state is set. Example: isEnabled true while accessRight is not
                // writable gives enabled false, which disables all four labels and the delete
                // button.
                boolean hasAccess = InternalConsumptionInfoTable.this.getProvider().isWritable(accessRight);
                boolean enabled = isEnabled && hasAccess;
                type.setEnabled(enabled);
                item.setEnabled(enabled);
                date.setEnabled(enabled);
                quantity.setEnabled(enabled);
                deleteButton.setEnabled(enabled);
            }
        };
        // Index 3 is the quantity label, the fourth component added below.
        dRow.setControlIndex(3);
        dRow.addLayoutComponent(type, DefaultTable2RowPanelLayout.LayoutType.FILL);
        dRow.addLayoutComponent(item, DefaultTable2RowPanelLayout.LayoutType.FILL);
        dRow.addLayoutComponent(date, DefaultTable2RowPanelLayout.LayoutType.FILL);
        dRow.addLayoutComponent(quantity, DefaultTable2RowPanelLayout.LayoutType.FILL);
        dRow.addLayoutComponent(deleteButton, DefaultTable2RowPanelLayout.LayoutType.FIX);

        return dRow;
    }
}
