/*
 * A plain, non-header string cell with no mouse delegate, whose text is the given date formatted
 * by the registered DateConverter at construction.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;

import java.sql.Date;

public class DeliveryDateWindowRenderer extends CellViewStringRenderer {

    private static final long serialVersionUID = 1L;

    public DeliveryDateWindowRenderer(Date date, OrderDeliveryWindowComplete window) {
        super(ConverterRegistry.getConverter(DateConverter.class).convert(date, null, new Object[] {}), false, null);
    }

}
