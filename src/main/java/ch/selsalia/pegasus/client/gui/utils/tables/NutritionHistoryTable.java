/*
 * Read-only table of nutrition state changes, where each row shows when a change was performed,
 * its old state and its new state. Each cell is a label bound to a child node of one history entry
 * and formatted by a converter. The constructor turns sorting on for column 0, and every row hands
 * back the raw value of the sorted column.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.BasicArticleNutritionStateConverter;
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
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleNutritionStateHistoryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class NutritionHistoryTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public NutritionHistoryTable() {
        super(false, "", false, false, "");
        // Sort settings are applied before the model is set, so rows are built into an already
        // configured sort.
        setSortDirection(false);
        setSortedColumn(0);

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // The date column is the standard date-time width plus padding on both sides, used as min,
        // max and preferred, so with xExpand 0 it never changes width.
        int dateTimeColumnWidth = TableColumnInfo.dateTimeColumnWidth + 2 * getCellPadding();
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", dateTimeColumnWidth, dateTimeColumnWidth,
                        dateTimeColumnWidth));
        // Old and new state start at 100 pixels, prefer 120 and have no upper bound; each takes
        // half of any extra width.
        columns.add(new TableColumnInfo(Words.OldState, null, null, null, "", 100, Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.NewState, null, null, null, "", 100, Integer.MAX_VALUE, 120));

        columns.get(0).setxExpand(0d);
        columns.get(1).setxExpand(0.5d);
        columns.get(2).setxExpand(0.5d);

        this.setModel(new Table2Model(columns, m -> this.createRow(m)));
    }

    private Table2RowPanel createRow(final Table2RowModel m) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(m) {
            @Override
            public Object getObject4Column(final int column) {
                // The node's raw value of the column is returned, not the converted text, so
                // sorting compares times and states and not formatted strings.
                return this.getModel().getNode().getChildNamed(
                                column == 1 ? BasicArticleNutritionStateHistoryComplete_.oldState
                                : column == 2 ? BasicArticleNutritionStateHistoryComplete_.newState
                                : BasicArticleNutritionStateHistoryComplete_.perfomedAt).getValue();
            }
        };
        // DateTimeConverter formats the perfomedAt child for display only; sorting still uses the
        // value returned above.
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                        BasicArticleNutritionStateHistoryComplete_.perfomedAt),
                        ConverterRegistry.getConverter(DateTimeConverter.class)),
                        DefaultTable2RowPanelLayout.LayoutType.FILL);

        // Old and new state share BasicArticleNutritionStateConverter, so both columns render
        // states the same way.
        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                        BasicArticleNutritionStateHistoryComplete_.oldState), ConverterRegistry
                        .getConverter(BasicArticleNutritionStateConverter.class)),
                        DefaultTable2RowPanelLayout.LayoutType.FILL);

        row.addLayoutComponent(new TextLabel(m.getNode().getChildNamed(
                        BasicArticleNutritionStateHistoryComplete_.newState),
                        ConverterRegistry.getConverter(BasicArticleNutritionStateConverter.class)),
                        DefaultTable2RowPanelLayout.LayoutType.FILL);

        return row;
    }
}
