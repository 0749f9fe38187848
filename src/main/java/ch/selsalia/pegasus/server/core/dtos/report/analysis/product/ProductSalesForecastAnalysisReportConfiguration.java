/*
 * Carries the forecast period and per-product factors for the product sales forecast export. The
 * constructor fixes the ProductSalesForecast generic report type. getConfiguration reports only
 * the period, while the factors are reached through getFactorMap.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductSalesForecastAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

    private PeriodComplete forecastPeriod;

    /**
     * Created empty together with the object and never replaced. There is no setter, so callers
     * add or remove factors by changing the map that getFactorMap returns. As a HashMap, it
     * matches keys by ProductComplete's equals and hashCode.
     */
    private Map<ProductComplete, Double> factorMap = new HashMap<>();

    public ProductSalesForecastAnalysisReportConfiguration() {
        super(GenericAnalysisReportType.ProductSalesForecast);
    }

    public Map<ProductComplete, Double> getFactorMap() {
        return this.factorMap;
    }


    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configuration) {
        // An unset period gives a pair whose value is null.
        configuration.add(new Tuple<String, Object>("Forecast Period", this.forecastPeriod));
    }

    public PeriodComplete getForecastPeriod() {
        return this.forecastPeriod;
    }

    public void setForecastPeriod(PeriodComplete forecastPeriod) {
        this.forecastPeriod = forecastPeriod;
    }
}
