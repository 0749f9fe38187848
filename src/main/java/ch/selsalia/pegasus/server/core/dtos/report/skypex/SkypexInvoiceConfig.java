/*
 * Carries the inputs of the SKYPEX_INVOICE report: a StockTransactionSearchConfiguration and a
 * UnitComplete-keyed map. Unlike its siblings it has no period. Its search setter forces the same
 * PURCHASEORDERACCEPTATION type as SkypexGoodsReceiptConfig.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.StockTransactionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.StockTransactionTypeE;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Map;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SkypexInvoiceConfig extends AReportConfiguration {

    private StockTransactionSearchConfiguration searchConfig;
    
    private Map<UnitComplete, String> map;

    public SkypexInvoiceConfig() {
        super(ReportTypeE.SKYPEX_INVOICE, ReportingOutputFormatE.XLSX, null);
    }

    public StockTransactionSearchConfiguration getSearchConfig() {
        return searchConfig;
    }

    /**
     * The argument is changed in place, so the caller's object gains the type too. Null is stored
     * and then causes a NullPointerException. JAXB's field access bypasses this method entirely.
     */
    public void setSearchConfig(StockTransactionSearchConfiguration searchConfig) {
        this.searchConfig = searchConfig;
        // the search is always restricted to purchase order acceptations
        this.searchConfig.setType(StockTransactionTypeE.PURCHASEORDERACCEPTATION);
    }

    public Map<UnitComplete, String> getMap() {
        return map;
    }

    public void setMap(Map<UnitComplete, String> map) {
        this.map = map;
    }
        
}
