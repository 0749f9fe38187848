/*
 * Holds the flights and trade goods selected for a flight validation report, plus an optional
 * flight search configuration; getMaxResults counts both lists and getConfiguration adds nothing.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.AReportConfigurationWithoutSearch;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsReference;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.ArrayList;
import java.util.List;

public class FlightValidationReportConfiguration extends AReportConfigurationWithoutSearch {

    private List<FlightReference> flights;
    private List<TradeGoodsReference> tradeGoods;
    private FlightSearchConfiguration flightSearchConfiguration;

    /**
     * Both lists start empty, so a new instance counts 0 and can be filled through the lists the
     * getters return.
     */
    public FlightValidationReportConfiguration() {
        this.flights = new ArrayList<FlightReference>();
        this.tradeGoods = new ArrayList<TradeGoodsReference>();
    }

    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configuration) {

    }

    public List<FlightReference> getFlights() {
        return this.flights;
    }

    public void setFlights(List<FlightReference> flights) {
        this.flights = flights;
    }

    public FlightSearchConfiguration getFlightSearchConfiguration() {
        return this.flightSearchConfiguration;
    }

    public void setFlightSearchConfiguration(FlightSearchConfiguration flightSearchConfiguration) {
        this.flightSearchConfiguration = flightSearchConfiguration;
    }

    /**
     * Returns the number of flights plus trade goods; for example, 5 flights and no trade goods
     * give 5. The search configuration is not counted, and a null list set through a setter makes
     * this throw.
     */
    @Override
    public Long getMaxResults() {
        return new Long(this.flights.size() + this.tradeGoods.size());
    }

    public List<TradeGoodsReference> getTradeGoods() {
        return this.tradeGoods;
    }

    public void setTradeGoods(List<TradeGoodsReference> tradeGoods) {
        this.tradeGoods = tradeGoods;
    }

}
