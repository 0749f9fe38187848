/*
 * Configuration for the Matdispo flight analysis report, which passes that type to the parent
 * constructor and adds one flag for customer data.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.util.Tuple;

import java.util.List;

public class FlightMatdispoAnalysisReportConfiguration extends AFlightReportConfiguration {

    private boolean includeCustomerData;

    public FlightMatdispoAnalysisReportConfiguration() {
        super(FlightAnalysisReportType.Matdispo);
    }

    public boolean getIncludeCustomerData() {
        return this.includeCustomerData;
    }

    public void setIncludeCustomerData(boolean includeCustomerData) {
        this.includeCustomerData = includeCustomerData;
    }

    /**
     * Appends a single row whose value is the flag boxed as a Boolean, false unless set.
     */
    @Override
    protected void getConfiguration(List<Tuple<String, Object>> configuration) {
        configuration.add(new Tuple<String, Object>("include Customer Data", Boolean.valueOf(this.includeCustomerData)));
    }
}
