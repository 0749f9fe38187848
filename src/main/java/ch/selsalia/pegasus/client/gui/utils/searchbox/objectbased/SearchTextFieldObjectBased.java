/*
 * Wraps a text field in a skinned panel that runs background searches as the user types and offers
 * the hits in a pop-up list to pick from. Document changes and arrow keys go to
 * filterValueChanged, which opens the pop-up or calls sendSearch; sendSearch runs the search
 * algorithm through ThreadSafeLoader, and the result comes back to remoteObjectLoaded, which
 * merges it into possibleValues. That list is shared with the pop-up view. Closing the pop-up with
 * a value notifies the listeners and writes the value's text into the field. The isSearchActiv and
 * nextPattern fields keep only one search in flight: a pattern typed meanwhile waits and is sent
 * when the running search returns.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.ActivationAdapter;
import ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper.IconMapperController;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.AsynchronLoaderAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.textfield.JTextField2;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.FlexList;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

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
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public class SearchTextFieldObjectBased extends JPanelFadable implements LafListener, FocusListener, MouseListener,
		Focusable, InnerPopUpListener2, KeyListener, DocumentListener, RemoteLoader {
	private static final long serialVersionUID = 1L;
	private List<SearchTextFieldObjectBasedListener> listeners = new ArrayList<SearchTextFieldObjectBasedListener>();
	private boolean selectAll;
	/**
	 * DTO passed to the search algorithm through setNotMergeDTO; it is kept here so the algorithm
	 * gets it whichever of the two setters is called last.
	 */
	private ADTO doNotMerge;
	private boolean isAutoCompletion = false;
	/**
	 * Pop-up offset worked out by the last openPopUp, returned by getCachedTopParentPoint.
	 */
	private Point cachedTopParentPosition;
	private boolean isPersistable = true;
	
	private int cachedPopupOffset;
	
	private Converter defaultEntryConverter;
	private Converter defaultViewConverter;
	private ActivationAdapter defaultActivationAdapter;
	private Color defaultForeground;
	private Color deletedForeground;
	private SearchFieldSearchObjectBasedAlgorithm searchAlgorithm;
	protected AsynchronLoaderAnimation loaderAnimation;
	private Object[] additionalSearchFields;
	private InnerPopUp2 popUp;
	private Object selectableElement;
	protected int minWidth = 50;
	protected int xOffset = 0;
	
	private Class iconMapper;
	private boolean isWithALL;
	
	protected JTextField textField;
	protected Skin3Field skin;
	private String id;
	private String name;
	protected String defaultText;
	
	/**
	 * state is the logical state that focus, mouse and validity checks read; paintState chooses
	 * the skin images in paint. setState always sets both.
	 */
	protected ButtonState state = ButtonState.UP;
	protected ButtonState paintState = ButtonState.UP;
	/**
	 * a flag if a search is already executed (waiting for result)
	 */
	protected boolean isSearchActiv;
	/**
	 * Latest pattern typed while a search was running; each new one replaces the last, so only the
	 * newest is searched next.
	 */
	private String nextPattern;
	protected VisibleContainer visibleContainer;
	
	/**
	 * Set between mousePressed and mouseReleased; focusGained reads it to skip scrolling into view
	 * during a mouse press.
	 */
	protected boolean isDown;
	private boolean isTrySelectOne;
	private boolean isProxy;
	/**
	 * defines, if this filter is currently in a filter chain.
	 */
	private boolean isFilterChain;
	
	/**
	 * Hits merged from every search; openPopUp passes this same instance to the pop-up view, so
	 * later merges reach the open list.
	 */
	private FlexList possibleValues;
	
	public SearchTextFieldObjectBased() {
		// The text field is created before lafAttributeChanged runs, because the colour and font
		// setters it calls use textField.
		this.skin = (Skin3Field)DefaultSkins.SearchFieldTexture.createDynamicSkin();
		this.textField = new JTextField2();
		this.textField.setBorder(BorderFactory.createEmptyBorder());
		this.textField.setOpaque(false);
		this.loaderAnimation = new AsynchronLoaderAnimation();
		this.loaderAnimation.getFader().setPermanent(true);
		this.loaderAnimation.setProgress(0f);
		// Setting the layout before adding the children lets SearchTextFieldLayout place the text
		// field and the loader animation.
		this.getFader().setDisableWhenHidden(true);
		this.setProgress(1f);
		this.setOpaque(false);
		this.lafAttributeChanged("All attribues changed");
		
		this.addMouseListener(this);
		this.textField.addMouseListener(this);
		this.textField.addFocusListener(this);
		this.setLayout(new SearchTextFieldLayout());
		this.add(this.textField);
		this.add(this.loaderAnimation);
	}
	
	/**
	 * Also pushes the DTO to an algorithm already set; setSearchAlgorithm does the same for the
	 * other order.
	 */
	public void setDoNotMergeDTO(ADTO doNotMerge) {
		this.doNotMerge = doNotMerge;
		if (this.searchAlgorithm != null) {
			this.searchAlgorithm.setNotMergeDTO(doNotMerge);
		}
	}
	
	public SearchTextFieldObjectBased(boolean isAutoComplitionActiv) {
		this();
		this.setAutoCompletion(isAutoComplitionActiv);
	}
	
	public void setIsFilterChain(boolean b) {
		this.isFilterChain = b;
	}
	
	public void setWithALL(boolean isWithALL) {
		this.isWithALL = isWithALL;
	}
	
	public void setDefaultActivationAdapter(ActivationAdapter adapter) {
		this.defaultActivationAdapter = adapter;
	}
	
	public void grapAutoFocus() {
		this.textField.requestFocusInWindow();
	}
	
	public void setSelectiveDelegation(Selectable element) {
		this.selectableElement = element;
	}
	
	public boolean isSelectAll() {
		return this.selectAll;
	}
	
	public void setSelectAll(boolean selectAll) {
		this.selectAll = selectAll;
	}
	
	public void setIconMapperClass(Class clazz) {
		this.iconMapper = clazz;
	}
	
	/**
	 * The algorithm must be set before any search or result arrives: sendSearch and
	 * remoteObjectLoaded use it without a null check.
	 */
	public void setSearchAlgorithm(SearchFieldSearchObjectBasedAlgorithm<?> algo) {
		this.searchAlgorithm = algo;
		if (this.doNotMerge != null) {
			this.searchAlgorithm.setNotMergeDTO(this.doNotMerge);
		}
	}
	
	public SearchFieldSearchObjectBasedAlgorithm<?> getSearchAlgorithm() {
		return this.searchAlgorithm;
	}
	
	public void setDefaultViewConverter(Converter con) {
		this.defaultViewConverter = con;
		if (this.textField != null) {
			
		}
	}
	
	public void setDefaultEntryConverter(Converter con) {
		this.defaultEntryConverter = con;
	}
	
	public void setAdditionalSearchField(Object[] o) {
		this.additionalSearchFields = o;
	}
	
	/**
	 * Leaves only the ERROR state, going back to FOCUS or UP according to where the keyboard focus
	 * is; any other state is kept.
	 */
	public void setValid() {
		if (this.state == ButtonState.ERROR) {
			if (this.textField.hasFocus()) {
				this.setState(ButtonState.FOCUS);
			} else {
				this.setState(ButtonState.UP);
			}
		}
	}
	
	public void setInValid() {
		this.setState(ButtonState.ERROR);
	}
	
	public void addSearchTextFieldListener(SearchTextFieldObjectBasedListener l) {
		this.listeners.add(l);
	}
	
	public void removeSearchTextFieldListener(SearchTextFieldObjectBasedListener l) {
		this.listeners.remove(l);
	}
	
	private void fireSelectionEvent(Object selectedValue) {
		for (SearchTextFieldObjectBasedListener l : this.listeners) {
			l.newValueSelected(this, selectedValue);
		}
	}
	
	/**
	 * The pop-up and its own parts count as inner, so a component inside the open list is treated
	 * as part of this field.
	 */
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
	 * Receives the node built in sendSearch's loadData. A SearchResult gives up its result list;
	 * otherwise the value is taken as a plain list. If a pattern was typed while the search ran,
	 * it is sent now and the animation keeps running; if not, the animation stops.
	 */
	public void remoteObjectLoaded(Node<?> node) {
		
		if (this.possibleValues == null) {
			this.possibleValues = new FlexList();
		}
		
		if (node.getValue() instanceof SearchResult) {
			this.searchAlgorithm.mergeValues(this.possibleValues, ((SearchResult) node.getValue()).getResults());
		} else {
			this.searchAlgorithm.mergeValues(this.possibleValues, (List) node.getValue());
		}
		
		if (this.nextPattern != null) {
			this.sendSearch(this.nextPattern);
			this.nextPattern = null;
		} else {
			this.stopAnimation();
		}
		
	}
	
	/**
	 * A failed search stops the animation and shows the error, so isSearchActiv is cleared and
	 * later typing can start a new search.
	 */
	public void errorOccurred(ClientException exception) {
		this.stopAnimation();
		InnerPopupFactory.showErrorDialog(exception, this);
	}
	
	/**
	 * With no pop-up and keyboard focus, the pop-up is opened. With no pop-up and no focus, the
	 * text is cut before a dash or bracket, so that a displayed value can be searched again.
	 */
	protected void filterValueChanged(String t) {
		if (this.popUp == null) {
			if (this.textField.hasFocus()) {
				if (t.length() >= 0) {
					this.openPopUp();
				}
			} else {
				if (t.length() >= 0) {
					// Example: "Smith - 12" has its dash at index 6, so substring(0, 5) searches
					// "Smith"; the character before the dash is dropped too.
					int i = t.indexOf("-");
					if (i != -1) {
						String tt = t.substring(0, Math.max(0, i - 1));
						this.sendSearch(tt);
					} else {
						// Example: "Smith (x)" has its bracket at index 6, so substring(0, 6) is
						// "Smith " and trim gives "Smith".
						i = t.indexOf("(");
						if (i != -1) {
							String tt = t.substring(0, i).trim();
							this.sendSearch(tt);
						} else {
							this.sendSearch(t);
						}
					}
				}
			}
		}
		// Once a pop-up is open, each change starts a search only if none is running; otherwise
		// the pattern is stored and remoteObjectLoaded sends it.
		if ((this.popUp != null) && (this.searchAlgorithm != null)) {
			
			if (this.isSearchActiv) {
				this.nextPattern = t;
			} else {
				this.startAnimation();
				this.sendSearch(t);
			}
		}
		
	}
	
	/**
	 * The isSearchActiv guard keeps a second start from restarting the animation; the loader is
	 * only rebuilt if it has been dropped, and each start relays out the field.
	 */
	private void startAnimation() {
		if (!this.isSearchActiv) {
			this.isSearchActiv = true;
			if (this.loaderAnimation == null) {
				this.loaderAnimation = new AsynchronLoaderAnimation();
				this.loaderAnimation.getFader().setPermanent(true);
				this.isSearchActiv = true;
				this.loaderAnimation.setProgress(0f);
				this.add(this.loaderAnimation, 0);
			}
			this.invalidate();
			this.validate();
			this.loaderAnimation.startAnimation();
		}
	}
	
	/**
	 * Searches with an empty pattern. Unlike filterValueChanged, this path does not start the
	 * loader animation.
	 */
	public void tryToSelectOne(boolean isProxy) {
		this.isTrySelectOne = true;
		this.isProxy = isProxy;
		this.sendSearch("");
	}
	
	/**
	 * Clears isSearchActiv and relays out the field, so SearchTextFieldLayout gives the
	 * animation's space back to the text field.
	 */
	private void stopAnimation() {
		if (this.isSearchActiv) {
			if (this.loaderAnimation != null) {
				this.loaderAnimation.stopAnimation();
			}
			this.isSearchActiv = false;
			this.invalidate();
			this.validate();
		}
	}
	
	private void sendSearch(final String t) {
		// getInvoker names this field as the RemoteLoader that gets the node or the error.
		// loadData builds the search parameters from the pattern and the additional search fields.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				SearchResult<?> n = null;
				List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
				n = SearchTextFieldObjectBased.this.searchAlgorithm.search(null,
						SearchTextFieldObjectBased.this.searchAlgorithm.getSearchParameters(t,
								SearchTextFieldObjectBased.this.additionalSearchFields));
				ViewNode nn = new ViewNode("");
				// A null search result is wrapped as an empty list instead of a SearchResult,
				// which remoteObjectLoaded merges as a result without hits.
				if (n != null) {
					nn.setValue(n, 0);
				} else {
					nn.setValue(rets, 0);
				}
				return nn;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				return SearchTextFieldObjectBased.this;
			}
			
			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}
	
	public void changedUpdate(DocumentEvent e) {
		this.filterValueChanged(this.textField.getText());
	}
	
	public void insertUpdate(DocumentEvent e) {
		this.filterValueChanged(this.textField.getText());
	}
	
	public void removeUpdate(DocumentEvent e) {
		this.filterValueChanged(this.textField.getText());
	}
	
	/**
	 * Key and document listeners are added or removed only when the flag really changes, so
	 * repeated calls never register this object twice.
	 */
	public void setAutoCompletion(boolean isActiv) {
		if (this.isAutoCompletion != isActiv) {
			if ((this.isAutoCompletion == false) && isActiv == true) {
				this.textField.addKeyListener(this);
				this.textField.getDocument().addDocumentListener(this);
			} else if ((this.isAutoCompletion == true) && isActiv == false) {
				this.textField.removeKeyListener(this);
				this.textField.getDocument().removeDocumentListener(this);
			}
			this.isAutoCompletion = isActiv;
		}
	}
	
	/**
	 * With the pop-up open, up, down and enter move or pick the selection in the list view, and
	 * the event is consumed so the text field does not handle those keys as well. Without a
	 * pop-up, up or down runs the current text through filterValueChanged, which opens the list
	 * while the field has focus.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_UP) {
			if (this.popUp != null) {
				((DefaultListViewPopupInsertObjectBased) this.popUp.getView()).selectUpperItem();
				e.consume();
			} else {
				this.filterValueChanged(this.getText());
			}
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			if (this.popUp != null) {
				((DefaultListViewPopupInsertObjectBased) this.popUp.getView()).selectLowerItem();
				e.consume();
			} else {
				this.filterValueChanged(this.getText());
			}
		} else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (this.popUp != null) {
				((DefaultListViewPopupInsertObjectBased) this.popUp.getView()).createSelectionEvent();
				e.consume();
			}
		}
		
	}
	
	public void keyReleased(KeyEvent e) {
	}
	
	public void keyTyped(KeyEvent e) {
	}
	
	/**
	 * Runs only once. It unregisters the listeners, drops the text field and skin, and clears the
	 * DTO on the algorithm; setters that use textField without a null check must not be called
	 * after this.
	 */
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.searchAlgorithm != null) {
			this.searchAlgorithm.setNotMergeDTO(null);
		}
		this.remove(this.textField);
		this.textField.removeMouseListener(this);
		this.textField.removeFocusListener(this);
		this.textField.getDocument().removeDocumentListener(this);
		this.textField = null;
		this.skin = null;
		this.removeMouseListener(this);
	}
	
	/**
	 * Passes the flag to the text field and switches between DISABLED and UP; enabling always goes
	 * to UP, even if the field has focus.
	 */
	public void setEnabled(boolean isEnabled) {
		this.textField.setEnabled(isEnabled);
		if (isEnabled == false) {
			this.setState(ButtonState.DISABLED);
		} else {
			this.setState(ButtonState.UP);
		}
		this.repaint(32);
	}
	
	public String getDefaultText() {
		return this.defaultText;
	}
	
	public void setDefaultText(String defaultText) {
		this.defaultText = defaultText;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setID(String id) {
		this.id = id;
	}
	
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		DrawToolkit.setAlphaComposite(g2, this.getFader());
		this.skin.paint(g2, 0, 0, this.getWidth(), this.paintState);
		this.paintChildren(g2);
	}
	
	/**
	 * The requested height is ignored: the height always comes from the skin's left image, so the
	 * field cannot be stretched vertically.
	 */
	public void setSize(int w, int h) {
		super.setSize(w, this.skin.getImageLeft(ButtonState.DISABLED).getHeight());
	}
	
	/**
	 * Switches the text colour between the default and the deleted colour set by
	 * lafAttributeChanged.
	 */
	private void deletedItemSelected(boolean isDeleted) {
		if (isDeleted) {
			this.textField.setForeground(this.deletedForeground);
		} else {
			this.textField.setForeground(this.defaultForeground);
		}
	}
	
	/**
	 * popUp is cleared first so that a new search or change opens a fresh pop-up. A non-null first
	 * argument is the picked value: listeners are told, and its text from the view converter is
	 * written into the field. No arguments clears the text.
	 */
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		if (this.popUp != null) {
			this.popUp = null;
			if ((xargs != null) && (xargs.length > 0)) {
				Object n = xargs[0];
				if (n != null) {
					this.fireSelectionEvent(n);
					this.selectableElement = n;
					// The document listener is removed around setText so that writing the value
					// does not run filterValueChanged and reopen the pop-up or start a search.
					this.textField.getDocument().removeDocumentListener(this);
					this.setText((String) this.defaultViewConverter.convert(this.selectableElement, null));
					this.textField.getDocument().addDocumentListener(this);
				}
			} else {
				this.textField.getDocument().removeDocumentListener(this);
				this.setText("");
				this.textField.getDocument().addDocumentListener(this);
			}
		}
	}
	
	/**
	 * Reads colours and fonts from the look-and-feel attributes; the deleted colour is always red.
	 * Called from the constructor and again whenever the look-and-feel attributes change.
	 */
	public void lafAttributeChanged(String att) {
		this.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_searchTextField_foreground")));
		this.textField.setDisabledTextColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_foreground_disabled_color")));
		this.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_searchTextField_font_size"),
				LafLoader.getLafLoader().getAttribute("default_searchTextField_font_type")));
		this.setCaretColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_searchTextField_caret_color")));
		this.setSelectedTextColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_searchTextField_selected_text_color")));
		this.setSelectionColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_searchTextField_selection_color")));
		this.defaultForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"default_searchTextField_foreground"));
		this.deletedForeground = Color.red;
	}
	
	public void setForeground(Color fg) {
		// The null check covers calls made before textField is assigned, such as from the
		// superclass constructor, and calls after kill.
		if (this.textField != null) {
			this.textField.setForeground(fg);;
		}
		
	}
	
	public void setBackground(Color bg) {
		if (this.textField != null) {
			this.textField.setBackground(bg);;
		}
	}
	
	public void setText(String text) {
		this.textField.setText(text);
	}
	
	public String getText() {
		return this.textField.getText();
	}
	
	public void setFont(Font font) {
		if (this.textField != null) {
			this.textField.setFont(font);;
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
	 * repaint(32) asks for a repaint within 32 milliseconds rather than painting at once.
	 */
	protected void setState(ButtonState state) {
		this.paintState = state;
		this.state = state;
		this.repaint(32);
	}
	
	/**
	 * Ignored while disabled or in error, so an invalid field keeps its error look. With selectAll
	 * set, the whole text is selected on focus.
	 */
	public void focusGained(FocusEvent e) {
		if ((this.state != ButtonState.DISABLED) && this.state != ButtonState.ERROR) {
			SelectionManager.getSelectionManager().focusGained(this);
			if (this.selectAll) {
				this.textField.setSelectionStart(0);
				this.textField.setSelectionEnd(this.textField.getText().length());
			}
			this.setState(ButtonState.FOCUS);
			if ((this.isDown == false) && (this.visibleContainer != null)) {
				this.visibleContainer.scrollTo(this);
			}
		}
	}
	
	/**
	 * Reuses an open pop-up and otherwise gets a SEARCHBOX pop-up, then gives it a new list view
	 * built on the shared possibleValues. Only the later width choice (500 or 300) is used for the
	 * pop-up, and the height is fixed at 200.
	 */
	private void openPopUp() {
		if (this.popUp == null) {
			this.popUp = InnerPopUp2.getInnerPopUp(PopupType.SEARCHBOX);
		}
		
		if (this.possibleValues == null) {
			this.possibleValues = new FlexList();
		}
		DefaultListViewPopupInsertObjectBased pp = new DefaultListViewPopupInsertObjectBased(this.possibleValues,
				this.defaultEntryConverter, this);
		pp.setWithALL(this.isWithALL);
		pp.setAlwaysSelected(true);
		pp.setActivationAdapter(this.defaultActivationAdapter);
		
		if (this.iconMapper != null) {
			pp.setIconMapper(IconMapperController.getIconMapper(this.iconMapper));
		}
		this.popUp.setView(pp);
		this.popUp.setAttributes(this, false, false, "");
		int dw = this.getWidth() - 30;
		if (dw < 200) {
			dw = 200;
		}
		
		// Walks up to the top-level container, whose width limits how far the pop-up may reach.
		Container top = this;
		
		while (top.getParent() != null) {
			top = top.getParent();
		}
		int aMaxWidth = 500;
		int aMinWidth = 300;
		// select perfect width
		Point t = SwingUtilities.convertPoint(this,
				new Point(this.skin.getImageLeft(this.state).getWidth() + 2, 2), top);
		
		int dx = -(this.skin.getImageLeft(this.state).getWidth() + 2);
		dw = (this.skin.getImageLeft(this.state).getWidth() + 2) * 2 + this.getWidth();
		// Example: top width 1000, left image width 8, t.x = 600. 600 + 500 is more than 1000, so
		// d = -100; 600 - 100 > 0, so dx = -10 - 100 - 10 = -120 and the width stays 500. If the
		// shift would go past the left edge, the width falls back to 300.
		if ((t.getX() + aMaxWidth) < top.getWidth()) {
			dw = aMaxWidth;
		} else {
			int d = (int) (top.getWidth() - (t.getX() + aMaxWidth));
			if (t.getX() + d > 0) {
				dx += d;
				dx -= 10;
				dw = aMaxWidth;
			} else {
				dw = aMinWidth;
			}
			
		}
		this.cachedTopParentPosition = new Point(dx, 2);
		this.popUp.showPopUp(dx, 2, dw, 200, this, this, PopupType.SEARCHBOX);
		// The pop-up does not take the focus, so typing stays in the text field while the list is
		// shown.
		this.popUp.setDoRequestFocus(false);
		
	}
	
	public int getCachedPopupOffset() {
		return this.cachedPopupOffset;
	}
	
	public Point getCachedTopParentPoint() {
		return this.cachedTopParentPosition;
	}
	
	/**
	 * The scroll offset is read before the state change, then the view is scrolled using it.
	 * Losing the focus hides any open pop-up.
	 */
	public void focusLost(FocusEvent e) {
		if (this.state != ButtonState.DISABLED) {
			int offset = this.textField.getScrollOffset();
			this.setState(ButtonState.UP);
			if (this.popUp != null) {
				this.popUp.hidePopUp();
			}
			this.textField.scrollRectToVisible(new Rectangle(-offset, 0, this.textField.getWidth(), this.textField
					.getHeight()));
		}
	}
	
	public void mouseClicked(MouseEvent e) {
	}
	
	public void mouseEntered(MouseEvent e) {
		if (this.state != ButtonState.DISABLED) {
			// Button.pressedItem is static and shared with buttons, so hover is shown only when
			// nothing else is pressed; FOCUS and ERROR keep their look.
			if ((Button.pressedItem == null) || Button.pressedItem == this) {
				if (this.state != ButtonState.FOCUS && this.state != ButtonState.ERROR) {
					this.setState(ButtonState.OVER);
				}
				this.setCursor(new Cursor(Cursor.TEXT_CURSOR));
			}
		}
	}
	
	public void mouseExited(MouseEvent e) {
		if (this.state != ButtonState.DISABLED) {
			if ((this.state != ButtonState.FOCUS) && (this.state != ButtonState.ERROR)) {
				this.setState(ButtonState.UP);
			}
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	/**
	 * A press on the panel around the text field passes the focus to the text field. pressedItem
	 * stays set until mouseReleased.
	 */
	public void mousePressed(MouseEvent e) {
		if (this.state != ButtonState.DISABLED) {
			Button.pressedItem = this;
			this.isDown = true;
			if (e.getSource() == this) {
				this.textField.requestFocusInWindow();
			}
		}
		
	}
	
	public void mouseReleased(MouseEvent e) {
		if (this.state != ButtonState.DISABLED) {
			this.isDown = false;
			Button.pressedItem = null;
		}
		
	}
	
	/**
	 * Places the loader animation 3 pixels from the right edge, centred vertically, and only while
	 * a search runs. The text field starts after the left skin image plus 2 and xOffset, 3 pixels
	 * from the top.
	 */
	private class SearchTextFieldLayout extends DefaultLayout {
		public void layoutContainer(Container parent) {
			int tailing = 0;
			
			// position load animation
			if (SearchTextFieldObjectBased.this.isSearchActiv) {
				SearchTextFieldObjectBased.this.loaderAnimation
						.setLocation((int) (SearchTextFieldObjectBased.this.getWidth() - (SearchTextFieldObjectBased.this.loaderAnimation
								.getPreferredSize().getWidth() + 3)),
								(int) ((parent.getHeight() - SearchTextFieldObjectBased.this.loaderAnimation
										.getPreferredSize().getHeight()) / 2));
				SearchTextFieldObjectBased.this.loaderAnimation
						.setSize(SearchTextFieldObjectBased.this.loaderAnimation.getPreferredSize());
				tailing = SearchTextFieldObjectBased.this.loaderAnimation.getWidth() + 5;
			}
			
			SearchTextFieldObjectBased.this.textField.setLocation(SearchTextFieldObjectBased.this.skin.getImageLeft(
					ButtonState.DISABLED).getWidth()
					+ 2 + SearchTextFieldObjectBased.this.xOffset, 3);
			// Example: width 200, left and right images 8 wide, no search: 200 - (8 + 8 + 2 + 0 -
			// 15) = 197. During a search with a 16-pixel animation, tailing is 21 and the width is
			// 176. The height is the middle image height minus 6.
			SearchTextFieldObjectBased.this.textField
					.setSize(
							parent.getWidth()
									- (SearchTextFieldObjectBased.this.skin.getImageLeft(ButtonState.DISABLED)
											.getWidth()
											+ SearchTextFieldObjectBased.this.skin.getImageRight(ButtonState.DISABLED)
													.getWidth() + 2 + tailing - 15),
							SearchTextFieldObjectBased.this.skin.getImageMiddle(ButtonState.DISABLED).getHeight() - 6);
			
		}
		
		/**
		 * The preferred width is minWidth and the height is the skin's left image height, the same
		 * height that setSize forces.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(SearchTextFieldObjectBased.this.minWidth,
					SearchTextFieldObjectBased.this.skin.getImageLeft(ButtonState.DISABLED).getHeight());
		}
	}
	
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		a.add(this.textField);
		return a;
	}
	
	/**
	 * True once a value has been picked from the pop-up or a delegate has been set through
	 * setSelectiveDelegation.
	 */
	public boolean isItemSelected() {
		return this.selectableElement != null;
	}
	
	public void setVisibleContainer(VisibleContainer pane) {
		this.visibleContainer = pane;
	}
	
	public void requestFocusInWindowNow() {
		this.textField.requestFocusInWindow();
	}
	
	public Selectable getSelectDelegationComponent() {
		return null;
	}
	
}
