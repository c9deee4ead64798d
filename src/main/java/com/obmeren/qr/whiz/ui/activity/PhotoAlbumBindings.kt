package com.obmeren.qr.whiz.ui.activity

import dallatix.ActivityPhotoAlbumBinding
import dallatix.ActivityPhotoAlbumShowBinding

// The names PhotoAlbumActivity and PhotoAlbumShowActivity read on their bindings -> the fields.
val ActivityPhotoAlbumBinding.ivBack get() = ivClose
val ActivityPhotoAlbumBinding.tabLayout get() = albumTabLayout
val ActivityPhotoAlbumBinding.viewPager get() = vpAlbum
/**
 * The show page's close field is ivCloseButton, not the album page's ivClose.
 */
val ActivityPhotoAlbumShowBinding.backButton get() = ivCloseButton
val ActivityPhotoAlbumShowBinding.photoImage get() = photoView
