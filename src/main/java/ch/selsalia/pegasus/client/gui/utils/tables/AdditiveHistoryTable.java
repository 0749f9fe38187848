/*
 * Shows the change history of an article's additive state as a table of time, old state and new
 * state. The constructor builds the columns and gives Table2Model a factory that calls createRow
 * for each row model. Each row reads the perfomedAt, oldState and newState children of its node
 * and renders them through converters from ConverterRegistry. Sorting starts on column 0.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.converter.BasicArticleAdditiveStateConverter;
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
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleAdditiveStateHistoryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class AdditiveHistoryTable extends Table2 {

    private static final long serialVersionUID = 1L;

    public AdditiveHistoryTable() {
        super(false, "", false, false, "");
        this.setSortDirection(false);
        this.setSortedColumn(0);
        final List<TableColumnInfo> columns = new ArrayList<>();

        // The width is dateTimeColumnWidth plus padding on both sides, so a padding of 4 gives
        // dateTimeColumnWidth + 8. Using this value for all three width arguments keeps the date
        // column at one size.
        final int dateTimeColumnWidth = TableColumnInfo.dateTimeColumnWidth + (2 * this.getCellPadding());
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", dateTimeColumnWidth, dateTimeColumnWidth, dateTimeColumnWidth));
        columns.add(new TableColumnInfo(Words.OldState, null, null, null, "", 100, Integer.MAX_VALUE, 120));
        columns.add(new TableColumnInfo(Words.NewState, null, null, null, "", 100, Integer.MAX_VALUE, 120));

        // The date column takes no spare width, so the two state columns at 0.5 each split any
        // extra width equally.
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
                return this.getModel().getNode().getChildNamed(column == 1 ? BasicArticleAdditiveStateHistoryComplete_.oldState
                        : column == 2 ? BasicArticleAdditiveStateHistoryComplete_.newState
                        : BasicArticleAdditiveStateHistoryComplete_.perfomedAt)
                        .getValue();
            }
        };

        // Labels follow the order of the columns list (date, old state, new state); changing one
        // order without the other puts values under the wrong header.
        row.addLayoutComponent(
                new TextLabel(m.getNode().getChildNamed(BasicArticleAdditiveStateHistoryComplete_.perfomedAt),
                        ConverterRegistry.getConverter(DateTimeConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(
                new TextLabel(m.getNode().getChildNamed(BasicArticleAdditiveStateHistoryComplete_.oldState),
                        ConverterRegistry.getConverter(BasicArticleAdditiveStateConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);
        row.addLayoutComponent(
                new TextLabel(m.getNode().getChildNamed(BasicArticleAdditiveStateHistoryComplete_.newState),
                        ConverterRegistry.getConverter(BasicArticleAdditiveStateConverter.class)),
                DefaultTable2RowPanelLayout.LayoutType.FILL);

        return row;
    }

}
