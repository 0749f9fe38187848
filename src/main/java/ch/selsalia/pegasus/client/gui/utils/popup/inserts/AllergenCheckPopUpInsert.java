/*
 * Shows a text label in a scroll pane and, unless infoOnly is set, two buttons that record a
 * positive or negative allergen check on the given purchase order position. A button press fills
 * the check fields on the position, fades out both buttons, shows a loading animation, disables
 * the popup's OK button and saves the position through OrderServiceManager via ThreadSafeLoader.
 * The save callbacks hide the animation, enable OK again and replace the label text with a saved
 * or not-saved message. The "Not Ok" path first opens a nested comment popup and saves only once
 * that popup reports back. InnerLayout makes the scroll pane fill the insert, and ViewPortLayout
 * places the label above the buttons inside the scrolled Port view.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.MultiLineTextLabel;
import ch.selsalia.pegasus.client.gui.utils.ScrollPane;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JComponent;

/**
 * Popup insert to record the allergen check of a purchase order position.
 * 
 */
public class AllergenCheckPopUpInsert extends PopUpInsert implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the message text. It is set to null by kill, which is why setText, getText and
     * hideAnimation check it first.
     */
    protected MultiLineTextLabel label;

    /**
     * Non-null only while a save is running: ensureAnimation creates it, and hideAnimation or kill
     * clears it. Both layouts reserve room for it and centre it only while it exists.
     */
    private LoadingAnimation loadingAnimation;

    /**
     * This and checkAllergensNotOk stay null when infoOnly is true.
     */
    private TextButton checkAllergensOk;

    private TextButton checkAllergensNotOk;

    private ScrollPane scrollPane;

    /**
     * Read once from the look-and-feel attribute. Both the scroll pane background and Port's
     * painting use it.
     */
    private Color backgroundColor;

    /**
     * A Port with a ViewPortLayout, set as the scroll pane's view. The label, both buttons and the
     * loading animation are all added to it.
     */
    private JComponent viewPort;

    /**
     * Changed in place by the button listeners and then sent to the server as it stands.
     */
    final PurchaseOrderPositionLight position;

    private final boolean infoOnly;

    /**
     * The layout is set first, then initMultiLabelThings builds and adds the children that the
     * layout positions.
     */
    public AllergenCheckPopUpInsert(String text, PurchaseOrderPositionLight position, boolean infoOnly) {
        this.position = position;
        this.infoOnly = infoOnly;
        initLayout();
        initMultiLabelThings(text);
    }

    /**
     * ONLY TO BE CALLED IN <b>EDT!</b>
     * 
     */
    protected void ensureAnimation(String current) {
        // A second call while a save is running does not create another animation. It only fades
        // the label again.
        if (this.loadingAnimation == null) {
            this.loadingAnimation = new LoadingAnimation();
            this.loadingAnimation.stateChanged(current);
            this.viewPort.add(this.loadingAnimation);
            this.loadingAnimation.start();
            this.loadingAnimation.fadeIn();
        }
        if (this.label != null) {
            this.label.fadeOut(false);
        }
    }

    /**
     * ONLY TO BE CALLED IN <b>EDT!</b>
     * 
     */
    protected void hideAnimation() {
        // Clearing the field lets the next ensureAnimation create a fresh animation, and it stops
        // both layouts from sizing around the old one.
        if (this.loadingAnimation != null) {
            this.loadingAnimation.stop();
            this.loadingAnimation.fadeOut(true);
            this.loadingAnimation = null;
        }
        if (this.label != null) {
            this.label.fadeIn();
        }
    }

    private void initLayout() {
        this.setOpaque(false);
        this.setLayout(new InnerLayout());
    }

    /**
     * Shared final step of both buttons. The Ok listener calls it directly, and the Not Ok path
     * calls it from the comment popup's listener after that popup closes.
     */
    private void doSaveAllergenSpotCheck() {
        this.checkAllergensNotOk.fadeOut(true);
        this.checkAllergensOk.fadeOut(true);
        this.ensureAnimation("Save Allergen Check");
        this.loadingAnimation.fadeIn();
        // OK stays disabled until saveData's remoteObjectLoaded or errorOccurred turns it back on.
        this.popup.enableOKButton(false);
        this.saveData();
    }

    private void initMultiLabelThings(String text) {
        this.label = new MultiLineTextLabel();
        this.label.getFader().setPermanent(true);
        // The colour comes from the look-and-feel attribute innerpopup_extension_background.
        this.backgroundColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "innerpopup_extension_background"));
        this.scrollPane = new ScrollPane();
        this.scrollPane.setScrollPaneBackground(this.backgroundColor);
        
        this.viewPort = new Port();
        this.viewPort.setLayout(new ViewPortLayout());

        if (!this.infoOnly) {
            this.checkAllergensOk = new TextButton("Allergens Ok");
            this.checkAllergensNotOk = new TextButton("Allergens Not Ok");

            // A positive check is stamped with the current time and the current user from
            // UserServiceManager, clears any earlier comment, and is saved straight away without
            // asking anything.
            this.checkAllergensOk.addButtonListener((source, x, y) -> {
                position.setAllergenChecked(true);
                position.setAllergenCheckDate(new Timestamp(System.currentTimeMillis()));
                position.setAllergenCheckUser(ServiceManagerRegistry.getService(UserServiceManager.class)
                        .getCurrentUser());
                position.setAllergenCheckComment("");
                position.setAllergenStatus(true);
                doSaveAllergenSpotCheck();
            });

            // The check fields are set before the comment popup opens. The listener below either
            // keeps them or, on cancel, puts back the values they had before.
            this.checkAllergensNotOk.addButtonListener((source, x, y) -> {
                // These four values are kept so the cancel branch of the comment popup's listener
                // can restore them. The comment is not included because it is only written when
                // the popup is confirmed.
                final Boolean checkedBefore = position.getAllergenChecked();
                final Timestamp dateBefore = position.getAllergenCheckDate();
                final UserLight userBefore = position.getAllergenCheckUser();
                final Boolean statusBefore = position.getAllergenStatus();
                position.setAllergenChecked(true);
                position.setAllergenCheckDate(new Timestamp(System.currentTimeMillis()));
                position.setAllergenCheckUser(
                       ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
                position.setAllergenStatus(false);

                // The nested popup is anchored to the pressed button and hosts an
                // EnterMessagePopupInsert.
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(source, true, true, "Allergen deviation comment");

                // The edit node starts with the position's current comment, so any earlier comment
                // appears pre-filled.
                Node<String> node = INodeCreator.getDefaultImpl().getNode4DTO(position.getAllergenCheckComment(),
                        false, false);
                popUp.setView(new EnterMessagePopupInsert(node));

                InnerPopUpListener2 listener2 = (source1, xargs) -> {
                    // With null args the check fields get back the values they had before the
                    // button was pressed. The save below still runs and keeps that earlier check.
                    if (xargs == null) {
                        position.setAllergenChecked(checkedBefore);
                        position.setAllergenCheckDate(dateBefore);
                        position.setAllergenCheckUser(userBefore);
                        position.setAllergenStatus(statusBefore);
                    } else {
                        // On confirm, the text typed into the node becomes the deviation comment.
                        position.setAllergenCheckComment(node.getValue());
                    }
                    doSaveAllergenSpotCheck();
                };

                // The comment popup opens at the click coordinates with a size of 400 by 400.
                popUp.showPopUp(x, y, 400, 400, listener2, source, PopupType.NORMAL);
            });
        }
        // At this point label already exists, so the null guard in setText lets the text through.
        this.setText(text);

        this.viewPort.add(this.label);
        if (!this.infoOnly) {
            // Each button is added only when the buttons were created. Where they appear is
            // decided by ViewPortLayout, not by the order they are added here.
            this.viewPort.add(this.checkAllergensNotOk);
            this.viewPort.add(this.checkAllergensOk);
        }
        this.scrollPane.setViewportView(this.viewPort);
        this.add(this.scrollPane);
        this.invalidate();
        this.validate();
    }

    /**
     * loadData does the remote save and returns null because no node is loaded. The RemoteLoader
     * from getInvoker receives either the success or the failure.
     */
    private void saveData() {

        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The position must really be a PurchaseOrderPositionComplete, or this cast throws
                // inside loadData.
                ServiceManagerRegistry.getService(OrderServiceManager.class).saveAllergenCheck(
                        (PurchaseOrderPositionComplete) position);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {

                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        hideAnimation();
                        AllergenCheckPopUpInsert.this.popup.enableOKButton(true);
                        // The original popup text is replaced by the saved message, so getText
                        // returns that message afterwards.
                        AllergenCheckPopUpInsert.this.label.setText(Words.AllergenCheckSaved);
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        hideAnimation();
                        AllergenCheckPopUpInsert.this.popup.enableOKButton(true);
                        AllergenCheckPopUpInsert.this.label.setText(Words.AllergenCheckNotSaved);
                        // The error dialog is shown over this insert, after the label already
                        // reads not saved.
                        InnerPopupFactory.showErrorDialog(exception, AllergenCheckPopUpInsert.this);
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

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();

        if (this.label != null) {
            this.label.kill();
            this.label = null;
        }

        if (this.loadingAnimation != null) {
            this.loadingAnimation.stop();
            this.loadingAnimation.kill();
            this.loadingAnimation = null;
        }
    }

    /**
     * Does nothing once kill has set label to null.
     */
    public void setText(String t) {
        if (this.label != null) {
            this.label.setLabelText(t);
        }
    }

    public String getText() {
        if (this.label != null) {
            return this.label.getText();
        }
        return "";
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        if (isOK == PopupAction.OK_FOREGROUND) {
            return new Object[1];
        } else {
            // cancel
            return null;
        }
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return false;
    }

    @Override
    public Dimension getPreferredSize() {
        return this.getLayout().preferredLayoutSize(this);
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    /**
     * Centres the animation and stretches the scroll pane over the whole insert. For example, a
     * 400x300 insert with a 60x60 animation puts the animation at (170,120).
     */
    private class InnerLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            if (AllergenCheckPopUpInsert.this.loadingAnimation != null) {
                AllergenCheckPopUpInsert.this.loadingAnimation.setLocation(
                        (int) (parent.getWidth() - AllergenCheckPopUpInsert.this.loadingAnimation.getPreferredSize()
                                .getWidth()) / 2, (int) (parent.getHeight()
                                - AllergenCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getHeight()) / 2);

                AllergenCheckPopUpInsert.this.loadingAnimation.setSize(AllergenCheckPopUpInsert.this.loadingAnimation
                        .getPreferredSize());
            }

            if (AllergenCheckPopUpInsert.this.scrollPane != null) {
                AllergenCheckPopUpInsert.this.scrollPane.setLocation(0, 0);
                AllergenCheckPopUpInsert.this.scrollPane.setSize(parent.getSize());
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            Dimension d = new Dimension();
            if (AllergenCheckPopUpInsert.this.userPrefHeight != null) {
                d.setSize(d.getWidth(), AllergenCheckPopUpInsert.this.userPrefHeight.intValue());
            } else if (AllergenCheckPopUpInsert.this.viewPort != null) {
                d.setSize(d.getWidth(), AllergenCheckPopUpInsert.this.viewPort.getPreferredSize().getHeight());
            } else {
                d.setSize(d.getWidth(), AllergenCheckPopUpInsert.this.loadingAnimation.getHeight() + 10);
            }

            if (AllergenCheckPopUpInsert.this.userPrefWidth != null) {
                d.setSize(AllergenCheckPopUpInsert.this.userPrefWidth.intValue(), d.getHeight());
            } else if (AllergenCheckPopUpInsert.this.viewPort != null) {
                d.setSize(AllergenCheckPopUpInsert.this.viewPort.getPreferredSize().getWidth(), d.getHeight());
            } else {
                d.setSize(AllergenCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getWidth() + 10,
                        d.getHeight());
            }

            return d;
        }

    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * Fills its full bounds with backgroundColor, then draws its children on top with antialiasing
     * on.
     */
    private class Port extends JComponent {

        private static final long serialVersionUID = 1L;

        @Override
        public void paint(Graphics g) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(AllergenCheckPopUpInsert.this.backgroundColor);
            g2.fillRect(0, 0, this.getWidth(), this.getHeight());

            this.paintChildren(g2);
        }
    }

    /**
     * Width is the scroll pane width minus the vertical scroll bar width, so the content fits
     * without horizontal scrolling. For example, 400 - 15 gives 385.
     */
    private class ViewPortLayout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int w = (int) (AllergenCheckPopUpInsert.this.scrollPane.getWidth() - AllergenCheckPopUpInsert.this.scrollPane
                    .getVerticalScrollBar().getPreferredSize().getWidth());
            // The height is the label, plus a 5 px gap and the button height when buttons exist,
            // and never less than the animation. For example, 80 + 5 + 25 = 110, which a 120-high
            // animation raises to 120.
            int h = (int) AllergenCheckPopUpInsert.this.label.getPreferredSize().getHeight();
            if (infoOnly) {
                // correct nothing..
            } else if (AllergenCheckPopUpInsert.this.checkAllergensNotOk != null) {
                h += 5;
                h += AllergenCheckPopUpInsert.this.checkAllergensNotOk.getPreferredSize().getHeight();
            }

            if (AllergenCheckPopUpInsert.this.loadingAnimation != null
                    && h < AllergenCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getHeight()) {
                h = (int) AllergenCheckPopUpInsert.this.loadingAnimation.getPreferredSize().getHeight();
            }
            return new Dimension(w, h);
        }
        
        @Override
        public void layoutContainer(Container parent) {
            
            // The label spans the full width at the top, and its height comes from its preferred
            // size for that width.
            AllergenCheckPopUpInsert.this.label.setLocation(0, 0);
            AllergenCheckPopUpInsert.this.label.setSize(parent.getWidth(),
                    (int) AllergenCheckPopUpInsert.this.label.getPreferredSize().getHeight());

            if (AllergenCheckPopUpInsert.this.loadingAnimation != null) {
                AllergenCheckPopUpInsert.this.loadingAnimation
                        .setSize(AllergenCheckPopUpInsert.this.loadingAnimation.getPreferredSize());
                AllergenCheckPopUpInsert.this.loadingAnimation
                        .setLocation((parent.getWidth() - AllergenCheckPopUpInsert.this.loadingAnimation.getWidth()) / 2,
                                (parent.getHeight() - AllergenCheckPopUpInsert.this.loadingAnimation.getHeight()) / 2);
            }

            if (infoOnly) {
                return;
            }
            
            // Each button is moved only while its fader reports isFaded(). Otherwise it keeps its
            // last bounds.
            if (AllergenCheckPopUpInsert.this.checkAllergensOk != null && AllergenCheckPopUpInsert.this.checkAllergensOk.getFader() != null && AllergenCheckPopUpInsert.this.checkAllergensOk.getFader().isFaded()) {
                AllergenCheckPopUpInsert.this.checkAllergensOk.setLocation(5, AllergenCheckPopUpInsert.this.label.getY() + AllergenCheckPopUpInsert.this.label.getHeight() + 5);
                AllergenCheckPopUpInsert.this.checkAllergensOk.setSize(AllergenCheckPopUpInsert.this.checkAllergensOk.getPreferredSize());
            }

            if (AllergenCheckPopUpInsert.this.checkAllergensNotOk != null && AllergenCheckPopUpInsert.this.checkAllergensNotOk.getFader() != null && AllergenCheckPopUpInsert.this.checkAllergensNotOk.getFader().isFaded()) {
                // The Not Ok button is right-aligned with a 5 px margin. For example, a width of
                // 385 and a button width of 120 give x = 385 - 125 = 260, while Ok sits at x = 5
                // on the same row.
                AllergenCheckPopUpInsert.this.checkAllergensNotOk.setLocation((int)(parent.getWidth() - (5 + AllergenCheckPopUpInsert.this.checkAllergensNotOk.getPreferredSize().getWidth())), AllergenCheckPopUpInsert.this.label.getY() + AllergenCheckPopUpInsert.this.label.getHeight() + 5);
                AllergenCheckPopUpInsert.this.checkAllergensNotOk.setSize(AllergenCheckPopUpInsert.this.checkAllergensNotOk.getPreferredSize());
            }
        }
        
    }

}
