/*
 * Pairs a store search box and a store-position search box side by side, and keeps them consistent
 * through node listeners and search-field callbacks. Choosing a store puts that store's default
 * position into the position node. If the store has no default position, the position is cleared
 * and the position box is asked to choose one. Choosing a position writes its store back into the
 * store node. The position box stays disabled until the store node holds a value, and every
 * selection in either editor is passed on to the registered StorePositionSearchBoxListener
 * objects.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.server.core.dtos.store.StoreEntryTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class StorePositionSearchBox extends JPanelFadable implements Focusable, SearchTextField2Listener,
	MutableFocusContainer, NodeListener {

    /**
     * Gives each box half the width left after a 5-pixel gap and centres each vertically at its
     * preferred height; with a parent 205 wide, w is 100, the store box sits at x 0 and the
     * position box at x 105.
     */
    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(final Container parent) {
	    int w = (parent.getWidth() - 5) / 2;
	    StorePositionSearchBox.this.storeSearch.setLocation(0, (int) ((parent.getHeight() - StorePositionSearchBox.this.storeSearch.getPreferredSize()
		    .getHeight()) / 2.0));
	    StorePositionSearchBox.this.storeSearch.setSize(w, (int) StorePositionSearchBox.this.storeSearch.getPreferredSize().getHeight());
	    StorePositionSearchBox.this.positionSearch.setLocation(StorePositionSearchBox.this.storeSearch.getX() + StorePositionSearchBox.this.storeSearch.getWidth() + 5, (int) (parent
		    .getHeight() - StorePositionSearchBox.this.positionSearch.getPreferredSize().getHeight()) / 2);
	    StorePositionSearchBox.this.positionSearch.setSize(w, (int) StorePositionSearchBox.this.positionSearch.getPreferredSize().getHeight());
	}

	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    // A preferred width of 0 leaves the width to the parent; the height follows the position
	    // box alone.
	    int w = 0;
	    int h = (int) StorePositionSearchBox.this.positionSearch.getPreferredSize().getHeight();
	    return new Dimension(w, h);
	}

    }

    private static final long serialVersionUID = 1L;

    private RDSearchComboBox storeSearch;

    private RDSearchComboBox positionSearch;
    /**
     * When true, ensureAdditionParams never fills in a default position and never asks the
     * position box to pick one.
     */
    private boolean dontSelectOne = false;

    private List<StorePositionSearchBoxListener> listeners = new ArrayList<StorePositionSearchBoxListener>();

    /**
     * Only one focus-cycle listener is held, so adding a listener replaces the previous one.
     */
    private MutableFocusContainerListener listener;
    private String id;

    /**
     * Passed to the store box as its extra search field; ALL until changed.
     */
    private StoreEntryTypeE storeSearchType = StoreEntryTypeE.ALL;

    public StorePositionSearchBox() {
	this(false, null);
    }

    /**
     * Uses no provider, so both boxes are built with a null provider.
     */
    public StorePositionSearchBox(Node<StorePositionLight> storePosition) {
	this(false, null);
	setNode(storePosition);
    }

    public StorePositionSearchBox(final boolean withAll, final RDProvider provider) {
	setOpaque(false);
	this.storeSearch = new RDSearchComboBox(provider, RDSearchComboBox.BoxSearchTypes.STORESEARCH);
	this.positionSearch = new RDSearchComboBox(provider, RDSearchComboBox.BoxSearchTypes.STORE_POSITON_SEARCH);
	// The store box starts on an empty proxy node so that later code can set a value on it; the
	// position box is disabled until a store is present.
	this.storeSearch.setNode(new DTOProxyNode<StoreLight>());
	this.storeSearch.setProgress(1);
	this.positionSearch.setProgress(1);
	this.positionSearch.setEnabled(false);
	setProgress(1);
	setLayout(new Layout());
	add(this.storeSearch);
	add(this.positionSearch);
    }

    public void setStoreFilter(StoreEntryTypeE filter) {
	storeSearchType = filter;
	ensureStoreFilter();
    }

    private void ensureStoreFilter() {
	// The filter is wrapped in a one-element array, the form setAdditionalSearchField takes;
	// setNode calls this again after swapping nodes.
	Object o[] = new Object[1];
	o[0] = storeSearchType;
	storeSearch.setAdditionalSearchField(o);
    }

    @SuppressWarnings("rawtypes")
    public void setFilter(TransactionType type) {
	storeSearch.setFilter(new StoreSearchTextFieldFilter(type));
    }

    public void addSearchListener(StorePositionSearchBoxListener l) {
	listeners.add(l);
    }

    public void removeSearchListener(StorePositionSearchBoxListener l) {
	listeners.remove(l);
    }

    private void fireEvent() {
	for (StorePositionSearchBoxListener l : listeners) {
	    // The position editor is cast because the listener interface takes a SearchTextField2 for
	    // the position.
	    l.selectionChanged(storeSearch.getEditor(), (SearchTextField2) positionSearch.getEditor());
	}
    }

    public void setDontSelectNewOne(boolean b) {
	this.dontSelectOne = b;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
	super.setEnabled(isEnabled);
	this.storeSearch.setEnabled(isEnabled);
	// The position box is enabled only when a store item is selected and the whole box is enabled.
	this.positionSearch.setEnabled(storeSearch.isItemSelected() & isEnabled);
    }

    public void setNode(Node<StorePositionLight> storePosition) {
	// Listeners come off first so that the values written while swapping nodes do not loop back
	// into valueChanged or newValueSelected.
	if (storeSearch.getNode() != null) {
	    this.storeSearch.getNode().removeNodeListener(this);
	}
	if (this.positionSearch.getNode() != null) {
	    this.positionSearch.getNode().removeNodeListener(this);
	}
	this.storeSearch.removeSearchTextFieldListener(this);
	this.positionSearch.removeSearchTextFieldListener(this);

	this.positionSearch.setNode(storePosition);
	if (this.storeSearch.getNode() == null) {
	    this.storeSearch.setNode(new DTOProxyNode<StoreLight>());
	}

	if (this.storeSearch.getNode() != null) {
	    // With no position or an empty one, the store box gets a fresh empty node; otherwise the
	    // "store" child's value is copied into the existing store node, and that node is set again
	    // so the box takes up the new value.
	    if (storePosition == null || storePosition.getValue() == null) {
		this.storeSearch.setNode(new DTOProxyNode<StoreLight>());
	    } else {
		this.storeSearch.getNode().setValue(
		    storePosition.getChildNamed("store").getValue(),
		    System.currentTimeMillis());
		this.storeSearch.setNode(this.storeSearch.getNode());
	    }
	}

	if (storePosition != null) {
	    // Called directly because the node listener that would normally trigger it is detached at
	    // this point.
	    ensureAdditionParams(storePosition.getChildNamed("store"));
	}
	// This only ever enables the position box and never disables it.
	if (this.storeSearch.getNode() != null && this.storeSearch.getNode().getValue() != null) {
	    positionSearch.setEnabled(true);
	}
	if (this.storeSearch.getNode() != null) {
	    this.storeSearch.getNode().addNodeListener(this);
	}
	if (this.positionSearch.getNode() != null) {
	    this.positionSearch.getNode().addNodeListener(this);
	}
	this.storeSearch.addSearchTextFieldListener(this);
	this.positionSearch.addSearchTextFieldListener(this);
	ensureStoreFilter();
    }

    /**
     * 
     * @return
     *         returns the node of the
     *         store position
     */
    public Node getNode() {
	return this.positionSearch.getNode();
    }

    public Node<StoreLight> getStoreNode() {
	return this.storeSearch.getNode();
    }

    public Node<StorePositionLight> getPositionNode() {
	return positionSearch.getNode();
    }

    @Override
    public void kill() {
	// A second call does nothing; it detaches the same listeners that setNode attached.
	if (isKilled()) {
	    return;
	}
	if (this.storeSearch.getNode() != null) {
	    this.storeSearch.getNode().removeNodeListener(this);
	}
	if (this.positionSearch.getNode() != null) {
	    this.positionSearch.getNode().removeNodeListener(this);
	}
	this.storeSearch.removeSearchTextFieldListener(this);
	this.positionSearch.removeSearchTextFieldListener(this);
	super.kill();
    }

    @Override
    public List<Component> getFocusComponents() {
	List<Component> a = new ArrayList<Component>();
	CheckedListAdder.addToList(a, storeSearch);
	// The position box joins the focus cycle only after a store is selected; ensureAdditionParams
	// tells the focus-cycle listener so that the cycle is rebuilt.
	if (this.storeSearch.isItemSelected()) {
	    CheckedListAdder.addToList(a, positionSearch);
	}
	return a;
    }

    @Override
    public Selectable getSelectDelegationComponent() {
	return null;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
	this.storeSearch.setVisibleContainer(pane);
	this.positionSearch.setVisibleContainer(pane);

    }

    public StoreEntryTypeE getStoreSearchType() {
	return storeSearchType;
    }

    public void setStoreSearchType(StoreEntryTypeE storeSearchType) {
	this.storeSearchType = storeSearchType;
	ensureStoreFilter();
    }

    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
	if (source == storeSearch.getEditor()) {
	    StoreLight selectedStore = n.getValue(StoreLight.class);
	    if (selectedStore != null) {
		positionSearch.getNode().setValue(selectedStore.getDefaultStorePosition(), 0);
	    } else {
		positionSearch.getNode().setValue(null, 0);
	    }
	}
	fireEvent();
    }

    /**
     * Clears the position when there is no store. Otherwise it hands the store to the position box
     * as a search restriction and enables it.
     */
    private void ensureAdditionParams(Node node) {
	if (node == null || node.getValue() == null) {
	    if (positionSearch.getNode().getValue() != null) {
		positionSearch.getNode().setValue(null, 0);
	    }
	    return;
	}
	Object o[] = new Object[1];
	o[0] = node.getValue(StoreLight.class);
	positionSearch.setEnabled(true);
	positionSearch.setAdditionalSearchField(o);
	// Unless dontSelectOne is set, a default position is set and committed only when the position
	// is empty. A store without a default position whose current position is empty or belongs to
	// another store clears the position and asks the box to choose. For example, a position from
	// store A with store B selected gets cleared.
	if (!dontSelectOne) {
	    StoreLight l = (StoreLight) o[0];
	    if (l != null && l.getDefaultStorePosition() != null) {
		if (positionSearch.getNode().getValue() == null) {
		    positionSearch.getNode().setValue(l.getDefaultStorePosition(),
			    System.currentTimeMillis());
		    positionSearch.getNode().commitThis();
		}
	    } else if (positionSearch.getNode().getValue() == null || l == null
		    || !l.equals(((StorePositionLight) positionSearch.getNode().getValue()).getStore())) {
		// With no default position and no position of this store chosen, the position is cleared
		// and the box tries to choose one, telling it whether the node is a proxy.
		positionSearch.getNode().setValue(null, System.currentTimeMillis());
		boolean isProxy = false;
		if (positionSearch.getNode() instanceof ProxyNode) {
		    isProxy = true;
		}
		positionSearch.tryToSelectOne(isProxy);
	    }
	}
	// Told after every change made here, because the position box may have become focusable.
	if (listener != null) {
	    listener.focusCycleChanged(this);
	}

    }

    public boolean isContentValid() {
	// Only a chosen position makes the content valid; a store on its own is not enough.
	if (positionSearch.getNode().getValue() == null) {
	    return false;
	}
	return true;
    }

    public void setValid() {
	this.storeSearch.setValid();
	this.positionSearch.setValid();
    }

    public void setOverrideName(String t) {
	this.storeSearch.setOverrideName(t);
	this.positionSearch.setOverrideName(t);

    }

    public void setInValid() {
	this.storeSearch.setInvalid();
	this.positionSearch.setInvalid();

    }

    @Override
    public void requestFocusInWindowNow() {
	this.storeSearch.requestFocusInWindowNow();

    }

    @Override
    public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
	// Clears the single held listener whatever argument is passed.
	this.listener = null;
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
	this.listener = listener;

    }

    public void resetValue() {
	// Both nodes are cleared with timestamp 0 and the store first.
	this.storeSearch.getNode().setValue(null, 0);
	this.positionSearch.getNode().setValue(null, 0);
    }

    public void valueChanged(Node<?> node) {
	// A position change writes that position's store into the store node, and a null position
	// leaves the store as it is. Any other node is taken as the store node and runs
	// ensureAdditionParams.
	if (node == positionSearch.getNode()) {
	    StorePositionLight sp = (StorePositionLight) node.getValue();
	    if (sp != null) {
		storeSearch.getNode().setValue(sp.getStore(), 0);
	    }
	} else {
	    ensureAdditionParams(node);
	}

    }

    /**
     * Child events are ignored; only value changes matter here.
     */
    public void childAdded(Node<?> source, Node<?> child) {
    }

    public void childRemoved(Node<?> source, Node<?> child) {
    }

    public void childrenAdded(Node<?> source, Node<?>... children) {
    }

    public boolean isInnerComponent(Component c) {
	if (this.storeSearch.isInnerComponent(c)) {
	    return true;
	}
	if (this.positionSearch.isInnerComponent(c)) {
	    return true;
	}
	return false;
    }

    /**
     * The inner id goes only to the store box and is separate from this box's own id held by
     * setID.
     */
    public void setInnerId(String id) {
	if (this.storeSearch != null) {
	    this.storeSearch.setID(id);
	}
    }

    public void setID(String newId) {
	this.id = newId;
    }

    public String getID() {
	return this.id;
    }

    public boolean isSwingOnly() {
	return true;
    }

}
