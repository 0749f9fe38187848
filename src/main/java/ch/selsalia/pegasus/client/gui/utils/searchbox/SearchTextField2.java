/*
 * A Swing search field that draws a skinned text box, runs each typed pattern through a
 * SearchFieldSearchAlgorithm on ThreadSafeLoader, and offers the results in a popup so one can be
 * chosen into a bound Node. Document events go to filterValueChanged, which opens the popup or
 * calls sendSearch. The loaded result comes back in remoteObjectLoaded, which merges it into
 * possibleValues for the popup or picks the first hit directly. popUpClosed writes the chosen
 * value into node and notifies the SearchTextField2Listeners. isSearchActiv and nextPattern let
 * only one search run at a time, with the newest waiting pattern sent next, and state drives both
 * skin painting and the mouse and focus reactions.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteSearchButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.DefaultListViewPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.ActivationAdapter;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.ActivationAdapter.ActivationType;
import ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper.IconMapperController;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.AsynchronLoaderAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.MouseConsumer;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.textfield.JTextField2;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.searcher.SearchFieldSearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.IDeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Listens to itself, its text field, its document, its node and its delete button, so most
 * behaviour comes in through the callback methods below; T is the DTO type held by the bound node
 * and returned by the search.
 */
public class SearchTextField2<T extends IDTO> extends JPanelFadable implements LafListener, FocusListener, MouseListener,
	Focusable, InnerPopUpListener2, KeyListener, NodeListener, DocumentListener, RemoteLoader, ButtonListener,
	UIStateLoadable, Nodable, Validatable, MouseConsumer {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Notified in registration order by fireSelectionEvent whenever a value is chosen or cleared.
     */
    private List<SearchTextField2Listener> listeners = new ArrayList<>();

    /**
     * When set, sendSearch drops StoreLight results that StoreToolkit does not allow for the
     * filter's transaction type.
     */
    private SearchTextFieldFilter filter;

	/**
	 * When true, blank patterns are never searched or queued, the popup is hidden after each
	 * selection event, and try-select-one mode stays on after a result.
	 */
	private boolean ignoreEmptySearch;
	
	/**
	 * Default true: while a popup is open or in try-select-one mode, remoteObjectLoaded puts the
	 * current selection at the front of each result list that lacks it, so the chosen value stays
	 * visible in the popup and try-select-one keeps it.
	 */
	private boolean keepCurrentValue = true;

	/**
	 * Handed to the search algorithm by whichever of setDoNotMergeDTOs or setSearchAlgorithm runs
	 * last, so the two can be called in either order.
	 */
	private List<ADTO> doNotMerge;

    /**
     * Tracks whether this is registered as key and document listener on textField, so
     * setAutoCompletion never registers twice.
     */
    private boolean isAutoCompletion = false;
    /**
     * Bound node holding the selected value; this field is its node listener, so every value
     * change rewrites the text.
     */
    protected Node<T> node;

    /**
     * ListNode created on first use, filled by searchAlgorithm.mergeValues and shown by every
     * popup view.
     */
    private Node possibleValues;

    /**
     * Created only by setWithALL(true); the layout shows it only while a value is selected and no
     * search runs.
     */
    protected DeleteSearchButton deleteSearchButton;

    /**
     * Offset the popup was last shown at, relative to this field, set by openPopUp.
     */
    private Point cachedTopParentPosition;

    private boolean isPersistable = true;

    private int cachedPopupOffset;

    /**
     * The view converter is preferred for the field's own text; the entry converter renders popup
     * rows and is the text fallback.
     */
    private Converter defaultEntryConverter;
    private Converter defaultViewConverter;

    /**
     * Decides the colouring of the selected value in resetText and is passed on to the popup view.
     */
    private ActivationAdapter defaultActivationAdapter;

    /**
     * The foreground colours below are read from the look-and-feel in lafAttributeChanged and
     * applied by deletedItemSelected.
     */
    private Color okForeground;
    private Color deletedForeground;
    private Color deactivatedForeground;
    private Color warningForeground;
    private Color stateWarningForeground;
    private Color halalWarningForeground;

    private Color selectedTextOkBackground;
    private Color selectedTextNotOkBackground;
    private Color selectedTextOkForeground;

    /**
     * Builds search parameters, runs the search and merges results; sendSearch and
     * remoteObjectLoaded use it without a null check, so it must be set before any text triggers a
     * search.
     */
    private SearchFieldSearchAlgorithm<?, T> searchAlgorithm;

    /**
     * Spinner drawn at the right edge while isSearchActiv is true.
     */
    protected AsynchronLoaderAnimation loaderAnimation;

    /**
     * Passed unchanged to getSearchParameters together with every pattern.
     */
    private Object[] additionalSearchFields;

    /**
     * Non-null only while a popup is open; popUpClosed resets it, and many branches choose their
     * behaviour by it.
     */
    private InnerPopUp2 popUp;

    private Selectable selectableElement;

    /**
     * Width reported as preferred size by SearchTextFieldLayout.
     */
    protected int minWidth = 50;

    /**
     * Extra horizontal shift of the text field inside the skin.
     */
    protected int xOffset = 0;

    /**
     * Resolved through IconMapperController each time the popup opens; the second mapper works the
     * same way.
     */
    private Class iconMapper;

    private Class secondIconMapper;

    private boolean isWithALL;

    protected JTextField2 textField;

    protected Skin3Field skin;

    private String id;

    private String name;

    protected String defaultText;

    /**
     * Logical state tested by the mouse and focus handlers; paintState is what the skin paints.
     * setState always sets both.
     */
    protected ButtonState state = ButtonState.UP;

    protected ButtonState paintState = ButtonState.UP;

    /**
     * True from startAnimation until stopAnimation; while true, new patterns are queued in
     * nextPattern instead of being sent.
     */
    protected boolean isSearchActiv;

    /**
     * Holds only the latest pattern typed during a running search; each keystroke overwrites it.
     */
    private String nextPattern;

    /**
     * Scrolled to this field on keyboard focus gain.
     */
    protected VisibleContainer visibleContainer;

    /**
     * True between a mouse press and its release; it suppresses the scroll in focusGained.
     */
    protected boolean isDown;

    /**
     * Set by tryToSelectOne so that the next result selects its first hit instead of filling the
     * popup.
     */
    private boolean isTrySelectOne;

    /**
     * When true, a chosen value is written into the existing node instead of replacing the node;
     * setNode derives it from the node type.
     */
    private boolean isProxy;

    private boolean isFilterChain;
    
    /**
     * Removed from every result list before merging; removeAll is called on it, so it must not be
     * null.
     */
    private List<T> ignoreValues;

    /**
     * Auto-completion is off here, so this constructor alone attaches no document or key listener
     * and typing triggers no search.
     */
    public SearchTextField2() {
	super();
	// The skin is created first because painting and layout read its image sizes.
	this.skin = (Skin3Field) DefaultSkins.SearchFieldTexture.createDynamicSkin();
	this.textField = new JTextField2();
	this.textField.setBorder(BorderFactory.createEmptyBorder());
	this.textField.setOpaque(false);
	this.loaderAnimation = new AsynchronLoaderAnimation();
	this.loaderAnimation.getFader().setPermanent(true);
	this.loaderAnimation.setProgress(0f);

	getFader().setDisableWhenHidden(true);
	setProgress(1.0f);
	setOpaque(false);
	// Must run after textField exists, since it sets colours, caret and font on the text field.
	lafAttributeChanged("All attribues changed");

	addMouseListener(this);
	this.textField.addMouseListener(this);
	this.textField.addFocusListener(this);
	setLayout(new SearchTextFieldLayout());
	// An empty list keeps the removeAll calls in remoteObjectLoaded working before any caller sets
	// ignore values.
	setIgnoreValues(new ArrayList<T>());

	add(this.textField);
	add(this.loaderAnimation);
    }
    
    public void setKeepCurrentValue(boolean keepCurrentValue){
    	this.keepCurrentValue = keepCurrentValue;
    }
    
    public void setIgnoreEmptySearch(boolean ignoreEmptySearch){
    	this.ignoreEmptySearch = ignoreEmptySearch;
    }
    
    /**
     * Forwards at once if an algorithm is already present; otherwise setSearchAlgorithm forwards
     * the list later.
     */
    public void setDoNotMergeDTOs(List<ADTO> doNotMerge){
    	this.doNotMerge = doNotMerge;
    	if(searchAlgorithm != null)
    		searchAlgorithm.setNotMergeDTOs(doNotMerge);
    }

    /**
     * Turns auto-completion on, then binds the node, which also writes its value into the text.
     */
    public SearchTextField2(Node value) {
	this(true);
	setNode(value);
    }

    public SearchTextField2(boolean isAutoComplitionActiv) {
	this();
	setAutoCompletion(isAutoComplitionActiv);
    }

    public void setIsFilterChain(boolean b) {
	this.isFilterChain = b;
    }

    /**
     * The persisted state is the raw text. setText leaves the document listener attached, so with
     * auto-completion on, loadState goes through filterValueChanged exactly like typing.
     */
    @Override
    public String getPersistString() {
	return getText();
    }

    @Override
    public void loadState(String state, String id) {
	setText(state);
    }

    /**
     * The delete button is created and added only when this is called with true.
     */
    public void setWithALL(boolean isWithALL) {
	this.isWithALL = isWithALL;
	if (isWithALL) {
	    this.deleteSearchButton = new DeleteSearchButton();
	    this.deleteSearchButton.getFader().setPermanent(true);
	    this.deleteSearchButton.addButtonListener(this);
	    add(this.deleteSearchButton);
	}
    }

    public void setFilter(SearchTextFieldFilter filter) {
	this.filter = filter;
    }

    public void setDefaultActivationAdapter(ActivationAdapter adapter) {
	this.defaultActivationAdapter = adapter;
    }

    public void grapAutoFocus() {
    }

    public void setSelectiveDelegation(Selectable element) {
	this.selectableElement = element;
    }

    public void setIconMapperClass(Class clazz) {
	this.iconMapper = clazz;

    }

    public void setSecondIconMapperClass(Class clazz) {
	this.secondIconMapper = clazz;

    }

    /**
     * Replays a do-not-merge list that was set before any algorithm existed.
     */
    public void setSearchAlgorithm(SearchFieldSearchAlgorithm<?, T> algo) {
	this.searchAlgorithm = algo;
	if(doNotMerge != null)
		searchAlgorithm.setNotMergeDTOs(doNotMerge);
    }

    public SearchFieldSearchAlgorithm<?, T> getSearchAlgorithm() {
	return this.searchAlgorithm;
    }

    public void setDefaultViewConverter(Converter con) {
	this.defaultViewConverter = con;
    }

    /**
     * Without a node the text is cleared through setText, which keeps the document listener,
     * unlike the private resetText, which detaches it.
     */
    public void resetText() {
	if (this.textField != null && getNode() != null) {
	    resetText(getNode());
	} else {
		setText("");
	}
    }

    public void setDefaultEntryConverter(Converter con) {
	this.defaultEntryConverter = con;
    }

    public void setAdditionalSearchField(Object... o) {
	this.additionalSearchFields = o;
    }

    /**
     * Only leaves the ERROR state, going to FOCUS or UP depending on where keyboard focus is;
     * other states are left alone.
     */
    @Override
    public void setValid() {
	if (this.state == ButtonState.ERROR) {
	    if (this.textField.hasFocus()) {
		setState(ButtonState.FOCUS);
	    } else {
		setState(ButtonState.UP);
	    }
	}
    }

    public void setInValid() {
	setState(ButtonState.ERROR);
    }

    public void childAdded(Node<?> source, Node<?> child) {
    }

    public void childRemoved(Node<?> source, Node<?> child) {
    }

    /**
     * Node callback: any value change on the bound node rewrites the text and colours.
     */
    public void valueChanged(Node<?> node) {
	resetText(node);
    }

    /**
     * Shows a node's value as text without starting a search. A null node or value clears the
     * text; a converter exception is printed and the text becomes empty.
     */
    private void resetText(Node node) {
	if (node != null && node.getValue() != null && this.textField != null) {
	    // Detached so that the programmatic setText below does not reach filterValueChanged;
	    // reattached at the end.
	    this.textField.getDocument().removeDocumentListener(this);
	    String t = "";
	    try {
		if (this.defaultViewConverter != null) {
		    t = (String) this.defaultViewConverter.convert(node.getValue(), node, new Object[] {});
		} else if (this.defaultEntryConverter != null) {
		    t = (String) this.defaultEntryConverter.convert(node.getValue(), node, new Object[] {});
		} else {
		    t += node.toString();
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }

	    // Colouring uses the activation adapter if present; otherwise only ADeletableDTO values
	    // are recoloured (deleted gives FATAL, else OK), and other value types keep the current
	    // colours.
	    if (this.defaultActivationAdapter != null) {
		ActivationType value = this.defaultActivationAdapter.isElementActive(node.getValue());
		deletedItemSelected(value);
	    } else if (node.getValue() instanceof ADeletableDTO) {
		if (((IDeletableDTO) node.getValue()).getIsDeleted()) {
		    deletedItemSelected(ActivationType.FATAL);
		} else {
		    deletedItemSelected(ActivationType.OK);
		}
	    }
	    this.textField.setText(t);
	    this.textField.getDocument().addDocumentListener(this);
	} else if (this.textField != null) {
	    this.textField.getDocument().removeDocumentListener(this);
	    this.textField.setText("");
	    this.textField.getDocument().addDocumentListener(this);
	}
    }

    /**
     * Add search listener
     * 
     * @param l
     */
    public void addSearchTextFieldListener(SearchTextField2Listener l) {
	this.listeners.add(l);
    }

    /**
     * remove search listener
     * 
     * @param l
     */
    public void removeSearchTextFieldListener(SearchTextField2Listener l) {
	this.listeners.remove(l);
    }

    /**
     * A ClientServerCallException from one listener is printed and the loop continues; any other
     * exception stops the loop.
     */
    private void fireSelectionEvent() {
	for (SearchTextField2Listener l : this.listeners) {
	    try {
		l.newValueSelected(this, this.node);
	    } catch (ClientServerCallException e) {
		e.printStackTrace();
	    }
	}
	
	if(this.ignoreEmptySearch && this.popUp != null){
		this.popUp.hidePopUp();
	}
    }

    /**
     * Lets the popup machinery treat clicks on this panel, its text field or anything inside the
     * popup as belonging to the field.
     */
    @Override
    public boolean isInnerComponent(Component c) {
	if (c == this) {
	    return true;
	}
	if (c == this.textField) {
	    return true;
	}
	if (this.popUp != null) {
	    if (c == this.popUp) {
		return true;
	    }
	    if (this.popUp.isInnerComponent(c)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * A no-op before the first search, since possibleValues does not exist yet.
     */
    public void clearValues() {
	if (this.possibleValues == null) {
	    return;
	}
	this.possibleValues.removeAllChilds();
    }

    /**
     * Receives every search result. With keepCurrentValue on and a popup open or try-select-one
     * mode, a bound node is required, and the selection is prepended if missing, so a selection X
     * with results [A, B] becomes [X, A, B]. The result is then either auto-selected
     * (try-select-one mode, or no popup open) or merged into possibleValues for the popup.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
    if(this.keepCurrentValue && (this.popUp != null || this.isTrySelectOne)){
    	T selectedValue = this.getNode().getValue();
    	if(selectedValue != null){
    		if(node.getValue() instanceof SearchResult){
    			SearchResult s = (SearchResult) node.getValue();
    			if(!s.getResults().contains(selectedValue)){
    				s.getResults().add(0, selectedValue);
    			}
    		}
    		if(node.getValue() instanceof List){
    			List l = (List) node.getValue();
    			if(!l.contains(selectedValue)){
    				l.add(0, selectedValue);
    			}
    		}
    	}
    }
    	
	// Try-select-one: the first hit is chosen without a popup. A proxy node gets the value written
	// in; otherwise a new node replaces the old one via setNode. An empty result selects nothing,
	// and a queued nextPattern is not sent on this path.
	if (this.isTrySelectOne) {
	    if (node.getValue() instanceof SearchResult) {
		List<T> poses = ((SearchResult) node.getValue()).getResults();
		/* Select the first result */
		if (poses.size() >= 1) {
		    T l = poses.get(0);
		    if (this.isProxy) {
			getNode().setValue(l, System.currentTimeMillis());
		    } else {
		    	Node<T> nStorePos = INodeCreator.getDefaultImpl().getNode4DTO(l, false, false);
		    	setNode(nStorePos);
		    }
		    fireSelectionEvent();
		}
	    }
	    stopAnimation();
	    if(!this.ignoreEmptySearch)
	    	this.isTrySelectOne = false;
	} else {
	    // Normal path: a List value, which also covers the validation list sendSearch builds on a
	    // SearchException, is merged directly; otherwise the SearchResult's results are merged,
	    // with a null value treated as empty.
	    if (this.possibleValues == null) {
		this.possibleValues = new ListNode();
	    }
	    if (node.getValue() instanceof List) {
	    	List<T> ret = (List<T>) node.getValue();
	    	ret.removeAll(this.ignoreValues);
		this.searchAlgorithm.mergeValues(this.possibleValues, ret);
	    } else {
	    	List<T> ret = (node.getValue() != null) ? ((SearchResult) node.getValue()).getResults() : new ArrayList<T>();
	    	ret.removeAll(this.ignoreValues);
		this.searchAlgorithm.mergeValues(this.possibleValues, ret);
		// No popup open means the search came from text set without focus, such as loadState, so
		// the first hit becomes the selection directly.
		if (this.popUp == null) {
		    List<T> poses = (node.getValue() != null) ? ((SearchResult) node.getValue()).getResults() : new ArrayList<T>();
		    if (poses.size() >= 1) {
			T l = poses.get(0);
			if (this.isProxy) {
			    getNode().setValue(l, System.currentTimeMillis());
			} else {
			    Node<T> nStorePos = INodeCreator.getDefaultImpl().getNode4DTO(l, false,
				    this.node instanceof ProxyNode);
			    setNode(nStorePos);
			}
			// The field may have been killed while the search ran; listeners are then not
			// notified.
			if (!isKilled()) {
			    fireSelectionEvent();
			}
		    }
		}
	    }

	    // A queued pattern is sent straight away while isSearchActiv stays true, so the spinner
	    // keeps running. For example, typing a, ab and abc quickly searches a, then abc, and never
	    // ab.
	    if (this.nextPattern != null) {
		sendSearch(this.nextPattern);
		this.nextPattern = null;
	    } else {
		stopAnimation();
	    }
	}
    }

    /**
     * Stops the spinner and shows the error; a queued nextPattern is not sent here and stays
     * queued.
     */
    @Override
    public void errorOccurred(ClientException exception) {
	stopAnimation();
	InnerPopupFactory.showErrorDialog(exception, this);
    }

    /**
     * Entry point for every text change. With no popup and focus, it opens the popup, and since
     * popUp is then set, the lower block starts the search. With no popup and no focus, the text
     * is cut before searching.
     */
    protected void filterValueChanged(String t) {
	if (this.popUp == null) {
	    if (this.textField.hasFocus() && t.length() >= 0) {
		openPopUp();
	    } else {
		if(t.length() >= 0){
			// Cut at the first '-', also dropping the character before it, so "Apple - 12" gives i
			// = 6 and searches "Apple"; "Apple (x)" is cut at '(' and trimmed to "Apple". This
			// path starts no spinner.
			int i = t.indexOf("-");
		    if(i != -1){
		    	String tt = t.substring(0, Math.max(i - 1, 0));
		    	sendSearch(tt);
		    } else {
		    	i = t.indexOf("(");
		    	if(i != -1){
		    		String tt = t.substring(0, i).trim();
		    		sendSearch(tt);
		    	} else {
		    		sendSearch(t);
		    	}
		    }
		    
		}
	    }
	}
	// With the popup open, one search runs at a time: a running search queues the pattern for
	// remoteObjectLoaded, and otherwise the spinner starts and the search is sent.
	if (this.popUp != null && this.searchAlgorithm != null) {
	    if (this.isSearchActiv) {
	    	if(this.ignoreEmptySearch && StringUtil.isBlank(t)){
	    		return;
	    	}
		    this.nextPattern = t;
		} else {
		    startAnimation();
		    sendSearch(t);
		}
	}
    }

    /**
     * Does nothing while a search is active; recreates the spinner at child index 0 if it is
     * missing.
     */
    private void startAnimation() {
	if (!this.isSearchActiv) {
	    this.isSearchActiv = true;
	    if(this.loaderAnimation == null){
	    	     this.loaderAnimation = new AsynchronLoaderAnimation();
	    		this.loaderAnimation.getFader().setPermanent(true);
	    		this.isSearchActiv = true;
	    		this.loaderAnimation.setProgress(0f);
	    		add(this.loaderAnimation, 0);
	    }
	    this.loaderAnimation.startAnimation();
	}
    }

    /**
     * Re-notifies listeners with the current node without changing it.
     */
    public void createEvents() {
	fireSelectionEvent();
    }

    public void setUseProxy(boolean isProxy) {
	this.isProxy = isProxy;
    }

    /**
     * Searches with an empty pattern; remoteObjectLoaded then selects the first hit. No spinner is
     * started on this path.
     */
    public void tryToSelectOne(boolean isProxy) {
	this.isTrySelectOne = true;
	setUseProxy(isProxy);
	sendSearch("");
    }

    private void stopAnimation() {
	if (this.isSearchActiv) {
	    if (this.loaderAnimation != null) {
		this.loaderAnimation.stopAnimation();
	    }
	    this.isSearchActiv = false;
	}
    }

    /**
     * Wraps the search in a ThreadSafeExecutable handed to ThreadSafeLoader, whose result is
     * reported to the invoker this returns, through remoteObjectLoaded or errorOccurred. Blank
     * patterns are dropped when ignoreEmptySearch is set.
     */
    private void sendSearch(final String t) {
    	if(this.ignoreEmptySearch && StringUtil.isBlank(t)){
    		/* abort */
    		return;
    	}
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

	    @Override
	    public Node<?> loadData() throws Exception {
		Node n;
		try {
		    String tt = t;
		    // A pattern made only of a double quote is searched as the empty pattern.
		    if (tt.trim().equals("\"")) {
			tt = "";
		    }
		    ASearchConfiguration<T, ? extends Enum<?>> searchParameters = SearchTextField2.this.searchAlgorithm
			    .getSearchParameters(tt, SearchTextField2.this.additionalSearchFields);
		    if (searchParameters != null) {
			n = SearchTextField2.this.searchAlgorithm.search(searchParameters);
		    } else {
			n = SearchTextField2.this.searchAlgorithm.search(null);
		    }
		    // The algorithm's node must hold a SearchResult here, since the filter step below
		    // iterates its results.
		    SearchResult search = (SearchResult) n.getValue();
		    
		    // Only StoreLight entries are checked; other result types are kept. Without system
		    // settings or a current user, nothing is removed.
		    if (SearchTextField2.this.filter != null) {
		    	TransactionType type = SearchTextField2.this.filter.getType();
		    	SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		    	UserServiceManager service = ServiceManagerRegistry.getService(UserServiceManager.class);
		    	UserComplete currentUser = service.getCurrentUser();
		    	if(settings != null && currentUser != null) {
		    		Iterator iterator = search.getResults().iterator();
		    		while (iterator.hasNext()) {
		    			Object o = iterator.next();
		    			if(o instanceof StoreLight) {
		    				StoreLight store = (StoreLight) o;
		    				if(!StoreToolkit.isAllowed(store, type, currentUser, settings)) {
		    					iterator.remove();
		    				}
		    			}
		    		}
		    	}
		    }
		} catch (SearchException e) {
		    // A SearchException becomes a node holding one FATAL ScreenValidationObject with the
		    // embedded message; other exceptions leave loadData.
		    n = new ViewNode("");
		    List<ScreenValidationObject> l = new ArrayList<>();
		    l.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getEmbeddedException()
			    .getMessage()));
		    n.setValue(l, 0);
		}
		return n;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		return SearchTextField2.this;
	    }

	    @Override
	    public long getID() {
		return 0;
	    }
	};
	ThreadSafeLoader.run(run);
    }

    /**
     * All three document callbacks re-run the filter with the full current text, including changes
     * made by setText while the listener is attached.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
	filterValueChanged(this.textField.getText());
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
	filterValueChanged(this.textField.getText());
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
	filterValueChanged(this.textField.getText());
    }

    /**
     * The key and document listeners are always added or removed together; passing the current
     * value does nothing.
     */
    public void setAutoCompletion(boolean isActiv) {
	if (this.isAutoCompletion != isActiv) {
	    if (this.isAutoCompletion == false && isActiv == true) {
		this.textField.addKeyListener(this);
		this.textField.getDocument().addDocumentListener(this);
	    } else if (this.isAutoCompletion == true && isActiv == false) {
		this.textField.removeKeyListener(this);
		this.textField.getDocument().removeDocumentListener(this);
	    }
	    this.isAutoCompletion = isActiv;
	}
    }

    /**
     * Unhooks the old node, sets proxy mode from the new node's type, then refreshes the text. A
     * null node leaves the text and proxy flag as they were.
     */
    @Override
    public void setNode(Node n) {
	if (this.node != null) {
	    this.node.removeNodeListener(this);
	}
	this.node = n;
	if (this.node != null) {
	    setUseProxy(this.node instanceof ProxyNode);
	    this.node.addNodeListener(this);
	    valueChanged(this.node);
	}
    }

    @Override
    public Node<T> getNode() {
	return this.node;
    }

    /**
     * With the popup open, Up and Down move the highlight and Enter selects; the event is consumed
     * so the caret does not move. With no popup, Up or Down re-runs the filter, which opens the
     * popup when focused.
     */
    @Override
    public void keyPressed(KeyEvent e) {
	if (e.getKeyCode() == KeyEvent.VK_UP) {
	    if (this.popUp != null) {
		((DefaultListViewPopupInsert) this.popUp.getView()).selectUpperItem();
		e.consume();
	    } else {
		filterValueChanged(getText());
	    }
	} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
	    if (this.popUp != null) {
		((DefaultListViewPopupInsert) this.popUp.getView()).selectLowerItem();
		e.consume();
	    } else {
		filterValueChanged(getText());
	    }
	} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
	    if (this.popUp != null) {
		((DefaultListViewPopupInsert) this.popUp.getView()).createSelectionEvent();
		e.consume();
	    }
	}
    }

    @Override
    public void keyReleased(KeyEvent e) {
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Runs once; detaches every listener and drops textField, so the null-checked setters such as
     * setFont and setForeground do nothing afterwards.
     */
    @Override
    public void kill() {
	if (isKilled()) {
	    return;
	}
	super.kill();
	if (this.searchAlgorithm != null) {
	    this.searchAlgorithm.setNotMergeDTOs(null);
	}
	remove(this.textField);
	this.textField.removeMouseListener(this);
	this.textField.removeFocusListener(this);
	this.textField.getDocument().removeDocumentListener(this);
	this.textField = null;
	if (this.node != null) {
	    this.node.removeNodeListener(this);
	    this.node.removeNodeListenerRecursively(this);
	}
	if (this.possibleValues != null) {
	    this.possibleValues.removeNodeListener(this);
	    this.possibleValues.kill();
	}
	this.skin = null;
	removeMouseListener(this);
    }

    /**
     * Enabling always returns to UP, even from ERROR.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
    this.textField.setEnabled(isEnabled);
	if (!isEnabled) {
	    setState(ButtonState.DISABLED);
	} else {
	    setState(ButtonState.UP);
	}
	if (this.deleteSearchButton != null) {
	    this.deleteSearchButton.setEnabled(isEnabled);
	}
    repaint(32L);
    }

    public String getDefaultText() {
	return this.defaultText;
    }

    public void setDefaultText(String defaultText) {
	this.defaultText = defaultText;
    }

    @Override
    public String getName() {
	return this.name;
    }

    @Override
    public void setName(String name) {
	this.name = name;
    }

    public void setID(String id) {
	this.id = id;
    }

    @Override
    public String getID() {
	return this.id;
    }

    /**
     * Paints the skin in paintState across the full width, then the children, both with the
     * fader's alpha.
     */
    @Override
    public void paint(Graphics g) {
	Graphics2D g2 = (Graphics2D) g;
	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	DrawToolkit.setAlphaComposite(g2, getFader());
	this.skin.paint(g2, 0, 0, getWidth(), this.paintState);
	paintChildren(g2);
    }

    /**
     * The requested height is ignored: setSize(300, 80) gives width 300 and the height of the
     * skin's left DISABLED image.
     */
    @Override
    public void setSize(int w, int h) {
	super.setSize(w, this.skin.getImageLeft(ButtonState.DISABLED).getHeight());
    }

    /**
     * Maps an activation result to text and selection colours; OK keeps the deactivated colour for
     * disabled text, and unlisted types change nothing.
     */
    private void deletedItemSelected(ActivationType type) {
	switch (type) {
	case DEACTIVATED:
	case CAN_NOT_CREATE_TRANSACTION:
	    this.textField.setDisabledTextColor(this.deactivatedForeground);
	    this.textField.setForeground(this.deactivatedForeground);
	    setSelectedTextColor(this.deactivatedForeground);
	    setSelectionColor(this.selectedTextNotOkBackground);
	    break;
	case FATAL:
	    this.textField.setDisabledTextColor(this.deletedForeground);
	    this.textField.setForeground(this.deletedForeground);
	    setSelectedTextColor(this.deletedForeground);
	    setSelectionColor(this.selectedTextNotOkBackground);
	    break;
	case OK:
	    this.textField.setDisabledTextColor(deactivatedForeground);
	    this.textField.setForeground(this.okForeground);
	    setSelectedTextColor(this.selectedTextOkForeground);
	    setSelectionColor(this.selectedTextOkBackground);
	    break;
	case ALLERGEN_WARNING:
	    this.textField.setDisabledTextColor(this.warningForeground);
	    this.textField.setForeground(this.warningForeground);
	    setSelectedTextColor(this.warningForeground);
	    setSelectionColor(this.selectedTextNotOkBackground);
	    break;
	case STATE_WARNING:
	    this.textField.setDisabledTextColor(this.stateWarningForeground);
	    this.textField.setForeground(this.stateWarningForeground);
	    setSelectedTextColor(this.stateWarningForeground);
	    setSelectionColor(this.selectedTextNotOkBackground);
	    break;
	case HALAL_WARNING:
	    this.textField.setDisabledTextColor(this.halalWarningForeground);
	    this.textField.setForeground(this.halalWarningForeground);
	    setSelectedTextColor(this.halalWarningForeground);
	    setSelectionColor(this.selectedTextNotOkBackground);
	    break;
	default:
	    break;
	}
    }

    /**
     * xargs[0] is the chosen node, or there are no arguments when the popup closed without a
     * choice. Every branch except a proxy pointing at the same reference writes the value and
     * leads to a selection event.
     */
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
	if (this.popUp != null) {
	    this.popUp = null;
	    if (xargs != null && xargs.length > 0) {
		Node<T> n = (Node) xargs[0];
		if (n != null && this.node != null) {
		    boolean isInvoke = false;
		    // Proxy node: the value is written only if the chosen node is not already its
		    // reference; otherwise the text is just restored.
		    if (this.node instanceof ProxyNode) {
			this.node.removeExistingValues();
			ProxyNode pln = (ProxyNode) this.node;
			if (pln.getRefNode() != n) {
			    this.node.setValue(n.getValue(), System.currentTimeMillis());
			    isInvoke = true;
			}
		    } else if (this.node == n && (this.node.getValue() == null || n.getValue() == null
			    || !this.node.getValue().equals(n.getValue()))) {
			this.node.removeExistingValues();
			long id = System.currentTimeMillis();
			this.node.setValue(n.getValue(), id);
			this.node.updateNode();
			isInvoke = true;
		    } else if (n != this.node && this.node.getValue() != null
			    && n.getValue() != null && this.node.getValue().equals(n.getValue())) {
			this.node.removeExistingValues();
			long id = System.currentTimeMillis();
			this.node.setValue(n.getValue(), id);
			this.node.updateNode();
			isInvoke = true;
		    } else {
			this.node.removeExistingValues();
			long id = System.currentTimeMillis();
			this.node.setValue(n.getValue(), id);
			this.node.updateNode();
			isInvoke = true;
			this.node.commit();
		    }
		    if (isInvoke) {
			// If the node has lost all its listeners, this re-registers and refreshes the text
			// before notifying.
			if(this.node.getListenerCount() == 0){
				this.node.addNodeListener(this);		
				valueChanged(this.node);
			}
			fireSelectionEvent();
		    } else {
			resetText(this.node);
		    }
		    if (this.isWithALL) {

		    }
		}
	    } else {
		// Closed without a choice: an empty selection clears the text with the document listener
		// detached, so no new search starts; otherwise the text is restored from the node.
		if (this.textField != null) {
		    if (this.node != null && this.node.getValue() == null) {
			this.textField.getDocument().removeDocumentListener(this);
			setText("");
			this.textField.getDocument().addDocumentListener(this);
		    } else {
			resetText(this.node);
		    }
		}
	    }
	}
    }

    /**
     * Reloads every colour and the font from the look-and-feel and resets the text to the OK
     * colours; textField must exist.
     */
    @Override
    public void lafAttributeChanged(String att) {

	this.okForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"combobox.popup.foreground.ok.color"));
	this.deactivatedForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"default_foreground_disabled_color"));
	this.warningForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"combobox.popup.foreground.warning.color"));
	this.stateWarningForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"default_state_waring_string_color"));
	this.halalWarningForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"default_halal_waring_string_color"));
	this.deletedForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"combobox.popup.foreground.fatal.color"));
	this.selectedTextOkForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"combobox.popup.foreground.selected.ok.color"));
	this.selectedTextNotOkBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"combobox.popup.background.selected.notok.color"));
	this.selectedTextOkBackground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
		"combobox.popup.background.selected.ok.color"));

	this.textField.setDisabledTextColor(this.deactivatedForeground);
	setForeground(okForeground);
	setSelectedTextColor(selectedTextOkForeground);
	setSelectionColor(selectedTextOkBackground);
	setCaretColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_searchTextField_caret_color")));

	setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
		LafLoader.getLafLoader().getAttribute("default_searchTextField_font_size"),
		LafLoader.getLafLoader().getAttribute("default_searchTextField_font_type")));
    }

    /**
     * Colours and fonts set on the panel are routed to the text field; the null checks cover the
     * time after kill.
     */
    @Override
    public void setForeground(Color fg) {
	if (this.textField != null) {
	    this.textField.setForeground(fg);
	}
    }

    @Override
    public void setBackground(Color bg) {
	if (this.textField != null) {
	    this.textField.setBackground(bg);
	}
    }

    /**
     * Only the focus listener is detached, so the document listener still sees this change.
     */
    private void setText(String text) {
	this.textField.removeFocusListener(this);
	this.textField.setText(text);
	this.textField.addFocusListener(this);
    }

    public String getText() {
	return this.textField.getText();
    }

    @Override
    public void setFont(Font font) {
	if (this.textField != null) {
	    this.textField.setFont(font);
	}
    }

    public void setCaretColor(Color cc) {
	this.textField.setCaretColor(cc);
    }

    public void setSelectedTextColor(Color c) {
	this.textField.setSelectedTextColor(c);
    }

    public void setSelectionColor(Color c) {
	this.textField.setSelectionColor(c);
    }

    public void setSelectionStart(int selectionStart) {
	this.textField.setSelectionStart(selectionStart);
    }

    public void setSelectionEnd(int selectionEnd) {
	this.textField.setSelectionEnd(selectionEnd);
    }

    public void addDocumentListener(DocumentListener listener) {
	this.textField.getDocument().addDocumentListener(listener);
    }

    public void removeDocumentListener(DocumentListener listener) {
	this.textField.getDocument().removeDocumentListener(listener);
    }

    public Document getDocument() {
	return this.textField.getDocument();
    }

    public JTextField getTextField() {
	return this.textField;
    }

    /**
     * Every state change repaints within 32 ms.
     */
    protected void setState(ButtonState state) {
	this.paintState = state;
	this.state = state;
    repaint(32L);
    }

    /**
     * Ignored in DISABLED or ERROR. Selecting all the text makes typing replace it; the container
     * scrolls only when focus did not come from a mouse press.
     */
    @Override
    public void focusGained(FocusEvent e) {
	if (this.state != ButtonState.DISABLED && this.state != ButtonState.ERROR) {
	    SelectionManager.getSelectionManager().focusGained(this);
	    this.textField.setSelectionStart(0);
	    this.textField.setSelectionEnd(this.textField.getText().length());
	    setState(ButtonState.FOCUS);
	    if (!this.isDown) {
		if(this.visibleContainer != null)
		    this.visibleContainer.scrollTo(this);
	    }
	}
    }

    /**
     * Reuses an open popup but builds a new view each time over the same possibleValues, so
     * earlier results show at once. The popup does not take focus, so typing stays in the text
     * field.
     */
    private void openPopUp() {
	if (this.popUp == null) {
	    this.popUp = InnerPopUp2.getInnerPopUp(PopupType.SEARCHBOX);
	}
	if (this.possibleValues == null) {
	    this.possibleValues = new ListNode();
	}
	final DefaultListViewPopupInsert pp = new DefaultListViewPopupInsert(this.possibleValues,
		this.defaultEntryConverter, this);
	pp.setIgnoreSorting(true);
	pp.setWithALL(this.isWithALL);
	pp.setAlwaysSelected(true);
	pp.setActivationAdapter(this.defaultActivationAdapter);
	if (this.iconMapper != null) {
	    pp.setIconMapper(IconMapperController.getIconMapper(this.iconMapper));
	}
	if (this.secondIconMapper != null) {
	    pp.setSecondIconMapper(IconMapperController.getIconMapper(this.secondIconMapper));
	}

	this.popUp.setView(pp);
	this.popUp.setAttributes(this, false, false, "");
	int dw = getWidth() - 30;
	if (dw < 200) {
	    dw = 200;
	}
	Container top = this;
	while (top.getParent() != null) {
	    top = top.getParent();
	}

	int aMaxWidth = 500;
	int aMinWidth = 300;

	// With L as the skin's left width plus 2, the popup normally sits at dx = -L with width 500.
	// If that overflows the top window, for example L = 10, window 1000 and t.x = 700, then d =
	// -200 and dx = -10 - 200 - 10 = -220. If even shifting cannot fit it, width 300 at dx = -L is
	// used.
	Point t = SwingUtilities.convertPoint(this, new Point(
		this.skin.getImageLeft(this.state).getWidth() + 2, 2), top);
	int dx = -(this.skin.getImageLeft(this.state).getWidth() + 2);
	dw = (this.skin.getImageLeft(this.state).getWidth() + 2) * 2 + getWidth();
	if (t.getX() + aMaxWidth < top.getWidth()) {
	    dw = aMaxWidth;
	} else {
	    int d = (int) (top.getWidth() - (t.getX() + aMaxWidth));
	    if (t.getX() + d > 0) {
		dx = dx + d;
		dx = dx - 10;
		dw = aMaxWidth;
	    } else {
		dw = aMinWidth;
	    }
	}
	this.cachedTopParentPosition = new Point(dx, 2);
	this.popUp.setDoRequestFocus(false);
	this.popUp.showPopUp(dx, 2, dw, 200, this, this, PopupType.SEARCHBOX);
    }

    public int getCachedPopupOffset() {
	return this.cachedPopupOffset;
    }

    public Point getCachedTopParentPoint() {
	return this.cachedTopParentPosition;
    }

    /**
     * Returns to UP and hides the popup, then scrolls the text field back by the offset read
     * before the state change.
     */
    @Override
    public void focusLost(FocusEvent e) {
	if (this.state != ButtonState.DISABLED) {
	    int offset = this.textField.getScrollOffset();
	    setState(ButtonState.UP);
	    if (this.popUp != null) {
		this.popUp.hidePopUp();
	    }
	    this.textField.scrollRectToVisible(new Rectangle(-offset, 0, this.textField.getWidth(), this.textField.getHeight()));
	}
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Button.pressedItem is shared with the buttons, so hover feedback appears only when nothing
     * else is being pressed.
     */
    @Override
    public void mouseEntered(MouseEvent e) {
	if (this.state != ButtonState.DISABLED) {
	    if ((Button.pressedItem == null) || (Button.pressedItem == this)) {
		if (this.state != ButtonState.FOCUS && this.state != ButtonState.ERROR) {
		    setState(ButtonState.OVER);
		}
		setCursor(new Cursor(Cursor.TEXT_CURSOR));
	    }
	}
    }

    @Override
    public void mouseExited(MouseEvent e) {
	if (this.state != ButtonState.DISABLED) {
	    if (this.state != ButtonState.FOCUS && this.state != ButtonState.ERROR) {
		setState(ButtonState.UP);
	    }
	    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
    }

    /**
     * A press on the panel's border forwards focus to the text field; isDown keeps focusGained
     * from scrolling.
     */
    @Override
    public void mousePressed(MouseEvent e) {
	if (this.state != ButtonState.DISABLED) {
	    Button.pressedItem = this;
	    this.isDown = true;
	    if (e.getSource() == this) {
		this.textField.requestFocusInWindow();
	    }
	}
    }

    @Override
    public void mouseReleased(MouseEvent e) {
	if (this.state != ButtonState.DISABLED) {
	    this.isDown = false;
	    Button.pressedItem = null;
	}
    }

    /**
     * Reserves the right edge for the spinner while searching, or else for the delete button while
     * a value is selected, and gives the text field the rest. With parent width 200, left and
     * right images 8 wide and nothing reserved, the width is 200 - (8 + 8 + 2 + 0 - 15) = 197.
     */
    private class SearchTextFieldLayout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    int tailing = 0;
	    if (SearchTextField2.this.isSearchActiv) {
		SearchTextField2.this.loaderAnimation.setLocation(
			(int) (SearchTextField2.this.getWidth() - (SearchTextField2.this.loaderAnimation.getPreferredSize()
				.getWidth() + 3)),
			(int) ((parent.getHeight() - SearchTextField2.this.loaderAnimation.getPreferredSize().getHeight()) / 2));
		SearchTextField2.this.loaderAnimation.setSize(SearchTextField2.this.loaderAnimation.getPreferredSize());

		tailing = SearchTextField2.this.loaderAnimation.getWidth() + 5;
	    } else if (SearchTextField2.this.deleteSearchButton != null && SearchTextField2.this.node != null
		    && SearchTextField2.this.node.getValue() != null) {
		SearchTextField2.this.deleteSearchButton.setVisible(true);
		SearchTextField2.this.deleteSearchButton.setLocation(
			(int) (SearchTextField2.this.getWidth() - (SearchTextField2.this.deleteSearchButton
				.getPreferredSize().getWidth() + 3)),
			(int) ((parent.getHeight() - SearchTextField2.this.deleteSearchButton.getPreferredSize()
				.getHeight()) / 2));
		SearchTextField2.this.deleteSearchButton.setSize(SearchTextField2.this.deleteSearchButton
			.getPreferredSize());

		tailing = SearchTextField2.this.deleteSearchButton.getWidth();
	    } else if (SearchTextField2.this.deleteSearchButton != null) {
		SearchTextField2.this.deleteSearchButton.setVisible(false);
	    }

	    SearchTextField2.this.textField.setLocation(SearchTextField2.this.skin.getImageLeft(ButtonState.DISABLED).getWidth()
		    + 2 + SearchTextField2.this.xOffset, 3);
	    SearchTextField2.this.textField.setSize(parent.getWidth()
		    - (SearchTextField2.this.skin.getImageLeft(ButtonState.DISABLED).getWidth()
			    + SearchTextField2.this.skin.getImageRight(ButtonState.DISABLED).getWidth() + 2 + tailing - 15),
		    SearchTextField2.this.skin.getImageMiddle(ButtonState.DISABLED).getHeight() - 6);
	}

	/**
	 * Recreates the skin if it is missing, which is the case after kill.
	 */
	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    if (SearchTextField2.this.skin == null) {
	SearchTextField2.this.skin = (Skin3Field) DefaultSkins.SearchFieldTexture.createDynamicSkin();
	    }
	    return new Dimension(SearchTextField2.this.minWidth, SearchTextField2.this.skin.getImageLeft(
		    ButtonState.DISABLED).getHeight());
	}
    }

    @Override
    public List<Component> getFocusComponents() {
	List<Component> a = new ArrayList<>();
	a.add(this.textField);
	return a;
    }

    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    public boolean isItemSelected() {
	if (this.node == null || this.node.getValue() == null) {
	    return false;
	}
	return true;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
	this.visibleContainer = pane;

    }

    @Override
    public Selectable getSelectDelegationComponent() {
	return this.selectableElement;
    }

    /**
     * Clearing the node value empties the text through valueChanged, then listeners are told and
     * the button fades.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
	if (source == this.deleteSearchButton && this.node != null) {
	    this.node.setValue(null, System.currentTimeMillis());
	    fireSelectionEvent();
	    this.deleteSearchButton.fadeOut(false);
	}
    }

    @Override
    public void requestFocusInWindowNow() {
	this.textField.requestFocusInWindow();
    }

    public void requestFocusOnSearchField() {
	this.textField.requestFocusInWindow();
    }

    @Override
    public boolean shouldPersist() {
	return this.isPersistable;
    }

    @Override
    public void setShouldPersist(boolean isPersisting) {
	this.isPersistable = isPersisting;
    }

    @Override
    public void setInvalid() {
	setInValid();
    }

    @Override
    public void setWarning() {
    }

    public boolean isSwingOnly() {
	return true;
    }

    @Override
    public void setPermanent(boolean isPermantent) {
    }

    /**
     * Returns the live list, so changes to it affect the filtering of later results.
     */
    public List<T> getIgnoreValues() {
        return this.ignoreValues;
    }

    public void setIgnoreValues(List<T> ignoreValues) {
        this.ignoreValues = ignoreValues;
    }
}
