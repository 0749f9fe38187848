/*
 * Shared integer constants for the number, charge number, price-with-unit and quantity table
 * columns.
 */
package ch.selsalia.pegasus.client.gui.table2;

public class Table2Constants {
    
    public static final int COLUMN_NO = 60;
    public static final int COLUMN_CHARGE_NO = 80;
    public static final int COLUMN_PRICE_WITH_UNIT = 120;
    public static final int COLUMN_QUANTITY = 80;
    
}
