package pridavik

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an input can be turned into an [Intent] and the
 * result of that intent parsed back into an output.
 */
abstract class ResultContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Returning non-null lets a caller use the value directly and skip launching the intent; the
     * default never short-circuits.
     */
    open fun synchronousResult(context: Context, input: I): SynchronousResult<O>? = null

    class SynchronousResult<T>(val value: T)
}
