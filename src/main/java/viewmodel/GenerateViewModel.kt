package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the create forms of one GenerateContainerActivity: a true event asks the visible
 * form to make its code, through the same checks as its button.
 */
class GenerateViewModel : ViewModel() {

    private val generateEvent = MutableLiveData<Boolean>()

    /**
     * Only the read-only LiveData leaves the class, so the forms can observe the event but not
     * post it.
     */
    fun generateEvent(): LiveData<Boolean> = generateEvent
}
