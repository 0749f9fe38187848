/*
 * Displays and edits the legs of a flight routing as rows of a Table2, in four modes: flight
 * schedule, meal plan template, stowing list template and ad hoc flight. setNode binds the table
 * to a legs list node, and each LegTableRowPanel binds its editors to the child nodes of one leg.
 * The add button creates a leg DTO, chains its departure to the previous leg's arrival and appends
 * it to that node. In schedule and ad hoc mode, node listeners keep the parent's std, sta and
 * flight codes in step with the chosen std and sta legs in both directions; the row side writes
 * back only when values differ. Galley belly switch tables mark one switch leg, stowing list
 * changes resync template variants, and validateTable turns a schedule routing into warnings; ad
 * hoc tables need setAdHocNode before rows are added, and kill detaches the listeners.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.converter.LegTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.mealplan.details.FixPriceDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDRadioButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.LegTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Owns the Table2 and, in schedule mode, the delivery airport field. As a NodeListener it watches
 * fields of the parent node (schedule or ad hoc times and codes, and the galley switch) and relays
 * their changes into the rows.
 */
public class LegTable extends JPanelKillable implements NodeListener, Focusable {

	/**
	 * Decides which leg DTO the add button creates, which columns exist, how a row lays out its
	 * controls, and which parent fields the table listens to and writes back.
	 */
	public enum LegTableType {
		FLIGHTSCHEDULE,
		MEALPLAN,
		STOWINGLIST,
		ADHOC
	};

	private static final long serialVersionUID = 1L;

	/**
	 * Set to null by kill; updateGalleyBellySwitch returns early when it is null.
	 */
	private Table2 table;

	/**
	 * May be null. When it is set, each airport selection in a row calls its updateAirports.
	 */
	private FixPriceDetailsPanel fixpanel;

	/**
	 * Created only in FLIGHTSCHEDULE mode and bound in setNode to the schedule's deliveryAirport
	 * child; it stays null in every other mode.
	 */
	private TitledItem<RDSearchTextField2<AirportComplete>> deliveryAirport;

	private LegTableType flightType;

	/**
	 * When true, every non-schedule row after the first gets a radio that stores that leg as the
	 * parent's galleyBellySwitch, and a fixed-width column is reserved for it.
	 */
	private boolean useGalleyBellySwitch;

	/**
	 * Adds the number and time columns and gates updateAdditionalFlightNo. Schedule and ad hoc
	 * rows still create their number and time fields in their constructor whatever this flag is.
	 */
	private boolean inculdeFlightData;

	/**
	 * Read only in ad hoc mode: when true, edits of the std/sta leg time are merged into the
	 * flight's std/sta; otherwise they go into realstd/realsta.
	 */
	private boolean writeStdData;

	/**
	 * Supplies the seat configurations for new ad hoc legs when the flight node holds a NEW_STW
	 * value.
	 */
	private StowingListTemplateVariantLight currentStowingList;

	/**
	 * The flight whose std, sta and codes this table listens to in ad hoc mode. The ad hoc add
	 * handler and ad hoc row listeners read it without a null check, so it must be set before rows
	 * are added there.
	 */
	private Node<FlightComplete> adHocFlight;

	/**
	 * True only while setNode swaps the model node, so any handler callback fired during the swap
	 * skips the stowing-list variant sync.
	 */
	private transient boolean nodeSettingActive = false;

	/**
	 * Builds a table with no galley switch column and no flight data columns.
	 */
	public LegTable(FixPriceDetailsPanel panel, RDProvider provider, LegTableType flightSchedule) {
		this(panel, provider, flightSchedule, false, false);
	}

	public LegTable(FixPriceDetailsPanel panel, RDProvider provider, LegTableType flightSchedule, boolean useGalleyBellySwitch) {
		this(panel, provider, flightSchedule, useGalleyBellySwitch, false);
	}

	/**
	 * Builds a table with no fixpanel, so airport selections update only the leg node.
	 */
	public LegTable(RDProvider provider, LegTableType flightSchedule, boolean useGalleyBellySwitch, boolean includeFlightData) {
		this(null, provider, flightSchedule, useGalleyBellySwitch, includeFlightData);
	}

