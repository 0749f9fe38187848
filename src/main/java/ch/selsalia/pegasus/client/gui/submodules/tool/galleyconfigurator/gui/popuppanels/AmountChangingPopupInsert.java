/*
 * Shows an editor for an amount bound to a node, choosing the widget from the value type of the
 * delivery item that is the parent of the given instruction node. For article deliverables it
 * builds an amount-and-unit combo box and fills an empty unit node from the article's base unit.
 * If only the light article is held, it shows a loading animation while a background loader
 * fetches the complete article. remoteObjectLoaded then hides the animation, computes the units
 * allowed for stowing-list intake and adds the fields. Other items get an integer field plus a
 * read-only label with the piece unit's short name. The inner Layout reads the isAnimation flag to
 * decide whether it places the spinner or the fields.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.popuppanels;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery.ArticleDeliverableLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AmountChangingPopupInsert extends PopUpInsert implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    /**
     * Holds either an InputComboBox2 or a NumberTextField, depending on the constructor branch;
     * both branches set it, so Layout and kill use it without a null check until kill clears it.
     */
    private TitledItem<Component> amount;

    /**
     * Set only for non-article items and null otherwise, which is why every use is guarded.
     */
    private TextLabel unitRO;

    private LoadingAnimation animation;

    /**
     * True between showAnimation and hideAnimation; Layout positions only the spinner while it is
     * set.
     */
    private boolean isAnimation;

    /**
     * Captured at construction and passed, together with currentUser, to
     * StoreToolkit.getPossibleUnits in remoteObjectLoaded.
     */
    private SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

    private UserComplete currentUser = (ServiceManagerRegistry.getService(UserServiceManager.class)
            .getCurrentUser());

    public AmountChangingPopupInsert(final Node amount, final Node unit, final Node labelText,
            final Node deliveryInstruction) {
        Node deliveryItem = deliveryInstruction.getParent();
        setLayout(new Layout());
        if (deliveryItem.getValue() instanceof ArticleDeliverableLight
                || deliveryItem.getValue() instanceof ArticleDeliverableComplete) {
            // The article child is read first as a light value, and later as a complete value once
            // it has been loaded.
            final Node art = deliveryItem.getChildNamed(new String[] { "article" });
            // Defaults an empty unit before the combo box is built, so the box starts with the
            // article's base unit.
            if (unit.getValue() == null) {
                unit.setValue(((BasicArticleLight) art.getValue(BasicArticleLight.class)).getBaseUnit(), 0);
            }
            InputComboBox2 box = new InputComboBox2(amount, unit, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
            box.setUseLongAsInteger();
            this.amount = new TitledItem<Component>(box, Words.Amount, TitledItem.TitledItemOrientation.NORTH);
            // A complete article already in the node lets remoteObjectLoaded run at once,
            // synchronously, so isAnimation stays false. Otherwise the fields are added only when
            // the background load calls back.
            if (art.getValue(BasicArticleComplete.class) == null) {
                showAnimation(Words.LoadArticle);
                ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                    @Override
                    public Node<?> loadData() throws Exception {
                        BasicArticleLight light = (BasicArticleLight) art.getValue(BasicArticleLight.class);
                        BasicArticleComplete complete = ServiceManagerRegistry
                                .getService(SupplyServiceManager.class).getBasicArticle(light).getValue();
                        // Replaces the node's light value with the complete one, so that
                        // remoteObjectLoaded's getValue(BasicArticleComplete.class) finds it; the
                        // unit is checked again with the complete article's base unit.
                        art.removeExistingValues();
                        art.setValue(complete, 0);
                        if (unit.getValue() == null) {
                            unit.setValue(complete.getBaseUnit(), 0);
                        }
                        return art;
                    }

                    @Override
                    public RemoteLoader getInvoker() {
                        return AmountChangingPopupInsert.this;
                    }

                    @Override
                    public long getID() {
                        return 0;
                    }

                };
                ThreadSafeLoader.run(run);
            }
            else {
                remoteObjectLoaded(art);
            }
        }
        else {
            TextField box = new NumberTextField(amount, TextFieldType.INT);
            this.amount = new TitledItem<Component>(box, Words.Amount, TitledItem.TitledItemOrientation.NORTH);
            // Repeats the settings lookup into a local that shadows the field of the same name.
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                    .getValue();
            this.unitRO = new TextLabel(settings.getPieceUnit().getShortName());
            add(this.amount);
            add(this.unitRO);
        }
        // When a load is pending, the items start at progress 0 and are faded in by
        // remoteObjectLoaded; otherwise they show at full progress straight away.
        if (isAnimation) {
            this.amount.setProgress(0.0f);
            if (this.unitRO != null) {
                this.unitRO.setProgress(0.0f);
            }
        }
        else {
            this.amount.setProgress(1.0f);
            if (this.unitRO != null) {
                this.unitRO.setProgress(1.0f);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#isClosableWithEnter()
     */
    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#tryToGrabFocus()
     */
    @Override
    public boolean tryToGrabFocus() {
        // Returns false, unlike CompartmentConfigPopup, which returns true.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#getFocusComponents()
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        // Only the amount item contributes focus components; the read-only unit label never does.
        components.addAll(this.amount.getFocusComponents());
        return components;
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#getValues(ch.selsalia.pegasus.client.gui
     * .utils.popup.PopupAction)
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null, and any other action yields a one-element array whose slot stays
        // null; the entered values are in the nodes passed to the constructor.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    /*
     * (non-Javadoc)
     * 
     * @see ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(Component component) {
        // Only the combo-box variant can claim inner components; with the plain number field this
        // always returns false.
        if (this.amount.getElement() != null && this.amount.getElement() instanceof InputComboBox2) {
            InputComboBox2 comboBox = (InputComboBox2) this.amount.getElement();
            if (comboBox.isInnerComponent(component)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void kill() {
        // Makes a second kill a no-op, since the fields are nulled below.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.amount.kill();
        this.amount = null;
        if (this.unitRO != null) {
            this.unitRO.kill();
        }
        this.unitRO = null;
        // The animation is non-null only while a load is pending, so killing mid-load also stops
        // and disposes it.
        if (this.animation != null) {
            hideAnimation();
        }
    }

    private void showAnimation(String text) {
        // Calls made while the animation is already showing do nothing. Adding at index 0 puts the
        // animation on top in AWT's z-order.
        if (!this.isAnimation) {
            if (this.animation == null) {
                this.animation = new LoadingAnimation();
            }
            this.animation.stateChanged(text);
            this.isAnimation = true;
            add(this.animation, 0);
            this.animation.fadeIn();
            this.animation.start();
        }
    }

    private void hideAnimation() {
        if (this.isAnimation) {
            // Nulling the animation means a later showAnimation builds a fresh LoadingAnimation.
            this.isAnimation = false;
            if (this.animation != null) {
                this.animation.stop();
                this.animation.kill();
                this.animation = null;
            }
        }
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            // Centres the spinner at its preferred size; for example, a parent 300 wide and a
            // spinner 100 wide give x = (300 - 100) / 2 = 100.
            if (AmountChangingPopupInsert.this.isAnimation) {
                AmountChangingPopupInsert.this.animation.setLocation(
                        (int) (parent.getWidth() - AmountChangingPopupInsert.this.animation.getPreferredSize()
                                .getWidth()) / 2, (int) (parent.getHeight() - AmountChangingPopupInsert.this.animation
                                .getPreferredSize().getHeight()) / 2);
                AmountChangingPopupInsert.this.animation.setSize(AmountChangingPopupInsert.this.animation
                        .getPreferredSize());
            }
            else {
                // The amount item sits at a 10 px inset at its preferred size. The unit label goes
                // 5 px to its right and is bottom-aligned with it: an amount at y 10 with height
                // 40 and a label of height 16 puts the label at y = 10 + 40 - 16 = 34.
                AmountChangingPopupInsert.this.amount.setLocation(10, 10);
                AmountChangingPopupInsert.this.amount.setSize(
                        (int) AmountChangingPopupInsert.this.amount.getPreferredSize().getWidth(),
                        (int) AmountChangingPopupInsert.this.amount.getPreferredSize().getHeight());
                if (AmountChangingPopupInsert.this.unitRO != null) {
                    AmountChangingPopupInsert.this.unitRO.setLocation(
                            AmountChangingPopupInsert.this.amount.getX()
                            + AmountChangingPopupInsert.this.amount.getWidth() + 5,
                            (int) (AmountChangingPopupInsert.this.amount.getY()
                            + AmountChangingPopupInsert.this.amount.getHeight() - AmountChangingPopupInsert.this.unitRO
                                    .getPreferredSize().getHeight()));
                    AmountChangingPopupInsert.this.unitRO.setSize(AmountChangingPopupInsert.this.unitRO
                            .getPreferredSize());
                }
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 leaves the width to the popup; the height is the amount's preferred height
            // plus 10 px above and below, so 40 gives 60. It reads amount even while the spinner
            // is shown.
            return new Dimension(0, (int) (10 + AmountChangingPopupInsert.this.amount.getPreferredSize()
                    .getHeight() + 10));

        }

    }

    /**
     * Reached either directly from the constructor or as the loader's callback with the article
     * node returned by loadData. Units are evaluated at the current time for
     * TransactionType.IN_STOWING_LIST, then converted into a ViewNode list for the combo box.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        hideAnimation();
        BasicArticleComplete article = node.getValue(BasicArticleComplete.class);
        Timestamp validity = new Timestamp(System.currentTimeMillis());
        List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(article, null, validity,
                TransactionType.IN_STOWING_LIST, currentUser, null, null, settings);
        ViewNode poss = UnitConversionToolkitNodeBased.getUnitList(possibleUnits);
        // amount is null after kill, so a load that finishes after the popup closed only hides the
        // animation and revalidates.
        if (this.amount != null) {
            ((InputComboBox2) this.amount.getElement()).setPossibleUnits(poss);
            add(this.amount);
            if (this.unitRO != null) {
                add(this.unitRO);
                this.unitRO.fadeIn();
            }
            this.amount.fadeIn();
        }
        // Revalidates so Layout runs again, now with isAnimation false, and places the newly added
        // fields.
        invalidate();
        validate();
    }
}
