/*
 * Lets the user search flights by flight code and add the matches to a material disposition
 * calculation, shown in a five-column table. The Add button builds a FlightSearchConfiguration
 * from the editor's calculation node (customer, period, optional haul types) and passes a
 * ThreadSafeExecutable to ThreadSafeLoader. Its loadData collects search results, dropping
 * cancelled flights when the calculation asks for that. Its remoteObjectLoaded adds each
 * non-planned flight that is not yet listed and whose STD falls inside the period. The table's
 * node is the calculation's flights child, bound in setNode; Clear All, each row's delete button
 * and the add path all change that one node.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispocalculation.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.PaxFigureStringConverter;
import ch.selsalia.pegasus.client.converter.PaxFigureTypeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail tab of a calculation editor: search criteria are read from the editor's model node, while
 * the table writes into that node's flights child.
 */
public class FlightDetailsPanel extends DefaultDetailsPanel<MaterialDispositionCalculationLight> {

	/**
	 * Its model node is the flights child bound in setNode, and each row is a TableRowImpl made by
	 * the model's row factory.
	 */
	Table2 flightTable;

	TitledItem<SearchTextField> flightSearchField;

	private TextButton addButton;

	private TextButton clearButton;

	public FlightDetailsPanel(RowEditor<MaterialDispositionCalculationLight> editor, RDProvider rdProvider) {
		super(editor, rdProvider, true, true, true);

		this.setTitleText(Words.Flights);
		this.flightSearchField = new TitledItem<SearchTextField>(new SearchTextField(), Words.FlightCode,
				TitledItem.TitledItemOrientation.NORTH);
		this.addButton = new TextButton(Words.Add);
		this.clearButton = new TextButton(Words.ClearAll);
		this.addButton.addButtonListener((source, x, y) -> {
			addFlight();
		});
		this.clearButton.addButtonListener((source, x, y) -> {
			// Clears the flights node, so every row goes; it relies on setNode having bound the
			// table model to that node first.
			this.flightTable.getModel().getNode().removeAllChilds();
		});
		this.flightTable = new Table2(false, "", true, true);
		this.flightTable.setTitleText(Words.Flights);
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.FlightNumber, null, null, null, "", 80, 80, 80));
		// Date column width is the date-time width plus cell padding on both sides, e.g. 120 + 2 *
		// 4 = 128 if padding were 4.
		int tw = TableColumnInfo.dateTimeColumnWidth + (2 * this.flightTable.getCellPadding());
		columns.add(new TableColumnInfo(Words.Date, null, null, null, "", tw, tw, tw));
		columns.add(new TableColumnInfo(Words.PaxType, null, null, null, "", 90, 90, 90));
		columns.add(new TableColumnInfo(Words.Pax, null, null, null, "", 30, 30, 30));
		// Delete column fits the medium DeleteButton plus outer padding on both sides and one
		// inner padding.
		tw = (2 * this.flightTable.getCellPadding()) + this.flightTable.getInnerCellPadding()
				+ DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);

		columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
		// Only column 3 (Pax) has a non-zero expand weight; the other four stay at their fixed
		// widths.
		columns.get(0).setxExpand(0.0);
		columns.get(1).setxExpand(0.0);
		columns.get(2).setxExpand(0.0);
		columns.get(3).setxExpand(1.0);
		columns.get(4).setxExpand(0.0);

		this.flightTable.setModel(new Table2Model(columns, m -> {
			return new TableRowImpl(m);
		}));
		this.setCustomLayouter(new Layout());

		this.addToView(this.flightSearchField);
		this.addToView(this.addButton);
		this.addToView(this.clearButton);
		this.addToView(this.flightTable);

	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.flightSearchField);
		CheckedListAdder.addToList(focusList, this.addButton);
		CheckedListAdder.addToList(focusList, this.clearButton);
		CheckedListAdder.addToList(focusList, this.flightTable);
		return focusList;
	}

	@Override
	public void requestFocusInWindowNow() {
	}

	/**
	 * Shows or hides the table's loading overlay; the text is used only when showing.
	 */
	final void showAnimation(boolean show, final String text) {
		if (show) {
			this.flightTable.showLoadingAnimation(text);
		} else {
			this.flightTable.hideLoadingAnimation();
		}
	}

	@Override
	public void setNode(Node<?> node) {
		// The base class gets the node first, then the table is bound to its flights child, which
		// later adds and removes work on.
		super.setNode(node);
		this.flightTable.getModel().setNode(node.getChildNamed(MaterialDispositionCalculationComplete_.flights));
	}

	/**
	 * Reads the calculation's current values into a search configuration, shows the loading
	 * overlay, then hands the search to ThreadSafeLoader.
	 */
	private void addFlight() {
		showAnimation(true, Words.AddFlight);
		FlightSearchConfiguration c = new FlightSearchConfiguration();
		// Boolean.TRUE.equals treats a null useHaulType value as false, so no haul type filter is
		// set.
		if (Boolean.TRUE.equals(this.editor.getModel().getNode().getChildNamed(MaterialDispositionCalculationComplete_.useHaulType)
				.getValue())) {
			// The haulTypes node is committed before its value is read, as period is below.
			this.editor.getModel().getNode().getChildNamed(MaterialDispositionCalculationComplete_.haulTypes).commitThis();
			@SuppressWarnings("unchecked")
			List<HaulTypeComplete> haulType = (List<HaulTypeComplete>) this.editor.getModel().getNode()
					.getChildNamed(MaterialDispositionCalculationComplete_.haulTypes).getValue();
			c.setHaulTypeList(haulType);
			c.setShowNullHaulTypes(true);
		}
		c.setCustomer(
				(CustomerLight) this.editor.getModel().getNode().getChildNamed(MaterialDispositionCalculationComplete_.customer).getValue());
		// The flight number is the raw text of the search field and may be empty.
		c.setFlightNumber(this.flightSearchField.getElement().getText());
		this.editor.getModel().getNode().getChildNamed(MaterialDispositionCalculationComplete_.period).commitThis();
		final TimestampPeriodComplete stamp = (TimestampPeriodComplete) this.editor.getModel().getNode()
				.getChildNamed(MaterialDispositionCalculationComplete_.period).getValue();
		c.setDayTimePeriod(stamp);
		c.setFlightStdSta(FlightSearchConfiguration.FLIGHT_STD_STA.stdOnly);

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The flag is unboxed here, so the node must hold a non-null Boolean or loadData
				// throws.
				boolean excludeCanceledFlights = (Boolean) FlightDetailsPanel.this.editor.getModel().getNode()
						.getChildNamed(MaterialDispositionCalculationComplete_.excludeCanceledFlights).getValue();

				SearchResultIterator<FlightLight> sri = new SearchResultIterator<FlightLight>(c);
				ViewNode n = new ViewNode("");
				List<FlightLight> r = new ArrayList<FlightLight>();
				for (FlightLight f : sri) {
					// Cancelled flights are dropped only when the flag is set; otherwise every
					// search result is kept.
					if (excludeCanceledFlights) {
						if (f.getFlightState() != FlightStateE.CANCELLED) {
							r.add(f);
						}
					} else {
						r.add(f);
					}
				}
				// The filtered list travels as the value of a throwaway ViewNode, which
				// remoteObjectLoaded reads back.
				n.setValue(r, 0L);
				return n;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@SuppressWarnings("unchecked")
					@Override
					public void remoteObjectLoaded(Node<?> node) {
						List<FlightLight> r = (List<FlightLight>) node.getValue();
						// With no results an error dialog is anchored on the search field and the
						// table is left unchanged.
						if (r.isEmpty()) {
							InnerPopupFactory.showErrorDialog("No Flight found for this configuration", "No Flight found",
									FlightDetailsPanel.this.flightSearchField);
						} else {
							// The period is committed and read again here, so the STD check uses
							// its value at load time, not the one put into the search.
							FlightDetailsPanel.this.editor.getModel().getNode()
									.getChildNamed(MaterialDispositionCalculationComplete_.period).commitThis();
							final TimestampPeriodComplete stamp = (TimestampPeriodComplete) FlightDetailsPanel.this.editor.getModel()
									.getNode().getChildNamed(MaterialDispositionCalculationComplete_.period).getValue();
							for (FlightLight f : r) {
								// Planned flights are never added, even when they match the
								// search.
								if (f.getFlightState() != FlightStateE.PLANNED) {
									// Flights already in the table are skipped, so pressing Add
									// twice does not duplicate rows.
									if (!containsFlight(f)) {
										// Both bounds are inclusive, in epoch milliseconds: with
										// start 1000 and end 5000, an STD of 5000 is added and
										// 5001 is not.
										if (f.getStd().getTime() >= stamp.getStartTime().getTime()
												&& f.getStd().getTime() <= stamp.getEndTime().getTime()) {
											// The DTO is wrapped in a new node and added to the
											// flights node; the table model makes a row from it.
											Node n = INodeCreator.getDefaultImpl().getNode4DTO(f, true, false);
											FlightDetailsPanel.this.flightTable.getModel().getNode().addChild(n, 0L);
										}
									}
								}
							}
							revalidate();
						}
						// Runs on both the empty and non-empty paths; errorOccurred hides the
						// animation itself.
						showAnimation(false, "");
					}

					@Override
					public void errorOccurred(ClientException exception) {
						// Shows the exception to the user; no flight is added.
						InnerPopupFactory.showErrorDialog(exception, null);
						showAnimation(false, "");
					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);

	}

	/**
	 * Linear scan comparing each row node's value to the flight with equals, so adding k flights
	 * to n rows costs about k times n comparisons.
	 */
	final boolean containsFlight(FlightLight l) {
		for (Table2RowPanel p : this.flightTable.getRows()) {
			if (p.getModel().getNode().getValue().equals(l)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Puts the search field and both buttons on one line with the table beneath, filling the rest
	 * of the panel.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Height sums borders, field and button heights and a fixed 400 for the table; with
			// borders 10, inner border 5, field 40 and button 25 it is 10+40+5+25+10+400+10 = 500,
			// and width 0 leaves width to the parent.
			int h = FlightDetailsPanel.this.verticalBorder;
			h += FlightDetailsPanel.this.flightSearchField.getPreferredSize().getHeight();
			h += FlightDetailsPanel.this.inner_verticalBorder;
			h += FlightDetailsPanel.this.addButton.getPreferredSize().getHeight();
			h += FlightDetailsPanel.this.verticalBorder;
			h += 400;
			h += FlightDetailsPanel.this.verticalBorder;
			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			FlightDetailsPanel.this.flightSearchField.setLocation(FlightDetailsPanel.this.horizontalBorder,
					FlightDetailsPanel.this.verticalBorder);
			// The search field has a fixed width of 200 and its preferred height.
			FlightDetailsPanel.this.flightSearchField.setSize(200,
					(int) FlightDetailsPanel.this.flightSearchField.getPreferredSize().getHeight());

			// The Add button sits right of the field and is bottom-aligned with it, so its base
			// lines up with the field's.
			FlightDetailsPanel.this.addButton
					.setLocation(FlightDetailsPanel.this.flightSearchField.getX() + FlightDetailsPanel.this.flightSearchField.getWidth()
							+ FlightDetailsPanel.this.horizontalBorder,
							(int) (FlightDetailsPanel.this.flightSearchField.getY() + FlightDetailsPanel.this.flightSearchField.getHeight()
									- FlightDetailsPanel.this.addButton.getPreferredSize().getHeight()));
			FlightDetailsPanel.this.addButton.setSize(FlightDetailsPanel.this.addButton.getPreferredSize());

			FlightDetailsPanel.this.clearButton.setLocation(
					FlightDetailsPanel.this.addButton.getX() + FlightDetailsPanel.this.addButton.getWidth()
							+ FlightDetailsPanel.this.inner_horizontalBorder,
					FlightDetailsPanel.this.addButton.getY());
			FlightDetailsPanel.this.clearButton.setSize(FlightDetailsPanel.this.clearButton.getPreferredSize());

			// The table starts one vertical border below the buttons and takes the remaining width
			// and height minus borders.
			FlightDetailsPanel.this.flightTable.setLocation(FlightDetailsPanel.this.horizontalBorder,
					FlightDetailsPanel.this.clearButton.getY() + FlightDetailsPanel.this.clearButton.getHeight()
							+ FlightDetailsPanel.this.verticalBorder);
			FlightDetailsPanel.this.flightTable.setSize(parent.getWidth() - (2 * FlightDetailsPanel.this.horizontalBorder),
					parent.getHeight() - (FlightDetailsPanel.this.flightTable.getY() + FlightDetailsPanel.this.verticalBorder));

		}

	}

	/**
	 * One row per child of the flights node; each label is bound to a named child of the row's
	 * flight node and shows it through a converter.
	 */
	private class TableRowImpl extends Table2RowPanel implements ButtonListener {

		private static final long serialVersionUID = 1L;

		private TextLabel flightNo;
		private TextLabel flightDate;

		private TextLabel paxType;

		private TextLabel paxFigures;

		private DeleteButton delete;

		public TableRowImpl(Table2RowModel mR) {
			super(mR);
			this.setUseControlSkin(TableControlsType.ONE);
			// Three children are looked up by string name and one by a FlightLight_ constant; a
			// wrong name would bind the label to whatever getChildNamed returns for it.
			this.flightNo = new TextLabel(mR.getNode().getChildNamed("outboundCode"),
					ConverterRegistry.getConverter(StringConverter.class));
			this.flightDate = new TextLabel(mR.getNode().getChildNamed("std"),
					ConverterRegistry.getConverter(DateTimeConverter.class));
			this.paxType = new TextLabel(mR.getNode().getChildNamed(FlightLight_.selectedPaxType),
					ConverterRegistry.getConverter(PaxFigureTypeConverter.class));
			this.paxFigures = new TextLabel(mR.getNode().getChildNamed("legs"),
					ConverterRegistry.getConverter(PaxFigureStringConverter.class));
			this.delete = new DeleteButton();
			this.delete.addButtonListener(this);
			setLayout(new Layout());
			// Add order differs from column order; positions come only from the row Layout.
			add(this.flightDate);
			add(this.flightNo);
			add(this.paxType);
			add(this.paxFigures);
			add(this.delete);
		}

		@Override
		public void kill() {
			// The guard makes repeat calls do nothing; after kill the fields are null, so
			// setEnabled, layout or getFocusComponents must not run on this row again.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.flightDate.kill();
			this.flightNo.kill();
			this.paxFigures.kill();
			this.delete.kill();
			this.paxType.kill();

			this.flightDate = null;
			this.flightNo = null;
			this.paxFigures = null;
			this.delete = null;
			this.paxType = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			return this.delete.getFocusComponents();
		}

		@Override
		public Object getObject4Column(int column) {
			switch (column) {
				case 0:
					return this.model.getNode().getChildNamed("outboundCode").getValue();
				case 1:
					return this.model.getNode().getChildNamed("std").getValue();
				case 2:
					return this.model.getNode().getChildNamed(FlightLight_.selectedPaxType).getValue();
				case 3:
					return this.paxFigures.getText();
				default:
					return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			super.setEnabled(isEnabled);
			this.flightDate.setEnabled(isEnabled);
			this.flightNo.setEnabled(isEnabled);
			this.paxFigures.setEnabled(isEnabled);
			this.delete.setEnabled(isEnabled);
			this.paxType.setEnabled(isEnabled);
		}

		/**
		 * Walks the columns left to right, placing each cell at the running x plus padding and
		 * centring it vertically; e.g. row height 24 and label height 16 give y = 4.
		 */
		private class Layout extends DefaultLayout {
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				// Widths come from the parent table model, so rows stay aligned with the header
				// columns defined in the panel constructor.
				int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
				TableRowImpl.this.flightNo.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.flightNo.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.flightNo.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) TableRowImpl.this.flightNo.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
				TableRowImpl.this.flightDate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.flightDate.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.flightDate.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) TableRowImpl.this.flightDate.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
				TableRowImpl.this.paxType.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.paxType.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.paxType.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) TableRowImpl.this.paxType.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
				TableRowImpl.this.paxFigures.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.paxFigures.getPreferredSize().getHeight()) / 2d));
				TableRowImpl.this.paxFigures.setSize(w - (2 * TableRowImpl.this.getCellPadding()),
						(int) TableRowImpl.this.paxFigures.getPreferredSize().getHeight());
				currentX += w;
				w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
				TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
						(int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2d));
				// The delete button keeps its preferred size instead of the column width.
				TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
			}
		}

		@Override
		public void buttonPressed(Button source, int x, int y) {
			// Removes this row's own node from the flights node, the same node that Clear All
			// empties.
			if (this.delete == source) {
				FlightDetailsPanel.this.flightTable.getModel().getNode().removeChild(this.model.getNode(), 0L);
			}

		}

	}

}
