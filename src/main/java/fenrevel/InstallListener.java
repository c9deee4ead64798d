/*
 * Callbacks for install attribution: start, each attribution result, then finish.
 */
package fenrevel;

import reloan.InstallInfo;

public interface InstallListener {
   void onStart();

   void onResult(boolean installChannel, InstallInfo install);

   void onFinish();
}
