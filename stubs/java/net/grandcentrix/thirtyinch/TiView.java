/*
 * Stand-in for ThirtyInch, which no registry serves: the marker interface of a presenter's view.
 */
package net.grandcentrix.thirtyinch;

public interface TiView {
}
