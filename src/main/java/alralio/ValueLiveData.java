/*
 * Makes LiveData's protected setValue and postValue public so any holder can push values;
 * behaviour is otherwise unchanged.
 */
package alralio;

public class ValueLiveData<T> extends androidx.lifecycle.LiveData<T> {

    public ValueLiveData(T value) {
        super(value);
    }

    public ValueLiveData() {
        super();
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
