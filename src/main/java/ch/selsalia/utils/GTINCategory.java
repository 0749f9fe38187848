package ch.selsalia.utils;

/**
 * What an in-house GTIN (trade item number) identifies.
 */
public enum GTINCategory {
	ARTICLE,
	CHARGE
}
