/*
 * Adds a dashboard's number and name to the DashboardReference handle, both written as XML
 * attributes, and the DTO annotation maps it to the Dashboard entity.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Light view of a dashboard with its number and name.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.Dashboard")
public class DashboardLight extends DashboardReference {

    @XmlAttribute
    private Integer number;

    @XmlAttribute
    private String name;

    /**
     * JAXB builds instances through this constructor, leaving number and name null.
     */
    public DashboardLight() {
    }

    /**
     * Only the id reaches the superclass; number and name stay null until their setters run.
     */
    public DashboardLight(final Long id) {
        super(id);
    }

    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
