/*
 * Shows a collapsible, scrollable tree of ListViewItem rows inside a scroll pane whose viewport
 * uses absolute positioning, with an optional search box between the title and the rows.
 * layoutPanel is the only code that places the title, search box, scroll pane and each shown row:
 * it stacks rows from the top and sizes the viewport to their total height so the scroll bar
 * matches. Selection goes through selectItem, which deselects the previous row and reports the new
 * one to the GlobalSelectionController. The arrow keys walk the tree with getUpperItem and
 * getLowerItem, or expand and collapse the selected row. Each edit of the search text runs every
 * registered search algorithm over the top-level rows and lays the panel out again. kill tears
 * everything down and nulls the fields, so most methods cannot be used after it.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.search.SearchAlgorithmus;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.FadeInOutPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.GlobalSelectionController;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.combobox.CustomScrollBarUI;
import ch.selsalia.pegasus.client.gui.utils.panels.AnimationPanel;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.util.LoadingStateComponent;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ListView extends FadeInOutPanel implements KeyListener, LafListener, AttributeListener, LoadingStateComponent,
		DocumentListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Top-level rows in display order; nested rows are reached through each item's own children.
	 */
	private ArrayList<ListViewItem> theChilds = new ArrayList<ListViewItem>();

	private GlobalSelectionController theGlobalSelectinController;

	private ListViewModel theModel;

	private DragController theDragController;

	private boolean hasSearchBox = false;

	private SearchTextField theSearchBox;

	/**
	 * In default mode the scroll pane takes a configured height and the panel sizes itself to its
	 * content; otherwise the panel fills the size it is given.
	 */
	private boolean isDefault = true;

	private JScrollPane theScrollPane;

	private JPanel theViewport;

	private ListViewItemDragRule theDragRule;

	private ListViewItemSelectionRule theSelectionRule;

	private ListViewItem theSelectedItem;

	private ListViewViewController theViewControler;

	private String listSearchDefaultText = "";

	private List<SearchAlgorithmus> searchAlgorithm = new ArrayList<SearchAlgorithmus>();

	private Comparator comparator;

	private Color searchBarBackground;
	private int searchBarHeight;

	protected AnimationPanel animationPanel;
	private int gapToTitle;

	private Converter converter;

	public ListView(boolean search) {
		this(search, true);
	}

	/**
	 * Both attribute handlers run before install so the search bar colour and height are loaded
	 * before the search box and scroll pane exist; the default search text is set last because
	 * install is what creates the search box.
	 */
	public ListView(boolean search, boolean hasBackground) {
		super(hasBackground);
		hasSearchBox = search;
		lafAttributeChanged("All attribues changed");
		attributeChanged("All attributes changed");
		install();
		listSearchDefaultText = Words.EnterYourSearch;
		if (hasSearchBox) {
			theSearchBox.setDefaultText(listSearchDefaultText);
		}
	}

	public boolean itemsExpanded() {
		return false;
	}

	/**
	 * Only the rows and the scroll pane are switched; the panel's own enabled flag is left
	 * unchanged.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		for (ListViewItem item : theChilds) {
			item.setEnabled(isEnabled);
		}
		theScrollPane.setEnabled(isEnabled);
	}

	/**
	 * At most one animation panel exists; index 0 puts it in front of the scroll pane and search
	 * box.
	 */
	public void activateDataLoadingAnimation(String text, Integer start, Integer end) {
		if (animationPanel == null) {
			animationPanel = new AnimationPanel();
			add(animationPanel, 0);
		}
	}

	/**
	 * Sorts the top-level rows, then lets each row reorder its own children with the same
	 * comparator; with no comparator set nothing changes. Rows only move on screen at the next
	 * layoutPanel, which places them in list order.
	 */
	public void updateOrder() {
		if (comparator != null) {
			Collections.sort(theChilds, comparator);
			for (ListViewItem item : theChilds) {
				item.updateOrder(comparator);
			}
		}
	}

	public void setComparator(Comparator comp) {
		this.comparator = comp;
	}

	/**
	 * repaint(32l) asks for a repaint within 32 ms.
	 */
	public void deactivateDataLoadingAnimation() {
		if (animationPanel != null) {
			remove(animationPanel);
			animationPanel = null;
			repaint(32l);
		}
	}

	@Override
	public void lafAttributeChanged(String attribute) {
		super.lafAttributeChanged(attribute);
		String color = LafLoader.getLafLoader().getAttribute("gc_searchbar_background");
		searchBarBackground = AttributesConverter.getColor4String(color);
	}

	/**
	 * The isKilled guard makes repeated calls harmless. The search box is detached first so no
	 * search can run on the lists being cleared.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (hasSearchBox) {
			disableSearch(false);
		}
		// Loops over a copy, so changes to theChilds while items are killed cannot disturb the
		// iteration.
		for (ListViewItem item : (List<ListViewItem>) theChilds.clone()) {
			item.kill();
		}
		theChilds.clear();
		theChilds = null;
		theGlobalSelectinController = null;
		theModel.kill();
		theModel = null;
		theDragController = null;
		remove(theScrollPane);
		theScrollPane = null;
		theViewport = null;
		theDragRule = null;
		theSelectionRule = null;
		theSelectedItem = null;
		theViewControler = null;
		searchAlgorithm = null;
		comparator = null;
		if (animationPanel != null) {
			animationPanel.kill();
			animationPanel = null;
		}
	}

	/**
	 * The item is installed before it joins the viewport, and the whole panel is laid out again on
	 * every call, so adding n rows costs n layouts.
	 */
	public void addChild(ListViewItem aItem) {
		theChilds.add(aItem);
		aItem.install();
		addToScrollPane(aItem);
		layoutPanel(getWidth(), getHeight(), false);
	}

	/**
	 * Creates the search box first (when wanted), then the scroll pane; both use null layouts, so
	 * nothing is positioned until layoutPanel runs.
	 */
	private void install() {
		if (hasSearchBox) {
			enableSearch(false);
		}
		theScrollPane = new JScrollPane();
		theScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		theScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		theScrollPane.setBorder(BorderFactory.createEmptyBorder());
		theScrollPane.getVerticalScrollBar().setUI(new CustomScrollBarUI(1));
		theScrollPane.getVerticalScrollBar().setBackground(
				AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"inner_table_panel_background_color")));

		// Fills its area with the table background and paints only its children, so the rows sit
		// on a solid background.
		theViewport = new JPanel() {
			private static final long serialVersionUID = 1L;

			@Override
			public void paint(Graphics g) {
				Graphics2D g2 = (Graphics2D) g;
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setColor(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
						"inner_table_panel_background_color")));
				g2.fillRect(0, 0, getWidth(), getHeight());
				paintChildren(g2);
			}
		};
		theViewport.setLayout(null);
		theScrollPane.setViewportView(theViewport);
		theViewport.setVisible(true);
		theScrollPane.setVisible(true);
		setLayout(null);
		// Added at index 0 after the search box, so the scroll pane is in front of it in z-order.
		add(theScrollPane, 0);
	}

	/**
	 * Does nothing once kill has nulled the scroll pane.
	 */
	public void addToScrollPane(JComponent item) {
		if (theScrollPane != null) {
			theViewport.add(item);
		}
	}

	protected void removeFromScrollPane(JComponent item) {
		if (theScrollPane != null) {
			theViewport.remove(item);
		}
	}

	/**
	 * Returns 0 while the vertical bar is hidden.
	 */
	protected int getScrollBarWidth() {
		int w = 0;
		if (theScrollPane.getVerticalScrollBar().isVisible()) {
			w += theScrollPane.getVerticalScrollBar().getPreferredSize().getWidth();
		}
		return w;
	}

	/**
	 * Heights add up from the top: title, then search bar, then scroll pane. Example: title 20,
	 * search bar 30, search field preferred height 22 gives the field y = 20 + (30 - 22) / 2 = 24
	 * and a running height of 50.
	 */
	@Override
	public void layoutPanel(int w, int h, boolean resize) {
		int aHeight = 0;
		int aWidth = w;
		int titleHeight = 0;
		layoutTitle(this);
		titleHeight = getTitleHeight();
		if (isExpanded()) {
			if (animationPanel != null) {
				animationPanel.setLocation(1, 1);
				animationPanel.setSize(w - 2, h - 2);
			}
			theScrollPane.setVisible(true);
			if (hasSearchBox) {
				theSearchBox.setVisible(true);
				theSearchBox.setLocation(5,
						(int) (titleHeight + (searchBarHeight - theSearchBox.getPreferredSize().getHeight()) / 2));
				theSearchBox.setSize(aWidth - 10, 0);
				aHeight += searchBarHeight;
			}
			aHeight += titleHeight;
			int aScrollHeight = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
					"gc_listview_scrollpane_default_height"));
			// Outside default mode the scroll pane takes the rest of the given height: with h =
			// 300 and a running height of 50 it gets 300 - 1 - 50 = 249.
			if (!isDefault) {
				aScrollHeight = h - 1 - aHeight;
			}
			if (!hasSkin) {
				theScrollPane.setSize(aWidth, aScrollHeight);
			} else {
				theScrollPane.setSize(aWidth - 2, aScrollHeight - 1);
			}
			int aTempHeight = 0;
			int aTempWidth = (int) theScrollPane.getViewport().getViewSize().getWidth();
			// Before the first layout the viewport has no width yet, so the row width is estimated
			// as the panel width minus 13.
			if (aTempWidth <= 1) {
				aTempWidth = aWidth - 13;
			}
			// Hidden rows get no position and take no space. layoutItem returns the height the row
			// used at that offset, and an expanded row gets extra cell padding below its children.
			for (ListViewItem aItem : theChilds) {
				if (aItem.isShown()) {
					aItem.setVisible(true);
					aItem.setLocation(0, aTempHeight);
					aTempHeight += aItem.layoutItem(aTempWidth, aTempHeight);
					if (aItem.isExpanded()) {
						aTempHeight += AttributesConverter.getInteger4String(
								AttributeLoader.getAttributeLoader().getAttribute("table_default_cellpadding")).intValue();
					}
				}
			}
			// The viewport's preferred height is the total row height, which is what lets the
			// scroll bar appear and set its range.
			theViewport.setPreferredSize(new Dimension(aTempWidth, aTempHeight));
			theViewport.revalidate();
			if (!hasSearchBox) {
				theScrollPane.setLocation(1, aHeight + gapToTitle + 1);
				aHeight += gapToTitle;
			} else {
				if (!hasSkin) {
					theScrollPane.setLocation(0, aHeight);
				} else {
					theScrollPane.setLocation(5, aHeight);
				}
			}
			aHeight += theScrollPane.getHeight();
		} else {
			// When collapsed, only the title height is used.
			titleHeight = getTitleHeight();
			theScrollPane.setVisible(false);
			if (hasSearchBox) {
				theSearchBox.setVisible(false);
			}
			aHeight += titleHeight;
		}
		// In default mode the panel shrinks to its content, or to the title alone when collapsed.
		if (!isDefault) {
			setSize(w, h);
		} else {
			setSize(w, aHeight);
		}
		repaint(32l);

	}

	/**
	 * Delegates to the drag controller, which must be set beforehand.
	 */
	public DragableItem startDrag(ListViewItem item) {
		return theDragController.getDragItemImage(item);
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// theProgress is used as alpha, so the whole panel fades with its fade progress.
		g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, theProgress));

		// The search bar band is painted before the children so the search field draws over it;
		// with a skin it starts below the title instead of at 0.
		if (hasSearchBox) {
			g2.setColor(searchBarBackground);
			int top = 0;
			if (hasSkin) {
				top = getTitleHeight();
			}
			g2.fillRect(0, top, getWidth(), searchBarHeight - top);
		}

		super.paint(g2);
	}

	/**
	 * Unlike kill, this only empties the rows and leaves the panel usable; the caller must lay out
	 * again to reclaim the space.
	 */
	public void resetList() {
		for (ListViewItem item : theChilds) {
			theViewport.remove(item);
			item.kill();
		}
		theChilds.clear();
	}

	@Override
	public void movePanel(int x, int y, boolean smooth) {
		setLocation(x, y);
	}

	/**
	 * Deselects a different previously selected row, notifies the controller with the row's first
	 * user object, this list and the level, then stores the row. Passing null clears the selection
	 * without notifying anyone.
	 */
	public void selectItem(ListViewItem listViewItem, int level) {

		if (theSelectedItem != null && theSelectedItem != listViewItem) {
			theSelectedItem.setSelected(7);
		}
		if (listViewItem != null) {
			theGlobalSelectinController.newNodeSelected(listViewItem.getUserObject(0), this, level, listViewItem);
		}
		theSelectedItem = listViewItem;
		repaint(32l);
	}

	/**
	 * Same local update as selectItem but without telling the global controller.
	 */
	public void setSelectedItem(ListViewItem item, int level) {
		if (theSelectedItem != null && theSelectedItem != item) {
			theSelectedItem.setSelected(7);
		}

		if (item != null) {
			theSelectedItem = item;
		} else {
			theSelectedItem = null;
		}
		repaint(32l);
	}

	/**
	 * Depth-first: a row is checked before its descendants, and the first match in display order
	 * wins; null when nothing matches.
	 */
	public ListViewItem getItem4Object(Object userObject) {
		for (ListViewItem item : theChilds) {
			if (item.checkUserObject(userObject)) {
				return item;
			}
			ListViewItem childMatch = item.getItem4Object(userObject);
			if (childMatch != null) {
				return childMatch;
			}
		}
		return null;
	}

	/**
	 * Only scrolls when the row is not fully visible, and then places its top half a view above:
	 * row at y = 400 with a 200-high view gives 400 - 100 = 300, which puts the row mid-view.
	 * Results below 0 are clamped to 0.
	 */
	public void scrollTo(ListViewItem listViewItem) {
		Rectangle aRect = new Rectangle(listViewItem.getX(), listViewItem.getY(), listViewItem.getWidth(), listViewItem.getHeight());
		Rectangle bRect = theScrollPane.getViewport().getViewRect();
		// Widening to the view width makes the check depend only on the vertical position.
		aRect.setSize((int) bRect.getWidth(), (int) aRect.getHeight());
		if (!bRect.contains(aRect)) {
			int yScrollPos = (int) (aRect.getY() - bRect.getHeight() / 2);
			if (yScrollPos < 0) {
				yScrollPos = 0;
			}
			theScrollPane.getVerticalScrollBar().setValue(yScrollPos);
		}
	}

	/**
	 * Descendants are detached first; no relayout follows, so callers must lay out again.
	 */
	public void removeChild(ListViewItem entry) {
		entry.removeChilds();
		theChilds.remove(entry);
		removeFromScrollPane(entry);
	}

	/**
	 * Up and Down select with the row's type as level; Right and Left are consumed so the scroll
	 * pane does not also act on them.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_UP) {
			ListViewItem item = getUpperItem(theSelectedItem);
			if (item != null) {
				selectItem(item, item.getType());
			}
		} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
			ListViewItem item = getLowerItem(theSelectedItem);
			if (item != null) {
				selectItem(item, item.getType());
			}
		} else if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
			tryExpand(true, theSelectedItem);
			e.consume();
		} else if (e.getKeyCode() == KeyEvent.VK_LEFT) {
			tryExpand(false, theSelectedItem);
			e.consume();
		}
	}

	/**
	 * Only rows with a type below 11 are tried, and the panel is laid out again only when
	 * setExpanded returns true.
	 */
	private void tryExpand(boolean expand, ListViewItem item) {
		if (item != null && item.getType() < 11 && item.setExpanded(expand)) {
			layoutPanel(getWidth(), getHeight(), true);
		}
	}

	/**
	 * Returns null out of range, which ends navigation at either end of the top-level list.
	 */
	private ListViewItem getChild(int index) {
		if (index < theChilds.size() && index >= 0) {
			return theChilds.get(index);
		}
		return null;
	}

	/**
	 * Picks the row shown below: the first child of an expanded row, else the next sibling, else
	 * the next row after the parent. For a last child of the top-level row at index 2 it returns
	 * top-level row 3 if shown, or null.
	 */
	private ListViewItem getLowerItem(ListViewItem item) {
		if (item == null) {
			return null;
		}

		// set next Item
		if (item.isExpanded() && item.getChildCount() > 0) {
			return item.getChild(0);
		} else {
			if (item.getParentItem() == null) {
				int index = theChilds.indexOf(item);
				return getChild(index + 1);
			} else {
				int index = item.getParentItem().getChildIndex(item);
				if ((index + 1) < item.getParentItem().getChildCount() && item.isShown()) {
					return item.getParentItem().getChild(index + 1);
				} else {

					ListViewItem parent = item.getParentItem();

					if (parent.getParentItem() == null) {
						index = theChilds.indexOf(parent);
						ListViewItem nextItem = getChild(index + 1);
						if (nextItem != null && nextItem.isShown()) {
							return nextItem;
						}
					} else {
						// For deeper rows the search climbs to an ancestor and takes its next
						// sibling, or the top-level row after that ancestor's parent when it is
						// the last child.
						ListViewItem ancestor = parent.getParentItem();
						if (ancestor == null || ancestor.getParentItem() == null) {
							ancestor = parent;
						}
						index = ancestor.getParentItem().getChildIndex(ancestor);
						if ((index + 1) == ancestor.getParentItem().getChildCount()) {
							index = theChilds.indexOf(ancestor.getParentItem());
							ListViewItem nextItem = getChild(index + 1);
							if (nextItem != null && nextItem.isShown()) {
								return nextItem;
							}
						} else {
							ListViewItem nextItem = ancestor.getParentItem().getChild(index + 1);
							if (nextItem.isShown()) {
								return nextItem;
							}
						}
					}
					return null;

				}
			}
		}
	}

	/**
	 * Picks the row shown above: the previous sibling, or the parent when the row is the first
	 * child. Hidden results give null.
	 */
	private ListViewItem getUpperItem(ListViewItem item) {
		if (item == null) {
			return null;
		}
		ListViewItem upperItem = null;
		if (item.getParentItem() == null) {
			int index = theChilds.indexOf(item);
			upperItem = getChild(index - 1);
		} else {
			int index = item.getParentItem().getChildIndex(item);
			if (index == 0) {
				upperItem = item.getParentItem();
				if (upperItem.isShown()) {
					return upperItem;
				}
			} else {
				upperItem = item.getParentItem().getChild(index - 1);
			}
		}
		if (upperItem != null) {
			// Descends to the last child while the row is expanded, so the deepest visible row
			// before the current one is chosen, as on screen.
			while (Boolean.TRUE.equals(upperItem.isExpanded())) {
				upperItem = upperItem.getChild(upperItem.getChildCount() - 1);
			}
			if (upperItem.isShown()) {
				return upperItem;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Depth-first search for the first row whose isSelected() equals the level; null when none
	 * match.
	 */
	public ListViewItem getSelectedItem(int level) {
		ListViewItem selectedItem = null;
		for (ListViewItem item : theChilds) {
			if (item.isSelected() == level) {
				selectedItem = item;
			} else {
				selectedItem = item.getSelectedItem(level);
			}
			if (selectedItem != null) {
				return selectedItem;
			}
		}
		return selectedItem;
	}

	public void setTitle(String title) {
		setTitleString(title);
	}

	public JScrollPane getScrollPane() {
		return theScrollPane;
	}

	/**
	 * Reports zero so surrounding layouts give it no size; size always comes from layoutPanel.
	 */
	@Override
	public Dimension getPreferredSize() {
		return new Dimension(0, 0);
	}

	public void setGlobalSelectionController(GlobalSelectionController cont) {
		this.theGlobalSelectinController = cont;
	}

	public GlobalSelectionController getGlobalSelectionController() {
		return theGlobalSelectinController;
	}

	public void setDefault(boolean b) {
		this.isDefault = b;
	}

	public void setViewControler(ListViewViewController viewControler) {
		this.theViewControler = viewControler;
	}

	public ListViewViewController getViewControler() {
		return theViewControler;
	}

	public ListViewModel getModel() {
		return theModel;
	}

	public void setModel(ListViewModel model) {
		this.theModel = model;
	}

	public void setSelectionRule(ListViewItemSelectionRule rule) {
		this.theSelectionRule = rule;
	}

	public ListViewItemSelectionRule getSelectionRule() {
		return theSelectionRule;
	}

	public void setDragRule(ListViewItemDragRule rule) {
		this.theDragRule = rule;
	}

	public ListViewItemDragRule getDragRule() {
		return theDragRule;
	}

	public ListViewItem getSelectedItem() {
		return theSelectedItem;
	}

	public DragController getItemDragController() {
		return theDragController;
	}

	public void setItemDragController(DragController cont) {
		this.theDragController = cont;
	}

	/**
	 * Clears the flag in every case, but only removes the box while it still has a text field; the
	 * document listener is removed so edits stop triggering searches.
	 */
	public void disableSearch(boolean relayout) {
		hasSearchBox = false;
		if (theSearchBox != null && theSearchBox.getTextField() != null) {
			theSearchBox.getDocument().removeDocumentListener(this);
			remove(theSearchBox);
			theSearchBox = null;
			if (relayout) {
				layoutPanel(getWidth(), getHeight(), false);
			}
		}
	}

	/**
	 * Creates the box only once; later calls just set the flag.
	 */
	public void enableSearch(boolean relayout) {
		hasSearchBox = true;
		if (theSearchBox == null) {
			theSearchBox = new SearchTextField();
			theSearchBox.getDocument().addDocumentListener(this);
			theSearchBox.setProgress(1f);
			add(theSearchBox, 0);
			if (relayout) {
				layoutPanel(getWidth(), getHeight(), false);
			}
		}
	}

	@Override
	public void attributeChanged(String attributeName) {
		super.attributeChanged(attributeName);
		searchBarHeight = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
				"gc_listview_searchbar_height"));
	}

	/**
	 * Each algorithm gets the top-level rows and the full current text; the relayout then reflects
	 * the rows' new shown state. Skipped after kill, when the list of algorithms is null.
	 */
	private void searchTextChanged(DocumentEvent e) {
		String text = theSearchBox.getText();
		if (searchAlgorithm != null) {
			for (SearchAlgorithmus algorithm : searchAlgorithm) {

				algorithm.search(theChilds, text);
			}
			layoutPanel(getWidth(), getHeight(), false);
		}
	}

	/**
	 * Insert, remove and attribute changes all trigger the same search.
	 */
	@Override
	public void changedUpdate(DocumentEvent e) {
		searchTextChanged(e);
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		searchTextChanged(e);
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		searchTextChanged(e);
	}

	public void addSearchAlgorithm(SearchAlgorithmus searchAlgorithm) {
		this.searchAlgorithm.add(searchAlgorithm);

	}

	/**
	 * Returns null for any index at or past the end.
	 */
	public SearchAlgorithmus getSearchAlgorithm(int index) {
		return searchAlgorithm.size() > index ? searchAlgorithm.get(index) : null;
	}

	public SearchAlgorithmus getSearchAlgorithm() {
		return searchAlgorithm.size() > 0 ? searchAlgorithm.get(0) : null;
	}

	public void setConverter(Converter converter) {
		this.converter = converter;
	}

	public Converter getConverter() {
		return converter;
	}

}
