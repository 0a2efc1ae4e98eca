/*
 * Declares an empty record with no components or methods.
 */
package org.bralenor.mod.client.testing;

public record RedCrackPayload() {}
