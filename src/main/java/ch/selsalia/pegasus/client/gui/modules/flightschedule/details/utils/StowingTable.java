/*
 * Shows and edits the stowing lists of either a flight schedule or a single flight, depending on
 * isFlight, as rows of a Table2 bound to the owner's stowingLists child node. Each TableRowImpl
 * row holds a radio box that marks the active or default list, a name label or template search
 * field, the aircraft, a matriculation field in flight mode, and info, mapping, update and delete
 * buttons. Choosing a row goes through setActivStowingList. It writes the chosen node's value into
 * the owner field named by getDefaultSTWName and keeps the previous value under OLD_STW in the
 * editor's node. In flight mode it also realigns every leg's pax figures with the new list's seat
 * configurations. setNode must run before any row button is used, since setActivStowingList and
 * the row handlers dereference the owner node it stores; enablement is recomputed after each
 * switch because some row controls depend on which row is checked.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.converter.StowingListAircraftConverter;
import ch.selsalia.pegasus.client.converter.StowingListNameConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.FlightModuleDataHandler;
import ch.selsalia.pegasus.client.gui.modules.flight.details.AdditionalOrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SealDefinitionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flight.details.SpecialMenusDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.ConfigButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.UpdateButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.MappingTable2D;
import ch.selsalia.pegasus.client.gui.utils.panels.MultiPaxTable;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.LegMappingPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDRadioButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.client.util.toolkits.StowingToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A fading panel that lays out a single Table2 over its whole area and forwards focus, visibility
 * and editability calls to it.
 */
