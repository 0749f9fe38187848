/*
 * Builds a form made of a due date chooser, a scenario combo box, and check boxes grouped under
 * three headings, and turns their state into a ProductManHourReportConfiguration via createConfig.
 * An RDProvider built from the current user's product module access right controls whether Tender
 * and All are offered and allowed, and whether costs may be shown. Each press of the split check
 * box calls setEnabled, which enables the three per-level time/cost boxes only while split is
 * checked. The inner layout stacks every component in one column. preferredLayoutSize adds the
 * same gaps that layoutContainer uses. The UIStateLoadable methods persist nothing.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.server.core.dtos.report.ProductManHourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * A panel to configure the products man hour export. 
 *
 */
public class ProductManHourExportConfigurationPanel extends DefaultPanel implements ButtonListener,
	UIStateLoadable {
    
    
    private static final long serialVersionUID = 1L;
    
    private TitledItem<DateChooser> dueDate;
    
    private TitledItem<ComboBox> tender;

    private TextLabel grouping;
    
    private TitledItem<CheckBox> showGroups;
    
    private TitledItem<CheckBox> showComponents;
    
    private TextLabel calculation;
    
    private TitledItem<CheckBox> includeProductCosts;
    
    private TitledItem<CheckBox> includeGroupCosts;
    
    private TitledItem<CheckBox> includeItemCosts;
    
    private TextLabel timeCostDetails;
    
    private TitledItem<CheckBox> showCosts;
    
    private TitledItem<CheckBox> showTime;
    
    private TitledItem<CheckBox> splitTimeCost;

    private TitledItem<CheckBox> showProductTimeCost;
    
    private TitledItem<CheckBox> showGroupTimeCost;
    
    private TitledItem<CheckBox> showItemTimeCost;
    
    private RDProvider provider;
    
    /**
     * Default Constructor.
     */
    public ProductManHourExportConfigurationPanel() {
	// Access right of the current user for the product module; createConfig and setEnabled query
	// it later by right name.
	RDProvider provider = new RDProvider(
		HUDToolkit.getCurrentAccessRight(ProductAccess.MODULE_PRODUCT, ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()), false);
	this.provider = provider;
	// The chooser starts on a node holding the current date.
	dueDate = new TitledItem<DateChooser>(
		new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false,
			false)), Words.DueDate, TitledItemOrientation.NORTH);

	SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
	
	ComboBox b = new ComboBox();
	// Productive is always the first entry, so it is the combo box's starting choice.
	b.addItem(Words.Productive);
	
	// Tender and All are offered only with the printExternalCostFactSheet right and the tender
	// scenario setting; Boolean.TRUE.equals treats a null setting as off.
	if (this.provider.isWritable("printExternalCostFactSheet") && Boolean.TRUE.equals(settings.getUseProductTenderScenario())) {
		b.addItem(Words.Tender);
		b.addItem(Words.All);
	}
	
	tender = new TitledItem<ComboBox>(b, Words.Tender, TitledItemOrientation.NORTH);

	grouping = new TextLabel("Product Detail Level");

	showGroups = new TitledItem<CheckBox>(new CheckBox(), Words.ShowGroups, TitledItemOrientation.EAST);
	showComponents = new TitledItem<CheckBox>(new CheckBox(), Words.ShowComponents, TitledItemOrientation.EAST);

	calculation = new TextLabel("Calculation Configuration");
	includeProductCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeProduct, TitledItemOrientation.EAST);
	includeGroupCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeGroup, TitledItemOrientation.EAST);
	includeItemCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeComponent, TitledItemOrientation.EAST);

	timeCostDetails = new TextLabel("Time/Cost Details");
	showTime = new TitledItem<CheckBox>(new CheckBox(), Words.ShowTime, TitledItemOrientation.EAST);
	showCosts = new TitledItem<CheckBox>(new CheckBox(), Words.ShowCosts, TitledItemOrientation.EAST);
	splitTimeCost = new TitledItem<CheckBox>(new CheckBox(), Words.Split, TitledItemOrientation.EAST);
	showProductTimeCost = new TitledItem<CheckBox>(new CheckBox(), Words.ShowProduct, TitledItemOrientation.EAST);
	showGroupTimeCost = new TitledItem<CheckBox>(new CheckBox(), Words.ShowGroup, TitledItemOrientation.EAST);
	showItemTimeCost = new TitledItem<CheckBox>(new CheckBox(), Words.ShowComponent, TitledItemOrientation.EAST);
	
	// Split is the only box with a listener, because toggling it changes which other boxes are
	// enabled.
	splitTimeCost.getElement().addButtonListener(this);
	
	setLayout(new Layout());
	
	// Initial choices: groups shown, group costs included, time shown; costs and every other box
	// start unchecked.
	showGroups.getElement().setChecked(true);
	includeGroupCosts.getElement().setChecked(true);
	showTime.getElement().setChecked(true);
	showCosts.getElement().setChecked(false);
	
	// Runs after the defaults are set and provider is assigned; with split unchecked the three
	// per-level boxes start disabled, and showCosts is disabled without the cost right.
	setEnabled(isEnabled());
	
	add(dueDate);
	add(tender);
	add(grouping);
	add(showGroups);
	add(showComponents);
	add(calculation);
	add(includeProductCosts);
	add(includeGroupCosts);
	add(includeItemCosts);
	add(timeCostDetails);
	add(showTime);
	add(showCosts);
	add(splitTimeCost);
	add(showProductTimeCost);
	add(showGroupTimeCost);
	add(showItemTimeCost);
	
    }
    
    /**
     * Reads every control into a new configuration; the tender and cost flags are then cut back to
     * what the user's rights allow.
     */
    public ProductManHourReportConfiguration createConfig() {
	ProductManHourReportConfiguration c = new ProductManHourReportConfiguration(null);
	c.setDueDate(new Date(dueDate.getElement().getSelectedDate().getTime()));
	
	// The selected item is compared with the same Words constants that were added, so each of the
	// three choices sets both scenario flags.
	if (tender.getElement().getSelectedItem().equals(Words.All)) {
		c.setShowTender(true);
		c.setShowProductiv(true);
	} else if (tender.getElement().getSelectedItem().equals(Words.Tender)) {
		c.setShowTender(true);
		c.setShowProductiv(false);
	} else if (tender.getElement().getSelectedItem().equals(Words.Productive)) {
		c.setShowProductiv(true);
		c.setShowTender(false);
	}
	
	boolean canViewTender = provider.isWritable("printExternalCostFactSheet");

	// Tender output is dropped without the printExternalCostFactSheet right even if Tender or All
	// is selected; for example, All with no right gives showTender false and showProductiv true.
	c.setShowTender(c.getShowTender() && canViewTender);
	
	c.setShowGroups(showGroups.getElement().isChecked());
	c.setShowComponents(showComponents.getElement().isChecked());
	// The three include boxes carry cost labels but feed the include time setters.
	c.setIncludeProductTime(includeProductCosts.getElement().isChecked());
	c.setIncludeGroupTime(includeGroupCosts.getElement().isChecked());
	c.setIncludeComponentTime(includeItemCosts.getElement().isChecked());
	c.setShowTime(showTime.getElement().isChecked());
	c.setShowCosts(showCosts.getElement().isChecked());
	c.setSplitTime(splitTimeCost.getElement().isChecked());
	c.setShowProductTime(showProductTimeCost.getElement().isChecked());
	c.setShowGroupTime(showGroupTimeCost.getElement().isChecked());
	c.setShowComponentTime(showItemTimeCost.getElement().isChecked());
	
	boolean canViewCosts = provider.isWritable("showProductionCosts");

	// Costs are dropped without the showProductionCosts right even if the box is checked.
	c.setShowCosts(c.getShowCosts() && canViewCosts);
	return c;
    }
    
    
    


    @Override
    public List<Component> getFocusComponents() {
	// The three TextLabel headings are left out, so focus moves only between input controls, top
	// to bottom.
	List<Component> a = new ArrayList<Component>();
	CheckedListAdder.addToList(a, dueDate);
	CheckedListAdder.addToList(a, tender);
	CheckedListAdder.addToList(a, showGroups);
	CheckedListAdder.addToList(a, showComponents);
	CheckedListAdder.addToList(a, includeProductCosts);
	CheckedListAdder.addToList(a, includeGroupCosts);
	CheckedListAdder.addToList(a, includeItemCosts);
	CheckedListAdder.addToList(a, showTime);
	CheckedListAdder.addToList(a, showCosts);
	CheckedListAdder.addToList(a, splitTimeCost);
	CheckedListAdder.addToList(a, showProductTimeCost);
	CheckedListAdder.addToList(a, showGroupTimeCost);
	CheckedListAdder.addToList(a, showItemTimeCost);
	return a;
    }
    
    
    
    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	// The per-level boxes are enabled only when the panel is enabled and split is checked; they
	// keep their checked state while disabled.
	boolean e = isEnabled && splitTimeCost.getElement().isChecked();
	showProductTimeCost.setEnabled(e);
	showGroupTimeCost.setEnabled(e);
	showItemTimeCost.setEnabled(e);
	
	 // showCosts is enabled only when the user holds the showProductionCosts right.
	 e = isEnabled && provider.isWritable("showProductionCosts");
	showCosts.setEnabled(e);
	
    }


    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }


    @Override
    public void requestFocusInWindowNow() {
    }



    private class Layout extends DefaultLayout {

	/**
	 * Gaps are derived from this value with integer division: 10 between sections, 5 after a
	 * heading and before split, and 2 between items in a group. The last three boxes are also
	 * indented by 5.
	 */
	int border = 10;

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // Adds every component's preferred height plus the same gaps layoutContainer uses, then a
	    // trailing border of 10. For example, 15 items and headings each 20 pixels high give 300
	    // plus the gaps. Width is reported as 0.
	    int h = 0;
	    h += dueDate.getPreferredSize().getHeight();
	    h += border;
	    h += tender.getPreferredSize().getHeight();
	    h += border;
	    h += grouping.getPreferredSize().getHeight();
	    h += border / 2;
	    h += showGroups.getPreferredSize().getHeight();
	    h += border / 4;
	    h += showComponents.getPreferredSize().getHeight();
	    h += border;
	    h += calculation.getPreferredSize().getHeight();
	    h += border / 2;
	    h += includeProductCosts.getPreferredSize().getHeight();
	    h += border / 4;
	    h += includeGroupCosts.getPreferredSize().getHeight();
	    h += border / 4;
	    h += includeItemCosts.getPreferredSize().getHeight();
	    h += border;
	    h += timeCostDetails.getPreferredSize().getHeight();
	    h += border / 2;
	    h += showTime.getPreferredSize().getHeight();
	    h += border / 4;
	    h += showCosts.getPreferredSize().getHeight();
	    h += border / 2;
	    h += splitTimeCost.getPreferredSize().getHeight();
	    h += border / 4;
	    h += showProductTimeCost.getPreferredSize().getHeight();
	    h += border / 4;
	    h += showGroupTimeCost.getPreferredSize().getHeight();
	    h += border / 4;
	    h += showItemTimeCost.getPreferredSize().getHeight();
	    h += border;
	    return new Dimension(0, h);
	}

	@Override
	public void layoutContainer(Container parent) {
	    dueDate.setLocation(0, 0);
	    dueDate.setSize(dueDate.getPreferredSize());
	    tender.setLocation(0, dueDate.getY() + dueDate.getHeight() + border);
	    // Tender gets a fixed width of 200, while every other component takes its preferred size.
	    tender.setSize(200, (int) tender.getPreferredSize().getHeight());
	    int cy = tender.getY() + tender.getHeight();
	    grouping.setLocation(0, cy + border);
	    grouping.setSize(grouping.getPreferredSize());
	    showGroups.setLocation(0, grouping.getY() + grouping.getHeight() + border / 2);
	    showGroups.setSize(showGroups.getPreferredSize());
	    showComponents.setLocation(0, showGroups.getY() + showGroups.getHeight() + border / 4);
	    showComponents.setSize(showComponents.getPreferredSize());
	    calculation.setLocation(0, showComponents.getY() + showComponents.getHeight() + border);
	    calculation.setSize(calculation.getPreferredSize());
	    includeProductCosts.setLocation(0, calculation.getY() + calculation.getHeight() + border / 2);
	    includeProductCosts.setSize(includeProductCosts.getPreferredSize());
	    includeGroupCosts.setLocation(0, includeProductCosts.getY() + includeProductCosts.getHeight() + border / 4);
	    includeGroupCosts.setSize(includeGroupCosts.getPreferredSize());
	    includeItemCosts.setLocation(0, includeGroupCosts.getY() + includeGroupCosts.getHeight() + border / 4);
	    includeItemCosts.setSize(includeItemCosts.getPreferredSize());
	    timeCostDetails.setLocation(0, includeItemCosts.getY() + includeItemCosts.getHeight() + border);
	    timeCostDetails.setSize(timeCostDetails.getPreferredSize());
	    showTime.setLocation(0, timeCostDetails.getY() + timeCostDetails.getHeight() + border / 2);
	    showTime.setSize(showTime.getPreferredSize());
	    showCosts.setLocation(0, showTime.getY() + showTime.getHeight() + border / 4);
	    showCosts.setSize(showCosts.getPreferredSize());
	    splitTimeCost.setLocation(0, showCosts.getY() + showCosts.getHeight() + border / 2);
	    splitTimeCost.setSize(splitTimeCost.getPreferredSize());
	    // The three per-level boxes are indented by border / 2 = 5 pixels to show they belong
	    // under split.
	    showProductTimeCost.setLocation(border / 2, splitTimeCost.getY() + splitTimeCost.getHeight() + border / 4);
	    showProductTimeCost.setSize(showProductTimeCost.getPreferredSize());
	    showGroupTimeCost.setLocation(border / 2, showProductTimeCost.getY() + showProductTimeCost.getHeight()
		    + border / 4);
	    showGroupTimeCost.setSize(showGroupTimeCost.getPreferredSize());
	    showItemTimeCost.setLocation(border / 2, showGroupTimeCost.getY() + showGroupTimeCost.getHeight()
		    + border / 4);
	    showItemTimeCost.setSize(showItemTimeCost.getPreferredSize());
	    
	}

    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
	// Only split has this listener, so each press reapplies the split-dependent enabling with the
	// panel's current enabled state.
	setEnabled(isEnabled());
    }

	@Override
	public String getPersistString() {
		// Returns no state, and shouldPersist reports false, so nothing from this panel is stored.
		return null;
	}


	@Override
	public void loadState(String state, String ownerID) {
		
	}


	@Override
	public String getID() {
		return null;
	}


	@Override
	public boolean shouldPersist() {
		return false;
	}


	@Override
	public void setShouldPersist(boolean isPersisting) {
		
	}
}
