/*
 * An empty public class in the plugin package, with no fields or methods.
 */
package me.core.facs;

public class AntiDupe  {

}
