/*
 * Lists the change history of an article's allergen state, one row per history entry, with the
 * time it was performed, the state before and the state after. Table2Model calls createRow for
 * each row model. Each row binds labels to the perfomedAt, oldState and newState children of its
 * node and formats them with DateTimeConverter and BasicArticleAllergenStateConverter. The initial
 * sort is on column 0.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.BasicArticleAllergenStateConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleAllergenStateHistoryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class AllergenHistoryTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public AllergenHistoryTable() {
        super(false, "", false, false, "");
        this.setSortDirection(false);
        this.setSortedColumn(0);
        final List<TableColumnInfo> columns = new ArrayList<>();

        // Twice the cell padding is added to the shared date-time width, so a padding of 3 gives
        // dateTimeColumnWidth + 6. Passing the same value as all three widths fixes the column
        // size.
        int dateTimeColumnWidth = TableColumnInfo.dateTimeColumnWidth + (2 * this.getCellPadding());
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", dateTimeColumnWidth, dateTimeColumnWidth,
                dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.OldState, null, null, null, "", 100, Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.NewState, null, null, null, "", 100, Integer.MAX_VALUE, 120));

        // Only the two state columns grow, each taking half of any width left over after the fixed
        // date column.
        columns.get(0).setxExpand(0.0);
        columns.get(1).setxExpand(0.5);
        columns.get(2).setxExpand(0.5);
        this.setModel(new Table2Model(columns, (model1) -> {
            return this.createRow(model1);

        }));
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        final DefaultTable2RowPanel row = new DefaultTable2RowPanel(m) {
            @Override
            public Object getObject4Column(final int column) {
                if (column == 1) {
                    return this.getModel().getNode()
                            .getChildNamed(BasicArticleAllergenStateHistoryComplete_.oldState).getValue();
                }
                if (column == 2) {
                    return this.getModel().getNode()
                            .getChildNamed(BasicArticleAllergenStateHistoryComplete_.newState).getValue();
                }
                return this.getModel().getNode().getChildNamed(BasicArticleAllergenStateHistoryComplete_.perfomedAt)
                        .getValue();
            }
        };

        // Each label fills one column in the order it is added, matching the columns list; both
        // state labels use the same converter for allergen state values.
        row.addLayoutComponent(
                new TextLabel(m.getNode().getChildNamed(BasicArticleAllergenStateHistoryComplete_.perfomedAt),
                        ConverterRegistry.getConverter(DateTimeConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(
                new TextLabel(m.getNode().getChildNamed(BasicArticleAllergenStateHistoryComplete_.oldState),
                        ConverterRegistry.getConverter(BasicArticleAllergenStateConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(
                new TextLabel(m.getNode().getChildNamed(BasicArticleAllergenStateHistoryComplete_.newState),
                        ConverterRegistry.getConverter(BasicArticleAllergenStateConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);

        return row;
    }

}
