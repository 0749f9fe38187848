/*
 * Shows a details table of critical-control-point entries for a measurement, one row per entry.
 * Each row holds the recipe variant, the batch count, a read-only completion checkbox and an info
 * button. getColumns sets up the four column headers, and generateView fills each row in that same
 * order. Clicking the info button shows HTML text that createHeatingText builds from every batch
 * of the entry, with one heating list and one fast-chill list per batch.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp.details;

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
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class MeasurementDetailsPanel extends TableDetailsPanel<CCPMeasurementLight> {

	public MeasurementDetailsPanel(RowEditor<CCPMeasurementLight> editor, RDProvider provider) {
		super(editor, provider, false);
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		// Columns are returned in display order and must match the order in which generateView
		// adds components to a row.
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.RECIPE, null, null, null, "", 40));
		columns.add(new TableColumnInfo(Words.BATCHES, null, null, null, "", 60));
		columns.add(new TableColumnInfo(Words.COMPLETE, null, null, null, "", 60));
		columns.add(new TableColumnInfo("Details", null, null, null, "", 60));

		// Only the recipe column takes extra horizontal space (expand factor 1); the other three
		// stay at their fixed size with factor 0.
		columns.get(0).setxExpand(1D);
		columns.get(1).setxExpand(0D);
		columns.get(2).setxExpand(0D);
		columns.get(3).setxExpand(0D);
		return columns;
	}

	@Override
	public void configTable(Table2 table) {
		// When a row is added, the table asks for focus on it.
		table.setRequestFocusOnAdd(true);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
	}

	@Override
	public void childRemoved() {
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		DefaultTable2RowPanel row = new DefaultTable2RowPanel(model);
		// The recipe label is bound to the entry's recipe and then its current variant, and
		// RecipeVariantConverter turns that into display text.
		row.addLayoutComponent(
				new TextLabel(model.getNode().getChildNamed(CCPEntryComplete_.recipe, RecipeComplete_.currentVariant),
						ConverterRegistry.getConverter(RecipeVariantConverter.class)),
				LayoutType.FILL);
		// The node's value is cast to CCPEntryComplete; its batch list feeds both the count label
		// and the info text.
		CCPEntryComplete entry = (CCPEntryComplete) model.getNode().getValue(CCPEntryComplete.class);
		// The count is the plain size of the batch list, so three batches show as "3" and an empty
		// list shows "0".
		row.addLayoutComponent(new TextLabel(entry.getBatches().size() + ""), LayoutType.FILL);
		// The checkbox is bound to the entry's complete child node and is read-only, so it only
		// reflects the stored flag.
		row.addLayoutComponent(new CheckBoxRO(model.getNode().getChildNamed(CCPEntryComplete_.complete)), LayoutType.FIX);
		InfoButton infoButton = new InfoButton();
		// The info text is built once, when the row is created, so later changes to the batches
		// are not reflected until the row is generated again.
		infoButton.installStringViewer(createHeatingText(entry));
		row.addLayoutComponent(infoButton, LayoutType.FIX);
		return row;
	}

	@SuppressWarnings("unchecked")
	private String createHeatingText(CCPEntryComplete entry) {

		// The result is Swing-style HTML: a bold title, then one block per batch. With no batches,
		// only the title appears between the html tags.
		String text = "<html>";
		text += "<b>Heating/Chilling Process</b><br/>";
		// The converters are fetched once, before the loop, and reused for every batch.
		UserConverter userConverter = ConverterRegistry.getConverter(UserConverter.class);
		DateTimeConverter dateConverter = ConverterRegistry.getConverter(DateTimeConverter.class);
		FormattedDoubleConverter1Decimals numberConverter = ConverterRegistry
				.getConverter(FormattedDoubleConverter1Decimals.class);
		for (CCPBatchComplete batch : entry.getBatches()) {
			text += "<b>Batch</b><br/><ul>";
			// Heating time and core temperature go through the date and one-decimal converters;
			// the duration is appended as the raw seconds value.
			text += "<li>Heating Time: " + dateConverter.convert(batch.getHeatingMeasureTime(), null) + "</li>";
			text += "<li>Heating Duration [s]: " + batch.getHeatingSeconds() + "</li>";
			// The U+02DA ring-above character is used as the degree mark after every temperature.
			text += "<li>Heating Core Temperature: " + numberConverter.convert(batch.getHeatingCoreTemperature(), null) + " \u02daC</li>";
			text += "<li>Heating User: " + userConverter.convert(batch.getHeatingUser(), null) + "</li>";
			text += "<li>Heating Comment" + batch.getHeatingComment() + "</li>";
			text += "</ul><ul>";
			text += "<li>Fast Chill Begin Time: " + dateConverter.convert(batch.getFastChillBeginTime(), null) + "</li>";
			// The fast-chill begin and end temperatures are concatenated directly, without the
			// one-decimal converter, so they show Java's default number text.
			text += "<li>Fast Chill Begin Temperature: " + batch.getFastChillBeginTemperature() + " \u02daC</li>";
			text += "<li>Fast Chill User: " + userConverter.convert(batch.getFastChillBeginUser(), null) + "</li>";
			text += "<li>Fast Chill End Time: " + dateConverter.convert(batch.getFastChillEndTime(), null) + "</li>";
			text += "<li>Fast Chill End Temperature: " + batch.getFastChillEndTemperature() + " \u02daC</li>";
			text += "<li>Fast Chill End: " + userConverter.convert(batch.getFastChillEndUser(), null) + "</li>";
			text += "<li>Fast Chill Comment" + batch.getFastChillComment() + "</li>";
			text += "</ul>";
			text += "<br/>";
		}

		text += "</html>";
		return text;
	}

}
