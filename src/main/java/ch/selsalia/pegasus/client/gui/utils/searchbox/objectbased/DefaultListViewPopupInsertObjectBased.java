/*
 * Shows the objects of a FlexList as a scrollable popup list of painted rows, and hands the
 * highlighted row's object back to the InnerPopUp2 when the list closes. The constructor wraps
 * each object from the FlexList in a PopupInsertElement, labelled through the view converter, and
 * sorts them. Afterwards the FlexList's add and remove callbacks keep the entries in step with it.
 * Keyboard calls from the owning component, mouse movement and prefix typing all move one
 * highlight, held both as currentSelectedItem and as each element's over flag. setInnerPopUp must
 * be called before the list is painted or closed, because paint and closeIt read popup.
 */
package ch.selsalia.pegasus.client.gui.utils.searchbox.objectbased;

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
import ch.selsalia.pegasus.client.util.FlexList;
import ch.selsalia.pegasus.client.util.FlexListListener;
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

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;

public class DefaultListViewPopupInsertObjectBased extends PopUpInsert implements LafListener, MouseMotionListener, MouseListener,
		FlexListListener {
	
	private static final long serialVersionUID = 1L;
	
	private List<PopupInsertElement> elements = new ArrayList<PopupInsertElement>();
	private ScrollPane scrollPane;
	private JPanel viewPort;
	
	// laf properties
	private int defaultEntryHeight = 25;
	/**
	 * The constructor calls lafAttributeChanged, which reloads every color below and the font, so
	 * these initial values are replaced before the first paint.
	 */
	private Color okOverBackgroundColor;
	private Color defaultBackgroundColor;
	private Color notOkOverBackgroundColor = new Color(51, 51, 51, 50);
	
	private Color okColor;
	private Color overOkColor;
	private Color deletedColor = Color.red;
	private Color deactivatedColor = Color.lightGray;
	private Color warningColor = Color.orange;
	private Color halalWarningForeground;

	private Font defaultFont;
	private Converter viewConverter;
	private InnerPopUp2 popup;
	private Component invoker;
	private IconMapper iconMapper;
	private AWTEventListener awtListener;
	private boolean isWithALL;
	private boolean alwaysSelected = false;
	private Comparator<PopupInsertElement> sorter;
	private FlexList listNode;
	private ActivationAdapter activationAdapter;
	
	/**
	 * The highlighted entry, or null until something is highlighted; the highlight and select
	 * methods keep it matching the element whose over flag is set.
	 */
	private PopupInsertElement currentSelectedItem;
	
	/**
	 * Registers with the FlexList first, so later additions and removals reach elementAdded and
	 * elementRemoved.
	 */
	public DefaultListViewPopupInsertObjectBased(FlexList n, Converter viewConverter, Component invoker, Comparator c) {
		this.viewConverter = viewConverter;
		this.invoker = invoker;
		this.sorter = c;
		this.listNode = n;
		listNode.addFlexListener(this);
		
		scrollPane = new ScrollPane();
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		
		viewPort = new JPanel() {
			
			@Override
			public void paint(Graphics g) {
				// Rows are drawn top to bottom at index * defaultEntryHeight, the same mapping
				// highlightElement(int) uses to find the row under the pointer.
				Graphics2D g2 = (Graphics2D) g;
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setColor(popup.getExtensionColor());
				g2.fillRect(0, 0, getWidth(), getHeight());
				
				g2.setFont(defaultFont);
				
				int currentY = 0;
				for (PopupInsertElement p : elements) {
					Color textColor = okColor;
					Color background = null;
					// Disabled, fatal and warning rows get their own text color and show
					// notOkOverBackgroundColor on hover; only OK rows use okOverBackgroundColor,
					// and they switch their text between okColor and overOkColor.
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
						case HALAL_WARNING:
							textColor = halalWarningForeground;
							if (p.isOver()) {
								background = notOkOverBackgroundColor;
							} else {
								background = defaultBackgroundColor;
							}
							break;
					}
					// A state the switch does not handle leaves background null, so that row is
					// not filled.
					if (background != null) {
						g2.setColor(background);
						g2.fillRect(0, currentY, getWidth(), defaultEntryHeight);
					}
					
					int space4Skin = 0;
					
					// An icon skin is drawn at the right edge, and 20 pixels are reserved so the
					// text is shortened to fit beside it.
					Skin1Field skin = p.getPaintingSkin(iconMapper);
					if (skin != null) {
						skin.paint(g2, getWidth() - 20, currentY + 3, Button.ButtonState.UP);
						space4Skin = 20;
					}
					g2.setColor(textColor);
					// The baseline is centred in the row: with height 25 and font size 13 it lands
					// at currentY + 19.
					g2.drawString(p.getDisplayString(getWidth() - (10 + space4Skin), getFont(), this), 5, currentY
							+ (defaultEntryHeight + g2.getFont().getSize()) / 2);
					currentY += defaultEntryHeight;
				}
			}
		};
		// Colors must be loaded here, because the scroll pane backgrounds set below use
		// defaultBackgroundColor.
		lafAttributeChanged("All attribues changed");
		viewPort.setOpaque(false);
		viewPort.addMouseMotionListener(this);
		viewPort.addMouseListener(this);
		setOpaque(false);
		
		scrollPane.setViewportView(viewPort);
		viewPort.setLayout(new ViewPortLayout());
		
		scrollPane.setBackground(defaultBackgroundColor);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.getHorizontalScrollBar().setBackground(defaultBackgroundColor);
		scrollPane.getVerticalScrollBar().setBackground(defaultBackgroundColor);
		
		// Runs after viewPort exists, since setList validates it.
		setList(listNode.iterator());
		setLayout(new Layout());
		add(scrollPane);
		
	}
	
	public void setAlwaysSelected(boolean b) {
		alwaysSelected = b;
	}
	
	public DefaultListViewPopupInsertObjectBased(FlexList n, Converter viewConverter, Component invoker) {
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
		iconMapper = mapper;
	}
	
	/**
	 * Does nothing on a second call. It unregisters from the FlexList so no more callbacks arrive,
	 * then drops the components; after this, viewPort and scrollPane are null, so the selection
	 * and scrolling methods must not run.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		listNode.removeFlexListener(this);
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
	 * Escape hides the popup without a value; otherwise the highlighted object, or null if none is
	 * highlighted, is passed through getValues.
	 */
	public void closeIt(boolean escape) {
		if (escape) {
			popup.hidePopUp();
		} else {
			popup.hidePopUp(getValues(PopupAction.OK_FOREGROUND));
		}
	}
	
	// called from above if someone typed something
	public void tryToSelectItemStartsWith(String t) {
		// Case-insensitive prefix match; the first match in sorted order wins and is scrolled to
		// the top. An empty string matches the first entry, and no match leaves the highlight
		// unchanged.
		for (PopupInsertElement elemnt : elements) {
			if (elemnt.getText().toLowerCase().startsWith(t.toLowerCase())) {
				highlightElement(elemnt);
				return;
			}
		}
	}
	
	// called from above if someone hit the enter-key, and close the popup
	public void createSelectionEvent() {
		selectItemAndClose();
	}
	
	/**
	 * Matches by reference (==), not equals, and does not scroll; if nothing matches, every over
	 * flag is cleared but currentSelectedItem keeps its old value.
	 */
	public void selectCurrentSelection(Object userObject) {
		for (PopupInsertElement e : elements) {
			e.setOver(e.getUserObject() == userObject);
			if (e.isOver()) {
				currentSelectedItem = e;
			}
		}
		viewPort.repaint(16 * 2);
	}
	
	/**
	 * cy is the top of the selected row; if the row starts above the view or ends below it, the
	 * row is scrolled to the top. Example: row 6 at height 25 gives cy = 150; with the view at 0
	 * and 100 pixels visible, 175 > 100, so the scroll value becomes 150.
	 */
	protected void checkScollNeedance() {
		
		int cy = elements.indexOf(currentSelectedItem);
		cy = cy * defaultEntryHeight;
		
		int sy = ((int) scrollPane.getViewport().getViewPosition().getY());
		int sh = (int) scrollPane.getViewport().getVisibleRect().getHeight();
		if (cy < sy) {
			scrollPane.getVerticalScrollBar().setValue(cy);
		} else if (cy + defaultEntryHeight > (sy + sh)) {
			scrollPane.getVerticalScrollBar().setValue(cy);
		}
	}
	
	/**
	 * With nothing highlighted it starts at the first entry; at the last entry it stays put.
	 */
	private void doSelectLower() {
		if (this.currentSelectedItem == null) {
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
		viewPort.repaint(16 * 2);
	}
	
	public void selectLowerItem() {
		doSelectLower();
	}
	
	public void selectUpperItem() {
		doSelectUpper();
	}
	
	/**
	 * With nothing highlighted it also starts at the first entry, not the last; at the first entry
	 * it stays put.
	 */
	private void doSelectUpper() {
		if (this.currentSelectedItem == null) {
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
		viewPort.repaint(16 * 2);
	}
	
	/**
	 * Appends to the current entries without clearing them. A comparator is taken from
	 * ComparatorRegistry only if none was given, and sorting happens only here.
	 */
	public void setList(Iterator<Object> it) {
		while (it.hasNext()) {
			Object n = it.next();
			addItem(n);
		}
		if (sorter == null) {
			sorter = ComparatorRegistry.getComparator(PopupInsertsSorter.class);
		}
		Collections.sort(elements, sorter);
		viewPort.invalidate();
		viewPort.validate();
	}
	
	/**
	 * Only takes effect on later setList calls; existing entries are not re-sorted.
	 */
	public void setSorter(Comparator so) {
		sorter = so;
	}
	
	/**
	 * A null object becomes the entry labelled Words.All; any other object is labelled with the
	 * converter's result, cast to String.
	 */
	private void addItem(Object n) {
		if (n == null) {
			PopupInsertElement element = new PopupInsertElement(n, Words.All);
			elements.add(element);
		} else {
			PopupInsertElement element = new PopupInsertElement(n, (String) viewConverter.convert(n, null));
			elements.add(element);
		}
	}
	
	/**
	 * Matches by reference and removes every entry holding that object, duplicates included.
	 */
	private void removeItem(Object n) {
		Iterator<PopupInsertElement> it = elements.iterator();
		while (it.hasNext()) {
			PopupInsertElement e = it.next();
			if (e.getUserObject() == n) {
				it.remove();
			}
		}
	}
	
	@Override
	public Object[] getValues(PopupAction isOK) {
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
	
	@Override
	public boolean isInnerComponent(Component c) {
		if (c == invoker) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		this.popup = ip;
		
	}
	
	@Override
	public boolean tryToGrabFocus() {
		return false;
	}
	
	/**
	 * The scroll pane fills the popup. The preferred height is rows * height, capped at 100: 3
	 * rows give 75, and 6 rows give 150, cut to 100.
	 */
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {

			scrollPane.setLocation(0, 0);
			scrollPane.setSize(parent.getWidth(), parent.getHeight());

		}
		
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
	 * Places no children because rows are painted directly. The preferred height covers every row,
	 * which gives the scroll pane its scroll range.
	 */
	private class ViewPortLayout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {

		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = elements.size() * defaultEntryHeight;
			return new Dimension(0, h);
		}
		
	}
	
	@Override
	public void lafAttributeChanged(String att) {
		okColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("combobox.popup.foreground.ok.color"));
		deactivatedColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_disabled_color"));
		warningColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("combobox.popup.foreground.warning.color"));
		deletedColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("combobox.popup.foreground.fatal.color"));
		halalWarningForeground = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_halal_waring_string_color"));
		overOkColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"combobox.popup.foreground.selected.ok.color"));
		notOkOverBackgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"combobox.popup.background.selected.notok.color"));
		okOverBackgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
				"combobox.popup.background.selected.ok.color"));
		
		defaultBackgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color"));
		defaultFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader()
				.getAttribute("comboBox_popUpList_font_size"), LafLoader.getLafLoader().getAttribute("comboBox_popUpList_font_type"));
	}
	
	@Override
	public void mouseDragged(MouseEvent e) {

	}
	
	@Override
	public void mouseMoved(MouseEvent e) {
		highlightElement(e.getY());
	}
	
	/**
	 * y is in viewPort coordinates, so scrolling is already included. Below the last row no entry
	 * is marked over, and closing then returns null.
	 */
	private void highlightElement(int y) {
		int a = y / defaultEntryHeight;
		int i = 0;
		for (PopupInsertElement e : elements) {
			e.setOver(a == i);
			if (e.isOver()) {
				currentSelectedItem = e;
			}
			i++;
		}
		viewPort.repaint(16 * 2);
	}
	
	/**
	 * Scrolls so that the chosen row sits at the top of the view.
	 */
	private void highlightElement(PopupInsertElement element) {
		int count = 0;
		for (PopupInsertElement e : elements) {
			if (e == element) {
				currentSelectedItem = e;
				e.setOver(true);
				int h = defaultEntryHeight * count;
				scrollPane.getVerticalScrollBar().setValue(h);
			} else {
				e.setOver(false);
			}
			count++;
		}
		viewPort.repaint(16 * 2);
	}
	
	private void selectItemAndClose() {
		closeIt(false);
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {

	}
	
	@Override
	public void mouseEntered(MouseEvent e) {

	}
	
	@Override
	public void mouseExited(MouseEvent e) {

	}
	
	@Override
	public void mousePressed(MouseEvent e) {

	}
	
	/**
	 * Releasing the mouse highlights the row under the pointer and closes with its object.
	 */
	@Override
	public void mouseReleased(MouseEvent e) {
		highlightElement(e.getY());
		selectItemAndClose();
	}
	
	@Override
	public List<Component> getFocusComponents() {
		return null;
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	@Override
	public void elementAdded(Object o) {
		if (this.isKilled()) {
			return;
		}
		addItem(o);
		viewPort.revalidate();
		repaint(16 * 2);
	}
	
	@Override
	public void elementRemoved(Object o) {
		removeItem(o);
		invalidate();
		validate();
		revalidate();
		repaint(16 * 2);
	}
	
}
