/*
 * Declares one method that maps a key code to an int action.
 */
package LORLEZA;

public interface InputListener {

    int keyToAction(int keyCode);
}
