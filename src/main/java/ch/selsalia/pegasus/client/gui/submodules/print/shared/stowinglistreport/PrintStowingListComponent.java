/*
 * Builds the option panel of a stowing list print popup, fills those options from a saved filter
 * configuration and copies them into a report configuration. The constructor queues a preload of
 * cost-center and color master data. insertElements then creates the checkboxes, the department
 * and label-color combo boxes, and the options title, and the inner Layout places them below the
 * inherited components. updateConfiguration and createFilterChainConfig turn the checkbox states
 * into string properties and back, and getConfig copies the current choices into a
 * StowingListReportConfiguration. The date chooser and the pax table are never assigned here, so
 * they stay null unless a subclass sets them, and every use checks them for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.shared.stowinglistreport;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.batch.impl.FlightPrintBatch;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserPopup;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.panels.PaxLegTable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.IFlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.StowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply showPaxFinalize and may set dateChooser and paxCount. Button events from the
 * crew checkbox are delivered to this object, because insertElements registers it as their
 * listener.
 */
public abstract class PrintStowingListComponent<T extends IFlightReference> extends DefaultScrollablePrintPopup2<T>
implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Never assigned in this class. When it is null, getValues leaves slot 0 empty and Layout puts
	 * paxCount directly below colors.
	 */
	protected TitledItem<DateChooserPopup> dateChooser;
	
	/**
	 * Never assigned in this class. When set, its validation runs first in validateBeforePrint and
	 * its per-leg cabin-class counts become the pax map in getConfig.
	 */
	protected TitledItem<PaxLegTable> paxCount;
	
	protected TextLabel printOptionTitle;
	
	private TitledItem<ComboBox> department;
	
	private TitledItem<ComboBox> colors;
	
	private TitledItem<CheckBox> colorizeLabels;
	
	private TitledItem<CheckBox> includeGalleyMap;
	
	private TitledItem<CheckBox> includeCrewClasses;
	
	private TitledItem<CheckBox> summarizeCrew;
	
	private TitledItem<CheckBox> hideNSDSFlights;
	
	/**
	 * Exists only if showPaxFinalize() returned true when insertElements ran. Otherwise it stays
	 * null, and getConfig leaves the config's finalize flag untouched.
	 */
	private TitledItem<CheckBox> finalizeFlight;
	/**
	 * Fixed by the constructor. insertElements creates hideNSDSFlights only when this is true, and
	 * setEnabled tests this flag rather than the field.
	 */
	private boolean isHideNSDSActive;
	
	/**
	 * The period passed to the constructor, kept final and protected so subclasses can read it.
	 */
	protected final PeriodComplete p;
	
	private TitledItem<SearchTextField2<CustomerLight>> customerSerach;
	
	/**
	 * The property keys below are shared by createFilterChainConfig and updateConfiguration. If
	 * one is renamed, a configuration saved under the old key no longer matches any case and is
	 * silently ignored.
	 */
	private static final String GALLEY_CONFIG_NAME = "galley";
	
	private static final String CREW_CONFIG_NAME = "crew";
	
	private static final String SUMMARIZE_CREW_NAME = "summarizeCrew";

	private static final String HIDE_NS_DS_FLIGHTS = "hideNSDSFlights";

	private static final String COLORIZE_LABELS_NAME = "colorizeLabels";

	public PrintStowingListComponent(PeriodComplete p, boolean showHideNSDS) {
		super(true, false, false, false, ReportTypeE.STOWINGLIST_REPORT);
		isHideNSDSActive = showHideNSDS;
		this.p = p;
		// Fetches all cost centers and all colors through getAllCached. A
		// ClientServerCallException is not rethrown; it is shown as an error dialog anchored on
		// this component.
		Runnable r = () -> {
			try {
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				.getAllCached(CostCenterComplete.class);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
				.getAllCached(ColorComplete.class);
			} catch (ClientServerCallException e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}
		};

		loadBeforeShowing(r);
	}
	
	/**
	 * Read only once, inside insertElements, so changing the answer after the panel is built has
	 * no effect.
	 */
	public abstract boolean showPaxFinalize();

	/**
	 * Must run before setEnabled, getConfig or Layout positioning matter. Several of those use the
	 * controls created here without a null check. Placement comes from explicit coordinates in
	 * Layout, not from the order of the add calls.
	 */
	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
		
		// Computed once and reused for every checkbox and combo title. The options title instead
		// uses the titled-item font type and foreground colour.
		Font f = AttributesConverter.getFont4String(
			LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
			LafLoader.getLafLoader().getAttribute("default_font_type"));
		Color fb = AttributesConverter.getColor4String(
			LafLoader.getLafLoader().getAttribute("default_foreground_color"));
		
		printOptionTitle = new TextLabel(Words.Options);
		printOptionTitle.setFont(AttributesConverter.getFont4String(
			LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
			LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
		printOptionTitle.setForeground(AttributesConverter.getColor4String(
			LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));
		getViewContainer().add(printOptionTitle);

		// When this is false, finalizeFlight stays null, and every later method treats it as
		// absent.
		if (showPaxFinalize()) {
			finalizeFlight = new TitledItem<CheckBox>(new CheckBox(), Words.SetPaxToFinal,
				TitledItemOrientation.EAST);		
			finalizeFlight.getTitle().setForeground(fb);
			finalizeFlight.getTitle().setFont(f);
			
			getViewContainer().add(finalizeFlight);			
		}
		
		department = new TitledItem<ComboBox>(
			new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(CostCenterComplete.class),
				ConverterRegistry.getConverter(CostCenterConverter.class), true, true),
			WordsToolkit.toCapitalLetter(Words.Department), TitledItemOrientation.NORTH);

		colors = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(ColorComplete.class),
			ConverterRegistry.getConverter(ColorConverter.class), true, true), WordsToolkit
			.toCapitalLetter(Words.LabelColor, true), TitledItemOrientation.NORTH);
		
		department.getTitle().setForeground(fb);;
		department.getTitle().setFont(f);
		
		colors.getTitle().setForeground(fb);;
		colors.getTitle().setFont(f);
		
		getViewContainer().add(department);
		getViewContainer().add(colors);

		
		colorizeLabels = new TitledItem<CheckBox>(new CheckBox(), Words.ColorizeLabels, TitledItemOrientation.EAST);
		colorizeLabels.getTitle().setForeground(fb);
		colorizeLabels.getTitle().setFont(f);
		getViewContainer().add(colorizeLabels);
		
		
		// Checked by default. A saved "galley" property can override this through
		// updateConfiguration.
		includeGalleyMap = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGalleyMap, TitledItemOrientation.EAST);
		includeGalleyMap.getElement().setChecked(true);
		includeGalleyMap.getTitle().setForeground(fb);;
		includeGalleyMap.getTitle().setFont(f);
		
		getViewContainer().add(includeGalleyMap);

		
		includeCrewClasses = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCrewPax, TitledItemOrientation.EAST);
		includeCrewClasses.getTitle().setForeground(fb);;
		includeCrewClasses.getTitle().setFont(f);
		
		// Checked by default, so summarizeCrew starts enabled. Registering this object as listener
		// lets crew toggles reach it.
		includeCrewClasses.getElement().setChecked(true);
		includeCrewClasses.getElement().addButtonListener(this);
		getViewContainer().add(includeCrewClasses);

		summarizeCrew = new TitledItem<CheckBox>(new CheckBox(), Words.SummarizeCrew, TitledItemOrientation.EAST);
		summarizeCrew.getTitle().setForeground(fb);;
		summarizeCrew.getTitle().setFont(f);
		
		// Only meaningful while crew is included. setEnabled greys it out and getConfig forces
		// false when the crew box is unchecked.
		summarizeCrew.getElement().setChecked(true);
		getViewContainer().add(summarizeCrew);
		
		// Defaults to checked when shown. Without the flag, the field stays null and no hide
		// property is saved or applied.
		if (this.isHideNSDSActive) {
			hideNSDSFlights = new TitledItem<CheckBox>(new CheckBox(), Words.HideFlightsFromtoNsDs, TitledItemOrientation.EAST);
			hideNSDSFlights.getTitle().setForeground(fb);;
			hideNSDSFlights.getTitle().setFont(f);

			hideNSDSFlights.getElement().setChecked(true);
			getViewContainer().add(hideNSDSFlights);
		}
	}

	/**
	 * summarizeCrew depends on the crew box as well. For example, setEnabled(true) with crew
	 * unchecked leaves summarizeCrew disabled. printOptionTitle and the crew, galley, combo and
	 * colorize controls are used without null checks, so insertElements must have run first.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		printOptionTitle.setEnabled(isEnabled);
		if (finalizeFlight != null) {
			finalizeFlight.setEnabled(isEnabled);
		}
		includeGalleyMap.setEnabled(isEnabled);
		includeCrewClasses.setEnabled(isEnabled);
		summarizeCrew.setEnabled(isEnabled && includeCrewClasses.getElement().isChecked());
		department.setEnabled(isEnabled);
		colors.setEnabled(isEnabled);
		colorizeLabels.setEnabled(isEnabled);
		
		if (dateChooser != null) {
			dateChooser.setEnabled(isEnabled);
		}
		if (paxCount != null) {
			paxCount.setEnabled(isEnabled);
		}
		if (isHideNSDSActive) {
			hideNSDSFlights.setEnabled(isEnabled);
		}
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		// Each property is a name/value pair taken from s[0] and s[1]. Names matching none of the
		// five cases are skipped.
		for (String[] s : conf.getProperties()) {
			String n = s[0];
			String v = s[1];
			// Boolean.valueOf gives true only for "true" in any letter case. "yes", "1" or a null
			// value all give false, which unchecks the box.
			Boolean b = Boolean.valueOf(v);
			switch (n) {
				case GALLEY_CONFIG_NAME:
					includeGalleyMap.getElement().setChecked(b);
					break;
				case CREW_CONFIG_NAME:
					includeCrewClasses.getElement().setChecked(b);
					break;
				case SUMMARIZE_CREW_NAME:
					summarizeCrew.getElement().setChecked(b);
					break;
				case HIDE_NS_DS_FLIGHTS:
					// A stored hide value is dropped when this panel was built without the hide
					// checkbox.
					if (hideNSDSFlights != null) {						
						hideNSDSFlights.getElement().setChecked(b);
					}
					break;
				case COLORIZE_LABELS_NAME:
					colorizeLabels.getElement().setChecked(b);
					break;
			}
		}
		// Reapplies the current enabled state so summarizeCrew follows the crew value just loaded.
		// For example, loading crew=false disables summarizeCrew.
		setEnabled(isEnabled());
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		FilterChainConfiguration conf = new FilterChainConfiguration();
		// Concatenating with "" turns each boolean into "true" or "false", which
		// updateConfiguration parses back through Boolean.valueOf.
		conf.addProperty(GALLEY_CONFIG_NAME, "" + includeGalleyMap.getElement().isChecked());
		conf.addProperty(CREW_CONFIG_NAME, "" + includeCrewClasses.getElement().isChecked());
		conf.addProperty(SUMMARIZE_CREW_NAME, "" + summarizeCrew.getElement().isChecked());
		conf.addProperty(COLORIZE_LABELS_NAME, "" + colorizeLabels.getElement().isChecked());
		// Only written when the checkbox exists, so a saved configuration has four or five
		// properties.
		if (hideNSDSFlights != null) {			
			conf.addProperty(HIDE_NS_DS_FLIGHTS, "" + hideNSDSFlights.getElement().isChecked());
		}
		return conf;
	}

	@Override
	public String getTitleString() {
		return Words.StowingListReport;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Runs after the superclass has attached the popup, so this report always offers a preview
		// button.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		Object[] o = new Object[2];
		if (dateChooser != null) {
			o[0] = dateChooser.getElement().getSelectedDate();
		}
		o[1] = getCurrentNode();
		return o;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Appends this panel's controls after the inherited ones in a fixed order: finalize,
		// galley, crew, summarize, hide, department, colors, colorize, date, pax.
		List<Component> a = super.getFocusComponents();
		if (finalizeFlight != null) {
			CheckedListAdder.addToList(a, finalizeFlight);
		}
		CheckedListAdder.addToList(a, includeGalleyMap);
		CheckedListAdder.addToList(a, includeCrewClasses);
		CheckedListAdder.addToList(a, summarizeCrew);
		CheckedListAdder.addToList(a, hideNSDSFlights);
		CheckedListAdder.addToList(a, department);
		CheckedListAdder.addToList(a, colors);
		CheckedListAdder.addToList(a, colorizeLabels);
		if (dateChooser != null) {
			CheckedListAdder.addToList(a, dateChooser);
		}
		if (paxCount != null) {
			CheckedListAdder.addToList(a, paxCount);
		}
		return a;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		// Besides the inherited parts, only the department and color combo boxes are checked. The
		// checkboxes and title are never reported as inner components here.
		boolean b = super.isInnerComponent(c);
		if (b) {
			return b;
		}

		if (department != null && department.isInnerComponent(c)) {
			return true;
		}
		if (colors != null && colors.isInnerComponent(c)) {
			return true;
		}
		return false;
	}

	@Override
	public void kill() {
		// Repeated calls return at once. After the first call, every control is killed and its
		// reference nulled, so the null-checking methods then treat all of them as absent.
		if (isKilled()) {
			return;
		}

		super.kill();
		if (printOptionTitle != null) {
			printOptionTitle.kill();;
		}
		if (finalizeFlight != null) {
			finalizeFlight.kill();
		}
		if (department != null) {
			department.kill();
		}
		if (colors != null) {
			colors.kill();
		}
		if (colorizeLabels != null) {
			colorizeLabels.kill();
		}
		if (summarizeCrew != null) {
			summarizeCrew.kill();
		}
		if (dateChooser != null) {
			dateChooser.kill();
		}
		if (paxCount != null) {
			paxCount.kill();
		}
		if (includeGalleyMap != null) {
			includeGalleyMap.kill();
		}
		if (includeCrewClasses != null) {
			includeCrewClasses.kill();
		}
		if (hideNSDSFlights != null) {
			hideNSDSFlights.kill();
		}
		finalizeFlight = null;
		paxCount = null;
		department = null;
		colors = null;
		colorizeLabels = null;
		printOptionTitle = null;
		dateChooser = null;
		includeGalleyMap = null;
		summarizeCrew = null;
		includeCrewClasses = null;
		hideNSDSFlights = null;
	}

	/**
	 * Places each control absolutely, using the border spacing from DefaultLayout. Most rows span
	 * the parent width minus one border on each side.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {

			// Returns the y coordinate just below the inherited components, and all of this
			// panel's rows stack from there.
			int y = layoutInheritedComponents(parent);
			
			if (printOptionTitle != null) {
				printOptionTitle.setLocation(border, y + border);
				printOptionTitle.setSize(parent.getWidth() - (2 * border),
					(int) printOptionTitle.getPreferredSize().getHeight());
				y = printOptionTitle.getY() + printOptionTitle.getHeight() + (border / 2);
			}
			
			// The galley box stands in for "insertElements has run". Before that, nothing below
			// the title is positioned.
			if (includeGalleyMap != null) {				
				if (finalizeFlight != null) {
					finalizeFlight.setLocation(border, y);
					finalizeFlight.setSize(parent.getWidth() - (2 * border),
						(int) finalizeFlight.getPreferredSize().getHeight());
					y = finalizeFlight.getY() + finalizeFlight.getHeight() + border;
				}

				colorizeLabels.setLocation(border, y);
				colorizeLabels.setSize(parent.getWidth() - (2 * border),
					(int) colorizeLabels.getPreferredSize().getHeight());
				y = colorizeLabels.getY() + colorizeLabels.getHeight() + border;

				
				// Galley, crew and summarize are spaced by border/4 so they read as a group. With
				// border 10, integer division makes each gap 2 pixels.
				includeGalleyMap.setLocation(border, y);
				includeGalleyMap.setSize(parent.getWidth() - (2 * border),
					(int) includeGalleyMap.getPreferredSize().getHeight());
				// include crew
				includeCrewClasses.setLocation(border, includeGalleyMap.getY() + includeGalleyMap.getHeight() + (border / 4));
				includeCrewClasses.setSize(parent.getWidth() - (2 * border),
					(int) includeCrewClasses.getPreferredSize().getHeight());

				// summarize crew
				summarizeCrew.setLocation(border + includeCrewClasses.getElement().getWidth() + includeCrewClasses.getInnerGap(), 
					includeCrewClasses.getY() + includeCrewClasses.getHeight() + (border / 4));
				// The x offset is the crew checkbox width plus the titled item's inner gap, which
				// indents summarize under the crew label. The width subtracts that x plus one
				// border so its right edge lines up with the full-width rows.
				summarizeCrew.setSize(parent.getWidth() - (summarizeCrew.getX() + border),
					(int) summarizeCrew.getPreferredSize().getHeight());

				y = summarizeCrew.getY() + summarizeCrew.getHeight();
				
				if (hideNSDSFlights != null) {
					hideNSDSFlights.setLocation(border, y + border);
					hideNSDSFlights.setSize(parent.getWidth() - (2 * border),
						(int) hideNSDSFlights.getPreferredSize().getHeight());
					y = hideNSDSFlights.getY() + hideNSDSFlights.getHeight();
				}

				// department sits one border below whichever came last: the hide box when present,
				// otherwise summarize.
				department.setLocation(border, y + border);
				department.setSize(parent.getWidth() - (2 * border),
					(int) department.getPreferredSize().getHeight());
				colors.setLocation(border, department.getY() + department.getHeight() + (border / 2));
				colors.setSize(parent.getWidth() - (2 * border), (int) colors.getPreferredSize().getHeight());

				if (dateChooser != null) {
					dateChooser.setLocation(border, colors.getY() + colors.getHeight() + border);
					dateChooser.setSize(dateChooser.getPreferredSize());

					y = dateChooser.getY() + dateChooser.getHeight();
				} else {
					// Without a date chooser, paxCount is placed directly below colors.
					y = colors.getY() + colors.getHeight();
				}

				if (paxCount != null) {
					paxCount.setLocation(border, y + border);
					paxCount.setSize(parent.getWidth() - (2 * border),
						(int) paxCount.getPreferredSize().getHeight());
				}				
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Adds each present control's preferred height plus its gap to the inherited height,
			// with one border before and one after.
			int h = getInheritedComponentsHeight();
			h = h + border;
			if (printOptionTitle != null) {
				h = h + (int) printOptionTitle.getPreferredSize().getHeight();
				h = h + (border / 2);
			}
			if (finalizeFlight != null) {
				h = h + (int) finalizeFlight.getPreferredSize().getHeight();
				h = h + border;
			}
			if (includeGalleyMap != null) {
				h = h + (int) includeGalleyMap.getPreferredSize().getHeight();
				h = h + (border / 4);
			}
			if (includeCrewClasses != null) {
				h = h + (int) includeCrewClasses.getPreferredSize().getHeight();
				h = h + (border / 4);
			}
			if (summarizeCrew != null) {
				h = h + (int) summarizeCrew.getPreferredSize().getHeight();
				h = h + border;
			}
			if (hideNSDSFlights != null) {
				h = h + (int) hideNSDSFlights.getPreferredSize().getHeight();
				h = h + border;
			}
			if (department != null) {
				h = h + (int) department.getPreferredSize().getHeight();
				h = h + (border / 2);
			}
			if (colors != null) {
				h = h + (int) colors.getPreferredSize().getHeight();
				h = h + (border / 4);
			}
			if (colorizeLabels != null) {
				h = h + (int) colorizeLabels.getPreferredSize().getHeight();
				h = h + border;
			}
			if (dateChooser != null) {
				h = h + (int) dateChooser.getPreferredSize().getHeight();
				h = h + border;
			}
			if (paxCount != null) {
				h = h + (int) paxCount.getPreferredSize().getHeight();
				h = h + border;
			}
			h = h + border;
			// Only the date chooser adds width, because the other rows stretch to the parent.
			// Without it the preferred width is 2 * border, for example 20 when border is 10.
			int w = 2 * border;
			if (dateChooser != null) {
				w = w + (int) dateChooser.getPreferredSize().getWidth();
			}
			return new Dimension(w, h);
		}
	}
	
	@Override
	public void addInheritedComponents() {
		// After the superclass, makes each existing control visible again and then rebuilds the
		// popup's focus cycle so the shown controls can be reached by keyboard.
		super.addInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(true);
		}
		if (finalizeFlight != null) {
			finalizeFlight.setVisible(true);
		}			
		if (department != null) {
			department.setVisible(true);
		}
		if (colors != null) {
			colors.setVisible(true);
		}
		if (colorizeLabels != null) {
			colorizeLabels.setVisible(true);
		}
		if (dateChooser != null) {
			dateChooser.setVisible(true);
		}
		if (paxCount != null) {
			paxCount.setVisible(true);
		}
		if (summarizeCrew != null) {
			summarizeCrew.setVisible(true);
		}
		if (hideNSDSFlights != null) {			
			hideNSDSFlights.setVisible(true);
		}
		if (includeGalleyMap != null) {			
			includeGalleyMap.setVisible(true);
		}
		if (includeCrewClasses != null) {			
			includeCrewClasses.setVisible(true);
		}

		if (popup != null) {
			popup.createFocusCycle();
		}
	}


	@Override
	public void removeInheritedComponents() {
		// Hides each existing control after the superclass, matching addInheritedComponents.
		super.removeInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(false);
		}
		if (finalizeFlight != null) {
			finalizeFlight.setVisible(false);
		}			
		if (department != null) {
			department.setVisible(false);
		}
		if (colors != null) {
			colors.setVisible(false);
		}
		if (colorizeLabels != null) {
			colorizeLabels.setVisible(false);
		}
		if (dateChooser != null) {
			dateChooser.setVisible(false);
		}
		if (paxCount != null) {
			paxCount.setVisible(false);
		}
		if (summarizeCrew != null) {
			summarizeCrew.setVisible(false);
		}
		if (hideNSDSFlights != null) {			
			hideNSDSFlights.setVisible(false);
		}
		if (includeGalleyMap != null) {			
			includeGalleyMap.setVisible(false);
		}
		if (includeCrewClasses != null) {			
			includeCrewClasses.setVisible(false);
		}
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		List<ScreenValidationObject> l = new ArrayList<ScreenValidationObject>();
		if (paxCount != null) {
			List<ScreenValidationObject> b = paxCount.getElement().validatePaxTable();
			if (b != null) {
				l.addAll(b);
			}
		}
		List<ScreenValidationObject> a = super.validateBeforePrint();
		if (a != null) {
			l.addAll(a);
		}
		return l;
	}
	
	public void getConfig(StowingListReportConfiguration config) {
		// Anything other than a Node, including null, is stored as a null department. The same
		// rule applies to the label color below.
		if (department.getElement().getSelectedItem() instanceof Node) {
			@SuppressWarnings("unchecked")
			Node<CostCenterComplete> d = (Node<CostCenterComplete>) department.getElement().getSelectedItem();
			config.setDepartment(d.getValue());
		} else {
			config.setDepartment(null);
		}
		if (colors.getElement().getSelectedItem() instanceof Node) {
			@SuppressWarnings("unchecked")
			Node<ColorComplete> c = (Node<ColorComplete>) colors.getElement().getSelectedItem();
			config.setLabelColor(c.getValue());
		} else {
			config.setLabelColor(null);
		}
		config.setColorizeLabels(colorizeLabels.getElement().isChecked());
		// With no hide checkbox, the hide setting in config is left as it was.
		if (hideNSDSFlights != null) {			
			config.setHideNSDSFlights(hideNSDSFlights.getElement().isChecked());
		}
		config.setIncludeGalleyMap(includeGalleyMap.getElement().isChecked());
		config.setIncludeCrewPaxes(includeCrewClasses.getElement().isChecked());
		// When crew paxes are excluded, summarizing is forced to false whatever the summarize box
		// shows.
		if (includeCrewClasses.getElement().isChecked()) {
			config.setSummarizeCrew(summarizeCrew.getElement().isChecked());
		} else {
			config.setSummarizeCrew(false);
		}
		// Stays null without a pax table, and it is still passed to setPax, so any earlier pax map
		// in config is replaced with null.
		Map<? extends ALegComplete, Map<CabinClassComplete, Integer>> map = null;
		if (paxCount != null) {
			map = paxCount.getElement().getMap();
		}
		if (finalizeFlight != null) {
			config.setFinalizeFlight(finalizeFlight.getElement().isChecked());
		}
		config.setPax(map);
	}
	
	@Override
	public BatchJob<T> createBatchJob(Node<T> value, ThreadSafeExecutable job) {
		return new FlightPrintBatch<>(job, value, getPrintProcessor(), false);
	}
}
