/*
 * Activity result contract that launches the given Intent unchanged and wraps the returned code
 * and data in an ActivityResult.
 */
package pridavik

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class PassThroughContract : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent) = input
    override fun parseResult(resultCode: Int, result: Intent?) =
        ActivityResult(resultCode, result)

    companion object {

    }
}
