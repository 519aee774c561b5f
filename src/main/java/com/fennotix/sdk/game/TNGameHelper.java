/*
 * Declares an empty class with no fields or methods.
 */
package com.fennotix.sdk.game;

public class TNGameHelper {
}
