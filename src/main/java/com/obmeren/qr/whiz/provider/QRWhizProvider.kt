/*
 * Empty FileProvider subclass; all file-sharing behavior comes from FileProvider itself.
 */
package com.obmeren.qr.whiz.provider

import androidx.core.content.FileProvider

class QRWhizProvider: FileProvider() {

}
