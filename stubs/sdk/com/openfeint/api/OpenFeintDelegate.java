// Stand-in for the OpenFeint SDK: the delegate whose callbacks the game leaves at their defaults.
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
