/*
 * Shows a print pop-up that lets the user choose which sheets and store filters go into a detailed
 * inventory transition report, and then generates that report on a background job. Every checkbox
 * and the store search field are bound to a child of one configuration node, so user edits land in
 * that node and are committed when the job runs. The same checkbox states can be saved to, and
 * restored from, a filter chain configuration as string key/value pairs. When the job runs, it
 * fills the configuration from the full transition, requests the report file, and attaches a new
 * report record to the transition before the file is handed to processFile. The custom Layout
 * positions the store search, the default-time option, a heading and then the checkbox list in
 * that order.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.inventorytransition.detailed;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionReference;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDetailsReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintInventoryTransitionComponent extends DefaultScrollablePrintPopup2<InventoryTransitionLight> {

	private static final long serialVersionUID = 1L;
	/**
	 * Transition being printed; it supplies the title number and the reference used by the job to
	 * load the full transition.
	 */
	private Node<InventoryTransitionLight> inventoryTransition;
	/**
	 * Backing node for all option widgets; the job commits it and reads its value as the report
	 * configuration.
	 */
	private Node<InventoryDetailsReportConfiguration> configNode;
	private TitledItem<CheckBox> useDefaultInventoryTimeWhenNotBlocked;
	private TextLabel sheetConfig;
	/**
	 * Holds every checkbox except the default-time one, including the three store filters, in
	 * display order; layout, enabling, visibility and kill all walk this list in that order.
	 */
	private List<TitledItem<CheckBox>> includedSheets = new ArrayList<TitledItem<CheckBox>>();
	private TitledItem<CheckBox> overviewSheet;
	private TitledItem<CheckBox> parameterSheet;
	private TitledItem<CheckBox> storeSheet;
	private TitledItem<CheckBox> flightSheet;
	private TitledItem<CheckBox> usedInOutTransactions;
	private TitledItem<CheckBox> startSheet;
	private TitledItem<CheckBox> endSheet;
	private TitledItem<CheckBox> includeAllStores;
	private TitledItem<CheckBox> includeClosedStores;
	private TitledItem<CheckBox> includeFlightCheckOutStores;
	private TitledItem<CheckBox> unusedInOutTransactions;
	private TitledItem<CheckBox> matOutIncluded;
	private TitledItem<CheckBox> matOutRejected;
	private TitledItem<CheckBox> matInIncluded;
	private TitledItem<CheckBox> matInRejected;
	private TitledItem<CheckBox> validations;
	private TitledItem<CheckBox> inValidations;
	private TitledItem<CheckBox> outValidations;
	private TitledItem<CheckBox> validation;
	private TitledItem<CheckBox> matValidations;
	private TitledItem<SearchTextField2<StoreLight>> storeSearch;

	public PrintInventoryTransitionComponent(Node<InventoryTransitionLight> node) {
		super(false, false, false, false, false, ReportTypeE.INVENTORY_TRANSITION_SHEET);
		this.inventoryTransition = node;
		// A fresh configuration is created per pop-up, so options start from its defaults unless
		// updateConfiguration later overrides them.
		InventoryDetailsReportConfiguration config = new InventoryDetailsReportConfiguration(null);
		this.configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
	}

	@Override
	public void insertElements() {
		// The layout is installed before the children are added; it positions components by field
		// reference, not by the order they are added to the container.
		getViewContainer().setLayout(new Layout());
		useDefaultInventoryTimeWhenNotBlocked = new TitledItem<>(
			new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.useDefaultInventoryTimeWhenNotBlocked)),
			Words.UseDefaultInventoryTimeWhenNotBlocked, TitledItemOrientation.EAST);
		getViewContainer().add(useDefaultInventoryTimeWhenNotBlocked);

		sheetConfig = new TextLabel(Words.SheetConfiguration);
		getViewContainer().add(sheetConfig);
		// Each checkbox wraps a child node of configNode, so toggling it edits the configuration
		// value directly rather than a separate copy.
		overviewSheet = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.overviewSheet)),
			Words.ShowOnlyOverview, TitledItemOrientation.EAST);

		parameterSheet = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.parameterSheet)),
			Words.Parameters, TitledItemOrientation.EAST);

		storeSheet = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.storeSheet)),
			Words.StoresConfiguration, TitledItemOrientation.EAST);

		flightSheet = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.flightSheet)),
			Words.FlightSummary, TitledItemOrientation.EAST);

		usedInOutTransactions = new TitledItem<>(
			new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.usedInOutTransactions)),
			Words.InoutTransactionsUsed, TitledItemOrientation.EAST);
		startSheet = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.startSheet)),
			Words.StartInventory, TitledItemOrientation.EAST);
		endSheet = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.endSheet)),
			Words.EndInventory, TitledItemOrientation.EAST);

		unusedInOutTransactions = new TitledItem<>(
			new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.unusedInOutTransactions)),
			Words.InoutTransactionsUnused, TitledItemOrientation.EAST);

		matOutIncluded = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.matOutIncluded)),
			Words.MatDispoOutIncluded, TitledItemOrientation.EAST);
		matOutRejected = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.matOutRejected)),
			Words.MatDispoOutRejected, TitledItemOrientation.EAST);

		matInIncluded = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.matInIncluded)),
			Words.MatDispoInIncluded, TitledItemOrientation.EAST);
		matInRejected = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.matInRejected)),
			Words.MatDispoInRejected, TitledItemOrientation.EAST);

		validations = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.validations)),
			Words.Validations, TitledItemOrientation.EAST);
		inValidations = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.inValidations)),
			Words.InValidations, TitledItemOrientation.EAST);
		outValidations = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.outValidations)),
			Words.OutValidations, TitledItemOrientation.EAST);
		validation = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.validations)),
			Words.ValidationRim, TitledItemOrientation.EAST);
		matValidations = new TitledItem<>(new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.matValidations)),
			Words.MatDispoWarnings, TitledItemOrientation.EAST);

		includeAllStores = new TitledItem<>(
			new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.includeAllStores)), Words.IncludeAllStores,
			TitledItemOrientation.EAST);
		includeClosedStores = new TitledItem<>(
			new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.includeClosedStores)), Words.IncludeClosedStores,
			TitledItemOrientation.EAST);
		includeFlightCheckOutStores = new TitledItem<>(
			new CheckBox(this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.includeAutoCheckoutStores)),
			Words.IncludeAutoCheckoutStore, TitledItemOrientation.EAST);

		// The store field is bound to the filterByStore child; unlike the checkboxes it is not
		// written to or read from the filter chain configuration.
		storeSearch = new TitledItem<>(
			SearchTextField2Factory.getStoreSearchField(true, this.configNode.getChildNamed(InventoryDetailsReportConfiguration_.filterByStore)),
			Words.Store, TitledItemOrientation.NORTH);

		// The three store-filter boxes sit right after the overview box so they appear indented
		// beneath it; this order drives the on-screen order.
		includedSheets.add(overviewSheet);
		includedSheets.add(includeAllStores);
		includedSheets.add(includeClosedStores);
		includedSheets.add(includeFlightCheckOutStores);
		includedSheets.add(parameterSheet);
		includedSheets.add(storeSheet);
		includedSheets.add(flightSheet);
		includedSheets.add(usedInOutTransactions);
		includedSheets.add(endSheet);
		includedSheets.add(startSheet);
		includedSheets.add(unusedInOutTransactions);
		includedSheets.add(matOutIncluded);
		includedSheets.add(matOutRejected);
		includedSheets.add(matInIncluded);
		includedSheets.add(matInRejected);
		includedSheets.add(validations);
		includedSheets.add(inValidations);
		includedSheets.add(outValidations);
		includedSheets.add(validation);
		includedSheets.add(matValidations);

		// Re-applying the current enabled state makes the three store boxes follow the overview
		// checkbox immediately after it is toggled.
		this.overviewSheet.getElement().addButtonListener((source, x, y) -> {
			setEnabled(isEnabled());
		});

		for (TitledItem<CheckBox> titledItem : includedSheets) {
			getViewContainer().add(titledItem);
		}
		getViewContainer().add(storeSearch);

		// Called only after every field is assigned, since later setEnabled, layout and visibility
		// calls dereference these fields.
		createComponents();
	}

	/**
	 * When the overview sheet is selected these components are indented so they do not look floating. This is done via the border.
	 */
	private boolean useLeftIntent(TitledItem<CheckBox> component) {
		// Matches by reference, so only these exact three instances are indented and tied to the
		// overview checkbox.
		return component == includeAllStores || component == includeClosedStores || component == includeFlightCheckOutStores;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Each property is a name/value pair; the keys mirror those written by
		// createFilterChainConfig, so a saved configuration round-trips. Unknown keys are skipped
		// silently.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			// Boolean.valueOf yields true only for "true" ignoring case; any other text, including
			// null, unchecks the box.
			Boolean b = Boolean.valueOf(v);
			switch (n) {
				// The key here differs from the field name, as does "includeAutoCheckoutStores"
				// below; both must stay in step with createFilterChainConfig.
				case "useDefaultTime":
					useDefaultInventoryTimeWhenNotBlocked.getElement().setChecked(b.booleanValue());
					break;
				case "overviewSheet":
					overviewSheet.getElement().setChecked(b.booleanValue());
					break;
				case "parameterSheet":
					parameterSheet.getElement().setChecked(b.booleanValue());
					break;
				case "storeSheet":
					storeSheet.getElement().setChecked(b.booleanValue());
					break;
				case "flightSheet":
					flightSheet.getElement().setChecked(b.booleanValue());
					break;
				case "usedInOutTransactions":
					usedInOutTransactions.getElement().setChecked(b.booleanValue());
					break;
				case "startSheet":
					startSheet.getElement().setChecked(b.booleanValue());
					break;
				case "endSheet":
					endSheet.getElement().setChecked(b.booleanValue());
					break;
				case "unusedInOutTransactions":
					unusedInOutTransactions.getElement().setChecked(b.booleanValue());
					break;
				case "matOutIncluded":
					matOutIncluded.getElement().setChecked(b.booleanValue());
					break;
				case "matOutRejected":
					matOutRejected.getElement().setChecked(b.booleanValue());
					break;
				case "matInIncluded":
					matInIncluded.getElement().setChecked(b.booleanValue());
					break;
				case "matInRejected":
					matInRejected.getElement().setChecked(b.booleanValue());
					break;
				case "validations":
					validations.getElement().setChecked(b.booleanValue());
					break;
				case "inValidations":
					inValidations.getElement().setChecked(b.booleanValue());
					break;
				case "outValidations":
					outValidations.getElement().setChecked(b.booleanValue());
					break;
				case "validation":
					validation.getElement().setChecked(b.booleanValue());
					break;
				case "matValidations":
					matValidations.getElement().setChecked(b.booleanValue());
					break;
				case "includeAllStores":
					includeAllStores.getElement().setChecked(b.booleanValue());
					break;
				case "includeClosedStores":
					includeClosedStores.getElement().setChecked(b.booleanValue());
					break;
				case "includeAutoCheckoutStores":
					includeFlightCheckOutStores.getElement().setChecked(b.booleanValue());
					break;
			}
		}
	}

	/**
	 * Applies the state to all options, with one exception: while the pop-up is enabled, the three
	 * store boxes are enabled only if the overview checkbox is checked. Example: enabled with
	 * overview unchecked leaves those three disabled and every other box enabled; disabled turns
	 * every box off.
	 */
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		useDefaultInventoryTimeWhenNotBlocked.setEnabled(isEnabled);
		storeSearch.setEnabled(isEnabled);
		for (TitledItem<CheckBox> titledItem : includedSheets) {
			boolean intent = useLeftIntent(titledItem);
			// if a left itent is to do then the button should be disabled if the overview sheet is not selected
			if (intent && isEnabled) {
				// The variable is reused here to carry the overview state, not the indent flag.
				intent = this.overviewSheet.getElement().isChecked();
				titledItem.setEnabled(intent);
			} else {
				titledItem.setEnabled(isEnabled);
			}
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Each value is written as "true" or "false" via string concatenation, which is the form
		// updateConfiguration parses back.
		FilterChainConfiguration conf = new FilterChainConfiguration();
		conf.addProperty("useDefaultTime", useDefaultInventoryTimeWhenNotBlocked.getElement().isChecked() + "");
		conf.addProperty("overviewSheet", overviewSheet.getElement().isChecked() + "");
		conf.addProperty("parameterSheet", parameterSheet.getElement().isChecked() + "");
		conf.addProperty("storeSheet", storeSheet.getElement().isChecked() + "");
		conf.addProperty("flightSheet", flightSheet.getElement().isChecked() + "");

		conf.addProperty("usedInOutTransactions", usedInOutTransactions.getElement().isChecked() + "");
		conf.addProperty("startSheet", startSheet.getElement().isChecked() + "");
		conf.addProperty("endSheet", endSheet.getElement().isChecked() + "");

		conf.addProperty("unusedInOutTransactions", unusedInOutTransactions.getElement().isChecked() + "");

		conf.addProperty("matOutIncluded", matOutIncluded.getElement().isChecked() + "");
		conf.addProperty("matOutRejected", matOutRejected.getElement().isChecked() + "");

		conf.addProperty("matInIncluded", matInIncluded.getElement().isChecked() + "");
		conf.addProperty("matInRejected", matInRejected.getElement().isChecked() + "");

		conf.addProperty("validations", validations.getElement().isChecked() + "");
		conf.addProperty("inValidations", inValidations.getElement().isChecked() + "");
		conf.addProperty("outValidations", outValidations.getElement().isChecked() + "");

		conf.addProperty("validation", validation.getElement().isChecked() + "");
		conf.addProperty("matValidations", matValidations.getElement().isChecked() + "");

		conf.addProperty("includeAllStores", includeAllStores.getElement().isChecked() + "");
		conf.addProperty("includeClosedStores", includeClosedStores.getElement().isChecked() + "");
		conf.addProperty("includeAutoCheckoutStores", includeFlightCheckOutStores.getElement().isChecked() + "");
		return conf;
	}

	@Override
	public String getTitleString() {
		// The title text is fixed; only the value next to it depends on the node.
		return Words.InventoryTransition;
	}

	@Override
	public String getTitleValue() {
		// A missing number shows as "-"; otherwise the value is converted with string
		// concatenation, e.g. 42 becomes "42".
		if (inventoryTransition.getChildNamed(InventoryTransitionLight_.number).getValue() == null) {
			return "-";
		}
		return "" + inventoryTransition.getChildNamed(InventoryTransitionLight_.number).getValue();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Called after super so the preview button is enabled on the pop-up that super has just
		// registered.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// No values are returned to the caller; the result of printing comes from the job instead.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	public void kill() {
		// Guards against a second kill, which would otherwise kill the child components twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (useDefaultInventoryTimeWhenNotBlocked != null) {
			useDefaultInventoryTimeWhenNotBlocked.kill();
		}
		// These two fields are nulled after kill, which is why the layout and visibility methods
		// check them for null before use.
		useDefaultInventoryTimeWhenNotBlocked = null;
		if (storeSearch != null) {
			storeSearch.kill();
		}
		storeSearch = null;

		// includedSheets is left populated, so later loops over it still see the killed items.
		for (TitledItem<CheckBox> titledItem : includedSheets) {
			titledItem.kill();
		}
	}

	/**
	 * Places components top to bottom with a running y coordinate, starting below the components
	 * laid out by the parent class.
	 */
	private class Layout extends DefaultLayout {
		public Layout() {
		}

		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);
			if (storeSearch != null) {
				// The store search stretches to the full width minus a border on each side, while
				// every other item keeps its preferred size.
				storeSearch.setLocation(border, y + (border / 2));
				storeSearch.setSize(parent.getWidth() - (2 * border), (int) storeSearch.getPreferredSize().getHeight());
				y = storeSearch.getY() + storeSearch.getHeight() + (border / 2);
			}
			if (useDefaultInventoryTimeWhenNotBlocked != null) {
				useDefaultInventoryTimeWhenNotBlocked.setLocation(border, y + (border / 2));
				useDefaultInventoryTimeWhenNotBlocked.setSize(useDefaultInventoryTimeWhenNotBlocked.getPreferredSize());
				y = useDefaultInventoryTimeWhenNotBlocked.getY() + useDefaultInventoryTimeWhenNotBlocked.getHeight() + (border / 2);
			}
			sheetConfig.setLocation(border, y + (border / 2));
			sheetConfig.setSize(sheetConfig.getPreferredSize());
			// A full border follows the heading rather than the half border used elsewhere,
			// separating it from the checkbox list.
			y = sheetConfig.getY() + sheetConfig.getHeight() + border;

			for (TitledItem<CheckBox> titledItem : includedSheets) {
				final boolean intent = useLeftIntent(titledItem);
				// Indented items move right by one extra border. Example with border 10: normal
				// boxes sit at x = 10, the three store boxes at x = 20.
				titledItem.setLocation(border + (intent ? border : 0), y + (border / 2));
				titledItem.setSize(titledItem.getPreferredSize());
				// No gap is added here, because each next item adds its half-border gap when its
				// location is set above.
				y = (titledItem.getY() + titledItem.getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The sum mirrors layoutContainer step by step: a half border plus the preferred
			// height per list item, so a change to either method needs the same change in the
			// other.
			int h = getInheritedComponentsHeight();
			// Width is a fixed 250 pixels regardless of the children's preferred widths.
			int w = 250;
			h += border;

			if (storeSearch != null) {
				h += storeSearch.getPreferredSize().getHeight();
				h += border / 2;
			}
			if (useDefaultInventoryTimeWhenNotBlocked != null) {
				h += useDefaultInventoryTimeWhenNotBlocked.getPreferredSize().getHeight();
				h += border / 2;
			}
			h += border / 2;
			h += sheetConfig.getPreferredSize().getHeight();

			h += border;

			for (TitledItem<CheckBox> titledItem : includedSheets) {
				h += border / 2;
				h += titledItem.getPreferredSize().getHeight();
			}
			h += border;
			return new Dimension(w, h);
		}
	}

	/**
	 * Components are shown or hidden rather than added or removed, so their states and bindings
	 * survive the toggle.
	 */
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (useDefaultInventoryTimeWhenNotBlocked != null) {
			useDefaultInventoryTimeWhenNotBlocked.setVisible(true);
		}
		if (storeSearch != null) {
			storeSearch.setVisible(true);
		}
		for (TitledItem<CheckBox> titledItem : includedSheets) {
			titledItem.setVisible(true);
		}
	}

	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (useDefaultInventoryTimeWhenNotBlocked != null) {
			useDefaultInventoryTimeWhenNotBlocked.setVisible(false);
		}
		if (storeSearch != null) {
			storeSearch.setVisible(false);
		}
		for (TitledItem<CheckBox> titledItem : includedSheets) {
			titledItem.setVisible(false);
		}
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// Just do default validation and ensure that at least one sheet is selected
		List<ScreenValidationObject> screenValidationObjects = super.validateBeforePrint();
		// The parent result may be null; an empty list is substituted so entries can be appended
		// below.
		if (screenValidationObjects == null) {
			screenValidationObjects = new ArrayList<ScreenValidationObject>();
		}

		// The store options are checked only when the overview sheet is selected. If none of the
		// three is checked, a FATAL message blocks printing and all three boxes are marked
		// invalid; otherwise all three boxes are marked valid.
		if (overviewSheet.getElement().isChecked()) {
			// When the overview checkbox is unchecked, none of this runs and the store boxes keep
			// whatever valid or invalid mark they had.
			if (!includeAllStores.getElement().isChecked() && !includeClosedStores.getElement().isChecked()
				&& !includeFlightCheckOutStores.getElement().isChecked()) {
				screenValidationObjects
					.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureAtLeastOneSheetIsSelected));
				includeAllStores.getElement().setInvalid();
				includeClosedStores.getElement().setInvalid();
				includeFlightCheckOutStores.getElement().setInvalid();
			} else {
				includeAllStores.getElement().setValid();
				includeClosedStores.getElement().setValid();
				includeFlightCheckOutStores.getElement().setValid();
			}
		}
		return screenValidationObjects;
	}

	@Override
	public void enterPressed(PopupAction isOK) {
		// Only a foreground OK shows the save-file dialog; every other action, including null,
		// suppresses it before the parent handles the key.
		if (isOK == PopupAction.OK_FOREGROUND) {
			setShowSaveFileDialog(true);
		} else {
			setShowSaveFileDialog(false);
		}
		super.enterPressed(isOK);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The stylesheet is read before the configuration is committed and before any
				// remote call.
				ReportFileComplete file = getSelectedReport();
				// Committing first pushes the checkbox and store edits into the configuration
				// value read a few lines below; without it the report would use stale options.
				configNode.commit();
				InventoryTransitionComplete ic = ServiceManagerRegistry.getService(InventoryServiceManager.class)
					.getByTransition((InventoryTransitionReference) inventoryTransition.getValue()).getValue();
				InventoryDetailsReportConfiguration config = configNode.getValue();
				config.setStylesheet(file);
				// Filling may reject the configuration; any returned messages stop the job before
				// a report is requested.
				List<ScreenValidationObject> v = PrintInventoryTransitionReport.fillInventoryTransitionReportConfiguration(ic, config);
				if (!v.isEmpty()) {
					// Validation problems come back as a list node named "batchReturn" in place of
					// the success flag.
					ViewNode<List<ScreenValidationObject>> ret = new ViewNode<>("batchReturn");
					ret.setValue(v, 0);
					return ret;
				}
				PegasusFileComplete t = null;
				t = ServiceManagerRegistry.getService(InventoryReportServiceManager.class).getInventoryTransactionsReport(config).getValue();
				// The transition is loaded again by its id after the report is generated, and this
				// reloaded object is the one that receives the new report record and is saved.
				ic = ServiceManagerRegistry.getService(InventoryServiceManager.class).getByTransition(new InventoryTransitionReference(ic.getId()))
					.getValue();
				InventoryTransitionFileComplete fc = new InventoryTransitionFileComplete();
				// A new client-side id is assigned because this record has not been stored yet; it
				// starts unfinalized.
				fc.setClientOId(ADTO.getNextId());
				fc.setFile(t);
				fc.setFinalized(false);
				ic.getTransitionReports().add(fc);
				// The parameter string is computed after the record is added to the transition's
				// report list, so it reflects the updated transition.
				fc.setParameterString(PrintInventoryTransitionReport.getParameterString(ic));
				ServiceManagerRegistry.getService(InventoryServiceManager.class).updateInventoryTransition(ic);
				// The file is handed on only after the transition update call has returned; a
				// failure in any earlier step throws out of loadData and skips this.
				processFile(t);
				Node<Boolean> b = new Node<>();
				// A true Boolean node signals that the report was generated and recorded.
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintInventoryTransitionComponent.this;
			}

			@Override
			public long getID() {
				// Every job created here reports the same id, 0.
				return 0;
			}
		};
	}

	@Override
	public Node<InventoryTransitionLight> getCurrentNode() {
		return inventoryTransition;
	}

	@Override
	public BatchJob<InventoryTransitionLight> createBatchJob(Node<InventoryTransitionLight> value, ThreadSafeExecutable job) {
		// No batch job is created here; the method always returns null.
		return null;
	}
}
