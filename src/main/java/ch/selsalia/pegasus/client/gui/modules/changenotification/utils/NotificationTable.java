/*
 * Shows change notifications as a four-column table of rounded row panels: flight code over
 * departure time, a type icon, a remark and a signed difference. The constructor sizes the columns
 * as fixed fractions of the screen width and installs a row factory that builds one TableRowImpl
 * per row node. The outer Layout stacks title, header, scroll pane and footer. Each row repaints
 * when its state child node changes, and a click on a row asks the change notification service to
 * invert that state, then stores the returned value and repaints the whole table.
 */
package ch.selsalia.pegasus.client.gui.modules.changenotification.utils;

import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.converter.IntegerSignedConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.icons.DefaultIconComponent_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.notification.ChangeNotificationServiceManager;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationComplete_;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight_;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class NotificationTable extends Table2 implements MouseMotionListener {

    /**
     * The rowSize becomes the default row height, which later also drives the label font size, the
     * row's preferred height and the paint gradients.
     */
    public NotificationTable(int rowSize) {
        super(false, "", false, false, "");
        setDefaultRowHeight(rowSize);
        this.setLayout(new Layout());
        // Column widths are whole tenths of the screen width, split 2/1/5/2. The cast binds before
        // the division, so a 1920 pixel screen gives 192 per tenth, and widths of 384, 192, 960
        // and 384.
        double monitorWidth = Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        int flightColumnWidth = ((int) monitorWidth / 10) * 2;
        int iconColumnWidth = (int) monitorWidth / 10;
        int messageColumnWidth = ((int) monitorWidth / 10) * 5;
        int countColumnWidth = ((int) monitorWidth / 10) * 2;
        List<TableColumnInfo> tableColumnInfos = new ArrayList<>();
        tableColumnInfos.add(new TableColumnInfo(Words.Flight, null, null, null, "", flightColumnWidth, flightColumnWidth, flightColumnWidth));
        tableColumnInfos.add(new TableColumnInfo(Words.Type, null, null, null, "", iconColumnWidth, iconColumnWidth, iconColumnWidth));
        // Only the message column has an unbounded maximum width, so it is the one that can grow
        // past its preferred width.
        tableColumnInfos.add(new TableColumnInfo(Words.Message, null, null, null, "", messageColumnWidth, Integer.MAX_VALUE, messageColumnWidth));
        tableColumnInfos.add(new TableColumnInfo(Words.Count, null, null, null, "", countColumnWidth, countColumnWidth, countColumnWidth));
        // An xExpand of 1 on the message column alone means any extra horizontal space goes to
        // that column, while the other three keep their fixed widths.
        tableColumnInfos.get(0).setxExpand(0);
        tableColumnInfos.get(1).setxExpand(0);
        tableColumnInfos.get(2).setxExpand(1);
        tableColumnInfos.get(3).setxExpand(0);
        // The factory lambda is called for each row model, so every row in this table is drawn by
        // TableRowImpl rather than a generic row panel.
        this.setModel(new Table2Model(tableColumnInfos, (model) -> new NotificationTable.TableRowImpl(model)));
        // A ViewNode named "changeNotifications" serves as the root node that the row nodes hang
        // under.
        getModel().setNode(new ViewNode("changeNotifications"));
        this.getViewPort().setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_background_color")));
    }

    /**
     * Both mouse motion handlers are empty, so dragging and moving over the table does nothing
     * here.
     */
    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();
            // The height comes from the enclosing container, not from the table itself, so the
            // scroll pane is sized to fill the space the parent gives.
            int h = parent.getParent().getHeight();
            int currentX = 0;
            int currentY = 0;
            int endAdded = 0;
            layoutTitle(parent);
            // With a skin and a title, content is inset 1 pixel horizontally and starts below the
            // title. With a skin and no title, a 2 pixel margin is kept on the top, the sides and
            // the bottom.
            if (hasSkin) {
                if (hasTitle) {
                    currentX = 1;
                    endAdded = 1;
                    currentY += getTitleHeight();
                } else {
                    currentX = 2;
                    endAdded = 2;
                    currentY = 2;
                }
            }
            if (headerRow != null) {
                headerRow.setLocation(currentX, currentY);
                if (headerRow.isPrefSizeSet()) {
                    // Subtracting 2 * currentX keeps the same inset on the left and on the right
                    // edge.
                    headerRow.setSize(w - 2 * currentX, (int) headerRow.getPreferredSize().getHeight());
                } else {
                    headerRow.setSize(w - 2 * currentX, headerHeight);
                }
                currentY += headerRow.getHeight();
            }
            // The footer is pinned to the bottom at full width, ignoring the skin inset. Its
            // height is added to endAdded so the scroll pane stops above it. For example, with no
            // skin, a 30 pixel header, a 40 pixel footer and h = 500, the scroll pane gets 500 -
            // (30 + 40) = 430.
            if (footerPanel != null) {
                footerPanel.setLocation(0, (int) (parent.getHeight() - footerPanel.getPreferredSize().getHeight()));
                footerPanel.setSize(parent.getWidth(), (int) footerPanel.getPreferredSize().getHeight());
                endAdded += footerPanel.getHeight();
            }

            scrollPane.setLocation(currentX, currentY);
            scrollPane.setSize(w - 2 * currentX, h - (currentY + endAdded));
            if (loadingAnimation != null) {
                // The loading animation is centered in the parent at its preferred size, on top of
                // the other parts.
                loadingAnimation.setLocation(((int) (parent.getWidth() - loadingAnimation.getPreferredSize().getWidth())) / 2,
                        (int) ((parent.getHeight() - loadingAnimation.getPreferredSize().getHeight()) / 2d));

                loadingAnimation.setSize(loadingAnimation.getPreferredSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The width of 30 is nominal, since only the height matters here. When maxRows is -1
            // or fixHeight is false, and rows is null, the method returns null.
            Dimension d = null;
            int usedHeight = NotificationTable.this.getDefaultRowHeight();
            // A fixed height reserves exactly maxRows rows of the default height, for example 5
            // rows at 60 pixels give 300, however many rows exist.
            if (maxRows != -1 && fixHeight) {
                d = new Dimension(30, maxRows * usedHeight);
            } else if (rows != null) {
                int h = 0;
                for (Table2RowPanel p : rows) {
                    h += p.getPreferredSize().getHeight();
                    // Children of an expanded row count toward the height only when that row lays
                    // them out itself. Otherwise the row's own preferred height is taken to
                    // include them.
                    if (p.isExpanded() && p.isLayoutInnerChildsSelf()) {
                        for (Table2RowPanel p1 : p.getChildren()) {
                            h += p1.getPreferredSize().getHeight();
                        }
                    }
                }
                d = new Dimension(30, h);
            }
            return d;
        }
    }

    private class TableRowImpl extends Table2RowPanel implements MouseListener {
        private TextLabel flightCode;
        private TextLabel flightTime;
        private DefaultIconComponent_NEW icon;
        private TextLabel message;
        private TextLabel count;

        public TableRowImpl(Table2RowModel m) {
            super(m);
            // The icon is chosen once, from the type child's value at construction time, so a
            // later change of type does not change the icon.
            icon = NotificationTable.this.getIconForType((ChangeNotificationTypeE) m.getNode().getChildNamed(ChangeNotificationLight_.type).getValue());
            textFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"),
                    LafLoader.getLafLoader().getAttribute("default_font_type"));
            // The font size is a quarter of the row height, so two text lines fit in the first
            // column: a 60 pixel row gives 15 point text.
            float fontSize = (getDefaultRowHeight() / 4f);
            Font sizedFont = textFont.deriveFont(textFont.getStyle(), fontSize);
            String flightNo = (String) m.getNode().getChildNamed(ChangeNotificationLight_.outboundCode).getValue();
            flightCode = new TextLabel(flightNo);
            flightCode.setFont(sizedFont);
            // The departure time and the difference are formatted by converters from the registry,
            // as a day time and as a signed integer.
            flightTime = new TextLabel(m.getNode().getChildNamed(ChangeNotificationLight_.std), ConverterRegistry.getConverter(DayTimeConverter.class));
            flightTime.setFont(sizedFont);
            message = new TextLabel(m.getNode().getChildNamed(ChangeNotificationLight_.remark));
            message.setFont(sizedFont);
            count = new TextLabel(m.getNode().getChildNamed(ChangeNotificationLight_.difference), ConverterRegistry.getConverter(IntegerSignedConverter.class));
            count.setFont(sizedFont);
            // repaint the row whenever the notification state changes
            m.getNode().getChildNamed(ChangeNotificationLight_.state).addNodeListener(new NodeListener() {

                @Override
                public boolean isSwingOnly() {

                    return false;
                }

                @Override
                public void valueChanged(Node<?> node) {
                    // A single state change schedules a repaint of just this row within 32
                    // milliseconds.
                    TableRowImpl.this.repaint(32L);
                }

                @Override
                public void childrenAdded(Node<?> source, Node<?>[] nodes) {
                }

                @Override
                public void childRemoved(Node<?> source, Node<?> child) {
                }

                @Override
                public void childAdded(Node<?> source, Node<?> child) {
                }
            });
            this.setLayout(new Layout());
            this.add(flightCode);
            this.add(flightTime);
            this.add(icon);
            this.add(message);
            this.add(count);
            // A click anywhere on the row toggles the notification's state.
            this.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    switchState();
                }
            });
        }

        /**
         * Reads the current light value, asks the service to invert the state of that id, and
         * writes back whatever value it ends up with.
         */
        private void switchState() {
            ChangeNotificationLight l = (ChangeNotificationLight) model.getNode().getValue(ChangeNotificationLight.class);
            try {
                l = ServiceManagerRegistry
                        .getService(ChangeNotificationServiceManager.class)
                        .invertState(new ChangeNotificationReference(l.getId()))
                        .getValue();
            } catch (ServiceException e1) {
                // on failure the current value is kept
            }
            // Existing values are removed first, so after setValue at index 0 the node holds
            // exactly one value, the new one. updateNode then propagates it, which also fires the
            // state listener.
            model.getNode().removeExistingValues();
            model.getNode().setValue(l, 0);
            model.getNode().updateNode();
            // The whole table is repainted, not just this row, because the row's painted look
            // depends on the new state.
            model.getParentModel().getTable().repaint();

        }

        @Override
        public void paint(Graphics g) {
            // Painting is custom: a gradient rounded rectangle is drawn first, and the child
            // labels and icon are painted over it.
            ChangeNotificationLight changeNotification = (ChangeNotificationLight) model.getNode().getValue();
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Color backgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_background_color"));
            Color foreGroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color"));
            Color color1 = new Color(124, 56, 0);
            Color color2 = new Color(197, 107, 18);
            // The orange gradient runs vertically from the top to the bottom of the row and does
            // not repeat. The grey one runs from 20 pixels above the row to mid-height and is
            // cyclic, so at 60 pixels it goes from -20 to 30 and then repeats below.
            GradientPaint orange = new GradientPaint(getDefaultRowHeight() / 2, 0, color1, getDefaultRowHeight() / 2, getDefaultRowHeight(), color2, false);
            GradientPaint grey = new GradientPaint(getDefaultRowHeight() / 2, -20, foreGroundColor, getDefaultRowHeight() / 2, getDefaultRowHeight() / 2, backgroundColor, true);
            // OPEN notifications are drawn orange, and every other state is drawn grey.
            if (changeNotification.getState() == ChangeNotificationStateE.OPEN) {
                g2.setPaint(orange);
            } else {
                g2.setPaint(grey);
            }
            int space = 10;
            int spaceX = 10;
            int arc = 20;
            // The rectangle starts 10 pixels down and stops 10 pixels short of the right edge,
            // leaving gaps between rows. A 300 by 60 row gives a 290 by 50 shape at (0, 10) with
            // 20 pixel corner arcs.
            g2.fillRoundRect(0, space, getWidth() - spaceX, getHeight() - space, arc, arc);
            paintChildren(g2);
        }

        /**
         * Each label is killed and then released. The null checks let a repeated call skip labels
         * that were already released.
         */
        @Override
        public void kill() {
            super.kill();
            if (flightCode != null) {
                flightCode.kill();
            }
            if (flightTime != null) {
                flightTime.kill();
            }
            if (message != null) {
                message.kill();
            }
            if (count != null) {
                count.kill();
            }
            flightCode = null;
            flightTime = null;
            message = null;
            count = null;

        }

        /**
         * The enabled flag is passed on to each of the five child components as well as the row
         * itself.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            flightCode.setEnabled(isEnabled);
            flightTime.setEnabled(isEnabled);
            icon.setEnabled(isEnabled);
            message.setEnabled(isEnabled);
            count.setEnabled(isEnabled);
        }

        /**
         * Maps a column index to a child value of the row node, read with
         * ChangeNotificationComplete_ keys. Indices 0 and 1 both return the flight, and any index
         * outside 0 to 4 returns null.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return model.getNode().getChildNamed(ChangeNotificationComplete_.flight).getValue();
                case 1:
                    return model.getNode().getChildNamed(ChangeNotificationComplete_.flight).getValue();
                case 2:
                    return model.getNode().getChildNamed(ChangeNotificationComplete_.type).getValue();
                case 3:
                    return model.getNode().getChildNamed(ChangeNotificationComplete_.remark).getValue();
                case 4:
                    return model.getNode().getChildNamed(ChangeNotificationComplete_.difference).getValue();
            }
            return null;
        }

        private class Layout extends DefaultLayout {

            /**
             * Every row prefers exactly the default row height. The width of 0 leaves the width to
             * the table.
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());

            }

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                // The flight code and time are centered horizontally in the first column's width.
                // The code sits one fifth of the way through the free vertical space, and the time
                // four fifths of the way. With a 60 pixel row and 16 pixel labels, the free space
                // is 44, so the code lands at y 8 and the time at y 35.
                int w = model.getParentModel().getColumnWidth(0);
                flightCode.setLocation(w / 2 - (int) (flightCode.getPreferredSize().getWidth() / 2),
                        (int) ((parent.getHeight() - flightCode.getPreferredSize().getHeight()) / 5d));
                flightCode.setSize(w - 2 * getCellPadding(), (int) flightCode.getPreferredSize().getHeight());
                flightTime.setLocation(w / 2 - (int) (flightTime.getPreferredSize().getWidth() / 2),
                        (int) ((parent.getHeight() - flightTime.getPreferredSize().getHeight()) / 5d * 4));
                flightTime.setSize(w - 2 * getCellPadding(), (int) flightTime.getPreferredSize().getHeight());
                currentX += w;

                // currentX adds up the preceding column widths, so the icon and the message start
                // at their column's left edge plus padding, vertically centered.
                w = model.getParentModel().getColumnWidth(1);
                icon.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - icon.getPreferredSize().getHeight()) / 2d));
                icon.setSize(w - 2 * getCellPadding(), (int) icon.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                message.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - message.getPreferredSize().getHeight()) / 2d));
                message.setSize(w - 2 * getCellPadding(), (int) message.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(3);
                // The count is right-aligned against the row's own right edge minus two paddings,
                // not placed from currentX, so it stays at the end even when the row width differs
                // from the summed column widths.
                count.setLocation(parent.getWidth() - 2 * getCellPadding() - (int) count.getPreferredSize().getWidth(),
                        (int) ((parent.getHeight() - count.getPreferredSize().getHeight()) / 2d));
                count.setSize(w - 2 * getCellPadding(), (int) count.getPreferredSize().getHeight());
            }
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            switchState();
        }
    }

    /**
     * Maps each notification type to its skin icon and wraps it in a new icon component. A null
     * type makes the enum switch throw a NullPointerException, and an unmatched constant passes a
     * null skin to the constructor.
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
        }
        return new DefaultIconComponent_NEW(icon);
    }

}
