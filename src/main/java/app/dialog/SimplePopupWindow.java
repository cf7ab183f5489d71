/*
 * A PopupWindow subclass that adds nothing, so it behaves exactly like PopupWindow.
 */
package app.dialog;

import android.widget.PopupWindow;

public class SimplePopupWindow extends PopupWindow {
}
