/*
 * Builds a popup body for choosing days of the month (1 to 31) and whether even months, odd months
 * or both apply. Each control is built on a child of the given node, named "day1" to "day31",
 * "useEvenMonths" and "useOddMonths". The inner Layout places the days in rows of seven with the
 * two checkboxes below them. validateContent rejects the form when neither checkbox is ticked.
 * getValues returns no chosen values, and kill tears every control down once.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.utils.DayButton;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.mealplan.DayOfMonthRotationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * The NodeListener callbacks further down are all empty, so node events never change this popup.
 */
public class DayOfMonthPopupInsert extends PopUpInsert implements NodeListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each field b1 to b31 is one day button; its number matches both its label and the "dayN"
	 * child it is bound to, and Layout addresses each one by name.
	 */
	private DayButton b1;
	private DayButton b2;
	private DayButton b3;
	private DayButton b4;
	private DayButton b5;
	private DayButton b6;
	private DayButton b7;
	private DayButton b8;
	private DayButton b9;
	private DayButton b10;
	private DayButton b11;
	private DayButton b12;
	private DayButton b13;
	private DayButton b14;
	private DayButton b15;
	private DayButton b16;
	private DayButton b17;
	private DayButton b18;
	private DayButton b19;
	private DayButton b20;
	private DayButton b21;
	private DayButton b22;
	private DayButton b23;
	private DayButton b24;
	private DayButton b25;
	private DayButton b26;
	private DayButton b27;
	private DayButton b28;
	private DayButton b29;
	private DayButton b30;
	private DayButton b31;
	
	/**
	 * At least one of these two checkboxes must be ticked for validateContent to pass.
	 */
	private TitledItem<CheckBox> useOddMonths;
	private TitledItem<CheckBox> useEvenMonths;
	
	/**
	 * The node must have the 33 named children used below; each button and checkbox takes its
	 * child at construction, not later.
	 */
	public DayOfMonthPopupInsert(Node<List<DayOfMonthRotationComplete>> node) {
		b1 = new DayButton("1", node.getChildNamed("day1"));
		b2 = new DayButton("2", node.getChildNamed("day2"));
		b3 = new DayButton("3", node.getChildNamed("day3"));
		b4 = new DayButton("4", node.getChildNamed("day4"));
		b5 = new DayButton("5", node.getChildNamed("day5"));
		b6 = new DayButton("6", node.getChildNamed("day6"));
		b7 = new DayButton("7", node.getChildNamed("day7"));
		b8 = new DayButton("8", node.getChildNamed("day8"));
		b9 = new DayButton("9", node.getChildNamed("day9"));
		b10 = new DayButton("10", node.getChildNamed("day10"));
		b11 = new DayButton("11", node.getChildNamed("day11"));
		b12 = new DayButton("12", node.getChildNamed("day12"));
		b13 = new DayButton("13", node.getChildNamed("day13"));
		b14 = new DayButton("14", node.getChildNamed("day14"));
		b15 = new DayButton("15", node.getChildNamed("day15"));
		b16 = new DayButton("16", node.getChildNamed("day16"));
		b17 = new DayButton("17", node.getChildNamed("day17"));
		b18 = new DayButton("18", node.getChildNamed("day18"));
		b19 = new DayButton("19", node.getChildNamed("day19"));
		b20 = new DayButton("20", node.getChildNamed("day20"));
		b21 = new DayButton("21", node.getChildNamed("day21"));
		b22 = new DayButton("22", node.getChildNamed("day22"));
		b23 = new DayButton("23", node.getChildNamed("day23"));
		b24 = new DayButton("24", node.getChildNamed("day24"));
		b25 = new DayButton("25", node.getChildNamed("day25"));
		b26 = new DayButton("26", node.getChildNamed("day26"));
		b27 = new DayButton("27", node.getChildNamed("day27"));
		b28 = new DayButton("28", node.getChildNamed("day28"));
		b29 = new DayButton("29", node.getChildNamed("day29"));
		b30 = new DayButton("30", node.getChildNamed("day30"));
		b31 = new DayButton("31", node.getChildNamed("day31"));
		
		// The even checkbox is built before the odd one, and both put their title to the east of
		// the box.
		useEvenMonths = new TitledItem<>(new CheckBox(node.getChildNamed("useEvenMonths")), Words.EvenMonths,
				TitledItem.TitledItemOrientation.EAST);
		useOddMonths = new TitledItem<>(new CheckBox(node.getChildNamed("useOddMonths")), Words.OddMonths,
				TitledItem.TitledItemOrientation.EAST);
		
		// The layout is set before any add, and Layout positions components through the fields,
		// not by add order, so reordering the add calls does not move anything on screen.
		setLayout(new Layout());
		add(b1);
		add(b2);
		add(b3);
		add(b4);
		add(b5);
		add(b6);
		add(b7);
		add(b8);
		add(b9);
		add(b10);
		add(b11);
		add(b12);
		add(b13);
		add(b14);
		add(b15);
		add(b16);
		add(b17);
		add(b18);
		add(b19);
		add(b20);
		add(b21);
		add(b22);
		add(b23);
		add(b24);
		add(b25);
		add(b26);
		add(b27);
		add(b28);
		add(b29);
		add(b30);
		add(b31);
		
		add(useEvenMonths);
		add(useOddMonths);
	}
	
	/**
	 * Returns false for every component, whatever it is.
	 */
	@Override
	public boolean isInnerComponent(Component c) {
		return false;
	}
	
	@Override
	public List<Component> getFocusComponents() {
		return null;
	}
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		// On cancel the result is null; any other action returns a new one-element array whose
		// only element is null, so no day or month choice comes back through this return value.
		if (isOK == PopupAction.CANCEL) {
			return null;
		}
		return new Object[1];
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	public boolean isSwingOnly() {
		return true;
	}
	
	/**
	 * Later calls return at the guard, so the children are killed only once. After this runs every
	 * field is null, so Layout, validateContent and tryToGrabFocus must not run on a killed
	 * insert.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		// The superclass is killed first, then the 31 buttons and both checkboxes, and only after
		// that are the fields cleared.
		super.kill();
		b1.kill();
		b2.kill();
		b3.kill();
		b4.kill();
		b5.kill();
		b6.kill();
		b7.kill();
		b8.kill();
		b9.kill();
		b10.kill();
		b11.kill();
		b12.kill();
		b13.kill();
		b14.kill();
		b15.kill();
		b16.kill();
		b17.kill();
		b18.kill();
		b19.kill();
		b20.kill();
		b21.kill();
		b22.kill();
		b23.kill();
		b24.kill();
		b25.kill();
		b26.kill();
		b27.kill();
		b28.kill();
		b29.kill();
		b30.kill();
		b31.kill();
		useEvenMonths.kill();
		useOddMonths.kill();
		b1 = null;
		b2 = null;
		b3 = null;
		b4 = null;
		b5 = null;
		b6 = null;
		b7 = null;
		b8 = null;
		b9 = null;
		b10 = null;
		b11 = null;
		b12 = null;
		b13 = null;
		b14 = null;
		b15 = null;
		b16 = null;
		b17 = null;
		b18 = null;
		b19 = null;
		b20 = null;
		b21 = null;
		b22 = null;
		b23 = null;
		b24 = null;
		b25 = null;
		b26 = null;
		b27 = null;
		b28 = null;
		b29 = null;
		b30 = null;
		b31 = null;
		useEvenMonths = null;
		useOddMonths = null;
		
	}
	
	@Override
	public boolean tryToGrabFocus() {
		// Focus goes to the day 1 button, and the method reports true whether or not the request
		// actually succeeds.
		b1.requestFocusInWindow();
		return true;
	}
	
	/**
	 * Node events are ignored here, because the controls are handed their own child nodes at
	 * construction.
	 */
	@Override
	public void childAdded(Node<?> source, Node<?> child) {
		// NOOP
	}
	
	@Override
	public void childRemoved(Node<?> source, Node<?> child) {
		// NOOP
	}
	
	@Override
	public void childrenAdded(Node<?> source, Node<?>... children) {
		// NOOP
	}
	
	@Override
	public void valueChanged(Node<?> node) {
		// NOOP
	}
	
	@Override
	public boolean validateContent() {
		// The invalid mark is set on both checkboxes together, so the user sees both options
		// flagged. Example: only even ticked gives true; neither ticked gives false with both
		// marked.
		if (!useEvenMonths.getElement().isChecked() && !useOddMonths.getElement().isChecked()) {
			useEvenMonths.getElement().setInvalid();
			useOddMonths.getElement().setInvalid();
			return false;
		}
		return true;
	}
	
	/**
	 * Lays the days out in five rows (1–7, 8–14, 15–21, 22–28, 29–31) with a 5 px margin and 5 px
	 * gaps. Every component gets its preferred size. Example with 30x20 buttons: b2 sits at x=40,
	 * b7 at x=5+6*35=215, and row two starts at y=30.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			int currentX = 5;
			int currentY = 5;
			b1.setLocation(currentX, currentY);
			b1.setSize(b1.getPreferredSize());
			// x moves on by the width just set plus a 5 px gap, so each button's size must be set
			// before its width is read here.
			currentX = currentX + b1.getWidth() + 5;
			b2.setLocation(currentX, currentY);
			b2.setSize(b2.getPreferredSize());
			currentX = currentX + b2.getWidth() + 5;
			b3.setLocation(currentX, currentY);
			b3.setSize(b3.getPreferredSize());
			currentX = currentX + b3.getWidth() + 5;
			b4.setLocation(currentX, currentY);
			b4.setSize(b4.getPreferredSize());
			currentX = currentX + b4.getWidth() + 5;
			b5.setLocation(currentX, currentY);
			b5.setSize(b5.getPreferredSize());
			currentX = currentX + b5.getWidth() + 5;
			b6.setLocation(currentX, currentY);
			b6.setSize(b6.getPreferredSize());
			currentX = currentX + b6.getWidth() + 5;
			b7.setLocation(currentX, currentY);
			b7.setSize(b7.getPreferredSize());
			currentX = currentX + b7.getWidth() + 5;
			
			currentX = 5;
			// The row height comes from the first button of the row above only, so all buttons in
			// a row are assumed to share one height.
			currentY = currentY + b1.getHeight() + 5;
			b8.setLocation(currentX, currentY);
			b8.setSize(b8.getPreferredSize());
			currentX = currentX + b8.getWidth() + 5;
			b9.setLocation(currentX, currentY);
			b9.setSize(b9.getPreferredSize());
			currentX = currentX + b9.getWidth() + 5;
			b10.setLocation(currentX, currentY);
			b10.setSize(b10.getPreferredSize());
			currentX = currentX + b10.getWidth() + 5;
			b11.setLocation(currentX, currentY);
			b11.setSize(b11.getPreferredSize());
			currentX = currentX + b11.getWidth() + 5;
			b12.setLocation(currentX, currentY);
			b12.setSize(b12.getPreferredSize());
			currentX = currentX + b12.getWidth() + 5;
			b13.setLocation(currentX, currentY);
			b13.setSize(b13.getPreferredSize());
			currentX = currentX + b13.getWidth() + 5;
			b14.setLocation(currentX, currentY);
			b14.setSize(b14.getPreferredSize());
			currentX = currentX + b14.getWidth() + 5;
			
			currentX = 5;
			currentY = currentY + b8.getHeight() + 5;
			b15.setLocation(currentX, currentY);
			b15.setSize(b15.getPreferredSize());
			currentX = currentX + b15.getWidth() + 5;
			b16.setLocation(currentX, currentY);
			b16.setSize(b16.getPreferredSize());
			currentX = currentX + b16.getWidth() + 5;
			b17.setLocation(currentX, currentY);
			b17.setSize(b17.getPreferredSize());
			currentX = currentX + b17.getWidth() + 5;
			b18.setLocation(currentX, currentY);
			b18.setSize(b18.getPreferredSize());
			currentX = currentX + b18.getWidth() + 5;
			b19.setLocation(currentX, currentY);
			b19.setSize(b19.getPreferredSize());
			currentX = currentX + b19.getWidth() + 5;
			b20.setLocation(currentX, currentY);
			b20.setSize(b20.getPreferredSize());
			currentX = currentX + b20.getWidth() + 5;
			b21.setLocation(currentX, currentY);
			b21.setSize(b21.getPreferredSize());
			currentX = currentX + b21.getWidth() + 5;
			
			currentX = 5;
			currentY = currentY + b15.getHeight() + 5;
			b22.setLocation(currentX, currentY);
			b22.setSize(b22.getPreferredSize());
			currentX = currentX + b22.getWidth() + 5;
			b23.setLocation(currentX, currentY);
			b23.setSize(b23.getPreferredSize());
			currentX = currentX + b23.getWidth() + 5;
			b24.setLocation(currentX, currentY);
			b24.setSize(b24.getPreferredSize());
			currentX = currentX + b24.getWidth() + 5;
			b25.setLocation(currentX, currentY);
			b25.setSize(b25.getPreferredSize());
			currentX = currentX + b25.getWidth() + 5;
			b26.setLocation(currentX, currentY);
			b26.setSize(b26.getPreferredSize());
			currentX = currentX + b26.getWidth() + 5;
			b27.setLocation(currentX, currentY);
			b27.setSize(b27.getPreferredSize());
			currentX = currentX + b27.getWidth() + 5;
			b28.setLocation(currentX, currentY);
			b28.setSize(b28.getPreferredSize());
			currentX = currentX + b28.getWidth() + 5;
			
			currentX = 5;
			// b28 is in the same row as b22, so its height steps down to the short last row.
			currentY = currentY + b28.getHeight() + 5;
			b29.setLocation(currentX, currentY);
			b29.setSize(b29.getPreferredSize());
			currentX = currentX + b29.getWidth() + 5;
			b30.setLocation(currentX, currentY);
			b30.setSize(b30.getPreferredSize());
			currentX = currentX + b30.getWidth() + 5;
			b31.setLocation(currentX, currentY);
			b31.setSize(b31.getPreferredSize());
			
			currentX = 5;
			// The checkboxes begin 10 px below the last row of days instead of the usual 5 px.
			currentY = currentY + b31.getHeight() + 10;
			useEvenMonths.setLocation(currentX, currentY);
			// The preferred size is cast from double to int, dropping any fraction.
			useEvenMonths.setSize((int) useEvenMonths.getPreferredSize().getWidth(), (int) useEvenMonths
					.getPreferredSize().getHeight());
			currentY = currentY + useEvenMonths.getHeight() + 5;
			useOddMonths.setLocation(currentX, currentY);
			useOddMonths.setSize((int) useOddMonths.getPreferredSize().getWidth(), (int) useOddMonths
					.getPreferredSize().getHeight());
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// 40 is the eight 5 px gaps around seven columns, and 30 is the six gaps around five
			// rows. Example with 30x20 buttons: the width is 40+210=250 and the days' height is
			// 30+100=130, both taken from b1's preferred size.
			int w = (int) (40 + 7 * b1.getPreferredSize().getWidth());
			// This height already counts the 5 px margin under the fifth row, which Layout does
			// not use before the checkboxes. So the preferred size leaves 5 px spare under the odd
			// checkbox (with 20 px rows the even checkbox is placed at y=135).
			int h = (int) (30 + 5 * b1.getPreferredSize().getHeight());
			
			h += 10;
			h = (int) (h + useEvenMonths.getPreferredSize().getHeight());
			h += 5;
			// The width takes no account of the checkboxes, so a title wider than seven day
			// columns extends past the preferred width.
			h = (int) (h + useOddMonths.getPreferredSize().getHeight());
			return new Dimension(w, h);
		}
	}
}
