/*
 * Carries the options for a report over an article stock swap import: which import it refers to,
 * which stylesheet renders it, which stores to include or filter by, and where page breaks fall.
 * It is a plain JAXB-bound bean extending AReportConfiguration. Every setter just stores its
 * argument and every getter returns the field, with no checks or derived values.
 */
package ch.selsalia.pegasus.server.core.dtos.swap.stock;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * FIELD access binds the private fields themselves, so the getX-style boolean accessors play no
 * part in the XML mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleStockSwapBatchPositionConfiguration extends AReportConfiguration {

    private ArticleStockSwapDataImportReference swapReference;
    private ReportFileComplete styleSheet;

    /**
     * These primitive flags default to false until set, unlike the Boolean entries in the matching
     * metamodel.
     */
    private boolean includeMainStore;
    private boolean includeFloatStore;
    private boolean filterByStore;
    /**
     * Starts as an empty list, so getStores returns a usable list until setStores replaces it.
     */
    private List<StoreReference> stores = new ArrayList<StoreReference>();

    private boolean newPageByStore;
    private boolean newPageByArticle;

    /**
     * @return the swapReference
     */
    public ArticleStockSwapDataImportReference getSwapReference() {
        return this.swapReference;
    }

    /**
     * @param swapReference the swapReference to set
     */
    public void setSwapReference(ArticleStockSwapDataImportReference swapReference) {
        this.swapReference = swapReference;
    }

    public ReportFileComplete getStyleSheet() {
        return styleSheet;
    }

    public void setStyleSheet(ReportFileComplete styleSheet) {
        this.styleSheet = styleSheet;
    }


    public void setIncludeMainStore(boolean includeMainStore) {
        this.includeMainStore = includeMainStore;
    }


    public boolean getIncludeMainStore() {
        return this.includeMainStore;
    }


    public void setIncludeFloatStore(boolean includeFloatStore) {

        this.includeFloatStore = includeFloatStore;
    }


    public boolean getIncludeFloatStore() {

        return this.includeFloatStore;
    }


    public void setFilterByStore(boolean filterByStore) {
        this.filterByStore = filterByStore;
    }


    public boolean getFilterByStore() {
        return this.filterByStore;
    }


    public List<StoreReference> getStores() {
        return this.stores;
    }


    /**
     * Stores the caller's list by reference, with no copy and no null check; a null argument makes
     * getStores return null.
     */
    public void setStores(List stores) {
        this.stores = stores;
    }



    public void setNewPageByStore(boolean newPageByStore) {
        this.newPageByStore = newPageByStore;
    }


    public boolean getNewPageByStore() {
        return this.newPageByStore;
    }


    public void setNewPageByArticle(boolean newPageByArticle) {
        this.newPageByArticle = newPageByArticle;
    }


    public boolean getNewPageByArticle() {
        return this.newPageByArticle;
    }


    
}
