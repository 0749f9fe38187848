/*
 * Defines the fixed set of transaction kinds, each giving itself a readable label by overriding
 * toString. Printing or concatenating a constant shows the label, e.g. "Move In" for MOVE_IN or
 * "Requisition Receive" for REQUISITION_RECEIVE. name() and valueOf still use the constant
 * identifiers, so a label such as "Move In" cannot be passed to valueOf.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

public enum TransactionType {
	
	/**
	 * Each constant has its own body only to override toString; the labels are Title Case words
	 * separated by spaces, except "Checkin" and "Checkout", which are one word each.
	 */
	CHECK_IN {
		@Override
		public String toString() {
			return "Checkin";
		}
	},
	CHECK_OUT {
		@Override
		public String toString() {
			return "Checkout";
		}
	},
	MOVEMENT {
		@Override
		public String toString() {
			return "Movement";
		}
	},
	MOVE_IN {
		@Override
		public String toString() {
			return "Move In";
		}
	},
	MOVE_OUT {
		@Override
		public String toString() {
			return "Move Out";
		}
	},
	INVENTORY {
		@Override
		public String toString() {
			return "Inventory";
		}
	},
	PURCHASE {
		@Override
		public String toString() {
			return "Purchase";
		}
	},
	PURCHASE_RECEIVE {
		@Override
		public String toString() {
			return "Purchase Receive";
		}
	},
	REQUISITION {
		@Override
		public String toString() {
			return "Requisition";
		}
	},
	REQUISITION_RECEIVE {
		@Override
		public String toString() {
			return "Requisition Receive";
		}
	},
	REQUISITION_DELIVER {
		@Override
		public String toString() {
			return "Requisition Deliver";
		}
	},
	IN_RECIPE {
		@Override
		public String toString() {
			return "In Recipe";
		}
	},
	IN_PRODUCT {
		@Override
		public String toString() {
			return "In Product";
		}
	},
	IN_HANDLING {
		@Override
		public String toString() {
			return "In Handling";
		}
	},
	IN_STOWING_LIST {
		@Override
		public String toString() {
			return "In Stowing List";
		}
	},
	INTERNAL_CONSUMPTION {
		@Override
		public String toString() {
			return "Internal Consumption";
		}
	};



	
}
