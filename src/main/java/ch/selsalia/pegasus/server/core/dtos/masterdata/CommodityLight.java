/*
 * Defines the minimal contract for a commodity view that exposes only a name and a number, which
 * implementers must be able to read and write.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.IDTO;

public interface CommodityLight extends IDTO {

    /**
     * @return the name
     */
    String getName();

    /**
     * @param name
     *            the name to set
     */
    void setName(String name);

    /**
     * @return the number
     */
    Integer getNumber();

    /**
     * @param number
     *            the number to set
     */
    void setNumber(Integer number);

}
