/*
 * Shows and saves the solar company settings, which here consist of one customer search field.
 * loadData fetches the settings DTO from the system settings service on a ThreadSafeLoader task
 * and wraps it in a node. remoteObjectLoaded, in the LOAD state, passes that node to setNode,
 * which binds its solarCustomer child to the field. saveIt commits the node, sends its DTO to
 * updateSettings and writes the returned DTO back into the same node. The field exists only after
 * insertElements, so most methods check isInserted first.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.solar.SolarCompanySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.solar.SolarCompanySettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Also registered as ButtonListener and InnerPopUpListener2, but buttonPressed and popUpClosed
 * have empty bodies, so neither callback changes the panel.
 */
public class SettingsSolarCompanyConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private ScrollableBackground scrollPane;

    /**
     * Null until remoteObjectLoaded runs in the LOAD state; saveIt dereferences it, so a save
     * needs a completed load first.
     */
    private Node<SolarCompanySettingsComplete> node;

    private TitledItem<SearchTextField2<CustomerLight>> solarCustomer;

    public SettingsSolarCompanyConfig(AbstractDataInsertModule parent) {
	super(parent);
	// Layout2 sizes the scroll pane inside this panel; the inner Layout goes on the scroll pane's
	// viewport later, in insertElements.
	setLayout(this.new Layout2());
    }

    @Override
    public void insertElements() {
	this.scrollPane = new ScrollableBackground(false);
	this.solarCustomer = new TitledItem<SearchTextField2<CustomerLight>>(SearchTextField2Factory.getCustomerSearchField(true, null), Words.SolarCompanyCustomer,
		TitledItem.TitledItemOrientation.NORTH);
	this.scrollPane.getViewPort().setLayout(this.new Layout());
	this.scrollPane.getViewPort().add(this.solarCustomer);
	add(this.scrollPane);
	// Set last, so the layouts and the other isInserted checks only reach the field once it and
	// the scroll pane are built and added.
	this.isInserted = true;
    }

    @Override
    public String getInsertName() {
	return "Solar Company Settings";
    }

    @Override
    public Node getNode() {
	return this.node;
    }

    @Override
    public void kill() {
	// Repeated calls return here, so the field is killed at most once.
	if (isKilled()) {
	    return;
	}
	super.kill();
	// Before insertElements the field was never built, so there is nothing to kill.
	if (this.isInserted) {
	    this.solarCustomer.kill();
	}
	this.solarCustomer = null;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {

    }

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	// solarCustomer exists only between insertElements and kill.
	if (this.isInserted && this.solarCustomer != null) {
	    this.solarCustomer.setEnabled(isEnabled);
	}
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
	// A fresh empty list each call, so this panel adds no validation objects of its own.
	List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	return validationObjects;
    }

    @Override
    public List<Component> getFocusComponents() {
	// Returns null rather than an empty list before insertElements, since the field does not exist
	// yet.
	if (this.isInserted) {
	    List<Component> focusList = new ArrayList<Component>();
	    CheckedListAdder.addToList(focusList, this.solarCustomer);
	    return focusList;
	}
	return null;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
	if (this.isInserted) {
	    this.solarCustomer.requestFocusInWindowNow();
	}

    }

    @Override
    public void saveIt() {
	super.saveIt();
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		// commitThis runs before getValue, so the DTO is read after the node's pending changes are
		// committed.
		SettingsSolarCompanyConfig.this.node.commitThis(SolarCompanySettingsComplete.class);
		SolarCompanySettingsComplete s = SettingsSolarCompanyConfig.this.node.getValue(SolarCompanySettingsComplete.class);
		s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(s).getValue();
		// The old values are removed and the returned DTO is set at index 0 into the same node
		// object, so the child bound to the field in setNode keeps its place; the task itself
		// returns null.
		SettingsSolarCompanyConfig.this.node.removeExistingValues();
		SettingsSolarCompanyConfig.this.node.setValue(s, 0);
		SettingsSolarCompanyConfig.this.node.updateNode();
		return null;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return SettingsSolarCompanyConfig.this;
	    }

	    @Override
	    public long getID() {
		return 0L;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public void loadData() {
	super.loadData();
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		changeLoadingState("Load 1/1 Modules");
		SolarCompanySettingsComplete dutyFreeSettings = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSolarCompanySettings().getValue();
		// The node built from the fetched DTO is this task's result, unlike saveIt's task, which
		// returns null.
		return INodeCreator.getDefaultImpl().getNode4DTO(dutyFreeSettings, false, false);
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return SettingsSolarCompanyConfig.this;
	    }

	    @Override
	    public long getID() {
		return 0L;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
	super.remoteObjectLoaded(node);
	// Only a node arriving while currentState is LOAD is bound; in any other state only the
	// superclass handling runs. The cast is unchecked.
	if (this.currentState == LoadingState.LOAD) {
	    setNode((Node<SolarCompanySettingsComplete>) node);
	}
    }

    private void setNode(Node<SolarCompanySettingsComplete> node) {
	this.node = node;
	// The node is stored even before insertElements, but the field is bound only if it already
	// exists; a node arriving earlier leaves the field unbound by this method.
	if (!this.isInserted) {
	    return;
	}
	this.solarCustomer.getElement().setNode(this.node.getChildNamed(SolarCompanySettingsComplete_.solarCustomer));
	// Enabling comes after binding, so the field becomes editable only once it is attached to the
	// loaded data.
	setEnabled(true);
    }

    private class Layout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    int border = 10;
	    // A 10 pixel border above and below the field: a 40 pixel field gives 10 + 40 + 10 = 60,
	    // which matches layoutContainer placing it at y 20 so it ends at 60.
	    int h = border;
	    if (SettingsSolarCompanyConfig.this.isInserted) {
		h += SettingsSolarCompanyConfig.this.solarCustomer.getPreferredSize().getHeight() + border;
	    }
	    return new Dimension(0, h);
	}

	@Override
	public void layoutContainer(Container parent) {
	    int border = 10;
	    if (SettingsSolarCompanyConfig.this.isInserted) {
		SettingsSolarCompanyConfig.this.solarCustomer.setLocation(border, border * 2);
		// Fixed 400 pixel width; only the height comes from the field's preferred size.
		SettingsSolarCompanyConfig.this.solarCustomer.setSize(400, (int) SettingsSolarCompanyConfig.this.solarCustomer.getPreferredSize().getHeight());
	    }
	}
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    private class Layout2 extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    return new Dimension(0, 0);
	}

	@Override
	public void layoutContainer(Container parent) {
	    // layoutAnimation runs on every layout, even before insertElements; the scroll pane is
	    // then inset 1 pixel on each side, so an 800 by 600 parent gives a 798 by 598 pane at (1,
	    // 1).
	    layoutAnimation(parent);
	    if (SettingsSolarCompanyConfig.this.isInserted) {
		SettingsSolarCompanyConfig.this.scrollPane.setLocation(1, 1);
		SettingsSolarCompanyConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
	    }
	}
    }

}
