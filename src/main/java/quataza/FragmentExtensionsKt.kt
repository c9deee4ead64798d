/*
 * Shows a dialog fragment by adding it in a transaction tagged with its toString() and committing
 * even after state is saved.
 */
package quataza

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showDialog(fm: FragmentManager) {
    val trans = fm.beginTransaction()
    trans.add(this, this.toString())
    trans.commitAllowingStateLoss()
}
