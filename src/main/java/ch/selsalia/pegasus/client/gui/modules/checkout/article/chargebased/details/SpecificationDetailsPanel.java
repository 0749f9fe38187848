/*
 * Edits one stock checkout group in a details panel: name, a read-only number, date, description,
 * cost center, destination, a customs-documents button and, only when the view settings'
 * show-location flag is TRUE, a locations field. setNode binds each widget to the matching named
 * child of the group node, and validateParagraph then reads those bound nodes plus the documents
 * child to build the list of blocking errors. The inner Layout places the widgets in four rows.
 * Every method that touches the locations field repeats the show-location check, because that
 * field is null when the flag is not TRUE. kill releases and nulls all widget fields, so the panel
 * must not be used after it.
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details;

import ch.selsalia.pegasus.client.converter.CheckoutDestinationConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.CustomDocumentsPopup;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The panel listens to its own customs-documents button through buttonPressed and passes itself as
 * the listener of the popup that button opens.
 */
public class SpecificationDetailsPanel extends DefaultDetailsPanel<StockCheckoutGroupLight> implements InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;

    /**
     * Display-only; the constructor marks its text read-only, and validation and focus traversal
     * leave it out.
     */
    private TitledItem<TextLabel> number;

    private TitledItem<RDDateChooser> date;

    private TitledItem<RDTextField> description;

    /**
     * Its choices are reloaded from the cost center affix list on every setNode, not only once at
     * construction.
     */
    private TitledItem<RDComboBox> costCenter;

    private TitledItem<RDComboBox> destination;

    /**
     * Documents are not edited inline; pressing this button opens a popup bound to the group's
     * documents child.
     */
    private TitledItem<EditButton> customsDocuments;

    /**
     * Stays null unless the show-location flag was TRUE during construction.
     */
    private TitledItem<RDMultiLocationComboBox> locations;

    public SpecificationDetailsPanel(final RowEditor<StockCheckoutGroupLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.BasicData);
        this.name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItemOrientation.NORTH);
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItemOrientation.NORTH);
        this.number.getElement().setReadOnlyTextField(true);
        // Gives the date chooser a node holding today's date before any group node is bound, so it
        // has a value until setNode replaces it.
        final Node n = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
        this.date = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.Date, TitledItemOrientation.NORTH);
        this.date.getElement().setNode(n);
        this.description = new TitledItem<RDTextField>(new RDTextField(provider), Words.Description,
                TitledItemOrientation.NORTH);
        this.costCenter = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
                .getConverter(CostCenterConverter.class)), Words.Department, TitledItemOrientation.NORTH);
        this.destination = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
                .getConverter(CheckoutDestinationConverter.class),
                true, true), Words.Destination, TitledItemOrientation.NORTH);
        this.customsDocuments = new TitledItem<EditButton>(new EditButton(), Words.CustomsDocuments,
                TitledItemOrientation.WEST);
        // Without this registration buttonPressed would never see clicks on the customs-documents
        // button.
        this.customsDocuments.getElement().addButtonListener(this);
        // A null or FALSE flag both skip creation, since only Boolean.TRUE passes equals.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider, true),
                    Words.Locations, TitledItemOrientation.NORTH);
        }
        // The custom layouter is set before the widgets are added, so Layout decides their bounds
        // instead of a default layout.
        this.setCustomLayouter(new Layout());
        this.addToView(this.name);
        this.addToView(this.number);
        this.addToView(this.date);
        this.addToView(this.description);
        this.addToView(this.costCenter);
        this.addToView(this.destination);
        this.addToView(this.customsDocuments);
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.addToView(this.locations);
        }
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // The base class handles the press first; only a press on the customs-documents button
        // adds the popup below.
        super.buttonPressed(source, x, y);
        if (source == this.customsDocuments.getElement()) {
            final InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(source, true, true, Words.CustomsDocuments);
            // The popup works on the documents child of the editor model's node, the same child
            // validateParagraph walks, so entries changed there are what validation sees.
            popUp.setView(new CustomDocumentsPopup(this.editor.getModel().getNode()
                    .getChildNamed(StockCheckoutGroupComplete_.documents),
                    this.provider, true));
            // Opens a frameless 450 by 300 popup at the click coordinates; this panel is the close
            // listener, but popUpClosed does nothing.
            popUp.showPopUp(x, y, 450, 300, this, source, PopupType.FRAMELESS);
        }
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        this.date.setEnabled(isEnabled);
        this.description.setEnabled(isEnabled);
        this.costCenter.setEnabled(isEnabled);
        this.destination.setEnabled(isEnabled);
        this.customsDocuments.setEnabled(isEnabled);
        // Guarded because locations is null when the flag is not TRUE.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before touching widget fields that the
        // first call already set to null.
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.name.kill();
        this.number.kill();
        this.date.kill();
        this.description.kill();
        this.costCenter.kill();
        this.destination.kill();
        this.customsDocuments.kill();
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.kill();
        }
        this.name = null;
        this.number = null;
        this.date = null;
        this.description = null;
        this.costCenter = null;
        this.destination = null;
        this.customsDocuments = null;
        // Nulled without the flag check; when locations was never created this just assigns null
        // again.
        this.locations = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The focus list is built from the name widget's own list, then extended in field order;
        // the read-only number is skipped.
        final List<Component> focusList = this.name.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.date);
        CheckedListAdder.addToList(focusList, this.description);
        CheckedListAdder.addToList(focusList, this.costCenter);
        CheckedListAdder.addToList(focusList, this.destination);
        CheckedListAdder.addToList(focusList, this.customsDocuments);
        CheckedListAdder.addToList(focusList, this.locations);
        return focusList;
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        // Only for a newly added row: the node value is cast to the complete DTO and its location
        // ensured. Any exception, including a failed cast, is swallowed and the value is left as
        // it is.
        if (this.editor.getModel().isAddRow()) {
            try {
                final StockCheckoutGroupComplete dto = (StockCheckoutGroupComplete) node.getValue();
                LocationUtil.ensureCurrentLocation(dto);
            } catch (final Exception e) {
                // location can't be ensured for this value; leave it as it is
            }
        }
        // Each widget is bound to the named child of the new node, so edits write straight into
        // that child.
        this.name.getElement().setNode(node.getChildNamed(StockCheckoutGroupComplete_.name));
        this.number.getElement().setNode(node.getChildNamed(StockCheckoutGroupComplete_.number));
        this.date.getElement().setNode(node.getChildNamed(StockCheckoutGroupComplete_.checkoutDate));
        this.description.getElement().setNode(node.getChildNamed(StockCheckoutGroupComplete_.description));
        this.costCenter.getElement().setNode(node.getChildNamed(StockCheckoutGroupComplete_.costCenter));
        // The possible values are refreshed after the node is bound, on every call.
        this.costCenter.getElement().refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
        this.destination.getElement().setNode(node.getChildNamed(StockCheckoutGroupComplete_.destination));
        this.destination.getElement().refreshPossibleValues(
                NodeToolkit.getAffixList(CheckoutDestinationComplete.class));
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
            this.locations.getElement().setNode(node.getChildNamed(StockCheckoutGroupComplete_.eligibleLocations));
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus always goes to the name field.
        this.name.requestFocusInWindowNow();
    }

    @Override
    public void switchState(final ButtonState newState) {

    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        // Name and date checks are chained with else-if, so at most one of them reports. Example:
        // both empty gives only EnsureNameIsSet; the date error appears once a name is entered.
        // Read-only widgets are not checked.
        if (this.name.getElement().isWritable()
                && (this.name.getElement().getNode().getValue() == null || this.name.getElement().getNode().getValue()
                        .equals(""))) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureNameIsSet));
        } else if (this.date.getElement().isWritable() && this.date.getElement().getNode().getValue() == null) {
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureDateIsSet));
        }
        // Set when any document has a missing id; however many documents fail, only one error is
        // added.
        boolean documentValidation = false;
        final Iterator<Node<?>> it = this.editor.getModel().getNode()
                .getChildNamed(StockCheckoutGroupComplete_.documents).getChilds();
        while (it.hasNext()) {
            // Each child of the documents node is treated as a customs document node; a child of
            // another type would fail here.
            final Node<CustomsDocumentComplete> n = (Node<CustomsDocumentComplete>) it.next();
            if (n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue() == null
                    || n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue().equals("")) {
                documentValidation = true;
            } else {
                final String value = n.getChildNamed(CustomsDocumentComplete_.customsDocumentId).getValue();
                // A numeric id equal to zero counts as missing: "0" or "000" set the flag, "12"
                // passes, and "abc" throws NumberFormatException, which is caught, so it is
                // accepted.
                try {
                    final Integer integer = Integer.valueOf(value);
                    if (integer == 0) {
                        documentValidation = true;
                    }
                } catch (final Exception e) {
                    // non-numeric ids are accepted
                }
            }
        }
        if (documentValidation) {
            // Marks the button itself as invalid in addition to adding the error entry.
            this.customsDocuments.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureCustomsDocsIdIsSet));
        }
        // Exactly one location child is required when the field is shown and writable: zero or two
        // children both fail. The flag is tested first so the null locations field is never
        // dereferenced.
        if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && this.locations.getElement().isWritable()
                && this.locations.getElement().getNode().getChildCount() != 1) {
            this.locations.getElement().setInvalid();
            validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
                    Words.EnsureExcaltyOneLocationIsSet));
        }
        // An empty list means the paragraph is valid.
        return validationObjects;
    }

    @Override
    public void popUpClosed(final InnerPopUp2 source, final Object... xargs) {

    }

    /**
     * Places the widgets in four rows: name and number, date and description, cost center and
     * destination, then the customs-documents button with locations beside it when shown.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Height is the sum of one widget per row plus a border above each row and below the
            // last. Example: border 5 and every row 40 high gives 5+40+5+40+5+40+5+40+5 = 185. The
            // fourth row is measured by locations when shown, else by the button. Width 0 leaves
            // width to the container.
            int h = SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.date.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            h += SpecificationDetailsPanel.this.costCenter.getPreferredSize().getHeight();
            h += SpecificationDetailsPanel.this.verticalBorder;
            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
                h += SpecificationDetailsPanel.this.locations.getPreferredSize().getHeight();
                h += SpecificationDetailsPanel.this.verticalBorder;
            } else {
                h += SpecificationDetailsPanel.this.customsDocuments.getPreferredSize().getHeight();
                h += SpecificationDetailsPanel.this.verticalBorder;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Name gets two thirds of the width left after three borders. Example: width 600,
            // border 10 gives 570, then 190 after integer division, then 380. Number then starts
            // at 10+380+10 = 400 and is 600-(400+10) = 190 wide.
            int w = parent.getWidth() - 3 * SpecificationDetailsPanel.this.horizontalBorder;
            w /= 3;
            w *= 2;
            SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.name.setSize(w, (int) SpecificationDetailsPanel.this.name
                    .getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.number
                    .setLocation(SpecificationDetailsPanel.this.name.getX()
                            + SpecificationDetailsPanel.this.name.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                            SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.number.setSize(
                    parent.getWidth()
                            - (SpecificationDetailsPanel.this.number.getX() + SpecificationDetailsPanel.this.horizontalBorder),
                    (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());
            // The date row starts one border below the name row; date keeps its preferred size and
            // description fills the rest up to the right border.
            SpecificationDetailsPanel.this.date.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.name.getY() + SpecificationDetailsPanel.this.name.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.date.setSize(SpecificationDetailsPanel.this.date.getPreferredSize());
            SpecificationDetailsPanel.this.description.setLocation(
                    SpecificationDetailsPanel.this.date.getX() + SpecificationDetailsPanel.this.date.getWidth()
                            + SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.date.getY());
            SpecificationDetailsPanel.this.description.setSize(
                    parent.getWidth()
                            - (SpecificationDetailsPanel.this.description.getX() + SpecificationDetailsPanel.this.horizontalBorder),
                    (int) SpecificationDetailsPanel.this.description.getPreferredSize().getHeight());
            // Cost center and destination split the width evenly. With width 600 and border 10:
            // (600-30)/2 = 285, destination starts at 10+285+10 = 305 and ends at 590, leaving a
            // 10-pixel right border.
            w = parent.getWidth() - 3 * SpecificationDetailsPanel.this.horizontalBorder;
            w /= 2;
            SpecificationDetailsPanel.this.costCenter.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.date.getY() + SpecificationDetailsPanel.this.date.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.costCenter.setSize(w, (int) SpecificationDetailsPanel.this.costCenter
                    .getPreferredSize().getHeight());
            SpecificationDetailsPanel.this.destination.setLocation(SpecificationDetailsPanel.this.costCenter.getX()
                    + SpecificationDetailsPanel.this.costCenter.getWidth()
                    + SpecificationDetailsPanel.this.horizontalBorder, SpecificationDetailsPanel.this.costCenter.getY());
            SpecificationDetailsPanel.this.destination.setSize(w, (int) SpecificationDetailsPanel.this.destination
                    .getPreferredSize().getHeight());
            // The button sits one border below the destination row at its preferred size.
            SpecificationDetailsPanel.this.customsDocuments.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
                    SpecificationDetailsPanel.this.destination.getY() + SpecificationDetailsPanel.this.destination.getHeight()
                            + SpecificationDetailsPanel.this.verticalBorder);
            SpecificationDetailsPanel.this.customsDocuments.setSize(SpecificationDetailsPanel.this.customsDocuments
                    .getPreferredSize());
            if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
                // Locations follows the button on the same row at its preferred size; when hidden
                // it is null and is not placed.
                SpecificationDetailsPanel.this.locations.setLocation(SpecificationDetailsPanel.this.customsDocuments.getX()
                        + SpecificationDetailsPanel.this.customsDocuments.getWidth()
                        + SpecificationDetailsPanel.this.horizontalBorder,
                        SpecificationDetailsPanel.this.customsDocuments.getY());
                SpecificationDetailsPanel.this.locations.setSize(SpecificationDetailsPanel.this.locations.getPreferredSize());
            }

        }
    }
}
