/*
 * Declares an empty public class with no fields or methods.
 */
package app.quarivio.deviltv.ui.fragment;

public class Test {

}
