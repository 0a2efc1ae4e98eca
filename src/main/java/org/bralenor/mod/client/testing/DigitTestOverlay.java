/*
 * Declares an empty class that has no fields or methods.
 */
package org.bralenor.mod.client.testing;

public class DigitTestOverlay {}
