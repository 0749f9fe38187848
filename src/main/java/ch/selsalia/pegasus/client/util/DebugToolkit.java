package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.server.core.dtos.search.AProductSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;

import java.util.Hashtable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Debug-level logging helpers; nothing is written unless debug logging is enabled for this class.
 */
public class DebugToolkit {

    static Logger log = LoggerFactory.getLogger(DebugToolkit.class);

    /**
     * Logs that a switch case contains an unexpected case.
     * 
     * @param class_ defines the class where the unexpected case occurs.
     * @param instanceName defines the instance name.
     * @param state defines the instance/switch.
     * @param methodname defines the methodname in which the unexpected case occurs.
     */
    public static void unsupportedStateException(Class<?> class_, String instanceName, Object state, String methodname) {
        // The class must not be null, because its simple name is read; the other arguments may be
        // null.
        log.debug("Unsupported SWITCH case in class " + class_.getSimpleName() + ", instance " + instanceName + " has state " + state + " withing method " + methodname);
    }

    /**
     * Prints search config in a nice way.
     * 
     * @param c defines the config which is to print.
     */
    @SuppressWarnings("unchecked")
    public static void printSearchConfig(AProductSearchConfiguration<?> c) {
        log.debug("================ NEW PRODUCT SEARCH ================");
        log.debug("| NAME	" + c.getName());
        log.debug("| NUMBER	" + c.getNumber());
        log.debug("| NO RES	" + c.getNumResults());
        log.debug("| PAGE NO	" + c.getPageNumber());
        log.debug("| ADDITIONAL	" + c.getAdditional());
        log.debug("| AIR TYPE	" + String.valueOf(c.getAircraftType()));
        log.debug("| ARTICLE	" + String.valueOf(c.getArticle()));
        log.debug("| CC	" + String.valueOf(c.getCabinClass()));
        log.debug("| CUSTOMER	" + String.valueOf(c.getCustomer()));
        log.debug("| HAULT	" + String.valueOf(c.getHaultType()));
        log.debug("| INOUT	" + String.valueOf(c.getInout()));
        log.debug("| MAINCAT	" + String.valueOf(c.getMainCategory()));
        log.debug("| PERIOD	" + String.valueOf(c.getPeriod()));
        log.debug("| PFACTOR	" + String.valueOf(c.getPriceFactor()));
        log.debug("| PRODUCT	" + String.valueOf(c.getProduct()));
        log.debug("| RECIPE	" + String.valueOf(c.getRecipe()));
        log.debug("| SERVICE	" + String.valueOf(c.getServiceType()));
        log.debug("| COLUMN	" + String.valueOf(c.getSortColumn()));
        log.debug("| DIRECTION	" + String.valueOf(c.getSortDirection()));
        log.debug("| SPML	" + String.valueOf(c.getSpmlType()));
        log.debug("| STATE	" + String.valueOf(c.getState()));
        log.debug("| CATEGORY	" + String.valueOf(c.getSubCategory()));
        // Only variant search configurations have a validity date, so that line is logged only for
        // them.
        if (c instanceof ProductVariantSearchConfiguration) {
            log.debug("| TIME	" + String.valueOf(((ProductVariantSearchConfiguration) c).getValidityDate()));
        }
        // The variant period is logged for every configuration type, after the optional validity
        // date.
        log.debug("| VTIME	" + String.valueOf(c.getVariantPeriod()));
    }

    private static Hashtable<Integer, Object> checked = new Hashtable<Integer, Object>();


}
