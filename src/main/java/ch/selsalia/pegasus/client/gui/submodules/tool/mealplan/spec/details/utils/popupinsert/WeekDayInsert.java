/*
 * Provides a popup body of seven labelled check boxes, Monday to Sunday, each bound to the node's
 * "day1" to "day7" child with its label on the west side. The inner Layout stacks them in one
 * column with 5 px gaps, and preferredLayoutSize derives the height from the Monday row. Focus
 * goes to Monday's check box first, isInnerComponent recognises only the seven check boxes, kill
 * releases all items once, and getValues returns null on cancel and a one-slot array otherwise.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.mealplan.WeekdayRotationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class WeekDayInsert extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Monday is day1 through Sunday as day7; each field is null once kill has run.
     */
    private TitledItem<CheckBox> mon;
    private TitledItem<CheckBox> din;
    private TitledItem<CheckBox> mit;
    private TitledItem<CheckBox> don;
    private TitledItem<CheckBox> fri;
    private TitledItem<CheckBox> sam;
    private TitledItem<CheckBox> son;

    public WeekDayInsert(Node<WeekdayRotationComplete> node) {

        // The child name suffix is the weekday number with Monday as 1, so labels and children
        // must stay paired in this order.
        this.mon = new TitledItem<>(new CheckBox(node.getChildNamed("day1")), Words.Monday, TitledItem.TitledItemOrientation.WEST);
        this.din = new TitledItem<>(new CheckBox(node.getChildNamed("day2")), Words.Tuesday, TitledItem.TitledItemOrientation.WEST);
        this.mit = new TitledItem<>(new CheckBox(node.getChildNamed("day3")), Words.Wednesday, TitledItem.TitledItemOrientation.WEST);
        this.don = new TitledItem<>(new CheckBox(node.getChildNamed("day4")), Words.Thursday, TitledItem.TitledItemOrientation.WEST);
        this.fri = new TitledItem<>(new CheckBox(node.getChildNamed("day5")), Words.Friday, TitledItem.TitledItemOrientation.WEST);
        this.sam = new TitledItem<>(new CheckBox(node.getChildNamed("day6")), Words.Saturday, TitledItem.TitledItemOrientation.WEST);
        this.son = new TitledItem<>(new CheckBox(node.getChildNamed("day7")), Words.Sunday, TitledItem.TitledItemOrientation.WEST);

        setLayout(new Layout());
        add(this.mon);
        add(this.din);
        add(this.mit);
        add(this.don);
        add(this.fri);
        add(this.sam);
        add(this.son);
    }

    @Override
    public List<Component> getFocusComponents() {
        // Unlike isInnerComponent and tryToGrabFocus, which use the inner check boxes, this list
        // holds the TitledItem wrappers themselves, Monday to Sunday.
        List<Component> focusComponents = new ArrayList<Component>();
        focusComponents.add(this.mon);
        focusComponents.add(this.din);
        focusComponents.add(this.mit);
        focusComponents.add(this.don);
        focusComponents.add(this.fri);
        focusComponents.add(this.sam);
        focusComponents.add(this.son);
        return focusComponents;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        // Any action other than CANCEL gets a one-element array whose slot is null.
        return new Object[1];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        // Identity checks against the seven inner check boxes only; a wrapper or its label does
        // not count as inner.
        if (this.mon.getElement() == c) {
            return true;
        }
        if (this.din.getElement() == c) {
            return true;
        }
        if (this.mit.getElement() == c) {
            return true;
        }
        if (this.don.getElement() == c) {
            return true;
        }
        if (this.fri.getElement() == c) {
            return true;
        }
        if (this.sam.getElement() == c) {
            return true;
        }
        if (this.son.getElement() == c) {
            return true;
        }
        return false;
    }

    @Override
    public void kill() {
        // A repeated kill returns here, before super.kill and before the cleared fields are
        // touched.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.mon.kill();
        this.din.kill();
        this.mit.kill();
        this.don.kill();
        this.fri.kill();
        this.sam.kill();
        this.son.kill();
        this.mon = null;
        this.din = null;
        this.mit = null;
        this.don = null;
        this.fri = null;
        this.sam = null;
        this.son = null;
    }

    @Override
    public boolean tryToGrabFocus() {
        // The requestFocusInWindow result is ignored, so true comes back even if focus was
        // refused.
        this.mon.getElement().requestFocusInWindow();
        return true;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Each row takes the parent width minus 5 px per side, its preferred height, and
            // starts 5 px under the previous row. With 20 px rows, mon is at y = 5, din at 30 and
            // son at 5 + 6 * 25 = 155, ending at 175.
            WeekDayInsert.this.mon.setLocation(5, 5);
            WeekDayInsert.this.mon.setSize(parent.getWidth() - 10, (int) WeekDayInsert.this.mon.getPreferredSize().getHeight());

            WeekDayInsert.this.din.setLocation(5, (WeekDayInsert.this.mon.getY() + WeekDayInsert.this.mon.getHeight()) + 5);
            WeekDayInsert.this.din.setSize(parent.getWidth() - 10, (int) WeekDayInsert.this.din.getPreferredSize().getHeight());

            WeekDayInsert.this.mit.setLocation(5, (WeekDayInsert.this.din.getY() + WeekDayInsert.this.din.getHeight()) + 5);
            WeekDayInsert.this.mit.setSize(parent.getWidth() - 10, (int) WeekDayInsert.this.mit.getPreferredSize().getHeight());

            WeekDayInsert.this.don.setLocation(5, (WeekDayInsert.this.mit.getY() + WeekDayInsert.this.mit.getHeight()) + 5);
            WeekDayInsert.this.don.setSize(parent.getWidth() - 10, (int) WeekDayInsert.this.don.getPreferredSize().getHeight());

            WeekDayInsert.this.fri.setLocation(5, (WeekDayInsert.this.don.getY() + WeekDayInsert.this.don.getHeight()) + 5);
            WeekDayInsert.this.fri.setSize(parent.getWidth() - 10, (int) WeekDayInsert.this.fri.getPreferredSize().getHeight());

            WeekDayInsert.this.sam.setLocation(5, (WeekDayInsert.this.fri.getY() + WeekDayInsert.this.fri.getHeight()) + 5);
            WeekDayInsert.this.sam.setSize(parent.getWidth() - 10, (int) WeekDayInsert.this.sam.getPreferredSize().getHeight());

            WeekDayInsert.this.son.setLocation(5, (WeekDayInsert.this.sam.getY() + WeekDayInsert.this.sam.getHeight()) + 5);
            WeekDayInsert.this.son.setSize(parent.getWidth() - 10, (int) WeekDayInsert.this.son.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Seven rows and eight 5 px gaps give 40 + 7 * row height, with the Monday row
            // standing for all rows; 20 px rows give 180, the 175 laid out above plus the bottom
            // margin. Width is fixed at 200.
            int h = (int) (40 + WeekDayInsert.this.mon.getPreferredSize().getHeight() * 7);
            return new Dimension(200, h);
        }

    }

}
