/*
 * Builds a read-only table of the entries under a measurement node, with one row per entry.
 * setNode binds the table model to the node's entries child. For each row, generateView then
 * builds the components in the same order as the six columns from getColumns. Most cells are
 * labels bound to child nodes through registry converters. The batch count and the info button's
 * HTML summary are instead computed once from the entry value when the row is built. That summary
 * walks each batch's measurements and formats heating and fast-chill readings.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05.details;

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
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel is typed on OPRP05MeasurementLight, but it reads node children through the CCP0102
 * entry and measurement metamodel fields.
 */
public class MeasurementDetailsPanel extends TableDetailsPanel<OPRP05MeasurementLight> {

    public MeasurementDetailsPanel(final RowEditor<OPRP05MeasurementLight> editor, final RDProvider provider) {
        super(editor, provider, false);
    }

    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        // The column order must match the order in which generateView adds components, because the
        // index-based setxExpand calls below rely on these positions.
        List<TableColumnInfo> columns = new ArrayList<>();
        columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
        columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 40));
        columns.add(new TableColumnInfo(Words.Produced, null, null, null, "", 75));
        columns.add(new TableColumnInfo(Words.Batches, null, null, null, "", 60));
        columns.add(new TableColumnInfo(Words.Complete, null, null, null, "", 60));
        columns.add(new TableColumnInfo(Words.Details, null, null, null, "", 60));

        // Extra width is split 0.75 to recipe and 0.25 to customer. The other four columns have
        // zero expansion, so they keep their given widths.
        columns.get(0).setxExpand(0.75);
        columns.get(1).setxExpand(0.25);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.0);
        columns.get(5).setxExpand(0.0);

        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public void setNode(final Node<?> node) {
        // The base class receives the node first; only then is the table model rebound. The node
        // must be non-null, or getChildNamed throws.
        super.setNode(node);
        table.getModel().setNode(node.getChildNamed(CCP0102MeasurementComplete_.entries));
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        // Components are appended left to right, one per column from getColumns.
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
        // The recipe cell follows the path entry, then recipe, then currentVariant, and shows that
        // variant through the recipe-variant converter.
        row.addLayoutComponent(
                new TextLabel(model.getNode().getChildNamed(new DtoField[]{
                        CCP0102EntryComplete_.recipe,
                        RecipeComplete_.currentVariant
                }), ConverterRegistry.getConverter(RecipeVariantConverter.class)),
                LayoutType.FILL
        );

        // The entry value is read once, here. The batch count and the info text below are
        // snapshots taken at row creation, not bindings, so they don't follow later node changes.
        // The cast fails if the node holds another type.
        CCP0102EntryComplete entry = (CCP0102EntryComplete) model.getNode().getValue(CCP0102EntryComplete.class);
        row.addLayoutComponent(
                new TextLabel(
                        model.getNode().getChildNamed(CCP0102EntryComplete_.customer),
                        ConverterRegistry.getConverter(CustomerConverter.class)
                ),
                LayoutType.FILL
        );
        row.addLayoutComponent(
                new TextLabel(
                        model.getNode().getChildNamed(
                                CCP0102EntryComplete_.produced),
                        ConverterRegistry.getConverter(
                                BooleanConverter.class)
                ),
                LayoutType.FILL
        );
        // Concatenating with an empty string turns the list size into text; for example, three
        // batches show "3".
        row.addLayoutComponent(new TextLabel("" + entry.getBatches().size()), LayoutType.FILL);
        // The checkbox and the info button use fixed layout, while the text cells fill their
        // columns.
        row.addLayoutComponent(
                new CheckBoxRO(model.getNode().getChildNamed(
                        CCP0102EntryComplete_.complete)
                ),
                LayoutType.FIX
        );

        InfoButton infoButton = new InfoButton();
        // The HTML is built eagerly for every row, even if the button is never clicked.
        infoButton.installStringViewer(createHeatingText(entry));
        row.addLayoutComponent(infoButton, LayoutType.FIX);
        return row;
    }

    /**
     * The start time is preferred and the end time is the fallback. If both are null, the result
     * is null, and it is passed to the date converter as is.
     */
    private Timestamp getMeasureTime(final CCP0102BatchMeasurementComplete measurement) {
        if (measurement.getMeasureTimeStart() != null) {
            return measurement.getMeasureTimeStart();
        }
        return measurement.getMeasureTimeEnd();
    }

    /**
     * This uses the same start-then-end fallback as getMeasureTime, but for temperatures; it can
     * also return null.
     */
    private Double getMeasureTemperature(final CCP0102BatchMeasurementComplete measurement) {
        if (measurement.getTemperatureStart() != null) {
            return measurement.getTemperatureStart();
        }
        return measurement.getTemperatureEnd();
    }

    /**
     * Both timestamps are needed for a real span.
     */
    private double getMeasurementDuration(final CCP0102BatchMeasurementComplete measurement) {
        Timestamp startTime = measurement.getMeasureTimeStart();
        Timestamp endTime = measurement.getMeasureTimeEnd();
        if (startTime != null && endTime != null) {
            // The millisecond difference is divided by 1000.0, so fractions of a second are kept.
            // A 2500 ms span yields 2.5. An end before the start gives a negative
            // duration.
            return (endTime.getTime() - startTime.getTime()) / 1000.0;
        }
        // A missing bound yields 0, which prints as "0.0 sec" and can't be told apart from a true
        // zero-length measurement.
        return 0;
    }

    /**
     * Strings are joined with += inside nested loops. Each measurement gets its own ul. A type
     * other than Heating, FastChillBegin or FastChillEnd adds an empty ul, and a batch without
     * measurements adds only its heading and a break.
     */
    private String createHeatingText(final CCP0102EntryComplete entry) {
        String text = "<html>";
        text += "<b>Heating/Chilling Process</b><br/>";

        UserConverter userConverter = ConverterRegistry.getConverter(UserConverter.class);
        DateTimeConverter dateConverter = ConverterRegistry.getConverter(DateTimeConverter.class);
        FormattedDoubleConverter1Decimals numberConverter = ConverterRegistry
                .getConverter(FormattedDoubleConverter1Decimals.class);

        // With no batches, the result is just the opening tags, the process title and the closing
        // tag.
        for (CCP0102BatchComplete batch : entry.getBatches()) {
            text += "<b>Batch</b><br/>";
            for (CCP0102BatchMeasurementComplete measurement : batch.getMeasurements()) {
                text += "<ul>";
                if (measurement.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.Heating) {

                    text += "<li>Heating Time: "
                            + dateConverter.convert(getMeasureTime(measurement), null)
                            + "</li>";
                    // The duration double is concatenated with no formatting; for example, 2.5
                    // prints as "2.5 sec".
                    text += "<li>Heating Duration: " + getMeasurementDuration(measurement) + " sec</li>";
                    // Only the heating temperature goes through the one-decimal converter. The
                    // chill temperatures below are concatenated directly, so they print in Java's
                    // default Double form, such as 4.0.
                    text += "<li>Heating Core Temperature: "
                            + numberConverter.convert(getMeasureTemperature(measurement), null) + " "
                            + Words.Degree + "C</li>";
                    text += "<li>Heating User: "
                            + userConverter.convert(measurement.getUser(), null) + "</li>";
                    // Free-text comments go through createString, so their characters can't act as
                    // markup inside the HTML label.
                    text += "<li>Heating Comment: " + createString(measurement.getCommentText()) + "</li>";
                } else if (measurement.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.FastChillBegin) {

                    text += "<li>Fast Chill Begin Time: "
                            + dateConverter.convert(getMeasureTime(measurement), null)
                            + "</li>";
                    // Like the heating branch, time and user come through converters with a null
                    // second argument.
                    text += "<li>Fast Chill Begin Temperature: " + getMeasureTemperature(measurement) + " "
                            + Words.Degree + "C</li>";
                    text += "<li>Fast Chill User: " + userConverter.convert(measurement.getUser(), null)
                            + "</li>";
                    text += "<li>Fast Chill Begin Comment: " + createString(measurement.getCommentText())
                            + "</li>";
                } else if (measurement.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.FastChillEnd) {
                    text += "<li>Fast Chill End Time: "
                            + dateConverter.convert(getMeasureTime(measurement), null)
                            + "</li>";
                    text += "<li>Fast Chill End Temperature: " + getMeasureTemperature(measurement) + " "
                            + Words.Degree + "C</li>";
                    text += "<li>Fast Chill End: " + userConverter.convert(measurement.getUser(), null) + "</li>";
                    text += "<li>Fast Chill End Comment: " + createString(measurement.getCommentText()) + "</li>";
                }
                text += "</ul>";
            }
            text += "<br/>";
        }

        text += "</html>";
        return text;
    }

    /**
     * A blank comment becomes "-". Otherwise the ampersand is replaced first, so that the entities
     * added by the later replacements are not escaped again. For example, "a<b & c" becomes
     * "a&lt;b &amp; c".
     */
    private String createString(final String t) {
        if (StringUtil.isBlank(t)) {
            return "-";
        }
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
