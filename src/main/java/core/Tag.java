/*
 * Declares a member-less abstract class that code can extend but never instantiate.
 */
package core;

public  abstract  class Tag {
}
