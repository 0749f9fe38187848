/*
 * Light contract of a stowing list template, exposing only its name.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.dtos.IDTO;

public interface IStowingListTemplateLight extends IDTO {

    String getName();

    void setName(String name);

}
