/*
 * Asks the server to update product tenders in one of two directions as of a validity date, and
 * produces no file. addOptionItems adds a date chooser that defaults to today and a combo box
 * offering the two directions. createReport gathers product references from a typed list of
 * product numbers or from the inherited iterator, then calls
 * SupplyServiceManager.updateProductTenders. addOptionItems must run first, because both option
 * fields are created there.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.updatetender;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AnalysisProductUpdateTenderComponent extends DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

    private static final long serialVersionUID = 1L;

    private TitledItem<DateChooser> validityDate;

    private TitledItem<ComboBox> updateDirection;

    public AnalysisProductUpdateTenderComponent(AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
        super(defaultAnalysis, false, true);
    }

    @Override
    public void addOptionItems() {
        // The chooser edits a node that wraps today's date; createReport reads the chosen value
        // back from this node.
        Node<Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
        validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.Validity,
                TitledItem.TitledItemOrientation.NORTH);
        updateDirection = new TitledItem<ComboBox>(new ComboBox(), Words.Type, TitledItem.TitledItemOrientation.NORTH);
        // createReport tells the directions apart only by comparing the selected item with
        // Words.ProductivToTender.
        updateDirection.getElement().addItem(Words.ProductivToTender);
        updateDirection.getElement().addItem(Words.TenderToProductiv);

        addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
        addOptionsItem(new ComboBoxAnalysisItem(updateDirection, "direction"));
    }

    @Override
    public String getTitleString() {
        return Words.UpdateTender;
    }

    @Override
    public String getTitleValue() {
        return Words.Product;
    }

    @Override
    public ProductReference createReference(ProductComplete item) {
        return new ProductReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        Date date = null;
        List<ProductReference> references = new ArrayList<ProductReference>();
        // numbers and numberField are inherited; when this option is checked, products are found
        // by number instead of being taken from the iterator.
        if (this.numbers.getElement().isChecked()) {
            // parse comma separated numbers and "lower-upper" ranges
            String text = numberField.getText();
            // Example: "3,7-9,7" splits into "3", "7-9" and "7", giving the set {3, 7, 8, 9}; the
            // set drops the repeated 7 so each number is searched once.
            String[] groups = text.split(",");
            Set<Integer> uniqueNumbers = new HashSet<Integer>();
            for (String group : groups) {
                // Exactly one dash marks an inclusive range, and "9-7" adds nothing because lower
                // exceeds upper. Any other split uses only the first part, so "1-2-3" counts as 1.
                String[] ranges = group.split("-");
                if (ranges.length == 2) {
                    // Integer.valueOf does not trim, so text such as "3, 4" or an empty field
                    // throws NumberFormatException and aborts the report.
                    int lower = Integer.valueOf(ranges[0]);
                    int upper = Integer.valueOf(ranges[1]);
                    for (int i = lower; i <= upper; i++) {
                        uniqueNumbers.add(i);
                    }
                } else {
                    uniqueNumbers.add(Integer.valueOf(ranges[0]));
                }
            }
            // HashSet order is unspecified, so references arrive in no fixed order; one number may
            // match several products, and all of them are added.
            for (Integer uniqueNumber : uniqueNumbers) {
                ProductSearchConfiguration configuration = new ProductSearchConfiguration();
                configuration.setProductSearchType(ProductSearchTypeE.PRODUCT_NUMBER);
                configuration.setNumber(uniqueNumber);
                SearchResultIterator<ProductComplete> searchResults = new SearchResultIterator<ProductComplete>(configuration);
                while (searchResults.hasNext()) {
                    references.add(new ProductReference(searchResults.next().getId()));
                }
            }

        } else {
            Iterator<ProductComplete> items = getIterator();
            while (items.hasNext()) {
                references.add(new ProductReference(items.next().getId()));
            }
        }
        boolean fromProductiveToTender;
        // Any selection other than Words.ProductivToTender means tender to productive.
        if (updateDirection.getElement().getSelectedItem().equals(Words.ProductivToTender)) {
            fromProductiveToTender = true;
        } else {
            fromProductiveToTender = false;
        }
        Date validDate = (Date) validityDate.getElement().getNode().getValue();
        SupplyServiceManager supplyServices = ServiceManagerRegistry.getService(SupplyServiceManager.class);
        supplyServices.updateProductTenders(new ListWrapper<ProductReference>(references), new DateWrapper(validDate), fromProductiveToTender);
        // The update happens on the server as a side effect and no file exists, so null is
        // returned.
        return null;
    }
}
