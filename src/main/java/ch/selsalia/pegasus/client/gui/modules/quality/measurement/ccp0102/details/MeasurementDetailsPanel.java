/*
 * Shows the entries of a CCP0102 measurement as a table with one row per child of the entries
 * node: recipe variant, customer, produced flag, batch count, a completion checkbox and an info
 * button. setNode points the table model at the measurement's entries child, and generateView then
 * builds each row from that row's node. Some cells are bound to child nodes through converters,
 * while the batch count and the info text are read directly from the entry value. The info text is
 * an HTML summary of every batch's heating and fast-chill measurements, built by createHeatingText
 * with helpers that pick start-or-end values, compute durations and escape comments.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102.details;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter1Decimals;
import ch.selsalia.pegasus.client.converter.RecipeVariantConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout.LayoutType;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchMeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchMeasurementTypeE;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class MeasurementDetailsPanel extends TableDetailsPanel<CCP0102MeasurementLight> {

    public MeasurementDetailsPanel(final RowEditor<CCP0102MeasurementLight> callback, final RDProvider provider) {
        super(callback, provider, false);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        // The six columns are listed in the same order in which generateView adds its row
        // components, so adding, removing or reordering a column means changing both places
        // together.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
        columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 40));
        columns.add(new TableColumnInfo(Words.Produced, null, null, null, "", 75));
        columns.add(new TableColumnInfo(Words.Batches, null, null, null, "", 60));
        columns.add(new TableColumnInfo(Words.Complete, null, null, null, "", 60));
        columns.add(new TableColumnInfo(Words.Details, null, null, null, "", 60));

        // Only the recipe and customer columns get a non-zero xExpand, at 0.75 and 0.25; the other
        // four columns keep 0.
        columns.get(0).setxExpand(0.75d);
        columns.get(1).setxExpand(0.25d);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0);
        columns.get(5).setxExpand(0);
        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(final int row, final int column, final Button source) {
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public void setNode(final Node<?> dto) {
        super.setNode(dto);
        // The rows come from the entries child, not from the measurement node itself; a null dto
        // fails here because it is dereferenced after the super call.
        table.getModel().setNode(dto.getChildNamed(CCP0102MeasurementComplete_.entries));
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);

        // Follows the path recipe, then currentVariant, from the entry node and renders it with
        // the recipe variant converter; it fills the first column, so it must stay the first
        // component added.
        row.addLayoutComponent(new TextLabel(
                model.getNode().getChildNamed(
                        CCP0102EntryComplete_.recipe,
                        RecipeComplete_.currentVariant),
                ConverterRegistry.getConverter(RecipeVariantConverter.class)),
                LayoutType.FILL);
        // The full entry value is read once when the row is built; the batch count and the info
        // text below are taken from it rather than from bound child nodes.
        CCP0102EntryComplete child = (CCP0102EntryComplete) model.getNode().getValue(CCP0102EntryComplete.class);
        row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(CCP0102EntryComplete_.customer),
                ConverterRegistry.getConverter(CustomerConverter.class)), LayoutType.FILL);
        row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(CCP0102EntryComplete_.produced),
                ConverterRegistry.getConverter(BooleanConverter.class)), LayoutType.FILL);

        // Shown as plain text built from the list size; for example, an entry with three batches
        // shows "3".
        row.addLayoutComponent(new TextLabel("" + child.getBatches().size()), LayoutType.FILL);

        row.addLayoutComponent(new CheckBoxRO(model.getNode().getChildNamed(CCP0102EntryComplete_.complete)),
                LayoutType.FIX);

        InfoButton c = new InfoButton();
        // The whole HTML summary is built here for each row at view creation, not when the button
        // is pressed.
        c.installStringViewer(createHeatingText(child));
        row.addLayoutComponent(c, LayoutType.FIX);
        return row;
    }

    /**
     * Prefers the start time and falls back to the end time; if both are null, null is passed on
     * to the date converter.
     */
    private Timestamp getMeasureTime(final CCP0102BatchMeasurementComplete mcomplete) {
        if (mcomplete.getMeasureTimeStart() != null) {
            return mcomplete.getMeasureTimeStart();
        } else {
            return mcomplete.getMeasureTimeEnd();
        }
    }

    /**
     * Uses the same rule as getMeasureTime: the start temperature if present, otherwise the end
     * temperature, which may also be null.
     */
    private Double getMeasureTemperature(final CCP0102BatchMeasurementComplete mcomplete) {
        if (mcomplete.getTemperatureStart() != null) {
            return mcomplete.getTemperatureStart();
        } else {
            return mcomplete.getTemperatureEnd();
        }
    }

    /**
     * Returns 0 unless both timestamps are set. For example, a start of 10:00:00.000 and an end of
     * 10:01:30.500 give 90500 ms, which is 90.5.
     */
    private double getMeasurementDuration(final CCP0102BatchMeasurementComplete child) {
        Timestamp start = child.getMeasureTimeStart();
        Timestamp end = child.getMeasureTimeEnd();
        if (start != null && end != null) {
            // seconds between start and end, fractions kept
            return (end.getTime() - start.getTime()) / 1000.0;
        }
        return 0;
    }

    /**
     * Each batch gets a bold "Batch" heading, and each of its measurements gets its own list. A
     * measurement that matches none of the three types still produces an empty ul.
     */
    private String createHeatingText(final CCP0102EntryComplete parent) {
        String s = "<html>";
        s += "<b>Heating/Chilling Process</b><br/>";
        UserConverter uc = ConverterRegistry.getConverter(UserConverter.class);
        DateTimeConverter dt = ConverterRegistry.getConverter(DateTimeConverter.class);
        FormattedDoubleConverter1Decimals nc = ConverterRegistry
                .getConverter(FormattedDoubleConverter1Decimals.class);
        for (CCP0102BatchComplete batchc : parent.getBatches()) {
            s += "<b>Batch</b><br/>";
            for (CCP0102BatchMeasurementComplete child : batchc.getMeasurements()) {
                s += "<ul>";
                // Enum constants are compared by identity, so == is enough to pick the branch.
                if (child.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.Heating) {
                    s += ("<li>Heating Time: " + dt.convert(getMeasureTime(child), null) + "</li>");
                    s += ("<li>Heating Duration: " + getMeasurementDuration(child) + " sec</li>");
                    // The heating temperature goes through the one-decimal converter, whereas the
                    // fast-chill temperatures below are appended directly as the Double value.
                    s += ("<li>Heating Core Temperature: " + nc.convert(getMeasureTemperature(child), null) + " "
                            + Words.Degree + "C</li>");
                    s += ("<li>Heating User: " + uc.convert(child.getUser(), null) + "</li>");
                    // Free-text comments are passed through createString so that they cannot
                    // inject markup into the HTML viewer.
                    s += ("<li>Heating Comment: " + createString(child.getCommentText()) + "</li>");
                } else if (child.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.FastChillBegin) {
                    s += ("<li>Fast Chill Begin Time: " + dt.convert(getMeasureTime(child), null) + "</li>");
                    s += ("<li>Fast Chill Begin Temperature: " + getMeasureTemperature(child) + " " + Words.Degree
                            + "C</li>");
                    s += ("<li>Fast Chill User: " + uc.convert(child.getUser(), null) + "</li>");
                    s += ("<li>Fast Chill Begin Comment: " + createString(child.getCommentText()) + "</li>");
                } else if (child.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.FastChillEnd) {
                    s += ("<li>Fast Chill End Time: " + dt.convert(getMeasureTime(child), null) + "</li>");
                    s += ("<li>Fast Chill End Temperature: " + getMeasureTemperature(child) + " " + Words.Degree
                            + "C</li>");
                    s += ("<li>Fast Chill End: " + uc.convert(child.getUser(), null) + "</li>");
                    s += ("<li>Fast Chill End Comment: " + createString(child.getCommentText()) + "</li>");
                }
                s += "</ul>";
            }
            // Adds a blank line between batches; this is placed after the inner loop, so a batch
            // with no measurements still shows its heading.
            s += "<br/>";
        }
        s += "</html>";
        return s;
    }

    /**
     * Blank input becomes "-". Otherwise the ampersand is escaped first, so that the entities
     * added for < and > are not escaped a second time; for example, "a<b & c" becomes "a&lt;b
     * &amp; c".
     */
    private String createString(final String t) {
        if (StringUtil.isBlank(t)) {
            return "-";
        }
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
