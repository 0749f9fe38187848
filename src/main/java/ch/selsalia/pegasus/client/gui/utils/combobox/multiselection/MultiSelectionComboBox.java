/*
 * A button-styled combo box that keeps a set of values as the children of a bound Node. It shows
 * them as one comma-joined text and lets the user edit them in a popup of check boxes, one per
 * child of the node looked up by the allNodes name. Pressing the button, or Up/Down while focused,
 * opens an MCInset in an InnerPopUp2. When the popup closes, the checked user objects go into
 * returnValues and item listeners are notified. popUpClosed then makes the bound node's children
 * match returnValues and rebuilds the label. A global AWT key listener drives the keyboard, and
 * the static width and inset read from attributes are shared by every instance.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.Skin3FieldButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.combobox.CustomScrollBarUI;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.CheckBoxRO;
import ch.selsalia.pegasus.client.gui.utils.popup.MouseConsumer;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public abstract class MultiSelectionComboBox extends Skin3FieldButton_NEW implements LafListener, ButtonListener, InnerPopUpListener2, AttributeListener, NodeListener, Validatable, Nodable, ItemSelectable, MouseConsumer {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Static, so every instance shares it; attributeChanged overwrites it, and it is the preferred
	 * width of the field.
	 */
	private static int			minimalWidth		= 0;

	/**
	 * Static horizontal padding used by Layout on each side of the value label.
	 */
	private static int			defaultInset;

	protected String			id;

	/**
	 * When true, the popup gets an extra "None" check box at the end, and the label can show None.
	 */
	private boolean				noneChooseable		= false;

	/**
	 * Non-null only while a popup is open; it guards buttonPressed against a second popup, and
	 * changeState and focusLost read it.
	 */
	private InnerPopUp2			popUp;

	protected TextLabel			valueLabel;

	/**
	 * Content of the most recently opened popup; it is not cleared on close, so arrow handlers use
	 * it only when popupState says opened.
	 */
	private MCInset				insert;

	/**
	 * The listener currently registered with the default Toolkit; registerKeyEvents replaces it
	 * each time.
	 */
	private AWTEventListener	listener;

	/**
	 * While true, createLabelText does nothing; popUpClosed sets it around ensureNode so per-child
	 * add and remove callbacks do not rebuild the label once per change.
	 */
	private boolean				isInit				= true;

	private static final int	POPUP_STATE_CLOSED	= 3;

	private static final int	POPUP_STATE_OPENED	= 5;

	private int					popupState			= POPUP_STATE_CLOSED;

	/**
	 * Last selection from the popup or selectAll; null after a cancel, in which case ensureNode
	 * leaves the node unchanged.
	 */
	protected Object[]			returnValues;

	/**
	 * Read when a popup is built, so it picks CheckBox or CheckBoxRO items for the next opening
	 * only.
	 */
	private boolean				isWritable			= true;

	/**
	 * Bound node; its children's values are the current selection and what the label shows.
	 */
	protected Node				node;

	protected String			allNodes;

	private boolean				noneSelected		= false;

	/**
	 * Turns a child value into its text in the field label; the result is cast to String.
	 */
	private Converter			itemViewConverterOverview;

	/**
	 * Turns a value into the title of its check box in the popup; the result is cast to String.
	 */
	private Converter			itemViewConverterList;

	/**
	 * Key for ComparatorRegistry; when null the label keeps node order and the popup sorts by
	 * title text.
	 */
	private Class				sorterClass;

	private List<ItemListener>	itemListeners;

	/**
	 * Order matters: the label must exist before lafAttributeChanged sets its font, and isInit is
	 * cleared only after the label is added. The first label text is built with no node, so it is
	 * empty unless None applies. The global key listener is registered here, before any focus.
	 */
	public MultiSelectionComboBox(String allNodes, Converter c, Converter cl, Class sorterClass) {
		super(DefaultSkins.ComboBoxTexture, true);
		this.sorterClass = sorterClass;
		this.allNodes = allNodes;
		this.itemViewConverterOverview = c;
		this.itemViewConverterList = cl;
		this.itemListeners = new ArrayList<ItemListener>();
		this.setLayout(new Layout());
		this.valueLabel = new TextLabel();
		this.addButtonListener(this);
		this.deactivateKeyListener();
		this.lafAttributeChanged("All attribues changed");
		this.attributeChanged("All attributes changed");
		this.add(this.valueLabel);
		this.isInit = false;
		this.createLabelText();
		this.registerKeyEvents();

	}

	/**
	 * Binds the node after base setup, so the label is rebuilt from the node's children.
	 */
	public MultiSelectionComboBox(Node node, String allNodes, Converter c, Converter cl, Class sorterClass) {
		this(allNodes, c, cl, sorterClass);
		this.setNode(node);
	}

	public void setWritable(boolean b) {
		this.isWritable = b;

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.valueLabel.setEnabled(isEnabled);
	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

	@Override
	public Node<?> getNode() {
		return this.node;
	}

	/**
	 * True for this button itself or for any component inside the currently built inset, found by
	 * walking the component's parents.
	 */
	@Override
	public boolean isInnerComponent(Component c) {
		if (c.equals(this)) {
			return true;
		}
		if (this.insert != null) {
			if (this.insert.isInnerComponent(c)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Restores the look by priority: focus, then hover, then up. While a popup is open,
	 * changeState turns any of these into FOCUS.
	 */
	@Override
	public void setValid() {
		if (this.hasFocus()) {
			this.changeState(ButtonState.STATE_SELECTED);
		} else if (this.isOver) {
			this.changeState(ButtonState.OVER);
		} else {
			this.changeState(ButtonState.UP);
		}
	}

	@Override
	public void setInvalid() {
		this.changeState(ButtonState.ERROR);
	}

	@Override
	public void setWarning() {
		this.changeState(ButtonState.ERROR);
	}

	/**
	 * Moves the node listener from the old node to the new one; a null node leaves the current
	 * label text as it is.
	 */
	@Override
	public void setNode(Node newNode) {
		if (this.node != null) {
			this.node.removeNodeListener(this);
		}
		this.node = newNode;
		if (this.node != null) {
			this.node.addNodeListener(this);
			this.createLabelText();
		}

	}

	@Override
	public void focusGained(FocusEvent e) {
		super.focusGained(e);
		this.registerKeyEvents();
	}

	/**
	 * While a popup is open, focus moves to its check boxes, so the key listener is kept for arrow
	 * keys to keep working.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		super.focusLost(e);
		if (this.popUp == null) {
			this.deregisterKeyEvents();
		}
	}

	/**
	 * With the popup closed this opens it as a click would; otherwise focus moves to the next
	 * check box.
	 */
	private void downPressed() {
		if (this.popupState == POPUP_STATE_CLOSED) {
			this.buttonPressed(this, 0, 0);
		} else {
			this.insert.selectLower();
		}
	}

	private void upPressed() {
		if (this.popupState == POPUP_STATE_CLOSED) {
			this.buttonPressed(this, 0, 0);
		} else {
			this.insert.selectUpper();
		}
	}

	private void enterPressed() {
		this.popUp.hidePopUp();
		this.requestFocusInWindow();
	}

	/**
	 * A Toolkit listener sees key events from every component in the application, so it acts only
	 * while this combo is in FOCUS or STATE_SELECTED. Up and Down are consumed; Enter is not, and
	 * only closes an open popup.
	 */
	private void registerKeyEvents() {
		// only one key listener may be registered at a time
		this.deregisterKeyEvents();
		this.listener = new AWTEventListener() {

			@Override
			public void eventDispatched(AWTEvent event) {
				if (event instanceof KeyEvent) {
					if ((MultiSelectionComboBox.this.state == ButtonState.FOCUS) || (MultiSelectionComboBox.this.state == ButtonState.STATE_SELECTED)) {
						KeyEvent ke = (KeyEvent) event;
						if (ke.getID() == KeyEvent.KEY_PRESSED) {
							if (ke.getKeyCode() == KeyEvent.VK_DOWN) {
								MultiSelectionComboBox.this.downPressed();
								ke.consume();
							} else if (ke.getKeyCode() == KeyEvent.VK_UP) {
								MultiSelectionComboBox.this.upPressed();
								ke.consume();
							} else if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
								if (MultiSelectionComboBox.this.popUp != null) {
									MultiSelectionComboBox.this.enterPressed();
								}
							}
						}
					}
				}
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(this.listener, AWTEvent.KEY_EVENT_MASK);
	}

	/**
	 * Toolkit ignores a null listener, so the first call from registerKeyEvents in the constructor
	 * does nothing.
	 */
	private void deregisterKeyEvents() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this.listener);
	}

	/**
	 * Width is the shared minimal width; height is that of the skin's left image in the current
	 * state.
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(MultiSelectionComboBox.minimalWidth, this.getSkin().getImageLeft(this.state).getHeight());
	}

	/**
	 * Whatever the attribute name, the font is rebuilt from the three default font attributes.
	 */
	@Override
	public void lafAttributeChanged(String att) {
		this.valueLabel.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
						LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type")));
	}

	/**
	 * Runs once thanks to isKilled. After valueLabel is nulled, createLabelText skips its work, so
	 * later node events do no harm to the label.
	 */
	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.node != null) {
			this.node.removeNodeListener(this);
		}
		if (this.popUp != null) {
			this.popUp.kill();
			this.popUp = null;
		}
		this.valueLabel.kill();
		this.valueLabel = null;
		this.deregisterKeyEvents();
	}

	/**
	 * create the long text to show in the Field, according to the selected
	 * items
	 */
	protected void createLabelText() {
		if (!this.isInit && (this.valueLabel != null)) {
			this.valueLabel.setText(this.createShownString(this.node));
			this.valueLabel.invalidate();
		}
	}

	/**
	 * A fresh MCInset is built on each opening from the current selectable node and bound node, so
	 * changes to either since the last opening appear.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (this.popUp == null) {
			this.popUp = InnerPopUp2.getInnerPopUp();
			this.popUp.setAttributes(null, false, false, "");
			this.insert = new MCInset(this.createSelectableList(), this.node, this.isWritable);
			this.popUp.setView(this.insert);
			this.popUp.showPopUp(2, 0, this.getWidth() - 4, -1, this, this, PopupType.COMBO);
			this.popupState = POPUP_STATE_OPENED;
		}

	}

	/**
	 * creates a new list of selectable items.
	 * 
	 * @return the {@code Node} registered under the name {@code allNodes}
	 */
	public Node<?> createSelectableList() {
		return NodeToolkit.getAffixNamed(this.allNodes);
	}

	/**
	 * While a popup is open, every requested state is replaced by FOCUS, so hover or exit events
	 * cannot change the look; ensureComponentState sets the real state afterwards.
	 */
	@Override
	protected void changeState(ButtonState newState) {
		if (this.popUp != null) {
			this.setState(ButtonState.FOCUS);
		} else {
			super.changeState(newState);
		}
	}

	/**
	 * Check, if a node with the given object exists in the given {@code Node}
	 * 
	 * @param dto
	 *            the Object to search for
	 * @param selected
	 *            the {@code Node} to search in
	 * @return {@code true} if the given {@code Object} is found in the given
	 *         {@code Node} or {@code false} otherwise
	 */
	public boolean isObjectSelected(Object dto, Node selected) {
		if (selected != null) {
			Iterator<Node> it = selected.getChilds();
			while (it.hasNext()) {
				Node n = it.next();
				if (n.getValue().equals(dto)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Puts every value of the selectable node into returnValues, sets None as selected when it is
	 * choosable, and notifies listeners. It then runs the close path, which syncs the bound node
	 * and the label. Example: selectable values A, B, C with bound children {A} give returnValues
	 * [A, B, C], and B and C are added.
	 */
	public void selectAll() {
		List<Object> objects = new ArrayList<Object>();
		Iterator<Node<?>> it = this.createSelectableList().getChilds();
		if (it.hasNext()) {
			while (it.hasNext()) {
				Node n = it.next();
				Object o = n.getValue();
				objects.add(o);
			}
		}
		if (this.noneChooseable) {
			this.noneSelected = true;
		}
		this.returnValues = objects.toArray();
		this.stateChanged(this.returnValues);
		this.popUpClosed(null);

	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		this.deregisterKeyEvents();
		Object[] selectedClasses = this.returnValues;
		this.isInit = true;
		this.ensureNode(selectedClasses);
		this.isInit = false;
		this.createLabelText();
		this.popUp = null;
		this.popupState = POPUP_STATE_CLOSED;
		this.ensureComponentState();
	}

	/**
	 * Focus wins over hover; DOWN is used only when hovered, unfocused and pressed.
	 */
	private void ensureComponentState() {
		if (!this.isOver) {
			if (this.hasFocus()) {
				this.setState(ButtonState.FOCUS);
			} else {
				this.setState(ButtonState.UP);
			}
		} else {
			if (this.hasFocus()) {
				this.setState(ButtonState.FOCUS);
			} else if (this.isDown) {
				this.setState(ButtonState.DOWN);
			} else {
				this.setState(ButtonState.OVER);
			}
		}

	}

	/**
	 * ensures the correct child-objects in the currently assigned node
	 * according to the selected objects
	 * 
	 * @param selectedEntries
	 *            the selected objects
	 */
	public void ensureNode(Object[] selectedEntries) {
		long currentID = System.currentTimeMillis();
		if (selectedEntries == null) {
			return;
		}

		for (int i = 0; i < selectedEntries.length; i++) {
			if (!this.hasNode4Object(selectedEntries[i])) {
				@SuppressWarnings("unchecked")
				Node<Object> l = INodeCreator.getDefaultImpl().getNode4DTO(selectedEntries[i], true, true);
				((Node) l).setValue(selectedEntries[i], 0);
				this.node.addChild(l, currentID);
			}
		}

		// Children are removed during this loop, hence the fail-safe iterator.
		Iterator<Node> it = this.node.getFailSafeChildIterator();
		while (it.hasNext()) {
			Node n = it.next();
			if (this.isNodeOrphan(selectedEntries, n.getValue())) {
				this.node.removeChild(n, currentID);

			}
		}

	}

	/**
	 * True when no selected entry equals the child's value; equals is called on the entries.
	 */
	private boolean isNodeOrphan(Object[] selectedEntries, Object searched) {
		for (Object o : selectedEntries) {
			if (o.equals(searched)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * checks, whether the current node has a child with the given Object
	 * 
	 * @param dto
	 *            the Object to search for
	 * @return {@code true} if a child with the given object exists, or
	 *         {@code false} otherwise
	 */
	private boolean hasNode4Object(Object dto) {
		Iterator<Node> it = this.node.getChilds();
		while (it.hasNext()) {
			Node d = it.next();
			if (d.getValue().equals(dto)) {
				return true;
			}
		}
		return false;
	}

	// NODE-LISTENER
	@Override
	public void childAdded(Node<?> source, Node<?> child) {
		if (source == this.node) {
			this.createLabelText();
		}
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
		if (source == this.node) {
			this.createLabelText();
		}
	}

	/**
	 * Left empty, so a changed value of the bound node does not rebuild the label.
	 */
	@Override
	public void valueChanged(Node<?> node) {
	}

	// ATTRIBUTE LISTENER -> minimum combo box width and default inset
	@Override
	public void attributeChanged(String attributeName) {
		MultiSelectionComboBox.minimalWidth = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"minimal_combo_width"));
		MultiSelectionComboBox.defaultInset = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"combobox_default_inset"));
	}

	/**
	 * Does nothing, so bulk additions do not rebuild the label.
	 */
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	// creates the text shown for the selected values
	protected String createShownString(Node ccL) {
		String t = "";
		if (ccL != null) {
			Iterator<Node> it = ccL.getChilds();
			ArrayList<String> list = new ArrayList<String>();
			while (it.hasNext()) {
				Node d = it.next();
				list.add((String) this.itemViewConverterOverview.convert(d.getValue(), d, new Object[] { null }));
			}

			if (this.sorterClass != null) {
				Collections.sort(list, ComparatorRegistry.getComparator(this.sorterClass));
			}
			for (String str : list) {
				t += str + ", ";

			}
			// The length check skips the cut when the text is empty.
			if (t.length() >= 2) {
				t = t.substring(0, t.length() - 2);
			}
		}
		if (this.isNoneChooseable() && this.isNoneSelected()) {
			if ("".equals(t)) {
				return WordsToolkit.toCapitalLetter(Words.None);
			}
			t += ", " + WordsToolkit.toCapitalLetter(Words.None);
		}
		return t;
	}

	/**
	 * Same joining for a plain list, with no node passed to the converter and no None handling;
	 * the list is always sorted with the sorterClass comparator.
	 */
	public String createShownString(List ccL) {
		String t = "";
		Iterator<CabinClassComplete> it = ccL.iterator();
		ArrayList<String> list = new ArrayList<String>();
		while (it.hasNext()) {
			Object d = it.next();
			list.add((String) this.itemViewConverterOverview.convert(d, null, new Object[] { null }));
		}
		Collections.sort(list, ComparatorRegistry.getComparator(this.sorterClass));
		for (String str : list) {
			t += str + ", ";

		}
		if (t.length() >= 2) {
			t = t.substring(0, t.length() - 2);
		}

		return t;
	}

	// inset to show in scrollpane
	private class MCInset extends PopUpInsert implements VisibleContainer {

		private static final long				serialVersionUID	= 1L;

		/**
		 * Alphabetical by title text; used when no sorterClass is given.
		 */
		private Comparator<TitledItem>			itemsComparator		= new Comparator<TitledItem>() {

																		@Override
																		public int compare(
																						TitledItem o1,
																						TitledItem o2) {
																			return o1.getTitle().getText().compareTo(o2.getTitle().getText());
																		}
																	};

		/**
		 * Display order, focus order for the arrow keys, and the order that getValues reads.
		 */
		private List<TitledItem>				childs				= new ArrayList<TitledItem>();

		private JScrollPane						scrollPane;

		private JPanel							viewPort;

		/**
		 * Preferred popup height is this fixed value whatever the item count; taller content
		 * scrolls.
		 */
		private int								minHeight			= 100;

		private int								hGap				= 16;

		private boolean							isWritable			= true;

		/**
		 * 
		 * @param allList
		 *            the all selectable items
		 * @param node
		 *            the selected items
		 * @param isWritables
		 *            whether to show checkBox type check boxes (isWritable) or
		 *            CheckBoxRO type check boxes (isReadOnly)
		 */
		public MCInset(Node allList, Node node, boolean isWritables) {
			this.isWritable = isWritables;
			this.setOpaque(false);
			this.setLayout(new MCSLayout());

			this.scrollPane = new JScrollPane();
			this.scrollPane.setBorder(BorderFactory.createEmptyBorder());

			this.scrollPane.getHorizontalScrollBar().setUI(new CustomScrollBarUI(SwingUtilities.HORIZONTAL));
			this.scrollPane.getVerticalScrollBar().setUI(new CustomScrollBarUI(SwingUtilities.VERTICAL));
			this.scrollPane.setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader()
							.getAttribute("inner_panel_background_color")));
			this.scrollPane.getHorizontalScrollBar().setBackground(this.scrollPane.getBackground());
			this.scrollPane.getVerticalScrollBar().setBackground(this.scrollPane.getBackground());

			this.viewPort = new JPanel();
			this.viewPort.setBackground(this.scrollPane.getBackground());
			this.viewPort.setLayout(new MCLayout());
			this.scrollPane.setViewportView(this.viewPort);
			this.add(this.scrollPane);
			this.generateContent(allList, node);
		}

		/**
		 * Always reads with OK_FOREGROUND, so the cancel branch of getValues is never taken here;
		 * the outer returnValues is replaced and listeners are notified.
		 */
		@Override
		public void popupClosed() {
			super.popupClosed();
			MultiSelectionComboBox.this.returnValues = this.getValues(PopupAction.OK_FOREGROUND);
			MultiSelectionComboBox.this.stateChanged(MultiSelectionComboBox.this.returnValues);
		}

		/**
		 * changes the selected Child to the one below the current one
		 */
		protected void selectLower() {
			boolean found = false;
			for (TitledItem<?> tic : this.childs) {
				if (tic.getElement().hasFocus()) {
					found = true;
				} else {
					if (found) {
						tic.getElement().requestFocusInWindow();
						return;
					}
				}
			}
		}

		/**
		 * changes the selected Child to the one above the current one
		 */
		protected void selectUpper() {
			boolean found = false;
			int count = 0;
			for (TitledItem<?> tic : this.childs) {
				if (tic.getElement().hasFocus()) {
					found = true;
					if (count > 0) {
						this.childs.get(count - 1).getElement().requestFocusInWindow();
						return;
					}
				}
				count++;
			}
		}

		/**
		 * 
		 * @param ccList
		 *            the {@code Node} with all available items
		 * @param selected
		 *            the {@code Node} with the selected items
		 */
		private void generateContent(Node ccList, Node selected) {
			if (ccList == null) {
				return;
			}

			Iterator<Node> it = ccList.getChilds();
			int count = 1;
			if (it.hasNext()) {
				while (it.hasNext()) {
					Node n = it.next();
					TitledItem<?> box = null;

					if (this.isWritable) {
						box = new TitledItem<CheckBox>(new CheckBox(), (String) MultiSelectionComboBox.this.itemViewConverterList.convert(n.getValue(),
										n, new Object[] {}), TitledItem.TitledItemOrientation.EAST);
						box.setVisibleContainer(this);
						box.setInnerGap(10);
						((CheckBox) box.getElement()).setUserObject(n.getValue());
						((CheckBox) box.getElement()).setChecked(MultiSelectionComboBox.this.isObjectSelected(n.getValue(), selected));
						box.setTitleShouldDelegateMouseEvents(true);
					} else {
						box = new TitledItem<CheckBoxRO>(new CheckBoxRO(), (String) MultiSelectionComboBox.this.itemViewConverterList.convert(n.getValue(),
										n, new Object[] {}), TitledItem.TitledItemOrientation.EAST);
						box.setVisibleContainer(this);
						box.setInnerGap(10);
						((CheckBoxRO) box.getElement()).setUserObject(n.getValue());
						((CheckBoxRO) box.getElement()).setChecked(MultiSelectionComboBox.this.isObjectSelected(n.getValue(), selected));
						box.setTitleShouldDelegateMouseEvents(true);
					}
					this.childs.add(box);
					this.viewPort.add(box);
				}
				if (MultiSelectionComboBox.this.sorterClass != null) {
					Collections.sort(this.childs, ComparatorRegistry.getComparator(MultiSelectionComboBox.this.sorterClass));
				} else {
					Collections.sort(this.childs, this.itemsComparator);
				}
			}
			if (MultiSelectionComboBox.this.isNoneChooseable()) {
				TitledItem<?> box = new TitledItem<CheckBox>(new CheckBox(), Words.None, TitledItem.TitledItemOrientation.EAST);
				box.setVisibleContainer(this);
				box.setInnerGap(10);
				((CheckBox) box.getElement()).setChecked(MultiSelectionComboBox.this.isNoneSelected());
				box.setTitleShouldDelegateMouseEvents(true);
				this.childs.add(box);
				this.viewPort.add(box);
				count++;
			}
		}

		/**
		 * @return an array with the selected Elements, according to the
		 *         type of check box{@code isWritable == true ? CheckBox : CheckBoxRO},
		 *         or {@code null} if cancelled
		 */
		@Override
		public Object[] getValues(PopupAction isOK) {
			boolean noneFound = false;
			if (isOK == PopupAction.CANCEL) {
				return null;
			}
			List<Object> l = new ArrayList<Object>();
			for (TitledItem<?> cc : this.childs) {
				if (cc.getElement() instanceof CheckBox) {
					if (((CheckBox) cc.getElement()).isChecked()) {
						if ((((CheckBox) cc.getElement()).getUserObject() == null) && cc.getTitle().getText().equals("None")) {
							noneFound = true;
						} else {
							Object object = ((CheckBox) cc.getElement()).getUserObject();
							l.add(object);
						}
					}
				} else if (cc.getElement() instanceof CheckBoxRO) {
					if (((CheckBoxRO) cc.getElement()).isChecked()) {
						Object object = ((CheckBoxRO) cc.getElement()).getUserObject();
						l.add(object);
					}
				}
			}
			if (noneFound && MultiSelectionComboBox.this.isNoneChooseable()) {
				MultiSelectionComboBox.this.setNoneSelected(true);
			} else {
				if (MultiSelectionComboBox.this.isNoneChooseable()) {
					MultiSelectionComboBox.this.setNoneSelected(false);
				}
			}
			return l.toArray();
		}

		/**
		 * Focuses the first item in sorted order; an empty list refuses focus.
		 */
		@Override
		public boolean tryToGrabFocus() {
			if (this.childs.isEmpty()) {
				return false;
			}
			this.childs.get(0).getElement().requestFocusInWindow();
			return true;
		}

		/**
		 * Stacks items downward from y = 5 at full width and preferred height. Preferred size adds
		 * 5 at top and bottom; for example three 20 px items give 70 high, as wide as the widest
		 * item.
		 */
		private class MCLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				int currentY = 5;
				for (TitledItem<?> t : MCInset.this.childs) {
					t.setLocation(0, currentY);
					t.setSize(parent.getWidth(), (int) t.getPreferredSize().getHeight());
					currentY += t.getHeight();
				}

			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				int currentY = 5;
				int maxWidth = 0;
				for (TitledItem<?> t : MCInset.this.childs) {
					currentY += t.getPreferredSize().getHeight();
					if (maxWidth < t.getPreferredSize().getWidth()) {
						maxWidth = (int) t.getPreferredSize().getWidth();
					}
				}
				currentY += 5;
				return new Dimension(maxWidth, currentY);
			}

		}

		/**
		 * The scroll pane fills the inset; preferred width comes from the content, height from
		 * minHeight.
		 */
		private class MCSLayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				MCInset.this.scrollPane.setLocation(0, 0);
				MCInset.this.scrollPane.setSize(parent.getWidth(), parent.getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				int w = (int) MCInset.this.viewPort.getPreferredSize().getWidth();
				int h = MCInset.this.minHeight;
				return new Dimension(w, h);
			}

		}

		/**
		 * True when this inset is the component or one of its ancestors; the final check covers
		 * the top of the chain.
		 */
		@Override
		public boolean isInnerComponent(Component c) {
			Component cc = c;
			while (cc.getParent() != null) {
				if (cc.equals(this)) {
					return true;
				}
				cc = cc.getParent();
			}
			if (cc.equals(this)) {
				return true;

			}
			return false;
		}

		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = new ArrayList<Component>();
			for (TitledItem<CheckBox> cc : this.childs) {
				components.add(cc.getElement());
			}
			return components;
		}

		@Override
		public boolean isClosableWithEnter() {
			return false;
		}

		/**
		 * Keeps a 40 px margin around the focused item. If its top minus 40 is above the visible
		 * area, it scrolls there. If its top plus 40 is past the visible bottom, it scrolls down
		 * by the overshoot plus 40. Example: scroll value 0, viewport 100 high, item at y 90: 130
		 * exceeds 100, so the value becomes 0 + 30 + 40 = 70.
		 */
		@Override
		public void scrollTo(Focusable f) {
			if (f instanceof Component) {
				int bottom = (int) (this.scrollPane.getVerticalScrollBar().getValue() + this.scrollPane.getViewport().getBounds().getHeight());
				Point p = SwingUtilities.convertPoint((Component) f, 0, 0, this.viewPort);
				int y = (int) (p.getY() - 40);
				if (y < this.scrollPane.getVerticalScrollBar().getValue()) {
					this.scrollPane.getVerticalScrollBar().setValue(y);
					return;
				}
				y = ((int) p.getY()) + 40;
				if (y > bottom) {
					int dif = y - bottom;
					dif += 40;
					dif = this.scrollPane.getVerticalScrollBar().getValue() + dif;
					this.scrollPane.getVerticalScrollBar().setValue(dif);
					return;
				}
			}
		}
	}

	@Override
	public void setPermanent(boolean isPermantent) {
	}

	public String getID() {
		return this.id;
	}

	public void setID(String id) {
		this.id = id;
	}

	/**
	 * May be null before any popup has closed or after a cancel.
	 */
	@Override
	public Object[] getSelectedObjects() {
		return this.returnValues;
	}

	@Override
	public void addItemListener(ItemListener l) {
		this.itemListeners.add(l);
	}

	@Override
	public void removeItemListener(ItemListener l) {
		this.itemListeners.remove(l);
	}

	/**
	 * The parameter is unused; each listener gets a SELECTED event whose item is this combo, so
	 * listeners read the values through getSelectedObjects.
	 */
	protected void stateChanged(Object[] returnValues) {
		for (ItemListener l : this.itemListeners) {
			l.itemStateChanged(new ItemEvent(this, 0, this, ItemEvent.SELECTED));
		}
	}

	/**
	 * Places the label after the left skin image plus the inset, centered vertically. Its width is
	 * the field minus both end images and two insets: for a 200 px field, a 10 px left image, a 20
	 * px right image and inset 4, x = 14 and the width is 162.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			MultiSelectionComboBox.this.valueLabel.setLocation(
							MultiSelectionComboBox.this.getSkin().getImageLeft(ButtonState.DISABLED).getWidth() + MultiSelectionComboBox.defaultInset,
							(int) ((parent.getHeight() - MultiSelectionComboBox.this.valueLabel.getPreferredSize().getHeight()) / 2.0));
			MultiSelectionComboBox.this.valueLabel.setSize(
							parent.getWidth() - (MultiSelectionComboBox.this.getSkin().getImageRight(ButtonState.DISABLED).getWidth()
											+ MultiSelectionComboBox.this.getSkin().getImageLeft(ButtonState.DISABLED).getWidth() + 2
											* MultiSelectionComboBox.defaultInset), (int) MultiSelectionComboBox.this.valueLabel.getPreferredSize()
											.getHeight());

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return new Dimension(MultiSelectionComboBox.minimalWidth, MultiSelectionComboBox.this.getSkin().getImageLeft(ButtonState.UP).getHeight());
		}

	}

	public boolean isNoneChooseable() {
		return this.noneChooseable;
	}

	/**
	 * Takes effect on the next popup opening and the next label rebuild.
	 */
	public void setNoneChooseable(boolean noneChooseable) {
		this.noneChooseable = noneChooseable;
	}

	public boolean isNoneSelected() {
		return this.noneSelected;
	}

	public void setNoneSelected(boolean noneSelected) {
		this.noneSelected = noneSelected;
	}

}
