/*
 * Declares an abstract class with no members, so it can only be used by subclassing it.
 */
package app.quarivio.deviltv.utils;

public abstract class AppUtilsBase {

}
