/*
 * Stand-in for android-pickers' wheel callback (cn.addapp.pickers.listeners.OnSingleWheelListener),
 * which Maven Central does not serve: the wheel came to rest on another item.
 */
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {

    void onWheeled(int index, String item);
}
