/*
 * Shows one day's stock, required and planned amounts as a Swing panel, with each value bound to a
 * named child of a DayFiguresComplete node. The constructor loads the look-and-feel colours, binds
 * the children through setNode, locks the view and marks overflow or underflow. Stock and planned
 * each have a read-only label and an editable field in the same slot, and fading switches which
 * one is shown. The view listens to the stock and preCalc children and to the grandparent's
 * minStock and optimumStock nodes. Each change re-runs checkOverUnderFlow, which colours the stock
 * label's upper-right corner against the row model's bounds.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.production.DayFiguresComplete;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

public class DayFiguresView extends JPanelFadable implements Focusable,
		NodeListener,
		LafListener {

	private static final long serialVersionUID = 1L;

	private Node<DayFiguresComplete> node;

	private TextLabel onStockRead;
	private TextField onStockWrite;
	private TextLabel required;
	private TextField plannedWrite;

	private TextLabel plannedRead;

	/**
	 * Set only in the constructor from CalendarUtil.isSameDay on the day, and reported by
	 * isUnlockable.
	 */
	private boolean isStockEnterPossible = false;

	private boolean isLocked = true;

	/**
	 * Read once in the constructor, before setNode, to decide whether the stock label first shows
	 * the stored stock or preCalc.
	 */
	private boolean userSetted = false;

	private Color userSettedColor;
	private Color stockOverflow;
	private Color stockUnderflow;

	/**
	 * Remembered by setPlannedEditable so that setEnabled(true) restores the correct planned
	 * component.
	 */
	private boolean isEdit = true;
	
	/**
	 * Its model node supplies the minStock and optimumStock bounds used by the flow checks.
	 */
	private final Table2RowPanel rowPanel;

	public DayFiguresView(Node<DayFiguresComplete> figuresNode, boolean preCalcStock, Table2RowPanel panel) {
		this.rowPanel = panel;
		this.setFocusable(false);
		this.setOpaque(false);
		// The colours must be loaded before activateUserSetted and checkOverUnderFlow below paint
		// with them.
		lafAttributeChanged("All attribues changed");
		userSetted = figuresNode.getValue().getSetByUser();
		this.setLayout(new Layout());
		Date fd = figuresNode.getValue().getDay();
		if (CalendarUtil.isSameDay(fd, 1)) {
			isStockEnterPossible = true;
		}
		setNode(figuresNode, preCalcStock);
		// Shows onStockRead and hides onStockWrite, so every view starts read-only whatever
		// setNode left.
		lock();
		if (userSetted) {
			activateUserSetted();
		}
		checkOverUnderFlow();
	}

	/**
	 * Method to find out if the stock of this DayFiguresView may be entered
	 * and it can therefore be unlocked.
	 */
	public boolean isUnlockable() {
		return isStockEnterPossible;
	}

	/**
	 * Unlocks this DayFiguresView
	 */
	public void unlock() {
		this.isLocked = false;
		this.onStockRead.fadeOut(false);
		this.onStockWrite.fadeIn();
	}

	public void lock() {
		this.isLocked = true;
		this.onStockRead.fadeIn();
		this.onStockWrite.fadeOut(false);
	}

	public boolean isLocked() {
		return this.isLocked;
	}

	public boolean isUnlocked() {
		return !this.isLocked;
	}

	public Component getFocusableComponent() {
		return plannedWrite.getTextField();
	}


	/**
	 * sets the node
	 *
	 * @param newNode
	 * Node
	 */
	public void setNode(Node<DayFiguresComplete> newNode, boolean preCalcStock) {
		// Detaching assumes the old node has a stock child and a grandparent with minStock and
		// optimumStock; only preCalc is optional.
		if (node != null) {
			node.getChildNamed("stock").removeNodeListener(this);
			if (node.getChildNamed("preCalc") != null) {
				node.getChildNamed("preCalc").removeNodeListener(this);
			}
			node.getParent().getParent().getChildNamed("minStock").removeNodeListener(this);
			node.getParent().getParent().getChildNamed("optimumStock").removeNodeListener(this);
		}
		this.node = newNode;
		if (node != null) {
			// preCalc is listened to whenever it exists, even when the label ends up bound to
			// stock.
			String stockName = "preCalc";
			if (node.getChildNamed(stockName) != null) {
				node.getChildNamed(stockName).addNodeListener(this);
			}

			// If the stock was set by the user, the label shows the stored stock rather than the
			// precalculated value.
			if (userSetted) stockName = "stock";

			// Components are created on the first call and only rebound afterwards, so repeated
			// setNode calls add no duplicate children.
			if (onStockRead == null) {
				onStockRead = new TextLabel(node.getChildNamed(stockName), ConverterRegistry.getConverter(IntegerConverter.class));
				// Starts at progress 0 and is faded in by lock().
				onStockRead.getFader().setPermanent(true);
				onStockRead.setAlignment(SwingConstants.CENTER);
				onStockRead.setReadOnlyTextField(true);
				onStockRead.setProgress(0f);
				this.add(onStockRead);
			} else {
				onStockRead.setNode(node.getChildNamed(stockName));
			}

			stockName = "stock";
			node.getChildNamed(stockName).addNodeListener(this);
			if (onStockWrite == null) {
				onStockWrite = new NumberTextField(node.getChildNamed(stockName), TextFieldType.INT);
				onStockWrite.getFader().setPermanent(true);
				// Starts hidden; unlock() fades it in.
				onStockWrite.setProgress(0f);
				this.add(onStockWrite);
			} else {
				onStockWrite.setNode(node.getChildNamed(stockName));
			}

			if (required == null) {
				required = new TextLabel(node.getChildNamed("requiredAmount"), ConverterRegistry.getConverter(IntegerConverter.class));
				required.setAlignment(SwingConstants.CENTER);
				required.setReadOnlyTextField(true);
				required.setProgress(1f);
				this.add(required);
			} else {
				required.setNode(node.getChildNamed("requiredAmount"));
			}

			if (plannedRead == null) {
				plannedRead = new TextLabel(node.getChildNamed("plannedAmount"), ConverterRegistry.getConverter(IntegerConverter.class));
				plannedRead.setProgress(1f);
				plannedRead.setReadOnlyTextField(true);
				plannedRead.setAlignment(SwingConstants.CENTER);
				this.add(plannedRead);
			} else {
				plannedRead.setNode(node.getChildNamed("plannedAmount"));
			}

			if (plannedWrite == null) {
				plannedWrite = new NumberTextField(node.getChildNamed("plannedAmount"), TextFieldType.INT);
				plannedWrite.setProgress(1f);
				this.add(plannedWrite);
			} else {
				plannedWrite.setNode(node.getChildNamed("plannedAmount"));
			}
			
			// Bound changes on the grandparent trigger valueChanged, so the flow markers are
			// refreshed.
			node.getParent().getParent().getChildNamed("minStock").addNodeListener(this);
			node.getParent().getParent().getChildNamed("optimumStock").addNodeListener(this);
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Enabling restores the planned components according to isEdit; disabling disables both.
		if (isEnabled) {
			plannedWrite.setEnabled(isEdit);
			plannedRead.setEnabled(!isEdit);
		} else {
			plannedWrite.setEnabled(false);
			plannedRead.setEnabled(false);
		}
		onStockWrite.setEnabled(isEnabled);
		onStockRead.setEnabled(isEnabled);
		required.setEnabled(isEnabled);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> a = new ArrayList<Component>();
		// The stock field is in the focus order only while unlocked.
		if (!isLocked) {
			CheckedListAdder.addToList(a, onStockWrite);
		}
		CheckedListAdder.addToList(a, plannedWrite);
		return a;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
		this.plannedWrite.setVisibleContainer(pane);
	}

	/**
	 * clean up
	 */
	@Override
	public void kill() {
		// Repeated kill calls do nothing after the first.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Detaches every listener while the node is still reachable, before the child components
		// are killed and cleared.
		setNode(null, false);
		plannedWrite.kill();
		if (onStockRead != null) {
			onStockRead.kill();
		}
		if (onStockWrite != null) {
			onStockWrite.kill();
		}
		plannedRead.kill();
		required.kill();
		plannedWrite = null;
		plannedRead = null;
		onStockWrite = null;
		onStockRead = null;
		required = null;
	}

	/**
	 * Splits the width into three equal columns separated by 2-pixel gaps, with each component
	 * vertically centred at its preferred height. Both stock components share the first column and
	 * both planned components share the third, overlapping. Example: width 304 gives (304 - 4) / 3
	 * = 100, so stock sits at x 0, required at 102 and planned at 204.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth();
			int innerGap = 2;
			w -= 2 * innerGap;
			w /= 3;
			int currentW = 0;
			onStockWrite.setLocation(0, (int) ((parent.getHeight() - onStockWrite.getPreferredSize().getHeight()) / 2));
			onStockWrite.setSize(w, (int) onStockWrite.getPreferredSize().getHeight());
			onStockRead.setLocation(0, (int) ((parent.getHeight() - onStockRead.getPreferredSize().getHeight()) / 2));
			onStockRead.setSize(w, (int) onStockRead.getPreferredSize().getHeight());
			currentW = onStockRead.getX() + onStockRead.getWidth();
			required.setLocation(currentW + innerGap, (int) ((parent.getHeight() - required.getPreferredSize().getHeight()) / 2));
			required.setSize(w, (int) required.getPreferredSize().getHeight());
			plannedWrite.setLocation(required.getX() + required.getWidth() + innerGap, (int) ((parent.getHeight() - plannedWrite.getPreferredSize().getHeight()) / 2));
			plannedWrite.setSize(w, (int) plannedWrite.getPreferredSize().getHeight());
			plannedRead.setLocation(required.getX() + required.getWidth() + innerGap, (int) ((parent.getHeight() - plannedRead.getPreferredSize().getHeight()) / 2));
			plannedRead.setSize(w, (int) plannedRead.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height is the tallest of the visible stock component, required and
			// plannedWrite; a width of 0 leaves the width to the parent.
			int h = 0;
			if (!isLocked) {
				h = (int) onStockWrite.getPreferredSize().getHeight();
			} else {
				h = (int) onStockRead.getPreferredSize().getHeight();
			}
			if (h < required.getPreferredSize().getHeight()) {
				h = (int) required.getPreferredSize().getHeight();
			}
			if (h < plannedWrite.getPreferredSize().getHeight()) {
				h = (int) plannedWrite.getPreferredSize().getHeight();
			}
			return new Dimension(0, h);
		}

	}

	@Override
	public void childAdded(Node<?> source, Node<?> child) {
		//nothing to do here. 
	}

	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
		//nothing to do here. 
	}

	@Override
	public void childrenAdded(Node<?> source, Node<?>... nodes) {
		//nothing to do here. 
	}

	private void activateUserSetted() {
		this.onStockRead.setLeftUpperCornerPainting(true, userSettedColor);
	}

	private void activateOverFlow() {
		this.onStockRead.setRightUpperCornerPainting(true, stockOverflow);
	}

	private void activateUnderFlow() {
		this.onStockRead.setRightUpperCornerPainting(true, stockUnderflow);
	}

	private void deactivateUnderOverFlow() {
		this.onStockRead.setRightUpperCornerPainting(false, null);
	}

	@Override
	public void valueChanged(Node<?> node) {
		// A stock change marks the figures as set by the user, stamped with the current time, and
		// rebinds the label from preCalc to stock. Changes from preCalc, minStock or optimumStock
		// only re-check the bounds.
		if (node.getName().equals("stock")) {
			this.node.getChildNamed("setByUser").setValue(true, System.currentTimeMillis());
			this.onStockRead.setNode(this.node.getChildNamed("stock"));
			activateUserSetted();
		}
		checkOverUnderFlow();
	}

	/**
	 * The amount comes from stock when setByUser is true, from preCalc otherwise, and is 0 when
	 * there is no preCalc. Underflow is tested first. Example: with min 10 and optimum 50, 5 marks
	 * underflow, 60 marks overflow and 30 clears the marker.
	 */
	private void checkOverUnderFlow() {
		int amount = 0;
		if ((Boolean) node.getChildNamed("setByUser").getValue()) {
			amount = (Integer) node.getChildNamed("stock").getValue();
		} else if (node.getChildNamed("preCalc") != null) {
			amount = (Integer) node.getChildNamed("preCalc").getValue();
		}
		if (!checkUnderFlow(amount)) {
			if (checkOverFlow(amount)) {
				activateOverFlow();
			} else {
				deactivateUnderOverFlow();
			}
		} else {
			activateUnderFlow();
		}
	}

	/**
	 * A null minimum means there is never an underflow.
	 */
	private boolean checkUnderFlow(int amount) {
		Node ppfc = rowPanel.getModel().getNode();
		Node<Integer> min = ppfc.getChildNamed("minStock");
		if (min.getValue() != null) {
			return amount < min.getValue();
		}
		return false;
	}

	private boolean checkOverFlow(int amount) {
		Node ppfc = rowPanel.getModel().getNode();
		Node<Integer> opt = ppfc.getChildNamed("optimumStock");
		// A null optimum means there is never an overflow.
		if (opt.getValue() != null) {
			return amount > opt.getValue();
		}
		return false;
	}

	@Override
	public void lafAttributeChanged(String attribute) {
		// The attribute argument is ignored; all three colours are reloaded on every call.
		userSettedColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("productionplanner_stocksetted_color"));
		stockOverflow = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("productionplanner_stockoverflow_color"));
		stockUnderflow = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("productionplanner_stockunderflow_color"));
	}

	/**
	 * Progress 1 shows a component and 0 hides it, so exactly one of the planned pair is visible
	 * and enabled.
	 */
	public void setPlannedEditable(boolean isEdit) {
		this.isEdit = isEdit;
		if (isEdit) {
			plannedWrite.setEnabled(true);
			plannedWrite.setProgress(1f);
			plannedRead.setEnabled(false);
			plannedRead.setProgress(0f);
		} else {
			plannedWrite.setEnabled(false);
			plannedWrite.setProgress(0f);
			plannedRead.setEnabled(true);
			plannedRead.setProgress(1f);
		}
	}

	public boolean isSwingOnly() {
		return true;
	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		// The stock field gets focus only while unlocked; otherwise plannedWrite does. After kill
		// both are null and nothing is requested.
		if (!isLocked && onStockWrite != null) {
			onStockWrite.requestFocusInWindowNow();
		} else if (plannedWrite != null) {
			plannedWrite.requestFocusInWindowNow();
		}
	}
}
