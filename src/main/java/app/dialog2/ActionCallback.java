/*
 * Callback contract whose one method signals that an action has completed.
 */
package app.dialog2;

public interface ActionCallback {
    public void onComplete();
}
