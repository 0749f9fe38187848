/*
 * Collects options for updating the passenger forecast of the selected flights, shows a preview
 * table, and then writes the new passenger figures back to the server. The mode is chosen in a
 * combo box. HISTORIC takes figures from a matching earlier flight found within a date window.
 * PERCENTAGE takes a factor, either one for all classes or one per cabin class. enterPressed moves
 * through states: validation, then loadPreviewData, which fills previewData in the background and
 * opens the preview popup, and finally the superclass processing, where doProcessData reads
 * previewData. Shared fields carry the option widgets, the preview tree and the summary text from
 * one step to the next.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update;

import ch.selsalia.pegasus.client.converter.FlightConverter;
import ch.selsalia.pegasus.client.converter.FlightDateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update.utils.PaxUpdaterTable;
import ch.selsalia.pegasus.client.gui.submodules.analysis.flight.local.update.utils.PercentagePerClassTable;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.DateDurationPanelInt;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultTablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateDurationPanelIntAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.TableAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.TextFieldAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.FlightToolkit;
import ch.selsalia.pegasus.client.util.toolkits.PaxUpdateToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.PaxFigureComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SpecialMealOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AFlightAccess;
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpdatePaxForecastComponent extends AnalysisPopupInsert<FlightLight> implements ItemListener {

	private static final long			serialVersionUID			= 1L;
	/**
	 * Summary text built by doProcessData, wrapped in HTML, and returned by getFinishedText.
	 */
	private String						text;
	private HorizontalSeparator			sep1;
	private HorizontalSeparator			sep2;
	private TitledItem<ComboBox>		type;
	private TitledItem<TextField>		percentage;
	private TitledItem<CheckBox>		useClassSpecificForecast;
	/**
	 * One row per reportable cabin class, built by getCabinClasses, holding the per-class factor
	 * used in PERCENTAGE mode.
	 */
	private PercentagePerClassTable		classSpecificTable;
	private TitledItem<CheckBox>		autoOpenFlight;
	private TitledItem<CheckBox>		includeCrew;
	private TitledItem<CheckBox>		includeSPMLPaxUpdate;
	public static final boolean			USE_PAX_FIGURE_TYPES		= false;

	/**
	 * Items of the type combo box; the selected value decides where the new passenger counts come
	 * from in both preview and processing.
	 */
	private enum ForecastType {
		HISTORIC, PERCENTAGE;
	}
	private List<TitledItem<CheckBox>>	typesList					= new ArrayList<>();
	private TitledItem<DateDurationPanelInt>	durationField;
	/**
	 * Tree of old/new flight and leg nodes built by loadPreviewData; doProcessData iterates it, so
	 * the preview must have run first.
	 */
	private Node						previewData;

	public UpdatePaxForecastComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addOptionItems() {
		isAutoCloseDisabled = true;
		//historic or estimate as percentage
		type = new TitledItem<ComboBox>(new ComboBox(), Words.ForecastType, TitledItemOrientation.NORTH);
		type.getElement().addItem(ForecastType.HISTORIC);
		type.getElement().addItem(ForecastType.PERCENTAGE);
		type.getFader().setPermanent(true);
		addOptionsItem(new ComboBoxAnalysisItem(type, "type"));
		// The listener is added after both items are in the box, so any selection event from
		// filling it cannot reach itemStateChanged while percentage and the later fields are still
		// null.
		type.getElement().addItemListener(this);


		// no 0...1 as default text.
		percentage = new TitledItem<TextField>(new TextField(), Words.Percentage + "[0...1]", TitledItemOrientation.NORTH);
		percentage.getFader().setPermanent(true);
		addOptionsItem(new TextFieldAnalysisItem(percentage, "percentage"));


		useClassSpecificForecast = new TitledItem<CheckBox>(new CheckBox(), Words.UseClassSpecificForecast,
				TitledItemOrientation.EAST);
		// Toggling the checkbox re-runs setEnabled with the current enabled state, which enables
		// the class table only while the box is checked.
		useClassSpecificForecast.getElement().addButtonListener((button, x, y) -> {
			this.setEnabled(isEnabled());
		});
		useClassSpecificForecast.getFader().setPermanent(true);
		addOptionsItem(new CheckBoxAnalysisItem(useClassSpecificForecast, "useClassSpecificForecast"));

		classSpecificTable = new PercentagePerClassTable();
		// The table starts with one row per class from getCabinClasses, each with a factor of 0.
		classSpecificTable.setNode(getCabinClasses());
		addOptionsItem(new TableAnalysisItem(classSpecificTable, "classSpecificPercentage"));

		durationField = new TitledItem<DateDurationPanelInt>(new DateDurationPanelInt(), Words.SearchFlightWithin,
				TitledItemOrientation.NORTH);
		durationField.getFader().setPermanent(true);
		addOptionsItem(new DateDurationPanelIntAnalysisItem(durationField, "duration"));

		autoOpenFlight = new TitledItem<CheckBox>(new CheckBox(), Words.OpenPlannedFlights, TitledItemOrientation.EAST);
		autoOpenFlight.getFader().setPermanent(true);
		addOptionsItem(new CheckBoxAnalysisItem(autoOpenFlight, "autoOpen"));

		//ignore crew option
		includeCrew = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCrewPax, TitledItemOrientation.EAST);
		includeCrew.getFader().setPermanent(true);
		addOptionsItem(new CheckBoxAnalysisItem(includeCrew, "includeCrew"));

		includeSPMLPaxUpdate = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSpmlForecast, TitledItemOrientation.EAST);
		includeSPMLPaxUpdate.getFader().setPermanent(true);
		addOptionsItem(new CheckBoxAnalysisItem(includeSPMLPaxUpdate, "spmlPaxUpdate"));

		// Sets the initial visibility to match HISTORIC, the first item added to the combo box.
		showHistoricData();

		// Runs the table rule once at start; with the checkbox unchecked, the class table starts
		// disabled.
		setEnabled(true);
	}

	/**
	 * Builds the tree the class table edits: an unnamed root with one "Class <code>" node per
	 * cabin class flagged to show separately on reports. Each such node has a cabin-class child
	 * and a Double percentage child set to 0. The child names are the keys loadPreviewData uses to
	 * read the rows back.
	 */
	private Node<List<CabinClassComplete>> getCabinClasses() {
		ViewNode node = new ViewNode("");
		for (CabinClassComplete cc : NodeToolkit.getAffixList(CabinClassComplete.class).getValue()) {
			if (cc.getShowSeparatelyOnReports()) {
				Node<CabinClassComplete> ccNode = INodeCreator.getDefaultImpl().getNode4DTO(cc, false, true);
				ccNode.setName(DtoFieldConstants.FC_CABIN_CLASS);
				Node<Double> percentageNode = INodeCreator.getDefaultImpl().getNode4DTO(Double.valueOf(0), false, false);
				percentageNode.setName(DtoFieldConstants.FC_CABIN_CLASS_PERCENTAGE);
				ViewNode parentNode = new ViewNode("Class " + cc.getCode());
				parentNode.addChild(ccNode, 0l);
				parentNode.addChild(percentageNode, 0l);

				node.addChild(parentNode, 0l);
			}
		}
		return node;
	}

	/**
	 * Puts the SPML and duration items in one fader state and the percentage, class checkbox and
	 * class table in the other. Each call is guarded by the current state, so calling it twice
	 * does not toggle anything back.
	 */
	private void showHistoricData() {
		if (!includeSPMLPaxUpdate.getFader().isFaded()) {
			includeSPMLPaxUpdate.fadeIn();
		}
		if (!durationField.getFader().isFaded()) {
			durationField.fadeIn();
		}
		if (percentage.getFader().isFaded()) {
			percentage.fadeOut(false);
		}
		if (useClassSpecificForecast.getFader().isFaded()) {
			useClassSpecificForecast.fadeOut(false);
		}
		if (classSpecificTable.getFader().isFaded()) {
			classSpecificTable.fadeOut(false);
		}
	}

	/**
	 * Mirror of showHistoricData: each of the five items gets the opposite fader state, again
	 * guarded so that repeated calls leave the state unchanged.
	 */
	private void showPercentageData() {
		if (includeSPMLPaxUpdate.getFader().isFaded()) {
			includeSPMLPaxUpdate.fadeOut(false);
		}
		if (durationField.getFader().isFaded()) {
			durationField.fadeOut(false);
		}
		if (!percentage.getFader().isFaded()) {
			percentage.fadeIn();
		}
		if (!useClassSpecificForecast.getFader().isFaded()) {
			useClassSpecificForecast.fadeIn();
		}
		if (!classSpecificTable.getFader().isFaded()) {
			classSpecificTable.fadeIn();
		}
	}

	@Override
	public String getPrefixText() {
		return Words.Updating;
	}

	/**
	 * Hides the separators and the crew and SPML options before the preview opens; each field is
	 * null-checked because it may not have been created yet.
	 */
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (this.sep1 != null) {
			this.sep1.setVisible(false);
		}
		if (this.sep2 != null) {
			this.sep2.setVisible(false);
		}
		if (this.includeCrew != null) {
			this.includeCrew.setVisible(false);
		}
		if (this.includeSPMLPaxUpdate != null) {
			this.includeSPMLPaxUpdate.setVisible(false);
		}
	}

	/**
	 * Runs in the background through ThreadSafeLoader, so it returns before the preview exists.
	 * Each selected flight is paired with its update flight from PaxUpdateToolkit, and each
	 * catering leg becomes one preview node holding old flight, new flight, old leg and new leg.
	 * The nodes go into previewData and a PaxUpdaterTable in a popup.
	 */
	private void loadPreviewData() {
		ensureAnimation(Words.Load);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				Iterator<FlightLight> s = getIterator();
				Set<CabinClassComplete> usedCabinClasses = new HashSet<>();
				// Despite the name, this holds the include-crew checkbox and only decides whether
				// crew cabin classes become table columns.
				boolean includePax = includeCrew.getElement().isChecked();
				ForecastType fp = (ForecastType) type.getElement().getSelectedItem();
				// Read once before the loop; it decides whether flights in closed or in-flight
				// states may be updated.
				boolean ignoreEnRouteRestriction = externalOpenTool.getCurrentRDProvider().isWritable(AFlightAccess.IGNORE_EN_ROUTE_RESTRICTIONS);
				ListNode<List<Node<?>>, Node<?>> nodes = new ListNode();
				while (s.hasNext()) {
					// Updates the item count once per flight, before the state filter, so skipped
					// flights are counted too.
					UpdatePaxForecastComponent.this.updateItemCount();
					FlightLight oldFlight = s.next();
					// CANCELLED, CLOSED, DELETED, DISPATCHED and EN_ROUTE skip the flight unless
					// the IGNORE_EN_ROUTE_RESTRICTIONS right is writable. With the right, control
					// falls through to default and the flight is kept.
					switch (oldFlight.getFlightState()) {
					case CANCELLED:
					case CLOSED:
					case DELETED:
					case DISPATCHED:
					case EN_ROUTE:
						if (!ignoreEnRouteRestriction) {
							continue;
						}
					default:
						break;
					}
					// The search date comes from the flight and the duration field, and the last
					// argument picks historic lookup. The percentage text is passed as typed, even
					// in HISTORIC mode.
					FlightLight newFlight = PaxUpdateToolkit.getUpdateFlight(oldFlight, PaxUpdateToolkit.getFlightSearchDate(
							oldFlight,
							durationField.getElement().getDateDuration()),
							percentage.getElement().getText(),
							fp == ForecastType.HISTORIC);

					for (FlightLegComplete leg : oldFlight.getLegs()) {
						// Only catering legs go into the preview and add table columns.
						if (!leg.getCateringLeg()) {
							continue;
						}
						// Crew classes are collected only when the crew option is checked; all
						// other classes always become columns.
						for (PaxFigureComplete pf : leg.getPaxFigures()) {
							if (Boolean.TRUE.equals(pf.getCabinClass().getCrewClass())) {
								if (includePax) {
									usedCabinClasses.add(pf.getCabinClass());
								}
							} else {
								usedCabinClasses.add(pf.getCabinClass());
							}
						}
						// Matches the new flight's leg by leg number via getFlightLeg; it is null
						// when there is no update flight.
						FlightLegComplete nleg = newFlight != null ? getFlightLeg(newFlight, leg) : null;
						Node n = new Node();
						Node<FlightLight> ofNode = INodeCreator.getDefaultImpl().getNode4DTO(oldFlight, false, true);
						Node<FlightLight> nfNode = newFlight != null ? INodeCreator.getDefaultImpl().getNode4DTO(newFlight, false, true)
								: null;
						ofNode.setName(DtoFieldConstants.orgFlight);
						// With no update flight the leg is left out of the preview, but its cabin
						// classes have already been collected above.
						if (nfNode == null) {
							continue;
						}
						nfNode.setName(DtoFieldConstants.templateFlight);
						Node<FlightLegComplete> oLeg = INodeCreator.getDefaultImpl().getNode4DTO(leg, false, true);
						Node<FlightLegComplete> nLeg = INodeCreator.getDefaultImpl().getNode4DTO(nleg, false, true);
						oLeg.setName(DtoFieldConstants.orgLeg);
						nLeg.setName(DtoFieldConstants.templateLeg);
						n.addChild(ofNode, 0l);
						n.addChild(nfNode, 0l);
						n.addChild(oLeg, 0l);
						n.addChild(nLeg, 0l);
						nodes.addChild(n, 0l);
					}
				}
				removeAnimation();
				// Stored before the popup opens so that doProcessData, started from the popup's
				// OK, reads these same nodes.
				UpdatePaxForecastComponent.this.previewData = nodes;
				InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
				pop.setAttributes(UpdatePaxForecastComponent.this, true, true, Words.UpdatePaxForecastPreview);
				List<CabinClassComplete> allCC = new ArrayList<>();
				allCC.addAll(usedCabinClasses);
				// In PERCENTAGE mode the typed text is parsed, and unparsable text falls back to
				// 1; in HISTORIC mode this value stays 1.
				double factor = 1d;
				if (fp != ForecastType.HISTORIC) {
					String text = percentage.getElement().getText();
					try {
						factor = Double.valueOf(text);
					} catch (Exception e) {
						factor = 1d;
					}
				}
				// Per-class factors read from the class table rows, keyed by the cabin class
				// stored in each row; PERCENTAGE mode passes them to the table.
				Map<CabinClassComplete, Double> byCabinClass = new HashMap<>();
				Iterator<Node<?>> it = classSpecificTable.getNode().getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<?> n = it.next();
					CabinClassComplete cabinClass = n.getChildNamed(DtoFieldConstants.FC_CABIN_CLASS).getValue(CabinClassComplete.class);
					Double cabinFactor = n.getChildNamed(DtoFieldConstants.FC_CABIN_CLASS_PERCENTAGE).getValue(Double.class);
					byCabinClass.put(cabinClass, cabinFactor);
				}
				PaxUpdaterTable r = fp == ForecastType.HISTORIC ? new PaxUpdaterTable(allCC, true, factor) : new PaxUpdaterTable(
						allCC, byCabinClass);
				r.getModel().setNode(nodes);
				pop.setView(new DefaultTablePopupInsert(r));
				// A null argument from the popup hides the component's popup; any other value
				// re-enters enterPressed, which is in state 7 by now and hands off to the
				// superclass.
				pop.showPopUpWithinScreenMiddle(700, 300, (source, args) -> {
					if (args == null) {
						UpdatePaxForecastComponent.this.popup.hidePopUp(args);
					} else {
						UpdatePaxForecastComponent.this.enterPressed(PopupAction.OK_FOREGROUND);
					}
				}, UpdatePaxForecastComponent.this, PopupType.NORMAL);
				return nodes;
			}

			@Override
			public RemoteLoader getInvoker() {
				return UpdatePaxForecastComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Returns the first leg of the flight whose number equals the given leg's number, or null. For
	 * example, old leg 2 matches the new flight's leg 2 even if its position in the list differs.
	 */
	private FlightLegComplete getFlightLeg(FlightLight flight, FlightLegComplete leg) {
		for (FlightLegComplete newLeg : flight.getLegs()) {
			if (newLeg.getNumber().equals(leg.getNumber())) {
				return newLeg;
			}
		}
		return null;
	}

	@Override
	public boolean isFileBased() {
		return false;
	}

	/**
	 * Small state machine: 3 validates and opens the preview, then moves to 7; 5 falls back to 3
	 * and runs again; 7 does the real processing in the superclass. currentState is set to 7 only
	 * when validation passes, so a second OK after a failed validation validates again.
	 */
	@Override
	public void enterPressed(PopupAction isOK) {
		switch (currentState) {
		case 3:
			if (validateInputs()) {
				currentState = 7;
				// Hides the extra options before the preview starts; loadPreviewData only starts
				// background work, so this method returns before the preview appears.
				removeInheritedComponents();
				loadPreviewData();
			}
			break;
		// State 5 resets to 3 and recurses once, so it behaves exactly like a fresh validation.
		case 5:
			currentState = 3;
			enterPressed(isOK);
			break;
		case 7:
			if (this.msg != null) {
				this.msg.setVisible(false);
			}
			super.enterPressed(isOK);
			break;
		default:
			break;
		}
	}

	/**
	 * Checks only the inputs of the selected mode. HISTORIC needs a duration that is non-null and
	 * not 0. PERCENTAGE passes when class-specific factors are on; otherwise the text must parse
	 * as a Double, so "0.8" passes and "abc" marks the field invalid. A failed check leaves
	 * currentState unchanged.
	 */
	private boolean validateInputs() {
		ForecastType fp = (ForecastType) type.getElement().getSelectedItem();
		if (fp == ForecastType.HISTORIC) {
			DateDurationComplete t = durationField.getElement().getDateDuration();
			if ((t.getDuration() == null) || (t.getDuration().doubleValue() == 0d)) {
				durationField.getElement().setInvalid();
				return false;
			}

		} else if (fp == ForecastType.PERCENTAGE) {
			if (useClassSpecificForecast.getElement().isChecked()) {
				return true;
			}
			String t = percentage.getElement().getText();
			try {
				Double.valueOf(t).doubleValue();
			} catch (NumberFormatException e) {
				percentage.getElement().setInvalid();
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean validateContent() {
		return true;
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		List<ScreenValidationObject> a = super.validateBeforePrint();
		ForecastType t = (ForecastType) type.getElement().getSelectedItem();
		if (t == ForecastType.PERCENTAGE && !useClassSpecificForecast.getElement().isChecked()) {
			String st = percentage.getElement().getText();
			if ((st != null) && !st.isEmpty()) {
				try {
					Double.valueOf(st);
				} catch (NumberFormatException e) {
					a.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsurePercentageValueIsSet));
				}
			} else {
				a.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsurePercentageValueIsSet));
			}
		}
		return a;
	}

	@Override
	protected String getFinishedText() {
		return this.text;
	}

	@Override
	protected String getProgressText() {
		return WordsToolkit.toCapitalLetter(Words.Print);
	}

	@Override
	public String getTitleString() {
		return Words.UpdatePaxForecast;
	}

	@Override
	public String getTitleValue() {
		return Words.All;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[] {};
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	/**
	 * Background save step. Each preview node gets new counts per cabin class, either from the
	 * historic new leg or from the edited seat configurations, and PaxUpdateToolkit applies them
	 * to the light flight. Then each flight is loaded once as a complete flight, its leg figures
	 * are overwritten, SPML orders are copied if asked, and the flight is created or updated. The
	 * result of each flight is added to the summary, the summary is shown, and the screen table is
	 * reloaded.
	 */
	@Override
	public void doProcessData() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				writeConfigurationValues();
				FlightConverter flightConverter = ConverterRegistry.getConverter(FlightConverter.class);
				FlightDateConverter flightDateConverter = ConverterRegistry
						.getConverter(FlightDateConverter.class);
				Set<PaxFigureTypeComplete> usedTypes = new HashSet<>();
				boolean updateCrew = includeCrew.getElement().isChecked();
				boolean useFinalPax = false;
				boolean hasFinalPax = false;
				for (TitledItem<CheckBox> i : typesList) {
					if (i.getUserObject() == null) {
						hasFinalPax = true;
						useFinalPax = i.getElement().isChecked();
						continue;
					} else {
						if (i.getElement().isChecked()) {
							usedTypes.add((PaxFigureTypeComplete) i.getUserObject());
						}
					}
				}
				if (!hasFinalPax) {
					useFinalPax = true;
				}
				boolean openPlannedFlight = autoOpenFlight.getElement().isChecked();
				boolean includeSPMLPax = false;
				if (includeSPMLPaxUpdate != null) {
					includeSPMLPax = includeSPMLPaxUpdate.getElement().isChecked();
				}
				Map<FlightLegComplete, FlightLight> legsToSave = new HashMap<>();
				Map<FlightLight, FlightComplete> flightsToSave = new HashMap<>();
				Map<FlightLight, FlightLight> updatedFlights = new HashMap<>();
				PaxFigureTypeComplete paxType = null;
				// The loop keeps the last predefined pax figure type in the affix list, so with
				// two predefined types the later one wins; it stays null if none is predefined.
				List<PaxFigureTypeComplete> paxTypes = NodeToolkit.getAffixList(PaxFigureTypeComplete.class).getValue();
				for (PaxFigureTypeComplete pf : paxTypes) {
					if (pf.getPredefined()) {
						paxType = pf;
					}
				}
				ForecastType ft = (ForecastType) type.getElement().getSelectedItem();
				boolean historic = ft == ForecastType.HISTORIC;
				Iterator<Node<?>> it = previewData.getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<?> object = it.next();
					Node oldFlight = object.getChildNamed(DtoFieldConstants.orgFlight);
					Node templateFlight = object.getChildNamed(DtoFieldConstants.templateFlight);
					Node<?> oldLeg = object.getChildNamed(DtoFieldConstants.orgLeg);
					Node<?> newLeg = object.getChildNamed(DtoFieldConstants.templateLeg);
					FlightLight flight = (FlightLight) oldFlight.getValue();
					// Maps each original light flight to its template flight so the SPML step can
					// find the template again.
					updatedFlights.put(flight, (FlightLight) templateFlight.getValue());
					flight.setSelectedPaxType(paxType);
					Map<CabinClassComplete, Integer> paxCount = new HashMap<>();
					// HISTORIC reads the number child of each figure in the template leg.
					// PERCENTAGE reads the SECOND_NUMBER child of each seat configuration in the
					// old flight's active stowing list.
					if (historic) {
						Node<List<PaxFigureComplete>> paxFigures = newLeg.getChildNamed(FlightLegComplete_.paxFigures);
						if (paxFigures != null) {
							Iterator<Node<?>> legIt = paxFigures.getFailSafeChildIterator();
							while (legIt.hasNext()) {
								Node<PaxFigureComplete> pfl = (Node<PaxFigureComplete>) legIt.next();
								paxCount.put(pfl.getValue().getCabinClass(), pfl.getChildNamed(PaxFigureComplete_.number).getValue());
							}
						}
					} else {
						Iterator<Node<?>> legIt = oldFlight
								.getChildNamed(new DtoField[] { FlightLight_.activeStowingList, StowingListLight_.seatConfigurations })
								.getFailSafeChildIterator();
						while (legIt.hasNext()) {
							Node<SeatConfigurationComplete> pfl = (Node<SeatConfigurationComplete>) legIt.next();
							if (pfl.getChildNamed(DtoFieldConstants.SECOND_NUMBER) != null) {
								paxCount.put(pfl.getValue().getCabinClass(),
										pfl.getChildNamed(DtoFieldConstants.SECOND_NUMBER).getValue());
								// The SECOND_NUMBER child is removed once read, so it does not
								// stay on the seat configuration node.
								pfl.removeChild(pfl.getChildNamed(DtoFieldConstants.SECOND_NUMBER), 0);
							}
						}
					}
					if (Boolean.TRUE.equals(((FlightLight) oldFlight.getValue()).getCustomer().getUseMultiPax())) {
						FlightToolkit.ensurePaxFigureTypesInserted((FlightLight) oldFlight.getValue());
					}
					PaxUpdateToolkit.updateForecastPax((FlightLight) oldFlight.getValue(), (FlightLight) templateFlight.getValue(),
							(FlightLegComplete) oldLeg.getValue(), paxCount);
					// One entry per previewed leg; two legs of the same flight map to the same
					// light flight.
					legsToSave.put((FlightLegComplete) oldLeg.getValue(), (FlightLight) oldFlight.getValue());
				}
				text = Words.UpdateSummaryTitle;
				for (Map.Entry<FlightLegComplete, FlightLight> t : legsToSave.entrySet()) {
					// flightsToSave caches complete flights by light flight, so each flight is
					// fetched once and every one of its legs changes that same object before the
					// single save below.
					FlightComplete fc = flightsToSave.get(t.getValue());
					FlightLight fl = t.getValue();
					if (fc == null) {
						// A flight without an id is only a planned flight; it is loaded as a
						// complete planned flight only when auto-open is on, otherwise it is
						// skipped at the next check.
						if (fl.getId() == null) {
							if (openPlannedFlight) {
								fc = ServiceManagerRegistry.getService(FlightServiceManager.class).getPlannedFlightComplete(fl)
										.getValue();
							}
						} else {
							fc = ServiceManagerRegistry.getService(FlightServiceManager.class).getFlight(new FlightReference(fl.getId()))
									.getValue();
						}
					}
					if (fc == null) {
						continue;
					}
					FlightLegComplete selectedLeg = null;
					if (Boolean.TRUE.equals(fc.getCustomer().getUseMultiPax())) {
						FlightToolkit.ensurePaxFigureTypesInserted(fc);
					}
					Set<PaxFigureTypeComplete> typeList = createTypeList(fc);
					// The predefined type is kept as selected only if some figure of this flight
					// uses it; otherwise the selection is cleared.
					if (typeList.contains(paxType)) {
						fc.setSelectedPaxType(paxType);
					} else {
						fc.setSelectedPaxType(null);
					}
					flightsToSave.put(fl, fc);
					for (FlightLegComplete l : fc.getLegs()) {
						// Matches the leg by schedule-leg number; if several match, the last one
						// wins.
						if (l.getFlightScheduleLeg().getNumber().equals(t.getKey().getFlightScheduleLeg().getNumber())) {
							selectedLeg = l;
						}
					}
					if (selectedLeg != null) {
						for (PaxFigureComplete pf : selectedLeg.getPaxFigures()) {
							// Crew figures are overwritten only when the crew option is checked;
							// other classes always take the count from the updated light leg.
							if (Boolean.TRUE.equals(pf.getCabinClass().getCrewClass())) {
								if (updateCrew) {
									pf.setNumber(getPax(t.getKey(), pf.getCabinClass()));
								}
							} else {
								pf.setNumber(getPax(t.getKey(), pf.getCabinClass()));
							}
						}
					}
					if (includeSPMLPax) {
						FlightLight template = updatedFlights.get(t.getValue());
						// Orders are copied only from templates that have an id. Each order with a
						// count above 0 that the target lacks becomes a new non-predefined order
						// with a fresh client id and no stowing position. Its legs are mapped onto
						// the target flight, and legs without a match are dropped.
						if (includeSPMLPax && template.getId() != null) {
							FlightComplete newFlight = ServiceManagerRegistry.getService(FlightServiceManager.class)
									.getFlight(new FlightReference(template.getId())).getValue();
							for (SpecialMealOrderComplete o1 : newFlight.getSpmlOrders()) {
								if (o1.getCount() > 0) {
									if (!PaxUpdateToolkit.hasOrder(o1, fc.getSpmlOrders())) {
										SpecialMealOrderComplete no = new SpecialMealOrderComplete();
										no.setClientOId(ADTO.getNextId());
										no.setCabinClass(o1.getCabinClass());
										no.setCount(o1.getCount());
										no.setFlight(fc);
										no.setMenuType(o1.getMenuType());
										no.setPaxName(o1.getPaxName());
										no.setPredefined(false);
										no.setSeatNumber(o1.getSeatNumber());
										no.setStowingPosition(null);
										for (FlightLegComplete l : o1.getLegs()) {
											FlightLegComplete nl = PaxUpdateToolkit.getLeg(l, fc.getLegs());
											if (nl != null) {
												no.getLegs().add(nl);
											}
										}
										fc.getSpmlOrders().add(no);
									}
								}
							}
						}
					}
				}
				for (FlightComplete flight : flightsToSave.values()) {
					try {
						// A flight still without an id is created as OPEN, with the matriculation
						// of its active stowing list, and only when auto-open is on; flights with
						// an id are updated.
						if (flight.getId() == null) {
							if (openPlannedFlight) {
								flight.setFlightState(FlightStateE.OPEN);
								flight = ServiceManagerRegistry.getService(FlightServiceManager.class)
										.create(flight, new ListWrapper<>(), flight.getActiveStowingList().getMatriculation()).getValue();
							}
						} else {
							flight = (FlightComplete) ServiceManagerRegistry.getService(FlightServiceManager.class).update(flight, new ListWrapper(),
									false, false, false, false).getObject();
						}
						text += Phrase.getPhrase(Phrase.flightUpdated, flightConverter.convert(flight, null),
								flightDateConverter.convert(flight, null));
					} catch (Exception e) {
						text += Phrase.getPhrase(Phrase.flightNotUpdated, flightConverter.convert(flight, null),
								flightDateConverter.convert(flight, null), e.getMessage());
					}
				}
				// Wrapped in html tags so the label can show the phrases as formatted text.
				text = "<html>" + text + "</html>";
				removeAnimation();
				showMessage(text);
				((ScreenTableView) externalOpenTool.getMainFrame().getScreen().getView()).reloadData();
				return null;
			}

			// Count of the first figure on the light leg with an equal cabin class, or 0 when the
			// leg has none. A class missing on the light leg therefore resets the saved figure to
			// 0.
			private Integer getPax(FlightLegComplete key, CabinClassComplete cabinClass) {
				for (PaxFigureComplete f : key.getPaxFigures()) {
					if (f.getCabinClass().equals(cabinClass)) {
						return f.getNumber();
					}
				}
				return 0;
			}

			@Override
			public RemoteLoader getInvoker() {
				return UpdatePaxForecastComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Collects the distinct non-null pax figure types used on any leg of the flight; it is empty
	 * when no figure has a type.
	 */
	private Set<PaxFigureTypeComplete> createTypeList(FlightComplete flight) {
		Set<PaxFigureTypeComplete> typeMap = new HashSet<>();
		for (FlightLegComplete leg : flight.getLegs()) {
			for (PaxFigureComplete figure : leg.getPaxFigures()) {
				if (figure.getPaxFigureType() != null) {
					typeMap.add(figure.getPaxFigureType());
				}
			}
		}
		return typeMap;
	}

	/**
	 * The class table is enabled only while the component is enabled and the class-specific box is
	 * checked, for example disabled at start when the box is unchecked.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (this.classSpecificTable != null) {
			this.classSpecificTable.setEnabled(enabled && useClassSpecificForecast.getElement().isChecked());
		}
	}

	@Override
	protected void layoutTextMessage(Component parent) {
		// The label fills the parent minus a border on each side: a 400 by 200 parent with border
		// 10 gives a 380 by 180 label at (10, 10).
		textLabel.setLocation(border, border);
		textLabel.setSize(parent.getWidth() - 2 * border, parent.getHeight() - 2 * border);

	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Acts only on SELECTED events and ignores DESELECTED ones; any value other than HISTORIC
		// switches to the percentage layout.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (this.type.getElement().getSelectedItem() == ForecastType.HISTORIC) {
				showHistoricData();
			} else {
				showPercentageData();
			}
		}
	}
}
