/*
 * Edits the Transgourmet settings: three check boxes for import switches, a default supplier
 * search field and a unit mapping table. loadData asks the master data service for all cached
 * units, then fetches the settings DTO and wraps it in a node. remoteObjectLoaded, in the LOAD
 * state, hands that node to setNode, which binds each widget to its matching child node and
 * enables them. saveIt commits the node, sends its DTO to updateSettings and writes the returned
 * DTO back into the same node. Layout stacks the widgets vertically inside a scroll pane's
 * viewport, and Layout2 fits that scroll pane to the panel.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.TransgourmetUnitMappingTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.TransgourmetSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SettingsTransgourmetConfig extends DefaultDataInsert {

    private static final long serialVersionUID = 1L;

    private ScrollableBackground scrollPane;

    /**
     * Null until remoteObjectLoaded runs in the LOAD state; saveIt dereferences it, so a save
     * needs a completed load first.
     */
    private Node<TransgourmetSettingsComplete> node;

    /**
     * Each widget field here is created in insertElements, bound in setNode to the child node of
     * the same name, and set to null in kill.
     */
    private TitledItem<SearchTextField2<SupplierLight>> defaultSupplier;
    private TitledItem<CheckBox> purchaseImportActive;
    private TitledItem<CheckBox> priceImportActive;
    private TitledItem<CheckBox> updatePurchasePriceAtOrderImport;

    /**
     * Bound through its model rather than getElement, unlike the titled items.
     */
    private TransgourmetUnitMappingTable unitMapping;

    public SettingsTransgourmetConfig(AbstractDataInsertModule parent) {
	super(parent);
	// Layout2 positions the scroll pane in this panel; the inner Layout is set on the viewport in
	// insertElements.
	setLayout(this.new Layout2());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void insertElements() {
	this.scrollPane = new ScrollableBackground(false);
	this.purchaseImportActive = new TitledItem<CheckBox>(new CheckBox(), Words.TransgourmetPurchaseImportActive, TitledItem.TitledItemOrientation.EAST);
	this.updatePurchasePriceAtOrderImport = new TitledItem<CheckBox>(new CheckBox(), Words.TransgourmetUpdatePurchasePriceAtOrderImport, TitledItem.TitledItemOrientation.EAST);
	this.priceImportActive = new TitledItem<CheckBox>(new CheckBox(), Words.TransgourmetPriceImportActive, TitledItem.TitledItemOrientation.EAST);
	this.defaultSupplier = new TitledItem<SearchTextField2<SupplierLight>>(SearchTextField2Factory.getSupplierSearchField(false, null), Words.TransgourmetDefaultSupplier,
		TitledItem.TitledItemOrientation.NORTH);
	this.unitMapping = new TransgourmetUnitMappingTable();
	this.scrollPane.getViewPort().setLayout(this.new Layout());
	// The add order differs from the screen order, but Layout sets the bounds of all five widgets
	// explicitly, so the add order does not decide placement.
	this.scrollPane.getViewPort().add(this.defaultSupplier);
	this.scrollPane.getViewPort().add(this.purchaseImportActive);
	this.scrollPane.getViewPort().add(this.updatePurchasePriceAtOrderImport);
	this.scrollPane.getViewPort().add(this.priceImportActive);
	this.scrollPane.getViewPort().add(this.unitMapping);
	add(this.scrollPane);
	// Set last, so the layouts and isInserted checks only see widgets that are built and added.
	this.isInserted = true;
    }

    @Override
    public String getInsertName() {
	return Words.SettingsTransgourmet;
    }

    @Override
    public Node getNode() {
	return this.node;
    }

    @Override
    public void kill() {
	// Repeated calls return here, so each widget is killed at most once.
	if (isKilled()) {
	    return;
	}
	super.kill();
	// Before insertElements the widgets were never built, so only the fields are cleared.
	if (this.isInserted) {
	    this.defaultSupplier.kill();
	    this.purchaseImportActive.kill();
	    this.priceImportActive.kill();
	    this.updatePurchasePriceAtOrderImport.kill();
	    this.unitMapping.kill();
	}
	this.defaultSupplier = null;
	this.purchaseImportActive = null;
	this.priceImportActive = null;
	this.updatePurchasePriceAtOrderImport = null;
	this.unitMapping = null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	// Unlike most methods here, this reaches every widget without an isInserted check, so it is
	// meant for calls after insertElements and before kill, as setNode does.
	this.purchaseImportActive.setEnabled(isEnabled);
	this.priceImportActive.setEnabled(isEnabled);
	this.updatePurchasePriceAtOrderImport.setEnabled(isEnabled);
	this.defaultSupplier.setEnabled(isEnabled);
	this.unitMapping.setEnabled(isEnabled);
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
	// A fresh empty list each call, so this panel adds no validation objects of its own.
	List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	return validationObjects;
    }

    @Override
    public List<Component> getFocusComponents() {
	if (this.isInserted) {
	    // Focus order follows the top-to-bottom order from Layout: the three check boxes, then the
	    // supplier field, then the table.
	    List<Component> focusList = new ArrayList<Component>();
	    CheckedListAdder.addToList(focusList, this.purchaseImportActive);
	    CheckedListAdder.addToList(focusList, this.updatePurchasePriceAtOrderImport);
	    CheckedListAdder.addToList(focusList, this.priceImportActive);
	    CheckedListAdder.addToList(focusList, this.defaultSupplier);
	    CheckedListAdder.addToList(focusList, this.unitMapping);
	    return focusList;
	}
	// Null before insertElements, since no widgets exist yet.
	return null;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
	if (this.isInserted) {
	    // Initial focus goes to the topmost widget.
	    this.purchaseImportActive.requestFocusInWindowNow();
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
		SettingsTransgourmetConfig.this.node.commitThis(TransgourmetSettingsComplete.class);
		TransgourmetSettingsComplete s = SettingsTransgourmetConfig.this.node.getValue(TransgourmetSettingsComplete.class);
		s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(s).getValue();
		// The old values are removed and the returned DTO is set at index 0 into the same node
		// object, so the child nodes bound in setNode keep their place; the task itself returns
		// null.
		SettingsTransgourmetConfig.this.node.removeExistingValues();
		SettingsTransgourmetConfig.this.node.setValue(s, 0);
		SettingsTransgourmetConfig.this.node.updateNode();
		return null;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return SettingsTransgourmetConfig.this;
	    }

	    @Override
	    public long getID() {
		return 0l;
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
		changeLoadingState(Words.Load);
		// The returned units are not kept here; the request is made on this task before the
		// settings node is built.
		ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(UnitComplete.class);
		TransgourmetSettingsComplete value = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getTransgourmetSettings().getValue();
		// The node built from the fetched DTO is this task's result, unlike saveIt's task, which
		// returns null.
		return INodeCreator.getDefaultImpl().getNode4DTO(value, false, false);
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return SettingsTransgourmetConfig.this;
	    }

	    @Override
	    public long getID() {
		return 0l;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
	super.remoteObjectLoaded(node);
	// Only a node arriving while currentState is LOAD is bound; in other states only the
	// superclass handling runs. The cast is unchecked.
	if (this.currentState == LoadingState.LOAD) {
	    setNode((Node<TransgourmetSettingsComplete>) node);
	}
    }

    private void setNode(Node<TransgourmetSettingsComplete> node) {
	this.node = node;
	// The node is stored even before insertElements, but the widgets are bound only if they
	// already exist; a node arriving earlier leaves them unbound by this method.
	if (!this.isInserted) {
	    return;
	}
	this.defaultSupplier.getElement().setNode(this.node.getChildNamed(TransgourmetSettingsComplete_.defaultSupplier));
	this.purchaseImportActive.getElement().setNode(this.node.getChildNamed(TransgourmetSettingsComplete_.purchaseImportActive));
	this.priceImportActive.getElement().setNode(this.node.getChildNamed(TransgourmetSettingsComplete_.priceImportActive));
	this.updatePurchasePriceAtOrderImport.getElement().setNode(this.node.getChildNamed(TransgourmetSettingsComplete_.updatePurchasePriceAtOrderImport));
	this.unitMapping.getModel().setNode(this.node.getChildNamed(TransgourmetSettingsComplete_.unitMapping));
	// Enabling comes after all five bindings, so the widgets become editable only once they are
	// attached to the loaded data.
	setEnabled(true);
    }

    private class Layout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    int border = 10;
	    // Starts with the top border, then adds each widget's height plus a 10 pixel gap, then 400
	    // for the table and three more borders. With 20 pixel check boxes and a 40 pixel supplier
	    // field: 10 + 50 + 30 + 30 + 30 + 430 = 580, exactly the table's bottom edge in
	    // layoutContainer.
	    int h = border;
	    if (SettingsTransgourmetConfig.this.isInserted) {
		// h is an int, so the compound assignment narrows each double sum back to int.
		h += SettingsTransgourmetConfig.this.defaultSupplier.getPreferredSize().getHeight() + border;
		h += SettingsTransgourmetConfig.this.purchaseImportActive.getPreferredSize().getHeight() + border;
		h += SettingsTransgourmetConfig.this.updatePurchasePriceAtOrderImport.getPreferredSize().height + border;
		h += SettingsTransgourmetConfig.this.priceImportActive.getPreferredSize().getHeight() + border;
		h += 400 + 3 * border;
	    }
	    return new Dimension(0, h);
	}

	@Override
	public void layoutContainer(Container parent) {
	    int border = 10;
	    if (SettingsTransgourmetConfig.this.isInserted) {
		// Each widget is placed below the previous widget's actual bounds, so these steps must run
		// top to bottom. With the sizes above, the check boxes span y 20–40, 50–70 and 80–100, the
		// supplier field 120–160 and the table 180–580.
		SettingsTransgourmetConfig.this.purchaseImportActive.setLocation(border, border * 2);
		SettingsTransgourmetConfig.this.purchaseImportActive.setSize(SettingsTransgourmetConfig.this.purchaseImportActive.getPreferredSize());
		SettingsTransgourmetConfig.this.updatePurchasePriceAtOrderImport.setBounds(border, SettingsTransgourmetConfig.this.purchaseImportActive.getY() + SettingsTransgourmetConfig.this.purchaseImportActive.getHeight() + border,
			SettingsTransgourmetConfig.this.updatePurchasePriceAtOrderImport.getPreferredSize().width, SettingsTransgourmetConfig.this.updatePurchasePriceAtOrderImport.getPreferredSize().height);
		SettingsTransgourmetConfig.this.priceImportActive.setLocation(border, SettingsTransgourmetConfig.this.updatePurchasePriceAtOrderImport.getY() + SettingsTransgourmetConfig.this.updatePurchasePriceAtOrderImport.getHeight()
			+ border);
		SettingsTransgourmetConfig.this.priceImportActive.setSize(SettingsTransgourmetConfig.this.priceImportActive.getPreferredSize());
		// A double gap separates the supplier field from the check boxes.
		SettingsTransgourmetConfig.this.defaultSupplier.setLocation(border, SettingsTransgourmetConfig.this.priceImportActive.getY() + SettingsTransgourmetConfig.this.priceImportActive.getHeight() + border * 2);
		// Fixed 200 pixel width; only the height comes from the preferred size.
		SettingsTransgourmetConfig.this.defaultSupplier.setSize(200, (int) SettingsTransgourmetConfig.this.defaultSupplier.getPreferredSize().getHeight());
		// Table width is the parent width less both borders but never below 400, so a 300 pixel
		// parent still gives 400; its fixed 400 pixel height is the value preferredLayoutSize
		// adds.
		SettingsTransgourmetConfig.this.unitMapping.setBounds(border, SettingsTransgourmetConfig.this.defaultSupplier.getY() + SettingsTransgourmetConfig.this.defaultSupplier.getHeight() + 2 * border, Math.max(4 * 100, parent.getWidth() - 2
			* border), 400);
	    }
	}
    }

    private class Layout2 extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    // No preferred size of its own; the scroll pane takes whatever space the parent gives.
	    return new Dimension(0, 0);
	}

	@Override
	public void layoutContainer(Container parent) {
	    // layoutAnimation runs on every layout, even before insertElements; the scroll pane is
	    // then inset 1 pixel per side, so a 600 by 400 parent gives a 598 by 398 pane at (1, 1).
	    layoutAnimation(parent);
	    if (SettingsTransgourmetConfig.this.isInserted) {
		SettingsTransgourmetConfig.this.scrollPane.setLocation(1, 1);
		SettingsTransgourmetConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
	    }
	}
    }

}
