/*
 * Provides a popup body of twelve labelled check boxes, one per month, each bound to the matching
 * child of the node, "month1" for January through "month12" for December, with its label on the
 * west side. The inner Layout stacks them in calendar order in one column with 5 px gaps, and
 * preferredLayoutSize derives the total height from the January row. Focus goes to the January box
 * first, kill releases all twelve items once, and getValues carries no data, returning null on
 * cancel and a one-slot array otherwise.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MonthRotationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class MonthInsert extends PopUpInsert implements NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Field order follows calendar order; each field is null once kill has run.
     */
    private TitledItem<CheckBox> jan;
    private TitledItem<CheckBox> feb;
    private TitledItem<CheckBox> mar;
    private TitledItem<CheckBox> apr;
    private TitledItem<CheckBox> mai;
    private TitledItem<CheckBox> jun;
    private TitledItem<CheckBox> jul;
    private TitledItem<CheckBox> aug;
    private TitledItem<CheckBox> sep;
    private TitledItem<CheckBox> oct;
    private TitledItem<CheckBox> nov;
    private TitledItem<CheckBox> dec;

    public MonthInsert(Node<MonthRotationComplete> node) {

        // The numeric suffix of the child name is the month number, so a reordering here would
        // bind a label to the wrong month.
        this.jan = new TitledItem<>(new CheckBox(node.getChildNamed("month1")), Words.January, TitledItem.TitledItemOrientation.WEST);
        this.feb = new TitledItem<>(new CheckBox(node.getChildNamed("month2")), Words.February, TitledItem.TitledItemOrientation.WEST);
        this.mar = new TitledItem<>(new CheckBox(node.getChildNamed("month3")), Words.March, TitledItem.TitledItemOrientation.WEST);
        this.apr = new TitledItem<>(new CheckBox(node.getChildNamed("month4")), Words.April, TitledItem.TitledItemOrientation.WEST);
        this.mai = new TitledItem<>(new CheckBox(node.getChildNamed("month5")), Words.Mai, TitledItem.TitledItemOrientation.WEST);
        this.jun = new TitledItem<>(new CheckBox(node.getChildNamed("month6")), Words.June, TitledItem.TitledItemOrientation.WEST);
        this.jul = new TitledItem<>(new CheckBox(node.getChildNamed("month7")), Words.July, TitledItem.TitledItemOrientation.WEST);
        this.aug = new TitledItem<>(new CheckBox(node.getChildNamed("month8")), Words.August, TitledItem.TitledItemOrientation.WEST);
        this.sep = new TitledItem<>(new CheckBox(node.getChildNamed("month9")), Words.September, TitledItem.TitledItemOrientation.WEST);
        this.oct = new TitledItem<>(new CheckBox(node.getChildNamed("month10")), Words.October, TitledItem.TitledItemOrientation.WEST);
        this.nov = new TitledItem<>(new CheckBox(node.getChildNamed("month11")), Words.November, TitledItem.TitledItemOrientation.WEST);
        this.dec = new TitledItem<>(new CheckBox(node.getChildNamed("month12")), Words.December, TitledItem.TitledItemOrientation.WEST);

        // Added in calendar order, matching the order Layout stacks them.
        setLayout(new Layout());
        add(this.jan);
        add(this.feb);
        add(this.mar);
        add(this.apr);
        add(this.mai);
        add(this.jun);
        add(this.jul);
        add(this.aug);
        add(this.sep);
        add(this.oct);
        add(this.nov);
        add(this.dec);
    }

    public boolean isSwingOnly() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The list holds the check boxes themselves, taken out of their TitledItem wrappers,
        // January to December, which sets the focus order.
        List<Component> focusComponents = new ArrayList<Component>();

        focusComponents.add(this.jan.getElement());
        focusComponents.add(this.feb.getElement());
        focusComponents.add(this.mar.getElement());
        focusComponents.add(this.apr.getElement());
        focusComponents.add(this.mai.getElement());
        focusComponents.add(this.jun.getElement());
        focusComponents.add(this.jul.getElement());
        focusComponents.add(this.aug.getElement());
        focusComponents.add(this.sep.getElement());
        focusComponents.add(this.oct.getElement());
        focusComponents.add(this.nov.getElement());
        focusComponents.add(this.dec.getElement());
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
        // No component is reported as inner, whatever is passed, including the check boxes of this
        // insert.
        return false;
    }

    @Override
    public boolean tryToGrabFocus() {
        // The result of requestFocusInWindow is ignored; true is returned even if focus was
        // refused.
        this.jan.getElement().requestFocusInWindow();
        return true;
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... children) {
    }

    @Override
    public void valueChanged(Node<?> node) {
    }

    @Override
    public void kill() {
        // A repeated kill returns here, before super.kill and before any field, already null, is
        // touched.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.jan.kill();
        this.feb.kill();
        this.mar.kill();
        this.apr.kill();
        this.mai.kill();
        this.jun.kill();
        this.jul.kill();
        this.aug.kill();
        this.sep.kill();
        this.oct.kill();
        this.nov.kill();
        this.dec.kill();

        // Fields are cleared only after all twelve items are killed; the guard above keeps later
        // kill calls from reaching them.
        this.jan = null;
        this.feb = null;
        this.mar = null;
        this.apr = null;
        this.mai = null;
        this.jun = null;
        this.jul = null;
        this.aug = null;
        this.sep = null;
        this.oct = null;
        this.nov = null;
        this.dec = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Each row spans the parent width minus a 5 px margin on both sides, takes its
            // preferred height, and starts 5 px below the previous row's bottom. With 20 px rows,
            // jan sits at y = 5, feb at 30, mar at 55 and dec at 5 + 11 * 25 = 280, ending at 300.
            MonthInsert.this.jan.setLocation(5, 5);
            MonthInsert.this.jan.setSize(parent.getWidth() - 10, (int) MonthInsert.this.jan.getPreferredSize().getHeight());

            MonthInsert.this.feb.setLocation(5, (MonthInsert.this.jan.getY() + MonthInsert.this.jan.getHeight()) + 5);
            MonthInsert.this.feb.setSize(parent.getWidth() - 10, (int) MonthInsert.this.feb.getPreferredSize().getHeight());

            MonthInsert.this.mar.setLocation(5, (MonthInsert.this.feb.getY() + MonthInsert.this.feb.getHeight()) + 5);
            MonthInsert.this.mar.setSize(parent.getWidth() - 10, (int) MonthInsert.this.mar.getPreferredSize().getHeight());

            MonthInsert.this.apr.setLocation(5, (MonthInsert.this.mar.getY() + MonthInsert.this.mar.getHeight()) + 5);
            MonthInsert.this.apr.setSize(parent.getWidth() - 10, (int) MonthInsert.this.apr.getPreferredSize().getHeight());

            MonthInsert.this.mai.setLocation(5, (MonthInsert.this.apr.getY() + MonthInsert.this.apr.getHeight()) + 5);
            MonthInsert.this.mai.setSize(parent.getWidth() - 10, (int) MonthInsert.this.mai.getPreferredSize().getHeight());

            MonthInsert.this.jun.setLocation(5, (MonthInsert.this.mai.getY() + MonthInsert.this.mai.getHeight()) + 5);
            MonthInsert.this.jun.setSize(parent.getWidth() - 10, (int) MonthInsert.this.jun.getPreferredSize().getHeight());

            MonthInsert.this.jul.setLocation(5, (MonthInsert.this.jun.getY() + MonthInsert.this.jun.getHeight()) + 5);
            MonthInsert.this.jul.setSize(parent.getWidth() - 10, (int) MonthInsert.this.jul.getPreferredSize().getHeight());

            MonthInsert.this.aug.setLocation(5, (MonthInsert.this.jul.getY() + MonthInsert.this.jul.getHeight()) + 5);
            MonthInsert.this.aug.setSize(parent.getWidth() - 10, (int) MonthInsert.this.aug.getPreferredSize().getHeight());

            MonthInsert.this.sep.setLocation(5, (MonthInsert.this.aug.getY() + MonthInsert.this.aug.getHeight()) + 5);
            MonthInsert.this.sep.setSize(parent.getWidth() - 10, (int) MonthInsert.this.sep.getPreferredSize().getHeight());

            MonthInsert.this.oct.setLocation(5, (MonthInsert.this.sep.getY() + MonthInsert.this.sep.getHeight()) + 5);
            MonthInsert.this.oct.setSize(parent.getWidth() - 10, (int) MonthInsert.this.oct.getPreferredSize().getHeight());

            MonthInsert.this.nov.setLocation(5, (MonthInsert.this.oct.getY() + MonthInsert.this.oct.getHeight()) + 5);
            MonthInsert.this.nov.setSize(parent.getWidth() - 10, (int) MonthInsert.this.nov.getPreferredSize().getHeight());

            // dec is the last row; the 5 px margin below it exists only through the height
            // preferredLayoutSize reports.
            MonthInsert.this.dec.setLocation(5, (MonthInsert.this.nov.getY() + MonthInsert.this.nov.getHeight()) + 5);
            MonthInsert.this.dec.setSize(parent.getWidth() - 10, (int) MonthInsert.this.dec.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Twelve rows and thirteen 5 px gaps give 65 + 12 * row height, with the January row
            // standing for all rows; 20 px rows give 305, the 300 laid out above plus the bottom
            // margin. Width is fixed at 200.
            int h = (int) (65 + 12 * MonthInsert.this.jan.getPreferredSize().getHeight());
            return new Dimension(200, h);
        }

    }

}
