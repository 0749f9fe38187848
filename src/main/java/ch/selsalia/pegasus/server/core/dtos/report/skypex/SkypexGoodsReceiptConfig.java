/*
 * Carries the inputs of the SKYPEX_GOODS_RECEIPT report: a StockTransactionSearchConfiguration, a
 * UnitComplete-keyed map, and a PeriodComplete. Unlike the article and contract configs, setting
 * the search config also forces its transaction type to PURCHASEORDERACCEPTATION. Any config
 * assigned through the setter therefore carries that type. The map and period are plain properties
 * that stay null until set.
 */
package ch.selsalia.pegasus.server.core.dtos.report.skypex;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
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
public class SkypexGoodsReceiptConfig extends AReportConfiguration {

    private StockTransactionSearchConfiguration searchConfig;
    
    private Map<UnitComplete, String> map;

    private PeriodComplete period;

    public SkypexGoodsReceiptConfig() {
        super(ReportTypeE.SKYPEX_GOODS_RECEIPT, ReportingOutputFormatE.XLSX, null);
    }

    public StockTransactionSearchConfiguration getSearchConfig() {
        return searchConfig;
    }

    /**
     * The object passed in is itself changed, so the caller's configuration ends up with this type
     * as well. A null argument is stored first and then throws NullPointerException. JAXB's field
     * access fills searchConfig without calling this method, so a value read from XML keeps
     * whatever type it had.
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

    public PeriodComplete getPeriod() {
        return period;
    }

    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }
        
}
