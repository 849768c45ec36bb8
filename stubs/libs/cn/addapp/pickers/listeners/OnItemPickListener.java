/*
 * Stand-in for android-pickers' pick callback (cn.addapp.pickers.listeners.OnItemPickListener),
 * which Maven Central does not serve: an item was picked.
 */
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
