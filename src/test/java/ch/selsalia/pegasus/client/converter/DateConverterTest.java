/*
 * Checks DateConverter text in dd.MM.yyyy form both ways, its refusal of impossible dates, the
 * day-and-time form of DateTimeConverter, and the handling of blank and non-date values.
 */
package ch.selsalia.pegasus.client.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;

import java.sql.Date;

import org.junit.jupiter.api.Test;

class DateConverterTest {

    private final DateConverter converter = new DateConverter();

    @Test
    void dateTurnsToTextAndBack() {
        // getSQLDate(2024, 3, 5) must print as "05.03.2024", so its month argument counts from 1.
        String text = converter.convert(DateUtil.getSQLDate(2024, 3, 5), null);
        assertEquals("05.03.2024", text);
        // Compares the toString forms of the two dates, which hold only year, month and day.
        assertEquals(DateUtil.getSQLDate(2024, 3, 5).toString(), ((Date) converter.inverseConvert(text, null)).toString());
    }

    @Test
    void inputTheCalendarWouldRollOverIsRefused() {
        assertTrue(converter.validateInput("30.04.2024"));
        // April has 30 days, so the 31st must be refused rather than rolled over into May.
        assertFalse(converter.validateInput("31.04.2024"));
        assertFalse(converter.validateInput("05.13.2024"));
    }

    @Test
    void typedDateAndTimeIsStoredAsTyped() {
        DateTimeConverter dateTime = new DateTimeConverter();
        // The day and time are separated by " - ", and converting back must give the same text.
        Object stored = dateTime.inverseConvert("14.03.2024 - 09:30", null);
        assertEquals("14.03.2024 - 09:30", dateTime.convert(stored, null));
    }

    @Test
    void blankTextClearsTheValue() {
        assertNull(converter.inverseConvert(" ", null));
        // A value that is not a date converts to empty text, not an exception.
        assertEquals("", converter.convert("not a date", null));
    }
}
