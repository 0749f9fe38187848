package ch.selsalia.pegasus.client.gui.utils.datechooser;

import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.ArrowConnectorIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TitledDateTimePeriodChooser extends DefaultPanel implements Nodable, UIStateLoadable {

    private static final long serialVersionUID = 1L;

    private TitledItem<DateTimeChooser> start;

    private ArrowConnectorIcon connector;

    private TitledItem<DateTimeChooser> end;

    /**
     * Gap in pixels on each side of the connector arrow.
     */
    private int border = 3;

    private Node<?> node;

    public TitledDateTimePeriodChooser() {
        this(null, null);
    }

    public TitledDateTimePeriodChooser(Node<Timestamp> startNode, Node<Timestamp> endNode) {
        this.start = new TitledItem<DateTimeChooser>(new DateTimeChooser(startNode), Words.Start,
                TitledItem.TitledItemOrientation.NORTH);
        this.end = new TitledItem<DateTimeChooser>(new DateTimeChooser(endNode), Words.End,
                TitledItem.TitledItemOrientation.NORTH);
        this.connector = new ArrowConnectorIcon(4);
        this.setLayout(new Layout());
        this.add(this.start);
        this.add(this.end);
        this.add(this.connector);
    }

    /**
     * Start and end choosers edit the startTime and endTime children of the period node; this node
     * is kept only for getNode.
     */
    public TitledDateTimePeriodChooser(Node<TimestampPeriodComplete> node) {
        this(node.getChildNamed(TimestampPeriodComplete_.startTime), node
                .getChildNamed(TimestampPeriodComplete_.endTime));
        this.node = node;
    }

    public void setTitleText(String titleStartDate, String titleEndDate) {
        this.start.setTitleText(titleStartDate);
        this.end.setTitleText(titleEndDate);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.start);
        CheckedListAdder.addToList(focusList, this.end);
        return focusList;
    }

    public void setVisibleContainer(VisibleContainer pane) {
        this.start.setVisibleContainer(pane);
        this.end.setVisibleContainer(pane);
    }

    public void requestFocusInWindowNow() {
        this.start.requestFocusInWindowNow();
    }

    /**
     * Expects a TimestampPeriodComplete node; a null node throws when its children are looked up.
     */
    @Override
    public void setNode(Node<?> node) {
        this.node = node;
        this.setNode(node.getChildNamed(TimestampPeriodComplete_.startTime), node
                .getChildNamed(TimestampPeriodComplete_.endTime));
    }

    /**
     * Rebinds both choosers but leaves the stored period node unchanged, so getNode may still
     * return the earlier node.
     */
    @SuppressWarnings("unchecked")
    public void setNode(Node<Timestamp> snode, Node<Timestamp> enode) {
        this.start.getElement().setNode(snode);
        this.end.getElement().setNode(enode);
    }

    @Override
    public Node<?> getNode() {
        return this.node;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.start.setEnabled(isEnabled);
        this.end.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.start.kill();
        this.end.kill();
        this.connector.kill();
        this.start = null;
        this.end = null;
        this.connector = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = (int) TitledDateTimePeriodChooser.this.start.getPreferredSize().getHeight();
            int w = (int) (TitledDateTimePeriodChooser.this.start.getPreferredSize().getWidth()
                    + TitledDateTimePeriodChooser.this.border
                    + TitledDateTimePeriodChooser.this.connector.getPreferredSize().getWidth()
                    + TitledDateTimePeriodChooser.this.border + TitledDateTimePeriodChooser.this.end
                    .getPreferredSize().getWidth());
            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            TitledDateTimePeriodChooser.this.start.setLocation(0, 0);
            TitledDateTimePeriodChooser.this.start.setSize(TitledDateTimePeriodChooser.this.start.getPreferredSize());

            // The arrow is placed near the bottom, 6 pixels above the lower edge plus its own
            // height, to line up with the fields under the titles rather than with the titles.
            TitledDateTimePeriodChooser.this.connector.setLocation(TitledDateTimePeriodChooser.this.start.getWidth()
                    + TitledDateTimePeriodChooser.this.border, (int) (parent.getHeight() - (TitledDateTimePeriodChooser.this.connector
                    .getPreferredSize().getHeight() + 6)));
            TitledDateTimePeriodChooser.this.connector.setSize(TitledDateTimePeriodChooser.this.connector
                    .getPreferredSize());

            // End starts after the connector's actual position and width, so it follows whatever
            // width the connector got.
            TitledDateTimePeriodChooser.this.end.setLocation(TitledDateTimePeriodChooser.this.connector.getX()
                    + TitledDateTimePeriodChooser.this.connector.getWidth()
                    + TitledDateTimePeriodChooser.this.border, 0);
            TitledDateTimePeriodChooser.this.end.setSize(TitledDateTimePeriodChooser.this.end.getPreferredSize());
        }
    }

    /**
     * Seconds and milliseconds are cleared so the period has minute precision; e.g. 10:15:42.500
     * becomes 10:15:00.000.
     */
    public TimestampPeriodComplete getTimePeriod() {
        Timestamp start = this.start.getElement().getTimestamp();
        Timestamp end = this.end.getElement().getTimestamp();

        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(start.getTime());
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        // New Timestamps are made, because getTimestamp may return the node's own value, which
        // keeps its seconds.
        start = new Timestamp(instance.getTimeInMillis());
        instance.setTimeInMillis(end.getTime());
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        end = new Timestamp(instance.getTimeInMillis());

        return new TimestampPeriodComplete(start, end);
    }

    public DateTimeChooser getStartTimeChooser() {
        return this.start.getElement();
    }

    public DateTimeChooser getEndTimeChooser() {
        return this.end.getElement();
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public String getPersistString() {
        return null;
    }

    @Override
    public void loadState(String string, String id) {

    }

    /**
     * This composite is never persisted itself; getPersistString and loadState do nothing.
     */
    @Override
    public boolean shouldPersist() {
        return false;
    }

    @Override
    public void setShouldPersist(boolean isPersisting) {

    }
}
