/*
 * Receives results as varargs, so one call may pass zero, one or several values.
 */
package seldador;

public interface ResultCallback<TResult> {

    void onResult(TResult... result);
}
