package com.obmeren.qr.whiz.adapter

import dallatix.ItemPhotoAlbumBinding

// The name PhotoAlbumAdapter reads on its item binding -> the binding's field.
val ItemPhotoAlbumBinding.photo get() = imageView
