package imageload

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Glide options that clip the loaded picture to rounded corners of the given radius (pixels).
 */
fun roundedCornerOptions(radius: Int): RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(radius))
