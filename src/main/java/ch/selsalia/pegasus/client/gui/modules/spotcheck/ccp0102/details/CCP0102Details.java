/*
 * Shows the entries of a spot-check review as a table, limited to either the reviewed or the
 * unreviewed entries, and lets the user check or correct each production batch's heating and
 * fast-chill measurements. setNodes filters the review's entries into a view node that feeds the
 * table; each row is built by TableRowImpl, which shows read-only labels for reviewed rows and
 * editable fields for the others. The row validation compares temperatures and durations against
 * product-group and quality-settings limits, colours the cells and writes the result back into the
 * entry's reviewed flag. getColumns and the row Layout must agree on column order, including the
 * optional quantity column.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.ccp0102.details;

import ch.selsalia.pegasus.client.converter.CCP0102MeasurementConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.RecipeConverter;
import ch.selsalia.pegasus.client.converter.RecipeProductGroupConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.TableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.RecipeProductGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchMeasurementComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchMeasurementComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102BatchMeasurementTypeE;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102SpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Detail table for one review; the checked flag picks which half of its entries is listed and also
 * which access name the rows' check boxes use.
 */
public class CCP0102Details extends TableDetailsPanel<CCP0102SpotCheckReviewLight> {

	private static final long serialVersionUID = 1L;
	/**
	 * True for the panel listing reviewed entries, false for the one listing the rest; setNodes
	 * compares each entry's reviewed flag against it.
	 */
	private final boolean checked;

	/**
	 * The checked flag also sets the title prefix, so the two panels built for one review are told
	 * apart on screen.
	 */
	public CCP0102Details(RowEditor<CCP0102SpotCheckReviewLight> editor, RDProvider provider, boolean checked) {
		super(editor, provider);
		this.checked = checked;
		if (checked) {
			setTitleText("Valid - " + Words.DetailedView);
		} else {
			setTitleText("Invalid - " + Words.DetailedView);
		}
	}

	@Override
	public void setNode(Node<?> node) {
		// Every node handed in goes through the same filtering as a reset, so the table never
		// shows the unfiltered entry list.
		setNodes(node);
	}

	@Override
	public void resetParagraph() {
		// Rebuilds the filtered view from the editor's current model node; this drops any row
		// components, which are rebuilt from the node values.
		setNodes(editor.getModel().getNode());
	}

	/**
	 * Copies into a fresh view node only the entries whose reviewed flag matches this panel's
	 * checked flag, then hands that node to the table model.
	 */
	private void setNodes(Node<?> node) {
		ViewNode entries = new ViewNode("ok-entries");
		// The fail-safe iterator is used while walking the review's entries child; each child is
		// cast to a review entry node without a type check.
		Iterator<Node<?>> it = node.getChildNamed(CCP0102SpotCheckReviewComplete_.entries).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<CCP0102SpotCheckReviewEntryComplete> entry = (Node<CCP0102SpotCheckReviewEntryComplete>) it.next();
			// A null reviewed flag counts as false, so entries that were never reviewed land in
			// the unreviewed panel.
			boolean reviewed = Boolean.TRUE
					.equals(entry.getValue().getReviewed());
			if (reviewed == checked) {
				// Each matching entry is added with position argument 0; the entry nodes
				// themselves are reused, not copied.
				entries.addChild(entry, 0);
			}
		}
		table.getModel().setNode(entries);
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();

