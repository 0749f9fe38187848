/*
 * Shows one change notification as a row: its age, outbound code, time and destination, a type
 * icon, the remark, the creating user name and a signed difference count. setNode binds the labels
 * to the notification node or its children and subscribes to the state child, so a state change
 * triggers a repaint. A mouse press inverts the state through the change notification service on a
 * ThreadSafeLoader task, then rewrites the node and refreshes the labels. When the state is OPEN,
 * the row is painted with an orange rounded background and its labels are enabled. The inner
 * Layout places the parts from left to right, and kill releases the labels and uninstalls the row
 * from its parent panel.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotification.utils;

import ch.selsalia.pegasus.client.converter.ChangeNotificationAgeConverter;
import ch.selsalia.pegasus.client.converter.ChangeNotificationTimeAndDestinationConverter;
import ch.selsalia.pegasus.client.converter.IntegerSignedConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.DefaultIconComponent_NEW;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.notification.ChangeNotificationServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight_;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationTypeE;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.List;

public class ChangeNotificationPanelEntry extends DefaultPanel implements Nodable, NodeListener, MouseListener {

    /**
     * Notification node shown by this row; it stays null until setNode runs, and paint, toString
     * and updateTextLabelState read it.
     */
    Node<ChangeNotificationLight> node;

    private Font ageFont;

    private Font outBoundFont;

    private Font stdFont;

    private Font messageFont;

    private Font creationFont;

    private Font countFont;

    /**
     * Owning panel; kill calls uninstall on it so the panel drops this row.
     */
    private ChangeNotificationPanel panel;

    private int verticalHeight = 200;

    private TextLabel age;

    private TextLabel flightCode;

    private TextLabel flightTime;

    private DefaultIconComponent_NEW icon;

    private TextLabel message;

    private TextLabel creationUserName;

    private TextLabel count;

    /**
     * Spacing unit used by Layout for margins and gaps between columns.
     */
    int border = 20;

    /**
     * Fixed width shared by the flight code and flight time labels, which Layout stacks in one
     * column.
     */
    int flightCodeWidth = 300;

    /**
     * Space reserved at the right edge for the count; the constructor replaces the initial value
     * with a measured width.
     */
    int countWidth = 250;

    public ChangeNotificationPanelEntry(ChangeNotificationPanel panelParam, int vHeight) {
        this.panel = panelParam;
        this.verticalHeight = vHeight;
        // The base font comes from the look-and-feel attributes, and every label font below is
        // derived from it with only the size changed, so each label keeps the configured family
        // and style.
        Font defaultFont = AttributesConverter.getFont4String(LafLoader.getLafLoader()
                .getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader
                .getLafLoader().getAttribute("default_font_type"));
        this.ageFont = defaultFont.deriveFont(defaultFont.getStyle(), 40f);
        this.outBoundFont = defaultFont.deriveFont(defaultFont.getStyle(), 50f);
        this.stdFont = defaultFont.deriveFont(defaultFont.getStyle(), 50f);
        this.messageFont = defaultFont.deriveFont(defaultFont.getStyle(), 50f);
        this.creationFont = defaultFont.deriveFont(defaultFont.getStyle(), 30f);
        this.countFont = defaultFont.deriveFont(defaultFont.getStyle(), 65f);

        age = new TextLabel(null, ConverterRegistry
                .getConverter(ChangeNotificationAgeConverter.class));
        age.setFont(ageFont);

        flightCode = new TextLabel();
        flightCode.setFont(outBoundFont);

        // The flight time label is later given the whole notification node rather than a child
        // node, so its converter can read more than one field.
        flightTime = new TextLabel(null, ConverterRegistry
                .getConverter(ChangeNotificationTimeAndDestinationConverter.class));
        flightTime.setFont(stdFont);

        message = new TextLabel();
        message.setFont(messageFont);

        creationUserName = new TextLabel();
        creationUserName.setFont(creationFont);

        count = new TextLabel(null, ConverterRegistry.getConverter(IntegerSignedConverter.class));
        count.setFont(countFont);
        // Measures the sample string "+77777" in the count font, so the right column is wide
        // enough for a sign and five digits whatever the current value is.
        countWidth = count.getFontMetrics(countFont).stringWidth("+77777");

        setLayout(new Layout());

        add(age);
        add(flightCode);
        add(flightTime);
        add(message);
        add(creationUserName);
        add(count);

        // Starts the fader at zero progress.
        getFader().setProgress(0.0f);
        // Any mouse press on the row inverts the notification state through switchState.
        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                switchState();
            }
        });

    }

    /**
     * Uses the notification remark as the text once a node is bound, and the panel default before
     * that.
     */
    @Override
    public String toString() {
        if (this.node != null) {
            return this.node.getValue(ChangeNotificationLight.class).getRemark();
        }
        return super.toString();
    }

    /**
     * The icon depends on the notification type, so it is created here and not in the constructor;
     * the remaining panel methods that touch the icon need setNode to have run first.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setNode(Node<?> nodeParam) {
        // Detaches this listener from the previously bound node before the new node replaces it.
        if (this.node != null) {
            this.node.removeNodeListener(this);
        }
        this.node = (Node<ChangeNotificationLight>) nodeParam;
        age.setNode(nodeParam);

        // Reads the type child value; a null type makes the switch in getIconForType throw
        // NullPointerException.
        icon = getIconForType(nodeParam.getChildNamed(ChangeNotificationLight_.type)
                .getValue());
        flightCode.setNode(nodeParam.getChildNamed(ChangeNotificationLight_.outboundCode));
        flightTime.setNode(nodeParam);
        message.setNode(nodeParam.getChildNamed(ChangeNotificationLight_.remark));
        creationUserName.setNode(nodeParam.getChildNamed(ChangeNotificationLight_.creationUserName));
        count.setNode(nodeParam.getChildNamed(ChangeNotificationLight_.difference));

        // Listening on the state child makes valueChanged repaint the row whenever the state is
        // inverted.
        nodeParam.getChildNamed(ChangeNotificationLight_.state).addNodeListener(this);
        if (icon != null) {
            add(icon);
        }
        // Sets the enabled look to match the current state before the row is validated and laid
        // out.
        updateTextLabelState();
        validate();
    }

    @Override
    public Node<?> getNode() {
        return this.node;
    }

    /**
     * Enables every label and the icon only when the state is OPEN, so closed notifications draw
     * in their disabled look; node and icon must already be set by setNode.
     */
    final void updateTextLabelState() {
        ChangeNotificationLight changeNotification = this.node.<ChangeNotificationLight> getValue();

        this.age.setEnabled(changeNotification.getState() == ChangeNotificationStateE.OPEN);
        this.flightCode.setEnabled(changeNotification.getState() == ChangeNotificationStateE.OPEN);
        this.flightTime.setEnabled(changeNotification.getState() == ChangeNotificationStateE.OPEN);
        this.message.setEnabled(changeNotification.getState() == ChangeNotificationStateE.OPEN);
        this.creationUserName.setEnabled(changeNotification.getState() == ChangeNotificationStateE.OPEN);
        this.count.setEnabled(changeNotification.getState() == ChangeNotificationStateE.OPEN);
        this.icon.setEnabled(changeNotification.getState() == ChangeNotificationStateE.OPEN);
    }

    /**
     * Builds a ThreadSafeExecutable and hands it to ThreadSafeLoader.run: loadData calls the
     * service, and the RemoteLoader callbacks refresh the row or show an error.
     */
    private void switchState() {
        ThreadSafeExecutable run = new ThreadSafeExecutable() {
            @Override
            public Node<?> loadData() throws Exception {
                ChangeNotificationLight l = ChangeNotificationPanelEntry.this.node
                        .<ChangeNotificationLight> getValue(ChangeNotificationLight.class);
                // If the service throws ServiceException, l keeps the value read from the node, so
                // the node is refilled with its unchanged notification.
                try {
                    l = ServiceManagerRegistry.getService(ChangeNotificationServiceManager.class).invertState(
                            new ChangeNotificationReference(l.getId())).getValue();
                } catch (ServiceException ex) {
                    // Do nothing
                }
                // Old values are cleared before the new one is stored under the id from getID, and
                // updateNode then propagates the change.
                ChangeNotificationPanelEntry.this.node.removeExistingValues();
                ChangeNotificationPanelEntry.this.node.setValue(l, this.getID());
                ChangeNotificationPanelEntry.this.node.updateNode();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    @Override
                    public void remoteObjectLoaded(Node<?> nodeParam) {
                        // After the load, the enabled flags are recomputed from the new state and
                        // a repaint is requested within 32 ms.
                        updateTextLabelState();
                        repaint(32);
                        validate();
                    }

                    @Override
                    public void errorOccurred(ClientException e) {
                        // Client errors are shown as a popup anchored on this row.
                        InnerPopupFactory.showErrorDialog(e, ChangeNotificationPanelEntry.this);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Paints the background itself and then the children, so the labels always appear on top of
     * the fill.
     */
    @Override
    public void paint(Graphics g) {
        ChangeNotificationLight changeNotification = this.node.<ChangeNotificationLight> getValue();
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color backgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_background_color"));
        Color foreGroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "inner_panel_background_color"));
        Color color1 = new Color(124, 56, 0);
        Color color2 = new Color(197, 107, 18);
        // Both gradient points share the same x value, so the colour changes only vertically: dark
        // orange at the top to lighter orange at the bottom.
        GradientPaint orange = new GradientPaint(getHeight() / 2, 0f, color1, getHeight() / 2, getHeight(), color2,
                false);
        GradientPaint grey = new GradientPaint(getHeight() / 2, -20f, foreGroundColor, getHeight() / 2, getHeight() / 2,
                backgroundColor, true);
        int arc = 20;
        // Only the OPEN state fills the rounded rectangle; other states set the grey paint but
        // draw only the outline below.
        if (changeNotification.getState() == ChangeNotificationStateE.OPEN) {
            g2.setPaint(orange);
            g2.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);
        } else {
            g2.setPaint(grey);
        }
        g2.setColor(Color.WHITE);
        // The outline uses width-1 and height-1 so the one-pixel stroke stays inside the component
        // bounds.
        g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, arc, arc);
        paintChildren(g2);
    }

    /**
     * The null checks let the label teardown be skipped once the fields have been cleared; the row
     * is then uninstalled from its panel and the label references are dropped.
     */
    @Override
    public void kill() {
        super.kill();
        if (this.age != null) {
            this.age.kill();
        }
        if (this.flightCode != null) {
            this.flightCode.kill();
        }
        if (this.flightTime != null) {
            this.flightTime.kill();
        }
        if (this.message != null) {
            this.message.kill();
        }
        if (this.creationUserName != null) {
            this.creationUserName.kill();
        }
        if (this.count != null) {
            this.count.kill();
        }
        this.panel.uninstall(this);
        this.age = null;
        this.flightCode = null;
        this.flightTime = null;
        this.message = null;
        this.creationUserName = null;
        this.count = null;
    }

    /**
     * Passes the flag on to the icon and every label; the icon is created in setNode, so this
     * needs a bound node.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);

        this.age.setEnabled(isEnabled);
        this.flightCode.setEnabled(isEnabled);
        this.flightTime.setEnabled(isEnabled);
        this.icon.setEnabled(isEnabled);
        this.message.setEnabled(isEnabled);
        this.creationUserName.setEnabled(isEnabled);
        this.count.setEnabled(isEnabled);
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @Override
    public void valueChanged(Node<?> nodeParam) {
        repaint(32);
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {

    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {

    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>[] nodes) {

    }

    @Override
    public boolean isSwingOnly() {
        return false;
    }

    /**
     * Maps each known type to its skin and wraps it in an icon component that uses its disabled
     * state, so updateTextLabelState can grey it out. Any type without a case leaves the skin null
     * and passes null to the component.
     */
    private DefaultIconComponent_NEW getIconForType(ChangeNotificationTypeE type) {

        DefaultSkins icon = null;
        switch (type) {
        case PAX:
            icon = DefaultSkins.ChangeNotificationPaxIcon;
            break;
        case REGULAR:
            icon = DefaultSkins.ChangeNotificationRegularIcon;
            break;
        case SPML:
            icon = DefaultSkins.ChangeNotificationSpmlIcon;
            break;
        case ALACARTE:
            icon = DefaultSkins.ChangeNotificationAlaCarteIcon;
            break;
        case ADDITIONAL:
            icon = DefaultSkins.ChangeNotificationAdditionalIcon;
            break;
        case STOWING:
            icon = DefaultSkins.ChangeNotificationStowingUpdateIcon;
            break;
        case MANUAL:
            icon = DefaultSkins.ChangeNotificationManualIcon;
            break;
        default:
            break;
        }

        DefaultIconComponent_NEW defaultIconComponent_NEW = new DefaultIconComponent_NEW(icon);
        defaultIconComponent_NEW.setUseDisabledState(true);
        return defaultIconComponent_NEW;
    }

    /**
     * Reformats the age label from its current node value, so the elapsed time shown can be
     * refreshed without rebinding the node.
     */
    public void updateAge() {
        this.age.updateString();

    }

    @Override
    public void mouseClicked(MouseEvent e) {

    }

    @Override
    public void mousePressed(MouseEvent e) {
        switchState();
    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }

    /**
     * Places the children in fixed columns from left to right: age, code and time stacked, icon,
     * message and user name stacked, then the count at the right edge.
     */
    private class Layout extends DefaultLayout {

        /**
         * Reports zero because the row's size is set by its container, not derived from its
         * children.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Example with the defaults: border 20 starts x at 40; an age width of 100 gives 140,
            // and the gap below moves x to 180.
            int currentX = ChangeNotificationPanelEntry.this.border * 2;

            int ageWidth = (int) ChangeNotificationPanelEntry.this.age.getPreferredSize().getWidth();
            ChangeNotificationPanelEntry.this.age.setLocation(currentX, (int) ((parent.getHeight() - ChangeNotificationPanelEntry.this.age
                    .getPreferredSize().getHeight()) / 2.0));
            ChangeNotificationPanelEntry.this.age.setSize(ageWidth,
                    (int) ChangeNotificationPanelEntry.this.age.getPreferredSize().getHeight());
            currentX += ageWidth;

            currentX += 2 * ChangeNotificationPanelEntry.this.border;

            // Height of the stacked code and time block: 50 + 50 + 10 = 110 with the derived
            // fonts. With a parent height of 200, the code is at y 45 and the time at y 105.
            double codeHeight = ChangeNotificationPanelEntry.this.flightCode.getFont().getSize()
                    + ChangeNotificationPanelEntry.this.flightTime.getFont().getSize() + (ChangeNotificationPanelEntry.this.border / 2.0);
            // The subtraction is cast to int before halving, so the division is integer division:
            // (200 - 110) cast to 90, then 90 / 2 = 45.
            ChangeNotificationPanelEntry.this.flightCode.setLocation(currentX, (int) (parent.getHeight() - codeHeight) / 2);
            ChangeNotificationPanelEntry.this.flightCode.setSize(ChangeNotificationPanelEntry.this.flightCodeWidth,
                    ChangeNotificationPanelEntry.this.flightCode.getFont().getSize());

            ChangeNotificationPanelEntry.this.flightTime.setLocation(currentX, ChangeNotificationPanelEntry.this.flightCode.getY()
                    + ChangeNotificationPanelEntry.this.flightCode.getFont().getSize() + (ChangeNotificationPanelEntry.this.border / 2));
            ChangeNotificationPanelEntry.this.flightTime.setSize(ChangeNotificationPanelEntry.this.flightCodeWidth,
                    ChangeNotificationPanelEntry.this.flightTime.getFont().getSize());

            // After the 300-wide code column and a gap, x is 180 + 300 + 20 = 500 in the running
            // example.
            currentX += ChangeNotificationPanelEntry.this.flightCodeWidth;
            currentX += ChangeNotificationPanelEntry.this.border;

            ChangeNotificationPanelEntry.this.icon.setLocation(currentX, (int) ((parent.getHeight() - ChangeNotificationPanelEntry.this.icon
                    .getPreferredSize().getHeight()) / 2.0));
            ChangeNotificationPanelEntry.this.icon.setSize(ChangeNotificationPanelEntry.this.icon.getPreferredSize());
            currentX += ChangeNotificationPanelEntry.this.icon.getWidth();
            currentX += ChangeNotificationPanelEntry.this.border;

            // The message gets the width left between the current x and the reserved count area
            // plus a border. For example, with a parent width 1200, x 584 and countWidth 200, the
            // message is 1200 - (584 + 20 + 200) = 396 wide.
            int messageWidth = parent.getWidth()
                    - (currentX + ChangeNotificationPanelEntry.this.border + ChangeNotificationPanelEntry.this.countWidth);

            // Places the message in the upper part of the row: at one fifth of the free height.
            // For example, with height 200 and a preferred height of 60, it sits at y 28.
            ChangeNotificationPanelEntry.this.message.setLocation(currentX, (int) ((parent.getHeight() - ChangeNotificationPanelEntry.this.message
                    .getPreferredSize().getHeight()) / 5.0));
            ChangeNotificationPanelEntry.this.message.setSize(messageWidth,
                    (int) ChangeNotificationPanelEntry.this.message.getPreferredSize().getHeight());

            // Places the user name at four fifths of its free height, below the message in the
            // same column. For example, with height 200 and a preferred height of 36, it sits at y
            // 131.
            ChangeNotificationPanelEntry.this.creationUserName.setLocation(currentX, (int) ((parent.getHeight() - ChangeNotificationPanelEntry.this.creationUserName
                    .getPreferredSize().getHeight()) / 5.0 * 4.0));
            ChangeNotificationPanelEntry.this.creationUserName.setSize(messageWidth,
                    (int) ChangeNotificationPanelEntry.this.creationUserName.getPreferredSize().getHeight());

            // The count uses its preferred width but never more than countWidth, and is
            // right-aligned one border from the edge. For example, with a preferred width of 120
            // and countWidth 200, it takes 120 and starts at x width - 140.
            int usedWidth = (int) Math.min(ChangeNotificationPanelEntry.this.countWidth, ChangeNotificationPanelEntry.this.count
                    .getPreferredSize().getWidth());
            ChangeNotificationPanelEntry.this.count.setLocation(
                    parent.getWidth() - (usedWidth + ChangeNotificationPanelEntry.this.border),
                    (int) ((parent.getHeight() - ChangeNotificationPanelEntry.this.count.getPreferredSize().getHeight()) / 2.0));
            ChangeNotificationPanelEntry.this.count.setSize(usedWidth, (int) ChangeNotificationPanelEntry.this.count
                    .getPreferredSize().getHeight());
        }
    }

}
