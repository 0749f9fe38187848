/*
 * Builds a scrollable popup for one job node, showing a title line, a schedule chooser, a quantity
 * editor and two further text fields, each separated by a horizontal rule. The title text depends
 * on the job's runtime type: recipe production, other production, load-to-truck delivery, or any
 * other delivery job. The schedule chooser and the quantity editor are bound to child nodes of the
 * job node rather than copied values. A private layout stacks every component at full width with a
 * border gap, and it computes the preferred height from the same sequence of components.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.multiprint.ScrollablePopupInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.DeliveryLoadToTruckJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.ProductionJobComplete_;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.RecipeProductionJobComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.List;

public class TaskPopupInsert extends ScrollablePopupInsert {

    /**
     * Kept from the constructor but not read by any method shown here.
     */
    private final RDProvider provider;
    private TextField taskName;
    private HorizontalSeparator sep1;
    private DateTimeChooser dateTimeChooser;
    private HorizontalSeparator sep2;
    private InputComboBox2 quantity;
    private HorizontalSeparator sep3;
    private TextField assignedUsers;
    private HorizontalSeparator sep4;
    private TextField notes;
    /**
     * Job node whose children back the schedule and quantity editors.
     */
    private final Node<JobComplete> taskNode;

    public TaskPopupInsert(RDProvider provider, Node<JobComplete> taskNode) {
        this.provider = provider;
        this.taskNode = taskNode;
        String name = "";
        // The recipe check is nested inside the production check, so a recipe job is titled
        // "Recipe <number> - <current variant name>" and any other production job is titled
        // "Product <number> - <current variant name>".
        if (taskNode.getValue() instanceof ProductionJobComplete) {
            if (taskNode.getValue() instanceof RecipeProductionJobComplete) {
                name = "Recipe " + ((RecipeProductionJobComplete) taskNode.getValue()).getRecipe().getNumber() + " - "
                        + ((RecipeProductionJobComplete) taskNode.getValue()).getRecipe().getCurrentVariant()
                                .getName();
            } else {
                name = "Product " + ((ProductionJobComplete) taskNode.getValue()).getProduct().getNumber() + " - "
                        + ((ProductionJobComplete) taskNode.getValue()).getProduct().getCurrentVariant().getName();
            }
        } else {
            // Every job that is not a production job is cast to DeliveryJobComplete, so any other
            // job type would throw ClassCastException here; "HH:mm" renders the flight's STD as a
            // 24-hour time such as 14:05.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            // Load-to-truck jobs are titled "Deliver Flight <code> <time>", and all other delivery
            // jobs are titled "Prepare Flight <code> <time>".
            if (taskNode.getValue() instanceof DeliveryLoadToTruckJobComplete) {
                name = "Deliver Flight " + ((DeliveryJobComplete) taskNode.getValue()).getFlight().getOutboundCode()
                        + " " + format.format(((DeliveryJobComplete) taskNode.getValue()).getFlight().getStd());
            } else {
                name = "Prepare Flight " + ((DeliveryJobComplete) taskNode.getValue()).getFlight().getOutboundCode()
                        + " " + format.format(((DeliveryJobComplete) taskNode.getValue()).getFlight().getStd());
            }

        }
        taskName = new TextField();
        taskName.setText(name);
        sep1 = new HorizontalSeparator();
        // Bound to the jobSchedule child node, so the chooser works on the node's own value.
        dateTimeChooser = new DateTimeChooser(taskNode.getChildNamed(JobComplete_.jobSchedule));
        sep2 = new HorizontalSeparator();
        // Each DtoField array is a path: it goes down into the job's quantity and then picks the
        // amount or the unit, so one editor covers both child nodes.
        quantity = new InputComboBox2(
                taskNode.getChildNamed(new DtoField[] { ProductionJobComplete_.quantity, QuantityComplete_.quantity }),
                taskNode.getChildNamed(new DtoField[] { ProductionJobComplete_.quantity, QuantityComplete_.unit }),
                InputComboBox.InputComboBoxType.PRICE_DOUBLE);
        sep3 = new HorizontalSeparator();
        assignedUsers = new TextField();
        sep4 = new HorizontalSeparator();
        notes = new TextField();
        // The add order matches the order the Layout stacks the components; Layout reads the
        // fields directly, so a new component needs an entry in both methods.
        getViewContainer().setLayout(new Layout());
        getViewContainer().add(taskName);
        getViewContainer().add(sep1);
        getViewContainer().add(dateTimeChooser);
        getViewContainer().add(sep2);
        getViewContainer().add(quantity);
        getViewContainer().add(sep3);
        getViewContainer().add(assignedUsers);
        getViewContainer().add(sep4);
        getViewContainer().add(notes);
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    /**
     * Stacks the nine fields from top to bottom, each at full width minus the borders and at its
     * preferred height.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height is one border above each of the nine components plus one at the bottom,
            // so 10 borders in total; with a border of 5 and every component 20 high that gives
            // 10*5+9*20=230. The width is fixed at 200, and the compound += truncates each double
            // height to int.
            int h = border;
            h += taskName.getPreferredSize().getHeight();
            h += border;
            h += sep1.getPreferredSize().getHeight();
            h += border;
            h += dateTimeChooser.getPreferredSize().getHeight();
            h += border;
            h += sep2.getPreferredSize().getHeight();
            h += border;
            h += quantity.getPreferredSize().getHeight();
            h += border;
            h += sep3.getPreferredSize().getHeight();
            h += border;
            h += assignedUsers.getPreferredSize().getHeight();
            h += border;
            h += sep4.getPreferredSize().getHeight();
            h += border;
            h += notes.getPreferredSize().getHeight();
            h += border;
            return new Dimension(200, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Each component is placed at x=border, and its y is the previous component's bottom
            // edge plus border, so the calls must run in this order; for example, with a border of
            // 5 and a title 20 high, sep1 lands at y=30.
            taskName.setLocation(border, border);
            taskName.setSize(parent.getWidth() - 2 * border, (int) taskName.getPreferredSize().getHeight());
            sep1.setLocation(border, taskName.getY() + taskName.getHeight() + border);
            sep1.setSize(parent.getWidth() - 2 * border, (int) sep1.getPreferredSize().getHeight());
            dateTimeChooser.setLocation(border, sep1.getY() + sep1.getHeight() + border);
            dateTimeChooser.setSize(parent.getWidth() - 2 * border,
                    (int) dateTimeChooser.getPreferredSize().getHeight());
            sep2.setLocation(border, dateTimeChooser.getY() + dateTimeChooser.getHeight() + border);
            sep2.setSize(parent.getWidth() - 2 * border, (int) sep2.getPreferredSize().getHeight());
            quantity.setLocation(border, sep2.getY() + sep2.getHeight() + border);
            quantity.setSize(parent.getWidth() - 2 * border, (int) quantity.getPreferredSize().getHeight());
            sep3.setLocation(border, quantity.getY() + quantity.getHeight() + border);
            sep3.setSize(parent.getWidth() - 2 * border, (int) sep3.getPreferredSize().getHeight());
            assignedUsers.setLocation(border, sep3.getY() + sep3.getHeight() + border);
            assignedUsers.setSize(parent.getWidth() - 2 * border, (int) assignedUsers.getPreferredSize().getHeight());
            sep4.setLocation(border, assignedUsers.getY() + assignedUsers.getHeight() + border);
            sep4.setSize(parent.getWidth() - 2 * border, (int) sep4.getPreferredSize().getHeight());
            notes.setLocation(border, sep4.getY() + sep4.getHeight() + border);
            notes.setSize(parent.getWidth() - 2 * border, (int) notes.getPreferredSize().getHeight());
        }

    }

}
