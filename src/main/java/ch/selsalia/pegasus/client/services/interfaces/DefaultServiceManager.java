package ch.selsalia.pegasus.client.services.interfaces;

import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;

/**
 * Base client service for connection-level concerns: heartbeat, server identity, versions and
 * report stylesheets.
 */
public interface DefaultServiceManager extends IServiceManager {

    /**
     * Generic SearchAttributeName {@value #AFFIX_NAME_REFERENCEDLEGS}
     */
    public static final String AFFIX_NAME_REFERENCEDLEGS = "referencedLegs";

    /**
     * Generic SearchAttributeName {@value #AFFIX_NAME_ARTICLESTORES}
     */
    public static final String AFFIX_NAME_ARTICLESTORES = "ArticleStores";

    /**
     * Generic SearchAttributeName {@value #AFFIX_NAME_BOXES}
     */
    public static final String AFFIX_NAME_BOXES = "Boxes";

    /**
     * Generic SearchAttributeName {@value #AFFIX_NAME_LEGS}
     */
    public static final String AFFIX_NAME_LEGS = "plegs";

    /**
     * Generic SearchAttributeName {@value #AFFIX_NAME_REFERENCEDSERVICE}
     */
    public static final String AFFIX_NAME_REFERENCEDSERVICE = "referencedServices";

    /**
     * Generic SearchAttributeName {@value #AFFIX_NAME_LOCATIONS}
     */
    public static final String AFFIX_NAME_LOCATIONS = "userLocations";

    /**
     * Sends a heart beat tick to the server.
     */
    void tickHeardBeat();

    /**
     * Stops the HeardBeat Timer
     */
    void stopHeardBeat();

    /**
     * Creates a new HeardBeat Timer
     * 
     * @param interval period after heardBeats between last tick and previous tick
     */
    void startHeartBeat(long interval);

    /**
     * @param <T> the class to figure out the affix name
     * @param classOfAffix the class name to get the affix for.
     * @return the affix that needs to be set for this dto class.
     */
    <T> String getAffixNameForClass(final Class<T> classOfAffix);

    /**
     * Determines the server name
     * 
     * @return the server name
     */
    String getServerName();

    /**
     * Determines the customer code
     * 
     * @return the customer code
     */
    String getCustomerCode();

    /**
     * @return whether the server is on
     */
    boolean isServerOn();

    /**
     * Receives the report stylesheet for a particular {@link ReportTypeE}
     * 
     * @param reportTypeE the report Type
     * @return the stylesheet for the given report file
     * @throws ClientGetFromServerException if a problem occured
     */
    SearchResult<ReportFileComplete> getReportStyleSheet(final ReportTypeE reportTypeE)
            throws ClientGetFromServerException;

    /**
     * @return the implementation version of the server
     * @throws ClientGetFromServerException if a problem occured
     */
    String getServerVersion() throws ClientGetFromServerException;

    /**
     * @return the interface version of the server
     * @throws ClientGetFromServerException if a problem occured
     */
    String getInterfaceVersion() throws ClientGetFromServerException;

}
