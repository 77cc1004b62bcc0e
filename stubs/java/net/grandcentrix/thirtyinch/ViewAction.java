/*
 * Stand-in for ThirtyInch, which no registry serves: work that a presenter runs on its view.
 */
package net.grandcentrix.thirtyinch;

public interface ViewAction<V extends TiView> {
    void call(V view);
}
