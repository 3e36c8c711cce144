/*
 * Declares an empty abstract class that adds no fields or methods of its own.
 */
package com.jalvinia.filecopy.app;

public abstract class AppMarkerBase {
}
