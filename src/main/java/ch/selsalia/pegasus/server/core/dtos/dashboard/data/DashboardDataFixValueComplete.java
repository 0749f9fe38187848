/*
 * Holds a single row of type T as a plugin's data, where the list form holds many; under field
 * access the row is written as a nested XML element.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard.data;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Dashboard data made of one single row, for fixed-value plugins.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class DashboardDataFixValueComplete<T extends DashboardDataRowComplete<?>> extends DashboardDataComplete<T> {

    /**
     * Null until setValue is called, since no constructor creates a default row.
     */
    private T value;

    public T getValue() {
        return this.value;
    }

    public void setValue(final T value) {
        this.value = value;
    }
}
