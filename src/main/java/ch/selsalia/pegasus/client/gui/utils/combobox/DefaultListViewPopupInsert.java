/*
 * Shows the children of a Node as a scrollable list of hand-painted rows inside a popup, and hands
 * back the row the user picks. Each child becomes a PopupInsertElement in the shared elements
 * list. That list is sorted, painted row by row in viewPort, and its "over" flags are driven by
 * mouse moves and keyboard calls. On close, getValues returns the user object of the first row
 * marked over. The popup must be set through setInnerPopUp before painting or closing. Node
 * listener callbacks keep the rows in step with the node's children until kill detaches it.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.activators.ActivationAdapter;
import ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper.IconMapper;
import ch.selsalia.pegasus.client.gui.utils.combobox.utils.PopupInsertElement;
import ch.selsalia.pegasus.client.gui.utils.combobox.utils.PopupInsertsSorter;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The instance is its own listener for look-and-feel changes, for mouse events on viewPort, and
 * for child changes on the list node.
 */
public class DefaultListViewPopupInsert extends PopUpInsert implements LafListener, MouseMotionListener, MouseListener,
		NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Height of an element
	 */
	private int defaultEntryHeight = 25;

	/**
	 * The colors of the elements, based on LAF
	 */
	private Color okOverBackgroundColor;
	private Color defaultBackgroundColor;
	private Color notOkOverBackgroundColor;
	private Color stateWarningForeground;
	private Color halalWarningForeground;
	private Color okColor;
	private Color overOkColor;
	/**
	 * These initial values, and the one set for notOkOverBackgroundColor in the constructor, are
	 * overwritten when the constructor calls lafAttributeChanged.
	 */
	private Color deletedColor = Color.RED;
	private Color deactivatedColor = Color.LIGHT_GRAY;
	private Color warningColor = Color.ORANGE;
	private Font defaultFont;

	/** The converter to view an object with */
	private Converter viewConverter;

	/**
	 * Stays null until setInnerPopUp is called; both the viewPort paint code and closeIt
	 * dereference it.
	 */
	private InnerPopUp2 popup;
	private ScrollPane scrollPane;
	private JPanel viewPort;

	/**
	 * Counted by isInnerComponent as part of this popup, along with viewPort.
	 */
	private Component invoker;

	private IconMapper iconMapper;
	private IconMapper secondIconMapper;
	private AWTEventListener awtListener;
	private boolean isWithALL;
	/**
	 * Its children are loaded as rows in the constructor; this instance listens to it until kill.
	 */
	private Node listNode;
	
	/**
	 * A null comparator is allowed: every sort then falls back to the PopupInsertsSorter
	 * comparator from ComparatorRegistry.
	 */
	public DefaultListViewPopupInsert(Node n, Converter viewConverter, Component invoker, Comparator c) {
		this.notOkOverBackgroundColor = new Color(51, 51, 51, 50);
		this.viewConverter = viewConverter;
		this.invoker = invoker;
		sorter =c;
		listNode = n;
		scrollPane = new ScrollPane();
		// The panel draws every row itself; it has no child components, so ViewPortLayout only has
		// to report the total height.
		viewPort = new JPanel() {
			@Override
			public void paint(Graphics g) {
				Graphics2D g2 = (Graphics2D) g;
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setColor(popup.getExtensionColor());
				g2.fillRect(0, 0, getWidth(), getHeight());
				g2.setFont(defaultFont);
				int currentY = 0;
				// The list is re-sorted on each paint, unless ignoreSorting is set. Row index
				// times defaultEntryHeight is both where a row is drawn and how
				// highlightElement(int) maps a mouse y, so both always use the current order.
				Comparator sort = sorter;
				if (sort == null) {
					sort = ComparatorRegistry.getComparator(PopupInsertsSorter.class);
				}
				if (!ignoreSorting) {
					Collections.sort(elements, sort);
				}
				for (PopupInsertElement p : elements) {
					Color textColor = okColor;
					Color background = defaultBackgroundColor;
					// For OK rows, a hovered row gets okColor text on okOverBackgroundColor, and
					// an unhovered one gets overOkColor text. Every other listed state keeps its
					// own text color and uses notOkOverBackgroundColor only while hovered. The
					// default case keeps okColor on defaultBackgroundColor.
					switch (p.isActivated(activationAdapter)) {
					case DEACTIVATED:
					case CAN_NOT_CREATE_TRANSACTION:
						textColor = deactivatedColor;
						if (p.isOver()) {
							background = notOkOverBackgroundColor;
						} else {
							background = defaultBackgroundColor;
						}
						break;
					case FATAL:
						textColor = deletedColor;
						if (p.isOver()) {
							background = notOkOverBackgroundColor;
						} else {
							background = defaultBackgroundColor;
						}
						break;
					case OK:
						if (p.isOver()) {
							textColor = okColor;
							background = okOverBackgroundColor;
						} else {
							textColor = overOkColor;
							background = defaultBackgroundColor;
						}
						break;
					case ALLERGEN_WARNING:
						textColor = warningColor;
						if (p.isOver()) {
							background = notOkOverBackgroundColor;
						} else {
							background = defaultBackgroundColor;
						}
						break;
					case STATE_WARNING:
						textColor = stateWarningForeground;
						if (p.isOver()) {
							background = notOkOverBackgroundColor;
						} else {
							background = defaultBackgroundColor;
						}
						break;
					default:
						break;
					case HALAL_WARNING:
						textColor = halalWarningForeground;
						if (p.isOver()) {
							background = notOkOverBackgroundColor;
						} else {
							background = defaultBackgroundColor;
						}
						break;
					}
					if (background != null) {
						g2.setColor(background);
						g2.fillRect(0, currentY, getWidth(), defaultEntryHeight);
					}
					// Icons are right-aligned. The first mapper's skin goes 20 px from the right
					// edge, and the second is shifted another 20 px left. The text width shrinks
					// to match: on a 200 px row with both icons, they sit at x=180 and x=160, and
					// text is limited to 200-(10+40)=150 px.
					int space4Skin = 0;
					Skin1Field skin = p.getPaintingSkin(iconMapper);
					if (skin != null) {
						skin.paint(g2, getWidth() - 20, currentY + 3, Button.ButtonState.UP);
						space4Skin += 20;
					}
					skin = p.getPaintingSkin(secondIconMapper);
					if (skin != null) {
						skin.paint(g2, getWidth() - 20 - space4Skin, currentY + 3, Button.ButtonState.UP);
						space4Skin += 20;
					}
					g2.setColor(textColor);
					g2.drawString(p.getDisplayString(getWidth() - (10+space4Skin), getFont(), this), 5,
							currentY + ((defaultEntryHeight + g2.getFont().getSize()) / 2));
					currentY += defaultEntryHeight;
				}
			}
		};
		// Runs before the scroll pane colors are applied below, since those read
		// defaultBackgroundColor.
		lafAttributeChanged("All attribues changed");
		viewPort.setOpaque(false);
		viewPort.addMouseMotionListener(this);
		viewPort.addMouseListener(this);
		setOpaque(false);
		scrollPane.setViewportView(viewPort);
		// ViewPortLayout reports the content height, which the scroll pane needs in order to
		// scroll.
		viewPort.setLayout(new ViewPortLayout());
		scrollPane.setBackground(defaultBackgroundColor);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.getHorizontalScrollBar().setBackground(defaultBackgroundColor);
		scrollPane.getVerticalScrollBar().setBackground(defaultBackgroundColor);
		// Loads the existing children first and only then listens for later additions; childAdded
		// also skips children already listed.
		if (listNode != null) {
			setList(listNode.getChilds());
			listNode.addNodeListener(this);
		}
		setLayout(new Layout());
		add(scrollPane);
	}

	public boolean isSwingOnly() {
		return true;
	}

	/**
	 * Checked at each of the three sort points (paint, setList, childAdded). The constructor's
	 * setList runs before any setter, so the initial list is sorted unless sorter is null-safe
	 * sorting is skipped later.
	 */
	private boolean ignoreSorting;

	public void setIgnoreSorting(boolean ignoreSorting) {
		this.ignoreSorting = ignoreSorting;
	}

	private boolean alwaysSelected = false;

	public void setAlwaysSelected(boolean b) {
		this.alwaysSelected = b;
	}

	public DefaultListViewPopupInsert(Node n, Converter viewConverter, Component invoker) {
		this(n, viewConverter, invoker, null);
	}

	public ActivationAdapter getActivationAdapter() {
		return activationAdapter;
	}

	public void setActivationAdapter(ActivationAdapter activationAdapter) {
		this.activationAdapter = activationAdapter;
	}

	public boolean isWithALL() {
		return isWithALL;
	}

	public void setWithALL(boolean isWithALL) {
		this.isWithALL = isWithALL;
	}

	public void setIconMapper(IconMapper mapper) {
		this.iconMapper = mapper;
	}
	
	public void setSecondIconMapper(IconMapper mapper) {
		this.secondIconMapper = mapper;
	}
	
	/**
	 * The isKilled guard makes a second call a no-op. viewPort is nulled here, which is how
	 * childAdded later recognises a killed instance.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (listNode != null) {
			listNode.removeNodeListener(this);
		}
		remove(scrollPane);
		elements.clear();
		viewPort = null;
		scrollPane = null;
		viewPort = null;
	}

	public int getDefaultEntryHeight() {
		return defaultEntryHeight;
	}

	/**
	 * Escape hides the popup without values. Otherwise the popup is hidden with the OK_FOREGROUND
	 * values, which are the user object of the highlighted row.
	 */
	public void closeIt(boolean escape) {
		if (escape) {
			this.popup.hidePopUp();
		}
		else if (escape) {
			this.popup.hidePopUp(getValues(PopupAction.CANCEL));
		} else {
			this.popup.hidePopUp(getValues(PopupAction.OK_FOREGROUND));
		}
	}

	/**
	 * Matches case-insensitively against each row's text, in the current list order, and
	 * highlights and scrolls to the first hit only. An empty prefix matches the first row; no
	 * match leaves the highlight unchanged.
	 */
	public void tryToSelectItemStartsWith(String t) {
		for (PopupInsertElement element : this.elements) {
			if (element.getText().toLowerCase().startsWith(t.toLowerCase())) {
				highlightElement(element);
				return;
			}
		}
	}

	public void createSelectionEvent() {
		selectItemAndClose();
	}

	/**
	 * Compares by identity. When nothing matches, every row is un-highlighted, but
	 * currentSelectedItem keeps its previous reference.
	 */
	public void selectCurrentSelection(Object userObject) {
		for (PopupInsertElement e : elements) {
			e.setOver((e.getUserObject() == userObject));
			if (e.isOver()) {
				this.currentSelectedItem = e;
			}
		}
		viewPort.repaint(32);
	}

	/**
	 * Computes the row's top as index times row height and scrolls only when the row is partly
	 * outside the visible band; in both cases the row ends up at the top. Example: for row 6,
	 * cy=150; with view position 0 and a visible height of 100, 150+25>100, so the scrollbar is
	 * set to 150.
	 */
	protected void checkScollNeedance() {
		int cy = elements.indexOf(currentSelectedItem);
		cy *= defaultEntryHeight;
		int sy = (int) scrollPane.getViewport().getViewPosition().getY();
		int sh = (int) scrollPane.getViewport().getVisibleRect().getHeight();
		if (cy < sy) {
			// need a scroll
			scrollPane.getVerticalScrollBar().setValue(cy);
		} else if (cy + defaultEntryHeight > (sy + sh)) {
			scrollPane.getVerticalScrollBar().setValue(cy);
		}
	}

	/**
	 * With no selection yet, highlights the first row. At the last row the selection stays put, so
	 * repeated presses do not wrap.
	 */
	private void doSelectLower() {
		if (currentSelectedItem == null) {
			if (elements.size() > 0) {
				elements.get(0).setOver(true);
				currentSelectedItem = elements.get(0);
			}
		} else {
			int i = elements.indexOf(currentSelectedItem);
			if (i < elements.size() - 1) {
				currentSelectedItem.setOver(false);
				currentSelectedItem = elements.get(++i);
				currentSelectedItem.setOver(true);
			}
		}
		checkScollNeedance();
		viewPort.repaint(32);
	}

	public void selectLowerItem() {
		doSelectLower();
	}

	public void selectUpperItem() {
		doSelectUpper();
	}

	/**
	 * With no selection yet, this also starts at the first row rather than the last. At row 0 it
	 * stays put.
	 */
	private void doSelectUpper() {
		if (currentSelectedItem == null) {
			if (elements.size() > 0) {
				currentSelectedItem = elements.get(0);
				currentSelectedItem.setOver(true);
			}
		} else {
			int i = elements.indexOf(currentSelectedItem);
			if (i > 0) {
				currentSelectedItem.setOver(false);
				currentSelectedItem = elements.get(--i);
				currentSelectedItem.setOver(true);
			}
		}
		checkScollNeedance();
		viewPort.repaint(32);
	}

	/**
	 * Appends to the current rows without clearing them, then sorts once after all are added. A
	 * null node from the iterator becomes the "All" row.
	 */
	public void setList(Iterator<Node> it) {
		while (it.hasNext()) {
			Node n = it.next();
			addItem(n);
		}
		Comparator sort = sorter;
		if (sort == null) {
			sort = ComparatorRegistry.getComparator(PopupInsertsSorter.class);
		}
		if (!ignoreSorting) {
			Collections.sort(elements, sort);
		}
		invalidate();
		validate();
	}

	public void setSorter(Comparator so) {
		sorter = so;
	}

	private Comparator sorter;

	/**
	 * A null node gives a row labelled Words.All. Otherwise the label is the converter's result
	 * for the node's value of the converter's parameter class, cast to String, so the converter
	 * must return a String.
	 */
	private void addItem(Node n) {
		if (n == null) {
			PopupInsertElement element = new PopupInsertElement(n, Words.All);
			elements.add(element);
		} else {
			PopupInsertElement element = new PopupInsertElement(n, (String) viewConverter.convert(n.getValue(viewConverter.getParameterClass()), n));
			elements.add(element);
		}
	}

	/**
	 * Removes through the iterator so the list can shrink while being walked. Matching is by
	 * identity. If the removed row was the selection, the selection moves to the first remaining
	 * row.
	 */
	private void removeItem(Node n) {
		for (Iterator<PopupInsertElement> it = elements.iterator(); it.hasNext();) {
			PopupInsertElement e = it.next();
			if (e.getUserObject() == n) {
				it.remove();
				if (e == currentSelectedItem) {
					ensureFirstSelection();
				}
			}
		}
	}

	/** @see PopUpInsert#getValues(PopupAction) */
	@Override
	public Object[] getValues(PopupAction isOK) {
		// Cancel always yields null. Otherwise the result is a one-element array holding the first
		// hovered row's user object, or null when no row is hovered.
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		for (PopupInsertElement e : elements) {
			if (e.isOver()) {
				Object[] o = new Object[1];
				o[0] = e.getUserObject();
				return o;
			}
		}
		return null;
	}

	/** @see PopUpInsert#isInnerComponent(java.awt.Component) */
	@Override
	public boolean isInnerComponent(Component c) {
		// Only the invoker and the row panel count; the scroll pane and its scrollbars are not
		// listed.
		if (c == this.invoker) {
			return true;
		}
		if (c == viewPort) {
			return true;
		}
		return false;
	}

	/**
	 * Shared by painting, both layouts, selection and the node callbacks. Its order is the
	 * on-screen order.
	 */
	private List<PopupInsertElement> elements = new ArrayList<PopupInsertElement>();

	/** @see PopUpInsert#setInnerPopUp(InnerPopUp2) */
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		this.popup = ip;
	}

	/** @see PopUpInsert#tryToGrabFocus() */
	@Override
	public boolean tryToGrabFocus() {
		// Always declines focus.
		return false;
	}

	/**
	 * Lets the scroll pane fill this panel. The preferred height is capped at 100 px, which is
	 * four 25 px rows: 3 rows ask for 75, and 6 rows ask for 150, which is capped to 100.
	 */
	private class Layout extends DefaultLayout {

		/** @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java.awt.Container) */
		@Override
		public void layoutContainer(Container parent) {
			scrollPane.setLocation(0, 0);
			scrollPane.setSize(parent.getWidth(), parent.getHeight());
		}

		/** @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container) */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = elements.size() * defaultEntryHeight;
			if (h > 100) {
				h = 100;
			}
			return new Dimension(20, h);
		}

	}

	/**
	 * Places nothing. It only reports the full content height, for example 10 rows × 25 = 250 px,
	 * which the scroll pane scrolls through.
	 */
	private class ViewPortLayout extends DefaultLayout {

		/** @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(java.awt.Container) */
		@Override
		public void layoutContainer(Container parent) {
			// Does Nothing
		}

		/** @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container) */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = elements.size() * defaultEntryHeight;
			return new Dimension(0, h);
		}

	}

	/** @see ch.selsalia.pegasus.client.laf.LafListener#lafAttributeChanged(java.lang.String) */
	@Override
	public void lafAttributeChanged(String att) {
		// Reloads every color and the font from LafLoader, whatever attribute name is passed.
		okColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("combobox.popup.foreground.ok.color"));
		deactivatedColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_disabled_color"));
		warningColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("combobox.popup.foreground.warning.color"));
		deletedColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("combobox.popup.foreground.fatal.color"));
		stateWarningForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_state_waring_string_color"));
		halalWarningForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_halal_waring_string_color"));
		overOkColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("combobox.popup.foreground.selected.ok.color"));
		notOkOverBackgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"combobox.popup.background.selected.notok.color"));
		okOverBackgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("combobox.popup.background.selected.ok.color"));
		defaultBackgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color"));
		defaultFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("comboBox_popUpList_font_size"), LafLoader.getLafLoader().getAttribute("comboBox_popUpList_font_type"));

	}

	/** @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent) */
	@Override
	public void mouseDragged(MouseEvent e) {
	}

	/** @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent) */
	@Override
	public void mouseMoved(MouseEvent e) {
		// Hovering moves the highlight, so the mouse and the keyboard share the same selection.
		highlightElement(e.getY());
	}

	/**
	 * Maps y to a row index by integer division: y=60 with 25 px rows gives index 2, the third
	 * row. A y below the last row clears every highlight but leaves currentSelectedItem unchanged.
	 */
	private void highlightElement(int y) {
		int a = y / defaultEntryHeight;
		int i = 0;
		for (PopupInsertElement e : elements) {
			e.setOver(a == i);
			if (e.isOver()) {
				this.currentSelectedItem = e;
			}
			i++;
		}
		viewPort.repaint(32);
	}

	/**
	 * Besides highlighting the row, this scrolls so the row is at the top. For example, row 3 sets
	 * the scrollbar to 75.
	 */
	private void highlightElement(PopupInsertElement element) {
		int count = 0;
		for (PopupInsertElement e : elements) {
			if (e == element) {
				this.currentSelectedItem = e;
				e.setOver(true);
				int h = defaultEntryHeight * count;
				scrollPane.getVerticalScrollBar().setValue(h);
			} else {
				e.setOver(false);
			}
			count++;
		}
		viewPort.repaint(32);
	}
	
	@Override
	public List<Component> getFocusComponents() {
		// Returns null rather than an empty list.
		return null;
	}

	private ActivationAdapter activationAdapter;
	/**
	 * Updated by each highlight path. It is read for scrolling and for keyboard stepping, while
	 * getValues reads the over flags instead.
	 */
	private PopupInsertElement currentSelectedItem;

	/**
	 * Always closes as a confirmation, never as an escape.
	 */
	private void selectItemAndClose() {
		closeIt(false);

	}

	/** @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent) */
	@Override
	public void mouseClicked(MouseEvent e) {
	}

	/** @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent) */
	@Override
	public void mouseEntered(MouseEvent e) {
	}

	/** @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent) */
	@Override
	public void mouseExited(MouseEvent e) {
	}

	/** @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent) */
	@Override
	public void mousePressed(MouseEvent e) {
	}

	/** @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent) */
	@Override
	public void mouseReleased(MouseEvent e) {
		// The highlight is recomputed at the release point before closing, so a release below the
		// last row closes with no row hovered and therefore null values.
		highlightElement(e.getY());
		selectItemAndClose();
	}

	/** @see ch.selsalia.pegasus.client.node.impls.NodeListener#childAdded(ch.selsalia.pegasus.client.node.impls.Node, ch.selsalia.pegasus.client.node.impls.Node) */
	public void childAdded(Node<?> source, Node<?> child) {
		for (PopupInsertElement e : elements) {
			// Skips children already listed; equals is called on the child, as the "All" row has
			// no user object.
			if (child.equals(e.getUserObject())) {
				return;
			}
		}
		// After adding, the rows are re-sorted and the highlight is reset to the first row, which
		// drops any earlier highlight.
		addItem(child);
		Comparator sort = sorter;
		if (sort == null) {
			sort = ComparatorRegistry.getComparator(PopupInsertsSorter.class);
		}
		if (!ignoreSorting) {
			Collections.sort(elements, sort);
		}
		ensureFirstSelection();
		// After kill, viewPort is null, so the first later addition detaches this listener from
		// the node that fired it.
		if (viewPort != null) {
			viewPort.revalidate();
			viewPort.validate();
			viewPort.repaint(32);
		} else {
			source.removeNodeListener(this);
		}
	}

	/**
	 * Clears every highlight and marks row 0. On an empty list, nothing is marked and
	 * currentSelectedItem keeps its old reference.
	 */
	private void ensureFirstSelection() {
		for (PopupInsertElement e : elements) {
			e.setOver(false);
		}
		if (elements.size() > 0) {
			elements.get(0).setOver(true);
			currentSelectedItem = elements.get(0);
		}
	}

	/** @see ch.selsalia.pegasus.client.node.impls.NodeListener#childRemoved(ch.selsalia.pegasus.client.node.impls.Node, ch.selsalia.pegasus.client.node.impls.Node) */
	public void childRemoved(Node<?> source, Node<?> child) {
		// Unlike childAdded, removal does not re-sort or detach after kill; it only repaints while
		// viewPort still exists.
		removeItem(child);
		if (viewPort != null) {
			viewPort.revalidate();
			viewPort.validate();
			viewPort.repaint(32);
		}

	}

	/** @see ch.selsalia.pegasus.client.node.impls.NodeListener#childrenAdded(ch.selsalia.pegasus.client.node.impls.Node, ch.selsalia.pegasus.client.node.impls.Node[]) */
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
	}

	/** @see ch.selsalia.pegasus.client.node.impls.NodeListener#valueChanged(ch.selsalia.pegasus.client.node.impls.Node) */
	public void valueChanged(Node<?> node) {
	}

	/**
	 * Always returns false, so Enter does not close this popup.
	 */
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
}
