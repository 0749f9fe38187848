/*
 * Shows the recipe entries of a measurement record in a table, one row per entry, either editable
 * or read-only. setNode binds the table model to the record's entries child node. getColumns
 * declares the headers and widths, and generateView builds each row's widgets in the same column
 * order. Both decide editability from the write right on the entries field, which also adds a
 * delete column. The add button inserts a new entry node, and each row's info button shows an HTML
 * summary of the entry's batch measurements, built by createHeatingText and its helpers.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05.details;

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
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel is typed to OPRP05MeasurementLight, yet every row it renders reads its node value as a
 * CCP0102EntryComplete taken from the children of the entries field.
 */
public class MeasurementDetailsPanel2 extends TableDetailsPanel<OPRP05MeasurementLight> {

    /**
     * The title is set only after the base panel has been built with the editor and rights
     * provider.
     */
    public MeasurementDetailsPanel2(final RowEditor<OPRP05MeasurementLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.Recipes);
    }

    /**
     * Returns seven columns when the entries field is read-only and eight when it is writable, the
     * eighth holding the delete button.
     */
    @Override
    public List<TableColumnInfo> getColumns(final boolean add) {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // This check must give the same answer as the one in generateView, or the header and the
        // row components would differ in count.
        boolean editable = this.provider.isWritable(CCP0102MeasurementComplete_.entries);
        columns.add(new TableColumnInfo(Words.Recipe, null, null, null, "", 40));
        columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 40));
        // The quantity column is as wide as InputComboBox2's preferred width for this panel, so
        // that the combo box in editable rows fits.
        columns.add(new TableColumnInfo(Words.Quantity, null, null, null, "",
                InputComboBox2.getPreferredWidth(this, 11)));
        columns.add(new TableColumnInfo(Words.Produced, null, null, null, "", 75));
        columns.add(new TableColumnInfo(Words.Batches, null, null, null, "", 60));
        columns.add(new TableColumnInfo(Words.Complete, null, null, null, "", 60));
        columns.add(new TableColumnInfo(Words.Details, null, null, null, "", 60));
        if (editable) {
            // The delete column is the small delete button's width plus one cell padding on each
            // side; for example, a padding of 3 adds 6 to the button width.
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "",
                    DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * this.table.getCellPadding()));
        }
        // Only the recipe and customer columns get a nonzero expansion weight, 0.75 and 0.25. The
        // remaining columns keep their set widths.
        columns.get(0).setxExpand(0.75);
        columns.get(1).setxExpand(0.25);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);
        columns.get(4).setxExpand(0.0);
        columns.get(5).setxExpand(0.0);
        columns.get(6).setxExpand(0.0);
        // Index 7 exists only when the delete column was added above, so this guard must match the
        // one before it.
        if (editable) {
            columns.get(7).setxExpand(0.0);
        }

        return columns;
    }

    @Override
    public void configTable(final Table2 table) {
        table.setRequestFocusOnAdd(true);
        table.setOverrideName(CCP0102MeasurementComplete_.entries);
        table.setUseWriteAccessRight(true);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(final int x, final int y, final Button source) {
        CCP0102EntryComplete entry = new CCP0102EntryComplete();
        // The new entry gets a client id from ADTO.getNextId.
        entry.setClientOId(ADTO.getNextId());
        entry.setComplete(false);
        entry.setProduced(true);
        // The quantity starts at 0.0 in the default customs penalty unit from the panel's
        // settings.
        entry.setQuantity(new QuantityComplete(0.0, this.settings.getDefaultCustomsPenaltyUnit()));
        Node<CCP0102EntryComplete> child = INodeCreator.getDefaultImpl().getNode4DTO(entry, true, false);
        // The table model's node is the entries child set in setNode, so setNode must have run
        // before the add button is used.
        this.table.getModel().getNode().addChild(child, 0L);
    }

    @Override
    public void childRemoved() {
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        this.table.getModel().setNode(node.getChildNamed(CCP0102MeasurementComplete_.entries));
    }

    @Override
    public Table2RowPanel generateView(final Table2RowModel model, final boolean isHeader) {
        DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
        boolean editable = this.provider.isWritable(CCP0102MeasurementComplete_.entries);
        if (editable) {
            // The entry value is read once and used for the batch count and the info text. The
            // editors below bind to child nodes instead.
            CCP0102EntryComplete entry = (CCP0102EntryComplete) model.getNode().getValue(
                    CCP0102EntryComplete.class);
            row.addLayoutComponent(
                    SearchTextField2Factory
                            .getRecipeSearchField(true,
                                    model.getNode().getChildNamed(CCP0102EntryComplete_.recipe)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(
                    SearchTextField2Factory.getCustomerSearchField(true,
                            model.getNode().getChildNamed(CCP0102EntryComplete_.customer)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(
                    new InputComboBox2(
                            model.getNode().getChildNamed(
                                    new DtoField[]{CCP0102EntryComplete_.quantity, QuantityComplete_.quantity}),
                            model.getNode().getChildNamed(
                                    new DtoField[]{CCP0102EntryComplete_.quantity, QuantityComplete_.unit}),
                            InputComboBox.InputComboBoxType.PRICE_DOUBLE),
                            DefaultTable2RowPanelLayout.LayoutType.FIX);
            row.addLayoutComponent(
                    new CheckBox(model.getNode().getChildNamed(CCP0102EntryComplete_.produced)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            // only batches that already have measurements are counted
            int batchCount = 0;
            for (CCP0102BatchComplete batch : entry.getBatches()) {
                if (!batch.getMeasurements().isEmpty()) {
                    batchCount++;
                }
            }
            // For example, if three batches exist and one has no measurements, this shows 2, while
            // the read-only branch shows 3 because it counts every batch.
            row.addLayoutComponent(new TextLabel("" + batchCount),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(
                    new CheckBoxRO(model.getNode().getChildNamed(CCP0102EntryComplete_.complete)),
                    DefaultTable2RowPanelLayout.LayoutType.FIX);
            InfoButton infoButton = new InfoButton();
            // The HTML is built once, when the row is created, so the info text changes only when
            // the row is generated again.
            infoButton.installStringViewer(this.createHeatingText(entry));
            row.addLayoutComponent(infoButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
            // Removes this row's node from the entries node that the table shows.
            row.addLayoutComponent(new DeleteButton((source, x, y) -> {
                this.table.getModel().getNode().removeChild(model.getNode(), 0L);
            }), DefaultTable2RowPanelLayout.LayoutType.FIX);
        } else {
            // The read-only branch shows the same fields as labels through converters, in the same
            // column order but without the delete column.
            CCP0102EntryComplete entry = (CCP0102EntryComplete) model.getNode().getValue(
                    CCP0102EntryComplete.class);
            // The recipe is shown through its current variant, formatted by the recipe variant
            // converter.
            row.addLayoutComponent(
                    new TextLabel(model.getNode().getChildNamed(new DtoField[]{CCP0102EntryComplete_.recipe,
                            RecipeComplete_.currentVariant}), ConverterRegistry.getConverter(RecipeVariantConverter.class)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(
                    new TextLabel(model.getNode().getChildNamed(CCP0102EntryComplete_.customer),
                            ConverterRegistry.getConverter(CustomerConverter.class)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(
                    new TextLabel(model.getNode().getChildNamed(CCP0102EntryComplete_.quantity),
                            ConverterRegistry.getConverter(QuantityConverter2Decimal.class)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(
                    new TextLabel(model.getNode().getChildNamed(CCP0102EntryComplete_.produced),
                            ConverterRegistry.getConverter(BooleanConverter.class)),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(
                    new TextLabel("" + entry.getBatches().size()),
                    DefaultTable2RowPanelLayout.LayoutType.FILL);
            row.addLayoutComponent(
                    new CheckBoxRO(model.getNode().getChildNamed(CCP0102EntryComplete_.complete)),
                    DefaultTable2RowPanelLayout.LayoutType.FIX);
            InfoButton infoButton = new InfoButton();
            infoButton.installStringViewer(this.createHeatingText(entry));
            row.addLayoutComponent(infoButton, DefaultTable2RowPanelLayout.LayoutType.FIX);
        }
        return row;
    }

    /**
     * Uses the start time when one is set and otherwise the end time. The result is null when both
     * are missing.
     */
    private Timestamp getMeasureTime(final CCP0102BatchMeasurementComplete measurement) {
        if (measurement.getMeasureTimeStart() != null) {
            return measurement.getMeasureTimeStart();
        }
        return measurement.getMeasureTimeEnd();
    }

    /**
     * Uses the start temperature when one is set and otherwise the end temperature. The result is
     * null when both are missing.
     */
    private Double getMeasureTemperature(final CCP0102BatchMeasurementComplete measurement) {
        if (measurement.getTemperatureStart() != null) {
            return measurement.getTemperatureStart();
        }
        return measurement.getTemperatureEnd();
    }

    /**
     * Gives 0.0 when either time is missing. The result is negative when the end time lies before
     * the start time.
     */
    private double getMeasurementDuration(final CCP0102BatchMeasurementComplete measurement) {
        Timestamp startTime = measurement.getMeasureTimeStart();
        Timestamp endTime = measurement.getMeasureTimeEnd();
        if (startTime != null && endTime != null) {
            // The millisecond difference is divided by 1000.0, so fractions of a second are
            // kept. For example, 90500 ms gives 90.5.
            return (endTime.getTime() - startTime.getTime()) / 1000.0;
        }
        return 0.0;
    }

    /**
     * Builds an HTML string with one section per batch and one bullet list per measurement. Only
     * the Heating, FastChillBegin and FastChillEnd types add items, so any other type yields an
     * empty list.
     */
    private String createHeatingText(final CCP0102EntryComplete entry) {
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
                // Each type reads its time and temperature through getMeasureTime and
                // getMeasureTemperature, so a missing start value falls back to the end value.
                if (measurement.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.Heating) {
                    text += "<li>Heating Time: " + dateConverter.convert(this.getMeasureTime(measurement), null) + "</li>";
                    // The duration is appended as a plain double; for example, a missing start or
                    // end time prints 0.0 sec.
                    text += "<li>Heating Duration: " + this.getMeasurementDuration(measurement) + " sec</li>";
                    // The heating temperature goes through the one-decimal number converter. The
                    // fast chill temperatures below are appended as the Double itself, so 3.25
                    // appears as 3.25 and a null appears as the text null.
                    text += "<li>Heating Core Temperature: "
                            + numberConverter.convert(this.getMeasureTemperature(measurement), null) + " " + Words.Degree
                            + "C</li>";
                    text += "<li>Heating User: " + userConverter.convert(measurement.getUser(), null) + "</li>";
                    // Comment text is free text placed inside HTML, so it passes through
                    // createString, which escapes it and replaces a blank comment with a dash.
                    text += "<li>Heating Comment: " + this.createString(measurement.getCommentText()) + "</li>";
                } else if (measurement.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.FastChillBegin) {
                    text += "<li>Fast Chill Begin Time: " + dateConverter.convert(this.getMeasureTime(measurement), null)
                            + "</li>";
                    text += "<li>Fast Chill Begin Temperature: " + this.getMeasureTemperature(measurement) + " "
                            + Words.Degree + "C</li>";
                    text += "<li>Fast Chill User: " + userConverter.convert(measurement.getUser(), null) + "</li>";
                    text += "<li>Fast Chill Begin Comment: " + this.createString(measurement.getCommentText()) + "</li>";
                } else if (measurement.getBatchMeasurementType() == CCP0102BatchMeasurementTypeE.FastChillEnd) {
                    text += "<li>Fast Chill End Time: " + dateConverter.convert(this.getMeasureTime(measurement), null)
                            + "</li>";
                    text += "<li>Fast Chill End Temperature: " + this.getMeasureTemperature(measurement) + " "
                            + Words.Degree + "C</li>";
                    text += "<li>Fast Chill End: " + userConverter.convert(measurement.getUser(), null) + "</li>";
                    text += "<li>Fast Chill End Comment: " + this.createString(measurement.getCommentText()) + "</li>";
                }
                text += "</ul>";
            }
            text += "<br/>";
        }
        text += "</html>";
        return text;
    }

    /**
     * Returns "-" for blank text. Otherwise it escapes the three HTML-special characters so the
     * text shows literally inside the info viewer.
     */
    private String createString(final String t) {
        if (StringUtil.isBlank(t)) {
            return "-";
        }
        // The ampersand is replaced first so that the entities added afterwards are not escaped
        // again; for example, "a<b & c" becomes "a&lt;b &amp; c", whereas replacing it last would
        // turn "&lt;" into "&amp;lt;".
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

}
