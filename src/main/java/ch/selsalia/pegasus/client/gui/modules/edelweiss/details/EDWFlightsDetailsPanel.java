/*
 * Shows the flight rows under an Edelweiss import's transactions child as a seven-column table
 * inside a details panel. setNode and resetParagraph point the table model at that child.
 * generateView creates one TableRowImpl per row, and the row builds its labels and a flight search
 * field from the row node's children. The row also parses the local and UTC departure date and
 * time strings into timestamps, once, in its constructor. The nested Layout places the seven
 * components left to right using the parent model's column widths, in the same index order as
 * getColumns and getObject4Column.
 */
package ch.selsalia.pegasus.client.gui.modules.edelweiss.details;

import ch.selsalia.pegasus.client.converter.StringConverter;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissFlightImportFileDataComplete;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissFlightImportFileDataComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A details paragraph whose table lists the flight import rows of the edited import node.
 */
public class EDWFlightsDetailsPanel extends
		TableDetailsPanel<EdelweissDataImportLight> {

	private static final long serialVersionUID = 1L;

	public EDWFlightsDetailsPanel(RowEditor<EdelweissDataImportLight> editor,
			RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.FlightUpdates);
	}

	@Override
	public void setNode(Node<?> node) {
		// The table model receives the transactions child, not the import node itself.
		this.table.getModel().setNode(
				node.getChildNamed(EdelweissDataImportComplete_.transactions));
	}

	@Override
	public void resetParagraph() {
		// Does the same child lookup as setNode, starting from the node the editor's model
		// currently holds.
		this.table.getModel().setNode(
				this.editor.getModel().getNode()
						.getChildNamed(EdelweissDataImportComplete_.transactions));
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// Performs no checks: a new empty list is returned on every call.
		return new ArrayList<ScreenValidationObject>();
	}

	@Override
	public List<TableColumnInfo> getColumns(boolean auomatic) {

		// Column indices 0 to 6 here must match the component order in TableRowImpl.Layout and the
		// cases in getObject4Column.
		List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
		headers.add(new TableColumnInfo(0, 0, Words.Flight, null, null, null,
				"", 100, 100, 100));
		headers.add(new TableColumnInfo(0, 0, Words.FlightInterface, null,
				null, null, "", 180, 180, 180));
		// Both STD columns are 15 narrower than the date-time chooser's preferred width. For
		// example, a preferred width of 140 gives each STD column 125.
		int dw = DateTimeChooser.getPreferredWidth(this) - 15;
		headers.add(new TableColumnInfo(0, 0, Words.StdLocalTime, null, null,
				null, "", dw, dw, dw));
		headers.add(new TableColumnInfo(0, 0, Words.StdUtc, null, null, null,
				"", dw, dw, dw));
		headers.add(new TableColumnInfo(0, 0, Words.Leg2, null, null, null, "",
				100, 100, 100));
		headers.add(new TableColumnInfo(0, 0, Words.MatriculationInterface,
				null, null, null, "", 100, 100, 100));
		headers.add(new TableColumnInfo(0, 0, Words.AircraftInterface, null,
				null, null, "", 100, 100, 100));

		// Only the flight column gets a nonzero expand weight (0.5).
		headers.get(0).setxExpand(0.5f);
		headers.get(1).setxExpand(0);
		headers.get(2).setxExpand(0);
		headers.get(3).setxExpand(0);
		headers.get(4).setxExpand(0);
		headers.get(5).setxExpand(0);
		headers.get(6).setxExpand(0);

		return headers;
	}

	@Override
	public void configTable(Table2 table) {
		table.setDontUseScrollBar(15);
		// Index 2 is the STD local time column. getObject4Column returns the parsed local
		// timestamp for it, and the direction flag is set to false.
		table.setSortedColumn(2);
		table.setSortDirection(false);
	}

	@Override
	public void addButtonPressed(int column, int row, Button identifier) {
	}

	@Override
	public void childRemoved() {
		// Revalidates the whole editor after a row is removed.
		this.editor.revalidate();
	}

	@Override
	public Table2RowPanel generateView(Table2RowModel model,
			final boolean isHeader) {
		// Every row, header or not, is a TableRowImpl using control skin ONE.
		Table2RowPanel p = new TableRowImpl(model);
		p.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
		return p;
	}

	/**
	 * A single table row. It builds its components from the row node's children once in the
	 * constructor and places them in the seven columns.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;
		private SearchTextField2<FlightLight> flightSearch;
		private TextLabel flight;
		private TextLabel stdLocalTime;
		private TextLabel stdUTC;
		private TextLabel leg;
		private TextLabel aircraftType;
		private TextLabel matriculation;
		/**
		 * Departure timestamps are parsed once at construction, and getObject4Column returns them
		 * for columns 2 and 3. Later changes to the date or time strings do not update them.
		 */
		private Timestamp timestamp;
		private Timestamp timestampUTC;

		public TableRowImpl(Table2RowModel rowModel) {
			super(rowModel);

			// The flight cell is the only search field, and it is bound to the row node's flight
			// child.
			flightSearch = SearchTextField2Factory.getFlightSearchField(true,
					(Node<FlightLight>) rowModel.getNode().getChildNamed(
							EdelweissFlightImportFileDataComplete_.flight));
			// Joins String.valueOf of the carrier and flight-number child nodes with a space.
			// Unlike the labels below, it calls no getValue on them.
			flight = new TextLabel(String.valueOf(rowModel.getNode()
					.getChildNamed(
							EdelweissFlightImportFileDataComplete_.ftlCarrier))
					+ " "
					+ String.valueOf(rowModel.getNode().getChildNamed(
							EdelweissFlightImportFileDataComplete_.ftlNo)));
			// The date and time values are joined with a space. String.valueOf turns a null value
			// into the text "null", so a missing date shows as "null 14:30".
			stdLocalTime = new TextLabel(String.valueOf(rowModel.getNode()
					.getChildNamed(
							EdelweissFlightImportFileDataComplete_.depDayScd)
					.getValue())
					+ " "
					+ String.valueOf(rowModel
							.getNode()
							.getChildNamed(
									EdelweissFlightImportFileDataComplete_.depDayTime)
							.getValue()));
			stdUTC = new TextLabel(String.valueOf(rowModel.getNode()
					.getChildNamed(
							EdelweissFlightImportFileDataComplete_.depDayScdUTC)
					.getValue())
					+ " "
					+ String.valueOf(rowModel
							.getNode()
							.getChildNamed(
									EdelweissFlightImportFileDataComplete_.depDayTimeUTC)
							.getValue()));
			// Shows the departure and arrival airport codes, separated by a space.
			leg = new TextLabel(String.valueOf(rowModel.getNode()
					.getChildNamed(
							EdelweissFlightImportFileDataComplete_.depAPTScd)
					.getValue())
					+ " "
					+ String.valueOf(rowModel
							.getNode()
							.getChildNamed(
									EdelweissFlightImportFileDataComplete_.arrAPTScd)
							.getValue()));
			// These two labels take the child nodes themselves with a StringConverter, rather than
			// strings built once.
			matriculation = new TextLabel(rowModel.getNode().getChildNamed(
					EdelweissFlightImportFileDataComplete_.matriculation),
					ConverterRegistry.getConverter(StringConverter.class));
			aircraftType = new TextLabel(rowModel.getNode().getChildNamed(
					EdelweissFlightImportFileDataComplete_.aircraftCode),
					ConverterRegistry.getConverter(StringConverter.class));

			// The row node's value is read as the flight import DTO so that its raw departure
			// strings can be parsed.
			EdelweissFlightImportFileDataComplete set = (EdelweissFlightImportFileDataComplete) model
					.getNode()
					.getValue(EdelweissFlightImportFileDataComplete.class);
			timestamp = createTimestamp(set.getDepDayScd(), set.getDepDayTime());
			timestampUTC = createTimestamp(set.getDepDayScdUTC(),
					set.getDepDayTimeUTC());
			// The add order differs from the column order, but Layout sets every component's
			// position by column, so this order does not decide placement.
			setLayout(new Layout());
			add(flightSearch);
			add(flight);
			add(stdLocalTime);
			add(leg);
			add(matriculation);
			add(aircraftType);
			add(stdUTC);
		}

		// Parses "dd.MM.yyyy" and "HH:mm"; unparsable parts stay 0
		private Timestamp createTimestamp(String dateString, String timeString) {
			// split takes a regular expression, so the dot is escaped. An unescaped "." matches
			// every character and leaves no parts.
			String[] dateParts = dateString.split("\\.");
			int day = 0;
			int month = 0;
			int year = 0;
			int hour = 0;
			int minute = 0;
			String[] timeParts = timeString.split(":");
			// Each part is parsed in its own try block, so a non-numeric or missing part
			// (NumberFormatException or ArrayIndexOutOfBoundsException) zeroes only that field.
			// Integer.valueOf does not trim, so " 5" also becomes 0. Example: "12.x" gives day 12,
			// month 0 and year 0, and a time of "1430" gives hour 1430 and minute 0.
			try {
				day = Integer.valueOf(dateParts[0]);
			} catch (Exception e) {
			}
			try {
				month = Integer.valueOf(dateParts[1]);
			} catch (Exception e) {
			}
			try {
				year = Integer.valueOf(dateParts[2]);
			} catch (Exception e) {
			}
			try {
				hour = Integer.valueOf(timeParts[0]);
			} catch (Exception e) {
			}
			try {
				minute = Integer.valueOf(timeParts[1]);
			} catch (Exception e) {
			}

			// Parts that failed to parse reach DateUtil as 0, and the seconds are always 0.
			Date date = DateUtil.getDate(year, month, day);
			Time time = DateUtil.getSQLTime(hour, minute, 0);
			return CalendarUtil.mergeTimestamps(date, time);

		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			// After the normal enable, the flight search is switched off whenever the provider
			// reports the flight field as not writable.
			if (!EDWFlightsDetailsPanel.this.provider
					.isWritable(EdelweissFlightImportFileDataComplete_.flight)) {
				flightSearch.setEnabled(false);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Only the flight search field is offered as a focus component.
			List<Component> components = new ArrayList<Component>();
			CheckedListAdder.addToList(components, flightSearch);
			return components;
		}

		@Override
		public Object getObject4Column(int column) {
			// Reads the row's current DTO on every call, except for columns 2 and 3, which return
			// the timestamps cached at construction.
			EdelweissFlightImportFileDataComplete set = (EdelweissFlightImportFileDataComplete) model
					.getNode()
					.getValue(EdelweissFlightImportFileDataComplete.class);

			switch (column) {
			case 0:
				if (set.getFlight() != null) {
					return set.getFlight();
				}
				return null;
			case 1:
				// String concatenation writes a null carrier or number as "null".
				return set.getFtlCarrier() + " " + set.getFtlNo();
			case 2:
				return timestamp;
			case 3:
				return timestampUTC;
			case 4:
				return set.getLevelCode();
			case 5:
				return set.getMatriculation();
			case 6:
				return set.getAircraftCode();
			}
			// Any index outside 0 to 6 yields null.
			return null;
		}

		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Requests only the default row height and leaves the width at 0.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {

				// Walks columns 0 to 6 from left to right, and currentX is the sum of the earlier
				// column widths. Each component starts one cell padding into its column, is two
				// paddings narrower than the column, and is centred vertically at (parent height −
				// preferred height) / 2. Example: width 100, padding 4, parent height 24 and
				// preferred height 18 give x = currentX + 4, width 92 and y = 3.
				int w = getModel().getParentModel().getColumnWidth(0);
				int currentX = 0;
				flightSearch
						.setLocation(getCellPadding(),
								(int) ((parent.getHeight() - flightSearch
										.getPreferredSize().getHeight()) / 2d));
				flightSearch.setSize(w - (2 * getCellPadding()),
						(int) flightSearch.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(1);
				flight.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - flight
								.getPreferredSize().getHeight()) / 2d));
				flight.setSize(w - (2 * getCellPadding()),
						(int) flight.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(2);
				stdLocalTime
						.setLocation(
								currentX + getCellPadding(),
								(int) ((parent.getHeight() - stdLocalTime
										.getPreferredSize().getHeight()) / 2d));
				stdLocalTime.setSize(w - (2 * getCellPadding()),
						(int) stdLocalTime.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(3);
				stdUTC
						.setLocation(
								currentX + getCellPadding(),
								(int) ((parent.getHeight() - stdUTC
										.getPreferredSize().getHeight()) / 2d));
				stdUTC.setSize(w - (2 * getCellPadding()),
						(int) stdUTC.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(4);
				leg.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - leg.getPreferredSize()
								.getHeight()) / 2d));
				leg.setSize(w - (2 * getCellPadding()), (int) leg
						.getPreferredSize().getHeight());
				currentX += w;

				w = getModel().getParentModel().getColumnWidth(5);
				matriculation.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - matriculation
								.getPreferredSize().getHeight()) / 2d));
				matriculation.setSize(w - (2 * getCellPadding()),
						(int) matriculation.getPreferredSize().getHeight());
				currentX += w;

				// Last column: currentX is not advanced after it.
				w = getModel().getParentModel().getColumnWidth(6);
				aircraftType.setLocation(
						currentX + getCellPadding(),
						(int) ((parent.getHeight() - aircraftType
								.getPreferredSize().getHeight()) / 2d));
				aircraftType.setSize(w - (2 * getCellPadding()),
						(int) aircraftType.getPreferredSize().getHeight());
			}
		}
	}

}
