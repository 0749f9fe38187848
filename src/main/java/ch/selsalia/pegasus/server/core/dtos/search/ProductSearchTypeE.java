/*
 * Product search modes. ALL keeps the default enum toString, which is its constant name, while the
 * other three return a localized label from Words.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum ProductSearchTypeE {
	ALL, PRODUCT_NUMBER {
		@Override
		public String toString() {
			return Words.ProductNumber;
		}
	},
	PRODUCT_NAME {
		@Override
		public String toString() {
			return Words.ProductName;
		}
	},
	CUSTOMER_NUMBER {
		@Override
		public String toString() {
			return Words.CustomerProductNumber;
		}
	};
}
