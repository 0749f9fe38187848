package ch.selsalia.pegasus.server.core.dtos.dashboard.data;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Dashboard data made of a list of rows, one per entry of a list plugin.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class DashboardDataListComplete<T extends DashboardDataRowComplete<?>> extends DashboardDataComplete<T> {

    private List<T> values;

    public DashboardDataListComplete() {
        this.values = new ArrayList<>();
    }

    public List<T> getValues() {
        return this.values;
    }

    public void setValues(final List<T> values) {
        this.values = values;
    }
}
