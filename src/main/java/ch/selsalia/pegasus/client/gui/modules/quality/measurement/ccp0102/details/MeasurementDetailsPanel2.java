/*
 * Shows the entries of a CCP0102 measurement in a table, one row per entry. setNode points the
 * table model at the measurement node's entries child, whose children become the rows. getColumns
 * and generateView use the same write check on the entries field, so the header and every row get
 * the same number of cells. Writable rows hold input widgets bound to the entry's child nodes, and
 * read-only rows hold converter-backed labels. Both kinds add an info button whose HTML text
 * createHeatingText builds by walking every batch and measurement of the entry.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102.details;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter1Decimals;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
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
import ch.selsalia.pegasus.client.gui.table2.defaults.DefaultTable2RowPanelLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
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
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel is typed on the measurement, while each row's node value is read as a
 * CCP0102EntryComplete taken from the measurement's entries child.
 */
public class MeasurementDetailsPanel2 extends TableDetailsPanel<CCP0102MeasurementLight> {

    public MeasurementDetailsPanel2(
            RowEditor<CCP0102MeasurementLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Recipes);
    }

    @Override
    public List<TableColumnInfo> getColumns(boolean add) {
        List<TableColumnInfo> columns = new ArrayList<>();
        // Both this method and generateView test write access on the entries field, so the header
        // and rows agree on whether the delete column exists.
        boolean editable = provider.isWritable(CCP0102MeasurementComplete_.entries);
        columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
        columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 40));
        // The width comes from InputComboBox2, which is the quantity-and-unit editor used in
        // writable rows.
        columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "",
                InputComboBox2.getPreferredWidth(this, 11)));
        columns.add(new TableColumnInfo(Words.Produced, null, null, null, "", 75));
        columns.add(new TableColumnInfo(Words.Batches, null, null, null, "", 60));
        columns.add(new TableColumnInfo(Words.Complete, null, null, null, "", 60));
        columns.add(new TableColumnInfo(Words.Details, null, null, null, "", 60));
        if (editable) {
            // The delete column is as wide as a small delete button plus the cell padding on both
            // sides.
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "",
                    DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getCellPadding()));
        }
        // Only the recipe and customer columns take extra width, weighted 0.75 to 0.25. All other
        // columns keep their set width.
        columns.get(0).setxExpand(0.75);
        columns.get(1).setxExpand(0.25);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.0);
        columns.get(5).setxExpand(0.0);
        columns.get(6).setxExpand(0.0);
        // Index 7 exists only when the delete column was added above, so this access must stay
        // behind the same flag.
        if (editable) {
            columns.get(7).setxExpand(0.0);
        }
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        // Naming the table after the entries field and turning on write-access rights links the
        // table's editability to that field's rights.
        table.setRequestFocusOnAdd(true);
        table.setOverrideName(CCP0102MeasurementComplete_.entries);
        table.setUseWriteAccessRight(true);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // A new entry starts with a client-side id, not complete, marked produced, and a zero
        // quantity in the default unit from settings.
        CCP0102EntryComplete entry = new CCP0102EntryComplete();
        entry.setClientOId(ADTO.getNextId());
        entry.setComplete(false);
        entry.setProduced(true);
        entry.setQuantity(new QuantityComplete(0d, settings.getDefaultCustomsPenaltyUnit()));
        // The DTO is wrapped in a node and inserted at index 0, so the new row appears at the top
        // of the table.
        Node<CCP0102EntryComplete> child = INodeCreator.getDefaultImpl().getNode4DTO(entry, true, false);
        table.getModel().getNode().addChild(child, 0);
    }

    /**
     * Nothing more is done here, because the delete button already removes the row node from the
     * entries node.
     */
    @Override
    public void childRemoved() {
    }

    @Override
    public void setNode(Node<?> node) {
        // The superclass receives the whole measurement node, but the table model gets only its
        // entries child.
        super.setNode(node);
        table.getModel().setNode(node.getChildNamed(CCP0102MeasurementComplete_.entries));
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
        // With write access a row has eight cells, matching the eight columns in getColumns;
        // without it a row has seven.
        boolean editable = provider.isWritable(CCP0102MeasurementComplete_.entries);
        if (editable) {
            // The entry value is read once, at the time the row is built, to count batches and to
            // build the info text.
            CCP0102EntryComplete entry = (CCP0102EntryComplete) model.getNode().getValue(CCP0102EntryComplete.class);
            row.addLayoutComponent(SearchTextField2Factory.getRecipeSearchField(true, model.getNode().getChildNamed(
                    CCP0102EntryComplete_.recipe)), DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(SearchTextField2Factory.getCustomerSearchField(true, model.getNode()
                    .getChildNamed(CCP0102EntryComplete_.customer)), DefaultTable2RowPanelLayout.LayoutType.FILL);
            // The quantity cell edits two nested child nodes: the amount and the unit of the
            // entry's quantity.
            row.addLayoutComponent(new InputComboBox2(model.getNode().getChildNamed(new DtoField[]{CCP0102EntryComplete_.quantity,
                    QuantityComplete_.quantity}), model.getNode().getChildNamed(new DtoField[]{CCP0102EntryComplete_.quantity,
                    QuantityComplete_.unit}), InputComboBox.InputComboBoxType.PRICE_DOUBLE),
                    DefaultTable2RowPanelLayout.LayoutType.FIX);
            row.addLayoutComponent(new CheckBox(model.getNode().getChildNamed(CCP0102EntryComplete_.produced)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            // Only batches with at least one measurement are counted. For example, three batches
            // with one of them empty gives 2.
            int batchCount = 0;
            for (CCP0102BatchComplete batch : entry.getBatches()) {
                if (!batch.getMeasurements().isEmpty()) {
                    batchCount++;
                }
            }
            row.addLayoutComponent(new TextLabel(batchCount + ""), DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(new CheckBoxRO(model.getNode().getChildNamed(CCP0102EntryComplete_.complete)),
                    DefaultTable2RowPanelLayout.LayoutType.FIX);
            InfoButton infoButton = new InfoButton();
            infoButton.installStringViewer(createHeatingText(entry));
            row.addLayoutComponent(infoButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
            // The delete button removes this row's node from the entries node.
            row.addLayoutComponent(new DeleteButton(
                    (source, x, y) -> table.getModel().getNode().removeChild(model.getNode(), 0)),
                    DefaultTable2RowPanelLayout.LayoutType.FIX);
        } else {
            CCP0102EntryComplete entry = (CCP0102EntryComplete) model.getNode().getValue(CCP0102EntryComplete.class);
            // Read-only cells render through registry converters: the recipe's current variant,
            // the customer, the quantity with two decimals and the produced flag.
            row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(new DtoField[]{CCP0102EntryComplete_.recipe,
                    RecipeComplete_.currentVariant}), ConverterRegistry.getConverter(RecipeVariantConverter.class)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(CCP0102EntryComplete_.customer),
                    ConverterRegistry.getConverter(CustomerConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(CCP0102EntryComplete_.quantity),
                    ConverterRegistry.getConverter(QuantityConverter2Decimal.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(new TextLabel(model.getNode().getChildNamed(CCP0102EntryComplete_.produced),
                    ConverterRegistry.getConverter(BooleanConverter.class)), DefaultTable2RowPanelLayout.LayoutType.FILL);
            // This count includes every batch, whether or not it has measurements.
            row.addLayoutComponent(new TextLabel(entry.getBatches().size() + ""), DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(new CheckBoxRO(model.getNode().getChildNamed(CCP0102EntryComplete_.complete)),
                    DefaultTable2RowPanelLayout.LayoutType.FIX);
            InfoButton infoButton = new InfoButton();
            infoButton.installStringViewer(createHeatingText(entry));
            row.addLayoutComponent(infoButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
        }
        return row;
    }

    /**
     * Returns the start time when it is set, otherwise the end time, which may also be null.
     */
    private Timestamp getMeasureTime(CCP0102BatchMeasurementComplete measurement) {
        if (measurement.getMeasureTimeStart() != null) {
            return measurement.getMeasureTimeStart();
        } else {
            return measurement.getMeasureTimeEnd();
        }
    }

    /**
     * Returns the start temperature when it is set, otherwise the end temperature, which may also
     * be null.
     */
    private Double getMeasureTemperature(CCP0102BatchMeasurementComplete measurement) {
        if (measurement.getTemperatureStart() != null) {
            return measurement.getTemperatureStart();
        } else {
            return measurement.getTemperatureEnd();
        }
    }

    /**
     * Returns the elapsed seconds, or 0 when either timestamp is missing. The milliseconds are
     * divided by 1000.0, so fractions of a second are kept. Example: 90500 ms gives 90.5.
     */
    private double getMeasurementDuration(CCP0102BatchMeasurementComplete measurement) {
        Timestamp startTime = measurement.getMeasureTimeStart();
        Timestamp endTime = measurement.getMeasureTimeEnd();
        if (startTime != null && endTime != null) {
            return (endTime.getTime() - startTime.getTime()) / 1000.0;
        }
        return 0d;
    }

    /**
     * Builds the text as HTML: a heading, then for each batch a bold label and one bulleted list
     * per measurement. Measurement types outside the three branches below produce an empty list.
     */
    private String createHeatingText(CCP0102EntryComplete entry) {
        String text = "<html>";
        text += "<b>Heating/Chilling Process</b><br/>";
        UserConverter userConverter = ConverterRegistry.getConverter(UserConverter.class);
        DateTimeConverter dateConverter = ConverterRegistry.getConverter(DateTimeConverter.class);
        FormattedDoubleConverter1Decimals numberConverter = ConverterRegistry
                .getConverter(FormattedDoubleConverter1Decimals.class);
        for (CCP0102BatchComplete batch : entry.getBatches()) {
            text += "<b>Batch</b><br/>";
            for (CCP0102BatchMeasurementComplete measurement : batch.getMeasurements()) {
                text += "<ul>";
                // The heating branch shows a duration and formats the temperature with one
                // decimal. The fast-chill branches print the temperature Double directly.
                if (measurement.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.Heating) {

                    text += "<li>Heating Time: "
                            + dateConverter.convert(getMeasureTime(measurement), null) + "</li>";
                    // The duration is given in seconds, and it is 0.0 when either timestamp is
                    // missing.
                    text += "<li>Heating Duration: " + getMeasurementDuration(measurement) + " sec</li>";
                    text += "<li>Heating Core Temperature: "
                            + numberConverter.convert(getMeasureTemperature(measurement), null) + " " + Words.Degree + "C</li>";
                    text += "<li>Heating User: " + userConverter.convert(measurement.getUser(), null)
                            + "</li>";
                    // Comments go through createString, so a blank comment shows as "-" and markup
                    // characters in the comment cannot break the HTML.
                    text += "<li>Heating Comment: " + createString(measurement.getCommentText()) + "</li>";
                } else if (measurement.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.FastChillBegin) {
                    text += "<li>Fast Chill Begin Time: "
                            + dateConverter.convert(getMeasureTime(measurement), null) + "</li>";
                    text += "<li>Fast Chill Begin Temperature: " + getMeasureTemperature(measurement) + " " + Words.Degree + "C</li>";
                    text += "<li>Fast Chill User: " + userConverter.convert(measurement.getUser(), null) + "</li>";
                    text += "<li>Fast Chill Begin Comment: " + createString(measurement.getCommentText()) + "</li>";
                } else if (measurement.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.FastChillEnd) {
                    text += "<li>Fast Chill End Time: "
                            + dateConverter.convert(getMeasureTime(measurement), null) + "</li>";
                    text += "<li>Fast Chill End Temperature: " + getMeasureTemperature(measurement) + " " + Words.Degree + "C</li>";
                    text += "<li>Fast Chill End: " + userConverter.convert(measurement.getUser(), null) + "</li>";
                    text += "<li>Fast Chill End Comment: " + createString(measurement.getCommentText()) + "</li>";
                }
                text += "</ul>";
            }
            // A line break separates one batch from the next.
            text += "<br/>";
        }
        text += "</html>";
        return text;
    }

    /**
     * Returns "-" for blank input and otherwise escapes &, < and > for HTML. The & is replaced
     * first, because doing it later would escape the & inside the &lt; and &gt; just added. For
     * example, a<b&c becomes a&lt;b&amp;c.
     */
    private String createString(String value) {
        if (StringUtil.isBlank(value)) {
            return "-";
        } else {
            return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }
}
