package ch.selsalia.pegasus.client.gui.utils.datechooser;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextFieldListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.textfield.AbstractTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class DateTimeChooser extends DefaultPanel implements Nodable, DateChooserListener, TextFieldListener,
        UIStateLoadable {

    private static final long serialVersionUID = 1L;

    private DateChooser date = new DateChooser(null, true);

    private DateTimeTextField time = new DateTimeTextField(TextFieldType.DAYTIME);

    private String cId;

    private DateTimeChooserListener filterChain;

    /**
     * The same node goes to both the date chooser and the time field, so both edit one timestamp
     * value.
     */
    public DateTimeChooser(Node<Timestamp> dateNode) {
        this.setLayout(new Layout());
        this.setNode(dateNode);
        this.time.setProgress(1);
        this.date.setProgress(1);
        // Makes the date chooser keep the time part of the node value instead of treating it as a
        // plain date.
        this.date.setIsTimestamp(true);
        this.date.addDateChooserListener(this);
        this.time.addTextFieldListener(this);
        this.add(this.date);
        this.add(this.time);
    }

    /**
     * Static estimate matching Layout: date chooser width, a 2-pixel gap, then the day-time field
     * width.
     */
    public static int getPreferredWidth(Component c) {
        int tw = DateChooser.getPreferredWidth(c, false);
        tw += 2;
        tw += DateTimeTextField.getPreferredWidth(c, TextFieldType.DAYTIME);
        return tw;
    }

    @Override
    public void setNode(Node<?> dateNode) {
        this.date.setNode(dateNode);
        this.time.setNode(dateNode);
    }

    @Override
    public Node getNode() {
        // The date chooser's node is returned because setNode gives both children the same node.
        return this.date.getNode();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.date);
        CheckedListAdder.addToList(focusList, this.time);
        return focusList;
    }

    public void setVisibleContainer(VisibleContainer pane) {
        this.date.setVisibleContainer(pane);
        this.time.setVisibleContainer(pane);
    }

    public void requestFocusInWindowNow() {
        this.date.requestFocusInWindowNow();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.date.setEnabled(isEnabled);
        this.time.setEnabled(isEnabled);
    }

    /**
     * Guarded so a second kill does nothing; after it date and time are null and any other method
     * on this chooser would fail.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.date.kill();
        this.time.kill();
        this.date = null;
        this.time = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = (int) DateTimeChooser.this.date.getPreferredSize().getHeight();
            int w = (int) (DateTimeChooser.this.date.getPreferredSize().getWidth() + 2 + DateTimeChooser.this.time
                    .getPreferredSize().getWidth());
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            DateTimeChooser.this.date.setLocation(0, 0);
            DateTimeChooser.this.date.setSize(DateTimeChooser.this.date.getPreferredSize());

            // The time field starts 2 pixels right of the date chooser and has a fixed width of 52
            // regardless of its preferred width.
            DateTimeChooser.this.time.setLocation(DateTimeChooser.this.date.getWidth() + 2, 0);
            DateTimeChooser.this.time.setSize(52, (int) DateTimeChooser.this.time.getPreferredSize().getHeight());
        }

    }

    /**
     * Reads from the shared node: a Timestamp is returned as is, any other value is cast to
     * java.sql.Date and widened to a Timestamp at the same millisecond. A null value gives null.
     */
    public Timestamp getTimestamp() {
        if (this.date.getNode().getValue() instanceof Timestamp) {
            return (Timestamp) this.date.getNode().getValue();
        } else {
            Date cDate = (Date) this.date.getNode().getValue();
            return cDate == null ? null : new Timestamp(cDate.getTime());
        }

    }

    public DateChooser getDateChooser() {
        return this.date;
    }

    public DateTimeTextField getDateTimeTextField() {
        return this.time;
    }

    public void setCId(String id) {
        this.cId = id;
    }

    public String getCId() {
        return this.cId;
    }

    /**
     * Holds one listener only; a later call replaces the earlier one.
     */
    public void addDateTimeChooserListener(DateTimeChooserListener filterChain) {
        this.filterChain = filterChain;
    }

    /**
     * Edits in either child report the combined timestamp, so listeners always see date and time
     * together.
     */
    @Override
    public void valueChanged(AbstractTextField field) {
        if (this.filterChain != null) {
            this.filterChain.dateTimeChanged(this, this.getTimestamp());
        }
    }

    @Override
    public void dateChanged(DateChooser source, java.util.Date selectedDate) {
        if (this.filterChain != null) {
            this.filterChain.dateTimeChanged(this, this.getTimestamp());
        }
    }

    @Override
    public String getID() {
        return null;
    }

    /**
     * Stored as "date|time"; loadState splits on the same bar, so neither part may contain "|".
     */
    @Override
    public String getPersistString() {
        String t = "";
        t += this.date.getPersistString() + "|";
        t += this.time.getPersistString();
        return t;
    }

    @Override
    public void loadState(String string, String id) {
        // A missing time part is skipped, so a string with only the date restores just the date.
        String[] splits = string.split("\\|");
        if (splits.length >= 1) {
            this.date.loadState(splits[0], "dateTime_date");
        }
        if (splits.length >= 2) {
            this.time.loadState(splits[1], "dateTime_time");
        }
    }

    @Override
    public boolean shouldPersist() {
        return true;
    }

    @Override
    public void setShouldPersist(boolean isPersisting) {

    }
}
