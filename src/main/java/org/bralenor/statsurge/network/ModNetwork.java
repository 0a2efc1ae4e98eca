/*
 * Empty class with no fields or methods, so it holds no network state.
 */
package org.bralenor.statsurge.network;

public class ModNetwork {

}
