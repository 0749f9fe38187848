/*
 * Shows three summary cells for one stock row: end stock, total forecast delivery and total
 * production. The labels are bound to the "endStock", "totDeliver" and "totProduce" children of
 * the stock node and formatted with one decimal. generateColumns supplies the matching headers.
 * installItems must run before layoutItems, because layout reads the stored model and the labels
 * it creates. layoutItems then places the three labels side by side in consecutive table columns.
 */
package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan;

import ch.selsalia.pegasus.client.converter.QuantityConverter1Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

public class SummaryView implements TableGenerator {

    private TextLabel endStock;
    private TextLabel totalDeliver;
    private TextLabel totalProduce;
    /**
     * Kept from installItems to look up column widths and the table's cell padding during layout.
     */
    private Table2RowModel model;

    @Override
    public List<TableColumnInfo> generateColumns(CustomerLight customer) {
        // Three fixed columns of width 75 with xExpand set to 0. The customer argument is not
        // used.
        List<TableColumnInfo> list = new ArrayList<TableColumnInfo>();
        list.add(new TableColumnInfo(Words.EndBrStock, null, null, null, "", 75));
        list.add(new TableColumnInfo(Words.TotalBrForecast, null, null, null, "", 75));
        list.add(new TableColumnInfo(Words.TotalBrProduce, null, null, null, "", 75));

        list.get(0).setxExpand(0d);
        list.get(1).setxExpand(0d);
        list.get(2).setxExpand(0d);
        return list;
    }

    @Override
    public void installItems(Table2RowModel model, Container parent, Node<WeeklyPlanComplete> node, Node stockNode) {
        this.model = model;
        // Each label displays a stock node child through the one-decimal quantity converter.
        this.endStock = new TextLabel(stockNode.getChildNamed("endStock"), ConverterRegistry.getConverter(QuantityConverter1Decimal.class));
        this.totalDeliver = new TextLabel(stockNode.getChildNamed("totDeliver"), ConverterRegistry.getConverter(QuantityConverter1Decimal.class));
        this.totalProduce = new TextLabel(stockNode.getChildNamed("totProduce"), ConverterRegistry.getConverter(QuantityConverter1Decimal.class));
        parent.add(endStock);
        parent.add(totalDeliver);
        parent.add(totalProduce);
    }

    /**
     * Nothing to do here: the labels are already bound to their stock node children.
     */
    @Override
    public void updateItems(Table2RowModel model, Node<WeeklyPlanComplete> node) {
    }

    @Override
    public int layoutItems(int cx, int cy, int pw, int ph, int index) {
        // Lays out three columns starting at column index. Example: cx 100, each width 75, padding
        // 2 gives labels at x 102, 177 and 252, each 71 wide, and returns 325.
        int currentX = cx;
        int w = model.getParentModel().getColumnWidth(index++);
        // Vertically centred in the row height ph: a row of 30 with a label 16 high gives y 7.
        endStock.setLocation((currentX + getCellPadding()), (int) ((ph - endStock
                .getPreferredSize().getHeight()) / 2));
        endStock.setSize((w - 2 * getCellPadding()),
                (int) endStock.getPreferredSize().getHeight());
        currentX += w;

        w = model.getParentModel().getColumnWidth(index++);
        totalDeliver.setLocation((currentX + getCellPadding()), (int) ((ph - totalDeliver
                .getPreferredSize().getHeight()) / 2));
        totalDeliver.setSize((w - 2 * getCellPadding()),
                (int) totalDeliver.getPreferredSize().getHeight());
        currentX += w;

        w = model.getParentModel().getColumnWidth(index++);
        totalProduce.setLocation((currentX + getCellPadding()), (int) ((ph - totalProduce
                .getPreferredSize().getHeight()) / 2));
        totalProduce.setSize((w - 2 * getCellPadding()),
                (int) totalProduce.getPreferredSize().getHeight());
        currentX += w;
        // The returned x is where the next generator's columns begin.
        return currentX;
    }

    /**
     * Reads the padding from the table on every call rather than caching it.
     */
    private int getCellPadding() {
        return model.getParentModel().getTable().getCellPadding();
    }
}
