/*
 * Distinguishes the two kinds of product, simple and complex.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

public enum ProductType {
  SIMPLE,
  COMPLEX;


}
