package listeners;

import customers.ixnerio.com.core.Views.Interfaces.OnPinTextChange;

/**
 * The app's name for the pin box callback: onTextChange(view, "next" | "back" | "clean",
 * clean) as declared by the core's OnPinTextChange, which it extends without adding anything.
 */
public interface PinTextChangeListener extends OnPinTextChange {
}
