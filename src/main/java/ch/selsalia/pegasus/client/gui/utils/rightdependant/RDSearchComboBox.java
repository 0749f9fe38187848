/*
 * A search combo box field whose editor and read-only TextLabel renderer both depend on a
 * BoxSearchTypes value fixed at construction. The editor comes from a matching
 * SearchComboBoxFactory method, and the renderer gets a matching view converter. Listener, ID and
 * additional search values are stored when set, so an editor created later receives them too. They
 * are also forwarded at once when an editor already exists.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.CateringServiceTypeConverter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.HandlingCostsConverter;
import ch.selsalia.pegasus.client.converter.ReportNameConverter;
import ch.selsalia.pegasus.client.converter.SalesPersonConverter;
import ch.selsalia.pegasus.client.converter.StorePositionShortNameConverter;
import ch.selsalia.pegasus.client.converter.StoreViewConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextFieldFilter;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Component;
import java.awt.Dimension;

public class RDSearchComboBox extends RDField<SearchComboBox, TextLabel> {

    private static final long serialVersionUID = 1L;

    /**
     * Each constant selects one factory method for the editor and one converter for the renderer.
     */
    public enum BoxSearchTypes {
	HANDLINGCOST, STORESEARCH, DELIVERYSLIP, LABELLAYOUT, CUSTOMER, SPMLLABELLAYOUT, STORE_POSITON_SEARCH, SALES_MAN, PURCHASE_LABELS, INVOICE, CABIN_CLASS, CATERING_SERVICE_TYPE;
    }

    private BoxSearchTypes currenttype;
    private SearchTextField2Listener listener;
    /**
     * Kept so that createEditor can apply the ID to editors built after setID.
     */
    private String id;
    private Object[] additionals;

    public RDSearchComboBox(RDProvider provider, BoxSearchTypes type) {
	super(provider);
	currenttype = type;
    }

    public void setFilter(SearchTextFieldFilter filter) {
	getEditor().setFilter(filter);
    }

    @Override
    public Dimension getNodeLessPreferredSize() {
	int h = ((Skin3Field) DefaultSkins.SearchComboBoxTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP)
		.getHeight();
	return new Dimension(h, h);
    }

    @Override
    public SearchComboBox createEditor(Node<?> node) {
	// The true argument is the same for every type passed to the factory.
	SearchComboBox b = null;

	switch (currenttype) {
	case HANDLINGCOST:
	    b = SearchComboBoxFactory.getHandlingCostSearchField(true, node);
	    break;
	case STORESEARCH:
	    b = SearchComboBoxFactory.getStoreSearchField(true, node);
	    break;
	case DELIVERYSLIP:
	    b = SearchComboBoxFactory.getDeliverySlipLayoutSearchBox(true, node);
	    break;
	case INVOICE:
	    b = SearchComboBoxFactory.getInvoiceSheetSearchBox(true, node);
	    break;
	case LABELLAYOUT:
	    b = SearchComboBoxFactory.getLabelLayoutSearchBox(true, node);
	    break;
	case CUSTOMER:
	    b = SearchComboBoxFactory.getCustomerSearchField(true, node);
	    break;
	case SPMLLABELLAYOUT:
	    b = SearchComboBoxFactory.getSpmlLabelLayoutSearchBox(true, node);
	    break;
	case STORE_POSITON_SEARCH:
	    b = SearchComboBoxFactory.getStorePositionSearchField(true, node);
	    break;
	case SALES_MAN:
	    b = SearchComboBoxFactory.getSalesPersonSearchField(true, node);
	    break;
	case PURCHASE_LABELS:
	    b = SearchComboBoxFactory.getPurchaseLabelsSearchBox(true, node);
	    break;
	case CABIN_CLASS:
	    b = SearchComboBoxFactory.getCabinClassSearchField(true, node);
	    break;
	case CATERING_SERVICE_TYPE:
	    b = SearchComboBoxFactory.getCateringServiceTypeSearchField(true, node);
	    break;
	// No current constant reaches this branch; it fails fast if a new constant is added without a
	// factory case.
	default:
	    throw new IllegalStateException("Unknown Search Box Type found");
	}
	if (listener != null) {
	    b.addSearchTextFieldListener(listener);
	}
	// The stored additional values are passed on as they are, null when setAdditionalSearchField
	// was never called.
	b.setAdditionalSearchField(additionals);
	b.setID(id);
	b.setEnabled(isEnabled);
	return b;
    }

    @Override
    public TextLabel createRenderer(Node<?> node) {
	TextLabel l = new TextLabel();
	// The report-layout types share ReportNameConverter. PURCHASE_LABELS falls to the default
	// branch and gets no converter.
	switch (currenttype) {
	case HANDLINGCOST:
	    l.setViewConverter(ConverterRegistry.getConverter(HandlingCostsConverter.class));
	    break;
	case STORESEARCH:
	    l.setViewConverter(ConverterRegistry.getConverter(StoreViewConverter.class));
	    break;
	case DELIVERYSLIP:
	case INVOICE:
	case LABELLAYOUT:
	case SPMLLABELLAYOUT:
	    l.setViewConverter(ConverterRegistry.getConverter(ReportNameConverter.class));
	    break;
	case CUSTOMER:
	    l.setViewConverter(ConverterRegistry.getConverter(CustomerConverter.class));
	    break;
	case STORE_POSITON_SEARCH:
	    l.setViewConverter(ConverterRegistry.getConverter(StorePositionShortNameConverter.class));
	    break;
	case SALES_MAN:
	    l.setViewConverter(ConverterRegistry.getConverter(SalesPersonConverter.class));
	    break;
	case CABIN_CLASS:
	    l.setViewConverter(ConverterRegistry.getConverter(CabinClassConverter.class));
	    break;
	case CATERING_SERVICE_TYPE:
	    l.setViewConverter(ConverterRegistry.getConverter(CateringServiceTypeConverter.class));
	    break;
	default:
	    break;
	}
	l.setNode(node);
	l.setReadOnlyTextField(true);

	l.setEnabled(isEnabled);
	return l;
    }

    /**
     * Returns an empty string when neither the editor nor the renderer exists.
     */
    public Object getText() {
	if (wField != null) {
	    return wField.getText();
	}
	if (rField != null) {
	    return rField.getText();
	}
	return "";
    }

    /**
     * In read-only mode an item counts as selected when the renderer's node holds a non-null
     * value.
     */
    public boolean isItemSelected() {
	if (wField != null) {
	    return wField.isItemSelected();
	}
	if (rField != null && rField.getNode() != null && rField.getNode().getValue() != null) {
	    return true;
	}
	return false;
    }

    /**
     * Only the last listener is stored for editors created later. Removing a listener does not
     * clear this stored reference.
     */
    public void addSearchTextFieldListener(SearchTextField2Listener searchListener) {
	listener = searchListener;
	if (wField != null) {
	    wField.addSearchTextFieldListener(listener);
	}
    }

    public void removeSearchTextFieldListener(SearchTextField2Listener searchListener) {
	if (wField != null) {
	    wField.removeSearchTextFieldListener(searchListener);
	}
    }

    public boolean isInnerComponent(Component c) {
	if (wField != null) {
	    return wField.isInnerComponent(c);
	}
	return false;
    }

    public void setID(String id) {
	this.id = id;
	if (wField != null) {
	    wField.setID(id);
	}
    }

    /**
     * Stores the values and forwards them to an existing editor, mirroring setID.
     */
    public void setAdditionalSearchField(Object[] values) {
	additionals = values;
	if (wField != null) {
	    wField.setAdditionalSearchField(additionals);
	}
    }

    /**
     * Does nothing until an editor exists.
     */
    public void tryToSelectOne(boolean isProxy) {
	if (wField != null) {
	    wField.tryToSelectOne(isProxy);
	}
    }

}
