/*
 * Edits the purchase-related fields of an incident log node: order, receive date, article, a
 * conversion text, lot, expiry date, quantity and three flags. Each widget is bound to a child of
 * the node in setNode. Listeners chain the fields: picking an order fills the receive date, a new
 * receive date refilters the order search, and picking an article rebuilds the conversion text.
 * Most of these steps end in setEnabled, which gates every field on the incident state, the user's
 * supervisor right and whether an order and an article are set; the inner Layout arranges the
 * fields in three rows.
 */
package ch.selsalia.pegasus.client.gui.modules.incidentlog.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogComplete_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PRPDetailsPanel extends StateDependantDetailsPanel<IncidentLogLight> {

    /**
     * Each field pairs a right-dependant widget with a caption; the widgets hold no node until
     * setNode binds them.
     */
    private TitledItem<RDSearchTextField2<PurchaseOrderComplete>> prpOrder;

    private TitledItem<RDDateTimeChooser> prpReceiveDate;

    private TitledItem<RDSearchTextField2<BasicArticleLight>> prpArticle;

    private TitledItem<RDTextField> prpConversion;

    private TitledItem<RDTextField> prpLotNo;

    private TitledItem<RDDateChooser> prpExpiryDate;

    private TitledItem<RDTextField> prpQuantity;

    private TitledItem<RDCheckBox> prpDeliveryRejected;

    private TitledItem<RDCheckBox> prpReplacement;

    private TitledItem<RDCheckBox> prpRepeating;

    /**
     * Builds all widgets, wires their listeners, installs the three-row layout and adds each item
     * to the view.
     */
    public PRPDetailsPanel(RowEditor<IncidentLogLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Prp3);

        prpOrder = new TitledItem<RDSearchTextField2<PurchaseOrderComplete>>(new RDSearchTextField2<PurchaseOrderComplete>(
                provider, RDSearchTextField2.SearchTypes.PURCHASE_ORDER), Words.PurchaseModule,
                TitledItem.TitledItemOrientation.NORTH);

        prpReceiveDate = new TitledItem<RDDateTimeChooser>(new RDDateTimeChooser(provider), Words.ReceivingDate,
                TitledItem.TitledItemOrientation.NORTH);
        prpArticle = new TitledItem<RDSearchTextField2<BasicArticleLight>>(new RDSearchTextField2<BasicArticleLight>(
                provider, RDSearchTextField2.SearchTypes.ARTICLE), Words.Article, TitledItem.TitledItemOrientation.NORTH);
        prpConversion = new TitledItem<RDTextField>(new RDTextField(provider), Words.Conversion,
                TitledItem.TitledItemOrientation.NORTH);
        prpLotNo = new TitledItem<RDTextField>(new RDTextField(provider), Words.LotNumber,
                TitledItem.TitledItemOrientation.NORTH);

        prpExpiryDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.ExpiryDate,
                TitledItem.TitledItemOrientation.NORTH);
        prpQuantity = new TitledItem<RDTextField>(new RDTextField(provider), Words.Quantity,
                TitledItem.TitledItemOrientation.NORTH);
        prpDeliveryRejected = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.DeliveryRejected,
                TitledItem.TitledItemOrientation.EAST);
        prpReplacement = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Replacement,
                TitledItem.TitledItemOrientation.EAST);
        prpRepeating = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Repeating,
                TitledItem.TitledItemOrientation.EAST);

        // When an order is picked, its first receipt time, or else its delivery date, becomes the
        // receive date; for example an order first received at 09:30 yields 09:30, while one never
        // received yields its planned delivery date.
        this.prpOrder.getElement().addSearchTextFieldListener((source, searchField) -> {
            PurchaseOrderLight purchase = (PurchaseOrderLight) searchField.getValue();

            if (purchase != null) {
                Timestamp dateProp = purchase.getFirstReceived();

                if (dateProp == null) {
                    dateProp = new Timestamp(purchase.getDeliveryDate().getTime());
                }
                // A new Timestamp is built, so the node holds its own instance rather than the one
                // held by the order.
                prpReceiveDate.getElement().getNode().setValue(new Timestamp(dateProp.getTime()), 0L);
            }
            // Reapplies the current enabled state, because the article-dependent fields depend on
            // whether an order is now set; clearing the order leaves the receive date unchanged.
            setEnabled(isEnabled());
        });

        // try to update the purchase order possibilities
        this.prpReceiveDate.getElement().addDateChooserListener((source, value) -> updateSearchConfig());

        // true makes updateArticle recompute the conversion text for the newly chosen article.
        this.prpArticle.getElement().addSearchTextFieldListener((source, searchField) -> updateArticle(true));

        setCustomLayouter(new Layout());

        this.addToView(this.prpOrder);
        this.addToView(this.prpReceiveDate);
        this.addToView(this.prpArticle);
        this.addToView(this.prpConversion);
        this.addToView(this.prpLotNo);
        this.addToView(this.prpExpiryDate);
        this.addToView(this.prpQuantity);
        this.addToView(this.prpDeliveryRejected);
        this.addToView(this.prpReplacement);
        this.addToView(this.prpRepeating);
    }

    /**
     * Only SUPPLIER incidents require an article; for any other type, or when an article is set,
     * the list comes back empty.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        IncidentTypeE incidentTypeE = node.getChildNamed(IncidentLogComplete_.type).getValue();
        if (incidentTypeE == IncidentTypeE.SUPPLIER) {
            if (node.getChildNamed(IncidentLogComplete_.prpArticle).getValue() == null) {
                validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        "PRP-3: Select Article"));
                // Flags the article widget as well, so the user sees which field failed.
                prpArticle.getElement().setInvalid();
            }
        }
        return validationObjects;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        prpOrder.getElement().setNode(node.getChildNamed(IncidentLogComplete_.prpOrder));
        prpReceiveDate.getElement().setNode(node.getChildNamed(IncidentLogComplete_.prpReceiveDate));
        prpArticle.getElement().setNode(node.getChildNamed(IncidentLogComplete_.prpArticle));
        prpConversion.getElement().setNode(node.getChildNamed(IncidentLogComplete_.prpConversion));
        prpLotNo.getElement().setNode(node.getChildNamed(IncidentLogComplete_.prpLotNo));
        prpExpiryDate.getElement().setNode(node.getChildNamed(IncidentLogComplete_.prpExpiryDate));
        prpQuantity.getElement().setNode(node.getChildNamed(IncidentLogComplete_.prpQuantityString));
        prpDeliveryRejected.getElement().setNode(node.getChildNamed(IncidentLogComplete_.prpDeliveryRejected));
        prpReplacement.getElement().setNode(node.getChildNamed(IncidentLogComplete_.prpReplacement));
        prpRepeating.getElement().setNode(node.getChildNamed(IncidentLogComplete_.prpRepeating));
        // Refreshes the order search filter for the loaded receive date; false keeps the stored
        // conversion text instead of recomputing it on load, while still updating the enabled
        // state.
        updateSearchConfig();
        updateArticle(false);
    }

    /**
     * Filters the purchase order search by the receive date held in the editor model's node,
     * passed as the second slot of the extra search fields with the first slot left null; a
     * missing date is passed as null.
     */
    private void updateSearchConfig() {
        Timestamp receiveDate = (Timestamp) editor.getModel().getNode()
                .getChildNamed(IncidentLogComplete_.prpReceiveDate).getValue();
        SearchTextField2<PurchaseOrderComplete> searchComp = prpOrder.getElement().getEditor();

        // The search editor may not exist yet, in which case the filter is skipped.
        if (searchComp != null) {
            searchComp.setAdditionalSearchField(new Object[] { null, receiveDate });
        }
    }

    /**
     * With newSelected true, the conversion text is rebuilt from the chosen article and order; the
     * enabled state is refreshed in both cases.
     */
    private void updateArticle(boolean newSelected) {
        if (newSelected) {
            BasicArticleLight article = (BasicArticleLight) editor.getModel().getNode()
                    .getChildNamed(IncidentLogComplete_.prpArticle).getValue();
            PurchaseOrderLight order = (PurchaseOrderLight) editor.getModel().getNode()
                    .getChildNamed(IncidentLogComplete_.prpOrder).getValue();

            // Starts empty, so if either the article or the order is missing, any earlier
            // conversion text is cleared.
            String conversion = "";
            if (article != null) {
                if (order != null) {
                    // The order date is the date whose packaging variant of the article is used.
                    conversion = formatArticleConversion(article, new Timestamp(order.getOrderDate().getTime()));
                }
            }
            editor.getModel().getNode().getChildNamed(IncidentLogComplete_.prpConversion).setValue(conversion, 0L);
        }
        setEnabled(isEnabled());
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        boolean isSupervisor = provider.isWritable(IncidentLogAccess.INCIDENT_LOG_SUPERVISOR);
        boolean editable = false;
        IncidentStateE currentState = (IncidentStateE) getEditor().getModel().getNode()
                .getChildNamed(IncidentLogComplete_.state).getValue();

        if (currentState == IncidentStateE.CLOSED) {
            if (isSupervisor) {
                editable = true;
            }
        } else {
            editable = true;
        }

        boolean e = isEnabled && editable;

        super.setEnabled(e);

        // Conversion, lot, expiry date and quantity open only when both an order and an article
        // are set; for example an open incident with an order but no article keeps these four
        // disabled.
        boolean purchaseSet = false;
        boolean articleSet = false;
        // Before setNode, node is null, so both flags stay false and the four dependent fields
        // stay disabled.
        if (node != null) {
            purchaseSet = node.getChildNamed(IncidentLogComplete_.prpOrder).getValue() != null;
        }
        // The article is only checked once an order is set, so an article without an order still
        // leaves the dependent fields disabled.
        if (purchaseSet) {
            articleSet = node.getChildNamed(IncidentLogComplete_.prpArticle).getValue() != null;
        }

        prpOrder.setEnabled(e);
        prpReceiveDate.setEnabled(e);
        prpArticle.setEnabled(e);
        prpConversion.setEnabled(e && articleSet);
        prpLotNo.setEnabled(e && articleSet);
        prpExpiryDate.setEnabled(e && articleSet);
        prpQuantity.setEnabled(e && articleSet);
        prpDeliveryRejected.setEnabled(e);
        prpReplacement.setEnabled(e);
        prpRepeating.setEnabled(e);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, prpOrder);
        CheckedListAdder.addToList(focusList, prpReceiveDate);
        CheckedListAdder.addToList(focusList, prpArticle);
        CheckedListAdder.addToList(focusList, prpConversion);
        CheckedListAdder.addToList(focusList, prpLotNo);
        CheckedListAdder.addToList(focusList, prpExpiryDate);
        CheckedListAdder.addToList(focusList, prpQuantity);
        CheckedListAdder.addToList(focusList, prpDeliveryRejected);
        CheckedListAdder.addToList(focusList, prpReplacement);
        CheckedListAdder.addToList(focusList, prpRepeating);
        return focusList;
    }

    /**
     * Places the items in three rows: order, receive date and article; then conversion, lot,
     * expiry date and quantity; then the three checkboxes.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = verticalBorder;
            // Only the first item of each row is measured, so a taller item later in the same row
            // is not counted; the compound assignment narrows the double sum back to int.
            h += prpOrder.getPreferredSize().getHeight() + verticalBorder;
            h += prpConversion.getPreferredSize().getHeight() + verticalBorder;
            h += prpDeliveryRejected.getPreferredSize().getHeight() + verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {

            // Each item's x comes from the previous item's x plus its width, so each item must be
            // sized before the next one is positioned.
            prpOrder.setLocation(horizontalBorder, verticalBorder);
            // Order, article, conversion, lot and the checkboxes get a fixed width of 200, while
            // the date choosers use their preferred size.
            prpOrder.setSize(200, (int) prpOrder.getPreferredSize().getHeight());

            prpReceiveDate.setLocation(prpOrder.getX() + prpOrder.getWidth() + horizontalBorder, verticalBorder);
            prpReceiveDate.setSize(prpReceiveDate.getPreferredSize());

            prpArticle.setLocation(prpReceiveDate.getX() + prpReceiveDate.getWidth() + horizontalBorder, verticalBorder);
            prpArticle.setSize(200, (int) prpArticle.getPreferredSize().getHeight());

            // The second row starts one border below the bottom of the order field.
            prpConversion.setLocation(horizontalBorder, prpOrder.getY() + prpOrder.getHeight() + verticalBorder);
            prpConversion.setSize(200, (int) prpConversion.getPreferredSize().getHeight());

            prpLotNo.setLocation(prpConversion.getX() + prpConversion.getWidth() + horizontalBorder,
                    prpOrder.getY() + prpOrder.getHeight() + verticalBorder);
            prpLotNo.setSize(200, (int) prpLotNo.getPreferredSize().getHeight());

            prpExpiryDate.setLocation(prpLotNo.getX() + prpLotNo.getWidth() + horizontalBorder, prpOrder.getY()
                    + prpOrder.getHeight() + verticalBorder);
            prpExpiryDate.setSize(prpExpiryDate.getPreferredSize());

            prpQuantity.setLocation(prpExpiryDate.getX() + prpExpiryDate.getWidth() + horizontalBorder,
                    prpOrder.getY() + prpOrder.getHeight() + verticalBorder);
            // Quantity is given a narrower fixed width of 150.
            prpQuantity.setSize(150, (int) prpQuantity.getPreferredSize().getHeight());

            // The third row starts one border below the bottom of the conversion field.
            prpDeliveryRejected.setLocation(horizontalBorder, prpConversion.getY() + prpConversion.getHeight()
                    + verticalBorder);
            prpDeliveryRejected.setSize(200, (int) prpDeliveryRejected.getPreferredSize().getHeight());

            prpReplacement.setLocation(
                    prpDeliveryRejected.getX() + prpDeliveryRejected.getWidth() + horizontalBorder,
                    prpConversion.getY() + prpConversion.getHeight() + verticalBorder);
            prpReplacement.setSize(200, (int) prpReplacement.getPreferredSize().getHeight());

            prpRepeating.setLocation(prpReplacement.getX() + prpReplacement.getWidth() + horizontalBorder,
                    prpConversion.getY() + prpConversion.getHeight() + verticalBorder);
            prpRepeating.setSize(200, (int) prpRepeating.getPreferredSize().getHeight());

        }

    }

    /**
     * Builds a chain of equivalent packaging amounts, each level multiplying the ones before it;
     * for example levels of 1 box, 10 pack and 12 pc give "1 box = 10 pack = 120 pc".
     */
    private static String formatArticleConversion(BasicArticleLight article, Timestamp dueDate) {
        String retString = "";
        double amount = 1.;

        // These messages are returned as the result, so they end up as the conversion text shown
        // to the user.
        if (article == null) {
            return "Article are null!";
        }
        if (dueDate == null) {
            return "No due date set";
        }

        // Uses the packaging variant the article has for the given date.
        List<PackagingQuantityComplete> conversion = (List<PackagingQuantityComplete>) article.getPackingQuantitiesVariant(dueDate).getConversion();

        // Sorts the levels by their natural ordering, which sets both the order of the text and
        // the way amounts accumulate.
        Collections.sort(conversion);

        for (PackagingQuantityComplete q : conversion) {
            // Each level's amount is cut to an int before it multiplies the running total, so a
            // level of 2.5 counts as 2.
            amount *= (double) q.getAmount().intValue();

            QuantityComplete currentAmount = new QuantityComplete(amount, q.getUnit());
            // Formats with the pattern "#.##".
            String fr = UnitConversionToolkit.formatDouble(currentAmount.getAmount(), "#.##");

            retString += fr + " " + currentAmount.getUnit().getShortName() + " = ";
        }

        // Drops the trailing " = " after the last level; an empty conversion list yields an empty
        // string.
        if (retString.length() > 3) {
            retString = retString.substring(0, retString.length() - 3);
        }

        return retString;
    }
}