		return rets;
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean add) {
		// Builds the header list; its order and count must match the order in which
		// Layout.layoutContainer places row components, column by column.
		List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
		// The quality settings are read once per call from the node toolkit, so a change to the
		// batch-quantity setting only shows after the columns are rebuilt.
		QualitySettingsComplete qualitySettings = NodeToolkit.getAffixClass(QualitySettingsComplete.class).getValue();
		headers.add(new TableColumnInfo(0, Words.Date, TableColumnInfo.dateTimeColumnWidth));
		// Columns with weight 0.25 take part of any extra width up to Integer.MAX_VALUE; the fixed
		// ones keep their given width.
		headers.add(new TableColumnInfo(0.25d, Words.RecipeName, 0, Integer.MAX_VALUE, 250));
		headers.add(new TableColumnInfo(0, Words.Group, 50));
		headers.add(new TableColumnInfo(0, Words.Produced, 50));
		// The quantity column exists only when the settings flag is TRUE; Layout then shifts every
		// later column by one, so both places test the same flag.
		if (Boolean.TRUE.equals(qualitySettings.getUseRecipeBatchQuantity())) {
			headers.add(new TableColumnInfo(0, "Quantity", 135));
		}
		headers.add(new TableColumnInfo(0, "Produced Date", 160));
		headers.add(new TableColumnInfo(0, "Heating Date", 160));
		headers.add(new TableColumnInfo(0, "Heating Temp", 75));
		headers.add(new TableColumnInfo(0, "Heating Duration", 75));
		headers.add(new TableColumnInfo(0, "Heating End Temp", 75));
		headers.add(new TableColumnInfo(0.25d, "Heating Comment", 100, Integer.MAX_VALUE, 100));
		headers.add(new TableColumnInfo(0, "User", 100));
		headers.add(new TableColumnInfo(0, "Fast Chill Begin", 160));
		headers.add(new TableColumnInfo(0, "Fast Chill Temp", 75));
		headers.add(new TableColumnInfo(0, "Fast Chill User", 100));
		headers.add(new TableColumnInfo(0, "Fast Chill End", 160));
		headers.add(new TableColumnInfo(0, "Fast Chill Duration", 75));
		headers.add(new TableColumnInfo(0, "Fast Chill Temp", 75));
		headers.add(new TableColumnInfo(0, "Fast Chill User", 100));
		headers.add(new TableColumnInfo(0.25d, "Fast Chill Comment", 100, Integer.MAX_VALUE, 100));
		headers.add(new TableColumnInfo(0.25d, Words.QualityComment, 0, Integer.MAX_VALUE, 150));
		// The reviewed column fits a check box plus the cell padding on both sides, matching how
		// Layout insets the approve box.
		headers.add(new TableColumnInfo(0, Words.Reviewed,
				TableColumnInfo.checkBoxColumnWith + 2 * table.getCellPadding()));
		return headers;
	}

	@Override
	public void configTable(Table2 table) {
		// Applies fixed table options: sorting on column index 2, which getColumns fills with the
		// group.
		table.setDontUseScrollBar(15);
		table.setSortedColumn(2);
		table.setSortDirection(false);
	}

	@Override
	public void addButtonPressed(int x, int y, Button source) {
	}

	@Override
	public void childRemoved() {
		// Revalidates the surrounding editor after a row disappears, so its size and layout follow
		// the shorter table.
		editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
		// Each data or header row is drawn by a TableRowImpl with the first control skin.
		Table2RowPanel p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	/**
	 * One table row built from a review entry node; reviewed entries get read-only labels and
	 * unreviewed ones (correction rows) get editable text and date fields bound to the batch
	 * measurements.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;

		/**
		 * Fixed at construction: true when the entry was not reviewed at that moment; it decides
		 * labels versus editable fields for the row's whole life.
		 */
		private final boolean isCorrection;

		/**
		 * Whole-number format shared by the constructor and validateCCP for seconds and minutes,
		 * so 90.6 minutes shows as "91min".
		 */
		private final DecimalFormat dfSec;

		private TextLabel measurement;

		private TextLabel recipe;
		private TextLabel recipeGroup;

		private RDCheckBox produced;
		/**
		 * These cells are TextLabels on reviewed rows and DateTimeTextFields on correction rows,
		 * hence the Component type and the casts below.
		 */
		private Component producedDate;
		private Component producedTime;

		private Component quantity;
		/**
		 * Each of these stays null when no matching field is built; layout and focus code test for
		 * null or for the interface before use.
		 */
		private Component heatingDate;
		private Component heatingTime;
		private Component heatingTemp;
		private Component heatingDuration;
		private Component heatingTempEnd;
		private TextLabel heatingComment;
		private TextLabel heatingUser;

		private Component fastChillBeginDate;
		private Component fastChillBeginTime;
		private Component fastChillBeginTemp;
		private TextLabel fastChillBeginUser;
		private Component fastChillEndDate;
		private Component fastChillEndTime;
		private TextLabel fastChillDuration;
		private Component fastChillEndTemp;

		private TextLabel fastChillEndUser;
		private TextLabel fastChillEndComment;

		private TextField reviewComment;

		private RDCheckBox approved;

		private final QualitySettingsComplete qualitySettings;

		/**
		 * Set only at the end of the constructor; validateCCP returns at once until then, because
		 * field listeners can fire while later fields are still null.
		 */
		private boolean init = false;

		public TableRowImpl(Table2RowModel m) {
			super(m);
			// Settings are read once per row and reused by the layout to decide whether the
			// quantity column is present.
			qualitySettings = NodeToolkit.getAffixClass(QualitySettingsComplete.class).getValue();
			// A null or false reviewed flag makes the row a correction row.
			isCorrection = !Boolean.TRUE
					.equals(m.getNode().getChildNamed(CCP0102SpotCheckReviewEntryComplete_.reviewed).getValue());
			// The position child holds the CCP entry (recipe, produced flag, not-produced date and
			// user); the batch child holds the measurements read below.
			Node<CCP0102EntryComplete> entryNode = (Node<CCP0102EntryComplete>) m.getNode()
					.getChildNamed(CCP0102SpotCheckReviewEntryComplete_.position);
			Node<CCP0102BatchComplete> batchNode = (Node<CCP0102BatchComplete>) m.getNode()
					.getChildNamed(CCP0102SpotCheckReviewEntryComplete_.batch);
			if (batchNode != null && batchNode.getChildNamed(CCP0102BatchComplete_.measurements) != null) {
				Iterator<Node<?>> it = batchNode.getChildNamed(CCP0102BatchComplete_.measurements)
						.getFailSafeChildIterator();
				while (it.hasNext()) {
					it.next();
				}
			}

			// The first cell shows the review entry's measurement through its converter; recipe
			// and group follow the entry's recipe to its current variant's product group.
			measurement = new TextLabel(m.getNode().getChildNamed(CCP0102SpotCheckReviewEntryComplete_.measurement),
					ConverterRegistry.getConverter(CCP0102MeasurementConverter.class));
			recipe = new TextLabel(entryNode.getChildNamed(CCP0102EntryComplete_.recipe),
					ConverterRegistry.getConverter(RecipeConverter.class));
			recipeGroup = new TextLabel(entryNode.getChildNamed(CCP0102EntryComplete_.recipe,
					RecipeComplete_.currentVariant, RecipeVariantLight_.productGroup),
					ConverterRegistry.getConverter(RecipeProductGroupConverter.class));
			produced = new RDCheckBox(provider);
			// In the reviewed panel the produced box is governed by the CORRECTIONS access name
			// instead of its default.
			if (checked) {
				produced.setOverrideName(CCP0102SpotCheckAccess.CORRECTIONS);
			}
			produced.setNode(entryNode.getChildNamed(CCP0102EntryComplete_.produced));
			// Shared day-month-year and hour-minute format for every read-only time label in this
			// row; each such label gets an "h" suffix.
			SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm");
			// Correction rows split the not-produced timestamp into a day-time field and a date
			// field, both bound to the same node.
			if (isCorrection) {
				producedTime = new DateTimeTextField(entryNode.getChildNamed(CCP0102EntryComplete_.notProducedDate),
						TextFieldType.DAYTIME);
				producedDate = new DateTimeTextField(entryNode.getChildNamed(CCP0102EntryComplete_.notProducedDate),
						TextFieldType.DATE);
				((DateTimeTextField) producedTime).setPermanent(true);
				((DateTimeTextField) producedDate).setPermanent(true);
				((DateTimeTextField) producedTime).getFader().setPermanent(true);
				((DateTimeTextField) producedDate).getFader().setPermanent(true);
				// The faders start at progress 0 for produced entries and 1 otherwise, matching
				// the state the produced listener later reaches through showNotProducedDate.
				if (Boolean.TRUE.equals(entryNode.getValue().getProduced())) {
					((DateTimeTextField) producedTime).getFader().setProgress(0);
					((DateTimeTextField) producedDate).getFader().setProgress(0);
				} else {
					((DateTimeTextField) producedTime).getFader().setProgress(1);
					((DateTimeTextField) producedDate).getFader().setProgress(1);
				}
			} else {
				// Reviewed rows show the whole timestamp in producedTime alone; producedDate stays
				// an empty label.
				producedTime = new TextLabel();
				producedDate = new TextLabel();
				Timestamp notProducedDate = entryNode.getValue().getNotProducedDate();
				if (notProducedDate == null) {
					// A missing not-produced date falls back to the current time for display only;
					// the node value is not changed here.
					notProducedDate = new Timestamp(System.currentTimeMillis());
				}
				((TextLabel) producedTime).setText(df.format(notProducedDate) + "h");
				((TextLabel) producedTime).setPermanent(true);
				((TextLabel) producedDate).setPermanent(true);
				((TextLabel) producedTime).getFader().setPermanent(true);
				((TextLabel) producedDate).getFader().setPermanent(true);
				if (Boolean.TRUE.equals(entryNode.getValue().getProduced())) {
					((TextLabel) producedTime).getFader().setProgress(0);
					((TextLabel) producedDate).getFader().setProgress(0);
				} else {
					((TextLabel) producedTime).getFader().setProgress(1);
					((TextLabel) producedDate).getFader().setProgress(1);
				}

			}

			// A missing batch node gives a null batch, and findMeasurement then returns null for
			// every type.
			CCP0102BatchComplete batch = batchNode != null ? batchNode.getValue() : null;

			// Each lookup prefers a measurement marked as a correction over the plain one of the
			// same type.
			CCP0102BatchMeasurementComplete heatMeasure = findMeasurement(batch,
					CCP0102BatchMeasurementTypeE.Heating);
			CCP0102BatchMeasurementComplete fastChillStartMeasure = findMeasurement(batch,
					CCP0102BatchMeasurementTypeE.FastChillBegin);
			CCP0102BatchMeasurementComplete fastChillEndMeasure = findMeasurement(batch,
					CCP0102BatchMeasurementTypeE.FastChillEnd);

			if (!isCorrection) {
				heatingTime = new TextLabel();
				heatingTemp = new TextLabel();
				heatingDuration = new TextLabel();
				heatingTempEnd = new TextLabel();
				// Reviewed rows show the batch quantity as a two-decimal label; this requires a
				// batch node whenever the quantity setting is on.
				if (Boolean.TRUE.equals(qualitySettings.getUseRecipeBatchQuantity())) {
					quantity = new TextLabel(batchNode.getChildNamed(CCP0102BatchComplete_.batchQuantity),
							ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
				}
			} else {
				if (Boolean.TRUE.equals(qualitySettings.getUseRecipeBatchQuantity())) {
					// Correction rows edit quantity and unit as a pair, bound to the two children
					// of the batch quantity.
					quantity = new InputComboBox2(
							batchNode.getChildNamed(CCP0102BatchComplete_.batchQuantity, QuantityComplete_.quantity),
							batchNode.getChildNamed(CCP0102BatchComplete_.batchQuantity, QuantityComplete_.unit),
							InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);

					// The unit choice is limited to a one-element list holding the batch's current
					// unit, so only the amount can change.
					ViewNode vn = new ViewNode("");
					vn.setValue(Collections.singletonList(
							batchNode.getValue().getBatchQuantity().getUnit()), 0);
					((InputComboBox2) quantity).setPossibleUnits(vn);
				}
			}
			heatingComment = new TextLabel();
			heatingUser = new TextLabel();
			// For entries not produced, the user column first shows who marked them not produced;
			// a heating measurement found below overwrites this text.
			if (!Boolean.TRUE.equals(entryNode.getValue().getProduced())) {
				heatingUser.setText(entryNode.getValue().getNotProducedUser() != null
						? entryNode.getValue().getNotProducedUser().getUserName() + " "
								+ (this.isCorrection ? "*" : "")
						: "");
			}
			// Temperatures show at most one decimal: 72.25 shows as "72.2" and 70.0 as "70".
			DecimalFormat dfHeat = new DecimalFormat("0.#");

			dfSec = new DecimalFormat("0");
			if (heatMeasure != null) {
				// Correction rows get editable heating fields; every edit reruns validateCCP so
				// the cell colours and the reviewed flag follow the typed values.
				if (isCorrection) {
					heatingTime = new DateTimeTextField(null, TextFieldType.DAYTIME);
					heatingDate = new DateTimeTextField(null, TextFieldType.DATE);
					heatingTemp = new TextField(null, TextFieldType.DOUBLE);
					heatingDuration = new TextField(null, TextFieldType.DOUBLE);
					heatingTempEnd = new TextField(null, TextFieldType.DOUBLE);
					((TextField) heatingTemp).addTextFieldListener(field -> {
						validateCCP();
					});
					((TextField) heatingDuration).addTextFieldListener(field -> {
						validateCCP();
					});
					((TextField) heatingTempEnd).addTextFieldListener(field -> {
						validateCCP();
					});
					((TextField) heatingTime).addTextFieldListener(field -> {
						validateCCP();
					});
					((TextField) heatingDate).addTextFieldListener(field -> {
						validateCCP();
					});
					((TextField) heatingDate).setNode(INodeCreator.getDefaultImpl()
							.getNode4DTO(heatMeasure, true, false)
							.getChildNamed(CCP0102BatchMeasurementComplete_.measureTimeStart));
					((TextField) heatingTime).setNode(INodeCreator.getDefaultImpl()
							.getNode4DTO(heatMeasure, true, false)
							.getChildNamed(CCP0102BatchMeasurementComplete_.measureTimeStart));
					((TextField) heatingTemp).setNode(INodeCreator.getDefaultImpl()
							.getNode4DTO(heatMeasure, true, false)
							.getChildNamed(CCP0102BatchMeasurementComplete_.temperatureStart));
					((TextField) heatingDuration).setText(
							dfSec.format(getDurationSeconds(heatMeasure.getMeasureTimeStart(), heatMeasure.getMeasureTimeEnd())));
					((TextField) heatingTempEnd).setNode(INodeCreator.getDefaultImpl()
							.getNode4DTO(heatMeasure, true, false)
							.getChildNamed(CCP0102BatchMeasurementComplete_.temperatureEnd));
				} else {
					((TextLabel) heatingTime).setText(df.format(getMeasureTime(heatMeasure)) + "h");
					// The start temperature is shown when present, otherwise the end temperature.
					if (heatMeasure.getTemperatureStart() != null) {
						((TextLabel) heatingTemp).setText(dfHeat.format(heatMeasure.getTemperatureStart()) + "\u00B0C");
					} else {
						((TextLabel) heatingTemp).setText(dfHeat.format(heatMeasure.getTemperatureEnd()) + "\u00B0C");
					}

					((TextLabel) heatingTempEnd).setText(dfHeat.format(heatMeasure.getTemperatureEnd()) + "\u00B0C");
					((TextLabel) heatingDuration).setText(
							dfSec.format(getDurationSeconds(heatMeasure.getMeasureTimeStart(), heatMeasure.getMeasureTimeEnd()))
									+ "s");
				}
				heatingComment.setText(heatMeasure.getCommentText());
				// The heating user is read without a null check, so a heating measurement is
				// expected to carry its user.
				heatingUser.setText(heatMeasure.getUser().getUserName() + " " + (this.isCorrection ? "*" : ""));
			} else {
				// Without a heating measurement every heating cell is an empty label, on
				// correction rows too, and heatingDate stays null.
				heatingTime = new TextLabel();
				heatingTemp = new TextLabel();
				heatingDuration = new TextLabel();
				heatingTempEnd = new TextLabel();
			}

			// Correction rows always get editable fast-chill start fields, even without a start
			// measurement; they remain unbound until one is found.
			if (isCorrection) {
				fastChillBeginTime = new DateTimeTextField(null, TextFieldType.DAYTIME);
				fastChillBeginDate = new DateTimeTextField(null, TextFieldType.DATE);
				fastChillBeginTemp = new TextField(null, TextFieldType.DOUBLE);
				((TextField) fastChillBeginTime).addTextFieldListener(field -> {
					validateCCP();
				});
				((TextField) fastChillBeginDate).addTextFieldListener(field -> {
					validateCCP();
				});
				((TextField) fastChillBeginTemp).addTextFieldListener(field -> {
					validateCCP();
				});
			} else {
				// Reviewed rows get labels and no fastChillBeginDate, so layout gives the time
				// label the whole cell.
				fastChillBeginTime = new TextLabel();
				fastChillBeginTemp = new TextLabel();
			}
			fastChillBeginUser = new TextLabel();
			if (fastChillStartMeasure != null) {
				// Fast-chill start fields bind to the measurement's end time and end temperature.
				if (isCorrection) {
					((TextField) fastChillBeginDate).setNode(INodeCreator.getDefaultImpl()
							.getNode4DTO(fastChillStartMeasure, true, false)
							.getChildNamed(CCP0102BatchMeasurementComplete_.measureTimeEnd));
					((TextField) fastChillBeginTime).setNode(INodeCreator.getDefaultImpl()
							.getNode4DTO(fastChillStartMeasure, true, false)
							.getChildNamed(CCP0102BatchMeasurementComplete_.measureTimeEnd));
					((TextField) fastChillBeginTemp).setNode(INodeCreator.getDefaultImpl()
							.getNode4DTO(fastChillStartMeasure, true, false)
							.getChildNamed(CCP0102BatchMeasurementComplete_.temperatureEnd));
				} else {
					((TextLabel) fastChillBeginTime)
							.setText(df.format(getMeasureTime(fastChillStartMeasure)) + "h");
					((TextLabel) fastChillBeginTemp).setText(dfHeat
							.format(getMeasurementTemperature(fastChillStartMeasure.getTemperatureStart(),
									fastChillStartMeasure.getTemperatureEnd()))
							+ "\u00B0C");
				}
				if (fastChillStartMeasure.getUser() != null) {
					fastChillBeginUser
							.setText(fastChillStartMeasure.getUser().getUserName() + " " + (this.isCorrection ? "*" : ""));
				}

			}

			// Fast-chill end cells follow the same pattern as the start cells: editable fields on
			// correction rows, labels otherwise.
			if (isCorrection) {
				fastChillEndTime = new DateTimeTextField(null, TextFieldType.DAYTIME);
				fastChillEndDate = new DateTimeTextField(null, TextFieldType.DATE);
				fastChillEndTemp = new TextField(null, TextFieldType.DOUBLE);
				((TextField) fastChillEndTime).addTextFieldListener(field -> {
					validateCCP();
				});
				((TextField) fastChillEndDate).addTextFieldListener(field -> {
					validateCCP();
				});
				((TextField) fastChillEndTemp).addTextFieldListener(field -> {
					validateCCP();
				});
			} else {
				fastChillEndTime = new TextLabel();
				fastChillEndTemp = new TextLabel();
			}
			// Duration, end user and comment are always labels; the duration is also rewritten by
			// validateCCP.
			fastChillDuration = new TextLabel();
			fastChillEndUser = new TextLabel();
			fastChillEndComment = new TextLabel();
			if (fastChillEndMeasure != null) {
				// End fields also bind to the measurement's end time and end temperature.
				if (isCorrection) {
					((TextField) fastChillEndDate).setNode(INodeCreator.getDefaultImpl()
							.getNode4DTO(fastChillEndMeasure, true, false)
							.getChildNamed(CCP0102BatchMeasurementComplete_.measureTimeEnd));
					((TextField) fastChillEndTime).setNode(INodeCreator.getDefaultImpl()
							.getNode4DTO(fastChillEndMeasure, true, false)
							.getChildNamed(CCP0102BatchMeasurementComplete_.measureTimeEnd));
					((TextField) fastChillEndTemp).setNode(INodeCreator.getDefaultImpl()
							.getNode4DTO(fastChillEndMeasure, true, false)
							.getChildNamed(CCP0102BatchMeasurementComplete_.temperatureEnd));
				} else {
					((TextLabel) fastChillEndTime).setText(df.format(getMeasureTime(fastChillEndMeasure)) + "h");
					((TextLabel) fastChillEndTemp).setText(
							dfHeat.format(getMeasurementTemperature(fastChillEndMeasure.getTemperatureStart(),
									fastChillEndMeasure.getTemperatureEnd()))
									+ "\u00B0C");
				}
				// A duration shows only when both fast-chill measurements exist, as whole minutes
				// between their measure times.
				if (fastChillStartMeasure != null) {
					fastChillDuration.setText(
							dfSec.format(getMeasurementDurationMinutes(fastChillStartMeasure, fastChillEndMeasure)) + "min");
				}
				if (fastChillEndMeasure.getUser() != null) {
					fastChillEndUser
							.setText(fastChillEndMeasure.getUser().getUserName() + " " + (this.isCorrection ? "*" : ""));
				}
				fastChillEndComment.setText(fastChillEndMeasure.getCommentText());
			}
			// The review comment is always editable and bound to the review entry's comment child.
			reviewComment = new TextField(m.getNode().getChildNamed(CCP0102SpotCheckReviewEntryComplete_.comment));
			approved = new RDCheckBox(provider);
			// The approve box, bound to the reviewed flag, uses the CORRECTIONS access name in the
			// reviewed panel like the produced box.
			if (checked) {
				approved.setOverrideName(CCP0102SpotCheckAccess.CORRECTIONS);
			}
			approved.setNode(m.getNode().getChildNamed(CCP0102SpotCheckReviewEntryComplete_.reviewed));
			// The custom Layout places every child by table column; init becomes true only after
			// all fields exist.
			setLayout(new Layout());
			init = true;
			// Unchecking produced with no not-produced date stamps one from the measurement's
			// production date (today if missing) and records the current user, then shows the date
			// fields and revalidates.
			produced.addButtonListener((source, x, y) -> {
				if (!produced.isChecked()
						&& entryNode.getChildNamed(CCP0102EntryComplete_.notProducedDate).getValue() == null) {
					CCP0102SpotCheckReviewEntryComplete value = (CCP0102SpotCheckReviewEntryComplete) model.getNode()
							.getValue();
					Date productionDate = value.getMeasurement().getProductionDate();
					if (productionDate == null) {
						productionDate = new Date(System.currentTimeMillis());
					}
					entryNode.getChildNamed(CCP0102EntryComplete_.notProducedDate)
							.setValue(new Timestamp(productionDate.getTime()), 0);
					entryNode.getChildNamed(CCP0102EntryComplete_.notProducedUser).setValue(
							ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), 0);
				}
				showNotProducedDate(!produced.isChecked());
				validateCCP();
			});
			// Runs validation once with all fields in place, so opening a row already colours its
			// cells and can rewrite the entry's reviewed flag.
			validateCCP();
			// Components are added in one fixed order; the date and quantity fields are added only
			// when they exist, since they can be null.
			add(measurement);
			add(recipe);
			add(recipeGroup);
			add(produced);
			add(heatingTime);
			add(heatingTemp);
			add(heatingDuration);
			add(heatingTempEnd);
			add(heatingComment);
			add(heatingUser);
			add(fastChillBeginTime);
			add(fastChillBeginTemp);
			add(fastChillBeginUser);
			add(fastChillEndTime);
			add(fastChillDuration);
			add(fastChillEndTemp);
			add(fastChillEndUser);
			add(fastChillEndComment);
			add(reviewComment);
			add(approved);
			add(producedTime);
			add(producedDate);
			if (heatingDate != null) {
				add(heatingDate);
			}
			if (fastChillBeginDate != null) {
				add(fastChillBeginDate);
			}
			if (fastChillEndDate != null) {
				add(fastChillEndDate);
			}
			if (quantity != null) {
				add(quantity);
			}
		}

		/**
		 * Fades the not-produced date and time in when true and out when false; only components
		 * that implement Fadable are touched.
		 */
		private void showNotProducedDate(boolean b) {
			if (b) {
				if (producedTime instanceof Fadable) {
					((Fadable) producedTime).fadeIn();
				}
				if (producedDate instanceof Fadable) {
					((Fadable) producedDate).fadeIn();
				}
			} else {
				if (producedTime instanceof Fadable) {
					((Fadable) producedTime).fadeOut(false);
				}
				if (producedDate instanceof Fadable) {
					((Fadable) producedDate).fadeOut(false);
				}
			}
		}

		/**
		 * Checks the row against the CCP limits, marks the matching cells valid or invalid, and
		 * writes the overall result into the review entry's reviewed flag.
		 */
		private void validateCCP() {
			if (!init) {
				return;
			}
			// Settings and measurements are looked up again on every call, so values edited since
			// construction are seen.
			QualitySettingsComplete settings = NodeToolkit.getAffixClass(QualitySettingsComplete.class).getValue();
			CCP0102SpotCheckReviewEntryComplete spotCheckEntry = (CCP0102SpotCheckReviewEntryComplete) model.getNode()
					.getValue();
			Node<CCP0102BatchComplete> batchNode = model.getNode()
					.getChildNamed(CCP0102SpotCheckReviewEntryComplete_.batch);
			CCP0102BatchComplete batch = batchNode.getValue();

			CCP0102BatchMeasurementComplete fastChillStartMeasure = findMeasurement(batch,
					CCP0102BatchMeasurementTypeE.FastChillBegin);
			CCP0102BatchMeasurementComplete fastChillEndMeasure = findMeasurement(batch,
					CCP0102BatchMeasurementTypeE.FastChillEnd);
			CCP0102BatchMeasurementComplete heatingMeasure = findMeasurement(batch,
					CCP0102BatchMeasurementTypeE.Heating);
			Boolean produced = (Boolean) model.getNode()
					.getChildNamed(CCP0102SpotCheckReviewEntryComplete_.position, CCP0102EntryComplete_.produced)
					.getValue();
			// Not-produced entries skip every measurement check: they count as valid exactly when
			// a not-produced date is set.
			if (!Boolean.TRUE.equals(produced)) {
				boolean valid;
				Node<CCP0102EntryComplete> entry = model.getNode()
						.getChildNamed(CCP0102SpotCheckReviewEntryComplete_.position);
				if (entry.getChildNamed(CCP0102EntryComplete_.notProducedDate)
						.getValue() == null) {
					if (producedDate instanceof Validatable) {
						((Validatable) producedDate).setInvalid();
					}
					if (producedTime instanceof Validatable) {
						((Validatable) producedTime).setInvalid();
					}
					valid = false;
				} else {
					if (producedTime instanceof Validatable) {
						((Validatable) producedTime).setValid();
					}
					if (producedDate instanceof Validatable) {
						((Validatable) producedDate).setValid();
					}
					valid = true;
				}

				// In the not-produced case every heating and fast-chill marker is reset to valid
				// so no earlier error colour remains.
				if (heatingTemp instanceof Validatable) {
					((Validatable) heatingTemp).setValid();
				}
				if (heatingTempEnd instanceof Validatable) {
					((Validatable) heatingTempEnd).setValid();
				}
				if (heatingDuration instanceof Validatable) {
					((Validatable) heatingDuration).setValid();
				}
				if (heatingTime instanceof Validatable) {
					((Validatable) heatingTime).setValid();
				}
				if (heatingDate instanceof Validatable) {
					((Validatable) heatingDate).setValid();
				}
				this.fastChillDuration.setValid();

				// Correction rows reset the end-temperature field through lafAttributeChanged, as
				// the red foreground set below is not cleared by a valid marker.
				if (isCorrection) {
					((TextField) fastChillEndTemp).lafAttributeChanged("");
				} else {
					((TextLabel) fastChillEndTemp).setValid();
				}

				// The early return leaves the heating and fast-chill checks below unrun for this
				// entry.
				if (valid) {
					model.getNode().getChildNamed(CCP0102SpotCheckReviewEntryComplete_.reviewed).setValue(true, 0);
				} else {
					model.getNode().getChildNamed(CCP0102SpotCheckReviewEntryComplete_.reviewed).setValue(false, 0);
				}
				return;
			}

			boolean heatTempValid = true;
			boolean heatTimeValid = true;
			// Heating passes when the average of start and end temperature reaches the group's
			// target: 70 and 74 give 72, valid for a target of 72 and invalid for 73.
			if (heatingMeasure != null) {
				double average = getMeasurementTemperature(heatingMeasure.getTemperatureStart(),
						heatingMeasure.getTemperatureEnd());
				Node<CCP0102EntryComplete> entryNode = model.getNode()
						.getChildNamed(CCP0102SpotCheckReviewEntryComplete_.position);
				CCP0102EntryComplete value = entryNode.getValue();
				// A missing entry, group or group temperature gives a target of 0, so any
				// non-negative average passes.
				Double targetTemp = value != null && value.getUsedGroup() != null
						&& value.getUsedGroup().getTemperature() != null ? value.getUsedGroup().getTemperature() : 0;
				if (targetTemp == null) {
					targetTemp = 0.0d;
				}
				if (average < targetTemp) {
					heatTempValid = false;
				}
				if (isCorrection) {
					// On correction rows the typed duration in seconds rewrites the measurement's
					// end time as start plus that many seconds; text that does not parse leaves
					// the end time unchanged.
					try {
						Double seconds = Double.valueOf(((TextField) heatingDuration).getText());
						Timestamp start = heatingMeasure.getMeasureTimeStart();
						long time = start.getTime();
						time = (long) (time + seconds * 1000.0);
						heatingMeasure.setMeasureTimeEnd(new Timestamp(time));
					} catch (Exception e) {
						// dont care
					}
				}
				double durationSeconds = getDurationSeconds(heatingMeasure.getMeasureTimeStart(),
						heatingMeasure.getMeasureTimeEnd());
				// The minimum heating duration applies only when double heating measurement is on
				// in the settings.
				if (Boolean.TRUE.equals(settings.getDoubleMeasureHeating())
						&& durationSeconds < settings.getDefaultHeatingDoubleMeasurementDuration()) {
					heatTimeValid = false;
				}
			} else {
				// Without a heating measurement the row fails only when the used product group
				// requires heating.
				RecipeProductGroupComplete group = (RecipeProductGroupComplete) model.getNode()
						.getChildNamed(CCP0102SpotCheckReviewEntryComplete_.position, CCP0102EntryComplete_.usedGroup)
						.getValue();
				if (group != null && Boolean.TRUE.equals(group.getHeating())) {
					heatTimeValid = false;
					heatTempValid = false;
				}
			}

			boolean endTempValid = true;
			boolean durationValid = true;
			// Fast chill needs both measurements; if either is missing, end temperature and
			// duration both count as invalid.
			if (fastChillStartMeasure != null && fastChillEndMeasure != null) {
				double average = getMeasurementTemperature(fastChillEndMeasure.getTemperatureStart(),
						fastChillEndMeasure.getTemperatureEnd());
				Double targetTemp = spotCheckEntry.getDefaultFastChillTargetTemperature();
				// The averaged end temperature must not exceed the entry's target: start 2 and end
				// 5 average 3.5, invalid for a target of 3.0.
				if (average > targetTemp) {
					endTempValid = false;
				}
				double durationMinutes = getMeasurementDurationMinutes(fastChillStartMeasure, fastChillEndMeasure);
				Double defaultFastCoolingDuration = spotCheckEntry.getDefaultFastChillDuration();
				// Limits are multiplied by 60 before comparing with minutes: a default duration of
				// 1.5 allows up to just under 91 minutes, and a minimum of 0.5 rejects anything
				// under 30.
				if (durationMinutes >= defaultFastCoolingDuration * 60 + 1
						|| durationMinutes < (settings.getDefaultFastCoolingMinimumDuration() * 60)) {
					durationValid = false;
				}
				// The duration label is refreshed here so edits to the fast-chill times show at
				// once.
				fastChillDuration.setText(dfSec.format(durationMinutes) + "min");
			} else {
				endTempValid = false;
				durationValid = false;
			}

			if (!endTempValid) {
				// Correction fields show an invalid end temperature in red text; labels use their
				// own invalid marker.
				if (isCorrection) {
					((TextField) fastChillEndTemp).setForeground(Color.RED);
				} else {
					((TextLabel) fastChillEndTemp).setInvalid();
				}
			} else {
				if (isCorrection) {
					((TextField) fastChillEndTemp).lafAttributeChanged("");
				} else {
					((TextLabel) fastChillEndTemp).setValid();
				}
			}

			if (!durationValid) {
				this.fastChillDuration.setInvalid();
			} else {
				this.fastChillDuration.setValid();
			}

			// Start and end heating cells share one temperature verdict, as the check uses their
			// average.
			if (!heatTempValid) {
				if (heatingTemp instanceof Validatable) {
					((Validatable) heatingTemp).setInvalid();
				}
				if (heatingTempEnd instanceof Validatable) {
					((Validatable) heatingTempEnd).setInvalid();
				}
			} else {
				if (heatingTemp instanceof Validatable) {
					((Validatable) heatingTemp).setValid();
				}
				if (heatingTempEnd instanceof Validatable) {
					((Validatable) heatingTempEnd).setValid();
				}
			}

			// Time, date and duration cells share one verdict, since a missing heating measurement
			// on a heating group or a short duration affects them together.
			if (!heatTimeValid) {
				if (heatingDuration instanceof Validatable) {
					((Validatable) heatingDuration).setInvalid();
				}
				if (heatingTime instanceof Validatable) {
					((Validatable) heatingTime).setInvalid();
				}
				if (heatingDate instanceof Validatable) {
					((Validatable) heatingDate).setInvalid();
				}
			} else {
				if (heatingDuration instanceof Validatable) {
					((Validatable) heatingDuration).setValid();
				}
				if (heatingTime instanceof Validatable) {
					((Validatable) heatingTime).setValid();
				}
				if (heatingDate instanceof Validatable) {
					((Validatable) heatingDate).setValid();
				}
			}

			// The entry counts as reviewed only when all four checks pass; otherwise the flag is
			// set to false.
			if (heatTimeValid && heatTempValid && endTempValid && durationValid) {
				model.getNode().getChildNamed(CCP0102SpotCheckReviewEntryComplete_.reviewed).setValue(true, 0);
			} else {
				model.getNode().getChildNamed(CCP0102SpotCheckReviewEntryComplete_.reviewed).setValue(false, 0);
			}
		}

		/**
		 * Averages the two readings when both exist; with one missing the other is used as is, so
		 * 68 and 72 give 70 and 68 with null gives 68.
		 */
		private double getMeasurementTemperature(Double startMeasure, Double endMeasure) {
			if (startMeasure == null) {
				return endMeasure;
			}
			if (endMeasure == null) {
				return startMeasure;
			}
			return (startMeasure + endMeasure) / 2.0;
		}

		/**
		 * Prefers the start time and falls back to the end time.
		 */
		private Timestamp getMeasureTime(CCP0102BatchMeasurementComplete measurement) {
			if (measurement.getMeasureTimeStart() != null) {
				return measurement.getMeasureTimeStart();
			} else {
				return measurement.getMeasureTimeEnd();
			}
		}

		/**
		 * Minutes between the two measurements' times, each taken by getMeasureTime; a 5,400,000
		 * ms gap gives 90.0 and the result keeps fractions.
		 */
		private double getMeasurementDurationMinutes(CCP0102BatchMeasurementComplete start,
				CCP0102BatchMeasurementComplete end) {
			Timestamp startTime = getMeasureTime(start);
			Timestamp endTime = getMeasureTime(end);
			long difSec = endTime.getTime() - startTime.getTime();
			double minutes = difSec / 1000.0 / 60.0;
			return minutes;
		}

		/**
		 * Two passes over the batch's measurements: the first returns a correction of the wanted
		 * type, the second the first measurement of that type; null when none or no batch.
		 */
		private CCP0102BatchMeasurementComplete findMeasurement(CCP0102BatchComplete batch,
				CCP0102BatchMeasurementTypeE ccp0102BatchMeasurementTypeE) {
			if (batch != null) {
				for (CCP0102BatchMeasurementComplete measurement : batch.getMeasurements()) {
					if (measurement.getBatchMeasurementType().equals(ccp0102BatchMeasurementTypeE)) {
						if (Boolean.TRUE.equals(measurement.getCorrection())) {
							return measurement;
						}
					}
				}
				for (CCP0102BatchMeasurementComplete measurement : batch.getMeasurements()) {
					if (measurement.getBatchMeasurementType().equals(ccp0102BatchMeasurementTypeE)) {
						return measurement;
					}
				}
			}
			return null;
		}

		/**
		 * Sums all given values and divides by their count: 70, 72 and 74 give 72.
		 */
		private double getAverageTemperature(Double... temp) {
			double totalTemp = 0;
			for (Double v : temp) {
				totalTemp += v;
			}
			return totalTemp / temp.length;
		}

		/**
		 * Whole seconds between the timestamps, truncated by integer division: 90,500 ms give 90.
		 * A missing timestamp gives 0.
		 */
		private long getDurationSeconds(Timestamp startDate, Timestamp endDate) {
			if (endDate == null || startDate == null) {
				return 0;
			}
			long dif = endDate.getTime() - startDate.getTime();
			return dif / 1000;
		}

		/**
		 * Keyboard focus order for the row: produced box, not-produced time and date, quantity,
		 * heating cells, fast-chill cells, then the review comment and approve box; only
		 * components implementing Focusable are added, so labels are skipped.
		 */
		@Override
		public List<Component> getFocusComponents() {
			List<Component> focusList = new ArrayList<Component>();
		if (produced instanceof Focusable) {
			CheckedListAdder.addToList(focusList, produced);
		}
		if (producedTime instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) producedTime);
		}
		if (producedDate instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) producedDate);
		}
		if (quantity instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) quantity);
		}
		if (heatingTime instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) heatingTime);
		}
		if (heatingDate instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) heatingDate);
		}
		if (heatingTemp instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) heatingTemp);
		}
		if (heatingDuration instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) heatingDuration);
		}
		if (heatingTempEnd instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) heatingTempEnd);
		}
		if (fastChillBeginDate instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) fastChillBeginDate);
		}
		if (fastChillBeginTime instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) fastChillBeginTime);
		}
		if (fastChillBeginTemp instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) fastChillBeginTemp);
		}
		if (fastChillEndDate instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) fastChillEndDate);
		}
		if (fastChillEndTime instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) fastChillEndTime);
		}
		if (fastChillEndTemp instanceof Focusable) {
			CheckedListAdder.addToList(focusList, (Focusable) fastChillEndTemp);
		}
		// The review comment and approve box are always added, being editable on every row.
		CheckedListAdder.addToList(focusList, reviewComment);
		CheckedListAdder.addToList(focusList, approved);
			return focusList;
		}

		@Override
		public Object getObject4Column(int column) {
			// not used
			return null;
		}

		/**
		 * Places each child inside its table column, inset by the cell padding and vertically
		 * centred, walking the columns left to right.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Only the height matters here; the width comes from the table's columns.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				// currentX sums the widths of the columns already placed, so each cell starts
				// where the previous column ended.
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				measurement.setLocation(getCellPadding(),
						(int) ((parent.getHeight() - measurement.getPreferredSize().getHeight()) / 2.0));
				measurement.setSize(w - 2 * getCellPadding(), (int) measurement.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(1);
				recipe.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - recipe.getPreferredSize().getHeight()) / 2.0));
				recipe.setSize(w - 2 * getCellPadding(), (int) recipe.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(2);
				recipeGroup.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - recipeGroup.getPreferredSize().getHeight()) / 2.0));
				recipeGroup.setSize(w - 2 * getCellPadding(), (int) recipeGroup.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(3);
				produced.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - produced.getPreferredSize().getHeight()) / 2.0));
				produced.setSize(w - 2 * getCellPadding(), (int) produced.getPreferredSize().getHeight());
				currentX += w;

				// Column 4 is quantity when the setting is on; index then moves on and the
				// not-produced cell takes the next column, keeping later cells aligned with
				// getColumns.
				w = getModel().getParentModel().getColumnWidth(4);
				int index = 5;
				if (Boolean.TRUE.equals(qualitySettings.getUseRecipeBatchQuantity())) {
					quantity.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2.0));
					quantity.setSize(w - 2 * getCellPadding(), (int) quantity.getPreferredSize().getHeight());
					currentX += w;
					w = getModel().getParentModel().getColumnWidth(index++);
				}

				// Editable date fields split the cell: the time field is 50 px wide and the date
				// field takes the rest; a label takes the full inner width.
				int tempSize = 50;
				if (producedTime instanceof TextLabel) {
					tempSize = w - (2 * getCellPadding());
				}
				producedTime.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - producedTime.getPreferredSize().getHeight()) / 2.0));
				producedTime.setSize(tempSize, (int) producedTime.getPreferredSize().getHeight());
				producedDate.setLocation(producedTime.getX() + producedTime.getWidth() + getCellPadding(),
						(int) ((parent.getHeight() - producedDate.getPreferredSize().getHeight()) / 2.0));
				// Date width is column width minus three paddings and the time width: with width
				// 160 and padding 4, time is 50 wide and date 98.
				producedDate.setSize(w - ((3 * getCellPadding()) + producedTime.getWidth()),
						(int) producedDate.getPreferredSize().getHeight());

				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				// Heating time uses the same split when a heating date field exists; otherwise the
				// time cell fills the column.
				tempSize = (heatingDate != null ? 50 : w - (2 * getCellPadding()));
				heatingTime.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - heatingTime.getPreferredSize().getHeight()) / 2.0));
				heatingTime.setSize(tempSize, (int) heatingTime.getPreferredSize().getHeight());
				if (heatingDate != null) {
					heatingDate.setLocation(heatingTime.getX() + heatingTime.getWidth() + getCellPadding(),
							(int) ((parent.getHeight() - heatingDate.getPreferredSize().getHeight()) / 2.0));
					heatingDate.setSize(w - ((3 * getCellPadding()) + heatingTime.getWidth()),
							(int) heatingDate.getPreferredSize().getHeight());
				}
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				heatingTemp.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - heatingTemp.getPreferredSize().getHeight()) / 2.0));
				heatingTemp.setSize(w - 2 * getCellPadding(), (int) heatingTemp.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				heatingDuration.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - heatingDuration.getPreferredSize().getHeight()) / 2.0));
				heatingDuration.setSize(w - 2 * getCellPadding(), (int) heatingDuration.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				heatingTempEnd.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - heatingTempEnd.getPreferredSize().getHeight()) / 2.0));
				heatingTempEnd.setSize(w - 2 * getCellPadding(), (int) heatingTempEnd.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				heatingComment.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - heatingComment.getPreferredSize().getHeight()) / 2.0));
				heatingComment.setSize(w - 2 * getCellPadding(), (int) heatingComment.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				heatingUser.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - heatingUser.getPreferredSize().getHeight()) / 2.0));
				heatingUser.setSize(w - 2 * getCellPadding(), (int) heatingUser.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);

				// Fast-chill start and end cells split the same way when their date fields exist.
				tempSize = (fastChillBeginDate != null ? 50 : w - (2 * getCellPadding()));
				fastChillBeginTime.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - fastChillBeginTime.getPreferredSize().getHeight()) / 2.0));
				fastChillBeginTime.setSize(tempSize, (int) fastChillBeginTime.getPreferredSize().getHeight());
				if (fastChillBeginDate != null) {
					fastChillBeginDate
							.setLocation(fastChillBeginTime.getX() + fastChillBeginTime.getWidth() + getCellPadding(),
									(int) ((parent.getHeight() - fastChillBeginDate.getPreferredSize().getHeight())
											/ 2.0));
					fastChillBeginDate.setSize(w - ((3 * getCellPadding()) + fastChillBeginTime.getWidth()),
							(int) fastChillBeginDate.getPreferredSize().getHeight());
				}
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				fastChillBeginTemp.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - fastChillBeginTemp.getPreferredSize().getHeight()) / 2.0));
				fastChillBeginTemp.setSize(w - 2 * getCellPadding(),
						(int) fastChillBeginTemp.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				fastChillBeginUser.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - fastChillBeginUser.getPreferredSize().getHeight()) / 2.0));
				fastChillBeginUser.setSize(w - 2 * getCellPadding(),
						(int) fastChillBeginUser.getPreferredSize().getHeight());

				currentX += w;
				w = getModel().getParentModel().getColumnWidth(index++);
				tempSize = (fastChillEndDate != null ? 50 : w - (2 * getCellPadding()));
				fastChillEndTime.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - fastChillEndTime.getPreferredSize().getHeight()) / 2.0));
				fastChillEndTime.setSize(tempSize, (int) fastChillEndTime.getPreferredSize().getHeight());
				if (fastChillEndDate != null) {
					fastChillEndDate
							.setLocation(fastChillEndTime.getX() + fastChillEndTime.getWidth() + getCellPadding(),
									(int) ((parent.getHeight() - fastChillEndDate.getPreferredSize().getHeight()) / 2.0));
					fastChillEndDate.setSize(w - ((3 * getCellPadding()) + fastChillEndTime.getWidth()),
							(int) fastChillEndDate.getPreferredSize().getHeight());
				}
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				fastChillDuration.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - fastChillDuration.getPreferredSize().getHeight()) / 2.0));
				fastChillDuration.setSize(w - 2 * getCellPadding(),
						(int) fastChillDuration.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				fastChillEndTemp.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - fastChillEndTemp.getPreferredSize().getHeight()) / 2.0));
				fastChillEndTemp.setSize(w - 2 * getCellPadding(), (int) fastChillEndTemp.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				fastChillEndUser.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - fastChillEndUser.getPreferredSize().getHeight()) / 2.0));
				fastChillEndUser.setSize(w - 2 * getCellPadding(), (int) fastChillEndUser.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				fastChillEndComment.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - fastChillEndComment.getPreferredSize().getHeight()) / 2.0));
				fastChillEndComment.setSize(w - 2 * getCellPadding(),
						(int) fastChillEndComment.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				reviewComment.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - reviewComment.getPreferredSize().getHeight()) / 2.0));
				reviewComment.setSize(w - 2 * getCellPadding(), (int) reviewComment.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(index++);
				// The row's controls start at the last column, where the approve box is placed.
				setControlsX(currentX);
				approved.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - approved.getPreferredSize().getHeight()) / 2.0));
				approved.setSize(w - 2 * getCellPadding(), (int) approved.getPreferredSize().getHeight());
			}
		}
	}

}
