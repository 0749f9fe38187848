/*
 * Holds one node of a collapsible tree list: each item keeps one or more user objects, a type that
 * decides its behaviour, a list of child items and a view that does the drawing. Child items are
 * not nested inside this panel; addChild puts each one in the owning ListView's scroll pane, and
 * layoutItem walks expanded groups to stack rows at y offsets in that pane. A mouse press toggles
 * expansion or selects through the list's selection rule. A drag longer than a configured distance
 * starts a drag through the list, and the dragged item sits in one static field until
 * dragItemReturned clears it. Collapsing saves each child's expanded state so that reopening
 * restores it.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.list;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.SelectableItem;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelKillable;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import javax.swing.SwingUtilities;

public class ListViewItem extends JPanelKillable implements MouseListener, MouseMotionListener, SelectableItem {

	private static final long serialVersionUID = 1L;

	/**
	 * Item kinds passed as type; the three group kinds are all below ITEM, which selectItem relies
	 * on when it treats any type under ITEM as expandable.
	 */
	public static final int	GROUP1						= 3;
	public static final int	GROUP2						= 5;
	public static final int	GROUP3						= 7;
	public static final int	ITEM						= 11;

	/**
	 * Row height shared by every item; layoutItem gives each shown row this height and each hidden
	 * row zero.
	 */
	protected static int	theItemHeight				= 16;

	/**
	 * The constructor adds the first object, so index 0 exists for getText until kill clears the
	 * list.
	 */
	private ArrayList<Object> theUserObjects = new ArrayList<Object>();
	private ListViewItem		theParent;
	private int					theType						= -1;
	private boolean				isExpanded					= false;
	/**
	 * Expanded state saved when a collapsing parent closes this item; the parent reads it on
	 * re-expansion to decide whether to reopen this item.
	 */
	private boolean theBackUpExpandedState = false;

	private ArrayList<ListViewItem> theChilds            	= new ArrayList<ListViewItem>();

	private boolean				isDragging					= false;

	private Point				theBackupPoint;

	/**
	 * Static, so only one drag can be in progress across all items; mouseDragged sets it and
	 * dragItemReturned clears it.
	 */
	private static DragableItem	theDragItem;

	/**
	 * Selection level set by setSelected; it starts at 7, and selectItem compares against 7 when
	 * deciding whether to toggle an expanded group.
	 */
	private int					isSelected					= 7;

	private ListView			theListParent;

	private boolean				isGroup						= false;

	private ListViewItemView theView;

	/**
	 * A hidden item keeps its place in the tree but gets zero height in layoutItem; reshowAll sets
	 * every item back to shown.
	 */
	private boolean isShown = true;

    private PegasusSubModule pegasus;

	/**
	 * The initial expanded state comes from the list, and the view is requested from the list's
	 * view controller, so listParent must not be null. Listeners are added later by install, which
	 * addChild calls.
	 */
	public ListViewItem(final Object userObject, final ListViewItem parent, final ListView listParent, final int type,
	        final boolean group, PegasusSubModule pegasus) {
	    this.pegasus = pegasus;
		this.isGroup = group;
		this.theUserObjects.add(userObject);
		this.theParent = parent;
		this.theListParent = listParent;
		this.theType = type;
		this.isExpanded = this.theListParent.itemsExpanded();

		this.setView(this.theListParent.getViewControler().getViewClass(this.theListParent, this));
	}

	public DragableItem getDragItem() {
		return ListViewItem.theDragItem;
	}

	public void setShown(final boolean shown) {
		this.isShown = shown;
	}

	public boolean isShown() {
		return this.isShown;
	}

	/**
	 * Enable changes are ignored; super is not called, so the item's enabled state never changes
	 * through this method.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
	}

	public Iterator<Object> getUserObjects() {
		return this.theUserObjects.iterator();
	}

	public void addUserObject(final Object obj) {
		this.theUserObjects.add(obj);
		this.theView.userObjectAdded();
	}

	/**
	 * The child is installed before it is added, then placed in the list's scroll pane rather than
	 * in this panel, and the whole list is laid out again so rows below shift.
	 */
	public void addChild(final ListViewItem aItem) {
		aItem.install();
		this.theChilds.add(aItem);
		this.theListParent.addToScrollPane(aItem);
		this.theListParent.layoutPanel(this.theListParent.getWidth(), this.theListParent.getHeight(), false);
	}

	/**
	 * Mouse motion events, which drive dragging, reach GROUP2 and ITEM always, GROUP1 only when
	 * the drag rule allows it, and GROUP3 never. Every type gets the press and release listener.
	 */
	protected void install() {
		this.setLayout(null);
		this.setFocusable(true);
		this.addKeyListener(this.theListParent);
		switch (this.theType) {
			case GROUP1:
				if (this.theListParent.getDragRule() != null
				        && this.theListParent.getDragRule().isDraggAllowed(this.theListParent, this)) {
					this.addMouseMotionListener(this);
				}
				break;
			case GROUP2:
			case ITEM:
				this.addMouseMotionListener(this);
				break;
		}
		this.addMouseListener(this);
	}

	/**
	 * Returns the height this item and its shown subtree take, and positions descendants; h is the
	 * y at which this item starts in the scroll pane. Example: a shown, expanded group at h 0 with
	 * two shown ITEM children gives aHeight 16, places the first child at y 16 and adds 16, places
	 * the second at y 32 and adds 16, and returns 48. A collapsed group returns only its own 16,
	 * or 0 if hidden. Any other type returns 0 and is not resized.
	 */
	public int layoutItem(final int w, final int h) {
		switch (this.theType) {
			case GROUP1:
			case GROUP2:
			case GROUP3:
				int aHeight = ListViewItem.theItemHeight;
				if (!isShown) {
					aHeight = 0;
				}
				if (this.isExpanded) {
					for (final ListViewItem aItem : this.theChilds) {
						// Only a visible child is moved; a hidden child keeps the height counted
						// so far.
						if (aItem.isShown()) {
							aItem.setLocation(0, aHeight + h);
						}
						// The child's own offset is passed on, so a nested group places its rows
						// below everything counted so far.
						int subTotalHeight = aItem.layoutItem(w, aHeight + h);
						aHeight += subTotalHeight;
					}
				}
				if (isShown) {
					this.setSize(w, ListViewItem.theItemHeight);
				} else {
					this.setSize(w, 0);
				}
				return aHeight;

			case ITEM:
				if (isShown) {
					this.setSize(w, ListViewItem.theItemHeight);
				} else {
					this.setSize(w, 0);
				}
				// After the setSize above this is 16 when shown and 0 when hidden.
				return this.getHeight();
		}
		return 0;
	}

	/**
	 * The view draws the row first, and paintChildren then draws any Swing components inside this
	 * panel over it; isCloning and the shadow skin are only passed on to the view.
	 */
	public void paintItem(final Graphics g, boolean isCloning, Skin9Field theShadowSkin, int w, int h) {
		final Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		theView.paintView(g, isCloning, theShadowSkin, w, h);

		this.paintChildren(g2);
	}

	@Override
	public void paint(final Graphics g) {
		this.paintItem(g, false, null, this.getWidth(), this.getHeight());
	}

	public ArrayList<ListViewItem> getChilds() {
		return this.theChilds;
	}

	/**
	 * Marks this item and all descendants shown and returns true if any of them was hidden. Items
	 * under a collapsed parent are made invisible; a root item's visibility is left as it is.
	 */
	protected boolean reshowAll() {
		boolean childs = false;
		for (final ListViewItem i : this.theChilds) {
			if (i.reshowAll()) {
				childs = true;
			}
		}
		if (!this.isShown) {
			childs = true;
		}
		if (this.theParent != null && !this.theParent.isExpanded()) {
			this.setVisible(false);
		} else if (this.theParent != null) {
			this.setVisible(true);
		}
		this.isShown = true;
		return childs;
	}

	/**
	 * Returns true only when the state changed; an item without children never expands. Expanding
	 * also opens every collapsed ancestor and reopens children whose saved state is true.
	 * Collapsing closes the children with saveState true, so each records whether it was open.
	 * Callers must relayout the list afterwards.
	 */
	private boolean expand(final boolean e, final boolean saveState) {
		if (this.theChilds.size() == 0) {
			return false;
		}
		if (e != this.isExpanded) {
			if (saveState) {
				this.theBackUpExpandedState = this.isExpanded;
			} else {
				this.theBackUpExpandedState = false;
			}
			this.isExpanded = e;
			if (e) {
				if (this.theParent != null && !this.theParent.isExpanded()) {
					// saveState true here stores the ancestor's previous state, which is false, so
					// its backup ends up false.
					this.theParent.expand(true, true);
				}
				for (final ListViewItem aItem : this.theChilds) {
					aItem.setVisible(true);
					if (aItem.theBackUpExpandedState) {
						aItem.expand(true, false);
					}
				}
			} else {
				for (final ListViewItem aItem : this.theChilds) {
					aItem.setVisible(false);
					aItem.expand(false, true);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * The image is minimalHeight plus the heights of the skin's UP-state images 11 and 13, with
	 * minWidth as its width. Example: 16 plus 4 and 6 gives a 26-pixel-high ARGB image that the
	 * view paints in cloning mode.
	 */
	public BufferedImage getCloneImage(Skin9Field theShadowSkin, int minimalHeight, int minWidth) {
		int aWidth = minWidth;
		int aHeight = minimalHeight;

		aHeight += theShadowSkin.getImage11(Button.ButtonState.UP).getHeight()
		        + theShadowSkin.getImage13(Button.ButtonState.UP).getHeight();

		BufferedImage bi = new BufferedImage(aWidth, aHeight, BufferedImage.TYPE_INT_ARGB);
		this.paintItem(bi.getGraphics(), true, theShadowSkin, aWidth, aHeight);

		return bi;
	}

	/**
	 * Converts the last press point into the coordinates of an ancestor of the list: two levels up
	 * when the model state is 3, otherwise four levels up. Only valid after a mouse press has set
	 * theBackupPoint.
	 */
	public Point getAbsolutPos() {
		Point p = null;
		if (theListParent.getModel().getPegasusState() == 3) {
			p = SwingUtilities.convertPoint(this, (int) this.theBackupPoint.getX(), (int) this.theBackupPoint.getY(),
			        this.theListParent.getParent().getParent());
		} else {
			p = SwingUtilities.convertPoint(this, (int) this.theBackupPoint.getX(), (int) this.theBackupPoint.getY(),
			        this.theListParent.getParent().getParent().getParent().getParent());
		}
		return p;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {
	}

	/**
	 * Group types toggle expansion when collapsed or when the selection level is not 7. Selection
	 * and scrolling only happen if the list's selection rule allows it.
	 */
	public void selectItem() {
		if (this.theType < ListViewItem.ITEM && (!isExpanded || isSelected != 7)) {
			this.expand(!this.isExpanded, false);
			this.theListParent.layoutPanel(this.theListParent.getWidth(), this.theListParent.getHeight(), false);
		}
		if (this.theListParent.getSelectionRule().allowedToSelect(this.theListParent, this)) {
			this.theListParent.selectItem(this, this.theType);
			this.theListParent.scrollTo(this);
		}
	}

	@Override
	public void mouseEntered(final MouseEvent e) {
	}

	@Override
	public void mouseExited(final MouseEvent e) {
	}

	@Override
	public void mousePressed(final MouseEvent e) {
		// The press point is kept as the start of a possible drag and as the drag offset.
		this.theBackupPoint = new Point(e.getX(), e.getY());
		if (this.theListParent.getSelectionRule().allowedToSelect(this.theListParent, this)) {

			switch (this.theType) {
				case GROUP1:
					// A press inside the expander area toggles expansion; a press anywhere else in
					// the row selects the item, which for a collapsed group also expands it.
					if (e.getX() >= 8 && e.getX() <= 19 && e.getY() >= 3 && e.getY() <= 11) {
						this.expand(!this.isExpanded, false);
						this.theListParent.layoutPanel(this.theListParent.getWidth(), this.theListParent.getHeight(),
						        false);
					} else {
						if (this.contains(e.getPoint())) {
							this.selectItem();
						}
					}
					break;
				case GROUP2:
					if (e.getX() >= 18 && e.getX() <= 38 && e.getY() >= 3 && e.getY() <= 11) {
						this.expand(!this.isExpanded, false);
						this.theListParent.layoutPanel(this.theListParent.getWidth(), this.theListParent.getHeight(),
						        false);
					} else {
						if (this.contains(e.getPoint())) {
							this.selectItem();
						}
					}
					break;
				case GROUP3:
					if (e.getX() >= 29 && e.getX() <= 27 && e.getY() >= 3 && e.getY() <= 11) {
						this.expand(!this.isExpanded, false);
						this.theListParent.layoutPanel(this.theListParent.getWidth(), this.theListParent.getHeight(),
						        false);
					} else {
						if (this.contains(e.getPoint())) {
							this.selectItem();
						}
					}
					break;
				case ITEM:
					if (this.contains(e.getPoint())) {
						this.selectItem();
					}
					break;
			}
		} else {
			this.expand(!this.isExpanded, false);
			this.theListParent.layoutPanel(this.theListParent.getWidth(), this.theListParent.getHeight(), false);
		}
	}

	/**
	 * Ends the drag in the list's drag controller. A rejected drop tells the drag item to reject;
	 * an accepted one hides it and asks its container to repaint within 32 ms.
	 */
	public void processDraggReturn(final boolean isAccepted) {
		this.theListParent.getItemDragController().stopDragging();
		if (!isAccepted) {
			if (ListViewItem.theDragItem != null) {
				ListViewItem.theDragItem.rejectDrag();
			}
		} else {
			if (ListViewItem.theDragItem != null) {
				ListViewItem.theDragItem.setVisible(false);
				ListViewItem.theDragItem.getParent().repaint(32);
				ListViewItem.theDragItem.getParent().remove(this);
			}
		}
		this.isDragging = false;
	}

	protected void dragItemReturned() {
		ListViewItem.theDragItem = null;
	}

	@Override
	public void mouseReleased(final MouseEvent e) {
		// Only the item that started the drag hands the drop to the controller.
		if (this.isDragging) {
			this.theListParent.getItemDragController().dropItem(this, ListViewItem.theDragItem);
		}
	}

	private void requestFocusNow() {
		this.requestFocusInWindow();
	}

	/**
	 * Matches on identity, on equals, or, for two Nodes, on equal node values when this side's
	 * value is non-null.
	 */
	protected boolean checkUserObject(final Object obj) {
		for (final Object ob : theUserObjects) {
			if (ob == obj) {
				return true;
			} else if (ob != null && ob.equals(obj)) {
				return true;
			} else if (ob instanceof Node && obj instanceof Node) {
				if(((Node) ob).getValue() != null){
					if (((Node) ob).getValue().equals(((Node) obj).getValue())) {
						return true;
					}
				}
			}
		}
		return false;

	}

	@Override
	public void mouseDragged(final MouseEvent e) {
		if(pegasus.isLocked()){
		    return;
		}
		// Each event reads the minimal drag distance attribute again, and a drag starts when
		// either axis passes it. Example: distance 5, press at (10,4), drag to (16,4) gives 6 > 5,
		// so the drag starts if the drag rule allows it. A locked module ignores drags entirely.
		if (!this.isDragging
		        && (Math.abs(this.theBackupPoint.getX() - e.getX()) > AttributesConverter.getInteger4String(
		                AttributeLoader.getAttributeLoader().getAttribute("gc_minimal_drag_distance")).intValue() || Math
		                .abs(this.theBackupPoint.getY() - e.getY()) > AttributesConverter.getInteger4String(
		                AttributeLoader.getAttributeLoader().getAttribute("gc_minimal_drag_distance")).intValue())) {
			if (this.theListParent.getDragRule() != null
			        && this.theListParent.getDragRule().isDraggAllowed(this.theListParent, this)) {
				ListViewItem.theDragItem = this.theListParent.startDrag(this);
				this.isDragging = true;
			}
		} else if (this.isDragging) {
			// The offsets are press minus current position, so moving right or down gives negative
			// values.
			double dx = this.theBackupPoint.getX() - e.getX();
			double dy = this.theBackupPoint.getY() - e.getY();
			this.theListParent.getItemDragController().moveItem(dx, dy, ListViewItem.theDragItem, this);
		}
	}

	@Override
	public void mouseMoved(final MouseEvent e) {
	}

	/**
	 * Depth-first search of the descendants, not of this item itself; a child's subtree is
	 * searched before its later siblings, and the first match wins.
	 */
	public ListViewItem getItem4Object(final Object userObject) {
		for (final ListViewItem item : this.theChilds) {
			if (item.checkUserObject(userObject)) {
				return item;
			} else {
				final ListViewItem item2 = item.getItem4Object(userObject);

				if (item2 != null) {
					return item2;
				}
			}
		}
		return null;
	}

	@Override
	public void kill() {
		// A second call returns at once. After kill the child and user object lists are null, so
		// methods that walk them cannot be used on a killed item.
		if (isKilled()) {
			return;
		}
		super.kill();

		for (final ListViewItem item : this.theChilds) {
			item.kill();
		}
		this.theChilds.clear();
		this.theChilds = null;

		this.theUserObjects.clear();
		this.theUserObjects = null;

		this.theParent = null;
		this.theListParent = null;
		this.theView.kill();
		this.theView = null;

	}

	/**
	 * Takes the descendants out of their containers but keeps them in the tree so reAddItems can
	 * put them back. A child that has no container is skipped together with its subtree.
	 */
	protected void tempRemove() {
		for (final ListViewItem item : this.theChilds) {
			if (item.getParent() != null) {
				final Container parent = item.getParent();
				parent.remove(item);
				item.tempRemove();
			}
		}
	}

	protected void reAddItems() {
		for (final ListViewItem item : this.theChilds) {
			this.theListParent.addToScrollPane(item);
			item.reAddItems();
		}
	}

	/**
	 * The removed item keeps its own child list, and only its descendants' components are
	 * detached.
	 */
	public void removeChild(final ListViewItem item) {
		this.theChilds.remove(item);
		if (item.getParent() != null) {
			item.getParent().remove(item);
		}
		item.removeChilds();
	}

	public void removeChilds() {
		for (final ListViewItem item : this.theChilds) {
			if (item.getParent() != null) {
				final Container parent = item.getParent();
				parent.remove(item);
				item.removeChilds();
			}
		}
	}

	public ListViewItem getChild(final int i) {
		if (i < this.theChilds.size() && i >= 0) {
			return this.theChilds.get(i);
		}
		return null;
	}

	public int getChildIndex(final ListViewItem item2) {
		return this.theChilds.indexOf(item2);
	}

	/**
	 * Depth-first; returns the first descendant whose selection level equals level, not counting
	 * this item.
	 */
	public ListViewItem getSelectedItem(final int level) {
		for (final ListViewItem item : this.theChilds) {
			ListViewItem selectedItem;
			if (item.isSelected() == level) {
				selectedItem = item;
			} else {
				selectedItem = item.getSelectedItem(level);
			}
			if (selectedItem != null) {
				return selectedItem;
			}
		}
		return null;
	}

	@Override
	public void setSelected(final int level) {
		this.isSelected = level;
		switch (level) {
			// Level 2 also moves keyboard focus to this item, so its key listener, the list, gets
			// key events.
			case 2:
				this.requestFocusNow();
				break;
			default:
				break;
		}
	}

	@Override
	public int isSelected() {
		return this.isSelected;
	}

	@Override
	public Component getTopParent() {
		return this.theListParent;
	}

	@Override
	public boolean stillAlive() {
		return true;
	}

	public ListViewItem getParentItem() {
		return this.theParent;
	}

	public int getDragOffSetX() {
		return (int) this.theBackupPoint.getX();
	}

	public int getDragOffSetY() {
		return (int) this.theBackupPoint.getY();
	}

	public int getType() {
		return this.theType;
	}

	public Object getUserObject(final int i) {
		if (this.theUserObjects.size() > i) {
			return this.theUserObjects.get(i);
		}
		return null;
	}

	public ListView getParentList() {
		return this.theListParent;
	}

	public boolean setExpanded(final boolean b) {
		return this.expand(b, false);
	}

	public boolean isGroup() {
		return isGroup;
	}

	public boolean isExpanded() {
		return this.isExpanded;
	}

	public int getChildCount() {
		return this.theChilds.size();
	}

	public String getText() {
		return this.theUserObjects.get(0).toString();
	}

	public void setView(final ListViewItemView view) {
		this.theView = view;
	}

	public ListViewItemView getView() {
		return this.theView;
	}

	/**
	 * Sorts the child lists of the whole subtree in place; the list is not relaid out here.
	 */
	public void updateOrder(final Comparator comparator) {
		final Comparator c = comparator;
		Collections.sort(this.theChilds, c);
		for (final ListViewItem i : this.theChilds) {
			i.updateOrder(c);
		}
	}

}