	/**
	 * Builds the button handler, the column list with its expand weights, the row factory and, for
	 * schedules, the delivery airport field. No node is bound until setNode is called.
	 */
	public LegTable(FixPriceDetailsPanel panel, RDProvider provider, LegTableType flightSchedule, boolean useGalleyBellySwitch, boolean includeFlightData) {
		fixpanel = panel;

		flightType = flightSchedule;
		this.useGalleyBellySwitch = useGalleyBellySwitch;
		inculdeFlightData = includeFlightData;

		table = new Table2(true, Words.Add);
		table.setProgress(1);

		if (flightType == LegTableType.ADHOC) {
			// Only ad hoc tables ask Table2 to apply write access rights.
			table.setUseWriteAccessRight(true);
		}
		
		table.setRequestFocusOnAdd(true);

		table.setProvider(provider);
		table.setButtonHandler(new Table2ButtonHandler() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void addButtonPressed(int x, int y, Button source) {
				ALegComplete dto = null;
				switch (flightType) {
					// Schedule legs start as catering legs shown on daily ops, with the current
					// wall-clock time as flight time.
					case FLIGHTSCHEDULE:
						dto = new FlightScheduleLegComplete();
						((FlightScheduleLegComplete) dto).setCateringLeg(true);
						((FlightScheduleLegComplete) dto).setShowLegOnDailyOps(true);
						((FlightScheduleLegComplete) dto).setFlightTime(new Time(System.currentTimeMillis()));
						
						dto.setClientOId(ADTO.getNextId());
						break;
					case MEALPLAN:
						dto = new MealplanTemplateLegComplete();
						break;
					case STOWINGLIST:
						dto = new StowingListTemplateLegComplete();
						break;
					case ADHOC:
						// Ad hoc legs also start as catering legs shown on daily ops, and their
						// pax figures are prepared before the common setup below.
						FlightLegComplete flc = new FlightLegComplete();
						flc.setCateringLeg(true);
						flc.setShowLegOnDailyOps(true);
						
						// pax figures are prefilled from the seat configurations of the stowing list
						IStowingListLight fc = null;
						// A new flight that references a stowing list carries it in NEW_STW. In
						// that case the list given through setCurrentStowingList is used instead
						// of the flight's active stowing list.
						if (adHocFlight.getChildNamed(DtoFieldConstants.NEW_STW) != null
							&& adHocFlight.getChildNamed(DtoFieldConstants.NEW_STW).getValue() != null) {
							// new flight with referenced stowing list
							fc = currentStowingList;
						} else {
							fc = (IStowingListLight) adHocFlight.getChildNamed(FlightLight_.activeStowingList).getValue();
						}
						
						if (fc != null) {
							// The pax figure types come from the affix list registered for
							// PaxFigureTypeComplete.
							List<PaxFigureTypeComplete> types = (List) NodeToolkit.getAffixList(PaxFigureTypeComplete.class).getValue();
	
							// Adds one zero pax figure per pax figure type and cabin class, then
							// one untyped figure per cabin class. With 2 types and 3 seat
							// configurations the leg starts with 2*3+3 = 9 figures, all numbered
							// 0.
							for (PaxFigureTypeComplete t : types) {
								for (SeatConfigurationComplete sc : fc.getSeatConfigurations()) {
									PaxFigureComplete p = new PaxFigureComplete();
									p.setClientOId(ADTO.getNextId());
									p.setCabinClass(sc.getCabinClass());
									p.setLeg(flc);
									p.setNumber(0);
									p.setPaxFigureType(t);
									flc.getPaxFigures().add(p);
								}
							}
	
							for (SeatConfigurationComplete sc : fc.getSeatConfigurations()) {
								PaxFigureComplete p = new PaxFigureComplete();
								p.setClientOId(ADTO.getNextId());
								p.setCabinClass(sc.getCabinClass());
								p.setLeg(flc);
								p.setNumber(0);
								flc.getPaxFigures().add(p);
							}
						}

						dto = flc;
						break;
					default:
						throw new IllegalStateException("Unknown state");
				}

				// number is the zero-based position: an empty table gives 0 and a table with three
				// rows gives 3. Row labels show number+1.
				dto.setClientOId(ADTO.getNextId());
				dto.setNumber(table.getRowCount());

				// A following leg departs where the last row arrives, so each new row continues
				// the routing.
				if (table.getRowCount() > 0) {
					// take arrivalAirport from last node, set it to departure airport
					Table2RowModel lastPanel = table.getModel().getModelAt(table.getRowCount() - 1);
					Node n = lastPanel.getNode();
					dto.setDepartureAirport(
						(AirportComplete) n.getChildNamed(ALegComplete_.arrivalAirport).getValue()
					);
					
					// arrival is always homebase
					SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
					dto.setArrivalAirport(settings.getHomeBase());
	
					switch (flightType) {
						case FLIGHTSCHEDULE:
							// The schedule's flightType lives on the parent of the legs list node.
							// A RETURN schedule marks following legs INBOUND and any other type
							// OUTBOUND.
							FlightTypeE type = ((FlightTypeE) table.getModel().getNode().getParent().getChildNamed(
								FlightScheduleComplete_.flightType).getValue()
							);
							if (type == FlightTypeE.RETURN) {
								dto.setLegType(LegTypeE.INBOUND);
							} else {
								dto.setLegType(LegTypeE.OUTBOUND);
							}
							break;
						case MEALPLAN:
						case STOWINGLIST:
						case ADHOC:
							// In the non-schedule modes every leg after the first is INBOUND.
							dto.setLegType(LegTypeE.INBOUND);
							break;
					}
				} else {
					// departure is always homebase
					SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
					dto.setDepartureAirport(settings.getHomeBase());

					// just select something
					dto.setArrivalAirport((AirportComplete) NodeToolkit.getAffixList(AirportComplete.class).getChildAt(0).getValue());

					switch (flightType) {
						case FLIGHTSCHEDULE:
							// For the first leg the mapping is reversed: RETURN gives OUTBOUND and
							// any other type INBOUND. The other modes always start with an
							// OUTBOUND leg.
							FlightTypeE type = ((FlightTypeE) table.getModel().getNode().getParent().getChildNamed(
								FlightScheduleComplete_.flightType).getValue()
							);
							if (type == FlightTypeE.RETURN) {
								dto.setLegType(LegTypeE.OUTBOUND);
							} else {
								dto.setLegType(LegTypeE.INBOUND);
							}
							break;
						case MEALPLAN:
						case STOWINGLIST:
						case ADHOC:
							dto.setLegType(LegTypeE.OUTBOUND);
							break;
					}
				}
				
				// The leg is added as a child of the model node, stamped with the current time.
				// The row count check just below relies on the row existing after this call.
				table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(dto, true, false), System.currentTimeMillis());
				
				if (useGalleyBellySwitch && table.getRowCount() == 1) {
					// refresh the galley belly switch once the first row exists
					Node gbs = table.getModel().getNode().getParent().getChildNamed(StowingListTemplateComplete_.galleyBellySwitch);
					// Outside schedule and ad hoc mode, valueChanged goes straight to
					// updateGalleyBellySwitch with this node, so the rows recheck their radios.
					valueChanged(gbs);
				}
				
				// Every variant reference that currently holds a StowingListTemplateVariantLight
				// gets its legs synced against the template; references holding other value types
				// are skipped.
				if (flightType == LegTableType.STOWINGLIST && !nodeSettingActive) {
					Iterator<Node<?>> it = table.getModel().getNode().getParent().getChildNamed(StowingListTemplateComplete_.variants).getFailSafeChildIterator();
					while (it.hasNext()) {
						Node<StowingListTemplateVariantReference> next = (Node<StowingListTemplateVariantReference>) it.next();
						if (next.getValue(StowingListTemplateVariantLight.class) != null) {
							Node<StowingListTemplateVariantLight> variantNode = (Node) next;
							LegToolkit.syncLegsNodebased(table.getModel().getNode().getParent(), variantNode);
						}
					}	
				}
				
				// The parent is revalidated so that LegTableLayout, whose preferred height follows
				// the table's, is applied again.
				getParent().validate();
				
				updateAdditionalFlightNo();
			}

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void childRemoved() {
				table.writeNumber("number", 0);
				
				if (flightType == LegTableType.STOWINGLIST && !nodeSettingActive) {
					Iterator<Node<?>> it = table.getModel().getNode().getParent().getChildNamed(StowingListTemplateComplete_.variants).getFailSafeChildIterator();
					while (it.hasNext()) {
						Node<StowingListTemplateVariantReference> next = (Node<StowingListTemplateVariantReference>) it.next();
						if (next.getValue(StowingListTemplateVariantLight.class) != null) {
							Node<StowingListTemplateVariantLight> variantNode = (Node) next;
							LegToolkit.syncLegsNodebased(table.getModel().getNode().getParent(), variantNode);
						}
					}	
				}
				
				updateAdditionalFlightNo();
			}
		});

		// Column order must match each row Layout: the optional number and galley columns, the
		// schedule/ad hoc checkbox and radio columns, the airports, the type with optional number
		// and time, an ad hoc info column and finally delete.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// The radio's preferred width plus padding on both sides. For example, a 16-pixel radio
		// with padding 2 gives a 20-pixel galley column.
		int radioWidth = RadioButton.getPreferredWidth() + 2 * table.getCellPadding();
		int flightColumnWidth = 45;
		if (flightSchedule != LegTableType.FLIGHTSCHEDULE) {
			// The leg number column is pinned at 40 pixels.
			columns.add(new TableColumnInfo(Words.NoNumber, "", null, null, "", 40, 40, 40));
			if (useGalleyBellySwitch) {
				columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", radioWidth, radioWidth, radioWidth));
			}
		}

		if (flightSchedule == LegTableType.FLIGHTSCHEDULE || flightSchedule == LegTableType.ADHOC) {
			columns.add(new TableColumnInfo(Words.ShowOnDailyOps, "", null, null, "", flightColumnWidth, flightColumnWidth, flightColumnWidth));
			columns.add(new TableColumnInfo(Words.CateringLeg, "", null, null, "", flightColumnWidth, flightColumnWidth, flightColumnWidth));
			columns.add(new TableColumnInfo(Words.StdLeg, "", null, null, "", flightColumnWidth, flightColumnWidth, flightColumnWidth));
			columns.add(new TableColumnInfo(Words.StaLeg, "", null, null, "", flightColumnWidth, flightColumnWidth, flightColumnWidth));
		}
		int minAirportWidth = 75;
		// The airport columns start at 75 pixels and may grow without bound.
		columns.add(new TableColumnInfo(Words.From, "", null, null, "", minAirportWidth, Integer.MAX_VALUE, minAirportWidth));
		columns.add(new TableColumnInfo(Words.To, "", null, null, "", minAirportWidth, Integer.MAX_VALUE, minAirportWidth));
		if (flightSchedule == LegTableType.FLIGHTSCHEDULE || flightSchedule == LegTableType.ADHOC) {
			if (inculdeFlightData) {
				columns.add(new TableColumnInfo(Words.Type, "", null, null, "", 80, Integer.MAX_VALUE, 80));
				columns.add(new TableColumnInfo(Words.Number, "", null, null, "", 120, Integer.MAX_VALUE, 120));
				columns.add(new TableColumnInfo(Words.Time, "", null, null, "", 80, Integer.MAX_VALUE, 80));
			} else {
				columns.add(new TableColumnInfo(Words.Type, "", null, null, "", 80, Integer.MAX_VALUE, 80));
			}
			if (flightSchedule == LegTableType.ADHOC) {
				// Ad hoc rows put their leg mapping info button in this column.
				int deleteWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
				deleteWidth += 2 * table.getCellPadding();
				columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", deleteWidth, deleteWidth, deleteWidth));
			}
		}

		// Every mode ends with the delete column, sized to a medium delete button plus padding on
		// both sides.
		int deleteWidth = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
		deleteWidth += 2 * table.getCellPadding();
		columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", deleteWidth, deleteWidth, deleteWidth));

		if (flightSchedule != LegTableType.FLIGHTSCHEDULE) {

			// The twelve ad hoc indices match the list only when flight data is included and no
			// galley column was added: number, daily ops, catering, std, sta, from, to, type,
			// flight number, time, info, delete. Of the spare width the airports take 20% each and
			// the type takes 60%.
			if (flightSchedule == LegTableType.ADHOC) {
				columns.get(0).setxExpand(0);
				columns.get(1).setxExpand(0);
				columns.get(2).setxExpand(0);
				columns.get(3).setxExpand(0);
				columns.get(4).setxExpand(0);
				columns.get(5).setxExpand(.2);
				columns.get(6).setxExpand(.2);
				columns.get(7).setxExpand(.6);
				columns.get(8).setxExpand(0);
				columns.get(9).setxExpand(0);
				columns.get(10).setxExpand(0);
				columns.get(11).setxExpand(0);
			} else if (useGalleyBellySwitch) {
				columns.get(0).setxExpand(0);
				columns.get(1).setxExpand(0);
				columns.get(2).setxExpand(.5);
				columns.get(3).setxExpand(.5);
				columns.get(4).setxExpand(0);
			} else {
				// Without the galley column the order is number, from, to, delete.
				columns.get(0).setxExpand(0);
				columns.get(1).setxExpand(.5);
				columns.get(2).setxExpand(.5);
				columns.get(3).setxExpand(0);
			}
		} else {
			// Schedule indices 0 to 9 (daily ops, catering, std, sta, from, to, type, flight
			// number, time, delete) assume flight data is included.
			columns.get(0).setxExpand(0);
			columns.get(1).setxExpand(0);
			columns.get(2).setxExpand(0);
			columns.get(3).setxExpand(0);
			columns.get(4).setxExpand(.2);
			columns.get(5).setxExpand(.2);
			columns.get(6).setxExpand(.6);
			columns.get(7).setxExpand(0);
			columns.get(8).setxExpand(0);
			columns.get(9).setxExpand(0);
		}

		setOpaque(false);

		table.setModel(new Table2Model(columns, (rowModel) -> new LegTableRowPanel(rowModel)));
		// Sorts ascending by column 0. Rows report their leg number as sort value, except in
		// schedule mode, where they report null.
		table.setSortedColumn(0, true);

		if (flightSchedule == LegTableType.FLIGHTSCHEDULE) {
			deliveryAirport = new TitledItem<RDSearchTextField2<AirportComplete>>(
				new RDSearchTextField2<AirportComplete>(provider, RDSearchTextField2.SearchTypes.AIRPORT),
				Words.DeliveryAirport,
				TitledItem.TitledItemOrientation.NORTH);
		}

		setLayout(new LegTableLayout());
		add(table);
		if (flightSchedule == LegTableType.FLIGHTSCHEDULE) {
			add(deliveryAirport);
		}
	}

	/**
	 * Read only by the ad hoc add handler, and only when the flight carries NEW_STW.
	 */
	public void setCurrentStowingList(StowingListTemplateVariantLight currentStowingList) {
		this.currentStowingList = currentStowingList;
	}

	/**
	 * Moves this table's std, sta and code listeners from the previous ad hoc flight to the new
	 * one; passing null only detaches them. Only ad hoc tables register, but every mode stores the
	 * node. The FlightScheduleComplete_ constants serve as field names on the flight node.
	 */
	public void setAdHocNode(Node<FlightComplete> adHocNode) {
		// remove old
		if (flightType == LegTableType.ADHOC) {
			if (adHocFlight != null) {
				removeTimeAndPortListeners(adHocFlight);
			}

			// set new
			if (adHocNode != null) {
				adHocNode.getChildNamed(FlightScheduleComplete_.std).addNodeListener(this);
				adHocNode.getChildNamed(FlightScheduleComplete_.sta).addNodeListener(this);
				adHocNode.getChildNamed(FlightScheduleComplete_.outboundCode).addNodeListener(this);
				adHocNode.getChildNamed(FlightScheduleComplete_.inboundCode).addNodeListener(this);
			}
		}

		adHocFlight = adHocNode;
	}

	/**
	 * Unregisters this table from the std, sta, outbound and inbound children of the given flight
	 * or schedule node.
	 */
	@SuppressWarnings("rawtypes")
	private void removeTimeAndPortListeners(Node flightNode) {
		flightNode.getChildNamed(FlightScheduleComplete_.std).removeNodeListener(this);
		flightNode.getChildNamed(FlightScheduleComplete_.sta).removeNodeListener(this);
		flightNode.getChildNamed(FlightScheduleComplete_.outboundCode).removeNodeListener(this);
		flightNode.getChildNamed(FlightScheduleComplete_.inboundCode).removeNodeListener(this);
	}

	/**
	 * Binds the table to a legs list node whose parent is the schedule, template or flight holding
	 * std/sta, codes, delivery airport and galley switch. Listeners on the previous parent are
	 * dropped first, so rebinding or passing null leaves no schedule or galley listener on the old
	 * parent.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setNode(Node node) {
		Node oldNode = table.getModel().getNode();
		if (oldNode != null && oldNode.getParent() != null) {
			Node oldParent = oldNode.getParent();
			if (flightType == LegTableType.FLIGHTSCHEDULE) {
				removeTimeAndPortListeners(oldParent);
			}
			if (useGalleyBellySwitch) {
				oldParent.getChildNamed(StowingListTemplateComplete_.galleyBellySwitch).removeNodeListener(this);
			}
		}
		nodeSettingActive = true;
		table.getModel().setNode(node);
		nodeSettingActive = false;
		if (node != null) {
			if (deliveryAirport != null) {
				Node n = node.getParent().getChildNamed(FlightScheduleComplete_.deliveryAirport);
				// An empty delivery airport defaults to the system home base, written with
				// timestamp 0 before the field is bound to it.
				if (n.getValue() == null) {
					SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
					n.setValue(s.getHomeBase(), 0);
				}
				deliveryAirport.getElement().setNode(n);
			}
			if (flightType == LegTableType.FLIGHTSCHEDULE) {
				Node<FlightScheduleComplete> scheduleNode = node.getParent();
				if (scheduleNode != null) {
					// Removing before adding keeps each listener registered at most once on this
					// schedule.
					removeTimeAndPortListeners(scheduleNode);

					scheduleNode.getChildNamed(FlightScheduleComplete_.std).addNodeListener(this);
					scheduleNode.getChildNamed(FlightScheduleComplete_.sta).addNodeListener(this);
					scheduleNode.getChildNamed(FlightScheduleComplete_.outboundCode).addNodeListener(this);
					scheduleNode.getChildNamed(FlightScheduleComplete_.inboundCode).addNodeListener(this);
				}
			}
			// The listener on the previous node's switch was removed above. The
			// immediate valueChanged call marks the currently chosen switch leg.
			if (useGalleyBellySwitch) {
				// The table listens to the new switch node so that later changes reach every row's
				// galley radio.
				Node gbs = node.getParent().getChildNamed(StowingListTemplateComplete_.galleyBellySwitch);
				gbs.addNodeListener(this);
				valueChanged(gbs);
			}
		}
		// Reorders the rows and refreshes their flight number fields for the new content.
		table.updateOrder();
		updateAdditionalFlightNo();
	}

	public Node getNode() {
		return table.getModel().getNode();
	}

	/**
	 * Lets every row compare its leg with the value of the given node and set its galley radio;
	 * rows without a radio ignore the call.
	 */
	private void updateGalleyBellySwitch(Node node) {
		if (table == null) {
			return;
		}

		for (Table2RowPanel p : table.getRows()) {
			LegTableRowPanel ltrp = (LegTableRowPanel) p;
			ltrp.updateGalleyBellySwitch(node);
		}
	}

	/**
	 * Acts only when flight data is included: each row creates whichever of its number, time and
	 * checkbox fields are still missing.
	 */
	private void updateAdditionalFlightNo() {
		if (!inculdeFlightData) {
			return;
		}

		for (Table2RowPanel p : table.getRows()) {
			LegTableRowPanel ltrp = (LegTableRowPanel) p;
			ltrp.ensureAdditionalFlightNo();
		}
	}

	/**
	 * Passes the flag on to the table and, in schedule mode, to the delivery airport field.
	 */
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);

		table.setEnabled(isEnabled);
		if (deliveryAirport != null) {
			deliveryAirport.setEnabled(isEnabled);
		}
	}

	/**
	 * Appends the delivery airport's focus components to the list returned by the table, after all
	 * the row components.
	 */
	public List<Component> getFocusComponents() {
		List<Component> components = table.getFocusComponents();
		if (deliveryAirport != null) {
			components.addAll(deliveryAirport.getFocusComponents());
		}

		return components;
	}

	public Table2 getTable() {
		return table;
	}

	public void setTableBackground(Color c) {
		setBackground(c);
		table.setTableBackground(c);
	}

	public void resetList() {
		table.resetTable();
	}

	/**
	 * Detaches the ad hoc listeners, then the model node (which drops the schedule and galley
	 * listeners), before the panel itself is killed. The table is then killed and set to null; a
	 * second call returns at once.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}

		setAdHocNode(null);
		setNode(null);
		super.kill();

		table.kill();
		table = null;

		if (deliveryAirport != null) {
			deliveryAirport.kill();
		}
		deliveryAirport = null;
	}

	/**
	 * Stacks the table above the optional delivery airport field.
	 */
	private class LegTableLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth();
			int h = parent.getHeight();

			table.setLocation(0, 0);

			// Without the delivery field a 5-pixel strip stays below the table. Example: height
			// 300, field preferred height 40 and padding 3 give th 43, so the table gets 257
			// pixels and the field sits at y 257 with width 200.
			int th = 5;
			if (deliveryAirport != null) {
				th = (int) deliveryAirport.getPreferredSize().getHeight() + table.getCellPadding();
			}
			table.setSize(w, h - th);

			if (deliveryAirport != null) {
				deliveryAirport.setLocation(table.getCellPadding(),
					(int) (parent.getHeight() - (deliveryAirport.getPreferredSize().getHeight() + table.getCellPadding())));
				deliveryAirport.setSize(200, (int) deliveryAirport.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height is the table's plus the 5-pixel strip; the delivery field's
			// height is not added.
			return new Dimension((int) table.getPreferredSize().getWidth(), (int) (5d + table.getPreferredSize().getHeight()));
		}

	}

	/**
	 * Checks every row's std and sta radios again against the parent's stdLeg/staLeg, so after one
	 * row is chosen the other rows uncheck.
	 */
	public void ensureAllStdStaLegs() {
		for (Table2RowPanel p : table.getRows()) {
			LegTableRowPanel lp = (LegTableRowPanel) p;
			lp.ensureStaLeg();
			lp.ensureStdLeg();
		}
	}

	/**
	 * Structural changes of the parent fields being watched need no handling; only valueChanged
	 * does work.
	 */
	@Override
	public void childAdded(Node<?> source, Node<?> child) {
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
	}

	/**
	 * Receives changes of the parent's std, sta, outboundCode and inboundCode (schedule or ad hoc)
	 * and of the galley switch. Schedule writes use setValue, so the std/sta leg row's own
	 * listener sees them, finds an equal value on the schedule and writes nothing back.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void valueChanged(Node<?> node) {
		if (flightType == LegTableType.FLIGHTSCHEDULE) {
			// copy schedule times and codes to the selected std/sta legs
			Node<FlightScheduleComplete> scheduleNode = (Node<FlightScheduleComplete>) node.getParent();
			if (node.getName().equals(FlightScheduleComplete_.sta.getFieldName())) {
				Time selectedTime = (Time) node.getValue();
				Node<?> staLeg = scheduleNode.getChildNamed(FlightScheduleComplete_.staLeg);
				if (staLeg != null && staLeg.getValue() != null) {
					staLeg.getChildNamed(FlightScheduleLegComplete_.flightTime).setValue(selectedTime, 0);
				}
			} else if (node.getName().equals(FlightScheduleComplete_.std.getFieldName())) {
				Time selectedTime = (Time) node.getValue();
				Node<?> stdLeg = scheduleNode.getChildNamed(FlightScheduleComplete_.stdLeg);
				if (stdLeg != null && stdLeg.getValue() != null) {
					stdLeg.getChildNamed(FlightScheduleLegComplete_.flightTime).setValue(selectedTime, 0);
				}
			} else if (node.getName().equals(FlightScheduleComplete_.outboundCode.getFieldName())) {
				String selectedNo = (String) node.getValue();
				Node<?> stdLeg = scheduleNode.getChildNamed(FlightScheduleComplete_.stdLeg);
				if (stdLeg != null && stdLeg.getValue() != null) {
					stdLeg.getChildNamed(FlightScheduleLegComplete_.flightNo).setValue(selectedNo, 0);
				}
			} else if (node.getName().equals(FlightScheduleComplete_.inboundCode.getFieldName())) {
				String selectedNo = (String) node.getValue();
				Node<?> staLeg = scheduleNode.getChildNamed(FlightScheduleComplete_.staLeg);
				if (staLeg != null && staLeg.getValue() != null) {
					staLeg.getChildNamed(FlightScheduleLegComplete_.flightNo).setValue(selectedNo, 0);
				}
			}
		} else if (flightType == LegTableType.ADHOC) {
			// copy flight times and codes to the selected std/sta legs without notifying the leg row
			Node<FlightComplete> scheduleNode = adHocFlight;
			if (node.getName().equals(FlightLight_.sta.getFieldName())) {
				// Ad hoc flight times are Timestamps; the leg stores a Time built from the same
				// milliseconds.
				Timestamp selectedTime = (Timestamp) node.getValue();
				Node<?> staLeg = scheduleNode.getChildNamed(FlightComplete_.staLeg);
				if (staLeg != null && staLeg.getValue() != null) {
					LegTableRowPanel legRow = (LegTableRowPanel) table.getRowPanel4Node(staLeg);
					staLeg.getChildNamed(FlightLegComplete_.flightTime).setValueSilent(new Time(selectedTime.getTime()), false, 0, legRow);
				}
			} else if (node.getName().equals(FlightLight_.std.getFieldName())) {
				Timestamp selectedTime = (Timestamp) node.getValue();
				Node<?> stdLeg = scheduleNode.getChildNamed(FlightComplete_.stdLeg);
				LegTableRowPanel legRow = (LegTableRowPanel) table.getRowPanel4Node(stdLeg);
				if (stdLeg != null && stdLeg.getValue() != null) {
					stdLeg.getChildNamed(FlightLegComplete_.flightTime).setValueSilent(new Time(selectedTime.getTime()), false, 0, legRow);
				}
			} else if (node.getName().equals(FlightLight_.outboundCode.getFieldName())) {
				String selectedNo = (String) node.getValue();
				Node<?> stdLeg = scheduleNode.getChildNamed(FlightComplete_.stdLeg);
				LegTableRowPanel legRow = (LegTableRowPanel) table.getRowPanel4Node(stdLeg);
				if (stdLeg != null && stdLeg.getValue() != null) {
					stdLeg.getChildNamed(FlightLegComplete_.flightNo).setValueSilent(selectedNo, false, 0, legRow);
				}
			} else if (node.getName().equals(FlightLight_.inboundCode.getFieldName())) {
				String selectedNo = (String) node.getValue();
				Node<?> staLeg = scheduleNode.getChildNamed(FlightScheduleComplete_.staLeg);
				LegTableRowPanel legRow = (LegTableRowPanel) table.getRowPanel4Node(staLeg);
				if (staLeg != null && staLeg.getValue() != null) {
					staLeg.getChildNamed(FlightScheduleLegComplete_.flightNo).setValueSilent(selectedNo, false, 0, legRow);
				}
			}
		}
		// Runs for every event in every mode, so the galley radios are checked again against the
		// value of whichever node changed.
		updateGalleyBellySwitch(node);
	}

	/**
	 * One row per leg node. It binds editors to the leg's children, shows the zero-based number
	 * plus one, and marks whether the leg is the std, sta or galley switch leg. In schedule and ad
	 * hoc mode it also writes its flight number and time back to the parent.
	 */
	private class LegTableRowPanel extends Table2RowPanel implements NodeListener,
		ButtonListener, LafListener, SearchTextField2Listener {

		private static final long serialVersionUID = 1L;

		private TextLabel legNumber;

		private RDCheckBox showOnDailyOps;

		private RDCheckBox cateringLeg;

		private RDRadioButton stdLeg;

		private RDRadioButton staLeg;

		private RDSearchTextField2<AirportComplete> depPort;

		private RDSearchTextField2<AirportComplete> arrPort;

		private DeleteButton delete;

		private RDRadioButton galleyChange;

		/**
		 * Set once in the constructor; a referenced leg keeps its delete button disabled.
		 */
		private boolean isReferenced;

		private RDComboBox type;

		private RDTextField flightNo;

		private RDTextField flightTime;

		private RDComboBox timeType;

		/**
		 * Created only for ad hoc rows, showing the text LegToolkit builds for the leg's mapping.
		 */
		private InfoButton legMapping;

		@SuppressWarnings({ "rawtypes", "unchecked" })
		public LegTableRowPanel(Table2RowModel m) {
			super(m);
			setUseControlSkin(TableControlsType.ONE);

			// A leg whose ID is null counts as unreferenced without consulting the referencedLegs
			// affix.
			if (m.getNode().getChildNamed(ADTO.ID_).getValue() == null) {
				isReferenced = false;
			} else {
				isReferenced = isLegReferenced(m.getNode());
			}


			setLayout(new Layout());

			depPort = new RDSearchTextField2<>(m.getParentModel().getTable().getProvider(),
				RDSearchTextField2.SearchTypes.AIRPORT);
			depPort.setNode(m.getNode().getChildNamed(ALegComplete_.departureAirport));
			add(depPort);
			depPort.fadeIn();

			// Schedule and ad hoc rows get a leg type combo and the std/sta radios. The radios are
			// not bound to a node; ensureStdLeg and ensureStaLeg set their checked state and
			// buttonPressed handles their clicks.
			if (flightType == LegTableType.FLIGHTSCHEDULE || flightType == LegTableType.ADHOC) {
				type = new RDComboBox(table.getProvider(),
					ConverterRegistry.getConverter(LegTypeConverter.class)
				);
				type.refreshPossibleValues(NodeToolkit.getAffixList(LegTypeE.class));
				type.setNode(m.getNode().getChildNamed(ALegComplete_.legType));
				add(type);

				stdLeg = new RDRadioButton(m.getParentModel().getTable().getProvider());
				staLeg = new RDRadioButton(m.getParentModel().getTable().getProvider());

				if (flightType == LegTableType.FLIGHTSCHEDULE) {
					stdLeg.setOverrideName(FlightScheduleComplete_.stdLeg);
					staLeg.setOverrideName(FlightScheduleComplete_.staLeg);
				} else if (flightType == LegTableType.ADHOC) {
					stdLeg.setOverrideName(FlightComplete_.stdLeg);
					staLeg.setOverrideName(FlightComplete_.staLeg);
				}

				stdLeg.addButtonListener(this);
				staLeg.addButtonListener(this);

				stdLeg.setNode(null);
				staLeg.setNode(null);

				add(stdLeg);
				add(staLeg);
			}

			if (flightType == LegTableType.FLIGHTSCHEDULE) {
				// The listeners come off before prefilling, so these writes do not run the row's
				// write-back, and the later add cannot register them twice.
				m.getNode().getChildNamed(FlightScheduleLegComplete_.flightNo).removeNodeListener(this);
				m.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime).removeNodeListener(this);

				// Only a leg missing a flight number or time is prefilled. The std leg takes
				// outboundCode and std, and the sta leg inboundCode and sta; a leg that is both
				// ends with the sta values because that block runs second.
				if (m.getNode().getChildNamed(FlightScheduleLegComplete_.flightNo).getValue() == null
					|| m.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime).getValue() == null) {

					Node<FlightScheduleComplete> fsNode = table.getModel().getNode().getParent();
					if (m.getNode().getValue().equals(fsNode.getChildNamed(FlightScheduleComplete_.stdLeg).getValue())) {
						m.getNode().getChildNamed(FlightScheduleLegComplete_.flightNo).setValue(
							fsNode.getChildNamed(FlightScheduleComplete_.outboundCode).getValue(), 0);

						Time std = fsNode.getChildNamed(FlightScheduleComplete_.std).getValue();
						// The leg's own Time object, or a new one at 0, gets the schedule's
						// milliseconds copied into it and is then written back through setValue.
						Time stdTime = (Time) m.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime).getValue();
						if (stdTime == null) {
							stdTime = new Time(0);
						}
						stdTime.setTime(std.getTime());
						m.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime).setValue(stdTime, 0);
					}
					if (m.getNode().getValue().equals(fsNode.getChildNamed(FlightScheduleComplete_.staLeg).getValue())) {

						m.getNode().getChildNamed(FlightScheduleLegComplete_.flightNo).setValue(
							fsNode.getChildNamed(FlightScheduleComplete_.inboundCode).getValue(), 0);

						Time sta = fsNode.getChildNamed(FlightScheduleComplete_.sta).getValue();
						Time staTime = (Time) m.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime).getValue();
						if (staTime == null) {
							staTime = new Time(0);
						}
						staTime.setTime(sta.getTime());
						m.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime).setValue(staTime, 0);
					}
				}
				m.getNode().getChildNamed(FlightScheduleLegComplete_.flightNo).addNodeListener(this);
				m.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime).addNodeListener(this);
			} else if (flightType == LegTableType.ADHOC) {
				m.getNode().getChildNamed(FlightLegComplete_.flightNo).removeNodeListener(this);
				m.getNode().getChildNamed(FlightLegComplete_.flightTime).removeNodeListener(this);
				// The info button shows the leg mapping text built when the row is created; it is
				// not rebuilt later.
				legMapping = new InfoButton();
				legMapping.installStringViewer(LegToolkit.createLegMappingText(m.getNode()));
				add(legMapping);

				if (m.getNode().getChildNamed(FlightLegComplete_.flightNo).getValue() == null
					|| m.getNode().getChildNamed(FlightLegComplete_.flightTime).getValue() == null) {

					Node<FlightComplete> fsNode = table.getModel().getNode().getParent();
					if (m.getNode().getValue().equals(fsNode.getChildNamed(FlightComplete_.stdLeg).getValue())) {
						m.getNode().getChildNamed(FlightLegComplete_.flightNo).setValue(
							fsNode.getChildNamed(FlightLight_.outboundCode).getValue(), 0);

						// The Timestamp's milliseconds are copied into a Time, so the leg's time
						// carries the flight's full instant.
						Timestamp std = fsNode.getChildNamed(FlightLight_.std).getValue();
						Time stdTime = (Time) m.getNode().getChildNamed(FlightLegComplete_.flightTime).getValue();
						if (stdTime == null) {
							stdTime = new Time(0);
						}
						stdTime.setTime(std.getTime());
						m.getNode().getChildNamed(FlightLegComplete_.flightTime).setValue(stdTime, 0);
					}
					if (m.getNode().getValue().equals(fsNode.getChildNamed(FlightComplete_.staLeg).getValue())) {

						m.getNode().getChildNamed(FlightLegComplete_.flightNo).setValue(
							fsNode.getChildNamed(FlightLight_.inboundCode).getValue(), 0);

						Timestamp sta = fsNode.getChildNamed(FlightLight_.sta).getValue();
						Time staTime = (Time) m.getNode().getChildNamed(FlightLegComplete_.flightTime).getValue();
						if (staTime == null) {
							staTime = new Time(0);
						}
						staTime.setTime(sta.getTime());
						m.getNode().getChildNamed(FlightLegComplete_.flightTime).setValue(staTime, 0);
					}
				}
				m.getNode().getChildNamed(FlightLegComplete_.flightNo).addNodeListener(this);
				m.getNode().getChildNamed(FlightLegComplete_.flightTime).addNodeListener(this);
			}



			arrPort = new RDSearchTextField2<>(m.getParentModel().getTable().getProvider(),
				RDSearchTextField2.SearchTypes.AIRPORT);
			arrPort.setNode(m.getNode().getChildNamed(ALegComplete_.arrivalAirport));
			add(arrPort);
			arrPort.fadeIn();

			// The first leg (number 0) gets no radio, so only later legs can be chosen for the
			// switch. The radio is not bound to a node; buttonPressed toggles the switch instead.
			if (useGalleyBellySwitch) {
				if (((Integer) m.getNode().getChildNamed(ALegComplete_.number).getValue()).intValue() > 0) {
					galleyChange = new RDRadioButton(m.getParentModel().getTable().getProvider());
					galleyChange.setOverrideName("galleyBellySwitch");
					galleyChange.setNode(null);
					galleyChange.setToolTipText(Words.ChooseLegForGalleyBellySwitch);
					galleyChange.addButtonListener(this);
				}
			}

			// The row listens to the leg node for added children. childAdded is called directly
			// for the existing number child so that the label gets created.
			m.getNode().addNodeListener(this);

			childAdded(m.getNode(), m.getNode().getChildNamed(ALegComplete_.number));
			// Applies the look-and-feel font to the new number label once.
			lafAttributeChanged("All attribues changed");

			// The delete button appears when the provider allows deleting legs or writing
			// removeLegs; the leg node travels with it as user object.
			if (m.getParentModel().getTable().getProvider().isDeletable("legs")
				|| m.getParentModel().getTable().getProvider().isWritable("removeLegs")) {
				delete = new DeleteButton(SizedSkin1Field.SkinSize.MEDIUM);
				delete.addButtonListener(this);
				delete.setUserObject(m.getNode());
				add(delete);
				delete.fadeIn();
			}

			if (galleyChange != null) {
				add(galleyChange);
			}

			// Number, time and checkbox fields exist for schedule and ad hoc rows whatever
			// includeFlightData is; the radios are then matched to the parent's current choice.
			ensureAdditionalFlightNo();
			ensureStaLeg();
			ensureStdLeg();

			setEnabled(true);
		}
		
		/**
		 * Checks the radio only when this leg equals the current staLeg, read from the legs list's
		 * parent in schedule mode or from adHocFlight in ad hoc mode. A missing flight, a missing
		 * field or a null leg value unchecks it.
		 */
		private void ensureStaLeg() {
			if (flightType == LegTableType.FLIGHTSCHEDULE) {
				if (model.getNode().getValue() != null &&
					model.getNode().getValue().equals(model.getNode().getParent().getParent().getChildNamed(FlightScheduleComplete_.staLeg).getValue())) {
					staLeg.setChecked(true);
				} else {
					staLeg.setChecked(false);
				}
			} else if (flightType == LegTableType.ADHOC) {
				if (model.getNode().getValue() != null && adHocFlight != null && adHocFlight.getChildNamed(FlightComplete_.staLeg) != null) {
					if (model.getNode().getValue().equals(adHocFlight.getChildNamed(FlightComplete_.staLeg).getValue())) {
						staLeg.setChecked(true);
					} else {
						staLeg.setChecked(false);
					}
				} else {
					staLeg.setChecked(false);
				}
			}
		}
		
		/**
		 * Works like ensureStaLeg, but against stdLeg and the std radio.
		 */
		private void ensureStdLeg() {
			if (flightType == LegTableType.FLIGHTSCHEDULE) {
				if (model.getNode().getValue() != null &&
					model.getNode().getValue().equals(model.getNode().getParent().getParent().getChildNamed(FlightScheduleComplete_.stdLeg).getValue())) {
					stdLeg.setChecked(true);
				} else {
					stdLeg.setChecked(false);
				}
			} else if (flightType == LegTableType.ADHOC) {
				if (model.getNode().getValue() != null && adHocFlight != null && adHocFlight.getChildNamed(FlightComplete_.stdLeg) != null) {
					if (model.getNode().getValue().equals(adHocFlight.getChildNamed(FlightComplete_.stdLeg).getValue())) {
						stdLeg.setChecked(true);
					} else {
						stdLeg.setChecked(false);
					}
				} else {
					stdLeg.setChecked(false);
				}
			}
		}

		/**
		 * Other modes have no number, time or checkbox fields.
		 */
		private void ensureAdditionalFlightNo() {
			if (flightType == LegTableType.FLIGHTSCHEDULE || flightType == LegTableType.ADHOC) {
				showAdditionalFlightNo();
			}
		}

		/**
		 * Each field is created only once, so repeated calls add nothing. The
		 * FlightScheduleLegComplete_ field names serve both schedule and ad hoc legs.
		 */
		private void showAdditionalFlightNo() {
			if (flightNo == null) {
				flightNo = new RDTextField(table.getProvider());
				flightNo.setNode(model.getNode().getChildNamed(FlightScheduleLegComplete_.flightNo));
				add(flightNo);
			}

			if (flightTime == null) {
				flightTime = new RDTextField(table.getProvider(), TextFieldType.DAYTIME);

				// An empty flight time is filled with the current time before the field is bound
				// to it.
				if (model.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime) != null
					&& model.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime).getValue() == null) {
					model.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime).setValue(
						new Time(System.currentTimeMillis()), 0);
				}

				flightTime.setNode(model.getNode().getChildNamed(FlightScheduleLegComplete_.flightTime));
				add(flightTime);
			}

			if (showOnDailyOps == null) {
				showOnDailyOps = new RDCheckBox(table.getProvider());
				showOnDailyOps.setNode(model.getNode().getChildNamed(FlightScheduleLegComplete_.showLegOnDailyOps));
				add(showOnDailyOps);
			}

			if (cateringLeg == null) {
				cateringLeg = new RDCheckBox(table.getProvider());
				cateringLeg.setNode(model.getNode().getChildNamed(FlightScheduleLegComplete_.cateringLeg));
				add(cateringLeg);
			}

		}

		/**
		 * Looks up the leg value in the list held by the referencedLegs affix; without that affix
		 * every leg counts as unreferenced.
		 */
		@SuppressWarnings("unchecked")
		private boolean isLegReferenced(Node<ALegComplete> leg) {
			Node<List<ALegComplete>> dlNode = (Node<List<ALegComplete>>) NodeToolkit.getAffixNamed("referencedLegs");
			if (dlNode != null) {
				List<ALegComplete> l = dlNode.getValue();
				return l.contains(leg.getValue());
			}
			return false;
		}

		/**
		 * Replays a selection for each airport field that has an editor; this commits and updates
		 * the leg and refreshes the fixpanel.
		 */
		public void updateCurrentView() {
			if (depPort.getEditor() != null) {
				newValueSelected(depPort.getEditor(), null);
			}
			if (arrPort.getEditor() != null) {
				newValueSelected(arrPort.getEditor(), null);
			}
		}

		@Override
		public Object getObject4Column(int column) {
			if (flightType == LegTableType.FLIGHTSCHEDULE) {
				return null;
			} else {
				return model.getNode().getChildNamed(ALegComplete_.number).getValue();
			}
		}

		/**
		 * Checks the galley radio when the given node holds this row's leg. Any other value, null
		 * included, unchecks it.
		 */
		protected void updateGalleyBellySwitch(@SuppressWarnings("rawtypes") Node n) {
			if (galleyChange == null) {
				return;
			}

			if (model.getNode().getValue().equals(n.getValue())) {
				galleyChange.setChecked(true);
			} else {
				galleyChange.setChecked(false);
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = new ArrayList<Component>();
			CheckedListAdder.addToList(components, showOnDailyOps);
			CheckedListAdder.addToList(components, cateringLeg);
			CheckedListAdder.addToList(components, stdLeg);
			CheckedListAdder.addToList(components, staLeg);
			CheckedListAdder.addToList(components, depPort);
			CheckedListAdder.addToList(components, arrPort);
			CheckedListAdder.addToList(components, type);
			if (flightNo != null) {
				CheckedListAdder.addToList(components, flightNo);
			}
			if (flightTime != null) {
				CheckedListAdder.addToList(components, flightTime);
			}
			CheckedListAdder.addToList(components, timeType);
			CheckedListAdder.addToList(components, delete);
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			if (flightNo != null) {
				flightNo.requestFocusInWindowNow();
			}
		}

		@SuppressWarnings("rawtypes")
		@Override
		public void childAdded(Node<?> source, Node<?> child) {
			if (flightType != LegTableType.FLIGHTSCHEDULE) {
				if (child.getName().equals("number")) {
					legNumber = new TextLabel("" + (((Integer) child.getFormattedValue()) + 1));
					child.addNodeListener(this);
					add(legNumber);
					legNumber.fadeIn();
				}
			}
		}

		@Override
		public void childRemoved(Node<?> source, Node<?> child) {
		}

		@Override
		public void valueChanged(Node<?> node) {
			// Every row except schedule rows shows a renumbered label. Schedule and ad hoc
			// rows also react to flight number and time edits.
			if (flightType != LegTableType.FLIGHTSCHEDULE && node.getName().equals(ALegComplete_.number.getFieldName())) {
				if (legNumber != null) {
					// A null number shows as "1".
					Integer number = (Integer) node.getFormattedValue();
					if (number == null) {
						number = 0;
					}
					legNumber.setText("" + (number + 1));
				}
			} else {
				if (flightType == LegTableType.ADHOC) {
					// The std and sta blocks below each test this row on their own, so a leg that
					// is both std and sta writes back to both ends.
					Node<FlightComplete> fsNode = adHocFlight;
					
					if (model.getNode().getValue().equals(fsNode.getChildNamed(FlightComplete_.stdLeg).getValue())) {
						// this row is the std leg
						
						if (node.getName().equals(FlightLegComplete_.flightNo.getFieldName())) {
							// write the leg flight number back to the outbound code
							String t = (String) node.getValue();
							String outcode = fsNode.getChildNamed(FlightComplete_.outboundCode).getValue();
							// Writing only on a difference stops the flight and the leg from
							// echoing a value back and forth.
							if (!t.equals(outcode)) {
								fsNode.getChildNamed(FlightComplete_.outboundCode).setValueSilent(t, false, 0, LegTable.this);
							}
						} else if (node.getName().equals(FlightLegComplete_.flightTime.getFieldName())) {
							// write the leg time back to the flight departure
							Date fstd = (Date) fsNode.getChildNamed(FlightLight_.std).getValue();
							Time rstd = (Time) node.getValue();
							// The flight's planned std is the base of the merge even when realstd
							// is the target.
							Timestamp nstd = CalendarUtil.mergeTimestamps(fstd, rstd);
							
							DtoField attName = FlightComplete_.realstd;
							if (writeStdData) { 
								attName = FlightComplete_.std;
							}
							
							Node<Date> tNode = fsNode.getChildNamed(attName);
							if (!nstd.equals(tNode.getValue())) {
								tNode.setValueSilent(nstd, false, 0, LegTable.this);
							}
						}
					}
					
					
					
					if (model.getNode().getValue().equals(fsNode.getChildNamed(FlightComplete_.staLeg).getValue())) {
						// this row is the sta leg
						
						if (node.getName().equals(FlightLegComplete_.flightNo.getFieldName())) {
							// write the leg flight number back to the inbound code
							String t = (String) node.getValue();
							String incode = fsNode.getChildNamed(FlightComplete_.inboundCode).getValue();
							if (!t.equals(incode)) {
								fsNode.getChildNamed(FlightComplete_.inboundCode).setValueSilent(t, false, 0, LegTable.this);
							}
						} else if (node.getName().equals(FlightLegComplete_.flightTime.getFieldName())) {
							// write the leg time back to the flight arrival
							Date fstd = (Date) fsNode.getChildNamed(FlightLight_.sta).getValue();
							Time rstd = (Time) node.getValue();
							// As for std: the planned sta is merged with the leg time, and the
							// result goes to realsta unless writeStdData selects sta.
							Timestamp nstd = CalendarUtil.mergeTimestamps(fstd, rstd);
							
							DtoField attName = FlightComplete_.realsta;
							if (writeStdData) { 
								attName = FlightComplete_.sta;
							}
							
							Node<Date> tNode = fsNode.getChildNamed(attName);
							if (!nstd.equals(tNode.getValue())) {
								tNode.setValueSilent(nstd, false, 0, LegTable.this);
							}
						}
					}
				} else if (flightType == LegTableType.FLIGHTSCHEDULE) {
					// Schedule rows reach the schedule two levels up: leg node, then legs list,
					// then schedule.
					Node<FlightScheduleComplete> fsNode = model.getNode().getParent().getParent();

					if (model.getNode().getValue().equals(fsNode.getChildNamed(FlightScheduleComplete_.stdLeg).getValue())) {
						// this row is the std leg
						if (node.getName().equals(FlightScheduleLegComplete_.flightNo.getFieldName())) {
							// write the leg flight number back to the outbound code
							String t = (String) node.getValue();
							String outcode = fsNode.getChildNamed(FlightScheduleComplete_.outboundCode).getValue();
							if (!t.equals(outcode)) {
								fsNode.getChildNamed(FlightScheduleComplete_.outboundCode).setValueSilent(t, false, 0, LegTable.this);
							}
						} else if (node.getName().equals(FlightScheduleLegComplete_.flightTime.getFieldName())) {
							// write the leg time back to the schedule std
							Node<Time> tNode = fsNode.getChildNamed(FlightScheduleComplete_.std);
							// Schedule times are Time on both sides, so the leg value is written
							// as it is, and only when it differs.
							if (!node.getValue().equals(tNode.getValue())) {
								tNode.setValueSilent((Time) node.getValue(), false, 0, LegTable.this);
							}
						}
					}

					if (model.getNode().getValue().equals(fsNode.getChildNamed(FlightScheduleComplete_.staLeg).getValue())) {
						// this row is the sta leg
						if (node.getName().equals(FlightScheduleLegComplete_.flightNo.getFieldName())) {
							// write the leg flight number back to the inbound code
							String t = (String) node.getValue();
							String outcode = fsNode.getChildNamed(FlightScheduleComplete_.inboundCode).getValue();
							if (!t.equals(outcode)) {
								fsNode.getChildNamed(FlightScheduleComplete_.inboundCode).setValueSilent(t, false, 0, LegTable.this);
							}
						} else if (node.getName().equals(FlightScheduleLegComplete_.flightTime.getFieldName())) {
							// write the leg time back to the schedule sta
							Node<Time> tNode = fsNode.getChildNamed(FlightScheduleComplete_.sta);
							if (!node.getValue().equals(tNode.getValue())) {
								tNode.setValueSilent((Time) node.getValue(), false, 0, LegTable.this);
							}
						}
					}
				}
			}
		}

		/**
		 * Places each control in its column from left to right: currentX advances by the column
		 * width, and w takes the next column's width. Controls sit inside the cell padding and are
		 * centred vertically; a row 30 high with a 20-high control gives y 5.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int h = parent.getHeight();
				int w = model.getParentModel().getColumnWidth(0);
				int xInset = getCellPadding();

				// The next column index for the meal plan and stowing list branch, where the
				// galley column may shift the columns after it.
				int columnIndex = 2;
				if (flightType == LegTableType.ADHOC) {

					// legNumber exists because the constructor ran childAdded for every
					// non-schedule row.
					legNumber.setLocation(currentX + xInset, (int) ((h - legNumber.getPreferredSize().getHeight()) / 2d));
					legNumber.setSize((int) legNumber.getPreferredSize().getWidth(), (int) legNumber.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(1);

					// The ad hoc checkboxes and radios sit 4 pixels further right than their cell
					// padding alone.
					showOnDailyOps.setLocation(currentX + 4 + xInset,
						(int) ((h - showOnDailyOps.getPreferredSize().getHeight()) / 2d));
					showOnDailyOps.setSize(w - 2 * getCellPadding(), (int) showOnDailyOps.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(2);

					cateringLeg.setLocation(currentX + 4 + xInset,
						(int) ((h - cateringLeg.getPreferredSize().getHeight()) / 2d));
					cateringLeg.setSize(w - 2 * getCellPadding(), (int) cateringLeg.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(3);

					stdLeg.setLocation(currentX + 4 + xInset, (int) ((h - stdLeg.getPreferredSize().getHeight()) / 2d));
					stdLeg.setSize(w - 2 * getCellPadding(), (int) stdLeg.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(4);

					staLeg.setLocation(currentX + 4 + xInset, (int) ((h - staLeg.getPreferredSize().getHeight()) / 2d));
					staLeg.setSize(w - 2 * getCellPadding(), (int) staLeg.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(5);

					depPort.setLocation(currentX + xInset, (int) ((h - depPort.getPreferredSize().getHeight()) / 2d));
					depPort.setSize(w - 2 * xInset, (int) depPort.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(6);

					arrPort.setLocation(currentX + xInset, (int) ((h - arrPort.getPreferredSize().getHeight()) / 2d));
					arrPort.setSize(w - 2 * xInset, (int) arrPort.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(7);


					if (type != null) {
						type.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2d));
						type.setSize(w - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(8);
					}

					if (flightNo != null) {
						flightNo.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - flightNo.getPreferredSize().getHeight()) / 2d));
						flightNo.setSize(w - 2 * getCellPadding(), (int) flightNo.getPreferredSize().getHeight());
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(9);
					}

					if (flightTime != null) {
						flightTime.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - flightTime.getPreferredSize().getHeight()) / 2d));
						flightTime.setSize(w - 2 * getCellPadding(), (int) flightTime.getPreferredSize().getHeight());
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(10);
					}

					// The info button keeps its preferred size in column 10; the delete button
					// then goes into the last column.
					if (legMapping != null) {
						legMapping.setLocation(currentX + xInset, (int) ((h - legMapping.getPreferredSize().getHeight()) / 2d));
						legMapping.setSize(legMapping.getPreferredSize());
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(11);
					}

					setControlsX(currentX);

					if (delete != null) {
						delete.setLocation(currentX + xInset, (int) ((h - delete.getPreferredSize().getHeight()) / 2d));
						delete.setSize((int) delete.getPreferredSize().getWidth(), (int) delete.getPreferredSize().getHeight());
					}
				} else if (flightType != LegTableType.FLIGHTSCHEDULE) {
					legNumber.setLocation(currentX + xInset, (int) ((h - legNumber.getPreferredSize().getHeight()) / 2d));
					legNumber.setSize((int) legNumber.getPreferredSize().getWidth(), (int) legNumber.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(1);

					// A galley radio takes column 1. The first leg has no radio, but the column is
					// still skipped when the switch is in use, so the airports line up across
					// rows.
					if (galleyChange != null) {
						galleyChange.setLocation(currentX + xInset,
							(int) ((parent.getHeight() - galleyChange.getPreferredSize().getHeight()) / 2d));
						galleyChange.setSize(galleyChange.getPreferredSize());
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(columnIndex);
						columnIndex++;
					} else if (useGalleyBellySwitch) {
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(columnIndex);
						columnIndex++;
					}
					depPort.setLocation(currentX + xInset, (int) ((h - depPort.getPreferredSize().getHeight()) / 2d));
					depPort.setSize(w - 2 * xInset, (int) depPort.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(columnIndex);
					columnIndex++;

					arrPort.setLocation(currentX + xInset, (int) ((h - arrPort.getPreferredSize().getHeight()) / 2d));
					arrPort.setSize(w - 2 * xInset, (int) arrPort.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(columnIndex);
					columnIndex++;

					if (type != null) {
						type.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2d));
						type.setSize(w - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(columnIndex);
						columnIndex++;
					}

					if (timeType != null) {
						timeType.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - timeType.getPreferredSize().getHeight()) / 2d));
						timeType.setSize(w - 2 * getCellPadding(), (int) timeType.getPreferredSize().getHeight());
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(columnIndex);
						columnIndex++;
					}

					setControlsX(currentX);
					if (delete != null) {
						delete.setLocation(currentX + xInset, (int) ((h - delete.getPreferredSize().getHeight()) / 2d));
						delete.setSize((int) delete.getPreferredSize().getWidth(), (int) delete.getPreferredSize().getHeight());
					}
				} else {
					// Schedule rows have no number label and start with the daily ops checkbox in
					// column 0.
					showOnDailyOps.setLocation(currentX + xInset, (int) ((h - showOnDailyOps.getPreferredSize().getHeight()) / 2d));
					showOnDailyOps.setSize(w - 2 * getCellPadding(), (int) showOnDailyOps.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(1);

					cateringLeg.setLocation(currentX + xInset, (int) ((h - cateringLeg.getPreferredSize().getHeight()) / 2d));
					cateringLeg.setSize(w - 2 * getCellPadding(), (int) cateringLeg.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(2);

					stdLeg.setLocation(currentX + xInset, (int) ((h - stdLeg.getPreferredSize().getHeight()) / 2d));
					stdLeg.setSize(w - 2 * getCellPadding(), (int) stdLeg.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(3);

					staLeg.setLocation(currentX + xInset, (int) ((h - staLeg.getPreferredSize().getHeight()) / 2d));
					staLeg.setSize(w - 2 * getCellPadding(), (int) staLeg.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(4);

					depPort.setLocation(currentX + xInset, (int) ((h - depPort.getPreferredSize().getHeight()) / 2d));
					depPort.setSize(w - 2 * xInset, (int) depPort.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(5);
					columnIndex++;

					arrPort.setLocation(currentX + xInset, (int) ((h - arrPort.getPreferredSize().getHeight()) / 2d));
					arrPort.setSize(w - 2 * xInset, (int) arrPort.getPreferredSize().getHeight());
					currentX = currentX + w;
					w = model.getParentModel().getColumnWidth(6);

					if (type != null) {
						type.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2d));
						type.setSize(w - 2 * getCellPadding(), (int) type.getPreferredSize().getHeight());
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(7);
					}

					if (flightNo != null) {
						flightNo.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - flightNo.getPreferredSize().getHeight()) / 2d));
						flightNo.setSize(w - 2 * getCellPadding(), (int) flightNo.getPreferredSize().getHeight());
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(8);
					}

					if (flightTime != null) {
						flightTime.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - flightTime.getPreferredSize().getHeight()) / 2d));
						flightTime.setSize(w - 2 * getCellPadding(), (int) flightTime.getPreferredSize().getHeight());
						currentX = currentX + w;
						w = model.getParentModel().getColumnWidth(9);
					}

					setControlsX(currentX);
					if (delete != null) {
						delete.setLocation(currentX + xInset, (int) ((h - delete.getPreferredSize().getHeight()) / 2d));
						delete.setSize((int) delete.getPreferredSize().getWidth(), (int) delete.getPreferredSize().getHeight());
					}
				}
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Preferred width is 0 because the table's columns decide the width; the height is
				// the default row height.
				return new Dimension(0, getDefaultRowHeight());
			}

		}

		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public void buttonPressed(Button source, int x, int y) {
			if (source == delete) {
				model.getParentModel().getNode().removeChild(model.getNode(), System.currentTimeMillis());
			} else if (galleyChange != null && source == galleyChange.getEditor()) {
				Node galleyBellySwitch = model.getNode().getParent().getParent().getChildNamed(StowingListTemplateComplete_.galleyBellySwitch);
				// Also false when the switch child is missing.
				if (galleyBellySwitch instanceof Node) {
					if (galleyBellySwitch.getValue() != null && galleyBellySwitch.getValue().equals(model.getNode().getValue())) {
						galleyBellySwitch.setValue(null, System.currentTimeMillis());
					} else {
						galleyBellySwitch.setValue(model.getNode().getValue(), System.currentTimeMillis());
					}
				}
			} else if (source == stdLeg.getEditor()) {
				if (stdLeg.getEditor().isChecked()) {
					if (flightType == LegTableType.ADHOC) {
						adHocFlight.getChildNamed(FlightScheduleComplete_.stdLeg).setValue((FlightScheduleLegComplete) model.getNode().getValue(), 0);
					} else {
						model.getNode().getParent().getParent().getChildNamed(FlightScheduleComplete_.stdLeg).setValue(model.getNode().getValue(), 0);
					}
				}
				ensureAllStdStaLegs();
			} else if (source == staLeg.getEditor()) {
				if (staLeg.getEditor().isChecked()) {
					if (flightType == LegTableType.ADHOC) {
						adHocFlight.getChildNamed(FlightScheduleComplete_.staLeg).setValue((FlightScheduleLegComplete) model.getNode().getValue(), 0);
					} else {
						model.getNode().getParent().getParent().getChildNamed(FlightScheduleComplete_.staLeg).setValue(model.getNode().getValue(), 0);
					}
				}
				ensureAllStdStaLegs();
			}
		}

		@Override
		public void lafAttributeChanged(String att) {
			// Only the number label follows the look-and-feel default font, size and type.
			Font f = AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));

			if (legNumber != null) {
				legNumber.setFont(f);
			}
		}

		/**
		 * The delete button stays disabled for referenced legs whatever the flag is.
		 */
		public void setEnabled(boolean isEnabled) {
			if (legNumber != null) {
				legNumber.setEnabled(isEnabled);
			}
			depPort.setEnabled(isEnabled);
			arrPort.setEnabled(isEnabled);
			if (type != null) {
				type.setEnabled(isEnabled);
			}
			if (flightNo != null) {
				flightNo.setEnabled(isEnabled);
			}
			if (flightTime != null) {
				flightTime.setEnabled(isEnabled);
			}
			if (delete != null) {
				delete.setEnabled(isEnabled && !isReferenced);
			}
			if (galleyChange != null) {
				galleyChange.setEnabled(isEnabled);
			}
			if (showOnDailyOps != null) {
				showOnDailyOps.setEnabled(isEnabled);
			}
			if (cateringLeg != null) {
				cateringLeg.setEnabled(isEnabled);
			}
			if (stdLeg != null) {
				stdLeg.setEnabled(isEnabled);
			}
			if (staLeg != null) {
				staLeg.setEnabled(isEnabled);
			}
			if (timeType != null) {
				timeType.setEnabled(isEnabled);
			}
		}

		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}

			super.kill();

			if (legNumber != null) {
				legNumber.kill();
			}
			depPort.kill();
			arrPort.kill();

			if (delete != null) {
				delete.kill();
			}
			if (galleyChange != null) {
				galleyChange.kill();
			}
			if (type != null) {
				type.kill();
			}
			if (flightNo != null) {
				flightNo.kill();
			}
			if (flightTime != null) {
				flightTime.kill();
			}
			if (showOnDailyOps != null) {
				showOnDailyOps.kill();
			}
			if (cateringLeg != null) {
				cateringLeg.kill();
			}
			if (staLeg != null) {
				staLeg.kill();
			}
			if (stdLeg != null) {
				stdLeg.kill();
			}
			if (timeType != null) {
				timeType.kill();
			}

			model.getNode().removeNodeListenerRecursively(this);

			legNumber = null;
			depPort = null;
			arrPort = null;
			delete = null;
			galleyChange = null;
			type = null;
			flightNo = null;
			flightTime = null;
			showOnDailyOps = null;
			cateringLeg = null;
			staLeg = null;
			stdLeg = null;
			timeType = null;
		}

		@Override
		public void childrenAdded(Node<?> source, Node<?>... nodes) {
		}

		@Override
		public boolean isSwingOnly() {
			return true;
		}

		@Override
		public void newValueSelected(SearchTextField2 source, Node<?> n) {
			model.getNode().commit(ALegComplete.class);
			model.getNode().updateNode();

			if (fixpanel != null) {
				fixpanel.updateAirports();
			}
		}
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		table.setVisibleContainer(pane);
	}

	/**
	 * Replays the airport selections in every row, as updateCurrentView does for one.
	 */
	public void updateRowViews() {
		for (Table2RowPanel p : table.getRows()) {
			LegTableRowPanel rowPanel = (LegTableRowPanel) p;
			rowPanel.updateCurrentView();
		}
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		table.requestFocusInWindowNow();
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

	/**
	 * Schedule mode checks the routing against the system settings and collects warnings; other
	 * modes report only a fatal entry when no legs exist. A per-leg warning is added once for each
	 * leg that raises it.
	 */
	public List<ScreenValidationObject> validateTable() {
		List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();

		if (flightType == LegTableType.FLIGHTSCHEDULE) {
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			AirportComplete airport = (AirportComplete) table.getModel().getNode().getParent().getChildNamed(
				FlightScheduleComplete_.deliveryAirport).getValue();

			boolean foundDeliveryAirport = false;
			int homeBaseCount = 0;
			int nsCount = 0;
			int dsCount = 0;
			for (Table2RowPanel p : table.getRows()) {
				LegTableRowPanel pp = (LegTableRowPanel) p;
				// For each leg, l1 is the arrival and l2 the departure.
				AirportComplete l1 = (AirportComplete) pp.getModel().getNode().getChildNamed(ALegComplete_.arrivalAirport).getValue();
				AirportComplete l2 = (AirportComplete) pp.getModel().getNode().getChildNamed(ALegComplete_.departureAirport).getValue();

				if (l1.equals(airport) || l2.equals(airport)) {
					foundDeliveryAirport = true;
				}

				// A leg touching the night stop counts toward nsCount and is checked for touching
				// the day stop and for missing the home base. Otherwise day stop legs are counted
				// and checked the same way, and only legs touching neither count toward
				// homeBaseCount.
				if (l2.equals(settings.getNightStop()) || l1.equals(settings.getNightStop())) {
					nsCount++;
					if (l2.equals(settings.getDayStop()) || l1.equals(settings.getDayStop())) {
						validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.LegNsToDsNotSupported));
					}
					if (!l2.equals(settings.getHomeBase()) && !l1.equals(settings.getHomeBase())) {
						validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.LegNsAlwaysToHomeBase));
					}
				} else {
					if (l2.equals(settings.getDayStop()) || l1.equals(settings.getDayStop())) {
						dsCount++;
						if (l2.equals(settings.getNightStop()) || l1.equals(settings.getNightStop())) {
							validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.LegDsToNsNotSupported));
						}

						if (!l2.equals(settings.getHomeBase()) && !l1.equals(settings.getHomeBase())) {
							validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.LegFromDsAlwaysToHomeBase));
						}
					} else {
						if (l1.equals(settings.getHomeBase()) || l2.equals(settings.getHomeBase())) {
							homeBaseCount++;
						}
					}
				}

				// A leg that departs and arrives at the same airport always warns.
				if (l1.equals(l2)) {
					validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.EnsureLegsAirportsNotEquals));
				}
			}

			// Legs HB to NS and NS to HB both touch the night stop, so nsCount 2 already warns.
			if (nsCount > 1) {
				validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.NsIsOnlyAllowedOncePerRouting));
			}

			if (dsCount > 1) {
				validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.DsIsOnlyAllowedOncePerRouting));
			}

			// Legs HB to A, A to B and B to HB give homeBaseCount 2 and no warning. One more leg
			// touching home base makes it 3, which warns only when the multiple home base warning
			// setting is on.
			if (homeBaseCount > 2 && settings.getMutlipleHomebaseWarning()) {
				validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.HomeBaseIsOnlyAllowedTwicePerRouting));
			}

			if (!foundDeliveryAirport) {
				validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, Words.DeliveryAirportIsNotInRouting));
			}
		} else if (table != null && table.getModel().getNode().getChildCount() == 0) {
			validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.PleaseDefineLegs));
		}

		return validations;
	}

	public boolean getWriteStdData() {
		return writeStdData;
	}

	/**
	 * Chooses std/sta instead of realstd/realsta as the target when ad hoc leg times are written
	 * back.
	 */
	public void setWriteStdData(boolean writeStdData) {
		this.writeStdData = writeStdData;
	}

	/**
	 * Passes the flag on to the table's lock state.
	 */
	public void setLocked(boolean isDraft) {
		table.setLocked(isDraft);
	}
}
