/*
 * Describes the filter for searching purchase order acceptations by supplier, article and period,
 * with results typed as PurchaseOrderAcceptationComplete and sortable by the ACCEPTATION_COLUMN
 * values. JAXB binds the fields directly, so the getters and setters only copy values in or out. A
 * filter that is never set stays null. getIdentifier tags the configuration with
 * SearchImplType.PURCHASE_ORDER_ACCEPTATION, and getDefaultSortColumn picks DATE when no column is
 * chosen.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseOrderAcceptationSearchConfiguration
        extends ADtoSearchConfiguration<PurchaseOrderAcceptationComplete, PurchaseOrderAcceptationSearchConfiguration.ACCEPTATION_COLUMN> {

    /**
     * Columns an acceptation result list can be sorted by; DATE is the default.
     */
    public enum ACCEPTATION_COLUMN {
        ARTICLE,
        DATE;
    }

    /**
     * Fixed tag that selects the search implementation; it never depends on the filter values.
     */
    public SearchImplType getIdentifier() {
        return SearchImplType.PURCHASE_ORDER_ACCEPTATION;
    }

    /**
     * Supplier and article carry PROXYNODE mode, while period has no such annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierReference supplier;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleReference article;

    private PeriodComplete period;

    /**
     * @return the supplier
     */
    public SupplierReference getSupplier() {
        return this.supplier;
    }

    /**
     * @param supplier the supplier to set
     */
    public void setSupplier(SupplierReference supplier) {
        this.supplier = supplier;
    }

    /**
     * @return the article
     */
    public BasicArticleReference getArticle() {
        return this.article;
    }

    /**
     * @param article the article to set
     */
    public void setArticle(BasicArticleReference article) {
        this.article = article;
    }

    /**
     * @return the period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }

    /**
     * @param period the period to set
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    @Override
    public ACCEPTATION_COLUMN getDefaultSortColumn() {
        return ACCEPTATION_COLUMN.DATE;
    }
}
