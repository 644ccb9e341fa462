/*
 * Declares an abstract class with no members, usable only through subclasses.
 */
package com.google.common.util.concurrent;

public  abstract  class a_2 {
}
