/*
 * Declares an empty class with no fields or methods.
 */
package com.fennotix.sdk.platform.open;

public class PHelper {
}