public class StowingTable extends JPanelFadable implements Focusable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set in the constructor and nulled by kill; any method that uses it afterwards fails.
	 */
	private Table2 table;

	/**
	 * Kept from the constructor; the flight-mode footer receives the same instance.
	 */
	MultiPaxTable paxTable;

	/**
	 * A model whose childAdded override also resyncs the checked row with the flight's active
	 * list.
	 */
	private Table2Model tableModel;

	/**
	 * The owner node (schedule or flight) given to setNode; its stowingLists child feeds the model
	 * and its default-list field holds the active choice.
	 */
	Node node;

	/**
	 * The editor whose model node receives the OLD_STW child and the pax figure changes, and whose
	 * focus cycle is rebuilt after each switch.
	 */
	RowEditor editor;

	/**
	 * Only handed on to the footer; it is null when the shorter constructor is used.
	 */
	FlightModuleDataHandler dataHandler;

	/**
	 * Returned by getRequestedDTO and pushed to the editor after a save-and-enter load.
	 */
	private Object lastSelectedDTO;

	/**
	 * The field of the owner node that stores the active (flight) or default (schedule) stowing
	 * list.
	 */
	private DtoField fieldName;

	private RDProvider provider;

	/**
	 * True when the provider grants either the schedule or the flight stowing-editor sub-right;
	 * delete buttons need it.
	 */
	private boolean hasStowingAccess;

	/**
	 * Selects flight mode, with StowingListLight rows, over schedule mode, with
	 * StowingListConfigurationComplete rows.
	 */
	boolean isFlight;
	/**
	 * Only present in flight mode; setNode gives it the whole owner node, not just the stowing
	 * lists.
	 */
	private StowingTableFooter stowingSwitchFooter;
	private SpecialMenusDetailsPanel spmlDetails;
	private AdditionalOrderDetailsPanel additionalDetails;
	private SealDefinitionDetailsPanel sealsPanel;

	public StowingTable(final RowEditor editor, final DtoField fieldName, final RDProvider provider, final boolean isFlight,
			final SpecialMenusDetailsPanel spmlDetails, final AdditionalOrderDetailsPanel additionals,
			final SealDefinitionDetailsPanel sealsPanel, final MultiPaxTable paxTable) {
		// Delegates with a null data handler, which the footer then receives.
		this(editor, fieldName, provider, isFlight, null, spmlDetails, additionals, sealsPanel, paxTable);
	}

	public StowingTable(final RowEditor editor, final DtoField fieldName, final RDProvider provider, final boolean isFlight,
			final FlightModuleDataHandler dataHandler,
			final SpecialMenusDetailsPanel spmlDetails, final AdditionalOrderDetailsPanel additionals,
			final SealDefinitionDetailsPanel sealsPanel, final MultiPaxTable paxTable) {
		this.editor = editor;
		this.fieldName = fieldName;
		this.isFlight = isFlight;
		this.dataHandler = dataHandler;
		this.spmlDetails = spmlDetails;
		this.additionalDetails = additionals;
		this.sealsPanel = sealsPanel;
		this.provider = provider;
		this.hasStowingAccess = provider.hasSubRight(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_STOWING_EDITOR)
				|| provider.hasSubRight(FlightAccess.TOOL_FLIGHT_STOWING_EDITOR);
		this.table = new Table2(!isFlight, Words.Add);
		this.paxTable = paxTable;
		this.table.setProvider(provider);
		List<TableColumnInfo> headers = new ArrayList<TableColumnInfo>();
		// The checkbox column is the box's preferred width plus cell padding on both sides.
		int checkWidth = CheckBox.getPreferredWidth();
		checkWidth = checkWidth + 2 * this.table.getCellPadding();
		int delWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		// The control column fits a small delete button and a small update button side by side,
		// with an inner gap and outer padding.
		delWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)
				+ UpdateButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)
				+ this.table.getInnerCellPadding()
				+ this.table.getCellPadding() * 2;
		// Column order matters: ElementLayout reads the widths by index, and the matriculation
		// column exists only in flight mode, which shifts the control column from index 3 to 4.
		headers.add(new TableColumnInfo(0.0, 0.0, Words.EmptyString, null, null, null, "", checkWidth, checkWidth, checkWidth));
		headers.add(new TableColumnInfo(0.5, 0.0, Words.StowingList, null, null, null, "", 70, 70, 70));
		headers.add(new TableColumnInfo(0.25, 0.0, Words.Aircraft, null, null, null, "", 70, 70, 70));
		if (isFlight) {
			headers.add(new TableColumnInfo(0.25, 0.0, Words.Matriculation, null, null, null, "", 70, 70, 70));
		}
		headers.add(new TableColumnInfo(0.0, 0.0, Words.EmptyString, null, null, null, "", delWidth, delWidth, delWidth));
		// Rows are built as TableRowImpl; childAdded is extended so that in flight mode a newly
		// added row is checked or unchecked to match the flight's active list.
		this.tableModel = new Table2Model(headers, (model) -> new TableRowImpl(model)) {
			@Override
			public void childAdded(Node<?> source, Node<?> child) {
				super.childAdded(source, child);
				ensureActiveStowingSelection();
			}
		};

		this.table.setButtonHandler(new Table2ButtonHandler() {
			@Override
			public void addButtonPressed(int x, int y, Button source) {
				Node n = null;
				if (isFlight) {
					n = new DTOProxyNode();
				} else {
					StowingListConfigurationComplete config = new StowingListConfigurationComplete();
					config.setClientOId(ADTO.getNextId());
					n = INodeCreator.getDefaultImpl().getNode4DTO(config, true, false);
				}
				table.getModel().getNode().addChild(n, 0);
				table.revalidate();
				table.getParent().validate();
			}

			@Override
			public void childRemoved() {

			}
		});
		this.table.setModel(this.tableModel);
		setLayout(new Layout());
		// Only flight mode gets a footer, so getFootablePanel stays null in schedule mode and the
		// null checks below skip it.
		if (isFlight) {
			stowingSwitchFooter = new StowingTableFooter(dataHandler, spmlDetails, additionalDetails, sealsPanel, paxTable, editor);
			this.table.setFooterPanel(stowingSwitchFooter);
		}
		add(this.table);
	}

	/**
	 * Binds the model to the owner's stowingLists child so that the rows follow it, and gives the
	 * footer the owner node itself; a null node fails here.
	 */
	public void setNode(final Node node) {
		this.node = node;
		this.tableModel.setNode(this.node.getChildNamed(FlightScheduleComplete_.stowingLists));
		if (table.getFootablePanel() != null) {
			table.getFootablePanel().setNode(node);
		}
	}

	public Table2 getTable() {
		return table;
	}

	/**
	 * Collects the validation messages of every row, but only while the table is writable; a
	 * read-only table returns an empty list.
	 */
	public List<ScreenValidationObject> validateTable() {
		List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
		if (this.table.isWritable()) {
			// Loops over a clone, so rows committing their nodes during validation cannot disturb
			// the loop; getRows must return an ArrayList for the cast to hold.
			for (Table2RowPanel table2RowPanel : (List<Table2RowPanel>) ((ArrayList<Table2RowPanel>) table.getRows()).clone()) {
				TableRowImpl pp = (TableRowImpl) table2RowPanel;
				List<ScreenValidationObject> rowErrors = pp.validateRow();
				if (rowErrors != null && !rowErrors.isEmpty()) {
					result.addAll(rowErrors);
				}
			}
		}
		return result;
	}

	@Override
	public List<Component> getFocusComponents() {
		return table.getFocusComponents();
	}

	/**
	 * Makes sNode the owner's active or default list and checks the given row; a null sNode clears
	 * the field and unchecks every row instead.
	 */
	protected void setActivStowingList(final TableRowImpl row, final Node sNode) {
		if (sNode != null) {
			// Commit first so that the value read further down is current.
			sNode.commitThis();
		}
		Node defaultS = this.node.getChildNamed(getDefaultSTWName());
		// Before it is overwritten, the current value is copied into the editor node's OLD_STW
		// child, which is created at index 0 the first time, so the previous choice stays
		// reachable.
		if (defaultS != null && defaultS.getValue() != null && this.editor.getModel().getNode() != null) {
			Node oldStw = this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.OLD_STW);
			if (oldStw == null) {
				oldStw = new DTOProxyNode(defaultS.getValue());
				oldStw.setName(DtoFieldConstants.OLD_STW);
				this.editor.getModel().getNode().addChild(oldStw, 0);
			}
			oldStw.setValue(defaultS.getValue(), 0);
		}
		if (sNode == null) {
			// The cleared value is stamped with the current time, and no row stays checked.
			defaultS.setValue(null, System.currentTimeMillis());
			for (Table2RowPanel p : this.table.getRows()) {
				TableRowImpl tableRow = (TableRowImpl) p;
				tableRow.setChecked(false);
			}
		} else {
			// Flight mode brings every leg's pax figures in line with the seat configurations of
			// the new list before storing it.
			if (this.isFlight) {
				StowingListLight ns = (StowingListLight) sNode.getValue();
				StowingToolkit.initClientIds(ns);
				// Lists all pax figure types, so that a newly needed cabin class gets one zero
				// figure per type.
				List<PaxFigureTypeComplete> paxTypes = (List) NodeToolkit.getAffixList(PaxFigureTypeComplete.class).getValue();
				Node<FlightLegComplete> paxes = this.editor.getModel().getNode().getChildNamed(FlightLight_.legs);
				for (@SuppressWarnings("rawtypes")
				Iterator<Node<?>> it = paxes.getFailSafeChildIterator(); it.hasNext();) {
					Node<FlightLegComplete> leg = (Node<FlightLegComplete>) it.next();
					@SuppressWarnings({ "rawtypes", "unchecked" })
					Iterator<Node<?>> it2 = leg.getChildNamed(FlightLegComplete_.paxFigures).getFailSafeChildIterator();
					// Holds the cabin classes of this leg that still have a figure after pruning.
					Set<CabinClassComplete> addedCC = new HashSet<>();
					for (; it2.hasNext();) {
						Node<PaxFigureComplete> figure = (Node<PaxFigureComplete>) it2.next();
						CabinClassComplete cc = figure.getChildNamed(SeatConfigurationComplete_.cabinClass).getValue();
						boolean found = false;
						// With a null list nothing is found, so every figure of the leg is
						// removed.
						if (ns != null) {
							for (SeatConfigurationComplete sc : ns.getSeatConfigurations()) {
								if (sc.getCabinClass().equals(cc)) {
									found = true;
								}
							}
						}
						// A figure whose cabin class has no seat configuration in the new list is
						// dropped from the leg.
						if (!found) {
							leg.getChildNamed(FlightLegComplete_.paxFigures).removeChild(figure, 0);
						} else {
							addedCC.add(cc);
						}
					}
					// Each seat configuration whose cabin class kept no figure gets one zero
					// figure per pax figure type plus one untyped zero figure. Example: for a list
					// with Y and C, a leg with figures for Y and F, and three types, the F figures
					// go, the Y figures stay, and C gets four new figures.
					if (ns != null) {
						for (SeatConfigurationComplete sc : ns.getSeatConfigurations()) {
							if (!addedCC.contains(sc.getCabinClass())) {
								for (PaxFigureTypeComplete px : paxTypes) {
									PaxFigureComplete pf = new PaxFigureComplete();
									pf.setClientOId(ADTO.getNextId());
									pf.setCabinClass(sc.getCabinClass());
									pf.setLeg(leg.getValue());
									pf.setNumber(0);
									pf.setPaxFigureType(px);
									Node<PaxFigureComplete> pfn = INodeCreator.getDefaultImpl().getNode4DTO(pf, true, false);
									leg.getChildNamed(FlightLegComplete_.paxFigures).addChild(pfn, 0);
								}
								PaxFigureComplete pf = new PaxFigureComplete();
								pf.setClientOId(ADTO.getNextId());
								pf.setCabinClass(sc.getCabinClass());
								pf.setLeg(leg.getValue());
								pf.setNumber(0);
								Node<PaxFigureComplete> pfn = INodeCreator.getDefaultImpl().getNode4DTO(pf, true, false);
								leg.getChildNamed(FlightLegComplete_.paxFigures).addChild(pfn, 0);
							}
						}
					}
				}

			}
			// Stores the new value with a timestamp and checks only the given row; a row that is
			// not in the table leaves all rows unchecked.
			defaultS.setValue(sNode.getValue(), System.currentTimeMillis());
			for (Table2RowPanel p : this.table.getRows()) {
				TableRowImpl tableRow = (TableRowImpl) p;
				if (tableRow == row) {
					tableRow.setChecked(true);
				} else {
					tableRow.setChecked(false);
				}
			}
		}
		// Re-applies the current enabled state, since in flight mode the registration field and
		// the update button follow which row is checked.
		setEnabled(isEnabled());
		this.editor.createFocusCycle();
	}

	/**
	 * In flight mode the footer stays disabled while the flight state is PLANNED, whatever the
	 * panel's own state; the table itself follows the requested flag.
	 */
	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		boolean footableEnabled = isEnabled();
		if (isFlight && node != null && node.getChildNamed(FlightLight_.flightState) != null
				&& node.getChildNamed(FlightLight_.flightState).getValue() == FlightStateE.PLANNED) {
			footableEnabled = false;
		}
		this.table.setEnabled(enabled);
		if (this.table.getFootablePanel() != null) {
			this.table.getFootablePanel().setEnabled(footableEnabled);
		}
	}

	/**
	 * The owner field that holds the active or default list, as passed to the constructor.
	 */
	public DtoField getDefaultSTWName() {
		return this.fieldName;
	}

	/**
	 * There is one row per stowing list node; it listens to its own buttons, to the template
	 * search field, and to remote loads and popups.
	 */
	class TableRowImpl extends Table2RowPanel implements ButtonListener, RemoteLoader, SearchTextField2Listener,
			InnerPopUpListener2 {

		private static final long serialVersionUID = 1L;

		/** The stowing table this row belongs to; the row's loaders and callbacks reach it here. */
		final StowingTable table = StowingTable.this;

		/**
		 * This box is not bound to a node; its checked state is set only through setChecked and
		 * the click handling.
		 */
		RDRadioButton activeBox;

		/**
		 * Holds the template search field for a new schedule row or the name label in flight mode;
		 * it is null for a saved schedule row.
		 */
		Component stowingSearch;

		/**
		 * The name label used for a saved schedule row.
		 */
		TextLabel stowing;

		private InfoButton info;

		TextLabel aircraft;

		private DeleteButton delete;

		/**
		 * When true, the next remote load also pushes lastSelectedDTO to the editor and shows its
		 * screen, then the flag is reset.
		 */
		private boolean isSaveAndEnter;

		private ConfigButton mappingButton;

		private UpdateButton updateButton;

		/**
		 * Set once the leg mapping popup has been opened; it lets a new schedule row past the
		 * first check in validateRow.
		 */
		private boolean configWasOpen;

		RDTextField registration;

		/**
		 * Copied from the row node's updatable child in flight mode; when false, the update button
		 * only shows an error.
		 */
		private boolean isReloadableFromFlightSchedule = false;

		/**
		 * Builds the controls for the current mode and row state and adds only those that were
		 * created; the layout and the focus list cope with the missing ones.
		 */
		public TableRowImpl(final Table2RowModel rowModel) {
			super(rowModel);
			setUseControlSkin(TableControlsType.ONE);
			setLayout(new ElementLayout());
			if (StowingTable.this.isFlight) {
				updateButton = new UpdateButton();
				updateButton.addButtonListener(this);
				registration = new RDTextField(provider);
				registration.setNode(rowModel.getNode().getChildNamed(StowingListLight_.matriculation));
			}

			activeBox = new RDRadioButton(StowingTable.this.table.getProvider());
			RDSearchTextField2.SearchTypes searchType = RDSearchTextField2.SearchTypes.STOWINGLIST_TEMPLATE;
			if (!StowingTable.this.isFlight) {
				// A row without an id is new and gets a search field; a saved row shows the
				// template's current variant name and is marked invalid when the template is
				// flagged as deleted.
				if (rowModel.getNode().getChildNamed(ADTO.ID_).getValue() == null && StowingTable.this.table != null) {
					RDSearchTextField2 search = new RDSearchTextField2<>(StowingTable.this.table.getProvider(),
							searchType);
					stowingSearch = search;
					search.setOverrideName("stowingLists");
					search.setNode(rowModel.getNode().getChildNamed(StowingListConfigurationComplete_.stowingList));
					search.addSearchTextFieldListener(this);
				} else {
					stowing = new TextLabel(
							rowModel.getNode().getChildNamed(StowingListConfigurationComplete_.stowingList,
									StowingListTemplateComplete_.currentVariant),
							ConverterRegistry.getConverter(StowingListNameConverter.class));
					StowingListTemplateLight data = (StowingListTemplateLight) rowModel.getNode()
							.getChildNamed(StowingListConfigurationComplete_.stowingList).getValue();
					if (Boolean.TRUE.equals(data.getIsDeleted())) {
						if (stowing != null) {
							stowing.setInvalid();
						}
					}
				}
				aircraft = new TextLabel(
						rowModel.getNode().getChildNamed(StowingListConfigurationComplete_.stowingList,
								StowingListTemplateComplete_.currentVariant),
						ConverterRegistry.getConverter(StowingListAircraftConverter.class));
			} else {
				// In flight mode the name comes from the row node itself and is shown in the look
				// and feel's error colour when its origin was deleted.
				stowingSearch = new TextLabel(rowModel.getNode(), ConverterRegistry.getConverter(StowingListNameConverter.class));
				StowingListLight data = (StowingListLight) rowModel.getNode().getValue();
				if (data != null && Boolean.TRUE.equals(data.getOriginDeleted())) {
					Color invalidForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader()
							.getAttribute("default_error_string_color"));
					stowingSearch.setForeground(invalidForeground);
				}
				Node childNamed = rowModel.getNode() != null ? rowModel.getNode().getChildNamed(StowingListLight_.updatable)
						: null;
				// A missing updatable child counts as not reloadable.
				isReloadableFromFlightSchedule = childNamed != null ? (Boolean) childNamed.getValue() : false;
				aircraft = new TextLabel(
						rowModel.getNode().getChildNamed(StowingListLight_.aircraft, AircraftLight_.description),
						ConverterRegistry.getConverter(StringConverter.class));
			}
			// A delete button exists only when the model allows deletion.
			if (StowingTable.this.table.getModel().isDeletable()) {
				this.delete = new DeleteButton();
				this.delete.addButtonListener(this);
			}
			info = new InfoButton(SizedSkin1Field.SkinSize.MEDIUM);
			info.addButtonListener(this);
			// The override name differs by mode; in schedule mode the same key is checked through
			// provider.isWritable in setEnabled.
			if (StowingTable.this.isFlight) {
				this.activeBox.setOverrideName("activeStowingList");
			} else {
				mappingButton = new ConfigButton();
				mappingButton.addButtonListener(this);
				add(mappingButton);
				activeBox.setOverrideName("defaultStowingList");
			}
			this.activeBox.addButtonListener(this);
			// The box is left unbound; allInstalled and setActivStowingList drive its checked
			// state.
			this.activeBox.setNode(null);
			add(this.activeBox);
			if (this.stowingSearch != null) {
				add(this.stowingSearch);
			}
			if (this.stowing != null) {
				add(this.stowing);
			}
			if (this.aircraft != null) {
				add(this.aircraft);
			}
			if (this.delete != null) {
				add(this.delete);
			}
			if (updateButton != null) {
				add(updateButton);
			}
			if (registration != null) {
				add(registration);
			}
			add(info);
			// Applies the look and feel attributes once all controls are in place.
			lafAttributeChanged("All attribues changed");
		}

		@Override
		public boolean wasInstallCalled() {
			return StowingTable.this.isFlight;
		}

		@Override
		public Object getObject4Column(final int column) {
			return null;
		}

		/**
		 * Only schedule rows are validated; flight rows always return an empty list.
		 */
		private List<ScreenValidationObject> validateRow() {
			List<ScreenValidationObject> result = new ArrayList<ScreenValidationObject>();
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
					.getValue();
			if (!StowingTable.this.isFlight) {
				// A new row whose mapping popup was never opened is rejected outright, and its
				// mapping button is marked invalid.
				if (model.getNode().getChildNamed(ADTO.ID_).getValue() == null && !configWasOpen) {
					mappingButton.setInvalid();
					result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.NoLegMappingForStowing));
				} else {
					// The sources are the template variant's legs and the targets are the owner's
					// legs; the mapping node is committed before reading so that edits made in the
					// popup count.
					List<ALegComplete> sources = MappingTable2D
							.createList2(model.getNode().getChildNamed(StowingListConfigurationComplete_.stowingList,
									StowingListTemplateVariantLight_.legs));
					List<ALegComplete> targets = MappingTable2D
							.createList2(StowingTable.this.node.getChildNamed(FlightLight_.legs));
					Node<Map<ALegComplete, ALegComplete>> saveNode = model.getNode()
							.getChildNamed(StowingListConfigurationComplete_.legMapping);
					saveNode.commitThis();
					Map<ALegComplete, ALegComplete> mapping = saveNode.getValue();
					List<ScreenValidationObject> legErrors = LegToolkit.validateLegMapping(mapping, sources, targets, true);
					String persistString = "";
					// In schedule mode stowingSearch is only ever an RDSearchTextField2, so the
					// cast holds; the list name goes into the message.
					if (stowingSearch != null) {
						persistString = ((RDSearchTextField2) stowingSearch).getPersistString();
					} else if (stowing != null) {
						persistString = stowing.getText();
					}
					// Leg errors take precedence over an empty mapping, and an empty mapping is
					// fatal unless the system settings allow schedules without stowing mapping.
					// Example: with no leg errors, an empty map and the setting not true, the
					// result holds one fatal message.
					if (legErrors != null && !legErrors.isEmpty()) {
						result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
								Phrase.getPhrase(Phrase.ensureLegMappingStw, new Object[] { persistString })));
						mappingButton.setInvalid();
					} else if (mapping.isEmpty()) {
						if (!Boolean.TRUE.equals(settings.getAllowFlightScheduleWithoutStwMapping())) {
							result.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
									Phrase.getPhrase(Phrase.ensureOneLegMappingStw, new Object[] { persistString })));
						} else {
							mappingButton.setValid();
						}
					} else {
						mappingButton.setValid();
					}
				}
			}
			return result;
		}

		@Override
		public void requestFocusInWindowNow() {
			if (stowingSearch != null && stowingSearch instanceof Focusable) {
				((Focusable) stowingSearch).requestFocusInWindowNow();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> result = new ArrayList<Component>();
			CheckedListAdder.addToList(result, activeBox);
			if (stowingSearch instanceof Focusable) {
				CheckedListAdder.addToList(result, (Focusable) stowingSearch);
			}
			CheckedListAdder.addToList(result, info);
			CheckedListAdder.addToList(result, registration);
			CheckedListAdder.addToList(result, mappingButton);
			CheckedListAdder.addToList(result, delete);
			return result;
		}

		/**
		 * The row node sits in the owner's stowingLists collection, so its grandparent is the
		 * owner. When the owner has no active value, or holds an id-less StowingListLight or
		 * StowingListConfigurationComplete, this row claims the slot through setActivStowingList.
		 * Otherwise the row is checked only when its DTO id equals the stored one.
		 */
		@Override
		public void allInstalled() {
			Node<?> stowingL = model.getNode().getParent().getParent();
			Node<?> defaultS = stowingL.getChildNamed(StowingTable.this.getDefaultSTWName());
			if (defaultS == null || defaultS.getValue() == null
					|| (defaultS.getValue() instanceof StowingListLight && ((StowingListLight) defaultS.getValue()).getId() == null)) {
				StowingTable.this.setActivStowingList(TableRowImpl.this, model.getNode());
			} else {
				if (defaultS.getValue() instanceof StowingListConfigurationComplete) {
					if (defaultS == null || defaultS.getValue() == null
							|| ((StowingListConfigurationComplete) defaultS.getValue()).getId() == null) {
						StowingTable.this.setActivStowingList(TableRowImpl.this, model.getNode());
					} else {
						Node<StowingListConfigurationComplete> n = (Node<StowingListConfigurationComplete>) defaultS;
						if (n.getValue() != null && n.getValue().getId() != null && ((StowingListConfigurationComplete) defaultS.getValue()).getId()
								.equals(((ADTO) model.getNode().getValue()).getId())) {
							setChecked(true);
						}
					}
				} else {
					Node<StowingListLight> n = (Node<StowingListLight>) defaultS;
					if (n.getValue() != null && n.getValue().getId() != null && ((StowingListLight) defaultS.getValue()).getId()
							.equals(((ADTO) model.getNode().getValue()).getId())) {
						setChecked(true);
					}
				}
			}
		}

		/**
		 * Does nothing after kill, when activeBox is null.
		 */
		public void setChecked(final boolean b) {
			if (activeBox != null) {
				activeBox.setChecked(b);
			}
		}

		/**
		 * Derives each control's state from the requested flag, the draft state of the schedule,
		 * the user's rights and whether this row is checked.
		 */
		@Override
		public void setEnabled(final boolean isEnabled) {
			boolean isDraft = true;
			// Only schedule mode looks at the state, and an ACCEPTED schedule locks the row;
			// flight rows always count as draft.
			if (StowingTable.this.node != null && !StowingTable.this.isFlight) {
				isDraft = StowingTable.this.node.getChildNamed(FlightScheduleComplete_.state).getValue() != ModificationStateE.ACCEPTED;
			}
			boolean editable = isDraft && isEnabled;
			boolean active = true;
			super.setEnabled(editable);
			if (delete != null) {
				this.delete.setEnabled(editable && StowingTable.this.hasStowingAccess);
			}
			boolean writable = true;
			// A flight row counts as active only while it is checked, which gates registration and
			// update; a schedule row needs the defaultStowingList write right for its box.
			if (StowingTable.this.isFlight) {
				writable = true;
				active = activeBox.isChecked();
			} else {
				writable = StowingTable.this.provider.isWritable("defaultStowingList");
			}
			this.activeBox.setEnabled(editable && writable);
			this.aircraft.setEnabled(editable);
			// Info and mapping need a chosen value; for a search field that means its node holds a
			// value, and any other component counts as having one.
			boolean searchHasValue = true;
			if (stowingSearch != null) {
				if (stowingSearch instanceof Nodable) {
					searchHasValue = ((Nodable) stowingSearch).getNode() != null && ((Nodable) stowingSearch).getNode().getValue() != null;
				}
			}
			if (info != null) {
				info.setEnabled(isEnabled && searchHasValue);
			}
			// Updating from the schedule needs a flight that is past PLANNED and whose node has a
			// parent. Example: for an editable, checked row on a PLANNED flight, registration is
			// enabled and update is disabled.
			boolean flightUpdatable = false;
			if (StowingTable.this.node != null && StowingTable.this.node.getParent() != null &&
					StowingTable.this.isFlight && StowingTable.this.node.getValue() instanceof FlightLight) {
				flightUpdatable = ((FlightLight) StowingTable.this.node.getValue()).getFlightState() != FlightStateE.PLANNED;
			}

			if (this.stowingSearch != null) {
				this.stowingSearch.setEnabled(editable);
			}

			if (this.stowing != null) {
				this.stowing.setEnabled(editable);
			}
			// Mapping depends on isEnabled rather than editable, so it still opens on an accepted
			// schedule; the popup view is then disabled.
			if (mappingButton != null) {
				mappingButton.setEnabled(searchHasValue && isEnabled);
			}
			if (updateButton != null) {
				updateButton.setEnabled(editable && flightUpdatable && active);
			}
			if (registration != null) {
				registration.setEnabled(editable && active);
			}
		}

		/**
		 * Repeated calls are ignored; each child control is killed and its reference dropped, so
		 * later calls that touch them fail.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			this.activeBox.kill();
			this.activeBox = null;
			if (delete != null) {
				this.delete.kill();
			}
			this.delete = null;
			if (stowingSearch != null) {
				if (stowingSearch instanceof Killable) {
					((Killable) stowingSearch).kill();
				}
			}
			stowingSearch = null;
			if (stowing != null) {
				stowing.kill();
			}
			stowing = null;
			if (mappingButton != null) {
				mappingButton.kill();
			}
			mappingButton = null;
			if (updateButton != null) {
				updateButton.kill();
			}
			updateButton = null;
			if (registration != null) {
				registration.kill();
			}
			registration = null;
			if (info != null) {
				info.kill();
			}
			info = null;
		}

		/**
		 * Dispatches on the control that fired: delete, the radio box editor, mapping, update or
		 * info.
		 */
		@Override
		public void buttonPressed(final Button source, final int x, final int y) {
			if (source == delete) {
				if (isFlight) {
					// A flight must keep at least one stowing list, so deleting the last one only
					// shows an error.
					if (StowingTable.this.node.getChildNamed(FlightComplete_.stowingLists).getChildCount() == 1) {
						InnerPopupFactory.showErrorDialog(Words.EnsureStowingList, source);
						return;
					}
				}
				// When the active row is deleted, the previous row becomes active, or the next one
				// if this row is first; with no other row the field is cleared. Example: with rows
				// A, B and C, deleting an active A makes B active, and deleting an active C also
				// makes B active.
				if (activeBox.isChecked()) {
					TableRowImpl p = null;
					if (model.getNode().getParent().getChildCount() > 1) {
						int index = StowingTable.this.table.getRowIndex(this);
						if (index > 0) {
							p = (TableRowImpl) StowingTable.this.table.getRowAt(--index);
							StowingTable.this.setActivStowingList(p, p.getModel().getNode());
						} else {
							p = (TableRowImpl) StowingTable.this.table.getRowAt(++index);
							if (p != null) {
								StowingTable.this.setActivStowingList(p, p.getModel().getNode());
							}
						}
					} else {
						StowingTable.this.setActivStowingList(null, null);
					}
				}
				// The node is removed only after the active choice has moved, while this row's
				// index is still valid.
				model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
				if (StowingTable.this.editor != null) {
					StowingTable.this.editor.validate();
				}
			} else if (source == activeBox.getEditor()) {
				// In flight mode a click does nothing unless the editor's node carries a
				// FlightLight.
				if (StowingTable.this.isFlight) {
					if (StowingTable.this.editor.getModel().getNode() != null
							&& StowingTable.this.editor.getModel().getNode().getValue(FlightLight.class) != null) {
						// Switching on a flight that is past PLANNED asks for confirmation; a
						// PLANNED flight switches at once in the else branch below.
						if (((FlightLight) StowingTable.this.editor.getModel().getNode().getValue(FlightLight.class))
								.getFlightState() != FlightStateE.PLANNED) {
							Node defaultS = model.getNode();
							// Clicking the row that is already active keeps it checked and does
							// nothing else, so the radio box cannot be cleared this way.
							if (defaultS.getValue()
									.equals(StowingTable.this.editor.getModel().getNode()
											.getChildNamed(FlightLight_.activeStowingList).getValue())) {
								if (!activeBox.getEditor().isChecked()) {
									activeBox.getEditor().setChecked(true);
								}
								return;
							}
							// sealCheck starts true, so this path always ends in the confirmation
							// popup; the other flags only add lines to its text.
							boolean sealCheck = true;
							boolean spmlCheck = false;
							boolean alaCarteCheck = false;
							boolean additionalCheck = false;
							if (StowingTable.this.editor.getModel().getNode().getChildNamed(FlightComplete_.spmlOrders)
									.getChildCount() > 0) {
								spmlCheck = true;
							}
							if (StowingTable.this.editor.getModel().getNode()
									.getChildNamed(FlightComplete_.alaCarteOrders)
									.getChildCount() > 0) {
								alaCarteCheck = true;
							}
							if (StowingTable.this.editor.getModel().getNode()
									.getChildNamed(FlightComplete_.additionalOrders)
									.getChildCount() > 0) {
								additionalCheck = true;
							}
							if (!sealCheck && !spmlCheck && !alaCarteCheck && !additionalCheck) {
								StowingTable.this.setActivStowingList(this, model.getNode());
							} else {
								// Builds an HTML list of the effects of the switch; the delete
								// line appears only when the row has an id.
								String text = "<b>" + Words.SwitchCurrentStowingList + "</b><br/>";
								text += "<ul>";
								if (model.getNode().getChildNamed(ADTO.ID_).getValue() != null) {
									text += "<li>" + Words.DeleteCurrentStw + "</li>";
								}
								if (sealCheck) {
									text += "<li>" + Words.SealConfigWillBeResetted + "</li>";
								}
								if (spmlCheck) {
									text += "<li>" + Words.SpmlOrdersAreRemapped + "</li>";
								}
								if (additionalCheck) {
									text += "<li>" + Words.AdditionalOrdersAreRemapped + "</li>";
								}
								if (alaCarteCheck) {
									text += "<li>" + Words.AlacarteOrdersAreRemapped + "</li>";
								}
								text += "</ul>";
								InnerPopupFactory.showDesicionPopup(Words.SwitchStowingList, text, source, new InnerPopUpListener2() {
									@Override
									public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {
										// A non-null xargs is taken as acceptance: the list
										// switches if the box is checked and the value differs,
										// and is cleared if the box is unchecked; otherwise the
										// box is unchecked again.
										if (xargs != null) {
											if (activeBox.isChecked()) {
												Node defaultS = StowingTable.this.node
														.getChildNamed(StowingTable.this.getDefaultSTWName());
												if (model != null && model.getNode() != null && defaultS != null) {
													if (model.getNode().getValue() == null
															|| !model.getNode().getValue().equals(defaultS.getValue())) {
														StowingTable.this.setActivStowingList(TableRowImpl.this, model.getNode());
													}
												}
											} else {
												StowingTable.this.setActivStowingList(TableRowImpl.this, null);
											}
										} else {
											activeBox.setChecked(false);
										}
									}
								}, 350, -1);
							}
						} else {
							// On a PLANNED flight the same check-or-clear logic runs without a
							// popup, and an unchanged value is not set again.
							if (activeBox.isChecked()) {
								Node defaultS = StowingTable.this.node.getChildNamed(StowingTable.this.getDefaultSTWName());
								if (model != null && model.getNode() != null && defaultS != null) {
									if (model.getNode().getValue() == null
											|| !model.getNode().getValue().equals(defaultS.getValue())) {
										StowingTable.this.setActivStowingList(this, model.getNode());
									}
								}
							} else {
								StowingTable.this.setActivStowingList(this, null);
							}
						}
					}
				} else {
					// Schedule mode sets or clears the default list directly, with no
					// confirmation.
					if (activeBox.isChecked()) {
						StowingTable.this.setActivStowingList(this, model.getNode());
					} else {
						StowingTable.this.setActivStowingList(this, null);
					}
				}
			} else if (source == mappingButton) {
				// Opens the leg mapping editor only when the row's template has a legs child, and
				// writes the result to the row's legMapping node.
				InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
				popUp.setAttributes(source, true, true, Words.DefineStowingLegMapping);
				if (model.getNode().getChildNamed(StowingListConfigurationComplete_.stowingList) != null
						&& model.getNode().getChildNamed(StowingListConfigurationComplete_.stowingList,
								StowingListTemplateVariantLight_.legs) != null) {
					// Both leg nodes are committed first so that the popup lists the current legs.
					model.getNode().getChildNamed(StowingListConfigurationComplete_.stowingList,
							StowingListTemplateVariantLight_.legs).commit();
					StowingTable.this.node.getChildNamed(StowingListTemplateVariantLight_.legs).commit();
					List<Node<ALegComplete>> sources = MappingTable2D
							.createList(model.getNode().getChildNamed(StowingListConfigurationComplete_.stowingList,
									StowingListTemplateVariantLight_.legs), null);
					List<Node<ALegComplete>> targets = MappingTable2D
							.createList(
									StowingTable.this.node.getChildNamed(StowingListTemplateVariantLight_.legs),
									FlightScheduleLegComplete_.cateringLeg.getFieldName());
					Node<Map<ALegComplete, ALegComplete>> saveNode = model.getNode()
							.getChildNamed(StowingListConfigurationComplete_.legMapping);
					popUp.setView(new LegMappingPopupInsert(sources, targets, saveNode,
							Words.LegFromStw, Words.IsReplaceByNewFlightSchedule, false));
					popUp.showPopUp(x, y, 505, 200, null, source);
					popUp.getView().setEnabled(isEnabled());
					// Recorded here for the first check in validateRow.
					configWasOpen = true;
					return;
				}
			} else if (source == updateButton) {
				// A reload needs both the row's updatable flag and the flight's
				// allowStowingListReload flag to be true; the flight is committed before that flag
				// is read.
				if (!isReloadableFromFlightSchedule) {
					InnerPopupFactory.showErrorDialog(ScreenValidationObject.createList(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Words.StwNoLongerInFlightSchedule)), Words.UnableToUpdateStowingFromFlightSchedule, this);
				} else {
					StowingTable.this.node.commit(FlightComplete.class);
					FlightComplete oldFlight = (FlightComplete) StowingTable.this.node.getValue(FlightComplete.class);
					if (!Boolean.TRUE.equals(oldFlight.getAllowStowingListReload())) {
						InnerPopupFactory.showErrorDialog(
								"Reload is not allowed for this flight. Change 'allowed stw reload' first.",
								"Reload Stw from Flight Schedule", this);
						return;
					}
					// The reload itself is left to StowingTableTableRowImplClosure2, which
					// receives the popup's result for this row.
					InnerPopupFactory.showDesicionPopup(Words.ReloadStowingList, Words.StyledReloadStwFromFsText, updateButton,
							new StowingTableTableRowImplClosure2(this), -1, -1);
				}
			} else if (source == info) {
				// Popup
				if (StowingTable.this.isFlight) {
					// A flight row shows info for its StowingListLight; any other value is read
					// through the stowingList child's current variant, as in schedule mode.
					if (model.getNode().getValue() instanceof StowingListLight) {
						Node<StowingListLight> sNode = model.getNode();
						InnerPopupFactory.showStowingListInfoPopup(info, (IStowingListLight) sNode.getValue(),
								x, y);
					} else {
						Node<StowingListTemplateLight> sNode = model.getNode()
								.getChildNamed(StowingListConfigurationComplete_.stowingList);
						InnerPopupFactory.showStowingListInfoPopup(info,
								sNode.getValue().getCurrentVariant(), x, y);
					}
				} else {
					Node<StowingListTemplateLight> sNode = model.getNode()
							.getChildNamed(StowingListConfigurationComplete_.stowingList);
					InnerPopupFactory.showStowingListInfoPopup(info,
							sNode.getValue().getCurrentVariant(), x, y);
				}
			}
		}

		/**
		 * Places the controls by the model's column widths, each centred vertically. Example: with
		 * a column 1 width of 200, cell padding 4, inner padding 2 and an info button 20 wide, the
		 * name gets 200 - (8 + 2 + 20) = 170 pixels and the info button starts 2 pixels after it.
		 */
		private class ElementLayout extends DefaultLayout {
			@Override
			public void layoutContainer(final Container parent) {
				parent.getHeight();
				int currentX = 0;

				// BOXES TRUE/FALSE
				int w = model.getParentModel().getColumnWidth(0);
				activeBox.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - activeBox.getPreferredSize().getHeight()) / 2));
				activeBox.setSize(activeBox.getPreferredSize());
				currentX += w;

				// stowing list name with info button
				w = model.getParentModel().getColumnWidth(1);
				int stwX = 0;
				if (stowingSearch != null) {
					stowingSearch.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight()
							- stowingSearch.getPreferredSize().getHeight()) / 2));
					stowingSearch.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + info.getPreferredSize().getWidth())),
							(int) stowingSearch.getPreferredSize().getHeight());
					stwX = stowingSearch.getX() + stowingSearch.getWidth() + getInnerCellPadding();
				}
				if (stowing != null) {
					stowing.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight()
							- stowing.getPreferredSize().getHeight()) / 2));
					stowing.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + info.getPreferredSize().getWidth())),
							(int) stowing.getPreferredSize().getHeight());
					stwX = stowing.getX() + stowing.getWidth() + getInnerCellPadding();
				}
				info.setLocation(stwX, (int) ((parent.getHeight() - info.getPreferredSize().getHeight()) / 2));
				info.setSize(info.getPreferredSize());
				currentX += w;

				// Agin a txt label
				w = model.getParentModel().getColumnWidth(2);
				aircraft.setLocation(currentX + getCellPadding(),
						(int) ((parent.getHeight() - aircraft.getPreferredSize().getHeight()) / 2));
				aircraft.setSize(w - 2 * getCellPadding(), (int) aircraft.getPreferredSize().getHeight());
				currentX += w;

				// table column with registrating textfield
				w = model.getParentModel().getColumnWidth(3);
				if (isFlight && registration != null) {
					registration.setLocation(currentX + getCellPadding(),
							(int) ((parent.getHeight() - registration.getPreferredSize().getHeight()) / 2));
					registration.setSize(w - 2 * getCellPadding(), (int) registration.getPreferredSize().getHeight());
					currentX += w;
					w = model.getParentModel().getColumnWidth(4);
				}

				// The mapping and update buttons run left to right from the start of the control
				// column; the first one uses the cell padding and later ones the inner padding.
				// Delete is pinned to the right edge instead.
				setControlsX(currentX);
				boolean wasFirst = true;
				if (mappingButton != null) {
					int ix = getInnerCellPadding();
					if (wasFirst) {
						wasFirst = false;
						ix = getCellPadding();
					}
					mappingButton.setLocation(currentX + ix,
							(int) ((parent.getHeight() - mappingButton.getPreferredSize().getHeight()) / 2));
					mappingButton.setSize(mappingButton.getPreferredSize());
					currentX = mappingButton.getX() + mappingButton.getWidth();
				}
				if (updateButton != null) {
					int ix = getInnerCellPadding();
					if (wasFirst) {
						wasFirst = false;
						ix = getCellPadding();
					}
					updateButton.setLocation(currentX + ix,
							(int) ((parent.getHeight() - updateButton.getPreferredSize().getHeight()) / 2));
					updateButton.setSize(updateButton.getPreferredSize());
					currentX = updateButton.getX() + updateButton.getWidth();
				}
				if (delete != null) {
					int ix = getInnerCellPadding();
					if (wasFirst) {
						wasFirst = false;
						ix = getCellPadding();
					}
					delete.setLocation(
							(int) (parent.getWidth() - (getCellPadding() + delete.getPreferredSize().getWidth())),
							(int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2));
					delete.setSize(delete.getPreferredSize());
				}
			}

			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				// The width comes from the columns, so only the height is reported.
				return new Dimension(0, getDefaultRowHeight());
			}
		}

		/**
		 * Always forwards the loaded node to the editor's model; the save-and-enter path also
		 * restores the cursor and clears the flag.
		 */
		@Override
		public void remoteObjectLoaded(final Node<?> node) {
			if (isSaveAndEnter) {
				if (StowingTable.this.editor != null) {
					StowingTable.this.editor.getModel().remoteObjectLoaded(node);
					StowingTable.this.editor.setInnerData((ADTO) StowingTable.this.lastSelectedDTO);
					StowingTable.this.editor.showScreen();
				}
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				isSaveAndEnter = false;
				return;
			} else {
				if (StowingTable.this.editor != null) {
					StowingTable.this.editor.getModel().remoteObjectLoaded(node);
				}
			}
		}

		@Override
		public void errorOccurred(final ClientException exception) {

		}

		@Override
		public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
			// The selected value must be a StowingListTemplateLight; the follow-up work is handed
			// to ThreadSafeLoader.run.
			StowingListTemplateLight l = (StowingListTemplateLight) n.getValue();
			ThreadSafeExecutable run = new StowingTableTableRowImplClosure3(this, l);
			ThreadSafeLoader.run(run);
		}

		@Override
		public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {

		}
	}

	/**
	 * Lets the table fill the whole panel and reports the table's preferred size as its own.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			StowingTable.this.table.setLocation(0, 0);
			StowingTable.this.table.setSize(parent.getWidth(), parent.getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			return table.getPreferredSize();
		}

	}

	/**
	 * Repeated calls are ignored; after the first call the table is gone, and any method that uses
	 * it fails.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		this.table.kill();
		this.table = null;
	}

	public Object getRequestedDTO() {
		return lastSelectedDTO;
	}

	@Override
	public void setVisibleContainer(final VisibleContainer pane) {
		table.setVisibleContainer(pane);
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		table.requestFocusInWindowNow();
	}

	public void setEditable(final boolean isEditable) {
		this.table.setEditable(isEditable);
	}

	/**
	 * Turns only the add button on or off.
	 */
	public void setButtonEnabled(final boolean isEnabled) {
		this.table.enableAddButton(isEnabled);
	}

	/**
	 * Flight mode only: each row whose value equals the flight's activeStowingList value is
	 * checked, and all other rows are unchecked, including rows without a model, node or value.
	 * Rows are left untouched when that child is missing, but the enabled state is reapplied
	 * either way so that the controls that depend on the checked row follow.
	 */
	private void ensureActiveStowingSelection() {
		if (isFlight) {
			Node n = node.getChildNamed(FlightLight_.activeStowingList);
			if (n != null) {
				for (Table2RowPanel r : table.getRows()) {
					TableRowImpl i = (TableRowImpl) r;
					if (r.getModel() == null) {
						i.setChecked(false);
					} else if (r.getModel().getNode() == null) {
						i.setChecked(false);
					} else if (r.getModel().getNode().getValue() == null) {
						i.setChecked(false);
					} else {
						if (r.getModel().getNode().getValue() != null) {
							if (r.getModel().getNode().getValue().equals(n.getValue())) {
								i.setChecked(true);
							} else {
								i.setChecked(false);
							}
						} else {
							i.setChecked(false);
						}
					}
				}
			}
			setEnabled(isEnabled());
		}
	}

}
